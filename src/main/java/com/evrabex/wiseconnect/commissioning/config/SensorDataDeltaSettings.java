/*
 * Holds three int deltas, for battery, humidity and temperature levels, and makes them Parcelable.
 * writeToParcel writes battery, humidity, then temperature, and the Parcel constructor reads them
 * back in that order.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorDataDeltaSettings implements Parcelable
{
    /**
     * All three start at 0 when the object is built with the no-argument constructor.
     */
    int batteryLevelDelta=0;
    int humidyLevelDelta=0;
    int tempLevelDelta=0;


    public static final Creator<SensorDataDeltaSettings> CREATOR = new Creator<SensorDataDeltaSettings>() {
        @Override
        public SensorDataDeltaSettings createFromParcel(Parcel parcel) {
            return new SensorDataDeltaSettings(parcel);
        }

        @Override
        public SensorDataDeltaSettings[] newArray(int i) {
            return new SensorDataDeltaSettings[i];
        }
    };

    public SensorDataDeltaSettings() {

    }

    protected SensorDataDeltaSettings(Parcel parcel)
    {
        batteryLevelDelta=parcel.readInt();
        humidyLevelDelta=parcel.readInt();
        tempLevelDelta=parcel.readInt();
    }

    public int getBatteryLevelDelta() {
        return batteryLevelDelta;
    }

    public void setBatteryLevelDelta(int batteryLevelDelta) {
        this.batteryLevelDelta = batteryLevelDelta;
    }

    public int getHumidyLevelDelta() {
        return humidyLevelDelta;
    }

    public void setHumidyLevelDelta(int humidyLevelDelta) {
        this.humidyLevelDelta = humidyLevelDelta;
    }

    public int getTempLevelDelta() {
        return tempLevelDelta;
    }

    public void setTempLevelDelta(int tempLevelDelta) {
        this.tempLevelDelta = tempLevelDelta;
    }

    /**
     * Declared after the getters but still paired with the Parcel constructor. The three writeInt
     * calls must keep the order battery, humidity, temperature for values to land in the right
     * fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(batteryLevelDelta);
        parcel.writeInt(humidyLevelDelta);
        parcel.writeInt(tempLevelDelta);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
