/*
 * Builds a WiSeGenericScanManager with a null argument and starts a scan, passing a callback whose
 * three handlers, for scan failure, scan stop and each device's data and signal strength, all do
 * nothing.
 */
package com.evrabex.imsafe;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanCallBack;
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanManager;

public class Test {
    public void test() {
        WiSeGenericScanManager wiSeGenericScanManager = new WiSeGenericScanManager(null);
        wiSeGenericScanManager.startScan(new WiSeGenericScanCallBack() {
            @Override
            public void onScanFailed(int errorCode) {

            }

            @Override
            public void onScanStopped() {

            }

            @Override
            public void onDataScanResult(BluetoothDevice device, byte[] data, int rssi) {

            }
        });
    }
}
