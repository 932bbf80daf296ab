/*
 * Holds a master flag and two calibration ints, amplitude and power offset, and makes them
 * Parcelable. The flag is sent first as a single byte and the two ints follow, an order that
 * writeToParcel and the Parcel constructor share.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PMDSettings implements Parcelable
{
    /**
     * All three fields start at Java defaults, false and 0, when the object is built with the
     * no-argument constructor.
     */
    boolean isMasterPMD;
    int amplitudeCalib;
    int powerOffsetCalib;

    public boolean isMasterPMD()
    {
        return isMasterPMD;
    }

    public void setMasterPMD(boolean masterPMD)
    {
        isMasterPMD = masterPMD;
    }

    public int getAmplitudeCalib()
    {
        return amplitudeCalib;
    }

    public void setAmplitudeCalib(int amplitudeCalib)
    {
        this.amplitudeCalib = amplitudeCalib;
    }

    public int getPowerOffsetCalib()
    {
        return powerOffsetCalib;
    }

    public void setPowerOffsetCalib(int powerOffsetCalib)
    {
        this.powerOffsetCalib = powerOffsetCalib;
    }

    public static final Creator<PMDSettings> CREATOR = new Creator<PMDSettings>() {
        @Override
        public PMDSettings createFromParcel(Parcel parcel) {
            return new PMDSettings(parcel);
        }

        @Override
        public PMDSettings[] newArray(int i) {
            return new PMDSettings[i];
        }
    };

    public PMDSettings() {

    }

    protected PMDSettings(Parcel parcel)
    {
        // Reads back true for any non-zero byte; writeToParcel only ever writes 1 or 0.
        isMasterPMD=parcel.readByte() != 0;
        amplitudeCalib=parcel.readInt();
        powerOffsetCalib=parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeByte((byte) (isMasterPMD ? 1 : 0));
        parcel.writeInt(amplitudeCalib);
        parcel.writeInt(powerOffsetCalib);
    }
}
