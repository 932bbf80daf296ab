package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.schedule.WiSeScheduleData;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.LocationUtility;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

/**
 * Act Mesh Controller is used to control pumps.
 */

public class ActController extends WiSeMeshOperatableDevice implements Parcelable {

    /**
     * Get the Pump running time.
     * @return running time.
     */
    public int getPumpRunTime() {
        return pumpRunTime;
    }

    /**
     * Set the Pump running time.
     * @param pumpRunTime running time.
     */
    public void setPumpRunTime(int pumpRunTime) {
        this.pumpRunTime = pumpRunTime;
    }

    /**
     * Get the Pump running interval.
     * @return interval
     */
    public int getPumpRunInterval() {
        return pumpRunInterval;
    }

    /**
     * Set the Pump running interval.
     * @param pumpRunInterval Pump running interval.
     */
    public void setPumpRunInterval(int pumpRunInterval) {
        this.pumpRunInterval = pumpRunInterval;
    }

    /**
     * Get the MaintenanceModeInterval time
     * @return time.
     */
    public int getMaintenanceModeInterval() {
        return maintenanceModeInterval;
    }

    /**
     * Set the MaintenanceModeInterval time.
     * @param maintenanceModeInterval time
     */
    public void setMaintenanceModeInterval(int maintenanceModeInterval) {
        this.maintenanceModeInterval = maintenanceModeInterval;
    }

    /**
     * Get the MinTurnOn time.
     * @return MinTurnOn time.
     */
    public int getMinTurnOn() {
        return minTurnOn;
    }

    /**
     *Set the MinTurnOn time
     * @param minTurnOn MinTurnOn time.
     */
    public void setMinTurnOn(int minTurnOn) {
        this.minTurnOn = minTurnOn;
    }

    /**
     * Get the MaxTurnOff time
     * @return time
     */
    public int getMaxTurnOff() {
        return maxTurnOff;
    }

    /**
     * Set the MaxTurnOff time
     * @param maxTurnOff Max TurnOff time
     */
    public void setMaxTurnOff(int maxTurnOff) {
        this.maxTurnOff = maxTurnOff;
    }





    /**
     * Flow sensor status
     */
    public int getFlowSensorStatus() {
        return flowSensorStatus;
    }

    /**
     * Set the flow sensor status
     * @param flowSensorStatus
     */
    public void setFlowSensorStatus(int flowSensorStatus) {
        this.flowSensorStatus = flowSensorStatus;
    }

    /**
     * Pump status
     */
    public int getPumpState() {
        return pumpState;
    }

    /**
     * Set the pump state
     * @param pumpState
     */
    public void setPumpState(int pumpState) {
        this.pumpState = pumpState;
    }

    /**
     * Get the configuration type.
     * @return one of {@link ConfigurationType}
     */
    public int getConfigurationType() {
        return configurationType;
    }

    /**
     * Set the configuration type.
     * @param configurationType one of {@link ConfigurationType}
     */
    public void setConfigurationType(int configurationType) {


        this.configurationType = configurationType;
    }


    /**
     * Selects which setting a configuration call targets. ALL_CONFIG (-1) lies outside the
     * single-setting values 0 to 3.
     */
    public interface ConfigurationType {

        /**
         * Use this constant for configuring Mode of Mesh device.
         */
        int CONTROLLER_MODE=0;
        /**
         * Use this constant for configuring FlowSensorStatus of Mesh device.
         */
        int FLOW_SENSOR_STATUS=1;
        /**
         * Use this constant for configuring Pump state of Mesh device.
         */
        int PUMP_STATE=2;
        /**
         * Use this constant for factory reset of Mesh device.
         */
        int FACTORY_RESET=3;

        int ALL_CONFIG=-1;
    }



    /**
     * Values expected in temperatureConfigurationMode; its setter stores any int without checking.
     */
    public interface TemperatureConfigurationMode {

        int ABSOLUTE_TEMPERATURE_MODE=0;

