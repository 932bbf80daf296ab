package com.evrabex.wiseconnect.scan.thermometer;

/**
 * Starts and stops thermometer scans; results go to the callback.
 */
public interface ThermometerScanInterface {

    int startScan(ThermometerScanCallBack callback);

    int stopScan(ThermometerScanCallBack callback);
}
