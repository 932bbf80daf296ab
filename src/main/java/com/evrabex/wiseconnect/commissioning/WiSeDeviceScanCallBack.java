package com.evrabex.wiseconnect.commissioning;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * Listener for device scans. Each failure is reported in a deprecated int form and in a
 * WiSeMeshError form, and an implementing class must supply all four failure methods.
 */
public interface WiSeDeviceScanCallBack {

    /**
     * This call back will be called when the scan is successfully completed.
     *
     * @param timeoutInterval scan timeout interval.
     */
    void scanFinished(long timeoutInterval);

    /**
     * This callback will be called when the scan result is received if the mesh factory is set to show the duplicate results.
     *
     * @param result the scanned device.
     */
    void scanResult(WiSeScanResult result);

    /**
     * This call back will be called when the scan is failed.
     *
     * @param errorCode ERROR code will be passed so that user can get the cause of failure.
     */
    @Deprecated
    void onFailure(int errorCode);

    /**
     * This call back will be called when the scan is failed.
     *
     * @param errorCode ERROR code will be passed so that user can get the cause of failure.
     */
    void onFailure(WiSeMeshError errorCode);

    /**
     * This call back will be called when the scan is failed.
     *
     * @param errorCode ERROR code will be passed so that user can get the cause of failure.
     * @param message   data bytes passed along with the failure.
     */
    @Deprecated
    void onFailure(int errorCode, byte[] message);

    /**
     * This call back will be called when the scan is failed.
     *
     * @param errorCode ERROR code will be passed so that user can get the cause of failure.
     * @param message   data bytes passed along with the failure.
     */
    void onFailure(WiSeMeshError errorCode, byte[] message);
}
