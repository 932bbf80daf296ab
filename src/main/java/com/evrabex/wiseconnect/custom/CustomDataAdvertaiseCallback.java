/*
 * Callback contract reporting success with a key or failure with a reason, and returning bytes for
 * a found Bluetooth device.
 */
package com.evrabex.wiseconnect.custom;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;

public interface CustomDataAdvertaiseCallback {
    void onSuccess(WiSeMeshDevice device, long key);

    void onFailure(WiSeMeshDevice device, int reason);

    byte[] gotDeviceToConnect(BluetoothDevice device,long privkey,int seqno);

}
