package com.evrabex.wiseconnect.devices;

/**
 * ACT receiver (device type 14001): an operatable mesh device; its controller is ActController (14002).
 */
public class WiSeACTReceiver extends WiSeMeshOperatableDevice {

    public WiSeACTReceiver() {
        super();
    }
}