        int DELTA_T_MODE=1;
    }

    /**
     * None of the setters in this class range-check, so every field keeps whatever int it is
     * given.
     */
    int pumpRunTime=0;
    int pumpRunInterval=0;
    int maintenanceModeInterval=0;
    int temperatureConfigurationMode =0;//0 = ABSOLUTE TEMPERATURE, 1 = DELTA T
    int minTurnOn=0;
    int maxTurnOff=0;
    int deFreezeTemperature=0;
    int pumpCutOffTemperature=0;
    int pumpTurnOnTemperature=0;
    boolean factoryReset;
    int mode=0;

    /**
     * Values expected in mode; setMode stores any int.
     */
    public interface ControlerModes{
        int RESIDENTIAL=0;

        int COMMERCIAL=1;
    }

    public boolean isFactoryReset() {
        return factoryReset;
    }

    public void setFactoryReset(boolean factoryReset) {
        this.factoryReset = factoryReset;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * These three are written to the Parcel after mode.
     */
    int flowSensorStatus=0;
    int pumpState=0;
    int configurationType=0;

    public int getTemperatureConfigurationMode() {
        return temperatureConfigurationMode;
    }

    public void setTemperatureConfigurationMode(int temperatureConfigurationMode) {
        this.temperatureConfigurationMode = temperatureConfigurationMode;
    }

    public ActController() {
        super();
    }



    /**     * Get the DeFreeze temperature.
     * @return DeFreeze temperature
     */
    public int getDeFreezeTemperature() {
        return deFreezeTemperature;
    }

    /**     * Set the DeFreeze temperature.
     * @param deFreezeTemperature DeFreeze temperature
     */
    public void setDeFreezeTemperature(int deFreezeTemperature) {
        this.deFreezeTemperature = deFreezeTemperature;
    }

    /**     * Get the pump Cut Off temperature
     * @return pump Cut Off temperature
     */

    public int getPumpCutOffTemperature() {
        return pumpCutOffTemperature;
    }

    /**
     * Set the pump Cut Off temperature
     * @param pumpCutOffDeltaT pump Cut Off temperature
     */
    public void setPumpCutOffTemperature(int pumpCutOffDeltaT) {
        this.pumpCutOffTemperature = pumpCutOffDeltaT;
    }

    /**
     * Get the pump Turn ON temperature
     *
     * @return pump turn ON temperature
     */

    public int getPumpTurnOnTemperature() {
        return pumpTurnOnTemperature;
    }

    /**
     * Set the pump turn ON temperature
     * @param pumpTurnOnDeltaT pump turn ON temperature.
     */

    public void setPumpTurnOnTemperature(int pumpTurnOnDeltaT) {
        this.pumpTurnOnTemperature = pumpTurnOnDeltaT;
    }

    /**
     * Send Act Mesh controller operations .
     *
     * @param context       Mandatory. The Context of the Operation, Should not be null.
     * @param operationType Operation type.
     * @param onOperationReceivedCallback
     * @return WiSeMeshStatus
     * @see com.evrabex.wiseconnect.utility.WiSeMeshStatus
     */
    @Override
    public WiSeMeshStatus doOperation(Context context, int operationType, WiSeOperationListener onOperationReceivedCallback) {
        // Every operation from this device requests an acknowledgement, whether or not a callback
        // is given.
        WiSeOperationData wiSeOperationData = new WiSeOperationData();


        wiSeOperationData.setDevice(this);
        wiSeOperationData.setOperationType(operationType);
        wiSeOperationData.setIsWithAck(true);
        // Must come before the location check, which reads mContext rather than the context
        // argument.
        setContext(context);
        WiSeMeshStatus mStatus = new WiSeMeshStatus();

        // Location is checked before the operation data is validated, so code 20006 takes
        // precedence over 801.
        if (!LocationUtility.isLocationEnabled(mContext)) {
            mStatus.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            mStatus.setStatusMessage("Please enable Location, and retry " + "performed operation.");
            return mStatus;
        }
        if (0 == MeshValidator.validateOperationData(wiSeOperationData)) {
            int bluetoothStatus = BleUtilis.checkBluetoothCapability(mContext);
            if (bluetoothStatus == 0) {

                WiSeMeshBluetoothAdvertisementUtility advertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
                // With no callback, the global Bluetooth state is checked and no one is notified.
                // With a callback, the advertisement utility is asked, and onFailure fires before
                // 1000 is returned.
                if (null == onOperationReceivedCallback && !BleUtilis.isBluetoothEnabled()) {
                    mStatus.setStatusMessage("Please enable Bluetooth, and retry " + "performed operation.");
                    mStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    return mStatus;
                }

                if (null != onOperationReceivedCallback && !advertisementUtility.isBluetoothEnabled()) {
                    mStatus.setStatusMessage("Please enable Bluetooth, and retry " + "performed operation.");
                    mStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);

                    if (onOperationReceivedCallback != null && (onOperationReceivedCallback instanceof WiSeOperationListener)) {
                        onOperationReceivedCallback.onFailure(this, mStatus.getError(), wiSeOperationData.getOperationType());

                    }
                    return mStatus;
                }
                // All checks passed; the manager's status is returned as it is.
                return new WiSeDeviceOperationManager(mContext, this.getNetworkInfo()).doAuxiliaryDeviceOperations(null, wiSeOperationData, onOperationReceivedCallback);
            } else {
                mStatus.setStatusCode(505);
                mStatus.setStatusMessage("Ble mStatus check failed");
                return mStatus;
            }
        } else {
            // Reached when validateOperationData returns nonzero. This branch and the 505 branch
            // carry the same message, so only the code tells them apart.
            mStatus.setStatusCode(ErrorHandler.INVALID_OPERATION_DATA);
            mStatus.setStatusMessage("Ble mStatus check failed");
            return mStatus;

        }


    }


