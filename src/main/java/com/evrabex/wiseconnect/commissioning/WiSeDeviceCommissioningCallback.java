package com.evrabex.wiseconnect.commissioning;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * 
 * WiSeDeviceCommissioningCallback class defines callback methods & its parameters that are need to 
 * implement by user since this callback methods are called whenever pairing & testing related events are occurred.
 *            
 */
public interface WiSeDeviceCommissioningCallback {

	void onChildDeviceFound(WiSeScanResult result, int childCount);
	
	void onChildDevicePaired(WiSeScanResult result, WiSeMeshDevice device);
	
	void deviceConnected(WiSeScanResult result);
	
	void onTestSuccess(WiSeScanResult result);
	
	void onTestFailure(WiSeScanResult result, WiSeMeshError error);
	
	public void deviceDisconnected(WiSeScanResult result, WiSeMeshError error);

	public void pairingFailed(WiSeScanResult result, WiSeMeshError error);
	
	public void pairingSuccess(WiSeScanResult result, WiSeMeshDevice device);
	
	/**
	 * The capability bytes arrive as passed by the caller; this interface sets no length or layout
	 * for data, so an implementation should check its size before reading fixed offsets.
	 */
	public void onDeviceCapabilityRead(WiSeScanResult result , int deviceTypeId , byte[] data);
}
