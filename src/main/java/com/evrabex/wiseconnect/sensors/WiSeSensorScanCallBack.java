package com.evrabex.wiseconnect.sensors;

import com.evrabex.wiseconnect.WiSeMeshDevice;

import java.util.List;

/**
 * Callbacks for receiving results of a scanned WiSe sensor.
 * Results of the scan are reported using the API
 * {@link #onScanResult(WiSeSensorScanResult)}
 *
 *
 */

public interface WiSeSensorScanCallBack {

    /**
     * The method is triggered after stoping the scan when we call
     * {@link WiSeSensorScanInterface#stopSensorScan(WiSeSensorScanCallBack)}
     * This method have to only tells the user that scanning is stopped,
     * it doesn't return any scan result.
     */
    void onScanStopped();

    /**
     * Callback when a BLE advertisement has been found.
     *
     * @param sensorScanResult
     *            A Bluetooth LE scan result.
     */
    public void onScanResult(WiSeSensorScanResult sensorScanResult);

    /**
     * Callback when batch results are delivered.
     *
     * @param results
     *            List of scan results that are previously scanned.
     */
    public void onBatchScanResults(List<WiSeSensorScanResult> results);

    /**
     * Callback when scan could not be started.
     *
     * @param errorCode
     *            Error code for scan failure.
     */
    public void onScanFailed(int errorCode);

    /**
     * The method is triggered after stoping the scan when we call
     * {@link WiSeSensorScanInterface#stopSensorScan(WiSeMeshDevice, WiSeSensorScanCallBack)}
     * This method have to only tells the user that scanning is stopped,
     * it doesn't return any scan result.
     */
    void onScanStopped(WiSeMeshDevice meshDevice);
}
