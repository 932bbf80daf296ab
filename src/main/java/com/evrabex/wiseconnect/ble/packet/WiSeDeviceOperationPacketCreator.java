/*
 * Builds the byte packets the SDK advertises to operate, configure, group, link and schedule mesh
 * devices. The create* builders share one pipeline. Each sets the inherited wiseDevice field to
 * the addressed device (the parent when the device has one) and often the inherited retry field.
 * It then places a CRC header and an 8-byte command in a 14-byte payload, puts a two-byte CRC in
 * front, encrypts the 16-byte block with padding and wraps it through a getFinalDataToAdvertise
 * variant. Most other public methods return only the 8-byte application data such a command
 * carries, chosen by an integer operation code. Overloads that take a retry store it, usually plus
 * one, before delegating, because the builders read the field, so each build uses whatever retry
 * was stored last.
 */
package com.evrabex.wiseconnect.ble.packet;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.animation.WiSeAnimationPacketCreator;
import com.evrabex.wiseconnect.commissioning.config.BehaviourSettings;
import com.evrabex.wiseconnect.commissioning.config.BroadcastAddressSettings;
import com.evrabex.wiseconnect.commissioning.config.ChannelConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.ColourTemperatureSettings;
import com.evrabex.wiseconnect.commissioning.config.DaliConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.DataRateSettings;
import com.evrabex.wiseconnect.commissioning.config.GeneralDeviceSettings;
import com.evrabex.wiseconnect.commissioning.config.KeepAliveSettings;
import com.evrabex.wiseconnect.commissioning.config.PIRTriggerSettings;
import com.evrabex.wiseconnect.commissioning.config.PMDSettings;
import com.evrabex.wiseconnect.commissioning.config.SensorConfigSettings;
import com.evrabex.wiseconnect.commissioning.config.WiSeDeviceConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.WiSeMaxPWMValueConfigurationSettings;
import com.evrabex.wiseconnect.devices.ActController;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeGenericPWMDevice;
import com.evrabex.wiseconnect.devices.WiSeMeshBridge;
import com.evrabex.wiseconnect.devices.WiSeMeshDeviceV2;
import com.evrabex.wiseconnect.devices.WiSeMeshOperatableDevice;
import com.evrabex.wiseconnect.devices.WiSeMeshOsramLight;
import com.evrabex.wiseconnect.devices.WiSeMeshRGB;
import com.evrabex.wiseconnect.devices.WiSeMeshRGBWLed;
import com.evrabex.wiseconnect.devices.WiSeMeshShutter;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.devices.WiSeMeshWindSensor;
import com.evrabex.wiseconnect.devices.WiSeMicroSensor;
import com.evrabex.wiseconnect.devices.WiSeMotor;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiseDimmerSwitch;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData;
import com.evrabex.wiseconnect.scene.WiSeScene;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.sensors.WiSeMeshMultiSensor;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.WiSeAuxCommandData;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to do operation on evrabex device
 */
public class WiSeDeviceOperationPacketCreator extends BasePacketCreator {
    /**
     * Log tag passed to every Logger call in this class.
     */
    static final String TAG = "WiSe SDK : " + "WiSeDeviceOperationPacketCreator";
    /**
     * Static copy of the last schedule command built by createScheduleOperationPacket, its only
     * writer in this class; being static, every instance shares and overwrites the same array.
     */
    public static byte[] sAdvertisedAppData;

    /**
     * Keeps the network info in the inherited wiseNetwork field: the remote-operation wrapper
     * reads the network id and source id from it, and every schedule builder created here receives
     * it.
     */
    public WiSeDeviceOperationPacketCreator(WiseNetworkInfo wiseNetwork) {
        super();
        this.wiseNetwork = wiseNetwork;
    }

    /**
     * Creates packet for setting security code.
     *
     * @param oldSecurityCode
     * @param newSecurityCode
     * @return security code packet
     */
    public static byte[] getSecurityCodePacket(int oldSecurityCode, int newSecurityCode) {
        // Both codes become two bytes each, and the packet writes element 1 before element 0, so
        // each code goes out in the reverse of the order ByteUtility returns.
        byte[] newCode = ByteUtility.convertLongToByteArray(newSecurityCode, 2);
        byte[] oldCode = ByteUtility.convertLongToByteArray(oldSecurityCode, 2);
        // Layout: 0x15, two zero bytes, the new code, the old code, then the fixed marker 0x36 in
        // the last byte.
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = 0;
        appData[2] = 0;
        appData[3] = newCode[1];
        appData[4] = newCode[0];
        appData[5] = oldCode[1];
        appData[6] = oldCode[0];
        appData[7] = (byte) 0x36; // Static byte for identifying the app data.
        // Builds a hex dump such as " | 15 | 00 | ..." only for verbose logging; the returned
        // array is not changed by it.
        String debugString = "Security code app data:";
        for (int i = 0; i < appData.length; i++) {
            debugString += " | " + String.format("%02X", appData[i] & 0xFF);
        }
        Logger.v(TAG, debugString);
        return appData;
    }

    /**
     * Encodes UWB settings as app data: a flag byte says which fields carry values, followed by
     * mode, sending interval, distance range and sensitivity, and the marker 0x33.
     */
    public static byte[] getUWBConfigurationPacket(WiSeDeviceConfigurationSettings uwbConfigurationSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        // Bit 0 marks sensitivity, bit 1 distance range and bit 2 interval, each only when the
        // value is positive; bit 3 is always set. Example: sensitivity 5, range 0 and interval 10
        // give 0x0D.
        int flags = 0;
        long sendingInterval = uwbConfigurationSettings.getOutputTimeInterval();
        if (uwbConfigurationSettings.getSensitivity() > 0) {
            flags = flags | (1 << 0);
        }
        if (uwbConfigurationSettings.getDistanceRange() > 0) {
            flags = flags | (1 << 1);
        }
        if (uwbConfigurationSettings.getOutputTimeInterval() > 0) {
            flags = flags | (1 << 2);
        }
        flags = flags | (1 << 3);
        // A negative interval is sent as 0, so the two-byte conversion never receives a negative
        // value; the bytes are then written element 1 first.
        byte[] sendingIntervalByte = ByteUtility.convertLongToByteArray(sendingInterval < 0 ? 0 : sendingInterval, 2);

        appData[1] = (byte) flags;
        // Mode, range and sensitivity are cast to byte, so only their low 8 bits reach the packet.
        appData[2] = (byte) uwbConfigurationSettings.getUWBOperationMode();
        appData[3] = sendingIntervalByte[1];
        appData[4] = sendingIntervalByte[0];
        appData[5] = (byte) uwbConfigurationSettings.getDistanceRange();
        appData[6] = (byte) uwbConfigurationSettings.getSensitivity();
        appData[7] = (byte) 0x33;
        return appData;
    }

    /**
     * Carries only the operation mode in byte 1, with marker 0x33; a null settings object sends
     * mode 0 instead of throwing.
     */
    public static byte[] getUWBOperationModePacket(WiSeDeviceConfigurationSettings uwbConfigurationSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = (byte) (uwbConfigurationSettings != null ? uwbConfigurationSettings.getUWBOperationMode() : 0x00);
        appData[2] = 0x00;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = (byte) 0x33;
        return appData;
    }

    /**
     * Builds one of the two packets of a schedule operation: packetCounter 0 asks for the first
     * packet and any other value for the second.
     */
    public byte[] createScheduleOperationPacket(WiSeScheduleOperationData scheduleOperationData, int
            retry, int packetCounter) {
        // Sets the shared target later passed to getFinalDataToAdvertise; retry is stored exactly
        // as given, without the +1 the create*Data wrappers add.
        wiseDevice = scheduleOperationData.getWiSeMeshDevice();
        this.retry = retry;
        byte[] payLoad = new byte[14];
        // The header occupies the front of the 14-byte payload and the 8-byte schedule command
        // follows it.
        byte[] crcHeader = generateCrcHeader();

        int crcPayloadCount = 0;
        for (byte element : crcHeader) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }

