/*
 * Holds one beacon's identity (UUID, major, minor) together with its model id, beacon type, status
 * byte, server payload, encrypted and decrypted data and the scan result it came from. New
 * instances normally come from newBuilder(), whose build() checks that the UUID is set and that
 * major and minor lie in 0..65535. Instances can also be rebuilt from a Parcel: writeToParcel and
 * the Parcel constructor must read and write the fields in exactly the same order. Equality and
 * hashing use only the UUID, major and minor, so two beacons with the same identity but different
 * payloads are equal.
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

public class Beacon implements BeaconInterface,Parcelable {

    final String TAG=Beacon.class.getSimpleName();

    private UUID      uuid;
    private int       major;
    private int       minor;
    private int       modelId;
    private int       beaconType;
    private String    payloadToServer;
    private byte[]    encryptedBeaconData;
    private byte[]  decryptedBeaconData;
    private byte beaconStatusByte;
    private WiSeScanResult  scanResult;
    /**
     * These bounds are applied to both major and minor in build(): 65535 passes, while 65536 or -1
     * is rejected.
     */
    private static final int MAJOR_MINOR_MAX_VALUE=0xFFFF;
    private static final int MAJOR_MINOR_MIN_VALUE=0x0000;
    /**
     * build() does not check beaconType, so any int is stored. These are the two values this class
     * names.
     */
    public  static final int TYPE_I_AM_SAFE=1;
    public  static final int TYPE_HK=2;


    /**
     * Skips the Builder checks. The UUID stays null and every number is zero, so two beacons made
     * this way are equal.
     */
    public Beacon() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them. If only one side's order is changed,
     * every later value is read from the wrong field.
     */
    protected Beacon(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        modelId = in.readInt();
        beaconType = in.readInt();
        payloadToServer = in.readString();
        encryptedBeaconData = in.createByteArray();
        decryptedBeaconData = in.createByteArray();
        scanResult = in.readParcelable(WiSeScanResult.class.getClassLoader());
        beaconStatusByte = in.readByte();
        String uuidString = in.readString();
        // A null string was written for a null UUID, so it is turned back into null here instead
        // of being passed to UUID.fromString.
        uuid = uuidString == null ? null : UUID.fromString(uuidString);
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
        // UUID is not Parcelable, so it is flattened to its string form and written last, matching
        // the read order in the Parcel constructor.
        dest.writeString(uuid == null ? null : uuid.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The byte arrays and scan result are assigned by reference. Later changes the caller makes to
     * an array passed to the Builder show up in this beacon.
     */
    private Beacon(Builder builder) {
        this.uuid                = builder.uuid;
        this.major               = builder.major;
        this.minor               = builder.minor;
        this.modelId             = builder.modelId;
        this.payloadToServer     = builder.payloadToServer;
        this.encryptedBeaconData = builder.encryptedBeaconData;
        this.decryptedBeaconData = builder.decryptedBeaconData;
        this.scanResult          = builder.scanResult;
        this.beaconType          = builder.beaconType;
        this.beaconStatusByte    = builder.beaconStatusByte;
    }

    @Override
    public UUID    getUUID() {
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

    public int getBeaconType(){
        return beaconType;
    }

    public byte getBeaconStatusByte(){
        return beaconStatusByte;
    }

    @Override
    public byte[] encryptedBeaconData() {
        // Returns the internal array itself, so a caller that writes into it changes this beacon's
        // data.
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

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal beacons in the same
        // hash bucket. Objects.hash accepts a null UUID.
        return Objects.hash(uuid, major, minor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass is never equal to a plain Beacon,
        // even when the UUID, major and minor match.
        if (o == null || getClass() != o.getClass()) return false;

        Beacon other = (Beacon) o;

        // A Beacon from the no-arg constructor or a Parcel may have a null UUID.
        if (!Objects.equals(uuid, other.uuid)) return false;
        if (this.major != other.major) return false;
        return this.minor == other.minor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Every field starts at zero or null until it is set. Only build() validates, so the setters
     * may be called in any order.
     */
    public static final class Builder {

        private UUID      uuid;
        private int       major;
        private int       minor;
        private int       modelId;
        private int       beaconType;
        private byte      beaconStatusByte;
        private String    payloadToServer;
        private byte[]    encryptedBeaconData;
        private byte[]    decryptedBeaconData;
        private WiSeScanResult scanResult;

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

        public Builder setUUID(UUID uuid) {
            this.uuid = (uuid);
            return this;
        }

        /**
         * UUID.fromString throws IllegalArgumentException for a malformed string, such as one with
         * too few dash-separated groups.
         */
        public Builder setUUID(String uuid) throws IllegalArgumentException {
            this.uuid=UUID.fromString(uuid);
            return this;
        }

        public Builder setMajor(int major) {
            this.major = major;
            return this;
        }

        public Builder setMinor(int minor) {
            this.minor = minor;
            return this;
        }

        public Builder setDecryptedBeaconData(byte[] decryptedBeaconData) {
            this.decryptedBeaconData = decryptedBeaconData;
            return this;
        }

        public Builder setEncryptedBeaconData(byte[] encryptedBeaconData) {
            this.encryptedBeaconData = encryptedBeaconData;
            return this;
        }

        public Builder setScanResult(WiSeScanResult wiSeScanResult) {
            scanResult = wiSeScanResult;
            return this;
        }

        public Builder setBeaconType(int beaconType){
            this.beaconType=beaconType;
            return this;
        }

        public Builder setBeaconStatusByte(byte beaconStatusByte){
            this.beaconStatusByte=beaconStatusByte;
            return this;
        }

        /**
         * The checks run in a fixed order and the first one that fails decides the exception. For
         * example, a missing UUID together with major -1 raises IllegalUUIDException, not
         * IllegalMajorException.
         */
        public Beacon build() throws InvalidParameterException{

            if(this.uuid==null) throw new IllegalUUIDException();
            if(this.major<MAJOR_MINOR_MIN_VALUE ||this.major>MAJOR_MINOR_MAX_VALUE) throw new IllegalMajorException();
            if(this.minor<MAJOR_MINOR_MIN_VALUE ||this.minor>MAJOR_MINOR_MAX_VALUE) throw new IllegalMinorException();

            return new Beacon(this);
        }

    }

    /**
     * Logs the identity at info level, the payload at debug level, the encrypted data at info
     * level and the decrypted data at verbose level. Each array is shown as uppercase hex, two
     * digits per byte, and a null array prints " NULL".
     */
    public void print(String tag, String msg){
        Logger.i(tag,msg+" : print() : uuid="+uuid+ " major : "+major+ " minor : "+minor);
        Logger.d(tag,msg+" : print() : payloadToServer="+payloadToServer);

        String temp=" NULL";
        if(encryptedBeaconData!=null){
            int length=encryptedBeaconData.length;
            temp="";
            for(int i=0;i<length;i++){
                // The mask turns a signed byte into an int from 0 to 255, so the byte -100 prints
                // as "9C".
                temp+=String.format("%02X",(encryptedBeaconData[i]&0xFF));
            }
        }
        Logger.i(tag,msg+" : print() : encryptedBeaconData="+temp);

        temp=" NULL";
        if(decryptedBeaconData!=null){
             int length=decryptedBeaconData.length;
             temp="";
             for(int i=0;i<length;i++){
                 temp+= String.format("%02X",(decryptedBeaconData[i]&0xFF));
             }
        }
        Logger.v(tag,msg+" : print() : decryptedBeaconData="+temp);
    }

    /**
     * Android uses CREATOR to rebuild Beacons from a Parcel through the protected constructor, and
     * to size typed arrays.
     */
    public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel in) {
            return new Beacon(in);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
