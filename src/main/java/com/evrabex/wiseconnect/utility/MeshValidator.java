/*
 * Checks SDK model objects before use: mesh devices, groups, beacon payloads, mesh tags, and
 * device, group and schedule operation data. Depending on the method, the result is a
 * WiSeMeshStatus, a WiSeMeshError or a bare int code, where 0 means valid. Most checks run every
 * rule instead of stopping at the first failure. Each failed rule appends a "|| ..." reason to one
 * message, and the code of the last failed rule is kept. Operation-data validators check their own
 * fields first and only then hand off to the device or group validators, which reuse the id,
 * network-id and network-key checks inherited from MeshBaseValidator.
 */
package com.evrabex.wiseconnect.utility;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.beacon.WiSeAltBeacon;
import com.evrabex.wiseconnect.beacon.WiSeBeaconData;
import com.evrabex.wiseconnect.beacon.WiSeEddystoneBeacon;
import com.evrabex.wiseconnect.beacon.WiSeEddystoneUrlBeacon;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.group.WiSeGroupOperationData;
import com.evrabex.wiseconnect.group.WiSeGroupOperationTypes;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.schedule.WiseSchedulerData;

/**
 * This class will validate the wise mesh configuration models
 */
public class MeshValidator extends MeshBaseValidator {

    private static final String TAG = "WiSe SDK : "+MeshValidator.class.getSimpleName();

    /**
     * Validate the WiSe Mesh device model, to be added to network
     * @param mDeviceModel WiSeMeshDevice
     * @return WiSeMeshStatus
     */
    public static WiSeMeshStatus validateWiSeMeshDevice(WiSeMeshDevice mDeviceModel){

        // A fresh status object is built on every call and handed to the caller; nothing is shared
        // between calls.
        WiSeMeshStatus mParameterStatus = new WiSeMeshStatus();

        // A null model returns at once with INVALID_WISE_DEVICE, so none of the getters below run
        // on null.
        if(mDeviceModel == null){
            mParameterStatus.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            mParameterStatus.setStatusMessage("WiSeMeshDevice should not be null");
            return mParameterStatus;
        }

        int result = 0;
        String errorMessage = "";

        // A device type of -1 is treated as unset and rejected.
        if(mDeviceModel.getDeviceType() == -1){
            errorMessage = errorMessage+"|| WiSeMeshDevice Type Id is invalid ";
            result = ErrorHandler.INVALID_WISE_DEVICE;
        }


        // The sequence number must lie in 1..65535 inclusive, so 0 and 65536 both fail.
        if(mDeviceModel.getSequenceNumber() <= 0 || mDeviceModel.getSequenceNumber() > 65535){
            errorMessage = errorMessage+"|| WiSeMeshDevice Sequence Number is invalid ";
            result = ErrorHandler.INVALID_WISE_DEVICE;
        }


        // The id rule applies only when there is no parent device. A device with a parent skips
        // it, so it is never rejected for its id. Without a parent, 0 is accepted outright and
        // other ids go through the byte rules in isValidDeviceId.
        if(mDeviceModel.getParentDevice() == null && !isValidDeviceId(mDeviceModel.getDeviceId())){
            errorMessage = errorMessage+"|| WiSe device id is invalid";
            result = ErrorHandler.INVALID_WISE_DEVICE;
        }

        // This check runs last, so when it fails the returned code is INVALID_WISE_NETWORK_INFO
        // even if earlier rules set INVALID_WISE_DEVICE. The message still lists every reason.
        if(!MeshBaseValidator.isValidNetworkInfo(mDeviceModel.getNetworkInfo())){
            errorMessage = errorMessage+"|| WiSe device network info invalid";
            result = ErrorHandler.INVALID_WISE_NETWORK_INFO;
        }

        // Both branches copy result into the status; on the success path it is 0.
        if(result != 0){
            mParameterStatus.setStatusCode(result);
            mParameterStatus.setStatusMessage(errorMessage);
        }else{
            mParameterStatus.setStatusCode(result);
            mParameterStatus.setStatusMessage("Valid WiSeMeshDevice");
        }

        return mParameterStatus;
    }

