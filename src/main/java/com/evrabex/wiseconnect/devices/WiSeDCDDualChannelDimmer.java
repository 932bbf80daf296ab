package com.evrabex.wiseconnect.devices;

/**
 * Dual channel dimmer (device types 1023, 1029, 1030, 1032, 1036, 1505): a PWM device whose channels are its two dimmer outputs.
 */
public class WiSeDCDDualChannelDimmer extends WiSeGenericPWMDevice {

    public WiSeDCDDualChannelDimmer() {
        super();
    }
}
