/*
 * Receives route-finding scan results: scan record and interval on success, an error code on
 * failure, and found Bluetooth devices, answered with a byte array.
 */
package com.evrabex.wiseconnect.scan.routefinder;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;

public interface WiSeRouteFindingCallback {

	void onSuccess(WiSeMeshDevice mDevice, byte[] scanRecord, long scanInterval);
	void onFailure(WiSeMeshDevice mDevice,int errorCode);
	byte[] gotDeviceToConnect(BluetoothDevice mdevice,long timeIn,int RSSI);
	
}
