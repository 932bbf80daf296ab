/*
 * Holds a maximum and a minimum colour temperature value, each with a step value, and makes them
 * Parcelable. The four ints default to 0. writeToParcel and the Parcel constructor both use the
 * order maxValue, maxStepValue, minValue, minStepValue. Nothing here checks that minValue is below
 * maxValue.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ColourTemperatureSettings implements Parcelable {

    int maxValue;
    int maxStepValue;
    int minValue;
    int minStepValue;

    public ColourTemperatureSettings() {

    }


    /**
     * The read order must match writeToParcel. Because all four fields are ints, swapping two
     * reads would exchange their values silently.
     */
    protected ColourTemperatureSettings(Parcel in) {
        maxValue = in.readInt();
        maxStepValue = in.readInt();
        minValue = in.readInt();
        minStepValue = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<ColourTemperatureSettings> CREATOR = new Creator<ColourTemperatureSettings>() {
        @Override
        public ColourTemperatureSettings createFromParcel(Parcel in) {
            return new ColourTemperatureSettings(in);
        }

        @Override
        public ColourTemperatureSettings[] newArray(int size) {
            return new ColourTemperatureSettings[size];
        }
    };

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMaxStepValue() {
        return maxStepValue;
    }

    public void setMaxStepValue(int maxStepValue) {
        this.maxStepValue = maxStepValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMinStepValue() {
        return minStepValue;
    }

    public void setMinStepValue(int minStepValue) {
        this.minStepValue = minStepValue;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxValue);
        dest.writeInt(maxStepValue);
        dest.writeInt(minValue);
        dest.writeInt(minStepValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
