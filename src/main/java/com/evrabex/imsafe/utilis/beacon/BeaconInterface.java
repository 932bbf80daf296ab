/*
 * A read-only contract for a detected beacon: its identity triple, its model and payload data, and
 * the scan result it came from. Beacon implements it.
 */
package com.evrabex.imsafe.utilis.beacon;

import com.evrabex.wiseconnect.commissioning.WiSeScanResult;

import java.util.UUID;

public interface BeaconInterface {

    UUID           getUUID();
    int            getMajor();
    int            getMinor();
    int            modelId();
    String         getServerPayload();
    byte[]         encryptedBeaconData();
    byte[]         decryptedBeaconData();
    WiSeScanResult getScanResult();

}
