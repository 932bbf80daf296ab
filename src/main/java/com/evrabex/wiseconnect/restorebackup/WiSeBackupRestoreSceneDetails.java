package com.evrabex.wiseconnect.restorebackup;

import com.evrabex.wiseconnect.scene.WiSeScene;

/**
 * childDeviceId starts at -1 and operationType at 503; scene starts null.
 */
public class WiSeBackupRestoreSceneDetails {


    /**
     * Child device ID of the device to scene
     */
    int childDeviceId=-1;

    /**
     * scene operation type
     */
    int operationType=503;
    /**
     * WiSeScene Object
     */
    WiSeScene scene;

    public WiSeBackupRestoreSceneDetails() {
    }
}
