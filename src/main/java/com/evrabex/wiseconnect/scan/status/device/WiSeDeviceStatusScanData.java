/*
 * Holds the settings for one device status scan: network info, expected sequence number, scan
 * period and target mesh id. It carries them across Android parcels. WiSeDeviceStatusScanResult
 * reads the network info and sequence number from it to accept or reject each received status
 * packet.
 */
package com.evrabex.wiseconnect.scan.status.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;

/**
 * Parameters of a device status scan: network info, sequence number, scan period
 * and device mesh id.
 */
public class WiSeDeviceStatusScanData implements Parcelable {
    private WiseNetworkInfo wiseNetworkInfo;
    /**
     * A decoded status packet must carry this sequence number, or the result drops the packet.
     */
    private int sequenceNumber = 0x1;
    /**
     * Defaults to 7000, and setScanPeriod keeps it positive.
     */
    private int scanPeriod = 7 * 1000;
    private int deviceMeshId = 127;

    public WiSeDeviceStatusScanData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so the two must change together.
     */
    protected WiSeDeviceStatusScanData(Parcel in) {
        wiseNetworkInfo = (WiseNetworkInfo) in.readValue(WiseNetworkInfo.class.getClassLoader());
        sequenceNumber = in.readInt();
        scanPeriod = in.readInt();
        deviceMeshId = in.readInt();
    }

    public WiseNetworkInfo getWiseNetworkInfo() {
        return wiseNetworkInfo;
    }

    public void setWiseNetworkInfo(WiseNetworkInfo wiseNetworkInfo) {
        this.wiseNetworkInfo = wiseNetworkInfo;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getScanPeriod() {
        return scanPeriod;
    }

    public void setScanPeriod(int scanPeriod) {
        // Zero or negative values throw WiSeIllegalArgumentException and leave the previous period
        // in place.
        if (scanPeriod > 0) {
            this.scanPeriod = scanPeriod;
        } else {
            throw new WiSeIllegalArgumentException("Scanning Failed !!!, Scan period should be a positive value greater than 1. : PLEASE PROVIDE SCAN TIME GREATER THAN 0");
        }
    }

    public int getDeviceMeshId() {
        return deviceMeshId;
    }

    public void setDeviceMeshId(int deviceMeshId) {
        this.deviceMeshId = deviceMeshId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(wiseNetworkInfo);
        dest.writeInt(sequenceNumber);
        dest.writeInt(scanPeriod);
        dest.writeInt(deviceMeshId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WiSeDeviceStatusScanData> CREATOR = new Parcelable.Creator<WiSeDeviceStatusScanData>() {
        @Override
        public WiSeDeviceStatusScanData createFromParcel(Parcel in) {
            return new WiSeDeviceStatusScanData(in);
        }

        @Override
        public WiSeDeviceStatusScanData[] newArray(int size) {
            return new WiSeDeviceStatusScanData[size];
        }
    };
}
