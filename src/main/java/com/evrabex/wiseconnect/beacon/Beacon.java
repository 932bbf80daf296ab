/*
 * A plain Parcelable holder for a beacon id, received power level and sender id, with no
 * validation. The no-argument constructor leaves the id and sender at -1 and the power level at 0.
 * writeToParcel and the private parcel constructor both use the order id, sender, power level,
 * which differs from the public constructor's argument order.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable {

    private long mBeaconId = -1;
    private int mRxPowerLevel;
    private int mSenderId = -1;

    public Beacon() {
    }

    public Beacon(long mBeaconId, int mRxPowerLevel, int mSenderId) {
        this.mBeaconId = mBeaconId;
        this.mRxPowerLevel = mRxPowerLevel;
        this.mSenderId = mSenderId;
    }

    public long getBeaconId() {
        return mBeaconId;
    }

    public void setBeaconId(long mBeaconId) {
        this.mBeaconId = mBeaconId;
    }

    public int getRxPowerLevel() {
        return mRxPowerLevel;
    }

    public void setRxPowerLevel(int mRxPowerLevel) {
        this.mRxPowerLevel = mRxPowerLevel;
    }

    public int getSenderId() {
        return mSenderId;
    }

    public void setSenderId(int senderId) {
        this.mSenderId = senderId;
    }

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

    /**
     * Field order must match writeToParcel exactly, since Parcel reads values by position.
     */
    private Beacon(Parcel in) {
        mBeaconId = in.readLong();
        mSenderId = in.readInt();
        mRxPowerLevel = in.readInt();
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
    }
}
