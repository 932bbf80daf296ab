package com.evrabex.wiseconnect.devices;

/**
 * Bridge variant (device types 13002 and 13003): operated as a bridge.
 */
public class WiSeMeshSBC extends WiSeMeshBridge {

    public WiSeMeshSBC() {
        super();
    }
}
