package com.evrabex.wiseconnect.utility;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.ActController;
import com.evrabex.wiseconnect.devices.DimmerSwitchDualTone;
import com.evrabex.wiseconnect.devices.WiSeACTReceiver;
import com.evrabex.wiseconnect.devices.WiSeCCTTube;
import com.evrabex.wiseconnect.devices.WiSeCeilingFan;
import com.evrabex.wiseconnect.devices.WiSeDCDDualChannelDimmer;
import com.evrabex.wiseconnect.devices.WiSeDimmableBulb;
import com.evrabex.wiseconnect.devices.WiSeMeshBridge;
import com.evrabex.wiseconnect.devices.WiSeMeshBulb;
import com.evrabex.wiseconnect.devices.WiSeMeshCooler;
import com.evrabex.wiseconnect.devices.WiSeMeshMotherTag;
import com.evrabex.wiseconnect.devices.WiSeMeshOsramLight;
import com.evrabex.wiseconnect.devices.WiSeMeshPMD;
import com.evrabex.wiseconnect.devices.WiSeMeshPlug;
import com.evrabex.wiseconnect.devices.WiSeMeshRGB;
import com.evrabex.wiseconnect.devices.WiSeMeshRGBWLed;
import com.evrabex.wiseconnect.devices.WiSeMeshRemote;
import com.evrabex.wiseconnect.devices.WiSeMeshSBC;
import com.evrabex.wiseconnect.devices.WiSeMeshShutter;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.devices.WiSeMeshWindSensor;
import com.evrabex.wiseconnect.devices.WiSeMicroSensor;
import com.evrabex.wiseconnect.devices.WiSeMotor;
import com.evrabex.wiseconnect.devices.WiSeRGBCCTLamp;
import com.evrabex.wiseconnect.devices.WiSeVendorDevice;
import com.evrabex.wiseconnect.devices.WiseDimmerSwitch;
import com.evrabex.wiseconnect.devices.WiseMeshFan;
import com.evrabex.wiseconnect.devices.WiseMeshMixer;
import com.evrabex.wiseconnect.devices.WiseMeshShutterLDR;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.sensors.WiSeMeshMultiSensor;
import com.evrabex.wiseconnect.sensors.WiSeMeshPIRTimer;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;

/**
 * The Class WiSeDeviceType.
 */
public class WiSeDeviceType {

    /**
     * Is Bulb.
     *
     * @param deviceType the device type
     * @return true, if is bulb
     */
    public static boolean isBulb(final int deviceType) {

        if (deviceType == 1001 || deviceType == 1012 || deviceType == 1026 || deviceType == 1025) {
            return true;
        } else

            return false;

    }

