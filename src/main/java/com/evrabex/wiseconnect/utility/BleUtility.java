package com.evrabex.wiseconnect.utility;

/**
 * Device type of a DALI child read over the pairing connection.
 */
public class BleUtility {

    private BleUtility() {
    }

    /**
     * The type id from its two bytes, major then minor, in the SDK's decimal form
     * major * 1000 + minor (as in DeviceTypeIDmapping): {0x01, 0x0C} gives 1012.
     */
    public static int getDaliChildDeviceType(byte[] typeBytes) {
        return DeviceTypeIDmapping.toDeviceTypeId(typeBytes[0], typeBytes[1]);
    }
}
