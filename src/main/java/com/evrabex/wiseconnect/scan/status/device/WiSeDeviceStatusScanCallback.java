/*
 * Receives a device status scan's outcome with the scan data it belongs to: one decoded result or
 * a list of them, a failure with its error, or a stop. gotDeviceToConnect asks the listener for
 * bytes for a network id and device id.
 */
package com.evrabex.wiseconnect.scan.status.device;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.List;

/**
 * Callback notified with the results of a device status scan.
 */
public interface WiSeDeviceStatusScanCallback {

    void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData statusScanData, WiSeDeviceStatusScanResult leScanResult);

    void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData statusScanData, List<WiSeDeviceStatusScanResult> wiSeDeviceStatusScanResultList);

    void onDeviceStatusScanFailed(WiSeDeviceStatusScanData statusScanData, WiSeMeshError wiSeMeshError);

    void onDeviceStatusStopped(WiSeDeviceStatusScanData statusScanData);

    byte[] gotDeviceToConnect(long networkId, int device_id);
}