    /**
     * Is t5 tube.
     *
     * @param deviceType the device type
     * @return true, if is t5 tube
     */
    public static boolean isT5Tube(final int deviceType) {

        if (deviceType == 1005 || deviceType == 1013 || deviceType == 1024 || deviceType == 1037) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is dimmable bulb.
     *
     * @param deviceType the device type
     * @return true, if is dimmable bulb
     */
    public static boolean isDimmableBulb(final int deviceType) {

        // 1024 returns true here too, but getWiSeDevice resolves it as a T5 tube first.
        if (deviceType == 1015 || deviceType == 1024) {
            return true;
        }
        return false;
    }

    public static boolean is2ToneBulb(final int deviceType) {

        if (deviceType == 1008 || deviceType == 1010) return true;
        return false;
    }

    /**
     * Checks if is mixer.
     *
     * @param deviceType the device type
     * @return true, if is mixer
     */
    public static boolean isMixer(final int deviceType) {

        // Both bounds are exclusive here and in the other range checks: 9000 and 10000 are not
        // mixers, while 9001–9999 are.
        if (deviceType > 9000 && deviceType < 10000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is listener device.
     *
     * @param deviceType the device type
     * @return true, if is listener device
     */
    public static boolean isListenerDevice(final int deviceType) {

        // Covers 11001–11999. getWiSeDevice has no branch for these, so they fall through to the
        // default.
        if (deviceType > 11000 && deviceType < 12000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is shutter.
     *
     * @param deviceType the device type
     * @return true, if is shutter
     */
    public static boolean isShutter(final int deviceType) {

        if (deviceType > 4000 && deviceType < 5000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is shutter remote.
     *
     * @param deviceType the device type
     * @return true, if is shutter remote
     */
    public static boolean isShutterRemote(final int deviceType) {

        // 5002 also lies inside the remote range, so isRemoteDevice and isSensor return true for
        // it too.
        if (deviceType == 5002) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is plug.
     *
     * @param deviceType the device type
     * @return true, if is plug
     */
    public static boolean isPlug(final int deviceType) {

        // Covers 3001–3999. getWiSeDevice refines 3005 and 3006 to WiSeMeshPMD.
        if (deviceType > 3000 && deviceType < 4000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is cooler.
     *
     * @param deviceType the device type
     * @return true, if is cooler
     */
    public static boolean isCooler(final int deviceType) {

        if (deviceType > 10000 && deviceType < 11000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is fan.
     *
     * @param deviceType the device type
     * @return true, if is fan
     */
    public static boolean isFan(final int deviceType) {

        if (deviceType > 7000 && deviceType < 8000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is tag device.
     *
     * @param deviceType the device type
     * @return true, if is tag device
     */
    public static boolean isTagDevice(final int deviceType) {

        // Only 8001–8003 count here. 8004 is the mother tag, and all of 8001–8999 also count as
        // sensors.
        if (deviceType > 8000 && deviceType < 8004) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is mother tag device.
     *
     * @param deviceType the device type
     * @return true, if is mother tag device
     */
    public static boolean isMotherTagDevice(final int deviceType) {

        if (deviceType == 8004) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is sensor.
     *
     * @param deviceType the device type
     * @return true, if is sensor
     */
    public static boolean isSensor(final int deviceType) {

        // Sensor covers 2001–2999, 8001–8999 and remote types (5001–5999 except 5005). Anything
        // true here goes to getSensorDevice before every other check in getWiSeDevice.
        if ((deviceType > 2000 && deviceType < 3000) ||(deviceType > 8000 && deviceType < 9000) || isRemoteDevice(deviceType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is ACT Receiver.
     *
     * @param deviceType the device type
     * @return true, if is ACT Receiver
     */
    public static boolean isACTReceiver(final int deviceType) {

        // The range is 14001–14999, but getWiSeDevice maps only 14001 to WiSeACTReceiver. 14002
        // becomes ActController, and the rest use the default.
        if ((deviceType > 14000 && deviceType < 15000)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is ACT Remote.
     *
     * @param deviceType the device type
     * @return true, if is ACT Remote
     */
    public static boolean isACTRemote(final int deviceType) {

        // 5003 lies inside the remote range, so it is also a remote and a sensor.
        if ((deviceType == 5003)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Checks if is remote device.
     *
     * @param deviceType the device type
     * @return true, if is remote device
     */
    public static boolean isRemoteDevice(final int deviceType) {

        // 5005, the switch hub, is carved out, so it is neither a remote nor a sensor.
        if ((deviceType > 5000 && deviceType < 6000) && !isSwitchHub(deviceType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if all sensors are listed for association with this device type.
     *
     * @param deviceType the device type
     * @return true, if all sensors are shown
     */
    public static boolean isShowAllSensorToAssociate(final int deviceType) {

        // A fixed list: 1007 and 1014 are the RGB codes, and 7001 falls in the fan range.
        if ((1013 == deviceType)
                || (7001 == deviceType)
                || (1010 == deviceType)
                || (1007 == deviceType)
                || (1014 == deviceType)
                || (1011 == deviceType)
                || (1012 == deviceType)
                ) {


            return true;
        } else {

            return false;

        }

    }

    /**
     * Checks if is normal mesh device.
     *
     * @param deviceType the device type
     * @return true, if is normal mesh device
     */
    public static boolean isNormalMeshDevice(final int deviceType) {

        // Covers 1001–1999, which also includes 1502 and 1503 from the micro-sensor checks.
        if (deviceType > 1000 && deviceType < 2000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is relay device.
     *
     * @param deviceType the device type
     * @return true, if is relay device
     */
    public static boolean isRelayDevice(final int deviceType) {

        // Covers 6001–6999. getWiSeDevice has no branch for these, so they get the default device.
        if (deviceType > 6000 && deviceType < 7000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is rGB
     *
     * @param deviceType the device type
     * @return true, if is rGB
     */
    public static boolean isRGB(final int deviceType) {

        if (deviceType == 1007
                || deviceType == 1014
        ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is rGBW
     *
     * @param deviceType the device type
     * @return true, if is rGBW
     */
    public static boolean isRGBWLed(final int deviceType) {

        if ((deviceType == 1018 || deviceType == 1027)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Covers 12001–12999, also without a getWiSeDevice branch.
     */
    public static boolean isWirelessUART(final int deviceType) {

        if (deviceType > 12000 && deviceType < 13000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is bridge.
     *
     * @param deviceType the device type
     * @return true, if is bridge
     */
    public static boolean isBridge(final int deviceType) {

        // Covers 13001–13999. getBridgeDevice picks WiSeMeshSBC for 13002 and 13003.
        if (deviceType > 13000 && deviceType < 14000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is ldr sensor
     *
     * @param deviceType the device type
     * @return true, if is ldr sensor
     */
    public static boolean isLDRSensor(final int deviceType) {

        if (deviceType == 2003 || deviceType == 2007) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is shutter ldr sensor
     *
     * @param deviceType the device type
     * @return true, if is shutter ldr sensor
     */
    public static boolean isShutterLDR(final int deviceType) {

        // 2014 and 2015 are kept out of nonShutterSensor, which lists only multi, LDR and PIR
        // codes.
        if (deviceType == 2014 || deviceType == 2015) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is pir sensor
     *
     * @param deviceType the device type
     * @return true, if is pir sensor
     */
    public static boolean isPIRSensor(final int deviceType) {

        if (deviceType == 2001 || deviceType == 2006) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is PIR timer sensor
     *
     * @param deviceType the device type
     * @return true, if is pir timer sensor
     */
    public static boolean isPIRTimerSensor(final int deviceType) {

        // 2017 is a sensor by range, so getSensorDevice builds WiSeMeshPIRTimer for it.
        if (deviceType == 2017) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if is Micro Sensor with PIR sensor
     *
     * @param deviceType the device type
     * @return true, if is Micro Sensor with pir sensor
     */

    public static boolean isMicroSensorPIR(final int deviceType) {

        // 1502 is outside the sensor ranges, and getWiSeDevice builds WiSeMicroSensor for it.
        if (deviceType == 1502) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Checks if is Micro Sensor with UWB sensor
     *
     * @param deviceType the device type
     * @return true, if is Micro Sensor with uwb sensor
     */

    public static boolean isMicroSensorUWB(final int deviceType) {
        if (deviceType == 1503) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Check is Particle Sensor
     */

    public static boolean isParticleSensor(final int deviceType) {

        if (deviceType == 2012) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Check is Multi Sensor
     */

    public static boolean isMultiSensor(final int deviceType) {

        if (deviceType == 2009) {

            return true;
        } else {

            return false;
        }


    }

    /**
     * Check is Custom Sensor
     */
    public static boolean isCustom(final int deviceType) {
        if (deviceType == 1016) {
            return true;
        } else return false;
    }

    public static boolean isDimmerSwitchDualControl(final int deviceType) {
        if (deviceType == 1020) {
            return true;
        } else return false;
    }

    /**
     * Checks whether the device has an LDR sensor option
     */
    public static boolean hasLdrSensorOption(WiSeMeshDevice wiSeMeshDevice) {
        // instanceof also accepts subclasses of WiSeMeshBulb and WiSeMeshPlug. A null device gives
        // true.
        if ((wiSeMeshDevice instanceof WiSeMeshBulb)
                || (wiSeMeshDevice instanceof WiSeMeshPlug)) {
            return false;
        } else return true;
    }

    public static boolean nonShutterSensor(final int deviceType) {
        // Lists multi (2009), LDR (2003, 2007) and PIR (2001, 2006) codes. PIR timer 2017 is not
        // included.
        if (isMultiSensor(deviceType) || isLDRSensor(deviceType)
                || isPIRSensor(deviceType)) {
            return true;
        } else
            return false;
    }

    /**
     * Covers 2010–2013, all within the sensor range.
     */
    public static boolean is64kDevice(int deviceType) {
        if ((deviceType == 2010)
                || (deviceType == 2013)
                || (deviceType == 2012)
                || (deviceType == 2011)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Never returns null: unmatched types, including 0 and negatives, yield WiSeRGBCCTLamp. The
     * first matching check wins where checks overlap.
     */
    public static WiSeMeshDevice getWiSeDevice(final int deviceType) {

        // Remote types (5001–5999 except 5005) count as sensors, so they are built here as well.
        if (isSensor(deviceType)) {
            return getSensorDevice(deviceType);
        } else if (isBulb(deviceType)) {
            return new WiSeMeshBulb();
        } else if (isPlug(deviceType)) {
            return major03Devices(deviceType);
        } else if (isT5Tube(deviceType)) {
            return new WiSeMeshT5Tube();
        } else if (isDimmableBulb(deviceType)) {
            return new WiSeDimmableBulb();
        } else if (is2ToneBulb(deviceType)) {
            return new WiseMeshTwoToneBulb();
        } else if (isFan(deviceType)) {
            return new WiseMeshFan();
        } else if (isWiSeDimmerSwitch(deviceType) || isSwitchHub(deviceType)) {
            return new WiseDimmerSwitch();
        } else if (isRGB(deviceType)) {
            return new WiSeMeshRGB();
        } else if (isMixer(deviceType)) {
            return new WiseMeshMixer();
        } else if (isShutter(deviceType)) {
            return new WiSeMeshShutter();
        } else if (isRemoteDevice(deviceType)) {
            return new WiSeMeshRemote();
        } else if (isCooler(deviceType)) {
            return new WiSeMeshCooler();
        } else if (isOsramDevice(deviceType)) {
            return new WiSeMeshOsramLight();
        } else if (isRGBWLed(deviceType)) {
               return new WiSeMeshRGBWLed();
        } else if (deviceType == 14001) {
            return new WiSeACTReceiver();
        } else if (deviceType == 14002) {
            return new ActController();
        } else if (isDimmerSwitchDualControl(deviceType)) {
            return new DimmerSwitchDualTone();
        } else if (isBridge(deviceType)) {
            return getBridgeDevice(deviceType);
        } else if (deviceType == 1022 || deviceType == 1031 || deviceType == 1504 || deviceType == 1035) {
            return new WiSeCCTTube();
        } else if (deviceType == 1501 || deviceType == 1033) {
            return new WiSeCeilingFan();
        } else if (deviceType == 1021) {
            return new WiSeRGBCCTLamp();
        } else if (deviceType == 1023 || deviceType == 1030 || deviceType == 1505 || deviceType == 1029 || deviceType == 1032|| deviceType == 1036) {
            return new WiSeDCDDualChannelDimmer();
        } else if (deviceType == 1502 || deviceType == 1502 || deviceType == 1503) {
            return new WiSeMicroSensor();
        } else if (deviceType == 1034) {
            return new WiSeMotor();
        }

        return new WiSeRGBCCTLamp();
    }

    /**
     * Starts from a plain WiSeMeshSensor, which is returned for any sensor type not matched below.
     * Tags and mother tags are mesh devices but not WiSeMeshSensor subtypes.
     */
    private static WiSeMeshDevice getSensorDevice(int deviceType) {
        WiSeMeshDevice wiSeMeshSensor = new WiSeMeshSensor();
        if (isTagDevice(deviceType)) {
            wiSeMeshSensor = new WiSeMeshTag();
        } else if (isMotherTagDevice(deviceType)) {
            wiSeMeshSensor = new WiSeMeshMotherTag();
        } else if (isMultiSensor(deviceType)) {
            wiSeMeshSensor = new WiSeMeshMultiSensor();
        } else if (isShutterLDR(deviceType)) {
            wiSeMeshSensor = new WiseMeshShutterLDR();
        } else if (isWindSensorDevice(deviceType)) {
            wiSeMeshSensor = new WiSeMeshWindSensor();
        } else if (isPIRTimerSensor(deviceType)) {
            wiSeMeshSensor = new WiSeMeshPIRTimer();
        }else if (deviceType == 2018) {
            wiSeMeshSensor = new WiSeVendorDevice();
        }
        return wiSeMeshSensor;

    }

    /**
     * Receives only 3001–3999 from getWiSeDevice.
     */
    private static WiSeMeshDevice major03Devices(int deviceType) {


        if (deviceType== 3005 || deviceType==3006){
            return new WiSeMeshPMD();
        }else {
            return new WiSeMeshPlug();
        }
    }

    private static WiSeMeshDevice getBridgeDevice(int deviceType) {
        if (deviceType == 13002 || deviceType == 13003) {
            return new WiSeMeshSBC();
        } else {
            return new WiSeMeshBridge();
        }

    }

    /**
     * Only the type is read, and a fresh instance is built. A null device throws
     * NullPointerException.
     */
    public static WiSeMeshDevice getWiSeDevice(WiSeMeshDevice device) {
        return getWiSeDevice(device.getDeviceType());
    }

    /**
     * Check is Osram Device
     */
    public static boolean isOsramDevice(final int deviceType) {
        if (deviceType == 1017) {
            return true;
        } else return false;
    }

    /**
     * Is Dimmer Switch.
     *
     * @param deviceType the device type
     * @return true, if is Dimmer Switch
     */
    public static boolean isWiSeDimmerSwitch(final int deviceType) {

        if (deviceType == 1019) {
            return true;
        } else
            return false;

    }

    /**
     * Is Switch Hub.
     *
     * @param deviceType the device type
     * @return true, if is Switch Hub
     */

    public static boolean isSwitchHub(final int deviceType) {

        if (deviceType == 5005) {
            return true;
        } else
            return false;

    }

    /**
     * 2016 is a sensor by range and is built as WiSeMeshWindSensor in getSensorDevice.
     */
    public static boolean isWindSensorDevice(int deviceType) {

        if (2016 == deviceType) {
            return true;
        } else
            return false;

    }

}
