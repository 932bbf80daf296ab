/*
 * Holds one decoded sensor advertisement: the BLE device, the raw and decrypted records, the RSSI,
 * a timestamp and the subscribed sensor. The constructor derives extra values from these. When the
 * decrypted record is exactly 16 bytes, its last 8 bytes become scanData and bytes 6 and 7 become
 * the sequence number, and the sensor's network ID is copied out. writeToParcel and the Parcel
 * constructor must keep the same field order, with each byte array preceded by its length.
 */
package com.evrabex.wiseconnect.sensors;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Arrays;

public class WiSeSensorScanResult implements Parcelable {

    final String TAG = "WiSe SDK : WiSeSensorScanResult";

   private BluetoothDevice mDevice;
   private byte[]  mScanRecord;
   private byte[]  decryptedData;
   private int mRssi;
   private long mTimestampMillis;
   private WiSeMeshDevice mSensor;
    private byte[] scanData;
    /**
     * Stays 0 unless the decrypted record is 16 bytes long or setSequenceNumber is called.
     */
    long sequenceNumber;
    long  networkId;

    public WiSeSensorScanResult() {
    }

    public WiSeSensorScanResult(WiSeMeshDevice mSensor, BluetoothDevice mDevice,byte[]  mScanRecord,byte[]  decryptedData, int mRssi, long mTimestampMillis) {
        this.mDevice = mDevice;
        this.mScanRecord = mScanRecord;
        this.decryptedData = decryptedData;
        this.mRssi = mRssi;
        this.mTimestampMillis = mTimestampMillis;
        this.mSensor = mSensor;
        // A null record or any other length leaves scanData null and sequenceNumber 0. For a
        // 16-byte record, scanData is indices 8 to 15 and the sequence number comes from indices 6
        // and 7.
        if(decryptedData != null && decryptedData.length==16){
            setScanData(Arrays.copyOfRange(decryptedData,decryptedData.length-8,decryptedData.length));
             sequenceNumber = ByteUtility.bytesToLong(Arrays.copyOfRange(decryptedData,6,8));
            setSequenceNumber(sequenceNumber);
        }
        // networkId stays 0 when there is no sensor (thermometer results) or it has no network info.
        if(mSensor != null && mSensor.getNetworkInfo()!=null)
        networkId = mSensor.getNetworkInfo().getNetworkId();
    }

    /**
     * Overwrites the value that getTimeStamp returns, with no unit conversion applied.
     */
    public void setTimestampNanos(long mTimestampMillis) {
        this.mTimestampMillis = mTimestampMillis;
    }

    public void setSensor(WiSeMeshDevice mSensor) {
        this.mSensor = mSensor;
    }

    public long getNetworkId() {
        return networkId;
    }

    public byte[] getScanData() {
        return scanData;
    }

    public void setScanData(byte[] scanData) {
        this.scanData = scanData;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public WiSeMeshDevice getSensor() {
        return mSensor;
    }

    public BluetoothDevice getBleDevice() {
        return mDevice;
    }

    public byte[]  getScanRecord() {
        return mScanRecord;
    }
    public byte[]  getDecryptedData() {
        return decryptedData;
    }


    public int getRssi() {
        return mRssi;
    }

    public long getTimeStamp() {
        return mTimestampMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag with the object, and readValue in the Parcel constructor
        // uses that tag to rebuild it.
        dest.writeValue(mDevice);
        // The explicit length lets the reader allocate an array of the right size, because
        // Parcel.readByteArray(byte[]) throws if the written length differs from the array's. A
        // null array is written as a length of 0 alone, and the reader then skips it.
        if(mScanRecord != null){
            dest.writeInt(mScanRecord.length);
            dest.writeByteArray(mScanRecord);
        }else {
            dest.writeInt(0);
        }

        if(decryptedData != null){
            dest.writeInt(decryptedData.length);
            dest.writeByteArray(decryptedData);
        }else {
            dest.writeInt(0);
        }

        if(scanData != null){
            dest.writeInt(scanData.length);
            dest.writeByteArray(scanData);
        }else {
            dest.writeInt(0);
        }


        // The remaining fields follow in the fixed order in which the Parcel constructor reads
        // them.
        dest.writeInt(mRssi);
        dest.writeLong(mTimestampMillis);
        dest.writeValue(mSensor);
        dest.writeLong(networkId);
        dest.writeLong(sequenceNumber);
    }

    /**
     * Reads in the order writeToParcel writes. Each array is read only when its length meets the
     * check: non-zero for the record, the decrypted data and scanData. Each array is allocated at
     * its written length.
     */
    protected WiSeSensorScanResult(Parcel in) {
        mDevice = (BluetoothDevice) in.readValue(BluetoothDevice.class.getClassLoader());
         int scanRecordLength = in.readInt();
        Logger.i(TAG,"Scan Record length >>"+scanRecordLength+":"+mScanRecord);
                // A length of 0 leaves the field null, matching a null array on the writing side.
                if(scanRecordLength>0){
                    mScanRecord  = new byte[scanRecordLength];
                    in.readByteArray(mScanRecord);
                }
        int decryptedDataLength = in.readInt();
        Logger.i(TAG,"Scan Record length >>"+decryptedDataLength+":"+decryptedData);
                if(decryptedDataLength>0){
                    decryptedData  = new byte[decryptedDataLength];
                    in.readByteArray(decryptedData);
                }
        int scanDataLength = in.readInt();
        Logger.i(TAG,"Scan Record length >>"+scanDataLength+":"+scanData);
                if(scanDataLength>0){
                    scanData  = new byte[scanDataLength];
                    in.readByteArray(scanData);
                }
        mRssi = in.readInt();
        mTimestampMillis = in.readLong();
        mSensor = (WiSeMeshSensor) in.readValue(WiSeMeshSensor.class.getClassLoader());
        networkId = in.readLong();
        sequenceNumber = in.readLong();
    }

    /**
     * Android uses this to rebuild single instances and arrays when a result is read back from a
     * Parcel.
     */
    public static final Creator<WiSeSensorScanResult> CREATOR = new Creator<WiSeSensorScanResult>() {
        @Override
        public WiSeSensorScanResult createFromParcel(Parcel in) {
            return new WiSeSensorScanResult(in);
        }

        @Override
        public WiSeSensorScanResult[] newArray(int size) {
            return new WiSeSensorScanResult[size];
        }
    };
}
