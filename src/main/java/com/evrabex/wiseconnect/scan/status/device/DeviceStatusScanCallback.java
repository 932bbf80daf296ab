/*
 * Reports a status read as raw bytes on success, or as an int response code on failure.
 */
package com.evrabex.wiseconnect.scan.status.device;

public interface DeviceStatusScanCallback {

    void onStatusGetSuccess(byte[] bytes);

    void onStatusGetFailed(int responseCode);
}
