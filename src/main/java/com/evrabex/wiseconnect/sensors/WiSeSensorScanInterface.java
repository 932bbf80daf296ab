package com.evrabex.wiseconnect.sensors;

import com.evrabex.wiseconnect.WiSeMeshDevice;

import java.util.List;

/**
 *Interface for scanning nearby WiSe sensors
 *
 *
 */


public interface WiSeSensorScanInterface {

    /**
     * Starts a sensor scan.
     *
     * @param mSensorScanCallBack
     *            Callback used to deliver scan results.
     *
     */
    public int startSensorScan(WiSeMeshDevice meshDevice, WiSeSensorScanCallBack mSensorScanCallBack);

    /**
     * Starts a sensor scan.
     *
     * @param iSedevicelist
     *          List of devices which need to be scanned.
     * @param mSensorScanCallBack
     *            Callback used to deliver scan results.
     */
    public int startSensorScan(List<WiSeMeshDevice> iSedevicelist, WiSeSensorScanCallBack mSensorScanCallBack);


    /**
     * Stops an ongoing Bluetooth LE device scan.
     *
     * @param mSensorScanCallBack
     *            Callback used to identify which scan to stop
     *            must be the same handle used to start the scan.
     */
    public int stopSensorScan(final WiSeSensorScanCallBack mSensorScanCallBack);

    /**
     * Stops an ongoing Bluetooth LE device scan.
     *
     * @param iSedevicelist
     *          The device whose scan should be stopped.
     * @param mSensorScanCallBack
     *            Callback used to identify which scan to stop
     *            must be the same handle used to start the scan.
     */
    public int stopSensorScan(WiSeMeshDevice iSedevicelist, WiSeSensorScanCallBack mSensorScanCallBack);

    /**
     * Checks if BLE Scan is ongoing
     *@return
     *  true: for ongoing BLE scanning, else false
     */
    public boolean isScanning();
}
