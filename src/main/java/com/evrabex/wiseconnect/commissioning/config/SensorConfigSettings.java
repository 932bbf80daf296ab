/*
 * Carries light-sensor values (minimum, maximum and current light intensity), a sensor hub config
 * mode and a flag for reading light intensity, and makes them Parcelable. writeToParcel sends the
 * four ints first and the flag last as one byte. The Parcel constructor reads them in the same
 * order and types, so both must change together.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorConfigSettings implements Parcelable
{
    /**
     * All fields start at Java defaults, 0 and false, with the no-argument constructor. Nothing
     * keeps currentLightIntensity between minLightIntensity and maxLightIntensity.
     */
    int minLightIntensity;
    int maxLightIntensity;
    int currentLightIntensity;
    int sensorHubConfigMode;
    boolean readLightIntensity;

    public static final Creator<SensorConfigSettings> CREATOR = new Creator<SensorConfigSettings>() {
        @Override
        public SensorConfigSettings createFromParcel(Parcel parcel) {
            return new SensorConfigSettings(parcel);
        }

        @Override
        public SensorConfigSettings[] newArray(int i) {
            return new SensorConfigSettings[i];
        }
    };

    protected SensorConfigSettings(Parcel parcel)
    {
        minLightIntensity=parcel.readInt();
        maxLightIntensity=parcel.readInt();
        currentLightIntensity=parcel.readInt();
        sensorHubConfigMode=parcel.readInt();
        // The flag comes last here and in writeToParcel. Reading it at any other position would
        // pair it with the wrong stored value.
        readLightIntensity=parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(minLightIntensity);
        parcel.writeInt(maxLightIntensity);
        parcel.writeInt(currentLightIntensity);
        parcel.writeInt(sensorHubConfigMode);
        parcel.writeByte((byte) (readLightIntensity ? 1 : 0));
    }

    public boolean isReadLightIntensity() {
        return readLightIntensity;
    }

    public void setReadLightIntensity(boolean readLightIntensity) {
        this.readLightIntensity = readLightIntensity;
    }

    public SensorConfigSettings() {

    }


    public int getSensorHubConfigMode() {
        return sensorHubConfigMode;
    }

    public void setSensorHubConfigMode(int sensorHubConfigMode) {
        this.sensorHubConfigMode = sensorHubConfigMode;
    }

    public int getMinLightIntensity() {        return minLightIntensity;    }

    public void setMinLightIntensity(int minLightIntensity) {
        this.minLightIntensity = minLightIntensity;
    }

    public int getMaxLightIntensity() {
        return maxLightIntensity;
    }

    public void setMaxLightIntensity(int maxLightIntensity) {
        this.maxLightIntensity = maxLightIntensity;
    }

    public int getCurrentLightIntensity() {
        return currentLightIntensity;
    }

    public void setCurrentLightIntensity(int currentLightIntensity) {
        this.currentLightIntensity = currentLightIntensity;
    }

}
