/*
 * Has the same three callback methods as WiSeDeviceRouteFinderCallback: a byte-producing handler
 * for a scanned device, and success and failure results.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;

public interface WiSeDeviceStatusCallBack {

    byte[] gotDeviceToConnect(BluetoothDevice bluetoothDevice, long timeStamp,int rssi);

    void onSuccess(WiSeMeshDevice device, byte[] resultBytes, long timeStamp);

    void onFailure(WiSeMeshDevice device, int errorCode);


}
