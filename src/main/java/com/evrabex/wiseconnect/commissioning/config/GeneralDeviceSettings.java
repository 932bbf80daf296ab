/*
 * Groups general device options and flattens them to a Parcel: relay packet count, feedback,
 * scan-reset mode and time, election mode, periodic status and a periodic time interval. The write
 * and read methods share one fixed layout of five ints, one double, then relayPackets last, and it
 * must match on both sides. Field defaults apply only when the no-argument constructor is used.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class GeneralDeviceSettings implements Parcelable
{
    /**
     * Starts at 2 for objects built with the no-argument constructor. The Parcel constructor
     * overwrites it with the stored value, so the default does not replace what a restored copy
     * carried.
     */
    private int relayPackets=2;
    private int feedbackEnable;
    private int scanResetConfig;
    private int scanResetConfigTime;
    private int electionMode;
    private int periodicStatus;
    private double periodicTimeInterval;
    /**
     * Flag values 1 and 2, both distinct from 0, which is what an int field holds before any
     * setter runs.
     */
    public static final int DISABLE_SETTINGS=1;
    public static final int ENABLE_SETTINGS=2;


    public static final Creator<GeneralDeviceSettings> CREATOR=new Creator<GeneralDeviceSettings>()
    {
        @Override
        public GeneralDeviceSettings createFromParcel(Parcel parcel) {
            return new GeneralDeviceSettings(parcel);
        }

        @Override
        public GeneralDeviceSettings[] newArray(int i) {
            return new GeneralDeviceSettings[i];
        }
    };

    protected GeneralDeviceSettings(Parcel parcel)
    {
        feedbackEnable=parcel.readInt();
        scanResetConfig=parcel.readInt();
        scanResetConfigTime=parcel.readInt();
        electionMode=parcel.readInt();
        periodicStatus=parcel.readInt();
        // periodicTimeInterval is the only double in the layout and sits between periodicStatus
        // and relayPackets. Reading it as an int, or moving it on one side only, would shift every
        // later value.
        periodicTimeInterval=parcel.readDouble();
        relayPackets =parcel.readInt();
    }

    public GeneralDeviceSettings() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(feedbackEnable);
        parcel.writeInt(scanResetConfig);
        parcel.writeInt(scanResetConfigTime);
        parcel.writeInt(electionMode);
        parcel.writeInt(periodicStatus);
        parcel.writeDouble(periodicTimeInterval);
        parcel.writeInt(relayPackets);
    }



    public int getRelayPackets() {
        return relayPackets;
    }

    public void setRelayPackets(int relayPackets) {
        this.relayPackets = relayPackets;
    }

    public int getFeedbackEnable() {
        return feedbackEnable;
    }

    public void setFeedbackEnable(int feedbackEnable) {
        this.feedbackEnable = feedbackEnable;
    }

    public int getElectionMode() {
        return electionMode;
    }

    public void setElectionMode(int electionMode) {
        this.electionMode = electionMode;
    }

    public double getPeriodicTimeInterval() {
        return periodicTimeInterval;
    }

    public void setPeriodicTimeInterval(double periodicTimeInterval) {
        this.periodicTimeInterval = periodicTimeInterval;
    }

    public int getScanResetConfig() {
        return scanResetConfig;
    }

    public void setScanResetConfig(int scanResetConfig) {
        this.scanResetConfig = scanResetConfig;
    }

    public int getScanResetConfigTime() {
        return scanResetConfigTime;
    }

    public void setScanResetConfigTime(int scanResetConfigTime) {
        this.scanResetConfigTime = scanResetConfigTime;
    }

    public int getPeriodicStatus() {
        return periodicStatus;
    }

    public void setPeriodicStatus(int periodicStatus) {
        this.periodicStatus = periodicStatus;
    }

    /**
     * Constants declared in an interface are implicitly public static final. electionMode starts
     * at 0, which is none of these three modes.
     */
    public interface ElectionProfileModes
    {
        int HOME = 0x01; //1
        int ENTERPRISE = 0x02;
        int TRACKING = 0x03;
    }

}
