/*
 * Holds one BLE scan result: the Android BluetoothDevice, its RSSI, the raw scan record, and byte
 * arrays for a network ID and a device ID. The getters are public and the setters protected, so
 * only this package or subclasses fill it in. The getters return the stored array references
 * directly.
 */
package com.evrabex.wiseconnect.utility;

import android.bluetooth.BluetoothDevice;

public class ScannedDeviceInfo {

    /**
     * This field has package access, unlike the private fields below, so same-package code can
     * assign it without the setter.
     */
    BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private byte[] networkID;
    private byte[] deviceID;

    //Getters
    public BluetoothDevice getDevice() {

        return device;
    }

    public int getRssi() {

        return rssi;
    }

    public byte[] getScanRecord() {

        return scanRecord;
    }

    public byte[] getNetworkID() {

        return networkID;
    }

    public byte[] getDeviceID() {

        return deviceID;
    }

   //Setters
    protected void setDevice(BluetoothDevice device) {

        this.device = device;
    }

    protected void setRssi(int rssi) {

        this.rssi = rssi;
    }


    protected void setNetworkID(byte[] networkID) {

        this.networkID = networkID;
    }

    protected void setScanRecord(byte[] scanRecord) {

        this.scanRecord = scanRecord;
    }

    protected void setDeviceID(byte[] deviceID) {

        this.deviceID = deviceID;
    }
}
