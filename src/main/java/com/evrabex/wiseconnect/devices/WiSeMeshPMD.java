package com.evrabex.wiseconnect.devices;

/**
 * Power metering plug (device types 3005 and 3006): a plug in every operation.
 */
public class WiSeMeshPMD extends WiSeMeshPlug {

    public WiSeMeshPMD() {
        super();
    }
}
