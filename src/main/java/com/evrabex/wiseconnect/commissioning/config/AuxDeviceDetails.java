/*
 * Holds five version strings reported for an auxiliary device and makes them Parcelable, so they
 * can be passed between Android components. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so CREATOR can rebuild an object with
 * the same values. The no-argument constructor leaves every field null until a setter is called.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AuxDeviceDetails implements Parcelable {

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding or moving a field
     * in only one of the two places would shift every later version into the wrong field without
     * raising any error.
     */
    protected AuxDeviceDetails(Parcel in) {
        softwareVersion = in.readString();
        firmwareVersion = in.readString();
        hardwareVersion = in.readString();
        bootLoaderVersion = in.readString();
        configFileVersion = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<AuxDeviceDetails> CREATOR = new Creator<AuxDeviceDetails>() {
        @Override
        public AuxDeviceDetails createFromParcel(Parcel in) {
            return new AuxDeviceDetails(in);
        }

        @Override
        public AuxDeviceDetails[] newArray(int size) {
            return new AuxDeviceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(softwareVersion);
        parcel.writeString(firmwareVersion);
        parcel.writeString(hardwareVersion);
        parcel.writeString(bootLoaderVersion);
        parcel.writeString(configFileVersion);
    }

    String softwareVersion;
    String firmwareVersion;
    String hardwareVersion;
    String bootLoaderVersion;
    String configFileVersion;

    public String getConfigFileVersion() {
        return configFileVersion;
    }

    public void setConfigFileVersion(String configFileVersion) {
        this.configFileVersion = configFileVersion;
    }

    public String getBootLoaderVersion() {
        return bootLoaderVersion;
    }

    public void setBootLoaderVersion(String bootLoaderVersion) {
        this.bootLoaderVersion = bootLoaderVersion;
    }

    public AuxDeviceDetails() {

    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

}