    @Override
    public WiSeMeshStatus schedule(Context context, WiSeScheduleData scheduleData, WiSeAdvancedOperationCallback scheduleStatusCallback) {
        // Delegates to the four-argument overload, passing a fixed value as the third argument.
        return schedule(context,scheduleData,WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI,scheduleStatusCallback);
    }

    //Parcelable Implementations

    protected ActController(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, after the superclass
        // data. A change on one side needs the same change on the other.
        super(in);
        pumpRunTime=in.readInt();
        pumpRunInterval=in.readInt();
        maintenanceModeInterval=in.readInt();
        temperatureConfigurationMode=in.readInt();
        minTurnOn=in.readInt();
        maxTurnOff=in.readInt();
        deFreezeTemperature=in.readInt();
        pumpCutOffTemperature=in.readInt();
        pumpTurnOnTemperature=in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        factoryReset=in.readByte()!=0;
        mode=in.readInt();
        flowSensorStatus=in.readInt();
        pumpState=in.readInt();
        configurationType=in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, so that super(in) in the Parcel constructor consumes it
        // before these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(pumpRunTime);
        dest.writeInt(pumpRunInterval);
        dest.writeInt(maintenanceModeInterval);
        dest.writeInt(temperatureConfigurationMode);
        dest.writeInt(minTurnOn);
        dest.writeInt(maxTurnOff);
        dest.writeInt(deFreezeTemperature);
        dest.writeInt(pumpCutOffTemperature);
        dest.writeInt(pumpTurnOnTemperature);
        dest.writeByte((byte) (factoryReset ? 1 : 0));
        dest.writeInt(mode);
        dest.writeInt(flowSensorStatus);
        dest.writeInt(pumpState);
        dest.writeInt(configurationType);

    }



    public static final Creator<ActController> CREATOR = new Creator<ActController>() {
        @Override
        public ActController createFromParcel(Parcel in) {
            return new ActController(in);
        }

        @Override
        public ActController[] newArray(int size) {
            return new ActController[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
