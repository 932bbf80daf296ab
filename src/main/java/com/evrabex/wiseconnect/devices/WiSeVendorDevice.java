/*
 * Extends the mesh sensor with a vendor name, a device type kept in its own field, and a nested
 * VendorData record of four strings: device name, security key, MAC address and QR code data.
 */
package com.evrabex.wiseconnect.devices;

import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;

public class WiSeVendorDevice extends WiSeMeshSensor {

	VendorData vendorData;
	String vendorName;
	int deviceType;

	public VendorData getVendorData() {
		return vendorData;
	}

	public void setVendorData(VendorData vendorData) {
		this.vendorData = vendorData;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	/**
	 * Both overrides read and write this class's deviceType field, so any WiSeMeshSensor code that
	 * calls getDeviceType or setDeviceType on this object uses that field.
	 */
	@Override
	public int getDeviceType() {
		return deviceType;
	}

	@Override
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public static class VendorData {
		String deviceName;
		String securityKey;
		String macAddress;
		String qrCodeData;

		public String getDeviceName() {
			return deviceName;
		}

		public void setDeviceName(String deviceName) {
			this.deviceName = deviceName;
		}

		public String getSecurityKey() {
			return securityKey;
		}

		public void setSecurityKey(String securityKey) {
			this.securityKey = securityKey;
		}

		public String getMacAddress() {
			return macAddress;
		}

		public void setMacAddress(String macAddress) {
			this.macAddress = macAddress;
		}

		public String getQrCodeData() {
			return qrCodeData;
		}

		public void setQrCodeData(String qrCodeData) {
			this.qrCodeData = qrCodeData;
		}

	}
}
