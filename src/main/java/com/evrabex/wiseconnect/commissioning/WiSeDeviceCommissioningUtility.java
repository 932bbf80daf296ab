/*
 * Builds the ordered list of command records that a commissioning session sends to one scanned
 * mesh device. The data constructor takes the scan result and pairing key from the commissioning
 * data, and only an exactly 16-byte key switches every builder to encrypted command codes with
 * payloads encrypted under that key. convertDeviceCommissioningDataToArray is the main entry: it
 * adds security-code, serial-number and restore records, then a tag, bridge or general-device
 * branch, and each branch appends packets in a fixed order. Most builders share one wrap step:
 * format the raw payload through the packet handler, encrypt it if keyed, then set a command code
 * and a data type, writing the shared command field as they go. Public helpers also expose single
 * reads such as device info, network info, capability and serial number.
 */
package com.evrabex.wiseconnect.commissioning;

import android.text.TextUtils;

import com.evrabex.wiseconnect.beacon.WiSeBeaconData;
import com.evrabex.wiseconnect.ble.packet.WiSeBeaconPacketCreator;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningCommandData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningSubCommandData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningUtility;
import com.evrabex.wiseconnect.commissioning.config.BehaviourSettings;
import com.evrabex.wiseconnect.commissioning.config.BroadcastAddressSettings;
import com.evrabex.wiseconnect.commissioning.config.ChannelConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.ColourTemperatureSettings;
import com.evrabex.wiseconnect.commissioning.config.DeviceOperationSettings;
import com.evrabex.wiseconnect.commissioning.config.GeneralDeviceSettings;
import com.evrabex.wiseconnect.commissioning.config.LightConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.PIRTriggerSettings;
import com.evrabex.wiseconnect.commissioning.config.SensorConfigSettings;
import com.evrabex.wiseconnect.commissioning.config.TriggerSettingDetails;
import com.evrabex.wiseconnect.commissioning.config.WiSeDeviceConfigurationSettings;
import com.evrabex.wiseconnect.commissioning.config.WiSeMaxPWMValueConfigurationSettings;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeAuxCommandData;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * This class should be used to create all the packets required for Commissioning
 */

public class WiSeDeviceCommissioningUtility {
    /**
     * Formats raw payloads for the pairing channel, encrypts them, and builds the first and second
     * pairing packets and aux packets; created from the scan result's network info in the data
     * constructor.
     */
    WiSeSecuredPairingPacketHandler packetHandler;
    /**
     * Produces the raw, unformatted application payloads (configuration, reads, tag enable) that
     * the wrap helpers then pass through packetHandler.
     */
    private WiSeDeviceOperationPacketCreator packetCreator;
    /**
     * Set only when the pairing key is non-null and exactly 16 bytes long; every builder branches
     * on it to choose encrypted or unencrypted command codes and whether to encrypt.
     */
    private boolean isEncrypted;
    byte[] wisePairingKey;
    /**
     * Source of the device type, configuration settings, bridge data and network info that drive
     * which records are built and in what order.
     */
    private WiSeScanResult mScanResult;
    /**
     * Device UART capability value that selects the DALI packet variants for configuration,
     * lock-out, trigger and light settings.
     */
    private static int DALI_CONFIGURATION = 3;
    /**
     * Scratch value overwritten by each builder just before it stores the code on the record it
     * returns, so after any call it holds the code of the last record built, not of any earlier
     * record in the list.
     */
    int command;
    /**
     * When non-null, commissioning inserts the restore command followed by these records ahead of
     * the device packets; when non-empty it also suppresses the DALI and capability reads in
     * getDeviceData.
     */
    ArrayList<WiSeDeviceCommissioningCommandData> restoreData;
    String TAG = WiSeDeviceCommissioningUtility.class.getSimpleName();
    /**
     * Command codes for general configuration records, used after the first and second pairing
     * packets; 0X38 when encrypting, 0X37 otherwise.
     */
    final int DEVICE_CONFIG_COMMAND_ENCRYPTED = 0X38;
    final int DEVICE_CONFIG_COMMAND_UN_ENCRYPTED = 0X37;
    /**
     * Command codes used only by getBeaconFinalData; here the encrypted code 58 is lower than the
     * unencrypted code 59, the reverse of the device configuration pair.
     */
    final int BEACON_CONFIG_COMMAND_ENCRYPTED = 58;
    final int BEACON_CONFIG_COMMAND_UN_ENCRYPTED = 59;

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in later
     * commissioning runs.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getRestoreData() {
        return restoreData;
    }


    /**
     * Must be called before convertDeviceCommissioningDataToArray for the restore command and
     * these records to be included; passing null turns the restore step off.
     */
    public void setRestoreData(ArrayList<WiSeDeviceCommissioningCommandData> restoreData) {
        this.restoreData = restoreData;
    }

    /**
     * Commissioning input kept for later use: its device id goes into the pairing packets and is
     * the beacon mesh id, and its connectible flag goes into the second pairing packet.
     */
    WiSeDeviceCommissioningData data;

