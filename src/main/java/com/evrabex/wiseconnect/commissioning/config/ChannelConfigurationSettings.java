/*
 * Holds the configuration of one switch channel (threshold, mode, advertising timing, optional min
 * and max bounds and an invert option) and makes it Parcelable. writeToParcel and the Parcel
 * constructor move eleven fields in the same order, and they store the two bound flags as the
 * bytes 1 or 0. isThresholdSet is the one field that never enters the parcel. The nested
 * interfaces give named channel indexes and channel-config codes.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This has been used do have the methods used for the configuration of the channels if the switch is having multiple channels
 */
public class ChannelConfigurationSettings implements Parcelable {

    private int channelIndex;
    private double channelThreshold;
    /**
     * The codes in ChannelConfigValues are 0, 1, 2 and 4, so each non-zero code is a single
     * distinct bit. The field name starts with a capital letter, unlike the other fields.
     */
    private int ChannelConfig;
    private int channelModeEnabled;
    private int channelAdvInterval;
    private int channelAdvIntervalResolution;
    private double minValue;
    private double maxValue;
    /**
     * These flags tell whether minValue and maxValue hold real bounds. An unset bound also reads
     * 0.0, so the flag is the only way to tell the two cases apart.
     */
    private boolean isMinValueSet;
    private boolean isMaxValueSet;
    private int invertOperate;
    // Not written to the parcel
    private boolean isThresholdSet;

    /**
     * This always reads false after a parcel round trip, because the Parcel constructor never
     * assigns it and Java defaults a boolean field to false.
     */
    public boolean isThresholdSet() {
        return isThresholdSet;
    }

    public void setThresholdSet(boolean thresholdSet) {
        isThresholdSet = thresholdSet;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The ints, doubles and bytes
     * must line up too: reading a double where an int was written would misread every later field.
     */
    protected ChannelConfigurationSettings(Parcel in) {
        channelIndex = in.readInt();
        channelThreshold = in.readDouble();
        ChannelConfig = in.readInt();
        channelModeEnabled = in.readInt();
        channelAdvInterval = in.readInt();
        channelAdvIntervalResolution = in.readInt();
        minValue = in.readDouble();
        maxValue = in.readDouble();
        // Any non-zero byte counts as true, and writeToParcel only ever writes 1 or 0.
        isMinValueSet = in.readByte() != 0;
        isMaxValueSet = in.readByte() != 0;
        invertOperate = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<ChannelConfigurationSettings> CREATOR = new Creator<ChannelConfigurationSettings>() {
        @Override
        public ChannelConfigurationSettings createFromParcel(Parcel in) {
            return new ChannelConfigurationSettings(in);
        }

        @Override
        public ChannelConfigurationSettings[] newArray(int size) {
            return new ChannelConfigurationSettings[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(channelIndex);
        parcel.writeDouble(channelThreshold);
        parcel.writeInt(ChannelConfig);
        parcel.writeInt(channelModeEnabled);
        parcel.writeInt(channelAdvInterval);
        parcel.writeInt(channelAdvIntervalResolution);
        parcel.writeDouble(minValue);
        parcel.writeDouble(maxValue);
        parcel.writeByte((byte) (isMinValueSet ? 1 : 0));
        parcel.writeByte((byte) (isMaxValueSet ? 1 : 0));
        parcel.writeInt(invertOperate);
    }

    public int getInvertOperate() {
        return invertOperate;
    }

    public void setInvertOperate(int invertOperate) {
        this.invertOperate = invertOperate;
    }

    public boolean isMinValueSet() {
        return isMinValueSet;
    }

    public void setMinValueSet(boolean minValueSet) {
        isMinValueSet = minValueSet;
    }

    public boolean isMaxValueSet() {
        return isMaxValueSet;
    }

    public void setMaxValueSet(boolean maxValueSet) {
        isMaxValueSet = maxValueSet;
    }

    public ChannelConfigurationSettings() {

    }

    public int getChannelAdvIntervalResolution() {
        return channelAdvIntervalResolution;
    }

    public void setChannelAdvIntervalResolution(int channelAdvIntervalResolution) {
        this.channelAdvIntervalResolution = channelAdvIntervalResolution;
    }

    public int getChannelModeEnabled() {
        return channelModeEnabled;
    }

    public void setChannelModeEnabled(int channelModeEnabled) {
        this.channelModeEnabled = channelModeEnabled;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public double getChannelThreshold() {
        return channelThreshold;
    }

    public void setChannelThreshold(double channelThreshold) {
        this.channelThreshold = channelThreshold;
    }

    public int getChannelConfig() {
        return ChannelConfig;
    }

    /**
     * The parameter differs from the field name only by case, so this assignment reaches the field
     * without a this qualifier.
     */
    public void setChannelConfig(int channelConfig) {
        ChannelConfig = channelConfig;
    }

    public int getChannelAdvInterval() {
        return channelAdvInterval;
    }

    public void setChannelAdvInterval(int channelAdvInterval) {
        this.channelAdvInterval = channelAdvInterval;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * CHANNEL_COUNT is an alias of CHANNEL_2, so the indexes start at 1 and the count equals the
     * highest index. A loop from CHANNEL_1 to CHANNEL_COUNT inclusive visits 1 and then 2.
     */
    public interface ChannelIndexes {
        int CHANNEL_1 = 1, CHANNEL_2 = 2, CHANNEL_COUNT = CHANNEL_2;
    }

    /**
     * NONE is 0, and PIR, LDR and AUX are the separate bits 1, 2 and 4.
     */
    public interface ChannelConfigValues {
        int NONE = 0, PIR = 1, LDR = 2, AUX = 4;
    }
}
