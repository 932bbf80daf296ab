/*
 * Turns bridge commissioning settings into an ordered list of numbered command records, and turns
 * each record's 12-byte chunks into 16-byte PDUs for transmission. convertCommissioningDataToArray
 * picks a command code for each non-empty setting from the encrypted flag and the encryption mode.
 * It passes each payload to createCommandData, which splits it into sub-commands. The shared
 * sequence counter then goes to addCommandForBridgeConfigType, which appends the bridge settings
 * record and the optional JSON config record. getCommissioningDataBytes is called per sub-command
 * and adds a chunk header and CRC, then AES-encrypts even-numbered commands when given a 16-byte
 * key. The two static methods return one-byte SSID scan and read commands chosen by encryption
 * mode.
 */
package com.evrabex.wiseconnect.bridgeCommissioning;

import android.text.TextUtils;

import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class WiSeBridgeCommissioningUtility {

    /**
     * Log tag shared by the instance methods; it is the runtime simple class name, so a subclass
     * logs under its own name.
     */
    final String TAG = this.getClass().getSimpleName();

    /**
     * Create two dimensional byte array from byte array
     *
     * @param source
     * @param size
     * @return
     */
    private byte[][] divideArray(byte[] source, int size) {

        // Row count is the ceiling of length / size, so 20 bytes with size 12 gives 2 rows and an
        // empty source gives none. Each row is then replaced by a copy, so the preallocated rows
        // are discarded.
        byte[][] chunks = new byte[(int) Math.ceil(source.length / (double) size)][size];
        int start = 0;
        for (int i = 0; i < chunks.length; i++) {
            // Arrays.copyOfRange zero-pads past the end of the source, so every row is exactly
            // size bytes. For 20 bytes, row 2 holds source bytes 12..19 followed by 4 zeros.
            chunks[i] = Arrays.copyOfRange(source, start, start + size);
            start += size;
        }
        return chunks;
    }

    /*
    *
    * Convert WiSeBridgeCommissioningData model into an ArrayList of BridgeCommissioningCommandData to ease the process
    * of sending them one by one.
    *
    * */
    public ArrayList<WiSeBridgeCommissioningCommandData> convertCommissioningDataToArray(WiSeBridgeCommissioningData wiSeBridgeCommissioningData) {

        ArrayList<WiSeBridgeCommissioningCommandData> wiseBridgeCommissioningData = new ArrayList<>();
        // A null model yields an empty list rather than an exception, and the bridge settings
        // record is not added in that case.
        if (wiSeBridgeCommissioningData == null)
            return wiseBridgeCommissioningData;

        WiSeBridgeCommissioningCommandData configurationInfo = null;

        int finalCommand;

        // Sequence numbers start at 1 and are incremented only when a record is added. Records
        // therefore stay contiguous whichever optional settings are absent.
        int index = 1;
        boolean isEncrypted = wiSeBridgeCommissioningData.isEncrypted();
        WiSeScanResult wiSeScanResult = wiSeBridgeCommissioningData.getScanResult();

        // Commands come as plain/encrypted pairs; encryption mode 14 (6 byte AES) has its own command codes.
        if (wiSeScanResult != null) {
            // Sent only when either security code is non-zero. Unlike the commands after it, this
            // one keeps 56 or 55 in the network-key mode as well.
            if(wiSeScanResult.getNewSecurityCode() != 0 || wiSeScanResult.getCurrentSecurityCode() != 0 ) {

                byte[] securityCodePayload = WiSeDeviceOperationPacketCreator.getSecurityCodePacket(wiSeScanResult.getCurrentSecurityCode(), wiSeScanResult.getNewSecurityCode());

                // The 12-byte payload leaves bytes 0..3 zero and copies the first 8 bytes of the
                // packet into bytes 4..11. The source packet must therefore be at least 8 bytes
                // long.
                byte[] sendingPayload = new byte[12];

                for (int i = 0; i < 8; i++) {
                    sendingPayload[i + 4] = securityCodePayload[i];
                }

                finalCommand = (isEncrypted) ? 56 : 55;

                wiseBridgeCommissioningData.add(createCommandData(sendingPayload, finalCommand, index++));
            }

            // Group linking is sent only when the scan result carries a mesh group. Its payload
            // uses the same layout as the security code: 4 zero bytes, then 8 packet bytes.
            WiSeMeshGroup wiSeMeshGroup = wiSeScanResult.getMeshGroup();

            if (wiSeMeshGroup != null) {
                byte[] groupDataOfDevice = new WiSeDeviceOperationPacketCreator(wiSeScanResult.getNetworkInfo()).
                        createGroupLinkAppData(-1, wiSeMeshGroup.getGroupId(), -1, 0, 1);

                byte[] sendingPayload = new byte[12];

                for (int i = 0; i < 8; i++) {
                    sendingPayload[i + 4] = groupDataOfDevice[i];
                }
                finalCommand = (isEncrypted) ? 56 : 55;
                if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                    finalCommand = 62;
                }
                wiseBridgeCommissioningData.add(createCommandData(sendingPayload, finalCommand, index++));
            }

            // Data-rate settings need both the configuration object and its data-rate part to be
            // non-null. The payload is laid out as 4 zero bytes followed by the first 8 bytes of
            // the packet.
            if (wiSeScanResult.getConfigurationSettings() != null && wiSeScanResult.getConfigurationSettings().getDataRateSettings() != null) {

                byte[] dataRateBytes =new WiSeDeviceOperationPacketCreator(wiSeScanResult.getNetworkInfo()).
                        createDataRateSettingsPacket(wiSeScanResult.getConfigurationSettings().getDataRateSettings(), 6526);

                byte[] sendingPayload = new byte[12];

                for (int i = 0; i < 8; i++) {
                    sendingPayload[i + 4] = dataRateBytes[i];
                }

                finalCommand = (isEncrypted) ? 56 : 55;
                if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                    finalCommand = 62;
                }
                wiseBridgeCommissioningData.add(createCommandData(sendingPayload, finalCommand, index++));


        }
        }

        // Each string setting below follows one rule: skip it when null or empty, send its raw
        // string bytes, use the even code when encrypted and the odd code otherwise, and override
        // both with a single code in network-key mode.
        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getBaseUrl())) {

            byte[] baseUrlBytes = wiSeBridgeCommissioningData.getBaseUrl().getBytes();

            finalCommand = (isEncrypted) ? 12 : 11;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 29;
            }
            wiseBridgeCommissioningData.add(createCommandData(baseUrlBytes, finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getCloudPath())) {
            byte[] cloudPathValues = wiSeBridgeCommissioningData.getCloudPath().getBytes();

            finalCommand = (isEncrypted) ? 14 : 13;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 30;
            }

            wiseBridgeCommissioningData.add(createCommandData(cloudPathValues, finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getUserName())) {

            finalCommand = (isEncrypted) ? 16 : 15;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 31;
            }
            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getUserName().getBytes(), finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getUserPassword())) {

            finalCommand = (isEncrypted) ? 18 : 17;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 32;
            }

            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getUserPassword().getBytes(), finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getSsidName())) {

            finalCommand = (isEncrypted) ? 20 : 19;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 33;
            }

            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getSsidName().getBytes(), finalCommand, index++));
        }

        // The router record is sent only for a positive router type. It goes in its fixed
        // position, between the SSID and the user identity.
        if (wiSeBridgeCommissioningData.getRouterType() > 0) {

            finalCommand = (isEncrypted) ? 22 : 21;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 34;
            }

            // Fixed 12-byte layout: router type, auth mode, 6 RADIUS IP bytes, 2 RADIUS port
            // bytes, IP version, and a packed inner-auth/EAP byte.
            byte[] payload = new byte[12];
            int idx = 0;
            payload[idx++] = (byte) wiSeBridgeCommissioningData.getRouterType();
            payload[idx++] = (byte) wiSeBridgeCommissioningData.getAuthMode();

            if (wiSeBridgeCommissioningData.getRadiusIp() != null) {
                byte[] ipValue = wiSeBridgeCommissioningData.getRadiusIp().getBytes();
                for (int i = 0; i < 6; i++) {
                    if (i < ipValue.length) {
                        payload[idx++] = ipValue[i];
                    } else {
                        payload[idx++] = (byte) 0x00;
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    payload[idx++] = (byte) 0x00;
                }
            }

            // The port is taken as its string's bytes, not as a number. For example, "1812"
            // contributes the characters '1' and '8'.
            if (wiSeBridgeCommissioningData.getRadiusPort() != null) {
                byte[] portValue = wiSeBridgeCommissioningData.getRadiusPort().getBytes();
                for (int i = 0; i < 2; i++) {
                    if (i < portValue.length) {
                        payload[idx++] = portValue[i];
                    } else {
                        payload[idx++] = (byte) 0x00;
                    }
                }

            } else {
                for (int i = 0; i < 2; i++) {
                    payload[idx++] = (byte) 0x00;
                }
            }

            payload[idx++] = (byte) wiSeBridgeCommissioningData.getIpVersion();
            // The low nibble holds the inner auth type and the high nibble holds the EAP mode. For
            // example, inner auth 3 and EAP mode 2 give 0x23. Only the inner auth value is masked
            // to 4 bits.
            byte innerAuthNibble = (byte) ((wiSeBridgeCommissioningData.getInnerAuthType() & 0x0f) & 0xFF);
            byte eapModeNibble = (byte) ((wiSeBridgeCommissioningData.getEapAuthMode() << 4) & 0xFF);
            payload[idx++] = (byte) (innerAuthNibble | eapModeNibble);

            wiseBridgeCommissioningData.add(createCommandData(payload, finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getUserIdentity())) {

            finalCommand = (isEncrypted) ? 24 : 23;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 35;
            }

            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getUserIdentity().getBytes(), finalCommand, index++));
        }

        if (!TextUtils.isEmpty(wiSeBridgeCommissioningData.getSslPassword())) {

            finalCommand = (isEncrypted) ? 26 : 25;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 36;
            }

            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getSslPassword().getBytes(), finalCommand, index++));
        }

        // The certificate file is read whole into a buffer sized by File.length(). The record is
        // added, and the index advanced, only if the file opens and reads without an exception; a
        // failure is printed and the certificate is silently omitted.
        if (wiSeBridgeCommissioningData.getSslCertificate() != null) {

            finalCommand = (isEncrypted) ? 28 : 27;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 37;
            }
            File file = wiSeBridgeCommissioningData.getSslCertificate();

            byte[] bytes = new byte[(int) file.length()];

            try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
                buf.read(bytes, 0, bytes.length);

                wiseBridgeCommissioningData.add(createCommandData(bytes, finalCommand, index++));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The bridge settings record is always appended last, or next to last when JSON config is
        // present. A non-null model therefore always yields at least one record.
        return addCommandForBridgeConfigType(wiseBridgeCommissioningData, configurationInfo, wiSeBridgeCommissioningData, index);
    }

    /**
     * This method helps to add the bridging details command to the commissioning list.
     *
     * @param wiseBridgeCommissioningData
     * @param sslAuth
     * @param wiSeBridgeCommissioningData
     * @param index
     * @return
     */
    private ArrayList<WiSeBridgeCommissioningCommandData> addCommandForBridgeConfigType(ArrayList<WiSeBridgeCommissioningCommandData> wiseBridgeCommissioningData,
                                                                                        WiSeBridgeCommissioningCommandData sslAuth,
                                                                                        WiSeBridgeCommissioningData wiSeBridgeCommissioningData, int index) {
        byte[] bridgeSettings = new byte[12];
        int finalCommand;

        // The bridge settings codes are 40 when encrypted and 39 otherwise, and 41 in network-key
        // mode.
        finalCommand = (wiSeBridgeCommissioningData.isEncrypted()) ? 40 :
                39;
        if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
            finalCommand = 41;
        }


        // Socket enabled is encoded as 2 and disabled as 1. The two listener flags below use the
        // opposite convention, with 1 for on and 2 for off.
        int isSocketEnabled = (wiSeBridgeCommissioningData.isSocketEnabled()) ? 0x02 :
                0x01;

        byte interfaceType = (byte) wiSeBridgeCommissioningData.getWifiOrEthernet();
        int currentId = 0;

        int listenerFlag = (wiSeBridgeCommissioningData.getListenerMode()) ? 0x01 : 0x02;
        int iBeaconEnabled = (wiSeBridgeCommissioningData.isIBeaconListenerMode()) ? 0x01 : 0x02;

        // Layout of the 12 bytes: 0x00, 0x19, socket flag, interface type, listener flag, iBeacon
        // flag, 2 port bytes, and 4 zero bytes.
        bridgeSettings[currentId++] = 0x00;
        bridgeSettings[currentId++] = 0x19;
        bridgeSettings[currentId++] = (byte) isSocketEnabled;
        bridgeSettings[currentId++] = interfaceType;
        bridgeSettings[currentId++] = (byte) listenerFlag;
        bridgeSettings[currentId++] = (byte) iBeaconEnabled;

        // A port number of -1 means none and is sent as two zero bytes. Otherwise the port is
        // converted to a 2-byte array by ByteUtility.
        if (wiSeBridgeCommissioningData.getSocketPortNumber() != -1) {

            byte[] portNoArray = ByteUtility.convertLongToByteArray(wiSeBridgeCommissioningData.getSocketPortNumber(), 2);

            for (int i = 0; i < 2; i++) {
                bridgeSettings[currentId++] = portNoArray[i];
            }
        } else {
            for (int i = 0; i < 2; i++) {
                bridgeSettings[currentId++] = (byte) 0x00;
            }
        }

        // The last 4 bytes are zero padding that completes exactly one 12-byte chunk.
        for (int i = 0; i < 4; i++) {
            bridgeSettings[currentId++] = (byte) 0x00;
        }

        wiseBridgeCommissioningData.add(createCommandData(bridgeSettings, finalCommand, index++));

        // The JSON config bytes go in their own record after the bridge settings, with code 58
        // when encrypted, 59 otherwise, and 60 in network-key mode.
        if (wiSeBridgeCommissioningData.getJsonConfigDataBytes() != null) {

            finalCommand = (wiSeBridgeCommissioningData.isEncrypted) ? 58 :
                    59;
            if(wiSeBridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY){
                finalCommand = 60;
            }


            wiseBridgeCommissioningData.add(createCommandData(wiSeBridgeCommissioningData.getJsonConfigDataBytes(), finalCommand, index++));
        }


        return wiseBridgeCommissioningData;

    }

    /**
     * Create WiSeBridgeCommissioningCommandData from the given data, split into 12 byte chunks.
     *
     * @return
     */
    public WiSeBridgeCommissioningCommandData createCommandData(byte[] data, int command, int index) {

        // Each record starts as PACKET_CREATED. It stores the full payload and its true length,
        // which getCommissioningDataBytes later uses to size the last chunk.
        WiSeBridgeCommissioningCommandData commandData = new WiSeBridgeCommissioningCommandData();
        commandData.setStatus(WiSeBridgeCommissioningCommandData.PACKET_CREATED);
        commandData.setCommand(command);
        commandData.setPacketSequenceNumber(index);
        commandData.setTotalDataLength(data.length);
        commandData.setTotalData(data);


        ArrayList<WiSeBridgeCommissioningSubCommandData> wiseRelayCommissioningSubCommandDataArrayList = new ArrayList<>();

        // Payloads are split into zero-padded 12-byte chunks. A 30-byte payload becomes 3
        // sub-commands: 12 bytes, 12 bytes, then 6 bytes plus 6 zeros.
        byte[][] byteSets = divideArray(data, 12);

        for (int i = 0; i < byteSets.length; i++) {

            WiSeBridgeCommissioningSubCommandData wiSeBridgeCommissioningSubCommandData = new WiSeBridgeCommissioningSubCommandData();

            wiSeBridgeCommissioningSubCommandData.setCommand(command);
            wiSeBridgeCommissioningSubCommandData.setStatus(WiSeBridgeCommissioningCommandData.PACKET_CREATED);
            wiSeBridgeCommissioningSubCommandData.setData(byteSets[i]);
            // Chunk sequence numbers start at 1 within each record, separate from the record's own
            // sequence number.
            wiSeBridgeCommissioningSubCommandData.setPacketSequenceNumber(i + 1);

            wiseRelayCommissioningSubCommandDataArrayList.add(wiSeBridgeCommissioningSubCommandData);

        }

        commandData.setDataArrayList(wiseRelayCommissioningSubCommandDataArrayList);

        String message = "Bridge commissioning data with command : " + command + " Data length : ";
        if(data != null){
            message += data.length;
        }

        Logger.i(TAG, message);
        return commandData;
    }

    /*
    * Create a Byte[] of length 16 (CRC followed by the 14 byte chunk header and data) that acts as a PDU
    * for sending the commissioning data.
    *
    * */
    public byte[] getCommissioningDataBytes(WiSeBridgeCommissioningCommandData wiSeBridgeCommissioningCommandData, WiSeBridgeCommissioningSubCommandData subCommandData, byte[] encryptionKey) {
        // The 14-byte buffer holds a 2-byte chunk header followed by 12 chunk bytes. It assumes
        // the sub-command data is at least 12 bytes long, as divideArray guarantees.
        byte[] finalBytes = new byte[14];

        if (wiSeBridgeCommissioningCommandData != null)
            Logger.d(TAG, "I am here ... ");

        byte[] commandValues = subCommandData.getData();

        String message = "BRIDGE DATA : WITH COMMAND :" + subCommandData.getCommand() + " & DATA : ";
        for (byte d : commandValues){
            message += " | " + String.format("%02X",(d & 0xFF));
        }
        Logger.d(TAG, message);


        // The chunk is judged final when its sequence number is not below the record's total chunk
        // count.
        int totalNoOfChunks = wiSeBridgeCommissioningCommandData.getTotalNumberOfChunks();
        int chunkNumber = subCommandData.getPacketSequenceNumber();

        int packetEnding = 0b0;
        int totalByte;
        // Non-final chunks always report 12 bytes. A final chunk reports 12 when the total length
        // is a multiple of 12, and otherwise reports the record's remainder.
        if (chunkNumber < totalNoOfChunks) {
            totalByte = 12;
        } else {
            packetEnding = 0b1;
            if (wiSeBridgeCommissioningCommandData.getTotalDataLength() % 12 == 0) {
                totalByte = 12;
            } else {
                totalByte = wiSeBridgeCommissioningCommandData.getReminder();
            }
        }

        int currentId = 0;

        // Header bits: the end flag is bit 0, the byte count is bits 1..4, and the chunk number
        // starts at bit 5. For example, chunk 2 as the last chunk of a 24-byte payload gives
        // (2<<5)|(12<<1)|1 = 89.
        int tempData = (chunkNumber << 5) | (totalByte << 1) | packetEnding;

        byte[] tempDataArray = ByteUtility.convertLongToByteArray(tempData, 2);

        finalBytes[currentId++] = tempDataArray[0];
        finalBytes[currentId++] = tempDataArray[1];


        for (int i = 0; i < 12; i++) {
            finalBytes[currentId++] = commandValues[i];
        }

        currentId = 0;

        // The CRC covers only the header and data bytes. It is computed before the CRC is
        // prepended, so it never includes itself.
        byte[] crcGenerated = CrcGenerator.calculateCrc(finalBytes);

        // The PDU is the 2 CRC bytes followed by the 14 bytes of header and data, 16 bytes in all.
        byte[] txPduPayLoad = new byte[16];

        txPduPayLoad[currentId++] = crcGenerated[0];
        txPduPayLoad[currentId++] = crcGenerated[1];

        for (int i = 0; i < finalBytes.length; i++) {
            txPduPayLoad[currentId++] = finalBytes[i];
        }


        AesUtility utility = null;

        // Encryption depends on two things only: the record's command code being even and the key
        // being exactly 16 bytes. With any other key, or an odd code, the 16-byte PDU is returned
        // as built.
        if (encryptionKey != null && encryptionKey.length == 16 && wiSeBridgeCommissioningCommandData.getCommand() % 2 == 0) {
            try {
                utility = new AesUtility(encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (utility != null && wiSeBridgeCommissioningCommandData.getCommand() % 2 == 0) {
            try {
                txPduPayLoad = utility.encrypt(txPduPayLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return txPduPayLoad;
    }

    public static byte[] getInitialCommandForSSIDScan(int encryptionType){


        // Chooses the single-byte SSID scan command: 44 for pairing-key mode, 46 for network-key
        // mode, and 45 for any other value.
        int command = 45;
        switch (encryptionType){
            case WiSeBridgeCommissioningData.ENCRYPT_MODE_PAIRING_KEY :
                command = 44;
                break;

            case WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY :
                command = 46;
                break;

        }
        Logger.e("WiSeBridgeCommissioningUtility","SSID ENCRYPTION INITIAL COMMAND "+ command+">>>>>>>>>>>>>>>> encryptionMode "+encryptionType);
        return new byte[]{(byte) command};
    }

    public static byte[] getCommandForSSIDRead(int encryptionType){


        // Chooses the single-byte SSID read command: 48 for pairing-key mode, 49 for network-key
        // mode, and 47 for any other value.
        int command = 47;
        switch (encryptionType){
            case WiSeBridgeCommissioningData.ENCRYPT_MODE_PAIRING_KEY :
                command = 48;
                break;

            case WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY :
                command = 49;
                break;

        }
        Logger.e("WiSeBridgeCommissioningUtility","SSID ENCRYPTION READ COMMAND "+ command+">>>>>>> encryptionMode "+encryptionType);
        return new byte[]{(byte) command};
    }


}