    /**
     * Wraps a constant 8-byte payload exactly as getFinalData would with data type 0; it is only
     * emitted when restoreData is non-null and is placed directly before those records.
     */
    private WiSeDeviceCommissioningCommandData getREstoreCommand() {
        WiSeDeviceCommissioningCommandData commandData = new WiSeDeviceCommissioningCommandData();
        byte[] data = {0X15, 0, 0, 0, 0, 0, 0X02, 0X3F};
        data = packetHandler.getPacketToEncrypt(data);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            data = packetHandler.getEncryptedPacket(data, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        commandData.setDataType(0X00);
        commandData.setCommand(command);
        commandData.setData(data);
        return commandData;
    }

    /**
     * Leaves packetHandler, packetCreator and mScanResult null; every packet builder dereferences
     * them, so only the restore-data getter and setter work on an instance made this way.
     */
    public WiSeDeviceCommissioningUtility() {
    }

    public WiSeDeviceCommissioningUtility(WiSeDeviceCommissioningData data) {
        this.data = data;
        // The scan result must be non-null here, since its network info is read below to build
        // both helpers.
        this.mScanResult = data.getScanResult();
        wisePairingKey = data.getPairingKey();
        // Example: a 16-byte key enables encryption and codes 0X38, 0X04, 0X06 and so on; a null
        // key or a 32-byte key leaves isEncrypted false and every record goes out unencrypted with
        // codes 0X37, 0X03, 0X05.
        if (wisePairingKey != null && wisePairingKey.length == 16) {
            isEncrypted = true;
        }
        // Both helpers are built from the same network info, so payloads from packetCreator and
        // the framing added by packetHandler match the same network.
        packetHandler = new WiSeSecuredPairingPacketHandler(mScanResult.getNetworkInfo());
        packetCreator = new WiSeDeviceOperationPacketCreator(mScanResult.getNetworkInfo());
    }


    /**
     * Returns a one-record list that enables tag mode, using the scan result's advertise interval
     * and tag-encryption flag, wrapped as a data type 0 configuration record.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getTagEnableData() {
        ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList = new ArrayList<>(1);
        byte[] inputData = packetCreator.getTagEnablePacket(mScanResult.getTagAdverizeInterval(), mScanResult.tagDataEncryptionRequired);
        WiSeDeviceCommissioningCommandData data = getFinalData(inputData, 0);
        commandDataArrayList.add(data);
        return commandDataArrayList;
    }


    /**
     * Entry point: the list order is the send order. Security code comes first, then serial reads,
     * the restore command and records, then the tag, bridge or general-device packets, each of
     * which starts with its own pairing packets.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> convertDeviceCommissioningDataToArray() {
        ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList =
                new ArrayList<WiSeDeviceCommissioningCommandData>();
        // With no scan result there is nothing to address, so an empty list is returned instead of
        // null.
        if (mScanResult == null)
            return commandDataArrayList;
        // The security-code record is built when either the new or the current code is non-zero
        // and the device is not a bridge; the handler builds the whole packet, and no data type is
        // set on this record, unlike the wrapped configuration records.
        if ((mScanResult.getNewSecurityCode() != 0X00 || mScanResult.getCurrentSecurityCode() != 0X00)
                && !(WiSeDeviceType.isBridge(mScanResult.getDeviceType()))) {
            byte[] data;
            if (isEncrypted) {
                command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                data = packetHandler.generateSecurityCodePacket(mScanResult, wisePairingKey);
            } else {
                command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                data = packetHandler.generateSecurityCodePacket(mScanResult);
            }
            WiSeDeviceCommissioningCommandData commission = new WiSeDeviceCommissioningCommandData();
            commission.setCommand(command);
            commission.setData(data);
            commandDataArrayList.add(commission);
        }
        // Adds four serial number reads, indices 0 to 3, each with data type 7.
        if (mScanResult.isSupportSerialNo()) {
            ArrayList<WiSeDeviceCommissioningCommandData> readSerialPacketList = getReadSerialNoPacketList();
            if (readSerialPacketList != null && readSerialPacketList.size() > 0) {
                commandDataArrayList.addAll(readSerialPacketList);
            }
        }
        // The restore command always precedes the caller's restore records, so the device receives
        // the command before the data it applies to.
        if (restoreData != null) {
            commandDataArrayList.add(getREstoreCommand());
            commandDataArrayList.addAll(restoreData);
        }
        // Tag and mother-tag devices get only the tag pairing and beacon records; bridges get
        // their string records before the normal device records; every other type gets only the
        // device records.
        if (WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType())) {
            commandDataArrayList.addAll(getTagData());
        } else if (WiSeDeviceType.isBridge(mScanResult.getDeviceType())) {
            ArrayList<WiSeDeviceCommissioningCommandData> bridgeData = getBridgeData();
            // getBridgeData returns null when the scan result has no bridge data, so both null and
            // empty are skipped.
            if (bridgeData != null && bridgeData.size() > 0) {
                commandDataArrayList.addAll(bridgeData);
            }
            commandDataArrayList.addAll(getDeviceData());
        } else {
            commandDataArrayList.addAll(getDeviceData());
        }
        return commandDataArrayList;
    }

    /**
     * Emits the two pairing packets first, then optional configuration records in a fixed order,
     * each only when its setting is present, and finally reads for switch hubs, aux versions and
     * NXP status.
     */
    private ArrayList<WiSeDeviceCommissioningCommandData> getDeviceData() {
        ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList =
                new ArrayList<WiSeDeviceCommissioningCommandData>();
        if (mScanResult != null) {
            byte[] data;
            WiSeDeviceCommissioningCommandData command1 = new WiSeDeviceCommissioningCommandData();
            // First pairing packet: command 0X04 with the keyed handler call when encrypting, 0X03
            // otherwise, both carrying the device id.
            if (isEncrypted) {
                command = 0X04;
                data = packetHandler.createFirstSecuredPacket(mScanResult, this.data.getDeviceId(), wisePairingKey);
            } else {
                command = 0X03;
                data = packetHandler.createFirstPacket(mScanResult, this.data.getDeviceId());
            }
            command1.setCommand(command);
            command1.setData(data);
            commandDataArrayList.add(command1);
            // Second pairing packet: 0X06 encrypted or 0X05 plain, adding the connectible flag
            // from the commissioning data.
            if (isEncrypted) {
                command = 0X06;
                data = packetHandler.createSecondSecuredPacket(mScanResult, this.data.getDeviceId(), this.data.getIsConnectible(), wisePairingKey);
            } else {
                command = 0X05;
                data = packetHandler.createSecondPacket(mScanResult, this.data.getDeviceId(), this.data.getIsConnectible());
            }
            WiSeDeviceCommissioningCommandData command2 = new WiSeDeviceCommissioningCommandData();
            command2.setCommand(command);
            command2.setData(data);
            commandDataArrayList.add(command2);

            // Time sync goes only to multi-sensor devices with a positive epoch time; it is
            // formatted with packet format 22 instead of the default formatting used by the other
            // records.
            if (WiSeDeviceType.isMultiSensor(mScanResult.getDeviceType()) && mScanResult.getEpochTime() > 0) {
                byte[] timeSyncData = packetCreator.getMultiSensorTimeSyncPacket(mScanResult.getEpochTime());
                timeSyncData = packetHandler.getPacketToEncryptWithPacketFormat(timeSyncData, 22);
                if (isEncrypted) {
                    command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                    timeSyncData = packetHandler.getEncryptedPacket(timeSyncData, wisePairingKey);
                } else {
                    command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                }
                WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                scanCommand.setDataType(0);
                scanCommand.setCommand(command);
                scanCommand.setData(timeSyncData);
                commandDataArrayList.add(scanCommand);
            }
            // The light intensity read uses data type 5, set apart from the data type 0
            // configuration writes around it.
            if (mScanResult.getConfigurationSettings() != null && mScanResult.getConfigurationSettings().getSensorConfigSettings() != null && mScanResult.getConfigurationSettings().getSensorConfigSettings().isReadLightIntensity()) {
                byte[] emScanData = packetCreator.getReadLightIntensityValuesPacket();
                emScanData = packetHandler.getPacketToEncrypt(emScanData);
                if (isEncrypted) {
                    command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                    emScanData = packetHandler.getEncryptedPacket(emScanData, wisePairingKey);
                } else {
                    command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                }
                WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                scanCommand.setDataType(5);
                scanCommand.setCommand(command);
                scanCommand.setData(emScanData);
                commandDataArrayList.add(scanCommand);
            }

            WiSeMeshGroup meshGroup = mScanResult.getMeshGroup();
            // When the scan result carries a mesh group, one group-link record is sent with that
            // group id; the other arguments to createGroupLinkAppData are fixed.
            if (meshGroup != null) {
                byte[] groupAppDataPacket = packetCreator.createGroupLinkAppData(-1, meshGroup.getGroupId(), -1, 0, 1);
                groupAppDataPacket = packetHandler.getPacketToEncrypt(groupAppDataPacket);
                if (isEncrypted) {
                    command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                    groupAppDataPacket = packetHandler.getEncryptedPacket(groupAppDataPacket, wisePairingKey);
                } else {
                    command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                }
                WiSeDeviceCommissioningCommandData dataCommand = new WiSeDeviceCommissioningCommandData();
                dataCommand.setDataType(0);
                dataCommand.setCommand(command);
                dataCommand.setData(groupAppDataPacket);
                commandDataArrayList.add(dataCommand);
            }

            // All records in this block need configuration settings; each is added only when its
            // own setting is present, and their order here is their send order.
            if (mScanResult.configurationSettings != null) {
                // Behaviour configuration needs both behaviour settings and the scan result's
                // mixing flag; without mixing it is skipped even if the settings exist.
                if (mScanResult.configurationSettings.getBehaviourSettings() != null && mScanResult.isMixingRequired()) {

                    byte[] behaviourConfigurationData = packetCreator.createDeviceBehaviourConfigPacket(mScanResult.configurationSettings.getBehaviourSettings());
                    behaviourConfigurationData = packetHandler.getPacketToEncrypt(behaviourConfigurationData);
                    if (isEncrypted) {
                        command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                        behaviourConfigurationData = packetHandler.getEncryptedPacket(behaviourConfigurationData, wisePairingKey);
                    } else {
                        command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                    }
                    WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                    scanCommand.setDataType(0);
                    scanCommand.setCommand(command);
                    scanCommand.setData(behaviourConfigurationData);
                    commandDataArrayList.add(scanCommand);
                }
                // Sensor lock-out is sent only when both the LDR and the PIR lock times differ
                // from -1; -1 in either one skips it.
                if ((mScanResult.configurationSettings.getLdrLockTime() != -1) && (mScanResult.configurationSettings.getPirLockTime() != -1)) {
                    WiSeDeviceCommissioningCommandData sensorLockoutPacket = getSensorLockoutPacket();
                    commandDataArrayList.add(sensorLockoutPacket);
                }
                // One data-rate settings object yields two records, first with the data-rate
                // behaviour operation type and then with the bridge behaviour operation type.
                if (mScanResult.configurationSettings.getDataRateSettings() != null) {
                    byte[] data1 = packetCreator.createDataRateSettingsPacket(mScanResult.configurationSettings.getDataRateSettings(),
                            WiSeDeviceOperationTypes.CONFIGURE_DATA_RATE_BEHAVIOUR);
                    data1 = packetHandler.getPacketToEncrypt(data1);
                    if (isEncrypted) {
                        command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                        data1 = packetHandler.getEncryptedPacket(data1, wisePairingKey);
                    } else {
                        command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                    }
                    WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                    scanCommand.setDataType(0);
                    scanCommand.setCommand(command);
                    scanCommand.setData(data1);
                    commandDataArrayList.add(scanCommand);

                    byte[] data2 = packetCreator.createDataRateSettingsPacket(mScanResult.configurationSettings.getDataRateSettings(),
                            WiSeDeviceOperationTypes.CONFIGURE_BRIDGE_BEHAVIOUR);
                    data2 = packetHandler.getPacketToEncrypt(data2);
                    if (isEncrypted) {
                        command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                        data2 = packetHandler.getEncryptedPacket(data2, wisePairingKey);
                    } else {
                        command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                    }
                    WiSeDeviceCommissioningCommandData scanCommand2 = new WiSeDeviceCommissioningCommandData();
                    scanCommand2.setDataType(0);
                    scanCommand2.setCommand(command);
                    scanCommand2.setData(data2);
                    commandDataArrayList.add(scanCommand2);
                }
                if (mScanResult.configurationSettings.getKeepAliveSettings() != null) {
                    byte[] data1 = packetCreator.createKeepAliveSettingsPacket(mScanResult.configurationSettings.getKeepAliveSettings());
                    data1 = packetHandler.getPacketToEncrypt(data1);
                    if (isEncrypted) {
                        command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                        data1 = packetHandler.getEncryptedPacket(data1, wisePairingKey);
                    } else {
                        command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                    }
                    WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                    scanCommand.setDataType(0);
                    scanCommand.setCommand(command);
                    scanCommand.setData(data1);
                    commandDataArrayList.add(scanCommand);
                }
                if (mScanResult.configurationSettings.getPmdSettings() != null) {
                    byte[] data1 = packetCreator.createPmdSettingsPacket(mScanResult.configurationSettings.getPmdSettings());
                    data1 = packetHandler.getPacketToEncrypt(data1);
                    if (isEncrypted) {
                        command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                        data1 = packetHandler.getEncryptedPacket(data1, wisePairingKey);
                    } else {
                        command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                    }
                    WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
                    scanCommand.setDataType(0);
                    scanCommand.setCommand(command);
                    scanCommand.setData(data1);
                    commandDataArrayList.add(scanCommand);
                }
                // The channel list is passed on only when non-empty; setChannelProperties appends
                // one shared channel record plus per-channel min and max records.
                if (mScanResult.getConfigurationSettings().getChannelConfigurationSettings() != null) {
                    List<ChannelConfigurationSettings> settingsList = mScanResult.getConfigurationSettings().getChannelConfigurationSettings();
                    if (settingsList.size() > 0) {
                        setChannelProperties(settingsList, commandDataArrayList);
                    }
                }
                SensorConfigSettings sensorConfigSettings = mScanResult.getConfigurationSettings().getSensorConfigSettings();
                // Third-party sensor configuration is sent only when the sensor hub config mode is
                // positive; 0 or negative skips it.
                if (sensorConfigSettings != null && sensorConfigSettings.getSensorHubConfigMode() > 0) {
                    commandDataArrayList.add(getFinalData(packetCreator.setThirdPartySensorConfiguration(sensorConfigSettings), 0));
                }
                GeneralDeviceSettings generalDeviceSettings = mScanResult.getConfigurationSettings().getGeneralDeviceSetting();
                // Each general setting adds its record only when positive: election mode,
                // scan-reset config, and one combined record when either periodic status or
                // feedback is enabled.
                if (generalDeviceSettings != null) {
                    if (generalDeviceSettings.getElectionMode() > 0) {
                        commandDataArrayList.add(getFinalData(packetCreator.getEnableDisableElectionPacket(generalDeviceSettings), 0));
                    }
                    if (generalDeviceSettings.getScanResetConfig() > 0) {
                        commandDataArrayList.add(getFinalData(packetCreator.getEnableDisableTrafficMonitoring(generalDeviceSettings), 0));
                    }
                    if (generalDeviceSettings.getPeriodicStatus() > 0 || generalDeviceSettings.getFeedbackEnable() > 0) {
                        commandDataArrayList.add(getFinalData(packetCreator.getPeriodicStatusFeedbackPacket(generalDeviceSettings), 0));
                    }
                }
                ColourTemperatureSettings colourTemperatureSettings = mScanResult.configurationSettings.getColourTemperatureSettings();
                if (colourTemperatureSettings != null) {
                    // Reuses the local data array for the colour temperature payload before
                    // wrapping it as a data type 0 record.
                    data = packetCreator.getColourTemperaturePacket(colourTemperatureSettings);
                    commandDataArrayList.add(getFinalData(data, 0));
                }
                WiSeMaxPWMValueConfigurationSettings pwmValueConfigurationSettings = mScanResult.configurationSettings.getMaxPwmSettings();
                if (pwmValueConfigurationSettings != null) {
                    commandDataArrayList.add(getFinalData(packetCreator.getChannelConfigPacket(pwmValueConfigurationSettings), 0));
                }

            }

            // When retaining state is disabled, a default-settings record is sent with the
            // operation type that turns off the previous-state behaviour.
            if (mScanResult.configurationSettings != null && mScanResult.configurationSettings.isDisableRetainState()) {
                WiSeOperationData operationData = new WiSeOperationData();
                operationData.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_DEFAULT_SETTINGS_DISABLE_PREVIOUS);
                byte[] stbData = packetCreator.getDeviceDefaultSettingsPacket(operationData, WiSeDeviceOperationTypes.WISE_MESH_DEVICE_DEFAULT_SETTINGS_DISABLE_PREVIOUS);
                stbData = packetHandler.getPacketToEncrypt(stbData);
                if (isEncrypted) {
                    command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
                    stbData = packetHandler.getEncryptedPacket(stbData, wisePairingKey);
                } else {
                    command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
                }
                WiSeDeviceCommissioningCommandData statData = new WiSeDeviceCommissioningCommandData();
                statData.setDataType(0);
                statData.setCommand(command);
                statData.setData(stbData);
                commandDataArrayList.add(statData);
            }

            WiSeDeviceConfigurationSettings configurationSettings = mScanResult.getConfigurationSettings();
            // UART-capable devices get extra reads unless restore records are present. Example:
            // capability 3 with behaviour settings and no restore data gives DALI config, firmware
            // read and software read, plus a capability read when the DALI configuration is 0; any
            // other positive capability gives only the capability read when the DALI configuration
            // is 0.
            if (configurationSettings != null && configurationSettings.getDeviceUartCapability() > 0) {
                BehaviourSettings behaviourSettings = configurationSettings.getBehaviourSettings();
                boolean isStandByPowerConfigNeeded = false;
                if (restoreData != null && restoreData.size() > 0) {
                    isStandByPowerConfigNeeded = true;
                }
                if (behaviourSettings != null && !isStandByPowerConfigNeeded) {
                    if (configurationSettings.getDeviceUartCapability() == DALI_CONFIGURATION) {
                        commandDataArrayList.add(getDaliConfigPacket());
                        commandDataArrayList.add(getDaliDeviceFirmwareRead());
                        commandDataArrayList.add(getDaliDeviceSoftwareRead());
                    }
                    if (behaviourSettings.getDaliConfiguration() == 0) {
                        commandDataArrayList.add(getDeviceCapabilityReadData());
                    }
                }
            }

            // Without trigger details but with PIR settings, one OFF trigger record is sent. With
            // details, each entry gives one record in list order; for example details [ON, OFF]
            // give an ON record then an OFF record.
            if (configurationSettings != null) {
                ArrayList<TriggerSettingDetails> triggerSettingDetails = configurationSettings.getTriggerSettingDetails();
                PIRTriggerSettings pirTriggerSettings = configurationSettings.getPirTriggerSettings();

                if (triggerSettingDetails == null && pirTriggerSettings != null) {
                    commandDataArrayList.add(getPirTriggerSettingData(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_OFF));
                } else if (triggerSettingDetails != null && triggerSettingDetails.size() > 0) {
                    configurationSettings = mScanResult.getConfigurationSettings();
                    if (configurationSettings == null) {
                        configurationSettings = new WiSeDeviceConfigurationSettings();
                    }
                    for (int i = 0; i < triggerSettingDetails.size(); i++) {
                        TriggerSettingDetails details = triggerSettingDetails.get(i);
                        // ON entries copy their fade time and intensity onto the configuration
                        // settings, which getPirTriggerSettingData then reads back from the scan
                        // result.
                        if (details.getType() == WiSeDeviceOperationTypes.WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_ON) {
                            configurationSettings.setFadeOnTime(details.getFadeTime());
                            configurationSettings.setPirTriggerOnIntensity(details.getIntensity());
                            mScanResult.setConfigurationSettings(configurationSettings);
                            commandDataArrayList.add(getPirTriggerSettingData(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_ON));
                        } else {
                            // Any other type fills the PIR trigger settings (fade, intensity,
                            // level, turn-off time and unit), creating them if absent; a later
                            // entry overwrites what an earlier one set.
                            pirTriggerSettings = configurationSettings.getPirTriggerSettings();
                            if (pirTriggerSettings == null) {
                                pirTriggerSettings = new PIRTriggerSettings();
                            }
                            pirTriggerSettings.setFadeOffTime(details.getFadeTime());
                            pirTriggerSettings.setPirOffIntensity(details.getIntensity());
                            pirTriggerSettings.setPirTriggerLevel(details.getLevel());
                            pirTriggerSettings.setPirTurnOffTime(details.getTime());
                            pirTriggerSettings.setTurnOffTimeUnit(details.getUnit());
                            configurationSettings.setPirTriggerSettings(pirTriggerSettings);
                            // Writing back before building matters because
                            // getPirTriggerSettingData reads the settings from the scan result;
                            // the scan result keeps these values after this call returns.
                            mScanResult.setConfigurationSettings(configurationSettings);
                            commandDataArrayList.add(getPirTriggerSettingData(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_OFF));
                        }
                    }
                }


                // Light configuration uses the DALI variant, which adds fade rate and dim curve,
                // only when the UART capability equals DALI_CONFIGURATION.
                LightConfigurationSettings lightConfigurationSettings = configurationSettings.getLightConfigurationSettings();
                if (lightConfigurationSettings != null) {
                    if (configurationSettings.getDeviceUartCapability() == DALI_CONFIGURATION)
                        commandDataArrayList.add(getDaliLightConfigurationSettings(lightConfigurationSettings));
                    else
                        commandDataArrayList.add(getLightConfigurationSettings(lightConfigurationSettings));
                }
                BroadcastAddressSettings broadcastAddressSettings = configurationSettings.getBroadcastAddressSettings();
                if (broadcastAddressSettings != null) {
                    commandDataArrayList.add(getBroadcastAddressPacket(broadcastAddressSettings));
                }
                DeviceOperationSettings operationSettings = configurationSettings.getOperationSettings();
                if (operationSettings != null) {
                    // The operation payload is built locally by getOperationPacket and then
                    // wrapped as a data type 0 record.
                    commandDataArrayList.add(getFinalData(getOperationPacket(operationSettings), 0));
                }
                // Beacon records come last among the configuration records and are added only when
                // beacon settings exist.
                addBeaconConfigData(commandDataArrayList, configurationSettings);
            }

            // Switch hubs get a device-count read with data type 6.
            if (WiSeDeviceType.isSwitchHub(mScanResult.getDeviceType())) {
                commandDataArrayList.add(readSwitchHubDevices());
            }
            // Aux version reads are appended as a block whose length depends on the device type.
            if (mScanResult.isReadAuxVersion()) {
                commandDataArrayList.addAll(getAuxVersionRead());
            }
            if(mScanResult.isWriteNXPStatus()) {
                commandDataArrayList.add(writeNXPStatus(mScanResult.getNxpStatus()));
            }
        }
        return commandDataArrayList;
    }

