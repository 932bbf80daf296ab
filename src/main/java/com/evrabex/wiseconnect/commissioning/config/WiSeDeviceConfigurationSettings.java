/*
 * Holds one device's full configuration as plain fields and passes it between Android components
 * as a Parcelable. Callers fill it through the setters. writeToParcel flattens it, and CREATOR
 * rebuilds a copy through the Parcel constructor, which must read every value in the same order
 * and type that writeToParcel wrote it. Nested settings objects travel as Parcelables of their
 * own, so each of those types must implement Parcelable too. The trigger list, the broadcast
 * address settings and the PWM channel value settings are never written to the parcel, so a
 * rebuilt copy has them null.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.beacon.WiSeBeaconData;

import java.util.ArrayList;
import java.util.List;

public class WiSeDeviceConfigurationSettings implements Parcelable {
    /**
     * This is the only long field. It is the first value written with writeLong and read with
     * readLong, so changing its type shifts the position of every value after it in the parcel.
     */
    long outputTimeInterval;
    int distanceRange;
    int sensitivity;

    /**
     * Android finds this static CREATOR field by name when unparceling. createFromParcel hands the
     * parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<WiSeDeviceConfigurationSettings> CREATOR = new Creator<WiSeDeviceConfigurationSettings>() {
        @Override
        public WiSeDeviceConfigurationSettings createFromParcel(Parcel in) {
            return new WiSeDeviceConfigurationSettings(in);
        }

        @Override
        public WiSeDeviceConfigurationSettings[] newArray(int size) {
            return new WiSeDeviceConfigurationSettings[size];
        }
    };
    int baudRate;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this list, so after a parcel round
     * trip it is null whatever the sender held.
     */
    ArrayList<TriggerSettingDetails> triggerSettingDetails;
    /**
     * Like the trigger list, this object is not parceled and comes back null on the receiving
     * side.
     */
    BroadcastAddressSettings mBroadcastAddressSettings;
    SensorConfigSettings sensorConfigSettings;
    LightConfigurationSettings lightConfigurationSettings;
    private int deviceDataReset;
    private int addOnCapability;
    /**
     * Not parceled either, so only code holding this same instance sees the value set here.
     */
    PWMChannelValueConfigurationSettings pwmChannelValueConfigurationSettings;

    int childDeviceAddressIndex;
    boolean disableRetainState;
    BehaviourSettings mBehaviourSettings;
    DataRateSettings mDataRateSettings;
    KeepAliveSettings mKeepAliveSettings;
    PMDSettings mPmdSettings;
    SensorDataDeltaSettings mSensorDataDeltaSettings;
    WiSeMaxPWMValueConfigurationSettings maxPwmSettings;
    /**
     * The -1 defaults here and on the daylight and lock time fields apply only to objects made
     * with the no-argument constructor. The Parcel constructor overwrites them with the sender's
     * values, which may still be -1 if the sender never changed them.
     */
    int ambientIntensity = -1;
    int dayLightMax = -1;
    int dayLightMin = -1;
    /**
     * fadeOnTime and pirLedIndicator start at 1 rather than 0, and the Parcel constructor likewise
     * replaces these defaults with the sent values.
     */
    int fadeOnTime = 1;
    ColourTemperatureSettings mColourTemperatureSettings;
    AuxDeviceDetails auxDeviceDetails;
    int UWBOperationMode = 0;
    /**
     * Declared as a List, but after unparceling it is an ArrayList built by createTypedArrayList.
     * It is null if null was written, because writeTypedList records a length of -1 for a null
     * list.
     */
    List<ChannelConfigurationSettings> channelConfigurationSettings;
    DeviceOperationSettings operationSettings;
    GeneralDeviceSettings generalDeviceSetting;
    WiSeBeaconData mBeaconSettings;
    PIRTriggerSettings mPIRTriggerSettings;
    int deviceUartCapability = 0;
    int pirLedIndicator = 1;
    int pirTriggerOnIntensity = 0;
    int mPirLockTime = -1;
    int mLdrLockTime = -1;
    int dimCurve = 0;


    /**
     * Leaves every field at its declared default: nested settings and lists null, plain numbers
     * zero, and the -1 and 1 defaults above in place.
     */
    public WiSeDeviceConfigurationSettings() {


    }

    /**
     * Parcel stores no field names, so values come back purely by position. Adding, removing or
     * reordering a read here without the same change in writeToParcel puts every later value into
     * the wrong field. Mixing an int read with a Parcelable read at the same position can throw
     * instead.
     */
    protected WiSeDeviceConfigurationSettings(Parcel in) {


        outputTimeInterval = in.readLong();

        distanceRange = in.readInt();
        sensitivity = in.readInt();

        baudRate = in.readInt();
        pirLedIndicator = in.readInt();
        pirTriggerOnIntensity = in.readInt();
        mPirLockTime = in.readInt();
        mLdrLockTime = in.readInt();
        dimCurve = in.readInt();
        deviceDataReset = in.readInt();
        childDeviceAddressIndex = in.readInt();
        ambientIntensity = in.readInt();
        dayLightMax = in.readInt();
        dayLightMin = in.readInt();
        fadeOnTime = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        disableRetainState = in.readByte() != 0;
        // Each readParcelable uses the class loader of the declared type so that the class name
        // stored by writeParcelable can be resolved. A null written by the sender comes back as
        // null.
        mBehaviourSettings = in.readParcelable(BehaviourSettings.class.getClassLoader());
        mSensorDataDeltaSettings = in.readParcelable(SensorDataDeltaSettings.class.getClassLoader());
        mDataRateSettings = in.readParcelable(DataRateSettings.class.getClassLoader());
        mKeepAliveSettings = in.readParcelable(KeepAliveSettings.class.getClassLoader());
        mPmdSettings = in.readParcelable(PMDSettings.class.getClassLoader());
        sensorConfigSettings = in.readParcelable(SensorConfigSettings.class.getClassLoader());
        lightConfigurationSettings = in.readParcelable(LightConfigurationSettings.class.getClassLoader());
        // Uses the element type's CREATOR directly, because writeTypedList stores no class name
        // per element. Every element is therefore rebuilt as a ChannelConfigurationSettings.
        channelConfigurationSettings = in.createTypedArrayList(ChannelConfigurationSettings.CREATOR);
        generalDeviceSetting = in.readParcelable(GeneralDeviceSettings.class.getClassLoader());
        auxDeviceDetails = in.readParcelable(AuxDeviceDetails.class.getClassLoader());
        operationSettings = in.readParcelable(DeviceOperationSettings.class.getClassLoader());
        mBeaconSettings = in.readParcelable(WiSeBeaconData.class.getClassLoader());
        mColourTemperatureSettings = in.readParcelable(ColourTemperatureSettings.class.getClassLoader());
        maxPwmSettings = in.readParcelable(WiSeMaxPWMValueConfigurationSettings.class.getClassLoader());
        // These trailing values follow all the nested objects. A new field can be appended after
        // the last read here, as long as writeToParcel appends its write at the same point.
        UWBOperationMode = in.readInt();
        addOnCapability = in.readInt();
        mPIRTriggerSettings = in.readParcelable(PIRTriggerSettings.class.getClassLoader());
        deviceUartCapability = in.readInt();
    }

    /**
     * Mirrors the Parcel constructor line for line. The flags value is passed unchanged to every
     * nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(outputTimeInterval);
        dest.writeInt(distanceRange);
        dest.writeInt(sensitivity);
        dest.writeInt(baudRate);
        dest.writeInt(pirLedIndicator);
        dest.writeInt(pirTriggerOnIntensity);
        dest.writeInt(mPirLockTime);
        dest.writeInt(mLdrLockTime);
        dest.writeInt(dimCurve);
        dest.writeInt(deviceDataReset);
        dest.writeInt(childDeviceAddressIndex);
        dest.writeInt(ambientIntensity);
        dest.writeInt(dayLightMax);
        dest.writeInt(dayLightMin);
        dest.writeInt(fadeOnTime);
        // Encodes the boolean as 1 or 0 for the matching readByte() != 0 in the constructor. For
        // example, true is written as byte 1 and read back as 1 != 0, which is true.
        dest.writeByte((byte) (disableRetainState ? 1 : 0));
        dest.writeParcelable(mBehaviourSettings, flags);
        dest.writeParcelable(mSensorDataDeltaSettings, flags);
        dest.writeParcelable(mDataRateSettings, flags);
        dest.writeParcelable(mKeepAliveSettings, flags);
        dest.writeParcelable(mPmdSettings, flags);
        dest.writeParcelable(sensorConfigSettings, flags);
        dest.writeParcelable(lightConfigurationSettings, flags);
        // writeTypedList writes the list length and then each element's own writeToParcel output,
        // without class names. That is why the reader uses createTypedArrayList with the CREATOR
        // rather than readParcelable.
        dest.writeTypedList(channelConfigurationSettings);
        dest.writeParcelable(generalDeviceSetting, flags);
        dest.writeParcelable(auxDeviceDetails, flags);
        dest.writeParcelable(operationSettings, flags);
        dest.writeParcelable(mBeaconSettings, flags);
        dest.writeParcelable(mColourTemperatureSettings, flags);
        dest.writeParcelable(maxPwmSettings, flags);
        dest.writeInt(UWBOperationMode);
        dest.writeInt(addOnCapability);
        dest.writeParcelable(mPIRTriggerSettings, flags);
        dest.writeInt(deviceUartCapability);

    }

    /**
     * Returns 0, flagging no special objects such as file descriptors in the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters in this class return and store the same object references without
     * copying. Changes made to a returned list or nested settings object therefore show up in this
     * configuration and in whatever it parcels next.
     */
    public WiSeMaxPWMValueConfigurationSettings getMaxPwmSettings() {
        return maxPwmSettings;
    }

    public void setMaxPwmSettings(WiSeMaxPWMValueConfigurationSettings maxPwmSettings) {
        this.maxPwmSettings = maxPwmSettings;
    }

    public ColourTemperatureSettings getColourTemperatureSettings() {
        return mColourTemperatureSettings;
    }

    public void setColourTemperatureSettings(ColourTemperatureSettings mColourTemperatureSettings) {
        this.mColourTemperatureSettings = mColourTemperatureSettings;
    }


    public DeviceOperationSettings getOperationSettings() {
        return operationSettings;
    }

    public void setOperationSettings(DeviceOperationSettings operationSettings) {
        this.operationSettings = operationSettings;
    }

    public AuxDeviceDetails getAuxDeviceDetails() {
        return auxDeviceDetails;
    }

    public void setAuxDeviceDetails(AuxDeviceDetails auxDeviceDetails) {
        this.auxDeviceDetails = auxDeviceDetails;
    }

    public GeneralDeviceSettings getGeneralDeviceSetting() {
        return generalDeviceSetting;
    }

    public void setGeneralDeviceSetting(GeneralDeviceSettings generalDeviceSetting) {
        this.generalDeviceSetting = generalDeviceSetting;
    }

    public List<ChannelConfigurationSettings> getChannelConfigurationSettings() {
        return channelConfigurationSettings;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list are what
     * writeToParcel will send.
     */
    public void setChannelConfigurationSettings(List<ChannelConfigurationSettings> channelConfigurationSettings) {
        this.channelConfigurationSettings = channelConfigurationSettings;
    }

    public WiSeBeaconData getBeaconSettings() {
        return mBeaconSettings;
    }

    public void setBeaconSettings(WiSeBeaconData beaconSettings) {
        mBeaconSettings = beaconSettings;
    }

    public BroadcastAddressSettings getBroadcastAddressSettings() {
        return mBroadcastAddressSettings;
    }

    public void setBroadcastAddressSettings(BroadcastAddressSettings broadcastAddressSettings) {
        mBroadcastAddressSettings = broadcastAddressSettings;
    }

    public ArrayList<TriggerSettingDetails> getTriggerSettingDetails() {
        return triggerSettingDetails;
    }

    /**
     * The list stored here is not parceled, so it never reaches a copy rebuilt through CREATOR.
     */
    public void setTriggerSettingDetails(ArrayList<TriggerSettingDetails> triggerSettingDetails) {
        this.triggerSettingDetails = triggerSettingDetails;
    }

    public SensorConfigSettings getSensorConfigSettings() {
        return sensorConfigSettings;
    }

    public void setSensorConfigSettings(SensorConfigSettings sensorConfigSettings) {
        this.sensorConfigSettings = sensorConfigSettings;
    }

    public boolean isDisableRetainState() {
        return disableRetainState;
    }

    public void setDisableRetainState(boolean disableRetainState) {
        this.disableRetainState = disableRetainState;
    }

    public int getUWBOperationMode() {
        return UWBOperationMode;
    }

    public void setUWBOperationMode(int UWBOperationMode) {
        this.UWBOperationMode = UWBOperationMode;
    }

    public int getFadeOnTime() {
        return fadeOnTime;
    }

    public void setFadeOnTime(int fadeOnTime) {
        this.fadeOnTime = fadeOnTime;
    }

    public BehaviourSettings getBehaviourSettings() {
        return mBehaviourSettings;
    }

    public void setBehaviourSettings(BehaviourSettings behaviourSettings) {
        mBehaviourSettings = behaviourSettings;
    }

    /**
     * Returns -1 on an object made with the no-argument constructor until setAmbientIntensity is
     * called.
     */
    public int getAmbientIntensity() {
        return ambientIntensity;
    }

    public int getDayLightMax() {
        return dayLightMax;
    }

    public void setDayLightMax(int dayLightMax) {
        this.dayLightMax = dayLightMax;
    }

    public int getDayLightMin() {
        return dayLightMin;
    }

    public void setDayLightMin(int dayLightMin) {
        this.dayLightMin = dayLightMin;
    }

    public void setAmbientIntensity(int ambientIntensity) {
        this.ambientIntensity = ambientIntensity;
    }

    public DataRateSettings getDataRateSettings() {
        return mDataRateSettings;
    }

    public void setDataRateSettings(DataRateSettings dataRateSettings) {
        mDataRateSettings = dataRateSettings;
    }

    public KeepAliveSettings getKeepAliveSettings() {
        return mKeepAliveSettings;
    }

    public void setKeepAliveSettings(KeepAliveSettings keepAliveSettings) {
        mKeepAliveSettings = keepAliveSettings;
    }

    public PMDSettings getPmdSettings() {
        return mPmdSettings;
    }

    public void setPmdSettings(PMDSettings pmdSettings) {
        mPmdSettings = pmdSettings;
    }

    public SensorDataDeltaSettings getSensorDataDeltaSettings() {
        return mSensorDataDeltaSettings;
    }

    public void setSensorDataDeltaSettings(SensorDataDeltaSettings sensorDataDeltaSettings) {
        mSensorDataDeltaSettings = sensorDataDeltaSettings;
    }

    public int getAddOnCapability() {
        return addOnCapability;
    }

    public void setAddOnCapability(int addOnCapability) {
        this.addOnCapability = addOnCapability;
    }

    public int getDeviceDataReset() {
        return deviceDataReset;
    }

    public void setDeviceDataReset(int deviceDataReset) {
        this.deviceDataReset = deviceDataReset;
    }

    /**
     * getPirLockTime and getmPirLockTime both read mPirLockTime, and setPirLockTime and
     * setmPirLockTime both write it, so either pair gives the same result.
     */
    public int getPirLockTime() {
        return mPirLockTime;
    }

    public void setPirLockTime(int pirLockTime) {
        this.mPirLockTime = pirLockTime;
    }

    /**
     * getLdrLockTime and getmLdrLockTime share mLdrLockTime with their matching setters, in the
     * same way as the PIR lock time accessors.
     */
    public int getLdrLockTime() {
        return mLdrLockTime;
    }

    public void setLdrLockTime(int ldrLockTime) {
        this.mLdrLockTime = ldrLockTime;
    }

    public int getPirLedIndicator() {
        return pirLedIndicator;
    }

    public void setPirLedIndicator(int pirLedIndicator) {
        this.pirLedIndicator = pirLedIndicator;
    }

    public int getDeviceUartCapability() {
        return deviceUartCapability;
    }

    public void setDeviceUartCapability(int deviceUartCapability) {
        this.deviceUartCapability = deviceUartCapability;
    }

    /**
     * Returns the same field as getmPIRTriggerSettings, and the two setters replace that one
     * field.
     */
    public PIRTriggerSettings getPirTriggerSettings() {
        return mPIRTriggerSettings;
    }

    public void setPirTriggerSettings(PIRTriggerSettings pirTriggerSettings) {
        this.mPIRTriggerSettings = pirTriggerSettings;
    }

    public long getOutputTimeInterval() {
        return outputTimeInterval;
    }

    public void setOutputTimeInterval(long outputTimeInterval) {
        this.outputTimeInterval = outputTimeInterval;
    }

    public int getPirTriggerOnIntensity() {
        return pirTriggerOnIntensity;
    }

    public void setPirTriggerOnIntensity(int pirTriggerOnIntensity) {
        this.pirTriggerOnIntensity = pirTriggerOnIntensity;
    }

    public int getDistanceRange() {
        return distanceRange;
    }

    public void setDistanceRange(int distanceRange) {
        this.distanceRange = distanceRange;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Reads the same field as getPirLockTime.
     */
    public int getmPirLockTime() {
        return mPirLockTime;
    }

    public void setmPirLockTime(int mPirLockTime) {
        this.mPirLockTime = mPirLockTime;
    }

    /**
     * Reads the same field as getLdrLockTime.
     */
    public int getmLdrLockTime() {
        return mLdrLockTime;
    }

    public void setmLdrLockTime(int mLdrLockTime) {
        this.mLdrLockTime = mLdrLockTime;
    }

    public int getDimCurve() {
        return dimCurve;
    }

    public void setDimCurve(int dimCurve) {
        this.dimCurve = dimCurve;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getChildDeviceAddressIndex() {
        return childDeviceAddressIndex;
    }

    public void setChildDeviceAddressIndex(int childDeviceAddressIndex) {
        this.childDeviceAddressIndex = childDeviceAddressIndex;
    }

    /**
     * Reads the same field as getPirTriggerSettings.
     */
    public PIRTriggerSettings getmPIRTriggerSettings() {
        return mPIRTriggerSettings;
    }

    /**
     * Writes the same field as setPirTriggerSettings, so the later of the two calls wins.
     */
    public void setmPIRTriggerSettings(PIRTriggerSettings mPIRTriggerSettings) {
        this.mPIRTriggerSettings = mPIRTriggerSettings;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public LightConfigurationSettings getLightConfigurationSettings() {
        return lightConfigurationSettings;
    }

    /**
     * This value is not parceled, so a copy rebuilt through CREATOR returns null here.
     */
    public PWMChannelValueConfigurationSettings getPwmChannelValueConfigurationSettings() {
        return pwmChannelValueConfigurationSettings;
    }

    public void setPwmChannelValueConfigurationSettings(PWMChannelValueConfigurationSettings pwmChannelValueConfigurationSettings) {
        this.pwmChannelValueConfigurationSettings = pwmChannelValueConfigurationSettings;
    }

    public void setLightConfigurationSettings(LightConfigurationSettings lightConfigurationSettings) {
        this.lightConfigurationSettings = lightConfigurationSettings;
    }

}
