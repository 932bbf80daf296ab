/*
 * Carries one thermometer scan result and adds only a public constructor and its own Parcelable
 * creator to WiSeSensorScanResult. The setters and writeToParcel hand off to the parent, and
 * CREATOR rebuilds instances through the parent's Parcel constructor.
 */
package com.evrabex.wiseconnect.scan.thermometer;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.sensors.WiSeSensorScanResult;

/**
 * This class passes scan data related to temperature sensor
 * when the scan results are identified as Temperature sensor data.
 */
public class ThermometerScanResult extends WiSeSensorScanResult  implements Parcelable{
	
	final String TAG = "WiSe SDK : ThermometerScanResult";
	
	/**
	 * The thermometer manager passes null for mac and stores the sensor bytes and sequence number
	 * afterwards through the setters.
	 */
	public ThermometerScanResult(BluetoothDevice device, byte[] scanRecord, byte[] mac, int rssi, long timestamp) {
		super(null,device, scanRecord, mac, rssi, timestamp);
	}
	
	protected ThermometerScanResult(Parcel in) {
		super(in);
	}
	
	@Override
	public void setScanData(byte[] scanRecord) {
		super.setScanData(scanRecord);
	}
	
	@Override
	public void setSequenceNumber(long sequenceNumber) {
		super.setSequenceNumber(sequenceNumber);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<ThermometerScanResult> CREATOR = new Creator<ThermometerScanResult>() {
		@Override
		public ThermometerScanResult createFromParcel(Parcel in) {
			return new ThermometerScanResult(in);
		}
		
		@Override
		public ThermometerScanResult[] newArray(int size) {
			return new ThermometerScanResult[size];
		}
	};
}
