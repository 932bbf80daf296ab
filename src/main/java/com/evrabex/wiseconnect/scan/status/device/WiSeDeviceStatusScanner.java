package com.evrabex.wiseconnect.scan.status.device;

import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * Starts and stops device status scans, and reports results through the callback given for the
 * scan data.
 */
public abstract class WiSeDeviceStatusScanner {

    /**
     * This method is used to initiate scanning operation
     *
     * @param leScanData         Data for scanning
     * @param wiSeDeviceStatusScanCallback Callback to be notified
     * @return WiSe status
     */
    public abstract WiSeMeshStatus startAllDeviceStatusScan(WiSeDeviceStatusScanData leScanData, WiSeDeviceStatusScanCallback wiSeDeviceStatusScanCallback);

    /**
     * Same contract as startAllDeviceStatusScan, for a single device.
     */
    public abstract WiSeMeshStatus startIndividualDeviceStatusScan(WiSeDeviceStatusScanData leScanData, WiSeDeviceStatusScanCallback wiSeDeviceStatusScanCallback);

    /**
     * Reports whether a status scan is currently running.
     */
    public abstract boolean isScanning();



    /**
     * This method is used to stop the scanning.
     *
     * @param leScanData         scan data of the running scan
     * @param wiSeDeviceStatusScanCallback Callback to be notified
     * @return WiSe status
     */
    public abstract WiSeMeshStatus stopDeviceStatusScan(WiSeDeviceStatusScanData leScanData, WiSeDeviceStatusScanCallback wiSeDeviceStatusScanCallback);

}
