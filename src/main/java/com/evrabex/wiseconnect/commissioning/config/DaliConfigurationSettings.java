/*
 * Holds two DALI light levels, one for power-on and one for system failure, as ints that default
 * to 0, and makes them Parcelable. writeToParcel writes powerOnLevel and then systemFailureLevel,
 * and the Parcel constructor reads them back in the same order.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class DaliConfigurationSettings implements Parcelable {

    public DaliConfigurationSettings() {

    }

    public int getPowerOnLevel() {
        return powerOnLevel;
    }

    public void setPowerOnLevel(int powerOnLevel) {
        this.powerOnLevel = powerOnLevel;
    }

    int powerOnLevel;

    public int getSystemFailureLevel() {
        return systemFailureLevel;
    }

    public void setSystemFailureLevel(int systemFailureLevel) {
        this.systemFailureLevel = systemFailureLevel;
    }

    int systemFailureLevel;

    /**
     * This order must match writeToParcel. Swapping the two reads would exchange the levels
     * without any error.
     */
    protected DaliConfigurationSettings(Parcel in) {
        powerOnLevel = in.readInt();
        systemFailureLevel = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<DaliConfigurationSettings> CREATOR = new Creator<DaliConfigurationSettings>() {
        @Override
        public DaliConfigurationSettings createFromParcel(Parcel in) {
            return new DaliConfigurationSettings(in);
        }

        @Override
        public DaliConfigurationSettings[] newArray(int size) {
            return new DaliConfigurationSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(powerOnLevel);
        parcel.writeInt(systemFailureLevel);
    }


}
