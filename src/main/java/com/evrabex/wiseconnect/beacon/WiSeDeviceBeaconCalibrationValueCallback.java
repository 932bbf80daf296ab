/*
 * Receives a calibration reading as an RSSI value on success, or a failure for the given beacon.
 */
package com.evrabex.wiseconnect.beacon;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

public interface WiSeDeviceBeaconCalibrationValueCallback {
    void onSuccess(int rssi);

    @Deprecated
    void onFailure(WiSeMeshBeacon wiSeBeacon, int errorCode);

    void onFailure(WiSeMeshBeacon wiSeBeacon, WiSeMeshError error);
}
