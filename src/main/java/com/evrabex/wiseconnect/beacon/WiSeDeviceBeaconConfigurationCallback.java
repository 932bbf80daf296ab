package com.evrabex.wiseconnect.beacon;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * an Callback Interface will return the response of the operation
 */
public interface WiSeDeviceBeaconConfigurationCallback {
    /**
     * returns response to operation invoked by devices
     *
     * @param device     on which the operation is done
     * @param beaconData the beacon on which the operation is done
     */
    void onSuccess(WiSeMeshDevice device, WiSeMeshBeacon beaconData);

    /**
     * returns error for operation invoked by device
     *
     * @param device     device on which the operation is done
     * @param beaconData the beacon data on which the operation is done
     * @param error      for operation for which request has been invoked
     */
    void onFailure(WiSeMeshDevice device, WiSeBeaconData beaconData, WiSeMeshError error);
}
