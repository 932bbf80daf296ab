/*
 * Holds a beacon record: id, received power level, sender id and the uuid, major and minor byte
 * arrays, passed between components as a Parcelable. Setters store arrays by reference without
 * checking their sizes. The private constructor reads the parcel back in the order writeToParcel
 * writes it: id, sender, power level, uuid, major, minor.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;

public class IBeacon implements Parcelable {

    private long mBeaconId = -1;
    private int mRxPowerLevel;
    private int mSenderId = -1;
    private byte[] mUuid;
    private byte[] mMajor;
    private byte[] mMinor;

    public IBeacon() {
    }

    public  IBeacon(long mBeaconId, int mRxPowerLevel, int mSenderId) {
        this.mBeaconId = mBeaconId;
        this.mRxPowerLevel = mRxPowerLevel;
        this.mSenderId = mSenderId;
    }

    public byte[] getMajor() {
        return mMajor;
    }

    public void setMajor(byte[] major) {
        this.mMajor = major;
    }

    public byte[] getMinor() {
        return mMinor;
    }

    public void setMinor(byte[] minor) {
        this.mMinor = minor;
    }

    public byte[] getUuid() {
        return mUuid;
    }

    public void setUuid(byte[] uuid) {
        this.mUuid = uuid;
    }

    public long getIBeaconId() {
        return mBeaconId;
    }

    public void setIBeaconId(long mIBeaconId) {
        this.mBeaconId = mIBeaconId;
    }

    public int getRxPowerLevel() {
        return mRxPowerLevel;
    }



    public int getSenderId() {
        return mSenderId;
    }

    public void setSenderId(int senderId) {
        this.mSenderId = senderId;
    }


    public static final Creator<IBeacon> CREATOR = new Creator<IBeacon>() {
        @Override
        public IBeacon createFromParcel(Parcel in) {
            return new IBeacon(in);
        }

        @Override
        public IBeacon[] newArray(int size) {
            return new IBeacon[size];
        }
    };

    /**
     * Preallocates 16, 2 and 2 bytes and fills them with readByteArray, which requires the length
     * stored in the parcel to match. A round trip therefore succeeds only when the written uuid,
     * major and minor had exactly those sizes. A null array, written with length -1, fails the
     * same length check.
     */
    private IBeacon(Parcel in) {
        mBeaconId = in.readLong();
        mSenderId = in.readInt();
        mRxPowerLevel = in.readInt();
        mUuid = new byte[16];
        in.readByteArray(mUuid);

        mMajor = new byte[2];
        in.readByteArray(mMajor);

        mMinor = new byte[2];
        in.readByteArray(mMinor);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mBeaconId);
        dest.writeInt(mSenderId);
        dest.writeInt(mRxPowerLevel);
        dest.writeByteArray(mUuid);
        dest.writeByteArray(mMajor);
        dest.writeByteArray(mMinor);
    }

    // Does not change the stored power level.
    public void setRxPowerLevel(int rxPowerLevel) {
    }
}