    /**
     * Appends five beacon application records, for slots 1 to 5, then one slot configuration
     * record, all using the device id as beacon mesh id. Each is wrapped by getBeaconFinalData
     * with format 18 or 19, giving data type 11 and beacon command codes.
     */
    private void addBeaconConfigData(ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList,
                                     WiSeDeviceConfigurationSettings configurationSettings) {

        // Missing configuration or beacon settings add nothing.
        if (configurationSettings == null || configurationSettings.getBeaconSettings() == null) {
            return;
        }
        WiSeBeaconData beaconSettings = configurationSettings.getBeaconSettings();
        if (beaconSettings != null) {
            int beaconMeshId = this.data.getDeviceId();
            int beaconSlot = 0;
            Logger.d(TAG, "addBeaconConfigData() : " + "Generating Beacon Config Data.... with beacon mesh id=> " + beaconMeshId + " : @ Slot Number => " + beaconSlot);

            WiSeBeaconPacketCreator beaconPacketCreator = new WiSeBeaconPacketCreator(mScanResult.getNetworkInfo());
            // i runs from 1 to 5 inclusive, so exactly five application records are produced.
            for (int i = 1; i <= 5; i++) {
                byte[] beaconApplicationData = beaconPacketCreator.getApplicationData(beaconSettings, beaconMeshId, i, 1, 0);
                commandDataArrayList.add(getBeaconFinalData(beaconApplicationData, 18));
            }
            //Set Slot configuration for beacon
            byte[] beaconSlotConfig = beaconPacketCreator.getBeaconOperationAppData(200, 21, beaconMeshId, 0);
            // The slot configuration record follows the five application records and uses format
            // 19.
            commandDataArrayList.add(getBeaconFinalData(beaconSlotConfig, 19));
        }
    }


