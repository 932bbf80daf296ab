/*
 * Receives raw scan results, failure codes and a stop notice from WiSeGenericScanManager.
 */
package com.evrabex.wiseconnect.scan.genericscan;

import android.bluetooth.BluetoothDevice;

public interface WiSeGenericScanCallBack {
	
	public void onDataScanResult(BluetoothDevice mDevice, byte[] scanRecord, int rssi);
	
	public void onScanFailed( int errorcode);
	
	public void onScanStopped();
}
