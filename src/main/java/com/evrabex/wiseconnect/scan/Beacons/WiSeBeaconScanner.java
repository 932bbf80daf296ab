/*
 * Starts and stops beacon scans for one beacon or a list, each paired with a callback. Stopping
 * takes either the callback alone or a beacon and callback pair.
 */
package com.evrabex.wiseconnect.scan.Beacons;

import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;

import java.util.List;

public interface WiSeBeaconScanner {

    public int startBeaconScan(WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback);

    public int startBeaconScan(List<WiSeMeshBeacon> meshBeacons, WiSeBeaconScanCallback beaconScanCallback);

    public int stopBeaconScan(WiSeBeaconScanCallback beaconScanCallback);

    public int stopBeaconScan(WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback);
}
