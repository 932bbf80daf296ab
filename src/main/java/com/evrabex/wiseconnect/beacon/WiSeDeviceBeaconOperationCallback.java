package com.evrabex.wiseconnect.beacon;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * an Callback Interface will return the response of the operation
 */
public interface WiSeDeviceBeaconOperationCallback {
    /**
     * returns response to operation invoked by device
     *
     * @param device     on which the operation is done
     * @param beaconData the beacon data on which the operation is done
     * @param operation  on which operation is done
     */
    void onSuccess(WiSeMeshDevice device, WiSeMeshBeacon beaconData, int operation);

    /**
     * @param device     on which the operation is done
     * @param beaconData the beacon data on which the operation is done
     * @param error      for operation done
     * @param operation  on which operation is done
     */
    void onFailure(WiSeMeshDevice device, WiSeBeaconData beaconData, WiSeMeshError error, int operation);

}
