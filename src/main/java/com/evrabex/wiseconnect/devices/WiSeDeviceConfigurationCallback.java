/*
 * Listener for device configuration: success gives a code and operation id, failure a reason,
 * onDataReceived bytes with an operation id, and gotDeviceToConnect returns bytes given a key and
 * sequence number.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;

public interface WiSeDeviceConfigurationCallback {
    void onSuccess(WiSeMeshDevice device, int successCode,long operationId);

    void onFailure(WiSeMeshDevice device, int reason);

    void onDataReceived(WiSeMeshDevice device,byte[] data,long operationId);
    /**
     * Called once connected to a device.
     *
     */
    byte[] gotDeviceToConnect(BluetoothDevice device, long privelegedKey, int seqNo);
}
