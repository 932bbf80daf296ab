/*
 * Stores lighting parameters (fade time, maximum and minimum intensity, fade rate and dim curve)
 * and makes them Parcelable. writeToParcel and the Parcel constructor walk the five ints in the
 * same order, fade time first and dim curve last, so any new field must be added at the same
 * position on both sides. No setter compares minIntensity with maxIntensity, so any pair of
 * values, including a minimum above the maximum, is stored as given.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class LightConfigurationSettings implements Parcelable
{
    /**
     * Three fields start at -1 and two at 0. These defaults apply only to the no-argument
     * constructor, since the Parcel constructor assigns every field.
     */
    int fadeTime=-1;
    int maxIntensity=-1;
    int minIntensity=-1;
    int fadeRate=0;
    int dimCurve=0;

    public static final Creator<LightConfigurationSettings> CREATOR = new Creator<LightConfigurationSettings>()
    {
        @Override
        public LightConfigurationSettings createFromParcel(Parcel parcel) {
            return new LightConfigurationSettings(parcel);
        }

        @Override
        public LightConfigurationSettings[] newArray(int i) {
            return new LightConfigurationSettings[i];
        }
    };


    public LightConfigurationSettings() {

    }

    protected LightConfigurationSettings(Parcel parcel)
    {
        fadeTime=parcel.readInt();
        maxIntensity=parcel.readInt();
        minIntensity=parcel.readInt();
        fadeRate=parcel.readInt();
        dimCurve=parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(fadeTime);
        parcel.writeInt(maxIntensity);
        parcel.writeInt(minIntensity);
        parcel.writeInt(fadeRate);
        parcel.writeInt(dimCurve);
    }

    public int getFadeTime() {
        return fadeTime;
    }

    public void setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
    }


    public int getFadeRate()
    {
        return fadeRate;
    }

    public void setFadeRate(int fadeRate)
    {
        this.fadeRate = fadeRate;
    }

    public int getDimCurve()
    {
        return dimCurve;
    }

    public void setDimCurve(int dimCurve)
    {
        this.dimCurve = dimCurve;
    }

    public int getMaxIntensity()
    {
        return maxIntensity;
    }

    public void setMaxIntensity(int maxIntensity)
    {
        this.maxIntensity = maxIntensity;
    }

    public int getMinIntensity()
    {
        return minIntensity;
    }

    public void setMinIntensity(int minIntensity)
    {
        this.minIntensity = minIntensity;
    }
}
