/*
 * Extends the base mesh device with a PIR trigger-off time that can be written to or read from the
 * device over Bluetooth. The Context-taking setPirOffTime and readPirOffTime run the same gates in
 * the same order: a software version comparison against 1.3.81, then a non-null context and
 * callback, then validate, then a Bluetooth-enabled check. After that, the work goes to a freshly
 * built WiSeDeviceOperator as an auxiliary operation of the set or get PIR turn-off type. The
 * returned int is the operator's result, the validation code, a Bluetooth error code or -1. Parcel
 * data is the superclass data followed by TAG and pirOffTime.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshOperatableDevice extends WiSeMeshDevice implements Parcelable {

    // TAG
    private String TAG = "WiSe SDK : WiSeMeshOperatableDevice";


    /**
     * Trigger Off Time
     */
    int pirOffTime = 1;

    public int getPirOffTime() {
        return pirOffTime;
    }

    /**
     * Stores any value, without the 1 to 254 check done by the Context-taking overload.
     */
    public void setPirOffTime(int pirOffTime) {
        this.pirOffTime = pirOffTime;
    }


    /**
     * Setting application context
     * @param context
     */
    @Override
    public void setContext(Context context) {
        super.setContext(context);
    }


    @Override
    protected WiSeMeshStatus operateDevice(WiSeOperationData data, WiSeOperationListener operationListener) throws IllegalArgumentException {
      return super.operateDevice(data,operationListener);

    }

    public static final Parcelable.Creator<WiSeMeshOperatableDevice> CREATOR = new Parcelable.Creator<WiSeMeshOperatableDevice>() {
        public WiSeMeshOperatableDevice createFromParcel(Parcel in) {
            return new WiSeMeshOperatableDevice(in);
        }

        public WiSeMeshOperatableDevice[] newArray(int size) {
            return new WiSeMeshOperatableDevice[size];
        }
    };


    /**
     * Reads superclass data first, then TAG and pirOffTime, mirroring writeToParcel. Subclasses
     * read their own fields after these, so this order fixes where their data starts.
     */
    protected WiSeMeshOperatableDevice(Parcel in) {
        super(in);

        TAG = in.readString();

        pirOffTime = in.readInt();

    }

    public WiSeMeshOperatableDevice() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(TAG);
        dest.writeInt(pirOffTime);

    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Callers go ahead only when this returns a positive value; zero or below makes them return -1
     * without touching the device.
     */
    private int checkPirOffTriggerDeviceCapability(){

        return  MeshValidator.versionCompare(getDeviceSoftwareVersion(),"1.3.81");
    }


    /**
     * The range check runs before the version check, so an out-of-range time throws even on a
     * device that would be refused. For example, 0 or 255 throws, while 254 passes.
     */
    public int setPirOffTime(Context context, int triggerOffTime ,final WiSeAdvancedOperationCallback callback) throws IllegalArgumentException {

        if (triggerOffTime < 1 || triggerOffTime > 254) {
            throw  new IllegalArgumentException("Invalid time. Time should be greater than 1 and less than 35");
        }

        // Firmware older than 1.3.81 has no PIR off-trigger support
        if(checkPirOffTriggerDeviceCapability() <=0){

         return -1;
        }


        // Both must be non-null. A null context throws even when the callback is also null,
        // because that branch is tested first.
        if (callback != null && context != null) {

            mContext = context;
            // Status code 0 means valid. Any other code is returned unchanged as this method's
            // result, and no Bluetooth work happens.
            int validate = validate().getStatusCode();

            WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);


            if (validate == 0) {
                if (!utility.isBluetoothEnabled()) {

                    Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");

                    return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;

                } else {
                    // The new time is stored only after validation and the Bluetooth check pass,
                    // so a refused call leaves the previous value in place.
                    setPirOffTime(triggerOffTime);
                    // A new operator is built on each call from the stored context and the network
                    // info.
                    WiSeDeviceOperator<WiSeMeshOperatableDevice> tempOp = new WiSeDeviceOperator<>(mContext, getNetworkInfo());

                    return tempOp.doAuxiliaryDeviceOperations(this, WiSeDeviceOperationTypes.WISE_MESH_SET_PIR_TURN_OFF_TIME, callback);

                }

            }


            return validate;
        } else if (context == null) {

            throw new NullPointerException("Context null... Context null");


        } else {

            throw new NullPointerException("Please pass a valid WiSeAdvancedStatusScanCallback ");

        }


    }

    /**
     * Same guards in the same order as the setter, but without the range check. It does not change
     * pirOffTime.
     */
    public int readPirOffTime(Context context, final WiSeAdvancedOperationCallback callback) throws IllegalArgumentException {

        if(checkPirOffTriggerDeviceCapability() <=0){

            return -1;
        }


        if (callback != null && context != null) {

            mContext = context;
            int validate = validate().getStatusCode();

            WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);


            if (validate == 0) {
                if (!utility.isBluetoothEnabled()) {

                    Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");

                    return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;

                } else {

                    WiSeDeviceOperator<WiSeMeshOperatableDevice> tempOp = new WiSeDeviceOperator<>(mContext, getNetworkInfo());
                    return tempOp.doAuxiliaryDeviceOperations(this, WiSeDeviceOperationTypes.WISE_MESH_GET_PIR_TURN_OFF_TIME, callback);

                }

            }

            return validate;
        } else if (context == null) {

            throw new NullPointerException("Context null... Context null");


        } else {

            throw new NullPointerException("Please pass a valid WiSeAdvancedStatusScanCallback ");

        }

    }


    /**
     * Listener shape for reporting a failure with a code and message, a read time value, or a
     * completed sync; each callback is tagged with the source device.
     */
    public interface  WiSePirOffTimeSyncListener{

        void onFailure(WiSeMeshDevice srcDevice, int failureCode, String message);

        void onReadTime(WiSeMeshDevice srcDevice, int timeValue);

        void onTimeSynced(WiSeMeshDevice srcDevice);

    }




}
