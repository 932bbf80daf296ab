/*
 * Keeps the settings for a PIR trigger and flattens them to a Parcel: turn-off time and its unit,
 * off intensity, trigger level, a disable value and a fade-off time, all as ints. The six values
 * are written and read in one fixed order, from pirTurnOffTime to turnOffTimeUnit. The Parcel
 * constructor depends on that order because a Parcel stores bare values with no names.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PIRTriggerSettings implements Parcelable
{
    int pirTurnOffTime=0;
    int pirOffIntensity=0;
    int pirTriggerLevel=0;
    /**
     * pirTriggerDisable and fadeOffTime start at 1 while the other four start at 0, so a new
     * object built with the no-argument constructor is not all zeros.
     */
    int pirTriggerDisable=1;
    int fadeOffTime=1;
    int turnOffTimeUnit=0;

    public static final Creator<PIRTriggerSettings> CREATOR = new Creator<PIRTriggerSettings>()
    {
        @Override
        public PIRTriggerSettings createFromParcel(Parcel parcel) {
            return new PIRTriggerSettings(parcel);
        }

        @Override
        public PIRTriggerSettings[] newArray(int i) {
            return new PIRTriggerSettings[i];
        }
    };


    public PIRTriggerSettings() {

    }

    /**
     * Field initializers run before this body, then every field is overwritten. A restored object
     * therefore keeps the written values, including 0 where a freshly built object would hold 1.
     */
    protected PIRTriggerSettings(Parcel parcel)
    {
        pirTurnOffTime=parcel.readInt();
        pirOffIntensity=parcel.readInt();
        pirTriggerLevel=parcel.readInt();
        pirTriggerDisable=parcel.readInt();
        fadeOffTime=parcel.readInt();
        turnOffTimeUnit=parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(pirTurnOffTime);
        parcel.writeInt(pirOffIntensity);
        parcel.writeInt(pirTriggerLevel);
        parcel.writeInt(pirTriggerDisable);
        parcel.writeInt(fadeOffTime);
        parcel.writeInt(turnOffTimeUnit);
    }

    public int getTurnOffTimeUnit()
    {
        return turnOffTimeUnit;
    }

    public void setTurnOffTimeUnit(int turnOffTimeUnit)
    {
        this.turnOffTimeUnit = turnOffTimeUnit;
    }

    public int getFadeOffTime()
    {
        return fadeOffTime;
    }

    public void setFadeOffTime(int fadeOffTime)
    {
        this.fadeOffTime = fadeOffTime;
    }

    public int getPirTriggerDisable() {
        return pirTriggerDisable;
    }

    public void setPirTriggerDisable(int pirTriggerDisable) {
        this.pirTriggerDisable = pirTriggerDisable;
    }

    public int getPirTurnOffTime() {
        return pirTurnOffTime;
    }

    public void setPirTurnOffTime(int pirTurnOffTime) {
        this.pirTurnOffTime = pirTurnOffTime;
    }

    public int getPirOffIntensity() {
        return pirOffIntensity;
    }

    public void setPirOffIntensity(int pirOffIntensity) {
        this.pirOffIntensity = pirOffIntensity;
    }

    public int getPirTriggerLevel() {
        return pirTriggerLevel;
    }

    public void setPirTriggerLevel(int pirTriggerLevel) {
        this.pirTriggerLevel = pirTriggerLevel;
    }
}
