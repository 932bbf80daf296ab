/*
 * Plain mutable holder that groups what commissioning needs for one device: the scan result, a
 * device id, pairing key bytes and an int connectability value. Each setter stores its value as
 * given, and each getter returns it, including the same pairing key array reference.
 */
package com.evrabex.wiseconnect.commissioning;

/**
 * 
 * 
 * WiSeDeviceCommissioningData class defines the parameters that are necessary for device commissioning models.
 *            
 */
public class WiSeDeviceCommissioningData {
	
	WiSeScanResult scanResult;
	
	int deviceId;
	
	byte[] pairingKey;
	
	int isConnectible;
	
	public WiSeScanResult getScanResult() {
		return scanResult;
	}
	
	public void setScanResult(WiSeScanResult scanResult) {
		this.scanResult = scanResult;
	}
	
	public int getDeviceId() {
		return deviceId;
	}
	
	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}
	
	public byte[] getPairingKey() {
		return pairingKey;
	}
	
	public void setPairingKey(byte[] pairingKey) {
		this.pairingKey = pairingKey;
	}

	public int getIsConnectible() {
		return isConnectible;
	}

	public void setIsConnectible(int isConnectible) {
		this.isConnectible = isConnectible;
	}
}
