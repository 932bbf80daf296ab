/*
 * Write-result callbacks: success with the bytes, plain failure, and two variants carrying a
 * BluetoothGatt.
 */
package com.evrabex.wiseconnect.ota;

import android.bluetooth.BluetoothGatt;

public interface DeviceWriteCallback {

	public void writeSuccess(byte[] val);

	public void writeFailed();

	public void writeLastSuccess(BluetoothGatt mGatt);

	public void writeFailedForNullCharacter(BluetoothGatt gatt);

}
