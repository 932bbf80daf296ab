package com.evrabex.wiseconnect.scan.status;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * Callback for advanced status operations. Results arrive as WiSeAdvancedOperationResult, which is
 * Parcelable.
 */
public interface WiSeAdvancedOperationCallback{
	/**
	* 
	* This method is called when the reading is successfully read.
	* 
	*/
	void onOperationSuccess(WiSeMeshDevice device,WiSeAdvancedOperationResult result, long tekenTimeInMillis);
	/**
	* 
	* This method is called when the reading is failed.
	* 
	*/
	@Deprecated
	void onOperationFailed(WiSeMeshDevice mDevice,WiSeAdvancedOperationResult result, long scanTime);

        /**
	 * This method is called when an error occurred during operation.
	 *
	 * @param device which has performed the operation.
	 * @param wiSeMeshError , Error due to which operation got failed.
	 * @param tekenTimeInMillis : Time taken by the device to perform while the operation.
	 */
	void onOperationFailed(WiSeMeshDevice device,WiSeMeshError wiSeMeshError, long tekenTimeInMillis);
	/**
	* 
	* This method is called when a device to connect to is found nearby.
	*/
	byte[] gotDeviceToConnect(BluetoothDevice mdevice,long timeIn,int RSSI);
	
	/**
	 * Batch variant that delivers several results for one device in a single call.
	 */
	void onOperationSuccess(WiSeMeshDevice device,WiSeAdvancedOperationResult[] result);
	

}