    /**
     * Same aux version read as the fourth entry in getAuxVersionRead, with arguments 14 and 0X02,
     * wrapped as data type 8.
     */
    public WiSeDeviceCommissioningCommandData getSensorBoxNFCVersion() {
        byte[] command = packetCreator.readAuxVersions(14, 0X02);
        return getFinalData(command, 8);
    }

    /**
     * The NXP enable or disable payload is wrapped as data type 8, the same data type as the aux
     * version reads.
     */
    public WiSeDeviceCommissioningCommandData writeNXPStatus(int nxpStatus) {
        byte[] status = packetCreator.enableDisableNXP(nxpStatus);
        return getFinalData(status, 8);
    }

    /**
     * The software read uses MESH_DEVICE_READ_SOFTWARE_VERSION with data type 4. The firmware
     * read below uses MESH_DEVICE_READ_FIRMWARE_VERSION with data type 3.
     */
    private WiSeDeviceCommissioningCommandData getDaliDeviceSoftwareRead() {
        byte[] data = packetCreator.getApplicationDataCommand(new WiSeOperationData(), WiSeDeviceOperationTypes.MESH_DEVICE_READ_SOFTWARE_VERSION);
        WiSeDeviceCommissioningCommandData finalData = new WiSeDeviceCommissioningCommandData();
        finalData.setDataType(4);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            data = packetHandler.getPacketToEncrypt(data);
            data = packetHandler.getEncryptedPacket(data, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
            data = packetHandler.getPacketToEncrypt(data);
        }
        finalData.setCommand(command);
        finalData.setData(data);
        return finalData;
    }

