package com.evrabex.wiseconnect.scene;

import android.content.Context;

import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * Scene operations on a device. Each one reports through a WiSeOperationListener and returns a
 * WiSeMeshStatus. associateScene is deprecated.
 */
public interface WiSeSceneOperator {

    /**
     * Associate/Link any scene to a device
     */
    WiSeMeshStatus linkScene(Context context, WiSeScene wiSeScene, WiSeOperationListener wiSeOperationListener);

    /**
     * DeLink the previously associated scene with the device
     */
    WiSeMeshStatus deLinkScene(Context context, WiSeScene wiSeScene, WiSeOperationListener wiSeOperationListener);

    /**
     * @deprecated
     * Associate a scene with the device
     */
    @Deprecated
    WiSeMeshStatus associateScene(Context context, WiSeScene wiSeScene, WiSeOperationListener wiSeOperationListener);
}
