/*
 * Adds a mesh-side identity to beacon data: a beacon id and source id (both -1 until set), a
 * display name and optional network info. Instances are built from raw values, from an existing
 * WiSeBeaconData, or from a Parcel, and serve as the base for the Eddystone beacon classes.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiseNetworkInfo;

public class WiSeMeshBeacon extends WiSeBeaconData implements Parcelable {
    private int mBeaconId = -1;
    private int mSourceId = -1;
    private String mBeaconName;
    private WiseNetworkInfo mNetworkInfo;

    public WiSeMeshBeacon() {

    }

    public WiSeMeshBeacon(int beaconId, int txPowerLevel, int interval, int serviceLength, int serviceType, byte[] proximityUuid, byte[] majorNumber, byte[] minorNumber, int rssiValue) {
        super(txPowerLevel, interval, proximityUuid, majorNumber, minorNumber);
        this.mBeaconId = beaconId;
    }

    protected WiSeMeshBeacon(Parcel in) {
        super(in);
        mBeaconId = in.readInt();
        mSourceId = in.readInt();
        mBeaconName = in.readString();
    }

    /**
     * Copies the five values the parent constructor takes; beacon id, source id and name keep -1,
     * -1 and null.
     */
    public WiSeMeshBeacon(WiSeBeaconData data) {
        super(data.getTxPowerLevel(), data.getInterval(), data.getUuid(), data.getMajor(), data.getMinor());
        mBeaconId = -1;
    }

    public String getBeaconName() {
        return mBeaconName;
    }

    public void setBeaconName(String beaconName) {
        this.mBeaconName = beaconName;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public void setSourceId(int source) {
        this.mSourceId = source;
    }

    /**
     * Falls back to the global WiSeConnect network info while none has been set on this beacon.
     */
    public WiseNetworkInfo getNetworkInfo() {
        return mNetworkInfo == null ? WiSeConnect.getNetworkInfo() : mNetworkInfo;
    }

    public void setNetworkInfo(WiseNetworkInfo networkInfo) {
        this.mNetworkInfo = networkInfo;
    }

    public int getBeaconId() {
        return mBeaconId;
    }

    public void setBeaconId(int beaconId) {
        this.mBeaconId = beaconId;
    }


    public static final Creator<WiSeMeshBeacon> CREATOR = new Creator<WiSeMeshBeacon>() {
        @Override
        public WiSeMeshBeacon createFromParcel(Parcel in) {
            return new WiSeMeshBeacon(in);
        }

        @Override
        public WiSeMeshBeacon[] newArray(int size) {
            return new WiSeMeshBeacon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Network info is not written, so a beacon rebuilt from a Parcel reports the global network
     * info until setNetworkInfo is called again; the three fields follow the parent's in the order
     * the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mBeaconId);
        dest.writeInt(mSourceId);
        dest.writeString(mBeaconName);
    }
}
