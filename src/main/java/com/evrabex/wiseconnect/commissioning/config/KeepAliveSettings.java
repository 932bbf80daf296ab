/*
 * Holds a keep-alive frequency and a timeout threshold and makes the pair Parcelable.
 * writeToParcel writes the frequency, then the threshold, and the Parcel constructor reads them
 * back in that same order.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class KeepAliveSettings implements Parcelable
{
    /**
     * Both fields start at -1 rather than 0. Because they are written and read as plain ints, a -1
     * that was never changed comes back as -1 after a Parcel round trip.
     */
    int keepAliveFreq=-1;
    int keepAliveTimeoutThreshold=-1;

    public static final Creator<KeepAliveSettings> CREATOR = new Creator<KeepAliveSettings>() {
        @Override
        public KeepAliveSettings createFromParcel(Parcel parcel) {
            return new KeepAliveSettings(parcel);
        }

        @Override
        public KeepAliveSettings[] newArray(int i) {
            return new KeepAliveSettings[i];
        }
    };
    public int getKeepAliveFreq()
    {
        return keepAliveFreq;
    }

    public void setKeepAliveFreq(int keepAliveFreq)
    {
        this.keepAliveFreq = keepAliveFreq;
    }

    public int getKeepAliveTimeoutThreshold()
    {
        return keepAliveTimeoutThreshold;
    }

    public void setKeepAliveTimeoutThreshold(int keepAliveTimeoutThreshold)
    {
        this.keepAliveTimeoutThreshold = keepAliveTimeoutThreshold;
    }


    public KeepAliveSettings() {

    }

    protected KeepAliveSettings(Parcel parcel)
    {
        keepAliveFreq=parcel.readInt();
        keepAliveTimeoutThreshold=parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(keepAliveFreq);
        parcel.writeInt(keepAliveTimeoutThreshold);
    }
}
