package com.evrabex.wiseconnect.bridgeCommissioning;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * The interface to provide callback methods for the
 * bridge reconfiguration process
 */
public interface WiSeBridgeReconfigurationListener {

    /**
     * This callback method report the failure of Bridge reconfiguration
     * @param meshDevice       - bridge instance
     */
    void onReconfigurationFailed(WiSeMeshDevice meshDevice, WiSeMeshError wiSeMeshError);

    /**
     * This callback method report the success of Bridge reconfiguration
     */
    void onReconfigurationSuccess(WiSeMeshDevice meshDevice);
}