    /**
     * Both branches format the payload before the optional encryption, so the result matches what
     * getFinalData would build with data type 3.
     */
    private WiSeDeviceCommissioningCommandData getDaliDeviceFirmwareRead() {
        byte[] data = packetCreator.getApplicationDataCommand(new WiSeOperationData(), WiSeDeviceOperationTypes.MESH_DEVICE_READ_FIRMWARE_VERSION);
        WiSeDeviceCommissioningCommandData finalData = new WiSeDeviceCommissioningCommandData();
        finalData.setDataType(3);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            data = packetHandler.getPacketToEncrypt(data);
            data = packetHandler.getEncryptedPacket(data, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
            data = packetHandler.getPacketToEncrypt(data);
        }
        finalData.setCommand(command);
        finalData.setData(data);
        return finalData;
    }

    /**
     * Builds aux version reads in a fixed order, all with data type 8. Six reads are always
     * present; device type 2019 adds one with sub command 0X03 after the fourth read, and device
     * type 3006 adds one more at the end. Example: type 2019 gives 7 records and any other type
     * gives 6.
     */
    private ArrayList<WiSeDeviceCommissioningCommandData> getAuxVersionRead() {
        ArrayList<WiSeDeviceCommissioningCommandData> list = new ArrayList<>(1);
        byte[] data = packetCreator.readAuxVersions(14, 0X01);
        list.add(getFinalData(data, 8));
        data = packetCreator.readAuxVersions(13, 0X01);
        list.add(getFinalData(data, 8));
        data = packetCreator.readAuxVersions(12, 0X01);
        list.add(getFinalData(data, 8));
        data = packetCreator.readAuxVersions(14, 0X02);
        list.add(getFinalData(data, 8));

        if (mScanResult.getDeviceType() == 2019) {
            data = packetCreator.readAuxVersions(14, 0X03);
            list.add(getFinalData(data, 8));
        }
        data = packetCreator.readAuxVersions(13, 0X02);
        list.add(getFinalData(data, 8));

        data = packetCreator.readAuxVersions(12, 0X02);
        list.add(getFinalData(data, 8));

        if (mScanResult.getDeviceType() == 3006) {
            data = packetCreator.readAuxVersions(15, 0X01);
            list.add(getFinalData(data, 8));
        }
        return list;
    }


    /**
     * Sends one packet holding all channel settings, then for each channel a min record and/or a
     * max record, passing -1.0 for the bound that is not being set. Example: two channels, the
     * first with only a min and the second with both, give 1 + 1 + 2 = 4 records.
     */
    private void setChannelProperties(List<ChannelConfigurationSettings> settingsList, ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList) {
        byte[] packet = packetCreator.getChannelConfigurationSettings(settingsList);
        WiSeDeviceCommissioningCommandData data = getFinalData(packet, 0);
        if (commandDataArrayList == null) {
            commandDataArrayList = new ArrayList<>(1);
        }
        commandDataArrayList.add(data);
        for (ChannelConfigurationSettings settings : settingsList) {
            if (settings.isMinValueSet()) {
                byte[] finalData = packetCreator.getMinMaxIntensityPacket(settings.getMinValue(), -1.0, settings.getChannelIndex());
                WiSeDeviceCommissioningCommandData finalCommand = getFinalData(finalData, 0);
                commandDataArrayList.add(finalCommand);
            }
            if (settings.isMaxValueSet()) {
                byte[] finalData = packetCreator.getMinMaxIntensityPacket(-1.0, settings.getMaxValue(), settings.getChannelIndex());
                WiSeDeviceCommissioningCommandData finalCommand = getFinalData(finalData, 0);
                commandDataArrayList.add(finalCommand);
            }
        }

    }

    /**
     * Builds the DALI device configuration from the behaviour settings; the caller adds it only
     * when those settings are non-null, and the record uses data type 0.
     */
    private WiSeDeviceCommissioningCommandData getDaliConfigPacket() {
        byte[] dataPacket = packetCreator.createDaliDeviceConfigPacket(mScanResult.configurationSettings.getBehaviourSettings());

        dataPacket = packetHandler.getPacketToEncrypt(dataPacket);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            dataPacket = packetHandler.getEncryptedPacket(dataPacket, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(dataPacket);
        return scanCommand;
    }

    /**
     * The parameter is the ON or OFF trigger operation type, not the record data type, which is
     * always 0. The DALI variant is used when the capability equals DALI_CONFIGURATION, behaviour
     * settings exist and their DALI configuration is 0; it passes an 8-byte buffer with only its
     * first two bytes set and a count of 2.
     */
    private WiSeDeviceCommissioningCommandData getPirTriggerSettingData(int dataType) {
        byte[] packet;
        WiSeDeviceConfigurationSettings configurationSettings = mScanResult.getConfigurationSettings();
        BehaviourSettings behaviourSettings = null;
        if (configurationSettings != null) {
            behaviourSettings = configurationSettings.getBehaviourSettings();
        }
        if (configurationSettings.getDeviceUartCapability() == DALI_CONFIGURATION
                && behaviourSettings != null
                && behaviourSettings.getDaliConfiguration() == 0) {
            byte[] values = new byte[8];
            values[0] = 0X44;
            values[1] = 0;
            packet = packetCreator.getDaliMultiLevelDimmingPacket(configurationSettings, values, 2, dataType);
        } else {
            packet = packetCreator.getPirTriggerSettingsDataPacket(mScanResult.configurationSettings, dataType);
        }
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);
        return scanCommand;
    }