    /**
     * Keeps only the code and drops the message. validateOperationData and validateScheduleData
     * use this form, so their callers never see the device reasons.
     */
    @Deprecated
    public static int validateWiSeDevice(WiSeMeshDevice mDeviceModel){
        return validateWiSeMeshDevice(mDeviceModel).getStatusCode();
    }

    /**
     * Code-only form of validateWiSeMeshGroup, used by the group operation check.
     */
    @Deprecated
    public static int validateWiSeGroup(WiSeMeshGroup group) {
        return validateWiSeMeshGroup(group).getStatusCode();
    }

    /**
     * Validate the mesh group object
     * @param group WiSeMeshGroup
     * @return WiSeMeshStatus
     */
    public static WiSeMeshStatus validateWiSeMeshGroup(WiSeMeshGroup group) {
        WiSeMeshStatus mParameterStatus = new WiSeMeshStatus();
        if (group == null) {
            Logger.e(TAG,"WiSeMeshGroup should not be null");
            mParameterStatus.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
            mParameterStatus.setStatusMessage("WiSeMeshGroup should not be null");
            return mParameterStatus;
        }

        int result = 0;
        String errorMessage = "";

        // Uses the same 1..65535 sequence range as devices.
        if(group.getSequenceNumber() <= 0 || group.getSequenceNumber() > 65535){
            errorMessage += "|| WiSeMeshGroup Sequence Number is invalid ";
            result = ErrorHandler.INVALID_WISE_GROUP;
        }

        // isValidGroupId accepts 0x00 and 0x7F directly as broadcast ids. Any other id must be
        // below MAX_WISE_DEVICE_ID (4096) and pass the byte rules, so 4096 itself is rejected.
        if(!MeshBaseValidator.isValidGroupId(group.getGroupId())){
            errorMessage+= "|| WiSeMeshGroup Short id is invalid";
            result = ErrorHandler.INVALID_WISE_GROUP;
        }

        // A network failure sets the code to 107, replacing 3501, and adds its reason to
        // errorMessage.
        int networkInfoStatus = validateWiseNetworkInfo(group.getNetworkInfo()).getStatusCode();

        // validateWiseNetworkInfo fails for null info, for a network id outside its byte limits,
        // or for a key that is not exactly 16 bytes.
        if(networkInfoStatus != 0){
            errorMessage += "|| WiSeMeshGroup network info invalid";
            result = ErrorHandler.INVALID_WISE_NETWORK_INFO;
        }

        // The failure path logs and returns early, so the success message below is set only when
        // result stayed 0.
        if (result != 0) {
            Logger.e(TAG, errorMessage);
            mParameterStatus.setStatusMessage(errorMessage);
            mParameterStatus.setStatusCode(result);
            return mParameterStatus;
        }

        mParameterStatus.setStatusMessage("Valid WiSeMeshGroup.");
        mParameterStatus.setStatusCode(result);
        return mParameterStatus;
    }

