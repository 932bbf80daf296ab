/*
 * Receives beacon scan events: one result per matching sighting, a notice when scanning stops, and
 * failure codes.
 */
package com.evrabex.wiseconnect.scan.Beacons;

import com.evrabex.wiseconnect.beacon.WiSeBeaconScanResult;

public interface WiSeBeaconScanCallback {

    public void onBeaconScanResult(WiSeBeaconScanResult scanResult);

    public void onScanStopped();

    public void onScanFailed(int errorCode);

}
