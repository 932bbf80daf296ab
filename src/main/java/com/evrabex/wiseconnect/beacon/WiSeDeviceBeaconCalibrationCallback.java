/*
 * Receives a beacon calibration outcome: success with the beacon, or failure as a numeric code or
 * an error object.
 */
package com.evrabex.wiseconnect.beacon;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

public interface WiSeDeviceBeaconCalibrationCallback {
    void onSuccess(WiSeMeshBeacon wiSeBeacon);

    void onFailure(WiSeMeshBeacon wiSeBeacon, int errorCode);

    void onFailure(WiSeMeshBeacon wiSeBeacon, WiSeMeshError error);
}
