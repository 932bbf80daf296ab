/*
 * Callbacks that report an operation's outcome: success with or without a result object, failure
 * with a WiSeMeshError, and a request that returns bytes for a found Bluetooth device.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

public interface WiSeOperationListener {

	public void onSuccess(WiSeMeshDevice device,int operationType,long opDelay);


	public void onSuccess(WiSeMeshDevice device,Object data,int operationType,long opDelay);
	

	public void onFailure(WiSeMeshDevice device,WiSeMeshError error,int operationType);

	public byte[] gotDeviceToConnect(BluetoothDevice bluetoothDevice, long opDelay,int operationType);
	
}
