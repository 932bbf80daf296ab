/*
 * Holds one parsed beacon: its UUID, major, minor, model id, status byte, encrypted and decrypted
 * payloads, Base64 server payload, optional scan result and type. Instances come from
 * Builder.build(), which checks the UUID and the major and minor ranges, or from a Parcel through
 * CREATOR. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Equality and hashing use only uuid, major and minor. No setters exist, but the byte arrays are
 * stored and returned by reference.
 */
package com.evrabex.imsafe.utilis.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.imsafe.utilis.beacon.exceptions.IllegalMajorException;
import com.evrabex.imsafe.utilis.beacon.exceptions.IllegalMinorException;
import com.evrabex.imsafe.utilis.beacon.exceptions.IllegalUUIDException;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.utility.Logger;

import java.security.InvalidParameterException;
import java.util.Objects;
import java.util.UUID;

public class WiSeIAmSafeBeacon implements BeaconInterface, Parcelable {
    /**
     * print() takes its own TAG parameter, which hides this field inside that method.
     */
    final String TAG = Beacon.class.getSimpleName();

    /**
     * The two bounds are the range a two-byte field can hold, 0 to 65535. build() rejects a major
     * or minor outside it.
     */
    private final static int MAJOR_MINOR_MIN_VALUE = 0x0000;
    private final static int MAJOR_MINOR_MAX_VALUE = 0xffff;

    /**
     * BeaconUtils sets TYPE_I_AM_SAFE for records parsed from the fixed 30-byte layout and TYPE_HK
     * for Hong Kong records. A builder that never sets a type leaves it at 0.
     */
    public static final int TYPE_I_AM_SAFE = 1;
    public static final int TYPE_HK = 2;

    private UUID uuid;
    private byte beaconStatusByte;
    private WiSeScanResult scanResult;
    private int major;
    private int minor;
    private int modelId;
    private String payloadToServer;
    private byte encryptedBeaconData[];
    private byte decryptedBeaconData[];
    private int beaconType;

    /**
     * This constructor skips the checks in build(), so uuid stays null and the numbers stay 0.
     */
    public WiSeIAmSafeBeacon() {

    }

