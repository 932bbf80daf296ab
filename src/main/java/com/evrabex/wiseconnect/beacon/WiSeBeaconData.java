package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;

/**
 * Beacon configuration data. Capability and packet length start at 26 and have no setter, so only
 * a parcel can change them. Calibrated RSSI starts at -45.
 */
public class WiSeBeaconData implements Parcelable {

    private int capability = 26;
    private int interval;
    private int packetLength = 26;
    private int txPowerLevel;
    private int calibratedRssi = -45;
    private byte[] uuid;
    private byte[] major;
    private byte[] minor;
    private byte[] prefix;

    public WiSeBeaconData() {
    }

    /**
     * Stores the values as given; the range and length checks of the setters are not applied here.
     */
    public WiSeBeaconData(int txPowerLevel, int interval, byte[] uuid, byte[] major, byte[] minor) {
        this.txPowerLevel = txPowerLevel;
        this.interval = interval;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    /**
     * Reads in the exact order writeToParcel writes. createByteArray sizes each array from the
     * parcel, so null and any length round-trip.
     */
    protected WiSeBeaconData(Parcel in) {
        txPowerLevel = in.readInt();
        interval = in.readInt();
        capability = in.readInt();
        packetLength = in.readInt();
        uuid = in.createByteArray();
        major = in.createByteArray();
        minor = in.createByteArray();
        prefix = in.createByteArray();
        calibratedRssi = in.readInt();
        // TAG travels in the parcel too. This assignment replaces the field's default because
        // field initializers run before the constructor body.
        TAG = in.readString();
    }

    public static final Creator<WiSeBeaconData> CREATOR = new Creator<WiSeBeaconData>() {
        @Override
        public WiSeBeaconData createFromParcel(Parcel in) {
            return new WiSeBeaconData(in);
        }

        @Override
        public WiSeBeaconData[] newArray(int size) {
            return new WiSeBeaconData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(txPowerLevel);
        dest.writeInt(interval);
        dest.writeInt(capability);
        dest.writeInt(packetLength);
        dest.writeByteArray(uuid);
        dest.writeByteArray(major);
        dest.writeByteArray(minor);
        dest.writeByteArray(prefix);
        dest.writeInt(calibratedRssi);
        dest.writeString(TAG);
    }

    private String TAG = "WiSe SDK : BeaconData";

    public int getCalibratedRssi() {
        return calibratedRssi;
    }

    public void setCalibratedRssi(int calibratedRssi) {
        this.calibratedRssi = calibratedRssi;
    }

    public byte[] getPrefix() {
        return prefix;
    }

    public void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * @param interval value should be within 1 and 600.
     * @return returns 0 if the interval passes validation else returns the validation status code
     */
    public int setInterval(int interval) {
        // Accepts 1 to 600 inclusive. Out of range returns 201 and keeps the previous interval.
        if (interval <= 600 && interval >= 1) {
            this.interval = interval;
            return 0;
        } else {
            Logger.e(TAG, "Invalid interval value, the value should be an integer in between 1 and 600.");
            return ErrorHandler.INVALID_INTERVAL_FOR_BEACON_CONFIGURATION;
        }
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    /**
     * @param txPowerLevel value should be within 1 and 600.
     * @return returns 0 if the txPowerLevel passes validation else returns the validation status code
     */
    public int setTxPowerLevel(int txPowerLevel) {
        // Same 1 to 600 inclusive bound as setInterval. Out of range returns 202 and keeps the
        // previous value.
        if (txPowerLevel <= 600 && txPowerLevel >= 1) {
            this.txPowerLevel = txPowerLevel;
            return 0;
        } else {
            Logger.e(TAG, "Invalid transaction power value, the value should be an integer in between 1 and 7.");
            return ErrorHandler.INVALID_TX_POWER_LEVEL_FOR_BEACON_CONFIGURATION;
        }
    }

    public int getCapability() {
        return capability;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public byte[] getUuid() {
        return uuid;
    }

    /**
     * @param uuid length of uuid value should be of 16 bytes .
     * @return returns 0 if the uuid passes validation
     * @throws WiSeIllegalArgumentException Thrown when the uuid is invalid
     */
    public int setUUID(byte[] uuid) throws WiSeIllegalArgumentException {
        // Invalid input throws rather than returning a code, so the return value is always 0.
        if (uuid == null || uuid.length != 16)
            throw new WiSeIllegalArgumentException("Invalid UUID power value,it should be 16 byte [].");


        this.uuid = uuid;
        return 0;

    }

    public byte[] getMajor() {
        return major;
    }


    /**
     * @param major length of major value should be of 2 bytes .
     * @return returns 0 if the major passes validation
     * @throws WiSeIllegalArgumentException Thrown when the major is invalid
     */
    public int setMajor(byte[] major) throws WiSeIllegalArgumentException {
        // Needs exactly 2 bytes. Null or any other length throws and keeps the old value.
        if (major == null || major.length != 2)
            throw new WiSeIllegalArgumentException("Invalid major ID ,it should be 2 byte [].");

        this.major = major;
        return 0;
    }

    public byte[] getMinor() {
        return minor;
    }

    /**
     * @param minor length of minor value should be of 2 bytes .
     * @return returns 0 if the minor passes validation
     * @throws WiSeIllegalArgumentException Thrown when the minor is invalid
     */
    public int setMinor(byte[] minor) throws WiSeIllegalArgumentException {
        // Same 2-byte rule as setMajor.
        if (minor == null || minor.length != 2)
            throw new WiSeIllegalArgumentException("Invalid minor ID ,it should be 2 byte [].");

        this.minor = minor;
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
