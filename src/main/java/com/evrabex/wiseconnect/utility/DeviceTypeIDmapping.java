package com.evrabex.wiseconnect.utility;

/**
 * Device type ids of WiSe advertisement records and their display names.
 * <p>
 * Type ids are written major * 1000 + minor (1001 bulb, 8004 mother tag, 14001 ACT receiver);
 * a record carries the major and minor bytes at 13 and 14, inside the device UUID (bytes 9..24:
 * customer id, product id, type, serial). An IM-safe tag advertises 0x08 0x05 there as a beacon
 * (BeaconUtils.isIMSafeTag) and 0x08 0x06, type 8006, when it can be connected and enabled.
 */
public class DeviceTypeIDmapping {

    private DeviceTypeIDmapping() {
    }

    static int toDeviceTypeId(byte major, byte minor) {
        return (major & 0xFF) * 1000 + (minor & 0xFF);
    }

    public static int getDeviceTypeIDForMesh(byte[] scanRecord) {
        return toDeviceTypeId(scanRecord[13], scanRecord[14]);
    }

    public static String getDeviceName(int deviceType) {
        if (deviceType == 2018) return "EnOcean Switch";
        if (WiSeDeviceType.isTagDevice(deviceType)) return "WiSe Tag";
        if (WiSeDeviceType.isMotherTagDevice(deviceType)) return "WiSe Mother Tag";
        if (WiSeDeviceType.isRemoteDevice(deviceType)) return "WiSe Remote";
        if (WiSeDeviceType.isSensor(deviceType)) return "WiSe Sensor";
        if (WiSeDeviceType.isBridge(deviceType)) return "WiSe Bridge";
        if (WiSeDeviceType.isBulb(deviceType)) return "WiSe Bulb";
        if (WiSeDeviceType.isT5Tube(deviceType)) return "WiSe T5 Tube";
        if (WiSeDeviceType.isDimmableBulb(deviceType)) return "WiSe Dimmable Bulb";
        if (WiSeDeviceType.is2ToneBulb(deviceType)) return "WiSe Two Tone Bulb";
        if (WiSeDeviceType.isRGB(deviceType)) return "WiSe RGB";
        if (WiSeDeviceType.isRGBWLed(deviceType)) return "WiSe RGBW Led";
        if (WiSeDeviceType.isPlug(deviceType)) return "WiSe Plug";
        if (WiSeDeviceType.isFan(deviceType)) return "WiSe Fan";
        if (WiSeDeviceType.isShutter(deviceType)) return "WiSe Shutter";
        if (WiSeDeviceType.isCooler(deviceType)) return "WiSe Cooler";
        if (WiSeDeviceType.isMixer(deviceType)) return "WiSe Mixer";
        return "WiSe Device";
    }
}