        byte[] scheduleCommand = null;
        // A new schedule builder is made for every call and fed the same operation data and
        // network info.
        WiSeDeviceSchedulePacketCreator packetCreator = new WiSeDeviceSchedulePacketCreator(scheduleOperationData, wiseNetwork);
        if (packetCounter == 0) {
            // Type 519 uses the scene-specific first packet and the V2 second packet with argument
            // 1; every other schedule type uses the generic first and second packets.
            if (scheduleOperationData.getScheduleOperationType() == 519) {
                scheduleCommand = packetCreator.getSceneScheduleOperationFirstPacket();
            } else {
                scheduleCommand = packetCreator.getScheduleOperationFirstPacket();
            }
        } else {
            if (scheduleOperationData.getScheduleOperationType() == 519) {
                scheduleCommand = packetCreator.getScheduleSecondCommandV2(1);
            } else {
                scheduleCommand = packetCreator.getScheduleOperationSecondPacket();
            }
        }
        // Stored in the static field before it is copied, so other code can read the last schedule
        // command built.
        sAdvertisedAppData = scheduleCommand;
        for (byte element : scheduleCommand) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }
        Logger.i(TAG, "CRC COUNTER>>" + crcPayloadCount);
        // The CRC covers the whole 14-byte payload, including any trailing bytes the header and
        // command left zero.
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        // 16 bytes: the two CRC bytes first, then the 14 payload bytes shifted up by two.
        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);
        Logger.d(TAG, "^^^^^^^^^^^^^^CREATED SCHEDULE OPERATION PACKET COUNTER=" + packetCounter + "^^^^^^^^^^^^^^");

        byte[] obfuscatedPacket = null;
        // An exception from encryption is swallowed and leaves the packet null, and that null is
        // still passed on to the final wrapper.
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }
        // Adds the advertising header for the target device, using the retry stored at the top of
        // this method.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Builds a status-scan request addressed by mesh id and sequence number alone; it neither
     * reads nor writes the shared wiseDevice field.
     */
    public byte[] createDeviceStatusScanPacket(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, int retry) {
        this.retry = retry;
        byte[] payLoad = new byte[14];
        // The mesh id is narrowed to a byte, so only its low 8 bits count, and a result of 0
        // becomes 127. Example: id 256 narrows to 0 and is sent as 127.
        byte deviceId = (byte) wiSeDeviceStatusScanData.getDeviceMeshId();
        if (deviceId == 0) {
            deviceId = 127; // fall back to the default mesh id
        }
        // The header comes from the explicit id and sequence number rather than from the shared
        // device.
        byte[] crcHeader = generateCrcHeaderForDeviceScanData(deviceId, wiSeDeviceStatusScanData.getSequenceNumber());
        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }
        // The command is fixed: 0x02 followed by seven zero bytes.
        byte[] scanOperationCommand = createDeviceStatusScanOperationCommand();
        for (byte element : scanOperationCommand) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }
        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];

        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }
        // Uses the status-scan form of the final wrapper, which takes the byte id directly instead
        // of a device.
        byte[] dataToAdvertise = getFinalDataToAdvertiseForDeviceStatusScan(deviceId, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Encodes an epoch time in seconds as whole minutes plus leftover seconds. Example: 3725 s
     * gives 62 minutes and 5 s, so byte 4 is 5 and bytes 5 to 7 hold the three-byte form of 62.
     */
    public byte[] getScheduleTimeSyncPacket(long epocTime) {

        byte[] data = new byte[8];
        data[0] = 0x02;//opcode

        data[1] = (byte) 0;
        data[2] = (byte) 0;
        data[3] = (byte) 0;

        // Integer division drops the seconds; they are recovered below as the remainder, which
        // lies between 0 and 59 for a non-negative time.
        long timeInMinutes = epocTime / 60;
        byte[] timeInMinutesInBytes = ByteUtility.convertLongToByteArray(timeInMinutes, 3);
        Logger.e(TAG, "Sync time: " + timeInMinutesInBytes);
        long remainingSecond = epocTime - (timeInMinutes * 60);
        data[4] = (byte) (remainingSecond & 0xFF);
        // The minute bytes keep the element order ByteUtility returns, unlike the packets here
        // that swap element order.
        data[5] = timeInMinutesInBytes[0];
        data[6] = timeInMinutesInBytes[1];
        data[7] = timeInMinutesInBytes[2];

        return data;
    }

    /**
     * Same layout as getScheduleTimeSyncPacket: opcode 0x02, three zero bytes, leftover seconds in
     * byte 4, then three minute bytes.
     */
    public byte[] getMultiSensorTimeSyncPacket(long epocTime) {

        byte[] data = new byte[8];
        data[0] = 0x02;//opcode

        data[1] = (byte) 0;
        data[2] = (byte) 0;
        data[3] = (byte) 0;

        long timeInMinutes = epocTime / 60;
        byte[] timeInMinutesInBytes = ByteUtility.convertLongToByteArray(timeInMinutes, 3);
        Logger.e(TAG, "Sync time: " + timeInMinutesInBytes);
        long remainingSecond = epocTime - (timeInMinutes * 60);
        data[4] = (byte) (remainingSecond & 0xFF);
        data[5] = timeInMinutesInBytes[0];
        data[6] = timeInMinutesInBytes[1];
        data[7] = timeInMinutesInBytes[2];

        return data;
    }

    /**
     * Builds either a schedule auxiliary packet or, for every other schedule type, a time-sync
     * packet made from the data's current epoch time.
     */
    public byte[] createScheduleAuxiliaryOperationPacket(WiSeScheduleOperationData scheduleOperationData, int retry) {
        wiseDevice = scheduleOperationData.getWiSeMeshDevice();
        // Stores retry unchanged; there is no +1 as in the create*Data wrappers.
        this.retry = retry;
        byte[] payLoad = new byte[14];
        byte[] crcHeader = generateCrcHeader();

        int crcPayloadCount = 0;
        for (byte element : crcHeader) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }

        byte[] scheduleCommand = null;
        WiSeDeviceSchedulePacketCreator packetCreator = new WiSeDeviceSchedulePacketCreator(scheduleOperationData, wiseNetwork);
        // Only SCHEDULE_AUXILIARY_OPERATION selects the auxiliary packet; every other type, both
        // time-sync types included, gets the time-sync command.
        if (scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION) {
            scheduleCommand = packetCreator.getScheduleOperationAuxiliaryPacket();
        } else {
            scheduleCommand = getScheduleTimeSyncPacket(scheduleOperationData.getCurrentEpochTime());
        }

        for (byte element : scheduleCommand) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }
        Logger.i(TAG, "CRC COUNTER>>" + crcPayloadCount);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }
        byte[] dataToAdvertise = null;
        // Both time-sync types are wrapped by getFinalDataToAdvertiseWithPf with the extra value
        // 0x16; all other types use the plain wrapper.
        if (scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_TIME_SYNC_OPERATION
                || scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_WITH_TIME_SYNC) {
            dataToAdvertise = getFinalDataToAdvertiseWithPf(wiseDevice, obfuscatedPacket, this.retry, 0x16);
        } else {
            dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        }

        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Like the auxiliary builder, but the type has to be SCHEDULE_AUXILIARY_OPERATION or
     * SCHEDULE_TIME_SYNC_OPERATION: any other type leaves the command null, and the copy loop then
     * throws NullPointerException.
     */
    public byte[] createScheduleTimeSyncOperationPacket(WiSeScheduleOperationData scheduleOperationData, int retry) {
        // The retry argument is not stored in the field here; it goes straight to the final
        // wrapper below.
        wiseDevice = scheduleOperationData.getWiSeMeshDevice();
        byte[] payLoad = new byte[14];
        byte[] crcHeader = generateCrcHeader();

        int crcPayloadCount = 0;
        for (byte element : crcHeader) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }

        byte[] scheduleCommand = null;
        WiSeDeviceSchedulePacketCreator packetCreator = new WiSeDeviceSchedulePacketCreator(scheduleOperationData, wiseNetwork);
        if (scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION) {
            scheduleCommand = packetCreator.getScheduleOperationAuxiliaryPacket();
        } else if (scheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_TIME_SYNC_OPERATION) {
            scheduleCommand = getScheduleTimeSyncPacket(scheduleOperationData.getCurrentEpochTime());
        }

        for (byte element : scheduleCommand) {
            payLoad[crcPayloadCount] = element;
            crcPayloadCount++;
        }
        Logger.i(TAG, "CRC COUNTER>>" + crcPayloadCount);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // Passes the parameter, so a retry stored in the field by an earlier build does not affect
        // this packet.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, retry);

        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Stores retry plus one in the shared field and then builds; the one-argument overload reads
     * this.retry, so the field has to be set first.
     */
    public byte[] createDeviceOperationData(WiSeOperationData wiSeOperationData, int retry) {
        this.retry = retry + 1;
        return createDeviceOperationData(wiSeOperationData);
    }

    /**
     * Sets this.retry like the other wrappers, although the time-sync app data returned does not
     * use it.
     */
    public byte[] createDeviceTimeSyncData(WiSeOperationData wiSeOperationData, int retry) {
        this.retry = retry + 1;
        return createDeviceTimeSyncData(wiSeOperationData);
    }

    /**
     * Returns only 8 bytes of app data, not an encrypted advertising packet: opcode 0x00, four
     * zero bytes, then the epoch time in three bytes.
     */
    public byte[] createDeviceTimeSyncData(WiSeOperationData wiSeOperationData) {
        byte[] appData = new byte[8];
        long epocTime = wiSeOperationData.getEpocTime();
        // The raw epoch value goes into three bytes; it is not split into minutes and seconds as
        // in getScheduleTimeSyncPacket.
        byte[] epocTimeArr = ByteUtility.convertLongToByteArray(epocTime, 3);

        appData[0] = 0x00;//opcode
        appData[1] = (byte) 0;
        appData[2] = (byte) 0;
        appData[3] = (byte) 0;
        appData[4] = (byte) 0;
        appData[5] = epocTimeArr[0];
        appData[6] = epocTimeArr[1];
        appData[7] = epocTimeArr[2];

        return appData;
    }

    /**
     * Creates packet to turn on, off, change color, change intensity, change warm cool value of device.
     *
     * @param data
     * @return
     */
    public byte[] createDeviceOperationData(WiSeOperationData data) {
        // Builds the operation packet for on, off, intensity, colour and similar commands; the
        // 8-byte command comes from createOperationCommand.
        byte[] payLoad = new byte[14];
        // Sub-devices are reached through their parent, so the parent becomes the addressed device
        // while the command still describes the child.
        if (data.getDevice().getParentDevice() == null) {
            wiseDevice = data.getDevice();
        } else {
            wiseDevice = data.getDevice().getParentDevice();
        }
        byte[] crcHeader = null;
        // Operation types that isZigbeeOperation accepts use the header overload that takes the
        // type; all other types use the plain header.
        if (isZigbeeOperation(data.getOperationType())) {
            crcHeader = generateCrcHeader(data.getOperationType());
        } else {
            crcHeader = generateCrcHeader();
        }

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        // For a non-legacy version other than the one createOperationCommandAgainstVersions
        // handles, this is null and the copy loop below throws.
        byte[] operationCommands = createOperationCommand(data);
        for (byte element : operationCommands) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        // CRC over the full payload; the two result bytes go in front of the payload in the
        // 16-byte block.
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            // A failure leaves the packet null; the exception is not reported to the caller.
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // Unlike most builders, this one also gives the operation type to the final wrapper.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry, data
                .getOperationType());
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Stores retry plus one, then builds through the two-argument overload, which reads the field.
     */
    public byte[] createCustomOperationData(WiSeMeshDevice mDevice, byte[] commandByteValues, int retry) {
        this.retry = retry + 1;
        return createCustomOperationData(mDevice, commandByteValues);
    }


    /**
     * Sends caller-chosen command bytes; the given device is addressed as is, with no parent
     * substitution.
     */
    public byte[] createCustomOperationData(WiSeMeshDevice mDevice, byte[] commandByteValues) {
        wiseDevice = mDevice;
        byte[] payLoad = new byte[14];

        byte[] crcHeader = generateCrcHeader();

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        // The command is 0x01 followed by the first seven given bytes.
        byte[] operationCommands = createCustomOperationCommand(commandByteValues);

        for (byte element : operationCommands) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // Uses the retry stored by the three-argument overload, or whatever an earlier build left
        // in the field.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }


    /**
     * Turns a Base64 command prepared elsewhere into an advertising packet for a remote id; the
     * decoded bytes are only padded here, not given a CRC or encrypted.
     */
    public byte[] createRemoteOperationData(String bas64Data, int remoteId) {

        // The decoded bytes go to getPacketAfterPadding; an exception there is swallowed and
        // leaves payload null.
        byte[] data = Base64Utility.decodeFromBase64(bas64Data);
        byte[] payload = null;
        try {
            payload = getPacketAfterPadding(data);
        } catch (Exception e) {

        }
        // Padding reports a failure as null, and no packet is built from it.
        if (payload == null)
            return null;

        // Reads this.retry, which the three-argument overload sets to retry plus one before
        // calling here.
        byte[] dataToAdvertise = getFinalDataToAdvertiseForRemoteOperation(remoteId, payload, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Stores retry plus one first, because the two-argument overload reads the field.
     */
    public byte[] createRemoteOperationData(String bas64Data, int remoteId, int retry) {
        this.retry = retry + 1;
        return createRemoteOperationData(bas64Data, remoteId);
    }

    /**
     * Builds a sensor link packet: the command bytes describe the linking device and the sensor,
     * while the packet is addressed to that device or its parent.
     */
    public byte[] createSensorOperationData(WiSeMeshDevice sensor, WiSeMeshDevice wiSeMeshDevice, WiSeOperationData
            wiSeOperationData) {
        byte[] payloadData = new byte[14];
        // The packet goes to the device's parent when it has one, while the command still
        // describes the device itself.
        if (wiSeMeshDevice.getParentDevice() != null) {
            wiseDevice = wiSeMeshDevice.getParentDevice();
        } else {
            wiseDevice = wiSeMeshDevice;
        }

        int crcCounter = 0;
        // Plain header; the sensor link command below supplies the 8 command bytes.
        byte[] crcHeader = generateCrcHeader();

        for (byte element : crcHeader) {
            payloadData[crcCounter] = element;
            crcCounter++;
        }

        /*
         * Working on Sensor command properties
         */

        byte[] sensorCommand = getSensorCommandBytes(wiSeMeshDevice, sensor, wiSeOperationData);

        // For the V2 operation codes getSensorCommandBytes returns null when the device is not a
        // WiSeMeshDeviceV2, and this loop then throws NullPointerException.
        for (byte v : sensorCommand) {
            payloadData[crcCounter] = v;
            crcCounter++;
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payloadData);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payloadData.length; i++) {
            dataBeforeObfuscation[i + 2] = payloadData[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // Uses whatever this.retry holds; the four-argument overload sets it to retry plus one
        // before calling.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);

        return dataToAdvertise;
    }

    /**
     * V2 sensor link command used for operation codes 520, 521 and 573; returns null unless the
     * device is a WiSeMeshDeviceV2.
     */
    private byte[] getSensorCommandBytesV2(WiSeMeshDevice wiSeMeshDevice, WiSeMeshDevice sensor, WiSeOperationData
            wiSeOperationData) {
        if (wiSeMeshDevice instanceof WiSeMeshDeviceV2) {
            WiSeMeshDeviceV2 meshDeviceV2 = (WiSeMeshDeviceV2) wiSeMeshDevice;
            byte sensorCommand[] = new byte[8];
            // Opcode 0x39 for a top-level device and 0x43 for a sub-device reached through a
            // parent.
            if (wiSeMeshDevice.getParentDevice() == null) {
                sensorCommand[0] = (byte) (0x39);
            } else {
                sensorCommand[0] = (byte) (0x43);
            }
            int daliAddressInByte = getDaliIdInByte(wiSeMeshDevice);
            // Byte 1 is getDaliIdInByte's result, with bit 0 forced on for operation 521.
            if (wiSeOperationData.getOperationType() == 521) {
                daliAddressInByte |= 1;
            }
            sensorCommand[1] = (byte) daliAddressInByte;
            long sensorId = meshDeviceV2.getSensorElement();
            byte[] sensorIdBytes = ByteUtility.convertLongToByteArray(sensorId, 2);
            // Byte 2 takes the low nibble of element 0 of the sensor element and the trigger
            // priority in the high nibble; the byte cast keeps only the priority's low 4 bits.
            // Example: nibble 1 and priority 2 give 0x21.
            sensorCommand[2] = (byte) ((sensorIdBytes[0] & 0x0F) | ((meshDeviceV2.getSensorTriggerPriority
                    () & 0xFF) << 4));
            sensorCommand[3] = sensorIdBytes[1];
            // The control element keeps bits 0 to 2, and the associating mode is shifted into bits
            // 3 and up.
            byte controlElement = (byte) (meshDeviceV2.getControlElement() & 0x07);
            int sensorAssociatingMode = wiSeOperationData.getSensorAssociatingType();

            controlElement |= (sensorAssociatingMode << 3) & 0xF8;
            // A group on the data also sets bit 3; without a group, a scene ORs 0x16 into the
            // byte, which touches bits 1, 2 and 4.
            if (wiSeOperationData.getMeshGroup() != null) {
                controlElement |= (1 << 3);
            } else if (wiSeOperationData.getScene() != null) {
                controlElement |= 0x16;
            }
            sensorCommand[4] = controlElement;
            int sceneId = 0;
            // Mode 1 sends the group id and mode 2 the scene mesh id; any other mode, or a missing
            // group or scene, sends 0.
            if (sensorAssociatingMode == 1) {
                if (wiSeOperationData != null && wiSeOperationData.getMeshGroup() != null) {
                    sceneId = wiSeOperationData.getMeshGroup().getGroupId();
                }
            } else if (sensorAssociatingMode == 2) {
                if (wiSeOperationData != null && wiSeOperationData.getScene() != null) {
                    sceneId = wiSeOperationData.getScene().getSceneMeshId();
                }
            }

            byte[] sceneIdByte = ByteUtility.convertLongToByteArray(sceneId, 2);
            sensorCommand[5] = sceneIdByte[1];
            byte[] deviceIdByte = ByteUtility.convertLongToByteArray(sensor.getDeviceId(), 2);
            deviceIdByte[0] = (byte) (deviceIdByte[0] & 0x0F);
            // The group or scene id and the sensor's device id are both 12-bit values. Each
            // contributes one full byte, and their remaining nibbles share byte 6 with the id
            // nibble on top.
            sceneIdByte[0] = (byte) ((sceneIdByte[0] & 0x0F) << 4);
            sensorCommand[6] = (byte) (sceneIdByte[0] | deviceIdByte[0]);
            // Byte 7 is the full byte of the sensor's device id, completing the 12-bit id begun in
            // byte 6.
            sensorCommand[7] = deviceIdByte[1];
            return sensorCommand;
        }
        return null;
    }


    /**
     * Builds the same 8-byte V2 sensor link command from plain values, for callers that hold no
     * device objects.
     */
    public byte[] getSensorLInkData(int daliAddress, int sensorPriority, int sensorId, int controlElement,
                                    int meshIdToAssociate, int deviceId, int sensorAssociatingType) {
        byte sensorCommand[] = new byte[8];

        // Only the sign of daliAddress is used: negative picks opcode 0x39, otherwise 0x43; byte 1
        // stays 0 either way.
        if (daliAddress < 0) {
            sensorCommand[0] = (byte) (0x39);
        } else {
            sensorCommand[0] = (byte) (0x43);
        }
        int spareByte = 0;
        sensorCommand[1] = (byte) spareByte;

        byte[] sensorIdByte = ByteUtility.convertLongToByteArray(sensorId, 2);
        sensorCommand[2] = (byte) (sensorIdByte[0] & 0x0F | ((sensorPriority & 0xFF) << 4));
        sensorCommand[3] = sensorIdByte[1];
        byte controlElementByte = (byte) (controlElement & 0x07);

        controlElementByte |= (sensorAssociatingType << 3) & 0xF8;
        // For association types 1 and 2 a positive mesh id sets bit 3, and a zero or negative one
        // ORs 0x16 instead.
        if (sensorAssociatingType == 1 || sensorAssociatingType == 2) {
            if (meshIdToAssociate > 0) {
                controlElementByte |= (1 << 3);
            } else {
                controlElementByte |= 0x16;
            }
        }
        sensorCommand[4] = controlElementByte;

        // Types 0, 1 and 2 carry meshIdToAssociate; any other type sends 0 as the group or scene
        // id.
        byte[] sceneOrGroupIdByte = ByteUtility.convertLongToByteArray(sensorAssociatingType == 0 || sensorAssociatingType == 1 || sensorAssociatingType == 2 ? meshIdToAssociate : 0, 2);
        sensorCommand[5] = sceneOrGroupIdByte[1];
        byte[] deviceIdByte = ByteUtility.convertLongToByteArray(deviceId, 2);
        deviceIdByte[0] = (byte) (deviceIdByte[0] & 0x0F);
        // The group or scene nibble goes into the high half of byte 6 and the device id nibble
        // into the low half, as in the device-based V2 builder.
        sceneOrGroupIdByte[0] = (byte) ((sceneOrGroupIdByte[0] & 0x0F) << 4);
        sensorCommand[6] = (byte) (sceneOrGroupIdByte[0] | deviceIdByte[0]);
        sensorCommand[7] = deviceIdByte[1];
        return sensorCommand;
    }

    /**
     * Chooses the V2 layout for operation codes 520, 521 and 573 and the legacy 0x14 layout for
     * every other code.
     */
    private byte[] getSensorCommandBytes(WiSeMeshDevice wiSeMeshDevice, WiSeMeshDevice sensor, WiSeOperationData wiSeOperationData) {
        if (wiSeOperationData.getOperationType() == 520 ||
                wiSeOperationData.getOperationType() == 521 ||
                wiSeOperationData.getOperationType() == 573) {
            return getSensorCommandBytesV2(wiSeMeshDevice, sensor, wiSeOperationData);
        } else {
            byte sensorCommand[] = new byte[8];

            sensorCommand[0] = (byte) (0x14);
            int spareByte = 0;
            // Only operation 46 on a WiSeMeshShutter fills byte 1, with one bit for each linked
            // slot.
            if (wiSeOperationData.getOperationType() == 46 && wiSeMeshDevice instanceof WiSeMeshShutter) {
                WiSeMeshShutter shutter = (WiSeMeshShutter) wiSeMeshDevice;
                ArrayList<Integer> slots = shutter.getSlots();
                if (slots != null && slots.size() > 0) {
                    spareByte = 0;
                    for (int counter = 0; counter < slots.size(); counter++) {
                        int numberSlot = slots.get(counter);
                        // Slots 1 to 5 map to bits 0 to 4 and any other slot number is ignored.
                        // Example: slots [1, 3] give 0x05.
                        switch (numberSlot) {
                            case 0x01:
                                spareByte = (spareByte | 0x01);
                                break;
                            case 0x02:
                                spareByte = (spareByte | 0x02);
                                break;
                            case 0x03:
                                spareByte = (spareByte | 0x04);
                                break;
                            case 0x04:
                                spareByte = (spareByte | 0x08);
                                break;
                            case 0x05:
                                spareByte = (spareByte | 0x10);
                                break;
                            default:
                                break;
                        }
                        Logger.i(TAG, "SLOTS LINKED ||SLOTS LINKED ||SLOTS LINKED ||" + numberSlot + ":" + spareByte);
                    }
                } else {
                    Logger.i(TAG, "SHUTTER REMOTE LINK MAY FAIL || NO SLOTS AVAILABLE TO LINK|| NO SLOTS AVAILABLE " +
                            "TO LINK||");
                    // With no slots the link is still sent, with byte 1 left 0.
                    spareByte = 0;
                }
            }
            sensorCommand[1] = (byte) spareByte;
            sensorCommand[2] = 0x00;

            // Byte 3 is 0x02 for operations 28 and 47 and 0x01 for every other legacy link.
            if (wiSeOperationData.getOperationType() == 28 ||
                    wiSeOperationData.getOperationType() == 47) {
                sensorCommand[3] = (byte) (0x02);
            } else {
                sensorCommand[3] = (byte) (0x01);
            }
            sensorCommand[4] = 0x00;
            sensorCommand[5] = 0;
            // Unlike the V2 form, this path sends the sensor's full 2-byte device id unpacked.
            byte[] deviceIdByte = ByteUtility.convertLongToByteArray(sensor.getDeviceId(), 2);
            sensorCommand[6] = deviceIdByte[0];
            sensorCommand[7] = deviceIdByte[1];
            return sensorCommand;
        }
    }

    /**
     * Stores retry plus one, then builds through the three-argument overload, which reads the
     * field.
     */
    public byte[] createSensorOperationData(WiSeMeshDevice sensor, WiSeMeshDevice wiSeMeshDevice, WiSeOperationData
            wiSeOperationData, int retry) {
        this.retry = retry + 1;
        return createSensorOperationData(sensor, wiSeMeshDevice, wiSeOperationData);
    }

    /**
     * Stores retry plus one and builds with the explicit operation code, which may differ from the
     * type stored on the data.
     */
    public byte[] createMiscellaneousOperationData(WiSeOperationData wiSeOperationData, int
            operationCode, int retry) {
        this.retry = retry + 1;
        return createMiscellaneousOperationData(wiSeOperationData, operationCode);
    }

    /**
     * Auxiliary operations reuse the miscellaneous builder, with the data's own type as the
     * operation code.
     */
    public byte[] createAuxOperationData(WiSeOperationData wiSeOperationData, int retry) {
        this.retry = retry + 1;
        return createMiscellaneousOperationData(wiSeOperationData, wiSeOperationData.getOperationType());
    }

    /**
     * Builds a configuration or auxiliary packet: getApplicationDataCommand picks the 8-byte app
     * data from operationCode, while the final wrapper receives the type stored on the data.
     */
    public byte[] createMiscellaneousOperationData(WiSeOperationData wiSeOperationData, int
            operationCode) {
        byte[] payLoad = new byte[14];

        WiSeMeshDevice device = wiSeOperationData.getDevice();
        // A sub-device is reached through its parent, as in createDeviceOperationData.
        if (device.getParentDevice() == null) {
            wiseDevice = device;
        } else {
            wiseDevice = device.getParentDevice();
        }

        byte[] crcHeader = generateCrcHeader();

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        // operationCode alone decides the content; the type stored on the data is read only by the
        // final wrapper below.
        byte[] operationCommands = getApplicationDataCommand(wiSeOperationData, operationCode);
        for (byte element : operationCommands) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // The operation type given here is the data's own, not operationCode.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry, wiSeOperationData
                .getOperationType());
        Debugger.debugPacketAdvertising(dataToAdvertise);

        return dataToAdvertise;

    }

    /**
     * Stores retry plus one for the one-argument overload, which passes the field to the final
     * wrapper.
     */
    public byte[] createGetDeviceInfoPacket(WiSeMeshDevice device, int retry) {
        this.retry = retry + 1;
        return createGetDeviceInfoPacket(device);
    }

    /**
     * Builds a device-info request; bridges and all other devices get different fixed command
     * bytes.
     */
    public byte[] createGetDeviceInfoPacket(WiSeMeshDevice mDevice) {
        wiseDevice = mDevice;
        byte[] payLoad = new byte[14];

        byte[] crcHeader = generateCrcHeader();

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        // Bridges send 0x02, 0, 120, 3; other devices send 0x0B, 1, 0, 0; both end with four zero
        // bytes to complete the 8-byte command.
        int versionPktInfo = WiSeDeviceType.isBridge(mDevice.getDeviceType()) ? 0x02 : 0x0B;
        payLoad[crcCounter++] = (byte) versionPktInfo;

        if (WiSeDeviceType.isBridge(mDevice.getDeviceType())) {
            payLoad[crcCounter++] = 0;
            payLoad[crcCounter++] = (byte) 120;
            payLoad[crcCounter++] = 3;
        } else {
            payLoad[crcCounter++] = 1;
            payLoad[crcCounter++] = 0;
            payLoad[crcCounter++] = 0;
        }

        payLoad[crcCounter++] = 0;
        payLoad[crcCounter++] = 0;
        payLoad[crcCounter++] = 0;
        payLoad[crcCounter++] = 0;


        Logger.i(TAG, "CRC COUNTER>>" + (crcCounter));
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // retry here is the inherited field, since this overload has no parameter of that name.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;

    }

    /**
     * Builds a group change packet for a bridge: operation command 3 replaces one group by
     * another, and any other value links the listed groups to a switch position.
     */
    public byte[] createGroupChangeOperationData(WiSeMeshDevice bridge, int operationCommand, WiSeMeshGroup
            existingGroup, List<WiSeMeshGroup> groupList, int selectedSwitchPosition) {
        wiseDevice = bridge;
        byte[] payLoad = new byte[14];

        byte[] crcHeader = generateCrcHeader();

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        // Command 3 layout: 0x11, 0, 0, 0x01, then the existing group id and the new group id, two
        // bytes each in ByteUtility's element order.
        if (operationCommand == 3) {
            payLoad[crcCounter++] = (byte) 0x11;
            payLoad[crcCounter++] = 0;
            payLoad[crcCounter++] = 0;
            payLoad[crcCounter++] = (byte) 0x1;
            int existingGroupId = existingGroup.getGroupId();
            // A zero or negative existing id is sent as 0; the new id is always the first list
            // entry, so for command 3 the list must not be empty.
            if (existingGroup.getGroupId() <= 0) {
                existingGroupId = 0x00;
            }
            byte[] existingGroupArr = ByteUtility.convertLongToByteArray(existingGroupId, 2);
            byte[] newGroupArr = ByteUtility.convertLongToByteArray(groupList.get(0).getGroupId(), 2);
            payLoad[crcCounter++] = existingGroupArr[0];
            payLoad[crcCounter++] = existingGroupArr[1];
            payLoad[crcCounter++] = newGroupArr[0];
            payLoad[crcCounter++] = newGroupArr[1];
        } else {
            if (groupList.size() >= 0) {
                // createMultipleGroupLinkPacket always returns 8 bytes, which fill the command
                // part of the payload.
                byte[] appData = createMultipleGroupLinkPacket(groupList, selectedSwitchPosition);
                for (int counter = 0; counter < 8; counter++) {
                    payLoad[crcCounter++] = appData[counter];
                }
            }
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {

        }

        // Uses this.retry, which the six-argument overload sets to retry plus one.
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);

        return dataToAdvertise;

    }

    /**
     * Packs up to four group ids (12 bits each) into a group link packet.
     *
     * @param groupHashList
     * @param switchPosition
     * @return app data
     */
    private byte[] createMultipleGroupLinkPacket(List<WiSeMeshGroup> groupHashList, int switchPosition) {
        // Byte 0 is 0x24, byte 1 a presence mask with the switch position, and bytes 2 to 7 pack
        // up to four 12-bit ids: each id gives one full byte and one nibble, with two nibbles
        // sharing a byte.
        byte[] appData = new byte[8];
        Arrays.fill(appData, (byte) 0x00);
        byte[] temp = null;
        // Despite its name this is a bitmask with one bit per filled slot, not a count: three
        // groups give 0b0111.
        int countOfGroups = 0x00;
        // At most four ids are read: entries past the fourth are ignored, and an empty list leaves
        // every id byte zero.
        for (int counter = 0; counter < 4; counter++) {
            if (groupHashList.size() <= 0) {
                break;
            } else {
                if (counter < groupHashList.size()) {
                    temp = new byte[2];
                    switch (counter) {
                        // Slot 0: full byte into byte 7, nibble into the low half of byte 6.
                        case 0:
                            countOfGroups = countOfGroups | 1 << 0;
                            temp = ByteUtility.convertLongToByteArray(groupHashList.get(counter).getGroupId(), 2);
                            appData[7] = temp[1];
                            appData[6] = (byte) (temp[0] & 0x0F);
                            break;
                        // Slot 1: full byte into byte 5, nibble into the high half of byte 6, ORed
                        // so that slot 0's nibble stays.
                        case 1:
                            countOfGroups = countOfGroups | 1 << 1;
                            temp = ByteUtility.convertLongToByteArray(groupHashList.get(counter).getGroupId(), 2);
                            appData[5] = temp[1];
                            temp[0] = (byte) ((temp[0] & 0x0F) << 4);

                            appData[6] = (byte) (appData[6] | temp[0]);
                            break;
                        // Slot 2: full byte into byte 4, nibble into the low half of byte 3.
                        case 2:
                            countOfGroups = countOfGroups | 1 << 2;
                            temp = ByteUtility.convertLongToByteArray(groupHashList.get(counter).getGroupId(), 2);

                            appData[4] = temp[1];
                            appData[3] = (byte) (temp[0] & 0x0F);
                            break;
                        // Slot 3: full byte into byte 2, nibble ORed into the high half of byte 3.
                        case 3:
                            countOfGroups = countOfGroups | 1 << 3;
                            temp = ByteUtility.convertLongToByteArray(groupHashList.get(counter).getGroupId(), 2);
                            appData[2] = temp[1];
                            temp[0] = (byte) ((temp[0] & 0x0F) << 4);
                            appData[3] = (byte) (appData[3] | temp[0]);
                            break;
                    }
                }
            }
        }
        appData[0] = (byte) 0x24;
        // The mask goes in the high nibble and the switch position's low 4 bits in the low nibble.
        // Example: three groups and position 2 give 0x72.
        appData[1] = (byte) (countOfGroups << 4 | (byte) (switchPosition & 0x0F));
        return appData;
    }

    /**
     * Create group direct link/delete operation packet
     *
     * @param bridge
     * @param existingGroup
     * @param groupList
     * @param operationCommand
     * @param retry
     * @return
     */
    public byte[] createGroupChangeOperationData(WiSeMeshDevice bridge, WiSeMeshGroup existingGroup, List<WiSeMeshGroup>
            groupList, int operationCommand, int retry, int selectedSwitchPosition) {
        // Stores retry plus one, then calls the five-argument overload, whose parameters come in a
        // different order.
        this.retry = retry + 1;
        return createGroupChangeOperationData(bridge, operationCommand, existingGroup, groupList, selectedSwitchPosition);
    }

    /**
     * Wraps padded remote data in a 24-byte packet: 0x13, retry with network id, source id and
     * remote id, then the payload; a remote id that MeshBaseValidator rejects gives null.
     */
    public byte[] getFinalDataToAdvertiseForRemoteOperation(int remoteId, byte[] payloadData, int retry) {

        if (MeshBaseValidator.isValidDeviceId(remoteId)) {
            byte[] packet = new byte[8 * 3];
            int packetArrayCount = 0;
            packet[packetArrayCount++] = (byte) 0x13;
            Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());

            byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
            Logger.v(TAG, "Network Id :" + networkId[0] + ":" + networkId[1]);

            // Retry fills the top three bits of byte 1, above element 0 of the network id.
            // Example: retry 2 gives 0x40 ORed with that element.
            byte temp = (byte) (retry << 5);
            packet[packetArrayCount++] = (byte) (temp | networkId[0]);
            packet[packetArrayCount++] = networkId[1];
            packet[packetArrayCount++] = (byte) wiseNetwork.getSourceId();
            // Only the low 7 bits of the remote id are sent. Example: 200 is sent as 72.
            packet[packetArrayCount++] = (byte) (remoteId & 0x7F);
            // Payload bytes fill positions 5 onward in order; the array has room for 19 of them,
            // and positions not reached stay zero.
            for (byte payloadByte : payloadData) {
                packet[packetArrayCount++] = payloadByte;
            }
            return packet;
        } else {
            return null;
        }
    }


    /**
     * Returns the 8-byte command for createDeviceOperationData: non-legacy versions are handed on,
     * and legacy ones get a header byte, two zero bytes and five operation bytes.
     */
    private byte[] createOperationCommand(WiSeOperationData wiSeOperationData) {
        if (wiSeOperationData.getOperationPacketVersionCode() != WiSeOperationCommandVersions.COMMAND_LEGACY) {
            return createOperationCommandAgainstVersions(wiSeOperationData);
        } else {
            byte[] commandPacket = new byte[8];
            // Header byte for plain operations: 0x03 with acknowledgement and 0x01 without;
            // operations 16 and 93 override it with 0x06.
            int piTriggerBypassByte = wiSeOperationData.isWithAck() ? 0x03 : 0x01;

            if (wiSeOperationData.getOperationType() == 16 || wiSeOperationData.getOperationType() == 93) {
                piTriggerBypassByte = 0x06;
            }

            boolean isMixerOperation = WiSeDeviceOperationTypes.isMixerOperation(wiSeOperationData.getOperationType());
            boolean isShutterOperation = WiSeDeviceOperationTypes.isShutterOperation(wiSeOperationData.getOperationType());
            boolean isCoolerOperation = WiSeDeviceOperationTypes.isCoolerOperation(wiSeOperationData.getOperationType());

            // Shutter, mixer and cooler operations replace the header byte: 0x1D for shutters,
            // 0x15 for mixers and coolers.
            if (isShutterOperation) {
                commandPacket[0] = (byte) (0x1D);
            } else if (isMixerOperation || isCoolerOperation) {
                commandPacket[0] = (byte) (0x15);
            } else {
                commandPacket[0] = (byte) piTriggerBypassByte;
            }

            commandPacket[1] = 0;
            commandPacket[2] = 0;
            byte[] operationBytes = null;
            // Legacy codes and their 500-range counterparts share builders; for example 0 and 500
            // both build the off command.
            switch (wiSeOperationData.getOperationType()) {
                case 0:
                case 500:
                    operationBytes = createOffCommand(wiSeOperationData);
                    break;
                case 1:
                case 501:
                    operationBytes = createOnCommand(wiSeOperationData);
                    break;
                case 14:
                case 503:
                    operationBytes = createIntensityCommand(wiSeOperationData.getDevice());
                    break;
                case 16:
                case 504:
                    operationBytes = createWarmCoolCommand(wiSeOperationData.getDevice());
                    break;
                case 19:
                case 507:
                    operationBytes = createRGBCommand(wiSeOperationData.getDevice());
                    break;
                case 93:
                    operationBytes = createOsramCommand(wiSeOperationData);
                    break;
                case 599:
                    operationBytes = createMotorOperationCommandData(wiSeOperationData);
                    // mixer, shutter and cooler commands still take precedence
                default:
                    if (isMixerOperation) { //Mixer Operation
                        operationBytes = createMixerCommand(wiSeOperationData);
                    }
                    if (isShutterOperation) { //Shutter Operation
                        operationBytes = createShutterCommand(wiSeOperationData);
                    }
                    if (isCoolerOperation) { //Cooling Operation
                        operationBytes = createCoolerCommand(wiSeOperationData);
                    }
                    break;
            }

            // Operation bytes fill positions 3 to 7; a null result, such as an intensity command
            // for a device that is not a T5 tube, leaves them zero.
            int counter = 3;
            if (operationBytes != null) {
                for (byte element : operationBytes) {
                    commandPacket[counter] = element;
                    counter++;
                }
            }
            return commandPacket;
        }
    }

    /**
     * Builds the full 8-byte motor command: delay flag 0x30, or 0x31 with acknowledgement, then
     * the five operation-value bytes with a length byte placed at position 3.
     */
    private byte[] createMotorOperationCommand(WiSeOperationData wiSeOperationData) {
        WiSeMeshDevice mDevice = wiSeOperationData.getDevice();
        byte appData[] = new byte[8];
        int delayFlag = wiSeOperationData.isWithAck() ? (0x03 << 4) | 0x01 : (0x03 << 4);
        appData[0] = (byte) (delayFlag);
        appData[1] = 0x00;
        if (mDevice instanceof WiSeMotor) {
            WiSeMotor motor = (WiSeMotor) mDevice;
            int noOfBytes = motor.getDataLength();
            // The data length sits in the top three bits above 0x14. Example: length 4 gives 0x94.
            int operationValue = ((noOfBytes & 0x07) << 5) | 0x14;
            // Element 0 goes to byte 2 and elements 1 to 4 to bytes 4 to 7, on either side of the
            // length byte.
            byte[] operationValueByte = ByteUtility.convertLongToByteArray(motor.getOperationValue(), 5);
            appData[2] = operationValueByte[0];
            appData[3] = (byte) operationValue;
            appData[4] = operationValueByte[1];
            appData[5] = operationValueByte[2];
            appData[6] = operationValueByte[3];
            appData[7] = operationValueByte[4];
        }
        return appData;
    }

    /**
     * Legacy motor bytes: a zero byte, then elements 3, 2, 1 and 0 of the five-byte value in that
     * order, so element 4 is not sent. A device that is not a WiSeMotor gets five zero bytes.
     */
    private byte[] createMotorOperationCommandData(WiSeOperationData wiSeOperationData) {
        WiSeMeshDevice mDevice = wiSeOperationData.getDevice();
        byte appData[] = new byte[5];
        if (mDevice instanceof WiSeMotor) {
            WiSeMotor motor = (WiSeMotor) mDevice;

            byte[] operationValueByte = ByteUtility.convertLongToByteArray(motor.getOperationValue(), 5);
            appData[0] = 0x00;
            appData[1] = operationValueByte[3];
            appData[2] = operationValueByte[2];
            appData[3] = operationValueByte[1];
            appData[4] = operationValueByte[0];
        }
        return appData;
    }

    private byte[] createOperationCommandAgainstVersions(WiSeOperationData wiSeOperationData) {
        // Only one non-legacy version is built here; any other version returns null to the caller.
        if (wiSeOperationData.getOperationPacketVersionCode() != WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI) {
            return null;
        }
        return createSamsungLfiCommands(wiSeOperationData);
    }

    /**
     * Routes a versioned operation by type: motor, dimmer, scene, provisioning, control and
     * animation codes have their own builders, and every other type goes to getOperationBytes.
     */
    private byte[] createSamsungLfiCommands(WiSeOperationData wiSeOperationData) {
        switch (wiSeOperationData.getOperationType()) {
            case 599:
                return createMotorOperationCommand(wiSeOperationData);
            case 581:
                // Operation 581 casts the device to WiseDimmerSwitch, so any other device class
                // throws ClassCastException here.
                WiseDimmerSwitch dimmingOperation = (WiseDimmerSwitch)
                        wiSeOperationData.getDevice();
                return setDimmerValue(dimmingOperation.getDimmerValue(),
                        dimmingOperation.getDeviceId());
            // Scene codes 510 to 518, 525 and 526 share one scene builder.
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
            case 525:
            case 526:
                return getSceneOperationBytes(wiSeOperationData);

            // 6535 returns the fixed provisioning packet; 6536 to 6538 build control packets from
            // the device's end point id.
            case 6535:
                return getZigbeeProvisioningPacket();
            case 6536:
            case 6537:
            case 6538:
                return getZigbeeControlOperationPacket(wiSeOperationData.getDevice(), wiSeOperationData.getOperationType
                        ());

            // Animation codes 6546 to 6550 are built by WiSeAnimationPacketCreator.
            case 6546:
            case 6547:
            case 6548:
            case 6549:
            case 6550:
                return getAnimationOperationPackets(wiSeOperationData);
            default:
                return getOperationBytes(wiSeOperationData);
        }
    }

    /**
     * Builds the scene command header, then getOperationBytesV2 fills the rest from the operation
     * data.
     */
    private byte[] getSceneOperationBytes(WiSeOperationData wiSeOperationData) {
        byte[] appData = new byte[8];

        int opcode = 0x00;
        // Opcode 0x04 for a switch-hub child, 0x42 for any other child and 0x36 for a top-level
        // device.
        if (wiSeOperationData.getDevice().getParentDevice() != null) {
            if (WiSeDeviceType.isSwitchHub(wiSeOperationData.getDevice().getDeviceType())) {
                opcode = 0x04;
            } else {
                opcode = 0x42;
            }
        } else {
            opcode = 0x36;
        }

        int spareByte = 0;
        /* Static scene operations carry 0x40 in the spare byte */
        if (wiSeOperationData.getOperationType() == 518) {
            spareByte = spareByte | (0x01 << 6);
        }

        /* Adding scene Id as a part of command */
        byte[] groupData = ByteUtility.convertLongToByteArray(wiSeOperationData.getScene().getSceneMeshId(), 2);
        // The low nibble of element 0 of the scene id joins the spare byte beside the 0x40 flag;
        // only top-level devices send this byte.
        spareByte = spareByte | (groupData[0] & 0x0F);

        appData[0] = (byte) opcode;

        if (wiSeOperationData.getDevice().getParentDevice() != null) {
            int daliId = getDaliIdInByte(wiSeOperationData.getDevice());

            // For a child, operation 518 sets bit 0 of the DALI id byte in place of the 0x40 flag.
            if (wiSeOperationData.getOperationType() == 518) {
                daliId |= 1;
            }
            appData[1] = (byte) daliId;
            appData[2] = groupData[1];
            // Element 0's bits 1 to 3 move to bits 5 to 7 and its bit 0 to bit 3. Example: 0x5
            // becomes 0x40 | 0x08 = 0x48.
            int sceneIdHigh = groupData[0];
            groupData[0] = (byte) ((sceneIdHigh << 4) & 0xE0);
            int mask = 0x08 & sceneIdHigh << 3;
            groupData[0] = (byte) (mask | groupData[0]);
            appData[3] = groupData[0];
        } else {
            // Top-level layout: spare byte, then element 1 of the scene id, then 0.
            appData[1] = (byte) spareByte;
            appData[2] = groupData[1];
            appData[3] = 0;
        }
        appData = getOperationBytesV2(wiSeOperationData, appData);
        return appData;
    }

    /**
     * Builds scene association data without a device: a non-negative typeStatus is used as a DALI
     * id with opcode 0x42, and a negative one uses 0x36 with the top-level layout.
     */
    public byte[] getSceneAssociationData(int typeStatus, int operationCode, WiSeScene scene) {
        byte[] appData = new byte[8];

        int opcode = 0x00;
        if (typeStatus >= 0) {
            opcode = 0x42;
        } else {
            opcode = 0x36;
        }
        int spareByte = 0;
        byte[] groupData = ByteUtility.convertLongToByteArray(scene.getSceneMeshId(), 2);
        spareByte = spareByte | (groupData[0] & 0x0F);
        appData[0] = (byte) opcode;

        if (typeStatus < 0) {
            appData[1] = (byte) spareByte;
            appData[2] = groupData[1];
            appData[3] = 0;
        } else {
            int daliId = 0x00;
            if (typeStatus >= 0) {
                daliId = typeStatus;
                // The id is shifted left one bit and masked to bits 1 to 6. Example: typeStatus 5
                // gives 10.
                daliId = (daliId << 1) & 0x7E;
            }

            int sceneIdHigh = groupData[0];
            groupData[0] = (byte) ((sceneIdHigh << 4) & 0xE0);
            int mask = 0x08 & sceneIdHigh << 3;
            groupData[0] = (byte) (mask | groupData[0]);

            appData[1] = (byte) daliId;
            appData[2] = groupData[1];
            appData[3] = groupData[0];
        }
        // A fresh WiSeOperationData carries only the operation code and scene into
        // getSceneOperationBytes(data, appData), which completes the packet.
        WiSeOperationData wiSeOperationData = new WiSeOperationData();
        wiSeOperationData.setOperationType(operationCode);
        wiSeOperationData.setScene(scene);
        appData = getSceneOperationBytes(wiSeOperationData, appData);
        return appData;
    }

    /**
     * Creates operation bytes which are used in command to perform many operation on device.
     *
     * @param wiSeOperationData
     * @return operation bytes
     */
    private byte[] getOperationBytes(WiSeOperationData wiSeOperationData) {
        // Default versioned command: a four-byte header for a top-level device or a DALI child,
        // completed by getOperationBytesV2.
        byte[] appData = new byte[8];

        /*
         *  First byte of App data depends on whether the operation is ACK based or not
         */
        WiSeMeshDevice parentDevice = wiSeOperationData.getDevice().getParentDevice();
        if (parentDevice == null) {
            // Delay flag 0x30, or 0x31 when acknowledgement is requested.
            int delayFlag = wiSeOperationData.isWithAck() ? (0x03 << 4) | 0x01 : (0x03 << 4);
            int delayForCommandInMS = 0;
            //If we have to keep any delay or not
            if (wiSeOperationData != null && wiSeOperationData.getOperationDelay() > 0) {
                delayForCommandInMS = wiSeOperationData.getOperationDelay();
            }
            // The delay is clamped to one byte: zero or negative gives 0 and anything above 255
            // gives 255. Example: 300 becomes 255.
            delayForCommandInMS = wiSeOperationData.getOperationDelay() > 255 ? 255 : delayForCommandInMS;

            appData[0] = (byte) delayFlag;
            appData[1] = 0x00;
            appData[2] = (byte) delayForCommandInMS;
            appData[3] = 0;
        } else {
            int delayForCommandInMS = 0;
            //If we have to keep any delay or not
            if (wiSeOperationData != null && wiSeOperationData.getOperationDelay() > 0) {
                delayForCommandInMS = wiSeOperationData.getOperationDelay();
            }
            delayForCommandInMS = wiSeOperationData.getOperationDelay() > 255 ? 255 : delayForCommandInMS;
            // Children use header 0x40 with their device id's low 6 bits shifted left one.
            // Example: id 5 gives 0x0A.
            byte daliAddress = (byte) ((wiSeOperationData.getDevice().getDeviceId() & 0x3F) << 1);
            appData[0] = (byte) 0x40;
            appData[1] = daliAddress;
            appData[2] = (byte) delayForCommandInMS;
            appData[3] = 0;
        }

        /*
         * Now we have to check the type of command we have to send to device
         */
        appData = getOperationBytesV2(wiSeOperationData, appData);
        return appData;
    }

    /**
     * Five operation bytes for operation 93: 0x18, the rounded intensity, two zero bytes, then the
     * warm-cool intensity cast to a byte.
     */
    private byte[] createOsramCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        Logger.i(TAG, "Operation DATA in intensity command creation ==== > :" + wiSeOperationData.getIntensity());

        operationBytes[0] = (byte) 0x18;
        operationBytes[1] = (byte) (Math.round(wiSeOperationData.getIntensity()));
        operationBytes[2] = 0x00;
        operationBytes[3] = 0x00;
        operationBytes[4] = (byte) (wiSeOperationData.getWarmCoolIntensity());

        return operationBytes;
    }

    /**
     * Puts 0x01 in front of the first seven given bytes; the array must hold at least seven, and
     * any further bytes are ignored.
     */
    private byte[] createCustomOperationCommand(byte[] commandByteValues) {
        byte[] operationBytes = null;

        int i = 0;
        operationBytes = new byte[8];
        operationBytes[i++] = 0x01;
        operationBytes[i++] = commandByteValues[0];
        operationBytes[i++] = commandByteValues[1];
        operationBytes[i++] = commandByteValues[2];
        operationBytes[i++] = commandByteValues[3];
        operationBytes[i++] = commandByteValues[4];
        operationBytes[i++] = commandByteValues[5];
        operationBytes[i++] = commandByteValues[6];

        return operationBytes;
    }

    /**
     * The class checks use the shared wiseDevice, which is the parent when the operated device has
     * one, while the values are read from the operated device or the data.
     */
    private byte[] createOnCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        if (wiseDevice instanceof WiSeMeshT5Tube) {
            return createIntensityCommand(wiSeOperationData.getDevice());
        } else if (wiseDevice instanceof WiseMeshTwoToneBulb) {
            return createWarmCoolCommand(wiSeOperationData.getDevice());
        } else if (wiseDevice instanceof WiSeMeshOsramLight) {
            // This branch takes intensity and warm-cool from the operation data, not from the
            // device.
            operationBytes[0] = (byte) 0x18;
            byte intensityValue = (byte) wiSeOperationData.getIntensity();
            byte warmCoolValue = (byte) wiSeOperationData.getWarmCoolIntensity();
            Logger.i(TAG, "ON COMMAND>>>>" + intensityValue);
            operationBytes[1] = (byte) (Math.round(intensityValue));
            operationBytes[2] = 0x00;
            operationBytes[3] = 0x00;
            operationBytes[4] = (byte) (Math.round(warmCoolValue));
        } else if (wiseDevice instanceof WiSeGenericPWMDevice) {
            operationBytes = getGenericPWMCommand(wiSeOperationData.getDevice());
        } else {
            // Any other device class gets 0x10 followed by four zero bytes.
            operationBytes[0] = 0x10;
            operationBytes[1] = 0x00;
            operationBytes[2] = 0x00;
            operationBytes[3] = 0x00;
            operationBytes[4] = 0x00;
        }
        return operationBytes;
    }

    /**
     * ON Command for PWM Device
     *
     * @param device
     * @return
     */
    private byte[] getGenericPWMCommand(WiSeMeshDevice device) {
        // A null device or one that is not a WiSeGenericPWMDevice gives null.
        if (device == null || device == null) {
            return null;
        }
        if (device instanceof WiSeGenericPWMDevice) {
            byte[] operationBytes = new byte[5];
            int pwm1 = 0;
            int pwm2 = 0;
            int pwm3 = 0;
            int pwm4 = 0;
            WiSeGenericPWMDevice pwmDevice = (WiSeGenericPWMDevice) device;
            // Base value 0x10 plus one bit per channel with a non-negative value, channel 1 at bit
            // 3 down to channel 4 at bit 0. Example: pwm1 100, pwm2 -1, pwm3 50, pwm4 -1 give
            // 0x1A.
            int channelSupportStatus = 0b00010000;
            if (pwmDevice.getPwm1() >= 0) {
                pwm1 = pwmDevice.getPwm1();
                channelSupportStatus = channelSupportStatus | (0b00001000);
            }
            if (pwmDevice.getPwm2() >= 0) {
                pwm2 = pwmDevice.getPwm2();
                channelSupportStatus = channelSupportStatus | (0b00000100);
            }
            if (pwmDevice.getPwm3() >= 0) {
                pwm3 = pwmDevice.getPwm3();
                channelSupportStatus = channelSupportStatus | (0b00000010);
            }
            if (pwmDevice.getPwm4() >= 0) {
                pwm4 = pwmDevice.getPwm4();
                channelSupportStatus = channelSupportStatus | (0b00000001);
            }
            Logger.i(TAG, "WiSeGenericPWMDevice ON pwm1>>>>" + pwm1 + " pwm2>>>>>" + pwm2 + " pwm3>>>>" + pwm3 + " " +
                    "pwm4>>>>>" + pwm4);
            // Negative channels are sent as 0 with their bit clear, so the flag byte tells a real
            // zero from an unset channel.
            operationBytes[0] = (byte) channelSupportStatus;
            operationBytes[1] = (byte) (Math.round(pwm1));
            operationBytes[2] = (byte) (Math.round(pwm2));
            operationBytes[3] = (byte) (Math.round(pwm3));
            operationBytes[4] = (byte) (Math.round(pwm4));
            return operationBytes;
        }
        return null;
    }

    /**
     * Intensity command for T5 tubes only: 0x18, the rounded intensity and three zeros; any other
     * device gives null, which the legacy builder leaves as zeros.
     */
    protected byte[] createIntensityCommand(WiSeMeshDevice wiSeMeshDevice) {
        if (wiSeMeshDevice == null || !(wiSeMeshDevice instanceof WiSeMeshT5Tube)) {
            return null;
        } else {
            byte[] operationBytes = new byte[5];
            WiSeMeshT5Tube tube = (WiSeMeshT5Tube) wiSeMeshDevice;
            Logger.i(TAG, "Operation DATA in intensity command creation ==== > :" + tube.getIntensity());

            operationBytes[0] = (byte) 0x18;
            operationBytes[1] = (byte) (Math.round(tube.getIntensity()));
            operationBytes[2] = 0x00;
            operationBytes[3] = 0x00;
            operationBytes[4] = 0x00;
            return operationBytes;
        }
    }

    /**
     * Warm-cool command: PWM devices get the PWM channel command, two-tone bulbs and RGBW LEDs get
     * 0x16 with scaled cool and warm values, and any other device gets five zero bytes.
     */
    protected byte[] createWarmCoolCommand(WiSeMeshDevice wiSeMeshDevice) {
        byte[] operationBytes = new byte[5];

        /*
         * For Generic PWM device we have to create the new operation command
         */
        if (wiSeMeshDevice instanceof WiSeGenericPWMDevice) {
            return getGenericPWMCommand(wiSeMeshDevice);
        } else if ((wiSeMeshDevice != null && wiSeMeshDevice instanceof WiseMeshTwoToneBulb) || wiSeMeshDevice
                instanceof WiSeMeshRGBWLed) {
            operationBytes[0] = 0x16;
            operationBytes[1] = 0x00;
            int warmValue = 0;
            if (wiSeMeshDevice instanceof WiseMeshTwoToneBulb) {
                WiseMeshTwoToneBulb twoToneBulb = (WiseMeshTwoToneBulb) wiSeMeshDevice;
                warmValue = twoToneBulb.getWarmCoolIntensity();
            } else if (wiSeMeshDevice instanceof WiSeMeshRGBWLed) {
                warmValue = ((WiSeMeshRGBWLed) wiSeMeshDevice).getWarmCool();
            }
            int coolValue = 0;
            // Cool is the complement of warm on a 0 to 255 scale.
            coolValue = 255 - warmValue;
            int warmIntensity = 0;
            if (wiSeMeshDevice instanceof WiseMeshTwoToneBulb) {
                warmIntensity = ((WiseMeshTwoToneBulb) wiSeMeshDevice).getIntensity();
            } else if (wiSeMeshDevice instanceof WiSeMeshRGBWLed) {
                warmIntensity = ((WiSeMeshRGBWLed) wiSeMeshDevice).getIntensity();
            }
            // Both values are scaled by intensity taken as a percentage. Example: warm 200 and
            // intensity 50 give cool 55 and factor 0.5, so cool 27 and warm 100 are sent.
            float intensityMul = (float) warmIntensity / (float) 100;
            int scaledWarmValue = (int) (warmValue * intensityMul);
            int scaledCoolValue = (int) (coolValue * intensityMul);

            Logger.i(TAG, "Warm Cool>>>" + warmValue + ":" + coolValue + ":" + warmIntensity + ":" + intensityMul +
                    ":" + scaledWarmValue +
                    ":" + scaledCoolValue);

            // Cool goes before warm in the command.
            operationBytes[2] = (byte) (Math.round(scaledCoolValue));
            operationBytes[3] = (byte) (Math.round(scaledWarmValue));
            operationBytes[4] = 0x00;
        }
        return operationBytes;
    }

    /**
     * RGB command: 0x17, 0, then red, green and blue; a device that is not a WiSeMeshRGB sends
     * zeros for the colours.
     */
    protected byte[] createRGBCommand(WiSeMeshDevice deviceInfo) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = 0x17;
        operationBytes[1] = 0x00;

        if (deviceInfo instanceof WiSeMeshRGB) {
            WiSeMeshRGB rgb = (WiSeMeshRGB) deviceInfo;
            Logger.i(TAG, "RGB>>> BLUE:" + rgb.getBlue() + " :GREEN>>>:" + rgb.getGreen() + " :RED>>>:" + rgb
                    .getRed());
            operationBytes[2] = (byte) (Math.round(rgb.getRed()));
            operationBytes[3] = (byte) (Math.round(rgb.getGreen()));
            operationBytes[4] = (byte) (Math.round(rgb.getBlue()));
        }

        return operationBytes;
    }

    /**
     * Mixer command: only byte 4 varies, 0x12 to 0x15 for operations 49 to 52 and 0x11 for any
     * other mixer operation.
     */
    protected byte[] createMixerCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = 0x00;
        operationBytes[1] = 0x00;
        operationBytes[2] = 0x00;
        operationBytes[3] = 0x00;

        switch (wiSeOperationData.getOperationType()) {
            case 49:
                operationBytes[4] = 0x12;
                break;
            case 50:
                operationBytes[4] = 0x13;
                break;
            case 51:
                operationBytes[4] = 0x14;
                break;
            case 52:
                operationBytes[4] = 0x15;
                break;
            default:
                operationBytes[4] = 0x11;
                break;
        }
        return operationBytes;
    }

    /**
     * Cooler command: byte 4 is mapped from operations 54 to 60, with 0x11 for any other cooler
     * operation.
     */
    protected byte[] createCoolerCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = 0x00;
        operationBytes[1] = 0x00;
        operationBytes[2] = 0x00;
        operationBytes[3] = 0x00;

        switch (wiSeOperationData.getOperationType()) {
            case 54:
                operationBytes[4] = 0x14;
                break;
            case 55:
                operationBytes[4] = 0x13;
                break;
            case 56:
                operationBytes[4] = 0x12;
                break;
            case 57:
                operationBytes[4] = 0x16;
                break;
            case 58:
                operationBytes[4] = 0x18;
                break;
            case 59:
                operationBytes[4] = 0x17;
                break;
            case 60:
                operationBytes[4] = 0x15;
                break;
            default:
                operationBytes[4] = 0x11;
                break;
        }
        return operationBytes;
    }

    /**
     * Shutter command: byte 4 maps operations 38 to 45 to sub-commands, and other types send 0.
     */
    private byte[] createShutterCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = 0x00;
        operationBytes[1] = 0x00;
        operationBytes[2] = 0x00;
        operationBytes[3] = 0x00;
        operationBytes[4] = 0x00;

        switch (wiSeOperationData.getOperationType()) {
            case 38:
                operationBytes[4] = 0x03;
                break;
            case 39:
                operationBytes[4] = 0x04;
                break;
            case 40:
                operationBytes[4] = 0x05;
                break;
            case 41:
                operationBytes[4] = 0x01;
                break;
            case 42:
                operationBytes[4] = 0x02;
                break;
            case 43:
                operationBytes[4] = 0x06;
                break;
            case 44:
                operationBytes[4] = 0x07;
                break;
            case 45:
                operationBytes[4] = 0x08;
                break;
            default:
                operationBytes[4] = 0x00;
        }

        return operationBytes;
    }

    /**
     * App data for sensor lock.
     *
     * @param meshDevice
     * @param sensorStatusValue
     * @return
     */
    private byte[] createSensorCommand(WiSeMeshDevice meshDevice, int
            sensorStatusValue) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = (byte) 0x00;
        operationBytes[1] = (byte) 0x00;
        operationBytes[2] = (byte) 0x00;
        operationBytes[3] = (byte) 0x00;
        operationBytes[4] = (byte) meshDevice.getDeviceId();
        return operationBytes;
    }

    /**
     * @param wiSeGroupToAdd
     * @param wiSeMeshDevice
     * @param retry
     * @return
     */
    public byte[] createGroupAddOperationData(WiSeMeshDevice wiSeMeshDevice, WiSeMeshGroup
            wiSeGroupToAdd, int retry) {
        // Association type 1 adds the device to the group; the retry is stored without adding one.
        return createGroupAssociationData(wiSeMeshDevice, wiSeGroupToAdd, retry, 1);
    }

    /**
     * @param wiSeGroupToDelete
     * @param wiSeMeshDevice
     * @param retry
     * @return
     */
    public byte[] createGroupDeleteOperationData(WiSeMeshDevice wiSeMeshDevice,
                                                 WiSeMeshGroup wiSeGroupToDelete, int retry) {

        // Association type 2 removes the device from the group.
        return createGroupAssociationData(wiSeMeshDevice, wiSeGroupToDelete, retry, 2);
    }

    /**
     * Creates group association data.
     *
     * @param wiSeMeshDevice
     * @param wiSeGroupToManipulate - Group to which the wiseDevice has to be added or deleted
     * @param retryCount            - Number of retry calls for this operation
     * @param associationType       - Association or Disassociation
     * @return The packet to be advertised
     */
    private byte[] createGroupAssociationData(WiSeMeshDevice wiSeMeshDevice, WiSeMeshGroup wiSeGroupToManipulate,
                                              int retryCount, int associationType) {
        // Addresses the parent when there is one, like the other builders.
        if (wiSeMeshDevice.getParentDevice() == null) {
            wiseDevice = wiSeMeshDevice;
        } else {
            wiseDevice = wiSeMeshDevice.getParentDevice();
        }
        // Stores retryCount as given, with no +1.
        retry = retryCount;
        byte[] payLoad = new byte[14];
        byte[] crcHeader = generateCrcHeader();

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }
        // -1 marks a top-level device; a child sends its own device id as the DALI id.
        int daliId = -1;
        if (wiSeMeshDevice.getParentDevice() != null) {
            daliId = wiSeMeshDevice.getDeviceId();
        }
        // Control element
        int controlElement = 0;
        // Only a WiSeMeshDeviceV2 carries a control element; all others send 0.
        if (wiSeMeshDevice instanceof WiSeMeshDeviceV2) {
            controlElement = ((WiSeMeshDeviceV2) wiSeMeshDevice).getControlElement();
            controlElement = controlElement & 0x07;
        }
        byte[] appData;
        // Switch hubs use their own 0x03 layout; all other devices use the 0x11 or 0x41 layout.
        if (WiSeDeviceType.isSwitchHub(wiSeMeshDevice.getDeviceType())) {
            appData = createGroupLinkAppDataForSwitchHub(0, wiSeGroupToManipulate
                    .getGroupId(), daliId, controlElement, associationType);
        } else {
            appData = createGroupLinkAppData(0, wiSeGroupToManipulate
                    .getGroupId(), daliId, controlElement, associationType);
        }

        for (byte element : appData) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }

        Logger.i(TAG, "CRC COUNTER>>" + crcCounter);
        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation);
        } catch (Exception e) {
            // Unlike the other builders, an encryption failure here makes the method return null.
            return null;
        }
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, this.retry);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Create app data for group linking process.
     *
     * @param remoteCount
     * @param groupId
     * @param daliId
     * @param controlElement
     * @return
     */
    public byte[] createGroupLinkAppData(int remoteCount, int groupId, int daliId, int controlElement, int
            changeCommand) {
        // Top-level devices use opcode 0x11 with a zero byte; children use 0x41 with their DALI
        // id's low 6 bits shifted left. Example: id 70 keeps 6 and sends 12.
        byte[] appData = new byte[8];

        if (daliId < 0) {
            appData[0] = (byte) 0x11;
            appData[1] = (byte) 0x00;
        } else {
            appData[0] = (byte) 0x41;
            appData[1] = (byte) ((daliId & 0x3F) << 1);
        }
        // A negative control element is sent as 0; otherwise only bits 0 to 2 are kept.
        if (controlElement >= 0) {
            appData[2] = (byte) (controlElement & 0x07);
        } else {
            appData[2] = (byte) 0x00;
        }
        // createGroupAssociationData passes 1 for add and 2 for delete.
        appData[3] = (byte) changeCommand;
        // A negative remote count is sent as 0.
        if (remoteCount <= 0) {
            remoteCount = 0;
        }
        byte[] remoteCountArray = ByteUtility.convertLongToByteArray(remoteCount, 2);
        appData[4] = remoteCountArray[0];
        appData[5] = remoteCountArray[1];
        byte[] groupIdArr = ByteUtility.convertLongToByteArray(groupId, 2);
        appData[6] = groupIdArr[0];
        appData[7] = groupIdArr[1];

        String debugString = "App data for group link : ";
        for (int i = 0; i < appData.length; i++) {
            debugString += " | " + String.format("%02X", appData[i] & 0xFF);
        }
        Logger.v(TAG, debugString);
        return appData;
    }


    /**
     * Switch-hub variant with opcode 0x03; the DALI id is shifted left one without the 6-bit mask
     * used by createGroupLinkAppData.
     */
    public byte[] createGroupLinkAppDataForSwitchHub(int remoteCount, int groupId, int
            daliId, int controlElement, int changeCommand) {
        byte[] appData = new byte[8];

        final int coammndId = 0x03;
        appData[0] = (byte) coammndId;
        appData[1] = (byte) (daliId << 1);
        if (controlElement >= 0) {
            appData[2] = (byte) (controlElement & 0x07);
        } else {
            appData[2] = (byte) 0x00;
        }
        appData[3] = (byte) changeCommand;

        if (remoteCount <= 0) {
            remoteCount = 0;
        }
        byte[] remoteCountArray = ByteUtility.convertLongToByteArray(remoteCount, 2);
        appData[4] = remoteCountArray[0];
        appData[5] = remoteCountArray[1];
        byte[] groupIdArr = ByteUtility.convertLongToByteArray(groupId, 2);
        appData[6] = groupIdArr[0];
        appData[7] = groupIdArr[1];

        String debugString = "App data for group link : ";
        for (int i = 0; i < appData.length; i++) {
            debugString += " | " + String.format("%02X", appData[i] & 0xFF);
        }
        Logger.v(TAG, debugString);
        return appData;
    }

    /**
     * Picks the 8-byte app data for a configuration or auxiliary operation code; appCommand is the
     * default first byte, used by the builders that take it.
     */
    public byte[] getApplicationDataCommand(WiSeOperationData wiSeOperationData, int
            operationCode) {

        WiSeMeshDevice device = wiSeOperationData.getDevice();

        int appCommand;
        // Codes 6 and 77 use 0x16, but a child device returns the DALI delete packet straight
        // away.
        if (operationCode == 6 || operationCode == 77) {
            appCommand = 0x16;
            if (device.getParentDevice() != null) {
                //Dali Sub device need 0x0A app command
                return getDeleteDaliDevicePacket(device.getDeviceId());
            }
        } else if (operationCode == 111 || operationCode == 113 || operationCode == 121 || operationCode == 547) {
            // These codes, and 571 and 579 below, use command 0x0B.
            appCommand = 0x0B;
        } else if (operationCode == 553 || operationCode == 556) {
            appCommand = 0x46;
        } else if (operationCode == 571) {
            appCommand = 0x0B;
        } else if (operationCode == 613) {
            // Code 613 uses command 0xFF.
            appCommand = 0xFF;
        } else if (operationCode == 579) {
            appCommand = 0x0B;
        } else if (operationCode == 580) {
            appCommand = 0x46;
        } else if (operationCode >= 6546 && operationCode <= 6550) {
            // Animation codes 6546 to 6550 skip the rest and return the animation builder's
            // packet.
            return getAnimationOperationPackets(wiSeOperationData);
        } else {
            // Every other code uses 0x15.
            appCommand = 0x15;
        }

        // Starts as eight zero bytes, which is what most cases return when the settings they need
        // are missing.
        byte[] appData = new byte[8];
        switch (operationCode) {
            case 522:
                // Children get a DALI light configuration packet; top-level devices go through the
                // standard auxiliary layout with 0x15.
                if (device.getParentDevice() != null) {
                    appData = getDaliConfigPacket(device, 522);
                    break;
                }
                createAuxStandardPacket(wiSeOperationData, appData, 0x15, 0, operationCode);
                break;
            case 530:
                appData = getSecurityCodePacket(device.getCurrentSecurityCode(), device.getNewSecurityCode());
                break;
            case 532:
                appData = getUWBConfigurationPacket(device.getConfigurationSettings());
                break;
            case 535:
                // For a child the parent's settings must exist; otherwise eight zero bytes are
                // returned.
                if (device.getParentDevice() != null) {
                    if (device.getParentDevice().getConfigurationSettings() != null) {
                        appData = getDaliConfigPacket(device, 535);
                    }
                    break;
                }
                if (device != null && device.getConfigurationSettings() != null) {
                    appData = getPirTriggerSettingsPacket(device.getConfigurationSettings());
                }
                break;
            case 536:
                if (device.getParentDevice() != null) {
                    if (device.getParentDevice().getConfigurationSettings() != null) {
                        appData = getDaliConfigPacket(device, 536);
                    }
                    break;
                }
                if (device != null && device.getConfigurationSettings() != null) {
                    appData = getPirTriggerSettingsLevelOffPacket(device.getConfigurationSettings()
                            .getPirTriggerSettings());
                }
                break;
            case 542:
            case 543:
            case 551:
            case 552:
                appData = getDaliConfigPacket(device, operationCode);
                break;
            case 548:
                // Top-level devices return the sensor lock packet only for a WiSeMeshDeviceV2 with
                // settings and zeros otherwise; children get the DALI sensor lock packet.
                if (device.getParentDevice() == null) {
                    if (device instanceof WiSeMeshDeviceV2 && device.getConfigurationSettings() != null) {
                        return createSensorLockStandardPacket(device.getConfigurationSettings());
                    }
                    return appData;
                }
                appData = getDaliConfigPacket(device, 548);
                break;
            case 549:
            case 550:
                appData[0] = (byte) appCommand;
                // 550 sends flag 0x40; 549 sets 0x10 only when an ambient intensity is given
                // (non-negative), which also goes to byte 6; both end with marker 0x2D.
                if (operationCode == 550) {
                    appData[1] = 0x40;
                } else {
                    appData[1] = (byte) (device.getConfigurationSettings().getAmbientIntensity() >= 0 ? 0x10 : 0x00);
                }
                appData[2] = 0x00;
                appData[3] = 0x00;
                appData[4] = 0x00;
                appData[5] = 0x00;
                if (device.getConfigurationSettings().getAmbientIntensity() >= 0) {
                    appData[6] = (byte) device.getConfigurationSettings().getAmbientIntensity();
                } else {
                    appData[6] = 0x00;
                }
                appData[7] = 0x2D;
                break;
            case 553:
            case 556:
                appData[0] = (byte) appCommand;
                appData[1] = getDaliIdInByte(device);
                appData[2] = 0x02;
                // 556 sets 0x80 in byte 3; 553 leaves it 0.
                appData[3] = (byte) (operationCode == 556 ? 0x80 : 0x00);
                appData[4] = 0x00;
                appData[5] = 0x00;
                appData[6] = 0x00;
                appData[7] = 0x00;
                break;
            case 554:
            case 555:
                if (device.getConfigurationSettings() != null) {
                    // The data's operation type is overwritten before building, so the caller's
                    // object keeps this code afterwards.
                    wiSeOperationData.setOperationType(operationCode);
                    appData = getDeviceDefaultSettingsPacket(wiSeOperationData, operationCode);
                }
                break;
            case 559:
                if (wiSeOperationData != null && wiSeOperationData.getDevice() != null
                        && wiSeOperationData.getDevice().getConfigurationSettings() != null
                        && wiSeOperationData.getDevice().getConfigurationSettings().getBehaviourSettings() != null) {
                    // Behaviour settings are read through the data's device; missing ones take the
                    // null path, which returns zeros.
                    return createDeviceBehaviourConfigPacket(wiSeOperationData.getDevice().getConfigurationSettings()
                            .getBehaviourSettings());
                }
                return createDeviceBehaviourConfigPacket(null);
            case 570:
                appData = getUWBOperationModePacket(device.getConfigurationSettings());
                break;
            case 571:
                // Passes the command 0x0B chosen above for 571.
                appData = getUWBSensorSettings(appCommand, operationCode);
                break;
            case 573:
                return enableDisableSensor(wiSeOperationData);
            case 575:
                return getLdrConfigApplicationData(device, operationCode);
            case 576:
            case 578:
                if (device != null && device.getConfigurationSettings() != null) {
                    if (device.getParentDevice() == null) {
                        // Top-level devices use the PIR data packet; children need the parent's
                        // settings and get the DALI packet.
                        appData = getPirTriggerSettingsDataPacket(device.getConfigurationSettings(), operationCode);
                    } else if (device.getParentDevice().getConfigurationSettings() != null) {
                        appData = getDaliConfigPacket(device, operationCode);
                    }
                }
                break;
            case 579:
                appData = getReadLightIntensityValuesPacket();
                break;
            case 580:
                // Uses 0x46 as the command byte, with the data's mapping type and sequence number.
                appData = queryPacketForGroupSceneMeshIdMapping(appCommand, wiSeOperationData.getGroupIdMappingType(),
                        wiSeOperationData.getGroupIdMappingSeqNo());
                break;
            case 583:
                if (device.getConfigurationSettings() != null) {
                    appData = getBroadcastAddressPacket(device.getConfigurationSettings()
                            .getBroadcastAddressSettings());
                }
                break;
            case 584:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getChannelConfigurationSettings() != null) {
                    appData = getChannelConfigurationSettings(device.getConfigurationSettings()
                            .getChannelConfigurationSettings());
                }
                break;
            case 585:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getChannelConfigurationSettings() != null) {
                    appData = getChannelAdvertismentSettings(device.getConfigurationSettings()
                            .getChannelConfigurationSettings());
                }
                break;
            case 596:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getGeneralDeviceSetting() != null) {
                    appData = getPeriodicStatusFeedbackPacket(device.getConfigurationSettings()
                            .getGeneralDeviceSetting());
                }
                break;
            case 597:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getGeneralDeviceSetting() != null) {
                    appData = getEnableDisableDevicePacketRelay(device.getConfigurationSettings()
                            .getGeneralDeviceSetting());
                }
                break;
            case 598:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getGeneralDeviceSetting() != null) {
                    appData = getEnableDisableElectionPacket(device.getConfigurationSettings()
                            .getGeneralDeviceSetting());
                }
                break;
            case 600:
                if (device != null && device instanceof WiSeMeshBridge) {
                    appData = startStopBridgeInjector((WiSeMeshBridge) device);
                }
                break;
            case 631:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getGeneralDeviceSetting() != null) {
                    appData = getEnableDisableTrafficMonitoring(device.getConfigurationSettings()
                            .getGeneralDeviceSetting());
                }
                break;
            case 638:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getSensorConfigSettings() != null) {
                    appData = setThirdPartySensorConfiguration(device.getConfigurationSettings()
                            .getSensorConfigSettings());
                }
                break;
            case 6527:
            case 6528:
                if (device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getChannelConfigurationSettings() != null) {
                    // Only the first channel's settings are used.
                    ChannelConfigurationSettings channelSettings = device
                            .getConfigurationSettings().getChannelConfigurationSettings().get(0);
                    if (channelSettings != null) {
                        double min = 0;
                        double max = 0;
                        // 6527 sends the maximum and 6528 the minimum; the other value stays 0,
                        // and getMinMaxIntensityPacket chooses by which one is positive.
                        if (operationCode == 6527) {
                            max = channelSettings.getMaxValue();
                        } else if (operationCode == 6528) {
                            min = channelSettings.getMinValue();
                        }
                        appData = getMinMaxIntensityPacket(min, max, channelSettings.getChannelIndex());
                    }
                }
                break;
            case 6530:
                appData = getReadPWMConfigurationValues();
                break;
            case 6532:
                appData = getReadPwmMinChannel();
                break;
            case 6534:
                appData = getReadCurrentChanelLoadRead();
                break;
            case 6542:
                if (device != null && device instanceof ActController) {
                    appData = getActControllerTimeConfiguration((ActController) device);
                }
                break;
            case 6543:
                if (device != null && device instanceof ActController) {
                    appData = getActControllerTemperatureConfiguration((ActController) device);
                }
                break;
            case 6544:
                if (device != null && device instanceof ActController) {
                    appData = getActControllerConfiguration((ActController) device);
                }
                break;
            case 6545:
                if (device != null) {
                    appData = getReadDaliPowerConfigPacket(device.getDeviceId());
                }
                break;
            case 6551: {
                WiSeDeviceConfigurationSettings configurationSettings = device.getConfigurationSettings();
                if (device != null && configurationSettings != null) {
                    byte[] channelConfigPacket = getChannelConfigPacket(configurationSettings.getMaxPwmSettings());
                    // The channel config packet is copied over the zero array, so a shorter packet
                    // leaves the remaining bytes zero.
                    for (int i = 0; i < channelConfigPacket.length; i++) {
                        appData[i] = channelConfigPacket[i];
                    }
                }
                break;
            }
            default:
                // Every code not listed uses the standard auxiliary layout from index 0.
                createAuxStandardPacket(wiSeOperationData, appData, appCommand, 0, operationCode);
                break;
        }

        return appData;
    }

    /**
     * LDR daylight config: compare status 2 when a minimum is given, 1 when only a maximum is, 0
     * otherwise, in the top three bits of byte 1 (status 2 gives 0x40); marker 0x2E. Without
     * settings eight zeros are returned.
     */
    private byte[] getLdrConfigApplicationData(WiSeMeshDevice device, int operationCode) {
        byte[] appData = new byte[8];
        if (device != null && device.getConfigurationSettings() != null) {
            int compare_status = (device.getConfigurationSettings().getDayLightMin() > -1) ? 2 :
                    (device.getConfigurationSettings().getDayLightMax() > -1) ? 1 : 0;
            int index = 0;
            appData[index++] = (byte) 0x15;
            appData[index++] = (byte) ((compare_status & 0x7) << 5);
            appData[index++] = (byte) 0x00;
            appData[index++] = (byte) 0x00;
            appData[index++] = (byte) 0x00;
            appData[index++] = (byte) device.getConfigurationSettings().getDayLightMin();
            appData[index++] = (byte) device.getConfigurationSettings().getDayLightMax();
            appData[index++] = (byte) 0x2E;
        }
        return appData;
    }

    /**
     * Needs a WiSeMeshDeviceV2, a sensor and a group; if any is missing, eight zero bytes come
     * back.
     */
    private byte[] enableDisableSensor(WiSeOperationData wiSeOperationData) {
        byte[] appData = new byte[8];
        if (wiSeOperationData == null) {
            return appData;
        }
        WiSeMeshDevice device = wiSeOperationData.getDevice();
        WiSeMeshGroup meshGroup = wiSeOperationData.getMeshGroup();
        WiSeMeshSensor sensor = wiSeOperationData.getSensor();
        if (device instanceof WiSeMeshDeviceV2 && sensor != null && meshGroup != null && device != null) {
            WiSeMeshDeviceV2 meshDeviceV2 = (WiSeMeshDeviceV2) device;
            appData[0] = 0x15;
            // Bit 4 of byte 1 marks the link as disabled; the low nibble carries part of the
            // sensor element.
            int disableFlag = meshGroup.getSensorLinkEnableStatus() == WiSeMeshGroup.SENSOR_LINK_STATUS_DISABLED
                    ? 0x10 : 0x00;
            byte[] sensorElementBytes = ByteUtility.convertLongToByteArray(meshDeviceV2.getSensorElement(), 2);
            appData[1] = (byte) (disableFlag | sensorElementBytes[0] & 0x0F);
            appData[2] = sensorElementBytes[1];
            appData[3] = (byte) meshGroup.getSensorDisableTime();
            byte[] groupIdBytes = ByteUtility.convertLongToByteArray(meshGroup.getGroupId(), 2);
            byte[] sensorIdBytes = ByteUtility.convertLongToByteArray(sensor.getDeviceId(), 2);
            appData[4] = groupIdBytes[1];
            // The group id nibble goes in the high half of byte 5 and the sensor id nibble in the
            // low half, with their full bytes in bytes 4 and 6.
            appData[5] = (byte) ((groupIdBytes[0] & 0x0F) << 4 | sensorIdBytes[0] & 0x0F);
            appData[6] = sensorIdBytes[1];
            appData[7] = 0x3E;
        }
        return appData;
    }

    /**
     * Same layout as the device-based enable or disable packet, built from plain values, with byte
     * 3 fixed at 0 instead of a disable time.
     */
    public byte[] getSensorEnableDisablePacket(int groupId, int sensorId, int sensorElement, int linkStatus) {
        byte[] groupIdBytes = ByteUtility.convertLongToByteArray(groupId, 2);
        byte[] sensorIdBytes = ByteUtility.convertLongToByteArray(sensorId, 2);
        byte[] appData = new byte[8];
        byte[] sensorElementBytes = ByteUtility.convertLongToByteArray(sensorElement, 2);
        appData[0] = 0x15;
        appData[1] = (byte) ((linkStatus == WiSeMeshGroup.SENSOR_LINK_STATUS_DISABLED ? 0x10 : 0x00)
                | sensorElementBytes[0] & 0x0F);
        appData[2] = sensorElementBytes[1];
        appData[3] = 0x00;
        appData[4] = groupIdBytes[1];
        appData[5] = (byte) ((groupIdBytes[0] & 0x0F) << 4 | sensorIdBytes[0] & 0x0F);
        appData[6] = sensorIdBytes[1];
        appData[7] = 0x3E;
        return appData;
    }

    /**
     * A null settings object gives eight zero bytes, without the 0x15 opcode or the 0x3B marker.
     */
    public byte[] createDeviceBehaviourConfigPacket(BehaviourSettings behaviourSettings) {
        byte[] appData = new byte[8];
        if (behaviourSettings == null) {
            Logger.e(TAG, "Behaviour Setting is null>>>>>>>>>>>>>>> Behaviour Setting is null>>>>>>>>>>>>>>> Behaviour Setting is null>>>>>>>>>>>>>>>");
            return appData;
        }
        appData[0] = 0x15;
        appData[1] = 0x00;
        appData[2] = (byte) behaviourSettings.getIndex();
        int mixing = behaviourSettings.getMixing();
        // Mixing values 2 and 3 collapse to 1, so a single mixing bit is sent.
        if (mixing == 2 || mixing == 3) {
            mixing = 1;
        }
        int behaviourFlags;
        if (behaviourSettings != null) {
            // Bits: 6 independent channels, 4 and 5 channel count, 3 mixing, 2 relay present, 1
            // relay linked to intensity, 0 override zero intensity for on. Example: 2 channels,
            // mixing 1 and a relay present give 0x2C.
            behaviourFlags = (mixing & 1) << 3
                    | (behaviourSettings.getIndependentChannels() & 1) << 6
                    | (behaviourSettings.getNumberOfChannels() & 3) << 4
                    | (behaviourSettings.getRelayPresent() & 1) << 2
                    | (behaviourSettings.getRelayLinkToIntensity() & 1) << 1
                    | behaviourSettings.getOverrideZeroIntensityForOn() & 1;
        } else {
            behaviourFlags = 0;
        }
        appData[3] = (byte) behaviourFlags;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x3B;
        return appData;
    }

    /**
     * Only byte 6 varies, carrying the DALI configuration; marker 0x3D.
     */
    public byte[] createDaliDeviceConfigPacket(BehaviourSettings behaviourSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[6] = (byte) behaviourSettings.getDaliConfiguration();
        appData[7] = 0x3D;
        return appData;
    }

    /**
     * DALI sub-command 0x08, with the id shifted left one and the device type in bytes 6 and 7.
     */
    public byte[] createDaliDeviceTypePacket(int daliId, int deviceType) {
        byte[] appData = new byte[8];
        byte[] deviceTypeBytes = ByteUtility.convertLongToByteArray(deviceType, 2);
        appData[0] = 0x44;
        appData[1] = (byte) (daliId << 1);
        appData[2] = 0x08;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = deviceTypeBytes[0];
        appData[7] = deviceTypeBytes[1];
        return appData;
    }

    /**
     * 555 gives a fixed packet ending in 0x07; 554 embeds the current operation data and ends with
     * marker 0x08. Other codes leave bytes 2 to 7 zero.
     */
    public byte[] getDeviceDefaultSettingsPacket(WiSeOperationData wiSeOperationData, int operationCode) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = 0x00;
        int index = 3;
        if (operationCode == 555) {
            appData[2] = 0x00;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = 0x00;
            appData[6] = 0x00;
            appData[7] = 0x07;
        } else if (operationCode == 554) {
            // Byte 2 is 1 only when the last operation was an RGB colour, code 19 or 507.
            if (wiSeOperationData.getLastDeviceOperation() != 19 && wiSeOperationData.getLastDeviceOperation() != 507) {
                appData[2] = 0x00;
            } else {
                appData[2] = 0x01;
            }
            // The copied bytes start at index 3 and the 0x08 marker goes right after them, so
            // getOperationData must return at most four bytes.
            byte[] operationData = getOperationData(wiSeOperationData, new byte[8]);
            if (operationData != null) {
                for (byte element : operationData) {
                    appData[index++] = element;
                }
            }
            appData[index] = 0x08;
        }
        return appData;
    }

    /**
     * Flag bit 1 marks an LDR lock time and bit 0 a PIR lock time; -1 means unset and is sent as
     * 0. Null settings move the 0x2C marker to byte 1.
     */
    public byte[] createSensorLockStandardPacket(WiSeDeviceConfigurationSettings settings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        int identifierIndex = 7;
        if (settings != null) {
            int ldrLockTime = settings.getLdrLockTime();
            int pirLockTime = settings.getPirLockTime();
            int lockFlags = ldrLockTime > -1 ? 0x02 : 0x00;
            if (pirLockTime > -1) {
                lockFlags |= 0x01;
            }
            appData[1] = (byte) lockFlags;
            appData[2] = 0x00;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = (byte) (ldrLockTime > -1 ? ldrLockTime : 0);
            appData[6] = (byte) (pirLockTime > -1 ? pirLockTime : 0);
        } else {
            identifierIndex = 1;
        }
        appData[identifierIndex] = 0x2C;
        return appData;
    }

    /**
     * 0x82 packet; null settings leave only the opcode. Operation 569 sends data type, motion
     * report frequency and the two-byte rate with element order swapped; any other code sends the
     * bridge flag.
     */
    public byte[] createDataRateSettingsPacket(DataRateSettings dataRateSettings, int operationCode) {
        byte[] appData = new byte[8];
        appData[0] = (byte) 0x82;
        if (dataRateSettings != null) {
            appData[1] = 0x02;
            if (operationCode != 569) {
                appData[2] = 0x01;
                appData[3] = (byte) (dataRateSettings.isBridge() ? 1 : 0);
                appData[4] = 0x00;
                appData[5] = 0x00;
                appData[6] = 0x00;
                appData[7] = 0x00;
            } else {
                appData[2] = 0x02;
                appData[3] = 0x00;
                appData[4] = (byte) dataRateSettings.getDataType();
                appData[5] = (byte) dataRateSettings.getMotionReportFreq();
                byte[] dataRateBytes = ByteUtility.convertLongToByteArray(dataRateSettings.getDataRate(), 2);
                appData[6] = dataRateBytes[1];
                appData[7] = dataRateBytes[0];
            }
        }
        return appData;
    }

    /**
     * Flag bit 0 marks a timeout threshold and bit 1 a frequency, each when non-negative;
     * frequency goes to byte 6 and threshold to byte 7.
     */
    public byte[] createKeepAliveSettingsPacket(KeepAliveSettings keepAliveSettings) {
        byte[] appData = new byte[8];
        appData[0] = (byte) 0x82;
        if (keepAliveSettings != null) {
            int flags = keepAliveSettings.getKeepAliveTimeoutThreshold() >= 0 ? 0x01 : 0x00;
            if (keepAliveSettings.getKeepAliveFreq() >= 0) {
                flags |= 0x02;
            }
            appData[1] = 0x03;
            appData[2] = (byte) flags;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = 0x00;
            appData[6] = (byte) keepAliveSettings.getKeepAliveFreq();
            appData[7] = (byte) keepAliveSettings.getKeepAliveTimeoutThreshold();
        }
        return appData;
    }

    /**
     * Sub-command 0x04 with the master flag in byte 7; null settings leave only 0x82.
     */
    public byte[] createPmdSettingsPacket(PMDSettings pmdSettings) {
        byte[] appData = new byte[8];
        appData[0] = (byte) 0x82;
        if (pmdSettings != null) {
            appData[1] = 0x04;
            appData[2] = 0x00;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = 0x00;
            appData[6] = 0x00;
            appData[7] = (byte) (pmdSettings.isMasterPMD() ? 1 : 0);
        }
        return appData;
    }

    /**
     * Byte 7 holds power offset calibration in bit 0 and amplitude calibration in bit 1.
     */
    public byte[] createPmdCalibrationPacket(PMDSettings pmdSettings) {
        byte[] appData = new byte[8];
        appData[0] = (byte) 0x82;
        if (pmdSettings != null) {
            appData[1] = 0x05;
            appData[2] = 0x01;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = 0x00;
            appData[6] = 0x00;
            int amplitudeFlag = (pmdSettings.getAmplitudeCalib() & 1) << 1;
            appData[7] = (byte) (pmdSettings.getPowerOffsetCalib() & 1 | amplitudeFlag);
        }
        return appData;
    }

    /**
     * DALI config for children: 0x44 and the DALI id byte, then a sub-packet written from index 2
     * by operation code; 542 and 543 return a separate 0x0B packet, and unknown codes leave bytes
     * 2 to 7 zero.
     */
    private byte[] getDaliConfigPacket(WiSeMeshDevice device, int operationCode) {
        byte[] appData = new byte[8];
        appData[0] = 0x44;
        appData[1] = getDaliIdInByte(device);
        switch (operationCode) {
            case 522:
                appData = getDaliLightPacket(device, appData, 2);
                break;
            case 548:
                appData = getDaliSensorLockPacket(device, appData, 2);
                break;
            case 535:
            case 576:
            case 578:
                appData = getDaliMultiLevelDimmingPacket(device, appData, 2, operationCode);
                break;
            case 536:
                appData = getDaliMultiLevelDimmingDeletePacket(device, appData, 2);
                break;
            case 542:
            case 543:
                return dali0X0BCommand(device, operationCode);
            case 551:
            case 552:
                appData = getDaliAddressingPacket(operationCode, appData, 2);
                break;
            default:
                break;
        }
        return appData;
    }

    /**
     * 0x0B request: 542 sends 0x0C and 543 sends 0x0D, with the child address index's low 6 bits
     * in byte 2; no settings means index 0.
     */
    private byte[] dali0X0BCommand(WiSeMeshDevice device, int operationCode) {
        byte[] appData = new byte[8];
        appData[0] = 0x0B;
        appData[1] = (byte) (operationCode == 542 ? 0x0C : operationCode == 543 ? 0x0D : 0x00);
        WiSeDeviceConfigurationSettings configurationSettings = device.getConfigurationSettings();
        int childDeviceAddressIndex = 0;
        if (configurationSettings != null) {
            childDeviceAddressIndex = configurationSettings.getChildDeviceAddressIndex();
        }
        Logger.d(TAG, "SDK CHILD INDEX :" + childDeviceAddressIndex);
        appData[2] = (byte) (childDeviceAddressIndex & 0x3F);
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    /**
     * Sub-command 0x02; 552 adds 0x08 and 0x01, while 551 sends zeros.
     */
    private byte[] getDaliAddressingPacket(int operationCode, byte[] appData, int index) {
        appData[index++] = 0x02;
        if (operationCode == 552) {
            appData[index++] = 0x08;
            appData[index++] = 0x01;
        } else {
            appData[index++] = 0x00;
            appData[index++] = 0x00;
        }
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index] = 0x00;
        return appData;
    }

    /**
     * Sub-command 0x05 with the PIR trigger level in byte 4; a device that is not V2 sends level
     * 0.
     */
    private byte[] getDaliMultiLevelDimmingDeletePacket(WiSeMeshDevice device, byte[] appData, int index) {
        appData[index++] = 0x05;
        int pirTriggerLevel = device instanceof WiSeMeshDeviceV2
                ? ((WiSeMeshDeviceV2) device).getConfigurationSettings().getPirTriggerSettings().getPirTriggerLevel()
                : 0;
        appData[index++] = 0x00;
        appData[index++] = (byte) pirTriggerLevel;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index] = 0x00;
        return appData;
    }

    /**
     * A device that is not V2 gets the header only, with bytes 2 to 7 zero.
     */
    private byte[] getDaliMultiLevelDimmingPacket(WiSeMeshDevice device, byte[] appData, int index, int operationCode) {
        if (device instanceof WiSeMeshDeviceV2) {
            return getDaliMultiLevelDimmingPacket(((WiSeMeshDeviceV2) device).getConfigurationSettings(), appData,
                    index, operationCode);
        }
        return appData;
    }

    /**
     * Sub-command 0x03, a flag byte, then on intensity, trigger level, off intensity and turn-off
     * time; the flags mark which values are in range.
     */
    public byte[] getDaliMultiLevelDimmingPacket(WiSeDeviceConfigurationSettings settings, byte[] appData, int index,
                                                 int operationCode) {
        appData[index++] = 0x03;
        int pirTriggerOnIntensity = 0;
        int pirTriggerLevel = 0;
        int pirOffIntensity = 0;
        int pirTurnOffTime = 0;
        int turnOffTimeUnit = 0;
        if (settings != null) {
            pirTriggerOnIntensity = settings.getPirTriggerOnIntensity();
            // 578 and 535 never send an on intensity: it becomes -1, so bit 3 stays clear and 0xFF
            // is written in its byte.
            if (operationCode == 578 || operationCode == 535) {
                pirTriggerOnIntensity = -1;
            }
            PIRTriggerSettings pirTriggerSettings = settings.getPirTriggerSettings();
            if (pirTriggerSettings != null) {
                pirTriggerLevel = pirTriggerSettings.getPirTriggerLevel();
                pirOffIntensity = pirTriggerSettings.getPirOffIntensity();
                pirTurnOffTime = pirTriggerSettings.getPirTurnOffTime();
                turnOffTimeUnit = pirTriggerSettings.getTurnOffTimeUnit();
            }
        }
        int flags = 0;
        // Bit 4 when a turn-off time is given in unit 1; bit 3 on intensity 0 to 100; bit 2
        // trigger level non-negative; bit 1 off intensity 0 to 100; bit 0 turn-off time 0 to 254.
        if (pirTurnOffTime >= 0 && turnOffTimeUnit == 1) {
            flags = 0x10;
        }
        if (pirTriggerOnIntensity >= 0 && pirTriggerOnIntensity <= 100) {
            flags |= 0x08;
        }
        if (pirTriggerLevel >= 0) {
            flags |= 0x04;
        }
        if (pirOffIntensity >= 0 && pirOffIntensity <= 100) {
            flags |= 0x02;
        }
        if (pirTurnOffTime >= 0 && pirTurnOffTime <= 254) {
            flags |= 0x01;
        }
        appData[index++] = (byte) flags;
        appData[index++] = (byte) pirTriggerOnIntensity;
        appData[index++] = (byte) pirTriggerLevel;
        appData[index++] = (byte) pirOffIntensity;
        appData[index] = (byte) pirTurnOffTime;
        return appData;
    }

    private byte[] getDaliSensorLockPacket(WiSeMeshDevice device, byte[] appData, int index) {
        if (device instanceof WiSeMeshDeviceV2) {
            return getDaliSensorLockPacket(((WiSeMeshDeviceV2) device).getConfigurationSettings(), appData, index);
        }
        return appData;
    }

    /**
     * Sub-command 0x04: bit 3 for an LDR lock and bit 2 for a PIR lock, each when its time is
     * non-negative. Null settings send both times as 0 with both flags set.
     */
    public byte[] getDaliSensorLockPacket(WiSeDeviceConfigurationSettings settings, byte[] appData, int index) {
        appData[index++] = 0x04;
        int ldrLockTime = 0;
        int pirLockTime = 0;
        if (settings != null) {
            ldrLockTime = settings.getLdrLockTime();
            pirLockTime = settings.getPirLockTime();
        }
        int flags = ldrLockTime >= 0 ? 0x08 : 0x00;
        if (pirLockTime >= 0) {
            flags |= 0x04;
        }
        appData[index++] = (byte) flags;
        appData[index++] = (byte) ldrLockTime;
        appData[index++] = (byte) pirLockTime;
        appData[index++] = 0x00;
        appData[index] = 0x00;
        return appData;
    }

    /**
     * Sub-command 0x01: flags, min, max, fade time and rate packed into one byte, then the dim
     * curve.
     */
    private byte[] getDaliLightPacket(WiSeMeshDevice device, byte[] appData, int index) {
        appData[index++] = 0x01;
        int maxIntensity = 0;
        int minIntensity = 0;
        int fadeTime = 0;
        int fadeRate = 0;
        int dimCurve = 0;
        if (device instanceof WiSeMeshDeviceV2) {
            WiSeMeshDeviceV2 meshDeviceV2 = (WiSeMeshDeviceV2) device;
            maxIntensity = meshDeviceV2.getMaxIntensity();
            minIntensity = meshDeviceV2.getMinIntensity();
            fadeTime = meshDeviceV2.getFadeTime();
            fadeRate = meshDeviceV2.getFadeRate();
            dimCurve = meshDeviceV2.getConfigurationSettings().getDimCurve();
        }
        int flags = 0;
        // Bit 3 min and bit 2 max when positive; bit 1 when either fade value is non-negative; bit
        // 0 when the dim curve is non-negative. A device that is not V2 has every value 0, so only
        // bits 1 and 0 are set.
        if (minIntensity > 0) {
            flags = 0x08;
        }
        if (maxIntensity > 0) {
            flags |= 0x04;
        }
        if (fadeTime >= 0 || fadeRate >= 0) {
            flags |= 0x02;
        }
        if (dimCurve >= 0) {
            flags |= 0x01;
        }
        appData[index++] = (byte) flags;
        appData[index++] = (byte) minIntensity;
        appData[index++] = (byte) maxIntensity;
        // Fade time fills the high nibble and fade rate the low one. Example: 3 and 7 give 0x37.
        appData[index++] = (byte) ((fadeTime & 0xF) << 4 | (byte) (fadeRate & 0xF));
        appData[index] = (byte) dimCurve;
        return appData;
    }

    /**
     * Each value is sent as its low 7 bits with 0x80 marking it set; fade time must be
     * non-negative, max and min positive. Byte 7 is the operation id for 522, which is 50.
     */
    public byte[] getLightConfigurationSettings(int maxIntensity, int minIntensity, int fadeTime) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = 0x00;
        appData[2] = 0x00;
        appData[3] = 0x00;
        if (fadeTime >= 0) {
            appData[4] = (byte) (fadeTime & 0x7F | 0x80);
        } else {
            appData[4] = 0x00;
        }
        if (maxIntensity > 0) {
            appData[5] = (byte) (maxIntensity & 0x7F | 0x80);
        } else {
            appData[5] = 0x00;
        }
        if (minIntensity > 0) {
            appData[6] = (byte) (minIntensity & 0x7F | 0x80);
        } else {
            appData[6] = 0x00;
        }
        appData[7] = (byte) getOperationId(522, appData, 7);
        return appData;
    }

    /**
     * Standard auxiliary layout from startIndex: command, sub-command, a third byte, four payload
     * bytes, then the operation id; code 574 replaces the command with 0x0B.
     */
    private void createAuxStandardPacket(WiSeOperationData wiSeOperationData, byte[] appData, int appCommand,
                                         int startIndex, int operationCode) {
        WiSeMeshDevice device = wiSeOperationData.getDevice();
        int index = startIndex;
        appData[index++] = (byte) (operationCode == 574 ? 0x0B : appCommand);

        // Sub command
        switch (operationCode) {
            case 95:
                appData[index++] = 34;
                break;
            case 96:
                appData[index++] = 35;
                break;
            case 111:
                // 111 sends sub-command 1 for a top-level device and 14 for a child or a null
                // device.
                appData[index++] = (byte) (device != null && device.getParentDevice() == null ? 1 : 14);
                break;
            case 113:
                appData[index++] = 15;
                break;
            case 121:
                appData[index++] = 2;
                break;
            case 547:
                appData[index++] = 3;
                break;
            case 565:
                appData[index++] = 7;
                break;
            case 574:
                appData[index++] = 18;
                break;
            case 6533:
                // The sub-command is a mask of the configured duty cycles: ch1 gives 1, ch2 gives
                // 2 and both give 3.
                if (device != null && device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getPwmChannelValueConfigurationSettings() != null) {
                    int ch1DutyCycle = device.getConfigurationSettings()
                            .getPwmChannelValueConfigurationSettings().getCh1DutyCycle();
                    int ch2DutyCycle = device.getConfigurationSettings()
                            .getPwmChannelValueConfigurationSettings().getCh2DutyCycle();
                    if (ch1DutyCycle > -1 && ch2DutyCycle > -1) {
                        appData[index++] = 3;
                    } else if (ch1DutyCycle > -1) {
                        appData[index++] = 1;
                    } else if (ch2DutyCycle > -1) {
                        appData[index++] = 2;
                    } else {
                        appData[index++] = 0;
                    }
                } else {
                    appData[index++] = 0;
                }
                break;
            default:
                appData[index++] = 0;
                break;
        }

        // Third byte
        switch (operationCode) {
            case 32:
            case 33:
                appData[index++] = 1;
                break;
            case 546: {
                WiSeOperationData.WiSePacketErrorCheckParams packetErrorCheckParams = wiSeOperationData
                        .getPacketErrorCheckParams();
                // 546 sends the bridge flag and 547 the sequence number from the packet error
                // check parameters, 0 when they are absent.
                appData[index++] = packetErrorCheckParams != null ? (byte) packetErrorCheckParams.isBridge : 0;
                break;
            }
            case 547: {
                WiSeOperationData.WiSePacketErrorCheckParams packetErrorCheckParams = wiSeOperationData
                        .getPacketErrorCheckParams();
                appData[index++] = packetErrorCheckParams != null ? (byte) packetErrorCheckParams.sequenceNo : 0;
                break;
            }
            case 574:
                appData[index++] = 3;
                break;
            case 6531:
            case 6539:
            case 6540:
            case 6541:
                if (device != null && device.getConfigurationSettings() != null
                        && device.getConfigurationSettings().getPwmChannelValueConfigurationSettings() != null) {
                    int ch5MinPwm = device.getConfigurationSettings()
                            .getPwmChannelValueConfigurationSettings().getCh5MinPwm();
                    // Minimum PWM values are sent with 0x80 marking them set, and -1 (unset) is
                    // sent as 0. Example: 20 becomes 0x94.
                    appData[index++] = ch5MinPwm > -1 ? (byte) (ch5MinPwm | 0x80) : (byte) 0;
                } else {
                    appData[index++] = 0;
                }
                break;
            default:
                appData[index++] = 0;
                break;
        }

        // Payload bytes
        if (device != null && WiSeDeviceType.isWindSensorDevice(device.getDeviceType())) {
            // Wind sensors replace the whole payload with four intensity bytes whatever the
            // operation code; the cast relies on the device-type check above.
            byte[] intensityBytes = ByteUtility.convertLongToByteArray(((WiSeMeshWindSensor) device).getIntensity(), 4);
            appData[index++] = intensityBytes[0];
            appData[index++] = intensityBytes[1];
            appData[index++] = intensityBytes[2];
            appData[index++] = intensityBytes[3];
        } else {
            switch (operationCode) {
                case 546: {
                    WiSeOperationData.WiSePacketErrorCheckParams packetErrorCheckParams = wiSeOperationData
                            .getPacketErrorCheckParams();
                    if (packetErrorCheckParams != null) {
                        // Number of packets and advertisement interval, followed by two zeros.
                        appData[index++] = (byte) packetErrorCheckParams.noOfPackets;
                        appData[index++] = (byte) packetErrorCheckParams.advertisementInterval;
                    } else {
                        appData[index++] = 0;
                        appData[index++] = 0;
                    }
                    appData[index++] = 0;
                    appData[index++] = 0;
                    break;
                }
                case 547:
                case 574:
                    appData[index++] = 0;
                    appData[index++] = 0;
                    appData[index++] = 0;
                    appData[index++] = 0;
                    break;
                case 557:
                case 558:
                    appData[index++] = 0;
                    appData[index++] = 0;
                    appData[index++] = 0;
                    // 557 sends 1 in the last payload byte and 558 sends 0; 560 and 561 below
                    // follow the same pattern, with 561 sending 1.
                    appData[index++] = (byte) (operationCode != 558 ? 1 : 0);
                    break;
                case 560:
                case 561:
                    appData[index++] = 0;
                    appData[index++] = 0;
                    appData[index++] = 0;
                    appData[index++] = (byte) (operationCode != 560 ? 1 : 0);
                    break;
                case 6529:
                    appData[index++] = 0;
                    appData[index++] = 0;
                    if (device != null && device.getConfigurationSettings() != null
                            && device.getConfigurationSettings().getPwmChannelValueConfigurationSettings() != null) {
                        long pwmFrequency = device.getConfigurationSettings()
                                .getPwmChannelValueConfigurationSettings().getPwmFrequency();
                        // The frequency goes out as two bytes with element order swapped; zero or
                        // missing settings give zeros.
                        if (pwmFrequency > 0L) {
                            byte[] frequencyBytes = ByteUtility.convertLongToByteArray(pwmFrequency, 2);
                            appData[index++] = frequencyBytes[1];
                            appData[index++] = frequencyBytes[0];
                        } else {
                            appData[index++] = 0;
                            appData[index++] = 0;
                        }
                    } else {
                        appData[index++] = 0;
                        appData[index++] = 0;
                    }
                    break;
                case 6531:
                case 6539:
                case 6540:
                case 6541:
                    if (device != null && device.getConfigurationSettings() != null
                            && device.getConfigurationSettings().getPwmChannelValueConfigurationSettings() != null) {
                        int ch4MinPwm = device.getConfigurationSettings()
                                .getPwmChannelValueConfigurationSettings().getCh4MinPwm();
                        // Channels go out in the order 4, 3, 2, 1; channels 1 and 2 use the
                        // turn-on, turn-off, fade-off or ramp minimum chosen by operation code.
                        appData[index++] = ch4MinPwm > -1 ? (byte) (ch4MinPwm | 0x80) : (byte) 0;
                        int ch3MinPwm = device.getConfigurationSettings()
                                .getPwmChannelValueConfigurationSettings().getCh3MinPwm();
                        appData[index++] = ch3MinPwm > -1 ? (byte) (ch3MinPwm | 0x80) : (byte) 0;
                        int ch2MinPwm;
                        int ch1MinPwm;
                        if (operationCode == 6540) {
                            ch2MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh2fadeOffMinPwm();
                            ch1MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh1fadeOffMinPwm();
                        } else if (operationCode == 6539) {
                            ch2MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh2turnOffMinPwm();
                            ch1MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh1turnOffMinPwm();
                        } else if (operationCode == 6531) {
                            ch2MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh2turnOnMinPwm();
                            ch1MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh1turnOnMinPwm();
                        } else if (operationCode == 6541) {
                            ch2MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh2RampMinPwm();
                            ch1MinPwm = device.getConfigurationSettings()
                                    .getPwmChannelValueConfigurationSettings().getCh1RampMinPwm();
                        } else {
                            ch1MinPwm = 0;
                            ch2MinPwm = 0;
                        }
                        appData[index++] = ch2MinPwm > -1 ? (byte) (ch2MinPwm | 0x80) : (byte) 0;
                        appData[index++] = ch1MinPwm > -1 ? (byte) (ch1MinPwm | 0x80) : (byte) 0;
                    } else {
                        appData[index++] = 0;
                        appData[index++] = 0;
                        appData[index++] = 0;
                        appData[index++] = 0;
                    }
                    break;
                case 6533:
                    appData[index++] = 0;
                    appData[index++] = 0;
                    if (device != null && device.getConfigurationSettings() != null
                            && device.getConfigurationSettings().getPwmChannelValueConfigurationSettings() != null) {
                        // Ch2 duty cycle before ch1, each cast to byte.
                        appData[index++] = (byte) device.getConfigurationSettings()
                                .getPwmChannelValueConfigurationSettings().getCh2DutyCycle();
                        appData[index++] = (byte) device.getConfigurationSettings()
                                .getPwmChannelValueConfigurationSettings().getCh1DutyCycle();
                    } else {
                        appData[index++] = 0;
                        appData[index++] = 0;
                    }
                    break;
                default:
                    // Operation 120 on an operable device sends its PIR off time in the last
                    // payload byte.
                    if (device instanceof WiSeMeshOperatableDevice && operationCode == 120) {
                        appData[index++] = 0;
                        appData[index++] = 0;
                        appData[index++] = 0;
                        appData[index++] = (byte) ((WiSeMeshOperatableDevice) device).getPirOffTime();
                    } else if (device instanceof WiSeMeshDeviceV2) {
                        WiSeMeshDeviceV2 meshDeviceV2 = (WiSeMeshDeviceV2) device;
                        int maxIntensity = meshDeviceV2.getMaxIntensity();
                        int minIntensity = meshDeviceV2.getMinIntensity();
                        int fadeTime = meshDeviceV2.getFadeTime();
                        // V2 devices always send a zero first payload byte, then three bytes
                        // chosen by operation code.
                        appData[index++] = 0;
                        switch (operationCode) {
                            case 32:
                            case 33: {
                                WiSeDeviceConfigurationSettings configurationSettings = meshDeviceV2
                                        .getConfigurationSettings();
                                if (configurationSettings != null) {
                                    SensorConfigSettings sensorConfigSettings = configurationSettings
                                            .getSensorConfigSettings();
                                    if (sensorConfigSettings != null) {
                                        byte[] maxLightBytes = ByteUtility.convertLongToByteArray(sensorConfigSettings
                                                .getMaxLightIntensity(), 2);
                                        byte[] minLightBytes = ByteUtility.convertLongToByteArray(sensorConfigSettings
                                                .getMinLightIntensity(), 2);
                                        appData[index++] = 0;
                                        // 32 sends the maximum light intensity and 33 the minimum,
                                        // element 1 then element 0.
                                        appData[index++] = operationCode == 32 ? maxLightBytes[1] : minLightBytes[1];
                                        appData[index++] = operationCode == 32 ? maxLightBytes[0] : minLightBytes[0];
                                    }
                                }
                                break;
                            }
                            case 304:
                                appData[index++] = 0;
                                appData[index++] = 0;
                                appData[index++] = (byte) device.getFeedBackTime();
                                break;
                            case 522:
                                appData[index++] = 0;
                                appData[index++] = 0;
                                appData[index++] = 0;
                                // Fade time, max and min each take one byte with 0x80 marking a
                                // value; unset values stay 0.
                                if (fadeTime >= 0) {
                                    appData[index - 3] = (byte) (fadeTime & 0x7F | 0x80);
                                }
                                if (maxIntensity > 0) {
                                    appData[index - 2] = (byte) (maxIntensity & 0x7F | 0x80);
                                }
                                if (minIntensity > 0) {
                                    appData[index - 1] = (byte) (minIntensity & 0x7F | 0x80);
                                }
                                break;
                            case 565:
                                if (device instanceof WiSeMicroSensor) {
                                    WiSeMicroSensor microSensor = (WiSeMicroSensor) device;
                                    appData[index++] = (byte) microSensor.getPirAdvInterval();
                                    appData[index++] = (byte) microSensor.getLdrAdvInterval();
                                    appData[index++] = (byte) microSensor.getTempAdvInterval();
                                } else {
                                    // A device of the wrong class clears the sub-command in byte 1
                                    // and sends zeros.
                                    appData[1] = 0;
                                    appData[index++] = 0;
                                    appData[index++] = 0;
                                    appData[index++] = 0;
                                }
                                break;
                            case 566:
                                if (device instanceof WiSeMeshMultiSensor) {
                                    WiSeMeshMultiSensor multiSensor = (WiSeMeshMultiSensor) device;
                                    appData[index++] = multiSensor.getPirAdvInterval() > -1
                                            ? (byte) (multiSensor.getPirAdvInterval() | 0x80) : (byte) 0;
                                    appData[index++] = multiSensor.getLdrAdvInterval() > -1
                                            ? (byte) (multiSensor.getLdrAdvInterval() | 0x80) : (byte) 0;
                                    int currentMode = multiSensor.getCurrentMode();
                                    // Any known mode sets 0x80 and ORs in a mode code: PIR 1, LDR
                                    // 2, switch 3, all 4. Example: MODE_LDR gives 0x82.
                                    if (currentMode > -1) {
                                        currentMode = 128;
                                    }
                                    switch (multiSensor.getCurrentMode()) {
                                        case WiSeMeshSensor.MODE_PIR:
                                            currentMode |= 1;
                                            break;
                                        case WiSeMeshSensor.MODE_LDR:
                                            currentMode |= 2;
                                            break;
                                        case WiSeMeshSensor.MODE_SWITCH:
                                            currentMode |= 3;
                                            break;
                                        case WiSeMeshSensor.MODE_ALL:
                                            currentMode |= 4;
                                            break;
                                        default:
                                            break;
                                    }
                                    appData[index++] = (byte) currentMode;
                                } else {
                                    appData[1] = 0;
                                    appData[index++] = 0;
                                    appData[index++] = 0;
                                    appData[index++] = 0;
                                }
                                break;
                            case 6523:
                                // 6523, 6524 and 6525 each send only the fade time, minimum or
                                // maximum, with 0x80 set.
                                appData[index++] = (byte) (fadeTime & 0x7F | 0x80);
                                appData[index++] = 0;
                                appData[index++] = 0;
                                break;
                            case 6524:
                                appData[index++] = 0;
                                appData[index++] = 0;
                                appData[index++] = (byte) (minIntensity & 0x7F | 0x80);
                                break;
                            case 6525:
                                appData[index++] = 0;
                                appData[index++] = (byte) (maxIntensity & 0x7F | 0x80);
                                appData[index++] = 0;
                                break;
                            default:
                                appData[index++] = 0;
                                appData[index++] = 0;
                                appData[index++] = 0;
                                break;
                        }
                    } else {
                        appData[index++] = 0;
                        appData[index++] = 0;
                        appData[index++] = 0;
                        // Other devices send their feedback time as the last payload byte.
                        appData[index++] = device != null ? (byte) device.getFeedBackTime() : (byte) 0;
                    }
                    break;
            }
        }
        // The operation id goes right after the last byte written; with startIndex 0 that is byte
        // 7.
        appData[index] = (byte) getOperationId(operationCode, appData, index);
    }

    /**
     * Maps an operation code to the id byte that ends auxiliary packets; unlisted codes return 1.
     * A few cases also write into the array themselves.
     */
    private int getOperationId(int operationCode, byte[] appData, int index) {
        switch (operationCode) {
            case 4:
                appData[index] = (byte) ((WiSeConnect.getBleConfigurations() != null
                        ? WiSeConnect.getBleConfigurations().getConnectibleAdvTime() : 50) & 0xFF);
                return 1;
            case 5:
                return 2;
            case 6:
                return 1;
            case 29:
                return 3;
            case 30:
                return 1;
            case 31:
            case 77:
                return 2;
            case 32:
                return 4;
            case 33:
            case 45:
                return 5;
            case 35:
                return 4;
            case 36:
                return 5;
            case 82:
                return 33;
            case 95:
                return 34;
            case 96:
                return 35;
            case 111:
            case 113:
            case 574:
                return 0;
            case 120:
                return 39;
            case 304:
                return 41;
            case 522:
                return 50;
            case 530:
                return 54;
            case 533:
                // 533 and 534 also set byte 6 to 2 and 1 respectively, and both use id 42.
                appData[6] = 2;
                return 42;
            case 534:
                appData[6] = 1;
                return 42;
            case 546:
                return 49;
            case 547:
                appData[index] = 0;
                return 1;
            case 557:
            case 558:
                return 60;
            case 560:
            case 561:
                return 11;
            case 565:
                return 58;
            case 566:
                return 56;
            case 6523:
            case 6524:
            case 6525:
                return 50;
            case 6529:
                return 70;
            case 6531:
                return 71;
            case 6533:
                return 69;
            case 6539:
                return 73;
            case 6540:
                return 80;
            case 6541:
                return 81;
            default:
                return 1;
        }
    }

    /**
     * PIR trigger settings packet: flag bit 0 off intensity 0 to 100, bit 1 turn-off time 1 to
     * 254, bit 2 on intensity 0 to 100; marker 0x27. The settings and their PIR trigger settings
     * must not be null.
     */
    public byte[] getPirTriggerSettingsPacket(WiSeDeviceConfigurationSettings settings) {
        PIRTriggerSettings pirTriggerSettings = settings.getPirTriggerSettings();
        int flags = 0;
        if (pirTriggerSettings.getPirOffIntensity() >= 0 && pirTriggerSettings.getPirOffIntensity() <= 100) {
            flags = 0x01;
        }
        if (pirTriggerSettings.getPirTurnOffTime() > 0 && pirTriggerSettings.getPirTurnOffTime() <= 254) {
            flags |= 0x02;
        }
        if (settings.getPirTriggerOnIntensity() >= 0 && settings.getPirTriggerOnIntensity() <= 100) {
            flags |= 0x04;
        }
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = (byte) flags;
        appData[2] = 0x00;
        appData[3] = (byte) settings.getPirTriggerOnIntensity();
        appData[4] = (byte) pirTriggerSettings.getPirTriggerLevel();
        appData[5] = (byte) pirTriggerSettings.getPirOffIntensity();
        appData[6] = (byte) pirTriggerSettings.getPirTurnOffTime();
        appData[7] = 0x27;
        return appData;
    }

    /**
     * Shares marker 0x27 with the packet above: 576 sends fade-on values, and any other code sends
     * fade-off values and the turn-off time.
     */
    public byte[] getPirTriggerSettingsDataPacket(WiSeDeviceConfigurationSettings settings, int operationCode) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[7] = 0x27;
        if (operationCode == 576) {
            int flags = 0;
            if (settings.getPirTriggerOnIntensity() >= 0 && settings.getPirTriggerOnIntensity() <= 100) {
                flags = 0x04;
            }
            int fadeOnTime = 0;
            int fadeOnFlag = 0;
            // A fade-on time of 0 to 120 sets bit 3, is sent in byte 2, and sets byte 4 to 0x03.
            if (settings.getFadeOnTime() >= 0 && settings.getFadeOnTime() <= 120) {
                flags |= 0x08;
                fadeOnTime = settings.getFadeOnTime();
                fadeOnFlag = 0x03;
            }
            appData[1] = (byte) flags;
            appData[2] = (byte) fadeOnTime;
            appData[3] = (byte) settings.getPirTriggerOnIntensity();
            appData[4] = (byte) fadeOnFlag;
            appData[5] = 0x00;
            appData[6] = 0x00;
        } else {
            PIRTriggerSettings pirTriggerSettings = settings.getPirTriggerSettings();
            int flags = 0;
            // Bit 0 turn-off time 1 to 254, bit 1 off intensity 0 to 100, bit 3 fade-off 0 to 120.
            if (pirTriggerSettings.getPirTurnOffTime() > 0 && pirTriggerSettings.getPirTurnOffTime() <= 254) {
                flags = 0x01;
            }
            if (pirTriggerSettings.getPirOffIntensity() >= 0 && pirTriggerSettings.getPirOffIntensity() <= 100) {
                flags |= 0x02;
            }
            if (pirTriggerSettings.getFadeOffTime() >= 0 && pirTriggerSettings.getFadeOffTime() <= 120) {
                flags |= 0x08;
            }
            int pirTriggerLevel = pirTriggerSettings.getPirTriggerLevel();
            int pirOffIntensity = pirTriggerSettings.getPirOffIntensity();
            // The turn-off time is split: its low 8 bits go to byte 6 and the rest is shifted into
            // the top of byte 4 above the trigger level. Example: 300 gives 44 and high part 1, so
            // byte 4 is 0x20 ORed with the level.
            int turnOffTimeLow = pirTriggerSettings.getPirTurnOffTime() & 0xFF;
            int turnOffTimeHigh = pirTriggerSettings.getPirTurnOffTime() >> 8;
            int fadeOffTime = pirTriggerSettings.getFadeOffTime();
            // Unit 1 marks the fade-off byte with 0x80.
            if (pirTriggerSettings.getTurnOffTimeUnit() == 1) {
                fadeOffTime |= 0x80;
            }
            appData[1] = (byte) flags;
            appData[2] = (byte) fadeOffTime;
            appData[3] = 0x00;
            appData[4] = (byte) (turnOffTimeHigh << 5 | pirTriggerLevel);
            appData[5] = (byte) pirOffIntensity;
            appData[6] = (byte) turnOffTimeLow;
        }
        return appData;
    }

    /**
     * Only the trigger level in byte 6 and marker 0x2B.
     */
    public byte[] getPirTriggerSettingsLevelOffPacket(PIRTriggerSettings pirTriggerSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[6] = (byte) pirTriggerSettings.getPirTriggerLevel();
        appData[7] = 0x2B;
        return appData;
    }

    /**
     * Only command and sub-command; the other six bytes stay zero.
     */
    public byte[] getAuxCommand(WiSeAuxCommandData auxCommandData) {
        byte[] appData = new byte[8];
        appData[0] = (byte) auxCommandData.getAuxCommand();
        appData[1] = (byte) auxCommandData.getAuxSubCommand();
        return appData;
    }

    /**
     * Builds a locate-phone packet for a tag through a temporary device with id 127 that carries
     * the network info and the tag's sequence number; this device replaces the shared wiseDevice.
     */
    public byte[] locatePhoneData(WiSeMeshTag tag, WiseNetworkInfo networkInfo) {
        WiSeMeshDevice sdkDevice = new WiSeMeshDevice();
        sdkDevice.setDeviceId(127);
        sdkDevice.setNetworkInfo(networkInfo);
        sdkDevice.setSequenceNumber(tag.getSequenceNumber());
        wiseDevice = sdkDevice;
        byte[] payLoad = new byte[14];
        // The boolean header overload is used only here.
        byte[] crcHeader = generateCrcHeader(true);

        int crcCounter = 0;
        for (byte element : crcHeader) {
            payLoad[crcCounter] = element;
            crcCounter++;
        }
        // 0x2D, motion, transmit power, 0xFF, then the tag's major value written twice, two bytes
        // each time.
        payLoad[crcCounter++] = 0x2D;
        payLoad[crcCounter++] = (byte) tag.getMotion();
        payLoad[crcCounter++] = (byte) tag.getTxPower();
        payLoad[crcCounter++] = (byte) 0xFF;
        byte[] majorBytes = ByteUtility.convertLongToByteArray(tag.getMajor(), 2);
        payLoad[crcCounter++] = majorBytes[0];
        payLoad[crcCounter++] = majorBytes[1];
        byte[] secondMajorBytes = ByteUtility.convertLongToByteArray(tag.getMajor(), 2);
        payLoad[crcCounter++] = secondMajorBytes[0];
        payLoad[crcCounter] = secondMajorBytes[1];

        byte[] crcData = CrcGenerator.calculateCrc(payLoad);

        byte[] dataBeforeObfuscation = new byte[16];
        dataBeforeObfuscation[0] = crcData[0];
        dataBeforeObfuscation[1] = crcData[1];
        for (int i = 0; i < payLoad.length; i++) {
            dataBeforeObfuscation[i + 2] = payLoad[i];
        }

        /* Logging for debugging purposes*/
        Debugger.debugOperationPacket(dataBeforeObfuscation);

        byte[] obfuscatedPacket = null;
        try {
            // Encrypted through the two-argument overload with 0 and wrapped below with retry 0,
            // whatever this.retry holds.
            obfuscatedPacket = getEncryptedPacketWithPadding(dataBeforeObfuscation, 0);
        } catch (Exception e) {

        }
        byte[] dataToAdvertise = getFinalDataToAdvertise(wiseDevice, obfuscatedPacket, 0);
        Debugger.debugPacketAdvertising(dataToAdvertise);
        return dataToAdvertise;
    }

    /**
     * Packs 4-bit mesh ids two per byte after an 0x47 header and a flag byte holding the extended
     * bit (0x40), the packet sequence from bit 4 and the mapping type from bit 2.
     */
    public byte[] configurePacketForGroupSceneMeshIdMapping(int mappingType, int packetSequence, boolean extendedFlag,
                                                            int baseMeshId, int[] meshIds) {
        int meshIdIndex = 0;
        int flags = (extendedFlag ? 0x40 : 0x00) | (packetSequence << 4 | mappingType << 2);
        // Mapping type 1 also carries a base mesh id: the bits above bit 2 go into the flag byte
        // and the low three bits into the top of byte 2. Example: base 13 adds 1 to the flags and
        // byte 2 becomes 0xA0.
        if (mappingType == 1) {
            flags |= baseMeshId >> 3;
            baseMeshId = (baseMeshId & 0x07) << 5;
        }
        int length = meshIds.length;
        int firstPacketIndex = 3;
        int nextPacketIndex = 2;
        byte[] appData;
        // The first packet holds ids from index 0 in bytes 3 to 7, at most ten of them. Example:
        // ids [1, 2, 3] give 0x12 and 0x30.
        if (packetSequence == 0) {
            appData = new byte[]{0x47, (byte) flags, (byte) baseMeshId, 0, 0, 0, 0, 0};
            // two 4 bit ids per byte
            do {
                appData[firstPacketIndex] = (byte) (meshIds[meshIdIndex] << 4);
                if (++meshIdIndex < length) {
                    appData[firstPacketIndex] |= meshIds[meshIdIndex];
                    meshIdIndex++;
                }
            } while (++firstPacketIndex <= 7 && meshIdIndex < length);
        } else {
            // Later packets start at id index 10 and fill bytes 2 to 7, so meshIds must hold more
            // than ten ids.
            int nextMeshIdIndex = 10;
            if (extendedFlag) {
                appData = new byte[]{0x47, (byte) flags, 0, 0, 0, 0, 0, 0};
                do {
                    appData[nextPacketIndex] = (byte) (meshIds[nextMeshIdIndex] << 4);
                    if (++nextMeshIdIndex < length) {
                        appData[nextPacketIndex] |= meshIds[nextMeshIdIndex];
                        nextMeshIdIndex++;
                    }
                } while (++nextPacketIndex <= 7 && nextMeshIdIndex < length);
            } else {
                appData = new byte[]{0x47, (byte) flags, 0, 0, 0, 0, 0, 0};
                do {
                    appData[nextPacketIndex] = (byte) (meshIds[nextMeshIdIndex] << 4);
                    if (++nextMeshIdIndex < length) {
                        appData[nextPacketIndex] |= meshIds[nextMeshIdIndex];
                        nextMeshIdIndex++;
                    }
                } while (++nextPacketIndex <= 7 && nextMeshIdIndex < length);
            }
        }
        return appData;
    }

    /**
     * Fixed 0x0B 0x0C request followed by six zeros.
     */
    public byte[] readSwitchHubDeviceCountPacket() {
        byte appData[] = new byte[8];
        appData[0] = 0x0B;
        appData[1] = 0x0C;
        return appData;
    }

    /**
     * The four address bytes go to positions 3 to 6 in element order; null settings leave them 0.
     * Marker 0x43.
     */
    public byte[] getBroadcastAddressPacket(BroadcastAddressSettings broadcastAddressSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        if (broadcastAddressSettings != null) {
            byte[] addressBytes = ByteUtility.convertLongToByteArray(broadcastAddressSettings.getAddress(), 4);
            appData[6] = addressBytes[3];
            appData[5] = addressBytes[2];
            appData[4] = addressBytes[1];
            appData[3] = addressBytes[0];
        }
        appData[7] = 0x43;
        return appData;
    }

    /**
     * Up to two channel entries fill bytes 1 to 6; a list longer than two skips the loop, so only
     * the header, marker and zero flags are sent.
     */
    public byte[] getChannelConfigurationSettings(List<ChannelConfigurationSettings> channelConfigurationSettings) {
        byte[] appData = new byte[8];
        int size = channelConfigurationSettings.size();
        int flags = 0;
        appData[0] = 0x15;
        appData[7] = 0x40;
        if (channelConfigurationSettings != null) {
            int modeFlags = 0;
            flags = 0;
            for (int counter = 0; counter < size && size <= 2; counter++) {
                ChannelConfigurationSettings settings = channelConfigurationSettings.get(counter);
                double channelThreshold = settings.getChannelThreshold();
                // integer and fraction part of the threshold, one nibble each
                String[] thresholdParts = String.valueOf(channelThreshold).split("\\.");
                // The threshold's decimal text becomes two nibbles. Example: 2.5 splits into 2 and
                // 5, giving 0x25.
                int[] thresholdValues = {Integer.parseInt(thresholdParts[0]), Integer.parseInt(thresholdParts[1])};
                // Channel 1: bytes 3 and 4, flag 0x20 for a set threshold, 0x08 always, invert in
                // bit 1, mode in bit 1 of byte 2.
                if (settings.getChannelIndex() == 1) {
                    if (channelThreshold >= 0.0 && settings.isThresholdSet()) {
                        flags |= 0x20;
                    }
                    appData[3] = (byte) (thresholdValues[0] << 4 | thresholdValues[1]);
                    appData[4] = (byte) settings.getChannelConfig();
                    modeFlags |= settings.getChannelModeEnabled() << 1;
                    flags = flags | 0x08 | settings.getInvertOperate() << 1;
                } else if (settings.getChannelIndex() == 2) {
                    if (channelThreshold >= 0.0 && settings.isThresholdSet()) {
                        flags |= 0x10;
                    }
                    appData[5] = (byte) (thresholdValues[0] << 4 | thresholdValues[1]);
                    appData[6] = (byte) settings.getChannelConfig();
                    modeFlags |= settings.getChannelModeEnabled();
                    flags = flags | 0x04 | settings.getInvertOperate();
                }
            }
            appData[2] = (byte) modeFlags;
        }
        appData[1] = (byte) flags;
        return appData;
    }

    /**
     * Only a list of exactly two entries is read; otherwise flags and intervals stay 0 and only
     * the header and marker 0x3A are set.
     */
    public byte[] getChannelAdvertismentSettings(List<ChannelConfigurationSettings> channelConfigurationSettings) {
        byte[] appData = new byte[8];
        int size = channelConfigurationSettings.size();
        appData[0] = 0x15;
        int flags = 0;
        if (channelConfigurationSettings != null) {
            for (int counter = 0; counter < size && size == 2; counter++) {
                ChannelConfigurationSettings settings = channelConfigurationSettings.get(counter);
                if (settings.getChannelIndex() == 1) {
                    // Channel 1's resolution goes to bit 6 and a positive interval sets 0x10;
                    // channel 2's resolution goes to bit 5, with 0x08.
                    flags = (byte) (flags | settings.getChannelAdvIntervalResolution() << 6);
                    appData[2] = (byte) settings.getChannelAdvInterval();
                    if (settings.getChannelAdvInterval() > 0) {
                        flags |= 0x10;
                    }
                } else if (settings.getChannelIndex() == 2) {
                    flags = (byte) (flags | settings.getChannelAdvIntervalResolution() << 5);
                    appData[3] = (byte) settings.getChannelAdvInterval();
                    if (settings.getChannelAdvInterval() > 0) {
                        flags |= 0x08;
                    }
                }
            }
        }
        appData[1] = (byte) flags;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x3A;
        return appData;
    }

    /**
     * Sends the min or the max: a positive min picks identifier 0x05, otherwise the max goes with
     * 0x04. Integer and decimal digits fill bytes 6 and 5. Example: min 3.7 on channel 1 gives
     * channel byte 3, byte 5 = 7 and byte 6 = 3.
     */
    public byte[] getMinMaxIntensityPacket(double minValue, double maxValue, int channelIndex) {
        int channelByte = channelIndex << 1 | 1;
        int identifier = minValue > 0.0 ? 0x05 : 0x04;
        String[] valueParts = String.valueOf(minValue > 0.0 ? minValue : maxValue).split("\\.");
        int[] values = {Integer.parseInt(valueParts[0]), Integer.parseInt(valueParts[1])};
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = 0x00;
        appData[2] = (byte) channelByte;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = (byte) values[1];
        appData[6] = (byte) values[0];
        appData[7] = (byte) identifier;
        return appData;
    }

    /**
     * Election mode in byte 6, 0 without settings; marker 0x30.
     */
    public byte[] getEnableDisableElectionPacket(GeneralDeviceSettings generalDeviceSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[6] = (byte) (generalDeviceSettings != null ? generalDeviceSettings.getElectionMode() : 0);
        appData[7] = 0x30;
        return appData;
    }

    /**
     * Byte 1 is 3 when the reset config is 2 and 1 otherwise; the time goes in byte 5 and the
     * config in byte 6; marker 0x52.
     */
    public byte[] getEnableDisableTrafficMonitoring(GeneralDeviceSettings generalDeviceSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = (byte) (generalDeviceSettings != null && generalDeviceSettings.getScanResetConfig() == 2 ? 3 : 1);
        appData[5] = (byte) (generalDeviceSettings != null ? generalDeviceSettings.getScanResetConfigTime() : 0);
        appData[6] = (byte) (generalDeviceSettings != null ? generalDeviceSettings.getScanResetConfig() : 0);
        appData[7] = 0x52;
        return appData;
    }

    /**
     * Flag 1 and the mode in byte 6 only for a non-negative mode; marker 0x54.
     */
    public byte[] setThirdPartySensorConfiguration(SensorConfigSettings sensorConfigSettings) {
        int sensorHubConfigMode = 0;
        int flags = 0;
        if (sensorConfigSettings != null && sensorConfigSettings.getSensorHubConfigMode() >= 0) {
            sensorHubConfigMode = sensorConfigSettings.getSensorHubConfigMode();
            flags = 1;
        }
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = (byte) flags;
        appData[6] = (byte) sensorHubConfigMode;
        appData[7] = 0x54;
        return appData;
    }

    /**
     * Null settings give eight zeros. Flags: bit 2 interval, bit 1 periodic status, bit 0
     * feedback. Byte 6 is the status shifted left two plus feedback. Example: status 1 and
     * feedback 1 give 5.
     */
    public byte[] getPeriodicStatusFeedbackPacket(GeneralDeviceSettings generalDeviceSettings) {
        byte[] appData = new byte[8];
        if (generalDeviceSettings != null) {
            int flags = generalDeviceSettings.getPeriodicTimeInterval() > 0.0 ? 0x04 : 0x00;
            if (generalDeviceSettings.getPeriodicStatus() > 0) {
                flags |= 0x02;
            }
            if (generalDeviceSettings.getFeedbackEnable() > 0) {
                flags |= 0x01;
            }
            int statusValue = generalDeviceSettings.getPeriodicStatus() << 2 | generalDeviceSettings.getFeedbackEnable();
            appData[0] = 0x15;
            appData[1] = (byte) flags;
            appData[2] = 0x00;
            appData[3] = 0x00;
            appData[4] = 0x00;
            appData[5] = (byte) (int) generalDeviceSettings.getPeriodicTimeInterval();
            appData[6] = (byte) statusValue;
            appData[7] = 0x35;
        }
        return appData;
    }

    /**
     * Flag 1 when relay packets is positive, the value in byte 6, marker 0x44.
     */
    public byte[] getEnableDisableDevicePacketRelay(GeneralDeviceSettings generalDeviceSettings) {
        byte[] appData = new byte[8];
        appData[0] = 0x15;
        appData[1] = (byte) (generalDeviceSettings != null && generalDeviceSettings.getRelayPackets() > 0 ? 1 : 0);
        appData[6] = (byte) (generalDeviceSettings != null ? generalDeviceSettings.getRelayPackets() : 0);
        appData[7] = 0x44;
        return appData;
    }

    /**
     * Exposes the scan-data header so pairing code can build the same header from an id and a
     * sequence number.
     */
    public byte[] getCrcHeaderForPairingPacket(int deviceId, int sequenceNumber) {
        return generateCrcHeaderForDeviceScanData(deviceId, sequenceNumber);
    }

    @Override
    public byte[] getEncryptedPacketWithPadding(byte[] packet, byte[] key) {
        // Delegates unchanged to BasePacketCreator.
        return super.getEncryptedPacketWithPadding(packet, key);
    }

    @Override
    public byte[] getPacketAfterPadding(byte[] packet) {
        return super.getPacketAfterPadding(packet);
    }

    public byte[] getZigbeeProvisioningPacket() {
        /* 0x01 0x00 0x00 0x00 0x00 0x00 0x00 0x00 */
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x01;
        appData[1] = (byte) 0x00;
        appData[2] = (byte) 0x00;
        appData[3] = (byte) 0x00;
        appData[4] = (byte) 0x00;
        appData[5] = (byte) 0x00;
        appData[6] = (byte) 0x00;
        appData[7] = (byte) 0x00;
        return appData;
    }

    /**
     * Each code sends 0x02 and the device's end point id; 6536 sends the device status, 6537 sends
     * 1 and 6538 sends 0. Unknown codes give eight zeros.
     */
    public byte[] getZigbeeControlOperationPacket(WiSeMeshDevice device, int operationCode) {
        byte appData[] = new byte[8];

        switch (operationCode) {
            case 6536:
                appData[0] = (byte) 0x02;
                appData[1] = (byte) (int) device.getEndPointId();
                appData[2] = (byte) device.getStatus();
                appData[3] = (byte) 0x00;
                appData[4] = (byte) 0x00;
                appData[5] = (byte) 0x00;
                appData[6] = (byte) 0x00;
                appData[7] = (byte) 0x00;
                break;
            case 6537:
                appData[0] = (byte) 0x02;
                appData[1] = (byte) (int) device.getEndPointId();
                appData[2] = (byte) 0x01;
                appData[3] = (byte) 0x00;
                appData[4] = (byte) 0x00;
                appData[5] = (byte) 0x00;
                appData[6] = (byte) 0x00;
                appData[7] = (byte) 0x00;
                break;
            case 6538:
                appData[0] = (byte) 0x02;
                appData[1] = (byte) (int) device.getEndPointId();
                appData[2] = (byte) 0x00;
                appData[3] = (byte) 0x00;
                appData[4] = (byte) 0x00;
                appData[5] = (byte) 0x00;
                appData[6] = (byte) 0x00;
                appData[7] = (byte) 0x00;
                break;
        }

        return appData;
    }

    /**
     * Inject value in byte 6 and marker 0x49.
     */
    public byte[] startStopBridgeInjector(WiSeMeshBridge wiSeMeshBridge) {
        byte[] appData = new byte[8];

        int index = 0;
        appData[index++] = 0x15;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = (byte) wiSeMeshBridge.getInjectValue();
        appData[index++] = (byte) 0x49;
        return appData;
    }

    /**
     * Fixed 0x0B 0x2D request followed by zeros.
     */
    public byte[] getDeviceInfo() {
        byte[] appData = new byte[8];
        int error_command = 0x0B;
        int operationCommand = 0x2D;
        int index = 0;
        appData[index++] = (byte) error_command;
        appData[index++] = (byte) operationCommand;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        return appData;
    }

    /**
     * Each value is sent only when positive, with a marker bit ORed in: 0x10 for the run time,
     * 0x80 for the run interval and for the maintenance interval.
     */
    public byte[] getActControllerTimeConfiguration(ActController controller) {
        byte[] appData = new byte[8];

        int commandId = 0x0C;
        int ackFlag = 0x10;
        int operationCommand = 0x01;

        int index = 0;
        appData[index++] = (byte) commandId;
        appData[index++] = (byte) ackFlag;
        appData[index++] = (byte) operationCommand;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        appData[index++] = (byte) (controller.getPumpRunTime() > 0 ? controller.getPumpRunTime() | 0x10 : 0);
        appData[index++] = (byte) (controller.getPumpRunInterval() > 0 ? controller.getPumpRunInterval() | 0x80 : 0);
        appData[index++] = (byte) (controller.getMaintenanceModeInterval() > 0
                ? controller.getMaintenanceModeInterval() | 0x80 : 0);
        return appData;
    }

    public byte[] getActControllerTemperatureConfiguration(ActController controller) {
        byte[] appData = new byte[8];

        int commandId = 0x0C;
        int ackFlag = 0x10;
        int operationCommand = 0x02;

        // Mode in the high nibble. Mode 0 flags cut-off (0x02) and turn-on (0x01); mode 1 flags
        // minimum turn-on (0x04), maximum turn-off (0x02) and de-freeze (0x01). Example: mode 1
        // with all three gives 0x17.
        int configFlags = controller.getTemperatureConfigurationMode() << 4;
        int firstValue = 0;
        int secondValue = 0;
        int thirdValue = 0;
        if (controller.getTemperatureConfigurationMode() == 0) {
            if (controller.getPumpCutOffTemperature() > 0) {
                configFlags |= 0x02;
                secondValue = controller.getPumpCutOffTemperature();
            }
            if (controller.getPumpTurnOnTemperature() > 0) {
                configFlags |= 0x01;
                thirdValue = controller.getPumpTurnOnTemperature();
            }
        } else if (controller.getTemperatureConfigurationMode() == 1) {
            if (controller.getMinTurnOn() > 0) {
                configFlags |= 0x04;
                firstValue = controller.getMinTurnOn();
            }
            if (controller.getMaxTurnOff() > 0) {
                configFlags |= 0x02;
                secondValue = controller.getMaxTurnOff();
            }
            if (controller.getDeFreezeTemperature() > 0) {
                configFlags |= 0x01;
                thirdValue = controller.getDeFreezeTemperature();
            }
        }

        int index = 0;
        appData[index++] = (byte) commandId;
        appData[index++] = (byte) ackFlag;
        appData[index++] = (byte) operationCommand;
        appData[index++] = (byte) configFlags;
        appData[index++] = (byte) 0x00;
        appData[index++] = (byte) firstValue;
        appData[index++] = (byte) secondValue;
        appData[index++] = (byte) thirdValue;
        return appData;
    }

    private byte[] getActControllerConfiguration(ActController controller) {
        byte[] appData = new byte[8];

        int commandId = 0x0C;
        int ackFlag;
        int operationCommand = 0x03;

        // Type 0 sets the mode in bit 7, 1 the flow sensor in bit 6, 2 the pump state in bit 5, 3
        // a factory reset as 0x01, and -1 sets all three bits.
        int configParams = 0x00;
        if (controller.getConfigurationType() == 0) {
            configParams |= controller.getMode() << 7;
        } else if (controller.getConfigurationType() == 1) {
            configParams |= controller.getFlowSensorStatus() << 6;
        } else if (controller.getConfigurationType() == 2) {
            configParams |= controller.getPumpState() << 5;
        } else if (controller.getConfigurationType() == 3) {
            if (controller.isFactoryReset()) {
                configParams = 0x01;
            }
        } else if (controller.getConfigurationType() == -1) {
            configParams |= controller.getMode() << 7;
            configParams |= controller.getFlowSensorStatus() << 6;
            configParams |= controller.getPumpState() << 5;
        }

        ackFlag = 0x10;

        int index = 0;
        appData[index++] = (byte) commandId;
        appData[index++] = (byte) ackFlag;
        appData[index++] = (byte) operationCommand;
        appData[index++] = (byte) configParams;
        appData[index++] = (byte) 0x00;
        appData[index++] = (byte) 0x00;
        appData[index++] = 0x00;
        appData[index++] = 0x00;
        return appData;
    }

    /**
     * 0x15 and 0x03, then max, max step, min and min step; marker 0x57.
     */
    public byte[] getColourTemperaturePacket(ColourTemperatureSettings colourTemperatureSettings) {
        byte[] appData = new byte[8];
        int index = 0x00;
        appData[index++] = (byte) 0x15;
        appData[index++] = (byte) 0x03;
        appData[index++] = (byte) 0x00;
        appData[index++] = (byte) colourTemperatureSettings.getMaxValue();
        appData[index++] = (byte) colourTemperatureSettings.getMaxStepValue();
        appData[index++] = (byte) colourTemperatureSettings.getMinValue();
        appData[index++] = (byte) colourTemperatureSettings.getMinStepValue();
        appData[index++] = (byte) 0x57;
        return appData;
    }

    /**
     * Bit 1 for a power-on level and bit 0 for a system-failure level, each when positive, with
     * the levels themselves in bytes 6 and 7.
     */
    public byte[] getDaliPowerConfigPacket(int daliId, DaliConfigurationSettings settings) {
        byte[] appData = new byte[8];
        int index = 0;
        appData[index++] = (byte) 0x44;
        appData[index++] = (byte) (0x00 | ((daliId) << 1));
        appData[index++] = (byte) (0x09);
        appData[index++] = (byte) (0x00 | (settings.getPowerOnLevel() > 0 ? 0x01 << 1 : 0x00) |
                (settings.getSystemFailureLevel() > 0 ? 0x01 : 0x00));
        appData[index++] = (byte) (0x00);
        appData[index++] = (byte) (0x00);
        appData[index++] = (byte) (settings.getPowerOnLevel());
        appData[index++] = (byte) (settings.getSystemFailureLevel());
        return appData;
    }


    /**
     * A new animation creator is made for every call.
     */
    public byte[] getAnimationOperationPackets(WiSeOperationData wiSeOperationData) {
        WiSeAnimationPacketCreator creator = new WiSeAnimationPacketCreator();
        return creator.getAnimationOperationPacket(wiSeOperationData);
    }

    /**
     * A new configuration creator is made for every call.
     */
    public byte[] getChannelConfigPacket(WiSeMaxPWMValueConfigurationSettings maxPWMValueConfigurationSettings) {
        WiSeDeviceConfigurationPacketCreator creator = new WiSeDeviceConfigurationPacketCreator();
        return creator.getChannelConfigPacket(maxPWMValueConfigurationSettings);
    }

    /**
     * Byte 4 is the message type shifted left six with 0x80 set (type 1 gives 0xC0); the sync time
     * goes in bytes 5 and 6.
     */
    public byte[] getTagEnablePacket(int syncTime, int messageType) {
        byte[] tagAppData = new byte[8];
        int index = 0;
        tagAppData[index++] = (byte) 0x54;
        tagAppData[index++] = (byte) 0x00;
        tagAppData[index++] = (byte) 0x00;
        tagAppData[index++] = (byte) 0x00;
        tagAppData[index++] = (byte) (messageType << 6 | 0x80);
        byte[] transmissionTimeBytes = ByteUtility.convertIntToByteArray(syncTime, 2);
        tagAppData[index++] = transmissionTimeBytes[0];
        tagAppData[index++] = transmissionTimeBytes[1];
        tagAppData[index++] = (byte) 0x00;
        return tagAppData;
    }

    private byte[] createDeviceStatusScanOperationCommand() {
        byte[] appData = null;
        appData = new byte[8];
        appData[0] = 0x02;
        appData[1] = 0x00;
        appData[2] = 0x00;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    /**
     * Five zero bytes; the legacy header byte stays as createOperationCommand chose it.
     */
    private byte[] createOffCommand(WiSeOperationData wiSeOperationData) {
        byte[] operationBytes = new byte[5];

        operationBytes[0] = 0x00;
        operationBytes[1] = 0x00;
        operationBytes[2] = 0x00;
        operationBytes[3] = 0x00;
        operationBytes[4] = 0x00;

        return operationBytes;
    }

    /**
     * Optional parameters fixed at 0b110; mode 1 only for code 571, which is what its caller
     * passes.
     */
    private byte[] getUWBSensorSettings(int appCommand, int operationType) {
        byte[] sensorSettings = new byte[8];
        int optionalParameters = 0b00000110;
        int mode = (operationType == 571) ? 0b00000001 : 0b00000000;
        int index = 0;
        sensorSettings[index++] = (byte) appCommand;
        sensorSettings[index++] = (byte) optionalParameters;
        sensorSettings[index++] = 0;
        sensorSettings[index++] = 0;
        sensorSettings[index++] = 0;
        sensorSettings[index++] = 0;
        sensorSettings[index++] = 0;
        sensorSettings[index] = (byte) mode;

        return sensorSettings;
    }

    /**
     * DALI sub-command 0x07 with the device type in byte 7.
     */
    public byte[] createDaliDeviceCountPacket(int deviceType) {
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x44;
        appData[1] = 0x00;
        appData[2] = 0x07;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = (byte) deviceType;

        return appData;
    }

    /**
     * Fixed query bytes 0x45, 0x02, 0x09 followed by zeros.
     */
    public byte[] createDaliDevicePowerCountPacket(int operationType) {
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x45;
        appData[1] = 0x02;
        appData[2] = 0x09;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }


    /**
     * 0x82 with 0x02, 0x05, 0x01 and the lamp model in byte 4.
     */
    public byte[] enableDisableNXP(int lampModel) {
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x82;
        appData[1] = 0x02;
        appData[2] = 0x05;
        appData[3] = 0x01;
        appData[4] = (byte) lampModel;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    /**
     * Flag bit 3 min and bit 2 max when positive; bit 1 when either step is non-negative; bit 0
     * feedback time. The steps share byte 6: increase 3 and decrease 2 give 0x32.
     */
    public byte[] getDaliLightConfigurationSettings(int maxValue, int minValue, int increaseStepValue, int
            decreaseStepValue, int feedBackTime) {
        byte[] appData = new byte[8];
        appData[0] = 0x44;
        appData[1] = 0x00;
        appData[2] = 0x01;
        int othersFlag = 0b00000000;
        if (minValue > 0) {
            othersFlag |= 0b00001000;
        }
        if (maxValue > 0) {
            othersFlag |= 0b00000100;
        }
        if (increaseStepValue >= 0 || decreaseStepValue >= 0) {
            othersFlag |= 0b00000010;
        }
        if (feedBackTime >= 0) {
            othersFlag |= 0b00000001;
        }
        appData[3] = (byte) othersFlag;
        appData[4] = (byte) minValue;
        appData[5] = (byte) maxValue;
        appData[6] = (byte) ((increaseStepValue & 0xF) << 4 | ((decreaseStepValue & 0xF)));
        appData[7] = (byte) feedBackTime;
        return appData;
    }

    public byte[] getDeleteDaliDevicePacket(int deviceId) {
        /*
         * Reset DALI device to factory default status
         */
        byte appData[] = new byte[8];
        // Sub-command 10, with the id shifted left one in byte 1.
        appData[0] = (byte) 0x44;
        appData[1] = (byte) ((deviceId) << 1);
        appData[2] = (byte) 10;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }


    /**
     * 0x0B 0x2E request with the remote number in byte 2.
     */
    public byte[] getDeviceNetworkInfo(int remoteNumber) {
        byte appData[] = new byte[8];
        appData[0] = 0x0B;
        appData[1] = 0x2E;
        appData[2] = (byte) remoteNumber;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    public byte[] getEnablePairingModePacket(int gatewaySourceId) {
        /*
         * 01 00 00 00 00 00 00 XX
         */
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x01;
        appData[1] = 0x00;
        appData[2] = 0x00;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = (byte) gatewaySourceId;
        return appData;
    }

    public byte[] getReadCurrentChanelLoadRead() {
        /*
         * Use to read the current Load
         * 0B 22 00 00 00 00 00 00
         */
        byte appData[] = new byte[8];
        appData[0] = 0x0B;
        appData[1] = 0x22;
        appData[2] = 0x00;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    /**
     * Both flags in byte 3 ask for the power-on and system-failure levels.
     */
    public byte[] getReadDaliPowerConfigPacket(int daliId) {
        /*
         * Power ON level status
         * System Failure level Status
         */
        byte appData[] = new byte[8];
        appData[0] = 0x45;

        appData[1] = (byte) (daliId << 1);
        appData[2] = (byte) (0x09);
        appData[3] = (byte) (0x00 | 0x01 | 0x01 << 1);
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    public byte[] getReadLightIntensityValuesPacket() {
        /*
         * 0B 13 00 00 00 00 00 00 to read the current light intensity
         */
        byte[] appData = new byte[8];

        appData[0] = (byte) 0x0B;
        appData[1] = (byte) 0x13;
        appData[2] = 0x00;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;

        return appData;
    }

    public byte[] getReadPWMConfigurationValues() {
        /*
         * 0B 23 00 00 00 00 00 00 to read the pwm configuration values
         */
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x0B;
        appData[1] = (byte) 0x23;
        appData[2] = (byte) 0x00;
        appData[3] = (byte) 0x00;
        appData[4] = (byte) 0x00;
        appData[5] = (byte) 0x00;
        appData[6] = (byte) 0x00;
        appData[7] = (byte) 0x00;
        return appData;
    }

    public byte[] getReadPwmMinChannel() {
        /*
         * 0B 24 00 00 00 00 00 00 to read the pwm Min channel
         */
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x0B;
        appData[1] = (byte) 0x24;
        appData[2] = (byte) 0x00;
        appData[3] = (byte) 0x00;
        appData[4] = (byte) 0x00;
        appData[5] = (byte) 0x00;
        appData[6] = (byte) 0x00;
        appData[7] = (byte) 0x00;
        return appData;
    }

    /**
     * 0x0B 0x20 request with the remote id in byte 2.
     */
    public byte[] getReadSerialNoPacket(int remoteId) {
        byte[] appData = new byte[8];

        appData[0] = (byte) 0x0B;
        appData[1] = (byte) 0x20;
        appData[2] = (byte) remoteId;
        appData[3] = (byte) 0x00;
        appData[4] = (byte) 0x00;
        appData[5] = (byte) 0x00;
        appData[6] = (byte) 0x00;
        appData[7] = (byte) 0x00;

        return appData;
    }

    /**
     * Byte 1 packs the query info from bit 2 and the sequence from bit 4. Example: info 1 and
     * sequence 2 give 0x24.
     */
    public byte[] queryPacketForGroupSceneMeshIdMapping(int appCommand, int queryInfo, int queryInfoSequenceNo) {
        byte appData[] = new byte[8];
        appData[0] = (byte) appCommand;
        appData[1] = (byte) ((queryInfo << 2) | (queryInfoSequenceNo << 4));
        appData[2] = (byte) 0x00;
        appData[3] = (byte) 0x00;
        appData[4] = (byte) 0x00;
        appData[5] = (byte) 0x00;
        appData[6] = (byte) 0x00;
        appData[7] = (byte) 0x00;
        return appData;
    }

    /**
     * Start and end indexes in bytes 1 and 2.
     */
    public byte[] readAuxVersions(int startIndex, int endIndex) {
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x80;
        appData[1] = (byte) startIndex;
        appData[2] = (byte) endIndex;
        appData[3] = 0x00;
        appData[4] = 0x00;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }

    /**
     * Device id in byte 3 and dimmer value in byte 4.
     */
    public byte[] setDimmerValue(int value, int deviceId) {
        byte appData[] = new byte[8];
        appData[0] = (byte) 0x01;
        appData[1] = 0x00;
        appData[2] = 0x00;
        appData[3] = (byte) deviceId;
        appData[4] = (byte) value;
        appData[5] = 0x00;
        appData[6] = 0x00;
        appData[7] = 0x00;
        return appData;
    }
}
