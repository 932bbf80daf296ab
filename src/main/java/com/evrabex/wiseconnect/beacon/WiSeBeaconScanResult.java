/*
 * Carries one beacon sighting: identifiers (uuid, prefix, major, minor, beacon id), RSSI, whether
 * it came directly or via the mesh, sensor and alert readings, a sequence number and, optionally,
 * the mesh device and network it came from. The public constructor fills the identifiers and
 * signal fields. Sensor, alert, tx power, sequence and mesh details come through setters
 * afterwards. Only part of the state survives parcelling: writeToParcel and the parcel constructor
 * carry, in order, major, minor, beacon id, RSSI, the direct-or-mesh flag, sequence number and the
 * nested MeshDetails.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;

public class WiSeBeaconScanResult implements Parcelable {

    /**
     * Null until the public constructor or setuuid/setprefix supplies them; the parcel constructor
     * never fills them.
     */
    private byte[] mUuid = null;
    private byte[] mPrefix = null;
    private long mMajor = -1;
    private long mMinor = -1;
    private long mBeaconID = -1;
    private int mRssi = 1;
    /**
     * Tx power and the sensor and alert fields below are set only through their setters and are
     * not parcelled, so an unparcelled copy holds 0 for each.
     */
    private int mTxPower;
    private int mDirectOrViaMesh = 0;
    private int mAlertType;
    private int mTemperature;
    private int mMotion;
    private int mHumidity;
    private int mTamperPresence;
    private int mAlertPresence;
    private int mBatteryLevel;

    private int mSequenceNumber;
    /**
     * Null unless setMeshDetails is called; a null value is written as null and read back as null.
     */
    private MeshDetails mMeshDetails;

    /**
     * Takes major and minor as long rather than int; tx power, sensor readings, sequence number
     * and mesh details keep their defaults.
     */
    public WiSeBeaconScanResult(byte[] mUuid, byte[] mPrefix, long mMajor, long mMinor, long mBeaconID, int mRssi, int mDirectOrViaMesh) {
        this.mUuid = mUuid;
        this.mPrefix = mPrefix;
        this.mMajor = mMajor;
        this.mMinor = mMinor;
        this.mRssi = mRssi;
        this.mBeaconID = mBeaconID;
        this.mDirectOrViaMesh = mDirectOrViaMesh;
    }
    public int getAlertType() {
        return mAlertType;
    }

    public void setAlertType(int alertType) {
        this.mAlertType = alertType;
    }

    public int getTemperature() {
        return mTemperature;
    }

    public void setTemperature(int temperature) {
        this.mTemperature = temperature;
    }

    public int getMotion() {
        return mMotion;
    }

    public void setMotion(int motion) {
        this.mMotion = motion;
    }

    public int getHumidity() {
        return mHumidity;
    }

    public void setHumidity(int humidity) {
        this.mHumidity = humidity;
    }

    public int getTxPower() {
        return mTxPower;
    }

    public void setTxPower(int txPower) {
        this.mTxPower = txPower;
    }

    public int getTamperPresence() {
        return mTamperPresence;
    }

    public void setTamperPresence(int tamperPresence) {
        this.mTamperPresence = tamperPresence;
    }

    public int getAlertPresence() {
        return mAlertPresence;
    }

    public void setAlertPresence(int alertPresence) {
        this.mAlertPresence = alertPresence;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.mBatteryLevel = batteryLevel;
    }

    /**
     * @return sequence number of WiSE Beacon
     */
    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    /**
     * @param sequenceNumber sequence number of WiSE Beacon
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.mSequenceNumber = sequenceNumber;
    }

    /**
     * Mesh Details of WiSE Beacon
     *
     * @return mesh details of WiSE Beacon
     */
    public MeshDetails getMeshDetails() {
        return mMeshDetails;
    }

    /**
     * @param meshDetails mesh details of WiSE Beacon
     */
    public void setMeshDetails(MeshDetails meshDetails) {
        this.mMeshDetails = meshDetails;
    }


    public int getrssi() {
        return mRssi;
    }

    public void setrssi(int mrssi) {
        this.mRssi = mrssi;
    }

    public long getbeaconID() {
        return mBeaconID;
    }

    public void setbeaconID(long mbeaconID) {
        this.mBeaconID = mbeaconID;
    }

    public long getminor() {
        return mMinor;
    }

    public void setminor(long mminor) {
        this.mMinor = mminor;
    }

    public int getdirectOrViaMesh() {
        return mDirectOrViaMesh;
    }

    public void setdirectOrViaMesh(int mdirectOrViaMesh) {
        this.mDirectOrViaMesh = mdirectOrViaMesh;
    }

    public byte[] getuuid() {
        return mUuid;
    }

    public void setuuid(byte[] muuid) {
        this.mUuid = muuid;
    }

    public byte[] getprefix() {
        return mPrefix;
    }

    public void setprefix(byte[] mprefix) {
        this.mPrefix = mprefix;
    }

    public long getmajor() {
        return mMajor;
    }

    public void setmajor(long mmajor) {
        this.mMajor = mmajor;
    }

    public static final Creator<WiSeBeaconScanResult> CREATOR = new Creator<WiSeBeaconScanResult>() {
        @Override
        public WiSeBeaconScanResult createFromParcel(Parcel in) {
            return new WiSeBeaconScanResult(in);
        }

        @Override
        public WiSeBeaconScanResult[] newArray(int size) {
            return new WiSeBeaconScanResult[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; mUuid and mPrefix keep their null initializers
     * because they are not in the parcel.
     */
    protected WiSeBeaconScanResult(Parcel in) {
        mMajor = in.readLong();
        mMinor = in.readLong();
        mBeaconID = in.readLong();
        mRssi = in.readInt();
        mDirectOrViaMesh = in.readInt();
        mSequenceNumber = in.readInt();
        // The MeshDetails class loader lets readParcelable find the nested CREATOR when the
        // default loader cannot see this class.
        mMeshDetails = in.readParcelable(MeshDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mMajor);
        dest.writeLong(mMinor);
        dest.writeLong(mBeaconID);
        dest.writeInt(mRssi);
        dest.writeInt(mDirectOrViaMesh);
        dest.writeInt(mSequenceNumber);

        // MeshDetails.describeContents() returns 0, and null details also give 0, so the flags
        // passed are 0 either way.
        int describeFlags = mMeshDetails != null ? mMeshDetails.describeContents() : 0;
        dest.writeParcelable(mMeshDetails, describeFlags);
    }

    /**
     * Mesh Device Details of Released WiSE bEacon Result
     */
    public static class MeshDetails implements Parcelable {
        /**
         * The fields are public, so callers can change them without the setters; the parcel stores
         * them as an int followed by a long.
         */
        public int mDeviceShortID;
        public long mNetWorkID;

        public MeshDetails(int deviceIds, long netWorkId) {

            this.mDeviceShortID = deviceIds;
            this.mNetWorkID = netWorkId;
        }

        /**
         * Must read the short id before the network id, mirroring writeToParcel.
         */
        public MeshDetails(Parcel in) {
            mDeviceShortID = in.readInt();
            mNetWorkID = in.readLong();
        }

        public int getDeviceShortID() {
            return mDeviceShortID;
        }

        /**
         * @param deviceShortID Device Short Id of WiSE MEsh Device that released this WiSE Beacon
         */
        public void setDeviceShortID(int deviceShortID) {
            this.mDeviceShortID = deviceShortID;
        }

        public long getNetWorkID() {
            return mNetWorkID;
        }

        /**
         * @param netWorkID Network Id of WiSE MEsh Device that released this WiSE Beacon
         */
        public void setNetWorkID(long netWorkID) {
            this.mNetWorkID = netWorkID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mDeviceShortID);
            dest.writeLong(mNetWorkID);
        }

        /**
         * readParcelable in the outer parcel constructor uses this to rebuild the nested details.
         */
        public static final Creator<MeshDetails> CREATOR = new Creator<MeshDetails>() {
            @Override
            public MeshDetails createFromParcel(Parcel in) {
                return new MeshDetails(in);
            }

            @Override
            public MeshDetails[] newArray(int size) {
                return new MeshDetails[size];
            }
        };
    }
}