    /**
     * Validate the beacon data
     * @param beaconData WiSeBeaconData
     * @return int
     */
    public static int validateWiSeBeaconData(WiSeBeaconData beaconData)  {

        // The three beacon subtypes hand off to their own validate(), so the generic UUID, major,
        // minor, power, interval and prefix rules below apply only to other WiSeBeaconData
        // objects. instanceof is false for null, so null falls through to the next check.
        if(beaconData instanceof WiSeEddystoneUrlBeacon){
            //Get and return status
            return ((WiSeEddystoneUrlBeacon) beaconData).validate().getStatusCode();
        }else if(beaconData instanceof WiSeEddystoneBeacon){
            //Get and return status
            return ((WiSeEddystoneBeacon) beaconData).validate().getStatusCode();
        }else if(beaconData instanceof  WiSeAltBeacon){
            //Get and return status
            return ((WiSeAltBeacon) beaconData).validate().getStatusCode();
        }

        // Null is handled here, after the type tests, and returns the literal code 3004 instead of
        // an ErrorHandler constant.
        if(beaconData == null) {

            Logger.e(TAG,"WiSeBeaconData should not be null.");
            //TODO Fix this value with proper constant
            return 3004;
        }
        int result = 0;
        String errorMessage = "";
        // The UUID must be exactly 16 bytes, and major and minor exactly 2 bytes each; a null
        // array fails the same way as a wrong length.
        if((beaconData.getUuid() == null) || (beaconData.getUuid().length != 16)){
            errorMessage += "|| WiSeBeaconData UUID is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getMajor() == null) || (beaconData.getMajor().length != 2)){
            errorMessage += "|| WiSeBeaconData major data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getMinor() == null) || (beaconData.getMinor().length != 2)){
            errorMessage += "|| WiSeBeaconData minor data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        // Tx power must be 1..7 and the interval 1..600, both bounds inclusive.
        if((beaconData.getTxPowerLevel() < 1) || (beaconData.getTxPowerLevel() > 7)){
            errorMessage += "|| WiSeBeaconData Tx Power Level  is invalid (It should be in between 1 and 7)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getInterval() < 1) || (beaconData.getInterval() > 600)){
            errorMessage += "|| WiSeBeaconData Interval is invalid (It should be in between 1 and 600)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        // The comparison below reads prefix bytes 0 to 2, so the prefix is expected to hold at
        // least three bytes.
        byte[] prefix = beaconData.getPrefix();
        // The first three prefix bytes must match one of two sequences. 0x97 is masked because
        // Java bytes are signed: (byte) 0x97 is -105, so prefix[0] == 0x97 would never match.
        if(!((prefix[0] == 0x4C && prefix[1] == 0x00 && prefix[2] == 0x02) || ((prefix[0] & 0xFF) == 0x97 && prefix[1] == 0x01 && prefix[2] == 0x07))) {

            errorMessage += "|| WiSeBeaconData prefix is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        // The reasons are only logged; the caller gets back just 0 or INVALID_WISE_BEACON_DATA.
        if (result != 0) {

            Logger.e(TAG,errorMessage);
        }

        return result;
    }

    /**
     * Validate the beacon data
     * @param beaconData WiSeMeshBeacon
     * @return int
     */
    public static int validateWiSeBeaconData(WiSeMeshBeacon beaconData)  {
        // Java picks this overload by the argument's static type. Any instance of the three beacon
        // subtypes is accepted here with 0, without further checks.
        if(beaconData instanceof WiSeEddystoneUrlBeacon){

            return 0;

        }else if(beaconData instanceof WiSeEddystoneBeacon){

            return 0;

        }else if(beaconData instanceof  WiSeAltBeacon){

            return 0;
        }

        // Null returns the same literal 3004 as the other overload.
        if(beaconData == null) {

            Logger.e(TAG,"WiSeBeaconData should not be null.");

            return 3004;
        }
        int result = 0;
        String errorMessage = "";
        // Uses the same rules as the WiSeBeaconData overload, except that there is no prefix
        // check.
        if(beaconData.getUuid() == null || beaconData.getUuid().length != 16){
            errorMessage += "|| WiSeBeaconData UUID is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getMajor() == null) || (beaconData.getMajor().length != 2)){
            errorMessage += "|| WiSeBeaconData major data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getMinor() == null) || (beaconData.getMinor().length != 2)){
            errorMessage += "|| WiSeBeaconData minor data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getTxPowerLevel() < 1) || (beaconData.getTxPowerLevel() > 7)){
            errorMessage += "|| WiSeBeaconData Tx Power Level  is invalid (It should be in between 1 and 7)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if((beaconData.getInterval() < 1) || (beaconData.getInterval() > 600)){
            errorMessage += "|| WiSeBeaconData Interval is invalid (It should be in between 1 and 600)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if (result != 0) {

            Logger.e(TAG,errorMessage);
            return result;
        }

        return 0;
    }

    /**
     * Validate the wise operation data
     * @param opData WiSeOperationData
     * @return int
     */
    public static int validateOperationData(WiSeOperationData opData) {

        int result = 0;
        // Null operation data returns INVALID_OPERATION_DATA before any field is read.
        if(opData == null){

            result = ErrorHandler.INVALID_OPERATION_DATA;
            Logger.e(TAG,"WiSeOperationData should not be null");
            return result;
        }

        String errorMessage = "";
        // An operation type of -1 marks an unsupported operation.
        if (opData.getOperationType() == -1) { //TODO Fix this value with proper constant

            errorMessage += "|| Operation type not supported ";
            result = ErrorHandler.INVALID_OPERATION_DATA;

        }

        Logger.e(TAG,errorMessage);

        // An unsupported operation type returns 801; otherwise the returned code comes from the
        // device check.
        if (result != 0) {
            return result;
        }
        // Reached only when the operation type is set. The device goes through the code-only
        // wrapper, so a null device yields INVALID_WISE_DEVICE.
        return validateWiSeDevice(opData.getDevice());
    }

    /**
     * Validate the wise schedule operation data
     * @param scheduleOperationData WiSeScheduleOperationData
     * @return int
     */

    public static int validateScheduleData(WiSeScheduleOperationData scheduleOperationData) {

        // Null schedule data returns INVALID_OPERATION_DATA.
        if (scheduleOperationData == null) {

            Logger.e(TAG,"WiSeScheduleData should not be null");
            return ErrorHandler.INVALID_OPERATION_DATA;
        }
        //Operation types 75 and 1103 need no further validation
        else if((scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_TIME_SYNC_OPERATION) || (scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION))
        {
            // Time-sync and auxiliary schedule operations return 0 here. They skip every schedule
            // field check and the device check too.
            return 0;

        }

        String errorMessage = "";

        // This else-if chain reports only the first field equal to -1, in this order: schedule id,
        // weekday recurrence, expiry time, schedule time.
        if (scheduleOperationData.getScheduleId() == -1) {

            errorMessage += "|| INVALID_SCHEDULE_ID ";
        }

        else if (scheduleOperationData.getWeekDayRecurrence() == -1) {

            errorMessage += "|| INVALID_WEEK_DAY_RECURRENCE ";
        }

        else if (scheduleOperationData.getEpochScheduleExpiryTime() == -1)
        {
            errorMessage += "|| INVALID_SCHEDULE_EXPIRY_TIME ";
        }
        else if(scheduleOperationData.getEpochScheduleTime() == -1){

            errorMessage += "|| INVALID_SCHEDULE_TIME ";
        }


        Logger.e(TAG,errorMessage);

        // An invalid schedule field returns 801; otherwise the returned code is the device's
        // validation status.
        if (!errorMessage.isEmpty()) {
            // Any schedule reason returns INVALID_OPERATION_DATA, and then the device is not
            // checked.
            return ErrorHandler.INVALID_OPERATION_DATA;
        }
        return validateWiSeDevice(scheduleOperationData.getWiSeMeshDevice());

    }

    /**
     * Validate the  group operation data
     * @param opData WiSeGroupOperationData
     * @return int
     */
    public static int validateOperationData(WiSeGroupOperationData opData) {

        int result = 0;
        if(opData == null){

            result = ErrorHandler.INVALID_OPERATION_DATA;
            Logger.e(TAG,"WiSeOperationData should not be null");
            return result;
        }

        String errorMessage = "";
        // An operation type of -1 marks an unsupported group operation.
        if (opData.getOperationType() == -1) { //TODO Fix this value with proper constant

            errorMessage += "|| Operation type not supported ";
            result = ErrorHandler.INVALID_OPERATION_DATA;

        }
        // SET_INTENSITY is rejected when the group's intensity is -1. A null group skips this
        // check and is rejected later by validateWiSeGroup with INVALID_WISE_GROUP.
        if (opData.getOperationType() == WiSeGroupOperationTypes.SET_INTENSITY && opData.getWiSeGroup() != null && opData.getWiSeGroup().getIntensity()==-1) {

            errorMessage += "Group intensity  should not be -1";
            result = ErrorHandler.INVALID_OPERATION_DATA;
        }
        // SET_WARM_COOL is rejected the same way when the group's warm-cool value is -1.
        if (opData.getOperationType() == WiSeGroupOperationTypes.SET_WARM_COOL&&opData.getWiSeGroup() != null&&opData.getWiSeGroup().getWarmCool()==-1){
            errorMessage += "Group warm cool intensity  should not be -1";
            result= ErrorHandler.INVALID_OPERATION_DATA;
        }

        Logger.e(TAG,errorMessage);

        // The group itself is validated only when every operation-level rule passed.
        if (result == 0) {

            return validateWiSeGroup(opData.getWiSeGroup());
        } else {

            return result;
        }

    }

    /**
     * <b>Description : </b> <br>1.Check whether the manufacture id matches one of the registered ids<br>
     * <b>Parameters</b><br> data : byte[] contains the advertising data<br>
     * <b>Return Type</b><br><b>true</b> if validated false otherwise <br>if data is null then false is returned
     *
     * @param data byte[]
     * @return boolean
     */
    public static boolean isManufactureSpecificData(byte[] data) {

        // Null data returns false. Otherwise indexes 5 to 7 are read, so the data must hold at
        // least 8 bytes.
        if(data == null) {

            return false;
        }

        // The company id is built from bytes 5 and 6 by ByteUtility.bytesToLong. The unary plus
        // has no effect, and the value is masked to 16 bits where it is compared and logged.
        long comanyId = + ByteUtility.bytesToLong(new byte[]{data[5], data[6]});
        Logger.d(TAG,"Manufacture id check...."+comanyId+" IN HEX :"+String.format("%04X",(comanyId&0xFFFF)));

        // The accepted ids come from WiSeConnect's configured list; an empty list makes the method
        // return false.
        int[] manufactureIds = WiSeConnect.getManufactureIds();


        for(int index = 0 ; index < manufactureIds.length ; index++) {

            // A match needs both an equal id and byte 7 equal to 0x00 or 0x01. The first match
            // returns true.
            if((manufactureIds[index] == (comanyId&0xFFFF)) && ((data[7] == 0x00) || (data[7] == 0x01))){

                return true;

            }

        }

        return false;
    }

    /**
     * Validate the mesh tag data
     * @param mtag WiSeMeshTag
     * @return WiSeMeshError
     */
    public static WiSeMeshError validateWiSeTag(WiSeMeshTag mtag) {

        // This check returns a WiSeMeshError instead of a WiSeMeshStatus.
        WiSeMeshError mError = new WiSeMeshError();
        // A null tag returns code 3004 with the beacon-data message.
        if(mtag == null){
            mError.setErrorCode(3004);
            mError.setErrorMessage("WiSeBeaconData should not be null.");
            Logger.e(TAG,"WiSeBeaconData should not be null.");
            return mError;
        }

        int result = 0;
        String errorMessage = "";

        // Sequence number, major and minor must each lie in 0..65025 inclusive.
        if (mtag.getSequenceNumber() < 0x00 || mtag.getSequenceNumber() > 65025) {

            errorMessage += "|| WiSeMeshTag sequence number is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }
        if (mtag.getMajor() < 0x00 || mtag.getMajor() > 65025) {
            errorMessage += "|| WiSeMeshTag major data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if (mtag.getMinor() < 0x00 || mtag.getMinor() > 65025) {
            errorMessage += "|| WiSeMeshTag minor data is invalid ";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        // Tx power must be 1..7 and motion 1..255, both bounds inclusive; a motion of 0 fails.
        if ((mtag.getTxPower() < 1) || (mtag.getTxPower() > 7)) {
            errorMessage += "|| WiSeMeshTag Tx Power Level  is invalid (It should be in between 1 and 7)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if ((mtag.getMotion() < 1) || (mtag.getMotion() > 255)) {
            errorMessage += "|| WiSeMeshTag motion is invalid (It should be in between 1 and 255)";
            result = ErrorHandler.INVALID_WISE_BEACON_DATA;
        }

        if (result != 0) {

            Logger.e(TAG, errorMessage);
        }

        // Code and message are set even on success, where the code is 0 and the message is an
        // empty string.
        mError.setErrorCode(result);
        mError.setErrorMessage(errorMessage);

        return mError;
    }

	 /**
     * Validate the wise schedule data
     * @param scheduleData WiseSchedulerData
     * @return int
     */

    public static int validateScheduleData(WiseSchedulerData scheduleData) {


        // Only null is rejected; any non-null schedule data returns 0.
        if (scheduleData == null) {

            return ErrorHandler.INVALID_OPERATION_DATA;
        }

        return 0;
    }
}
