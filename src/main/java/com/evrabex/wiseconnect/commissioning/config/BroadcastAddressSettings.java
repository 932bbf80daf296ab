package com.evrabex.wiseconnect.commissioning.config;

/**
 * The broadcast address configured into a device at commissioning, sent as 4 bytes.
 */
public class BroadcastAddressSettings {

    long address;

    public long getAddress() {
        return address;
    }

    public void setAddress(long address) {
        this.address = address;
    }
}