    /**
     * The reads follow the write order in writeToParcel. If either side changes alone, later
     * fields get read from the wrong bytes.
     */
    protected WiSeIAmSafeBeacon(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        modelId = in.readInt();
        beaconType = in.readInt();
        payloadToServer = in.readString();
        encryptedBeaconData = in.createByteArray();
        decryptedBeaconData = in.createByteArray();
        scanResult = in.readParcelable(WiSeScanResult.class.getClassLoader());
        beaconStatusByte = in.readByte();
        uuid = (UUID) in.readSerializable();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WiSeIAmSafeBeacon> CREATOR = new Creator<WiSeIAmSafeBeacon>() {
        @Override
        public WiSeIAmSafeBeacon createFromParcel(Parcel in) {
            return new WiSeIAmSafeBeacon(in);
        }

        @Override
        public WiSeIAmSafeBeacon[] newArray(int size) {
            return new WiSeIAmSafeBeacon[size];
        }
    };

    /**
     * Constructor
     */
    private WiSeIAmSafeBeacon(Builder builder) {
        // The arrays are shared with the builder, not copied.
        this.uuid = builder.uuid;
        this.major = builder.major;
        this.minor = builder.minor;
        this.modelId = builder.modelId;
        this.payloadToServer = builder.payloadToServer;
        this.encryptedBeaconData = builder.encryptedBeaconData;
        this.decryptedBeaconData = builder.decryptedBeaconData;
        this.scanResult = builder.scanResult;
        this.beaconType = builder.beaconType;
        this.beaconStatusByte = builder.beaconStatusByte;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(modelId);
        dest.writeInt(beaconType);
        dest.writeString(payloadToServer);
        dest.writeByteArray(encryptedBeaconData);
        dest.writeByteArray(decryptedBeaconData);
        dest.writeParcelable(scanResult, flags);
        dest.writeByte(beaconStatusByte);
        dest.writeSerializable(uuid);
    }

    @Override
    public UUID getUUID() {
        return uuid;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    public int getMinor() {
        return minor;
    }

    @Override
    public int modelId() {
        return modelId;
    }

    @Override
    public String getServerPayload() {
        return payloadToServer;
    }

    public int getBeaconType() {
        return beaconType;
    }

    @Override
    public byte[] encryptedBeaconData() {
        return encryptedBeaconData;
    }

    @Override
    public byte[] decryptedBeaconData() {
        return decryptedBeaconData;
    }

    @Override
    public WiSeScanResult getScanResult() {
        return scanResult;
    }

    public byte getBeaconStatusByte() {
        return beaconStatusByte;
    }

    /**
     * Payload, model id, status byte and type are ignored, so two sightings of the same uuid,
     * major and minor are equal. The getClass check means a Beacon never equals an instance of
     * this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WiSeIAmSafeBeacon beacon = (WiSeIAmSafeBeacon) o;
        if (!Objects.equals(uuid, beacon.uuid)) return false;
        if (major != beacon.major) return false;
        return minor == beacon.minor;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal beacons share a hash.
        return Objects.hash(uuid, major, minor);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each array is written as two hex digits per byte, so {0x0A, (byte) 0xFF} becomes "0AFF". A
     * null array prints as " NULL". The decrypted payload is logged at verbose level only.
     */
    public void print(String TAG, String prefix) {
        Logger.i(TAG, prefix + " : print() : uuid=" + uuid + " major : " + major + " minor : " + minor);
        Logger.d(TAG, prefix + " : print() : payloadToServer=" + payloadToServer);
        String encryptedHex = " NULL";
        if (encryptedBeaconData != null) {
            encryptedHex = "";

            for (byte b : encryptedBeaconData) {
                encryptedHex += String.format("%02X", b & 0xff);
            }
        }
        Logger.i(TAG, prefix + " : print() : encryptedBeaconData=" + encryptedHex);
        String decryptedHex = " NULL";
        if (decryptedBeaconData != null) {
            decryptedHex = "";

            for (byte b : decryptedBeaconData) {
                decryptedHex += String.format("%02X", b & 0xff);
            }
        }
        Logger.v(TAG, prefix + " : print() : decryptedBeaconData=" + decryptedHex);
    }

    /**
     * The setters return the builder so calls can be chained. The private constructor means
     * callers get a builder through newBuilder().
     */
    public static final class Builder {
        private UUID uuid;
        private int major;
        private int minor;
        private int modelId;
        private String payloadToServer;
        private byte encryptedBeaconData[];
        private byte decryptedBeaconData[];
        private WiSeScanResult scanResult;
        private int beaconType;
        private byte beaconStatusByte;

        public Builder setPayloadToServer(String payloadToServer) {
            this.payloadToServer = payloadToServer;
            return this;
        }

        public Builder setModelId(int modelId) {
            this.modelId = modelId;
            return this;
        }

        private Builder() {
        }

        public Builder setUUID(UUID val) {
            uuid = val;
            return this;
        }

        /**
         * UUID.fromString throws IllegalArgumentException for a malformed string, and the builder
         * is left unchanged.
         */
        public Builder setUUID(String val) throws
                IllegalArgumentException {
            uuid = UUID.fromString(val);
            return this;
        }

        public Builder setBeaconStatusByte(byte val) {
            beaconStatusByte = val;
            return this;
        }

        public Builder setMajor(int val) {
            major = val;
            return this;
        }

        public Builder setMinor(int val) {
            minor = val;
            return this;
        }

        public Builder setDecryptedBeaconData(byte val[]) {
            decryptedBeaconData = val;
            return this;
        }

        public Builder setEncryptedBeaconData(byte val[]) {
            encryptedBeaconData = val;
            return this;
        }

        public Builder setScanResult(WiSeScanResult scanResult) {
            this.scanResult = scanResult;
            return this;
        }

        public Builder setBeaconType(int beaconType) {
            this.beaconType = beaconType;
            return this;
        }

        /**
         * The checks run in order: uuid, then major, then minor. An unset major or minor is 0 and
         * passes. A major of 70000 throws IllegalMajorException.
         */
        public WiSeIAmSafeBeacon build() throws InvalidParameterException {
            if (uuid == null) {
                throw new IllegalUUIDException();
            }
            if (major < MAJOR_MINOR_MIN_VALUE || major > MAJOR_MINOR_MAX_VALUE) {
                throw new IllegalMajorException();
            }
            if (minor < MAJOR_MINOR_MIN_VALUE || minor > MAJOR_MINOR_MAX_VALUE) {
                throw new IllegalMinorException();
            }
            return new WiSeIAmSafeBeacon(this);
        }
    }
}
