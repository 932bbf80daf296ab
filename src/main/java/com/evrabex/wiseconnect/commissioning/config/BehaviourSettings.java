/*
 * Holds a device's channel, mixing, relay and DALI behaviour as plain integer codes and makes them
 * Parcelable for passing between Android components. Every field defaults to 0 except index, which
 * starts at 1. The Parcel constructor and writeToParcel handle all eleven int fields in the same
 * order, and the two must stay in step. The nested interfaces supply named constants, but nothing
 * in this class checks that a stored value matches one of them.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BehaviourSettings implements Parcelable {
    int independentChannels = 0;
    int numberOfChannels = 0;
    int mixing = 0;
    int mixingRelay = 0;
    int mixingWithoutRelay = 0;
    int mixingDriver = 0;
    int relayPresent = 0;
    int relayLinkToIntensity = 0;
    int overrideZeroIntensityForOn = 0;
    /**
     * This is the only field that does not default to 0, so a new instance built with the
     * no-argument constructor reports index 1.
     */
    int index = 1;
    int daliConfiguration = 0;

    public BehaviourSettings() {

    }

    /**
     * Reads the eleven ints in exactly the order writeToParcel writes them. Because every field is
     * an int, a mismatch does not fail. It silently moves values between fields; for example,
     * swapping the first two reads would put numberOfChannels into independentChannels.
     */
    protected BehaviourSettings(Parcel in) {
        independentChannels = in.readInt();
        numberOfChannels = in.readInt();
        mixing = in.readInt();
        mixingRelay = in.readInt();
        mixingWithoutRelay = in.readInt();
        mixingDriver = in.readInt();
        relayPresent = in.readInt();
        relayLinkToIntensity = in.readInt();
        overrideZeroIntensityForOn = in.readInt();
        index = in.readInt();
        daliConfiguration = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<BehaviourSettings> CREATOR = new Creator<BehaviourSettings>() {
        @Override
        public BehaviourSettings createFromParcel(Parcel in) {
            return new BehaviourSettings(in);
        }

        @Override
        public BehaviourSettings[] newArray(int size) {
            return new BehaviourSettings[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(independentChannels);
        parcel.writeInt(numberOfChannels);
        parcel.writeInt(mixing);
        parcel.writeInt(mixingRelay);
        parcel.writeInt(mixingWithoutRelay);
        parcel.writeInt(mixingDriver);
        parcel.writeInt(relayPresent);
        parcel.writeInt(relayLinkToIntensity);
        parcel.writeInt(overrideZeroIntensityForOn);
        parcel.writeInt(index);
        parcel.writeInt(daliConfiguration);
    }

    public int getDaliConfiguration() {
        return daliConfiguration;
    }

    public void setDaliConfiguration(int daliConfiguration) {
        this.daliConfiguration = daliConfiguration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndependentChannels() {
        return independentChannels;
    }

    public void setIndependentChannels(int independentChannels) {
        this.independentChannels = independentChannels;
    }

    public int getNumberOfChannels() {
        return numberOfChannels;
    }

    public void setNumberOfChannels(int numberOfChannels) {
        this.numberOfChannels = numberOfChannels;
    }

    public int getMixingRelay() {
        return mixingRelay;
    }

    public void setMixingRelay(int mixingRelay) {
        this.mixingRelay = mixingRelay;
    }

    public int getMixingWithoutRelay() {
        return mixingWithoutRelay;
    }

    public void setMixingWithoutRelay(int mixingWithoutRelay) {
        this.mixingWithoutRelay = mixingWithoutRelay;
    }

    public int getMixingDriver() {
        return mixingDriver;
    }

    public void setMixingDriver(int mixingDriver) {
        this.mixingDriver = mixingDriver;
    }

    public int getMixing() {
        return mixing;
    }

    public void setMixing(int mixing) {
        this.mixing = mixing;
    }

    public int getRelayPresent() {
        return relayPresent;
    }

    public void setRelayPresent(int relayPresent) {
        this.relayPresent = relayPresent;
    }

    public int getRelayLinkToIntensity() {
        return relayLinkToIntensity;
    }

    public void setRelayLinkToIntensity(int relayLinkToIntensity) {
        this.relayLinkToIntensity = relayLinkToIntensity;
    }

    public int getOverrideZeroIntensityForOn() {
        return overrideZeroIntensityForOn;
    }

    public void setOverrideZeroIntensityForOn(int overrideZeroIntensityForOn) {
        this.overrideZeroIntensityForOn = overrideZeroIntensityForOn;
    }

    /**
     * These are channel-count codes from 0 to 2. No setter in this class validates its argument
     * against them.
     */
    public interface ChannelNumber {
        int RELAY = 0;
        int SINGLE_CHANNEL = 1;
        int DUAL_CHANNEL = 2;
    }

    /**
     * These are mixing codes from 0 to 4. RELAY is 3 here but 0 in ChannelNumber, so a relay code
     * only has meaning together with the interface it was taken from.
     */
    public interface MixingTypes {
        int DUAL_CLASSIC = 0;
        int DUAL_NATIVE = 1;
        int SINGLE = 2;
        int RELAY = 3;
        int DUAL_INDEPENDANT = 4;
    }
}
