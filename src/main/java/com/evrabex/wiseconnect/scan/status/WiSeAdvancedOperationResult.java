/*
 * Holds the result of an advanced operation on a mesh device and can travel through an Android
 * Parcel. Supplying a scan record, through the constructor or setScanRecord, passes it to a
 * WiSeStatusHandler built for the device and stores the returned bytes as decrypted data. When at
 * least 16 bytes come back, bytes 8 to 15 are also kept as application data. getDeviceCurrentTime
 * reads a minute count from that application data and converts it with WiSeCalenderUtils. The
 * other fields are plain values set by callers.
 */
package com.evrabex.wiseconnect.scan.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.WiSeVendorDevice;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.WiSeCalenderUtils;

import java.util.ArrayList;

public class WiSeAdvancedOperationResult implements Parcelable {

	Context mContext ;
	private WiSeMeshDevice device;
	private int performedOperation;
	private String softwareVersion;
	private byte[] scanRecord;
	private byte[] decryptedData;
	/**
	 * Starts at 1, and only the setter and the parcel constructor change it.
	 */
	private int pirOffTime = 1;
	private ArrayList<WiSeMeshGroup> groupList;
	WiSeVendorDevice vendorDevice;
	private byte[] decryptedApplicationData;

	/**
	 * Leaves scanRecord and both decrypted arrays null, so setScanRecord must run before
	 * getDeviceCurrentTime is called.
	 */
	public WiSeAdvancedOperationResult(Context context,WiSeMeshDevice device){
		this.mContext = context;
		this.device = device;

	}

	public WiSeAdvancedOperationResult(Context context,WiSeMeshDevice device, byte[] scanRecord) {
		this.mContext =  context;
		this.device = device;
		this.scanRecord = scanRecord;
		processScanResult();
	}
	public WiSeVendorDevice getVendorDevice() {
		return vendorDevice;
	}

	public void setVendorDevice(WiSeVendorDevice vendorDevice) {
		this.vendorDevice = vendorDevice;
	}

	public ArrayList<WiSeMeshGroup> getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList<WiSeMeshGroup> groupList) {
		this.groupList = groupList;
	}

	public int getPirOffTime() {
		return pirOffTime;
	}

	public void setPirOffTime(int pirOffTime) {
		this.pirOffTime = pirOffTime;
	}

	public int getPerformedOperation() {
		return performedOperation;
	}

	public void setPerformedOperation(int performedOperation) {
		this.performedOperation = performedOperation;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public byte[] getScanRecord() {
		return scanRecord;
	}

	/**
	 * Reprocesses the new record at once and overwrites decryptedData, but
	 * decryptedApplicationData is replaced only when at least 16 decrypted bytes return.
	 */
	public void setScanRecord(byte[] scanRecord) {
		this.scanRecord = scanRecord;
		processScanResult();
	}

	public byte[] getDecryptedApplicationData() {
		return decryptedApplicationData;
	}

	public byte[] getDecryptedData() {
		return decryptedData;
	}

	public void setDecryptedData(byte[] decryptedData) {
		this.decryptedData = decryptedData;
	}

	private void processScanResult() {
		WiSeStatusHandler mHandler  = new WiSeStatusHandler(device);
		byte[] decryptedData = mHandler.processDeviceStatusScanData(scanRecord);
		
		this.decryptedData = decryptedData;
		
		// Needs at least 16 bytes so that indices 8 to 15 exist. For example, 20 returned bytes
		// give an 8-byte copy of positions 8 to 15, while null or 15 bytes leave
		// decryptedApplicationData as it was.
		if(decryptedData!=null && decryptedData.length>15 ){
			// Application data is bytes 8 to 15 of the decrypted data
			byte[] mStatusHeader = new byte[8]; 
			
			for (int index = 8; index <= 15; index++){
				mStatusHeader[index - 8]= decryptedData[index];
			}
			
			decryptedApplicationData=mStatusHeader;
			
		}
	}

	/**
	 * Reads the fields in the same order that writeToParcel writes them. mContext, groupList and
	 * vendorDevice are not carried, so they come back null, and the decrypted arrays are restored
	 * directly without rerunning processScanResult.
	 */
	protected WiSeAdvancedOperationResult(Parcel in) {

		device = (WiSeMeshDevice) in.readValue(WiSeMeshDevice.class.getClassLoader());
		softwareVersion = in.readString();
		performedOperation = in.readInt();
		scanRecord = in.createByteArray();
		decryptedData = in.createByteArray();
		decryptedApplicationData = in.createByteArray();
		pirOffTime = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeValue(device);
		parcel.writeString(softwareVersion);
		parcel.writeInt(performedOperation);
		parcel.writeByteArray(scanRecord);
		parcel.writeByteArray(decryptedData);
		parcel.writeByteArray(decryptedApplicationData);
		parcel.writeInt(pirOffTime);
	}

	public static final Parcelable.Creator<WiSeAdvancedOperationResult> CREATOR = new Parcelable.Creator<WiSeAdvancedOperationResult>() {
		@Override
		public WiSeAdvancedOperationResult createFromParcel(Parcel in) {
			return new WiSeAdvancedOperationResult(in);
		}

		@Override
		public WiSeAdvancedOperationResult[] newArray(int size) {
			return new WiSeAdvancedOperationResult[size];
		}
	};

	public long getDeviceCurrentTime() {
		
		byte[] decryptedApplicationData = getDecryptedApplicationData();
		
		// Joins application bytes 5, 6 and 7 into an unsigned big-endian 24-bit minute count,
		// where 0xff masking stops sign extension; for example, 0x01, 0x02, 0x03 gives 66051. It
		// throws if no application data was extracted.
		int wiseEpochMinutes  = (((int)decryptedApplicationData[5]& 0xff)<<16) | (((int)decryptedApplicationData[6]& 0xff)<<8) | ((int)decryptedApplicationData[7]& 0xff);
	 	return WiSeCalenderUtils.getTimeInMillisFromWiSeEpochTime(wiseEpochMinutes);
	}
	
	
}
