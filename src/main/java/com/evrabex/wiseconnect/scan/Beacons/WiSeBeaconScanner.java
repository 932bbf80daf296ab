package com.evrabex.wiseconnect.scan.Beacons;

import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;

import java.util.List;

/**
 * Starts and stops beacon scans. Each scan is keyed by the beacon together with the callback.
 */
public interface WiSeBeaconScanner {

    public int startBeaconScan(WiSeMeshBeacon WiSeMeshSensor, WiSeBeaconScanCallback mSensorScanCallback);

    public int startBeaconScan(List<WiSeMeshBeacon> WiSeMeshSensorList, WiSeBeaconScanCallback mSensorScanCallback);

    public int stopBeaconScan(WiSeBeaconScanCallback WiSeBeaconScanCallback);

    public int stopBeaconScan(WiSeMeshBeacon WiSeMeshSensor, WiSeBeaconScanCallback mSensorScanCallback);
}