    /**
     * Reads how many devices the switch hub reports; data type 6 sets this read apart from the
     * configuration writes.
     */
    private WiSeDeviceCommissioningCommandData readSwitchHubDevices() {
        byte[] packet = packetCreator.readSwitchHubDeviceCountPacket();
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(6);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);
        return scanCommand;
    }

    /**
     * Standard light configuration from max intensity, min intensity and fade time only.
     */
    private WiSeDeviceCommissioningCommandData getLightConfigurationSettings(LightConfigurationSettings configurationSettings) {
        byte[] packet = packetCreator.getLightConfigurationSettings(configurationSettings.getMaxIntensity(),
                configurationSettings.getMinIntensity(), configurationSettings.getFadeTime());
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);
        return scanCommand;

    }

    /**
     * The DALI variant adds fade rate and dim curve to the three standard values.
     */
    private WiSeDeviceCommissioningCommandData getDaliLightConfigurationSettings(LightConfigurationSettings configurationSettings) {
        byte[] packet = packetCreator.getDaliLightConfigurationSettings(configurationSettings.getMaxIntensity(),
                configurationSettings.getMinIntensity(), configurationSettings.getFadeTime(), configurationSettings.getFadeRate(), configurationSettings.getDimCurve());
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);
        return scanCommand;

    }

    /**
     * Capability read as an aux command 0X0B with sub command 0X08, data type 1.
     */
    public WiSeDeviceCommissioningCommandData getDeviceCapabilityReadData() {
        return getAuxFinalData(0X0B, 0X08);
    }

    /**
     * Same aux command 0X0B with sub command 0X11 instead of 0X08.
     */
    public WiSeDeviceCommissioningCommandData getDeviceCapabilityFromDevice() {
        return getAuxFinalData(0X0B, 0X11);
    }

    /**
     * Tag pairing records: first packet 0X08 encrypted or 0X07 plain, second 0X0A or 0X09, a third
     * for mother tags (0X2A or 0X2B), then any beacon records.
     */
    private ArrayList<WiSeDeviceCommissioningCommandData> getTagData() {
        ArrayList<WiSeDeviceCommissioningCommandData> commandDataArrayList =
                new ArrayList<WiSeDeviceCommissioningCommandData>();
        if (mScanResult != null) {
            byte[] data;
            WiSeDeviceCommissioningCommandData commission1 = new WiSeDeviceCommissioningCommandData();
            if (isEncrypted) {
                command = 0X08;
                data = packetHandler.createFirstSecuredPacketForTag(mScanResult, this.data.getDeviceId(), wisePairingKey);
            } else {
                command = 0X07;
                data = packetHandler.createFirstPacketForTag(mScanResult, this.data.getDeviceId());
            }
            commission1.setCommand(command);
            commission1.setData(data);
            commandDataArrayList.add(commission1);

            if (isEncrypted) {
                command = 0X0A;
                data = packetHandler.createSecondSecuredPacketForTag(mScanResult, this.data.getDeviceId(), wisePairingKey);
            } else {
                command = 0X09;
                data = packetHandler.createSecondPacketForTag(mScanResult, this.data.getDeviceId());
            }
            WiSeDeviceCommissioningCommandData commission2 = new WiSeDeviceCommissioningCommandData();
            commission2.setCommand(command);
            commission2.setData(data);
            commandDataArrayList.add(commission2);
            if (WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType())) {
                if (isEncrypted) {
                    command = 0X2A;
                    data = packetHandler.createThirdSecuredPacketForMotherTag(mScanResult, this.data.getDeviceId(), wisePairingKey);
                } else {
                    command = 0X2B;
                    data = packetHandler.createThirdUnSecuredPacketForMotherTag(mScanResult, this.data.getDeviceId(), wisePairingKey);
                }
                WiSeDeviceCommissioningCommandData commission3 = new WiSeDeviceCommissioningCommandData();
                commission3.setCommand(command);
                commission3.setData(data);
                commandDataArrayList.add(commission3);
            }
            WiSeDeviceConfigurationSettings settings = mScanResult.getConfigurationSettings();
            addBeaconConfigData(commandDataArrayList, settings);
        }
        return commandDataArrayList;

    }

    /**
     * Returns null when the scan result has no bridge data. Each non-empty string (base URL, cloud
     * path, user name, password) is converted with the platform default charset, split into
     * sub-records by createCommandData, and each sub-record becomes one record. The sequence
     * number counts only the fields that are present, so all four give 1 to 4, while only a
     * password gives 1.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getBridgeData() {
        ArrayList<WiSeDeviceCommissioningCommandData> array = new ArrayList<>();
        int sArrayCount = 1;
        WiSeBridgeCommissioningData settings = mScanResult.getBridgeCommissioningData();
        if (settings == null) {
            return null;
        }
        WiSeBridgeCommissioningUtility bridgeCommissioningUtility = new WiSeBridgeCommissioningUtility();
        if (!TextUtils.isEmpty(settings.getBaseUrl())) {
            byte[] bytes = settings.getBaseUrl().getBytes();
            // The mode is even when encrypting and odd otherwise, but network-key encryption mode
            // overrides both with its own value; for example, an encrypted base URL uses 12, or 29
            // under network-key mode.
            int mode = (isEncrypted) ? 12 : 11;
            if (settings.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY)
                mode = 29;
            WiSeBridgeCommissioningCommandData dataArrayList = bridgeCommissioningUtility.createCommandData(bytes, mode, sArrayCount++);
            ArrayList<WiSeBridgeCommissioningSubCommandData> dataList = dataArrayList.getDataArrayList();
            for (WiSeBridgeCommissioningSubCommandData data : dataList) {
                WiSeDeviceCommissioningCommandData commissioningCommandData = getDeviceCommandFromBridgeData(dataArrayList, data);
                array.add(commissioningCommandData);
            }
        }
        if (!TextUtils.isEmpty(settings.getCloudPath())) {
            byte[] bytes = settings.getCloudPath().getBytes();
            int mode = (isEncrypted) ? 14 : 13;
            if (settings.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY)
                mode = 30;
            WiSeBridgeCommissioningCommandData dataArrayList = bridgeCommissioningUtility.createCommandData(bytes, mode, sArrayCount++);
            ArrayList<WiSeBridgeCommissioningSubCommandData> dataList = dataArrayList.getDataArrayList();
            for (WiSeBridgeCommissioningSubCommandData data : dataList) {
                WiSeDeviceCommissioningCommandData commissioningCommandData = getDeviceCommandFromBridgeData(dataArrayList, data);
                array.add(commissioningCommandData);
            }
        }
        if (!TextUtils.isEmpty(settings.getUserName())) {
            int mode = (isEncrypted) ? 16 : 15;
            if (settings.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY)
                mode = 31;
            byte[] bytes = settings.getUserName().getBytes();
            WiSeBridgeCommissioningCommandData dataArrayList = bridgeCommissioningUtility.createCommandData(bytes, mode, sArrayCount++);
            ArrayList<WiSeBridgeCommissioningSubCommandData> dataList = dataArrayList.getDataArrayList();
            for (WiSeBridgeCommissioningSubCommandData data : dataList) {
                WiSeDeviceCommissioningCommandData commissioningCommandData = getDeviceCommandFromBridgeData(dataArrayList, data);
                array.add(commissioningCommandData);
            }
        }
        if (!TextUtils.isEmpty(settings.getUserPassword())) {
            int mode = (isEncrypted) ? 18 : 17;
            if (settings.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY)
                mode = 32;
            WiSeBridgeCommissioningCommandData dataArrayList = bridgeCommissioningUtility.createCommandData(settings.getUserPassword().getBytes(), mode, sArrayCount);
            ArrayList<WiSeBridgeCommissioningSubCommandData> dataList = dataArrayList.getDataArrayList();
            for (WiSeBridgeCommissioningSubCommandData data : dataList) {
                WiSeDeviceCommissioningCommandData commissioningCommandData = getDeviceCommandFromBridgeData(dataArrayList, data);
                array.add(commissioningCommandData);
            }
        }

        return array;
    }

    private ArrayList<WiSeDeviceCommissioningCommandData> addCommandForBridgeConfigType
            (ArrayList<WiSeDeviceCommissioningCommandData> array,
             WiSeBridgeCommissioningCommandData bridgeCommissioningCommandData,
             WiSeBridgeCommissioningData commissioningData, int sArrayCount) {

        int mode = (commissioningData.isEncrypted()) ? 40 : 39;
        if (commissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY)
            mode = 41;
        byte[] data = new byte[12];
        int isSocketCommunication = (commissioningData.isSocketEnabled()) ? 0X02 : 01;
        int ethernetPort = commissioningData.getWifiOrEthernet();
        int cloudListner = (commissioningData.getListenerMode()) ? 0X01 : 0x02;
        int IbeaconListner = (commissioningData.isIBeaconListenerMode()) ? 0X01 : 0x02;

        data[0] = 0; //Reserved
        data[1] = 0X19; //Socket port
        data[2] = (byte) (isSocketCommunication & 0XFF);
        data[3] = (byte) (ethernetPort & 0XFF);
        data[4] = (byte) (cloudListner & 0XFF);
        data[5] = (byte) (IbeaconListner & 0XFF);
        int indexValue = 6;
        if (commissioningData.getSocketPortNumber() != -1) {
            byte[] socketPortBytes = ByteUtility.convertLongToByteArray(commissioningData.getSocketPortNumber(), 2);
            for (int i = 0; i < 2; i++) {
                data[indexValue++] = socketPortBytes[i];
            }
        } else {
            for (int i = 0; i < 2; i++) {
                data[indexValue++] = 0;
            }
        }
        for (int i = 0; i < 4; i++) {
            data[indexValue++] = 0;
        }
        WiSeBridgeCommissioningUtility commissioningUtility = new WiSeBridgeCommissioningUtility();
        WiSeBridgeCommissioningCommandData dataArrayList = commissioningUtility.createCommandData(data, mode, sArrayCount++);
        return setDataToArray(array, dataArrayList);

    }

    private ArrayList<WiSeDeviceCommissioningCommandData> setDataToArray(ArrayList<WiSeDeviceCommissioningCommandData> array, WiSeBridgeCommissioningCommandData dataArrayList) {
        ArrayList<WiSeBridgeCommissioningSubCommandData> dataList = dataArrayList.getDataArrayList();
        for (WiSeBridgeCommissioningSubCommandData data : dataList) {
            WiSeDeviceCommissioningCommandData commissioningCommandData = getDeviceCommandFromBridgeData(dataArrayList, data);
            array.add(commissioningCommandData);
        }
        return array;
    }


    /**
     * The command comes from the bridge command data rather than the device config codes, the
     * pairing key is passed only when encrypting, and no data type is set on the record.
     */
    private WiSeDeviceCommissioningCommandData getDeviceCommandFromBridgeData(WiSeBridgeCommissioningCommandData dataArrayList, WiSeBridgeCommissioningSubCommandData data) {
        WiSeDeviceCommissioningCommandData deviceSetting = new WiSeDeviceCommissioningCommandData();
        WiSeBridgeCommissioningUtility commissioningUtility = new WiSeBridgeCommissioningUtility();
        command = dataArrayList.getCommand();
        byte[] dataWrapper;
        if (isEncrypted) {
            dataWrapper = commissioningUtility.getCommissioningDataBytes(dataArrayList, data, wisePairingKey);
        } else {
            dataWrapper = commissioningUtility.getCommissioningDataBytes(dataArrayList, data, null);
        }
        deviceSetting.setCommand(command);
        deviceSetting.setData(dataWrapper);
        return deviceSetting;
    }

    private WiSeDeviceCommissioningCommandData createGroupSceneMappingIdPacket(int groupId, int commandNumber, boolean
            isLastPacket, int totalMeshCount, int[] meshIds) {
        byte[] packet = packetCreator.configurePacketForGroupSceneMeshIdMapping(groupId, commandNumber,
                isLastPacket, totalMeshCount, meshIds);
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);

        return scanCommand;
    }

    private ArrayList<WiSeDeviceCommissioningCommandData> getIdMappings(int[] meshIds, int groupId) {
        ArrayList<WiSeDeviceCommissioningCommandData> scanCommands = new ArrayList<>(1);
        int totalIdCount = meshIds.length;
        int currentPacketNumber = 0;
        WiSeDeviceCommissioningCommandData scanCommand2 = createGroupSceneMappingIdPacket(groupId, currentPacketNumber,
                false, totalIdCount, meshIds);
        if (scanCommand2 != null) {
            scanCommands.add(scanCommand2);
        }

        if (totalIdCount > 10 && totalIdCount <= 22) {
            currentPacketNumber++;
            scanCommand2 = createGroupSceneMappingIdPacket(groupId, currentPacketNumber,
                    totalIdCount <= 22 ? true : false, totalIdCount, meshIds);
            if (scanCommand2 != null) {
                scanCommands.add(scanCommand2);
            }
        }
        if (totalIdCount > 22) {
            currentPacketNumber++;
            scanCommand2 = createGroupSceneMappingIdPacket(groupId, currentPacketNumber, true, totalIdCount, meshIds);
            if (scanCommand2 != null) {
                scanCommands.add(scanCommand2);
            }
        }
        return scanCommands;
    }

    /**
     * Uses the DALI lock packet under the same three conditions as the DALI trigger packet,
     * otherwise the standard lock packet; the caller has already checked that the configuration
     * settings exist.
     */
    private WiSeDeviceCommissioningCommandData getSensorLockoutPacket() {
        byte[] packet;
        WiSeDeviceConfigurationSettings configurationSettings = mScanResult.configurationSettings;
        BehaviourSettings behaviourSettings = configurationSettings.getBehaviourSettings();

        if (configurationSettings.getDeviceUartCapability() == DALI_CONFIGURATION
                && behaviourSettings != null
                && behaviourSettings.getDaliConfiguration() == 0) {
            byte[] values = new byte[8];
            values[0] = 0X44;
            values[1] = 0;
            packet = packetCreator.getDaliSensorLockPacket(configurationSettings, values, 2);
        } else {
            packet = packetCreator.createSensorLockStandardPacket(mScanResult.configurationSettings);
        }
        packet = packetHandler.getPacketToEncrypt(packet);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            packet = packetHandler.getEncryptedPacket(packet, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData scanCommand = new WiSeDeviceCommissioningCommandData();
        scanCommand.setDataType(0);
        scanCommand.setCommand(command);
        scanCommand.setData(packet);
        return scanCommand;
    }

    /**
     * Reads the serial number part at the given index, wrapped as data type 7.
     */
    public WiSeDeviceCommissioningCommandData getReadSerialNoPacket(int serialNoIndex) {
        byte[] serialPacket = packetCreator.getReadSerialNoPacket(serialNoIndex);
        return getFinalData(serialPacket, 7);
    }

    /**
     * Builds reads for indices 0 to 3, so the list always has four records.
     */
    private ArrayList<WiSeDeviceCommissioningCommandData> getReadSerialNoPacketList() {
        ArrayList<WiSeDeviceCommissioningCommandData> commandArrayList = new ArrayList<>(1);
        for (int i = 0; i < 4; i++) {
            commandArrayList.add(getReadSerialNoPacket(i));
        }
        return commandArrayList;
    }

    private WiSeDeviceCommissioningCommandData getBroadcastAddressPacket(BroadcastAddressSettings settings) {
        byte[] packet = packetCreator.getBroadcastAddressPacket(settings);
        return getFinalData(packet, 0);
    }

    /**
     * Shared wrap: format the raw payload, encrypt it when keyed, then tag it with 0X38 or 0X37
     * and the given data type. Example: a serial read with data type 7 and a 16-byte key becomes
     * an encrypted record with command 0X38 and data type 7.
     */
    private WiSeDeviceCommissioningCommandData getFinalData(byte[] data, int dataType) {
        data = packetHandler.getPacketToEncrypt(data);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            data = packetHandler.getEncryptedPacket(data, wisePairingKey);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData subdata = new WiSeDeviceCommissioningCommandData();
        subdata.setDataType(dataType);
        subdata.setCommand(command);
        subdata.setData(data);
        return subdata;
    }

    /**
     * The dataType argument only selects the packet format passed to getPacketToEncrypt; every
     * beacon record gets data type 11 and command 58 or 59. Example: format 18 for an application
     * record still yields data type 11.
     */
    private WiSeDeviceCommissioningCommandData getBeaconFinalData(byte[] data, int dataType) {
        data = packetHandler.getPacketToEncrypt(data, dataType);
        if (isEncrypted) {
            command = BEACON_CONFIG_COMMAND_ENCRYPTED;
            data = packetHandler.getEncryptedPacket(data, wisePairingKey);
        } else {
            command = BEACON_CONFIG_COMMAND_UN_ENCRYPTED;
        }
        WiSeDeviceCommissioningCommandData subdata = new WiSeDeviceCommissioningCommandData();
        subdata.setDataType(11);
        subdata.setCommand(command);
        subdata.setData(data);
        return subdata;
    }


    /**
     * The handler builds the whole aux packet from the scan result and the aux command and sub
     * command, so no separate formatting step is needed; records use data type 1.
     */
    private WiSeDeviceCommissioningCommandData getAuxFinalData(int auxCommand, int auxSubCommand) {
        byte[] auxData;
        WiSeAuxCommandData data = new WiSeAuxCommandData();
        data.setAuxCommand(auxCommand);
        data.setAuxSubCommand(auxSubCommand);
        if (isEncrypted) {
            command = DEVICE_CONFIG_COMMAND_ENCRYPTED;
            auxData = packetHandler.generateAuxPacket(mScanResult, wisePairingKey, data);
        } else {
            command = DEVICE_CONFIG_COMMAND_UN_ENCRYPTED;
            auxData = packetHandler.generateAuxPacket(mScanResult, data);
        }
        WiSeDeviceCommissioningCommandData commandData = new WiSeDeviceCommissioningCommandData();
        commandData.setDataType(1);
        commandData.setCommand(command);
        commandData.setData(auxData);
        return commandData;
    }

    /**
     * Builds an 8-byte operation payload with fixed bytes 0 and 3; bytes 4 to 7 hold the operation
     * values and stay zero for any operation type not handled below.
     */
    private byte[] getOperationPacket(DeviceOperationSettings operationSettings) {
        byte[] commandData = new byte[8];
        commandData[0] = 0X30;
        commandData[3] = 0X10; //Channel 0 is selected

        switch (operationSettings.getOperationType()) {
            case WiSeDeviceOperationTypes.WISE_MESH_SET_INTENSITY_V2:
                // The top bit is set and the intensity keeps its low 7 bits. Example: intensity 50
                // gives 0X80 | 50 = 0XB2, and 200 is masked to 72, giving 0XC8.
                commandData[6] = (byte) ((commandData[6] | 0X80) | ((byte) (operationSettings.getIntensity() & 0X7F)));
                break;

            case WiSeDeviceOperationTypes.WISE_MESH_SET_WARM_COOL_V2:
                // Byte 6 carries intensity and byte 7 carries the warm-cool value, each with the
                // top bit set and its value masked to 7 bits.
                commandData[6] |= (byte) 0x80;
                commandData[6] = (byte) (commandData[6] | (operationSettings.getIntensity() & 127));
                commandData[7] |= 0x80;
                commandData[7] = (byte) (commandData[7] | (operationSettings.getWarmCool() & 127));
                break;

            case WiSeDeviceOperationTypes.WISE_MESH_SET_RGB_V2:
                // Byte 4 takes the hue's second converted byte. The shift by 7 keeps only the
                // lowest bit of the first byte, placed in the top bit of byte 5, and the low 7
                // bits of the saturation fill the rest of byte 5.
                long colour = (long) WiSeUtility.getHue(operationSettings.getRgb());
                byte[] hueBytes = ByteUtility.convertLongToByteArray(colour, 2);
                commandData[4] = (hueBytes[1]);
                hueBytes[0] = (byte) (hueBytes[0] << 7);
                byte hue = (byte) (hueBytes[0] & (byte) 0xFF);
                commandData[5] = hue;
                colour = (long) WiSeUtility.getSaturation(operationSettings.getRgb());
                commandData[5] |= (byte) (colour & 127);
                commandData[6] |= 0x80;
                colour = (long) WiSeUtility.getBrigtness(operationSettings.getIntensity(), operationSettings.getRgb());
                // A negative brightness is replaced by 0X64, so byte 6 becomes 0X80 | 100 = 0XE4.
                if (colour < 0) {
                    colour = 0X64;
                }
                commandData[6] |= (byte) (colour & 127);
                break;
        }
        return commandData;
    }

    /**
     * Device info read wrapped as data type 9.
     */
    public WiSeDeviceCommissioningCommandData getDeviceInfo() {
        return getFinalData(packetCreator.getDeviceInfo(), 9);
    }

    /**
     * Network info reads for indices 0 to 3 inclusive, giving four records with data type 10.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getDeviceNetworkInfo() {
        ArrayList<WiSeDeviceCommissioningCommandData> list = new ArrayList<>(1);
        for (int i = 0; i <= 3; i++) {
            byte[] packet = packetCreator.getDeviceNetworkInfo(i);
            list.add(getFinalData(packet, 10));
        }
        return list;
    }


    /**
     * Device info first, then the four network info reads, giving five records.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getReadDeviceDetailsPacket() {
        ArrayList<WiSeDeviceCommissioningCommandData> list = new ArrayList<>(1);
        list.add(getDeviceInfo());
        list.addAll(getDeviceNetworkInfo());


        return list;
    }
}
