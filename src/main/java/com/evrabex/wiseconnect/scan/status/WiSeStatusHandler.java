package com.evrabex.wiseconnect.scan.status;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeConnectBleConfigurations;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.beacon.WiSeBeaconData;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.ble.packet.WiSeVendorDevicePacketCreator;
import com.evrabex.wiseconnect.devices.WiseMeshShutterLDR;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;

import java.util.Arrays;

/**
 * This class is responsible for handling Mesh Status operation.
 * <p>
 * Operation involved are<br/>
 * Process Operation Status Response Packet<br/>
 * Process Configuration Status Response Packet<br/>
 * Process Feedback Status Response Packet<br/>
 *
 */
public class WiSeStatusHandler {

    /**
     * The command value in decrypted byte 8 whose reply must repeat the advertised application
     * data.
     */
    private static final int TEST_APP_DATA = 0x3A;
    /**
     * Log LOG_TAG string
     */
    private static final String TAG = "WiSe SDK : WiSeStatusHandler";

    /**
     * OPERATION_SUCCESS is 0 and failures are 1..9. processScannedData can also return the
     * codes 20010 (LDR min/max) and 20011 (negative feedback).
     */
    public static final int OPERATION_FAILED = 1;
    public static final int OPERATION_SUCCESS = 0;
    public static final int OPERATION_FAILED_DIFF_PACKET_FORMAT = 2;
    public static final int OPERATION_FAILED_DIFF_NETWORK_ID = 3;
    public static final int OPERATION_FAILED_DIFF_DEVICE_ID = 4;
    public static final int OPERATION_FAILED_DIFF_SEQUENCE_NO = 5;
    public static final int OPERATION_FAILED_DIFF_OPCODE = 6;
    public static final int OPERATION_FAILED_DIFF_OPERAND = 7;
    public static final int OPERATION_FAILED_DIFF_CRC = 8;
    public static final int OPERATION_FAILED_DIFF_SOURCE_ID = 9;

    WiSeConnectBleConfigurations configurations;

    /**
     * WiSe Device
     */
    WiSeMeshDevice wiseDevice;

    /**
     * Network Information of the device to process.
     */
    WiseNetworkInfo wiseNetwork;

    /**
     * Constructor
     */
    public WiSeStatusHandler(WiSeMeshDevice device) {
        // A null device leaves both fields null. Every process method reads wiseDevice, so a
        // non-null device is required before calling them.
        if (device != null)
            wiseNetwork = device.getNetworkInfo();
        this.wiseDevice = device;
        // Processing methods fetch the configuration again, so this value is replaced on each
        // call.
        configurations = WiSeConnect.getBleConfigurations();
    }

    /**
     * Used to process Operation Status Packet Received for the corresponding
     * WiSe Beacon device.
     *
     * @param beaconData is not used
     * @param data       is the received BLE packet
     * @return Any operation is successful this method returns an OPERATION SUCCESS
     * or returns accordingly
     */
    public int processBeaconConfiguration(WiSeBeaconData beaconData, byte[] data) {

        // isStatus is false here, so a negative feedback operand does not fail the operation.
        return processScannedData(data, false);
    }

    /**
     * Used to process Operation Status Packet Received for the corresponding
     * WiSe Beacon device.
     *
     * @param meshBeacon is not used
     * @param data       is the received BLE packet
     * @return Any operation is successful this method returns an OPERATION SUCCESS
     * or returns accordingly
     */
    public int processBeaconConfiguration(WiSeMeshBeacon meshBeacon, byte[] data) {

        // isStatus is false here, so a negative feedback operand does not fail the operation.
        return processScannedData(data, false);
    }

    /**
     * Returns the decrypted 16 bytes of a matching 0x35 packet, or null.
     */
    public byte[] processOperationStatusScanDataForBridge(byte[] data) {
        return processScannedDataForBridge(data);
    }

    /**
     * Used to process Operation Status Packet Received for the corresponding
     * WiSe device
     *
     * @param data     is the received BLE packet
     * @param isStatus whether a negative feedback is treated as a failure
     * @return Any operation is successful this method returns an 0 (Which is
     * OPERATION SUCCESS) or returns accordingly
     */
    public int processOperationStatusScanData(byte[] data, boolean isStatus) {
        // With isStatus true, an operand with bit 7 set returns 20011 instead of success.
        return processScannedData(data, isStatus);
    }

    /**
     * This Method Processes Device Status Packets (0x14, 0x51, 0x53)
     */
    public byte[] processDeviceStatusScanData(byte[] data) {
        // Returns the decrypted block or null; null covers every rejection reason.
        return processStatusScannedData(data);
    }

    /**
     * This Method Processes 0x09 Root Find Status Packet
     */
    public byte[] processRootStatusScanData(byte[] data) {
        // Returns the decrypted block of a 0x09 packet or null; unlike the 0x14 path, it does not
        // switch to the parent device.
        return processRootFindStatusScannedData(data);
    }

    /**
     * Method to handle device status packet
     */
    private byte[] processStatusScannedData(byte[] data) {

        configurations = WiSeConnect.getBleConfigurations();

        // Bytes up to index 28 are read once this check passes, so
        // getMinBytesRequiredToProcessStatus must be at least 29 for it to guard those reads. The
        // configuration is fetched again on every call, so a changed minimum applies immediately.
        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            // Packet Format Type
            byte packetFormat = data[7];

            // Check the packet format
            if (packetFormat != WiSePacketFormats.STATUS_PACKET && packetFormat != 0x51 && packetFormat != 0x53) {
                return null;
            }

            // Network State Information, Representing last 2 bytes Of Network
            // ID
            byte[] networkState = new byte[2];
            // Only the low 5 bits of data[8] and the low 7 bits of data[9] are compared. The same
            // masks are applied to the stored network id, so bits outside them never cause a
            // mismatch. For example, received bytes 0xE5, 0xC3 become 0x05, 0x43.
            for (int i = 8; i <= 9; i++) {
                networkState[i - 8] = data[i];
            }

            // Take Only last 5 bits, the remaining bits are zero
            networkState[0] &= 0b00011111;
            // Network byte[1], Take only last 7 bits, byte[1][0] is unused
            networkState[1] &= 0b01111111;

            // Get Wise Network Id Required For Comparison
            byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
            // Keep Last 5 bits
            wiseNetworkId[0] &= 0b00011111;
            // Keep Last Seven bits
            wiseNetworkId[1] &= 0b01111111;

            // 1) NETWORK ID CHECK Start
            if (Arrays.equals(networkState, wiseNetworkId)) {
                // ******************Logging Starts**************************
                WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + data[12] + ">>>>>>>>>>>>>"+System.currentTimeMillis());
                // ******************Logging Ends**************************

                int sourceID = wiseNetwork.getSourceId() & 0x7F;
                // Only the low 7 bits of data[11] and of the network source id take part, so a
                // packet differing only in the top bit still passes.
                int receivedSourceID = data[11] & 0x7F;

                // 1A) SOURCE ID CHECK START
                if (sourceID == (receivedSourceID)) {

                    // Data part starts from 13 to 28

                    byte[] encryptedData = new byte[16];

                    // Fill the 16 bytes of encrypted data
                    for (int i = 13; i <= 28; i++) {
                        // Bytes 13..28 form one 16-byte AES block. After decryption, bytes 0..1
                        // hold the CRC, 3..5 the ids, 6..7 the sequence number and 8..15 the
                        // application data.
                        encryptedData[i - 13] = data[i];
                    }

                    // Decrypt the data, ignore CRC with this data for now
                    byte[] decryptedData = null;
                    try {
                        decryptedData = new AesUtility(wiseNetwork.getNetworkKey()).decrypt(encryptedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same nibble split as in processScannedData: the low nibble of byte 4 plus
                    // byte 5 form the source, and the high nibble of byte 4 plus byte 3 form the
                    // destination.
                    byte[] srcID = new byte[2];
                    srcID[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                    srcID[1] = decryptedData[5];

                    byte[] destID = new byte[2];
                    destID[0] = (byte) ((decryptedData[4] >> 4) & 0x0F);
                    destID[1] = decryptedData[3];

                    ByteUtility.bytesToLong(srcID);
                    int destinationID = (int) ByteUtility.bytesToLong(destID);

                    String log = "DECRYPTED STATUS PACKET : ";
                    for (int i = 0; i < decryptedData.length; i++) {
                        log = log + " | " + String.format("%02X", decryptedData[i] & 0xff);
                    }
                    Logger.v(TAG, log);

                    // The CRC must pass before any decrypted field is trusted for the destination
                    // and sequence checks.
                    int crcResult = checkCrc(decryptedData);
                    // 3) CRC CHECK Start
                    if (crcResult == OPERATION_SUCCESS) {

                        // The parent replaces the field before the destination check, so replies
                        // addressed to the parent are accepted. Later calls on this handler keep
                        // using the parent.
                        if (wiseDevice.getParentDevice() != null)
                            wiseDevice = wiseDevice.getParentDevice();

                        // Check for proper destination id
                        if (destinationID == wiseDevice.getDeviceId()) {
                            byte[] packetSeqNoByte = new byte[2];
                            packetSeqNoByte[0] = decryptedData[6];
                            packetSeqNoByte[1] = decryptedData[7];

                            byte[] deviceSequenceNumber = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

                            long fPacketSeqNo = ByteUtility.bytesToLong(packetSeqNoByte);
                            long fDeviceSequenceNo = wiseDevice.getSequenceNumber();

                            // The sequence number must equal the device's current one exactly. Any
                            // other reply, older or newer, returns null.
                            if (fPacketSeqNo == fDeviceSequenceNo) {
                                Logger.i(TAG, "processStatusScannedData() : STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||");
                                return decryptedData;

                            } else {
                                Logger.w(TAG, "processStatusScannedData(): Status packet discarded since invalid sequence number. Received Sequence No==>" + packetSeqNoByte[0] + "&" + packetSeqNoByte[1] + " where as sequence number of the wise device==>" + deviceSequenceNumber[0] + "&" + deviceSequenceNumber[1] + "||...." + decryptedData[6] + ":" + decryptedData[7] + ":" + fPacketSeqNo + ":" + wiseDevice.getSequenceNumber());
                                return null;
                            }
                        } else {
                            Logger.w(TAG, "processStatusScannedData() : Status packet discarded since mismatch in device id. Device id received>>" + wiseDevice.getDeviceId() + "where as device id is >>" + destinationID);
                            return null;
                        }
                    } else {
                        Logger.d(TAG, "processStatusScannedData() : Status packet ignored since mismatch in CRC...");
                        return null;
                    }
                } else {
                    Logger.w(TAG, "processStatusScannedData() : Status packet discarded since mismatch in source id. Source id received>>" + receivedSourceID + "where as source id is >>" + sourceID);
                    return null;
                }

            } else {
                Logger.w(TAG, "processStatusScannedData() : Status packet discarded since in network id. Network id received>>" + String.format("%04X", wiseDevice.getNetworkInfo().getNetworkId()) + "where as source id is >>" + String.format("%04X", ByteUtility.bytesToLong(networkState)));

                return null;
            }

        } else {
            // Invalid length
            return null;
        }

    }

    /**
     * This Method Process Root Find Status
     */
    private byte[] processRootFindStatusScannedData(byte[] data) {

        configurations = WiSeConnect.getBleConfigurations();

        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            // Packet Format Type
            byte packetFormat = data[7];

            // Check the packet format
            if (packetFormat != WiSePacketFormats.ROOT_STATUS) {
                return null;
            }

            //******************Logging Starts**************************
            Logger.i(TAG, "GOT STATUS ||GOT STATUS ||GOT STATUS ||");
            // ******************Logging Ends**************************

            // Network State Information, Representing last 2 bytes Of Network
            // ID
            byte[] networkState = new byte[2];
            // Same masked network id comparison: 5 bits of data[8] and 7 bits of data[9].
            for (int i = 8; i <= 9; i++) {
                networkState[i - 8] = data[i];
            }

            // Take Only last 5 bits, the remaining bits are zero
            networkState[0] &= 0b00011111;
            // Network byte[1], Take only last 7 bits
            networkState[1] &= 0b01111111;

            // Code to get Wise Network Id
            byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
            // Keep Last 5 bits
            wiseNetworkId[0] &= 0b00011111;
            // Keep Last Seven bits
            wiseNetworkId[1] &= 0b01111111;
            // Code to get Wise Network Id ends here


            // 1) NETWORK ID CHECK Start
            if (Arrays.equals(networkState, wiseNetworkId)) {
                // ******************Logging Starts**************************
                WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + data[12] + ">>>>>>>>>>>>>"+System.currentTimeMillis());
                Logger.i(TAG, "SAME NETWORK ||SAME NETWORK ||SAME NETWORK||");
                // ******************Logging Ends**************************

                int sourceID = wiseNetwork.getSourceId() & 0x7F;
                int receivedSourceID = data[11] & 0x7F;

                //******************Logging Starts**************************
                Logger.i(TAG, "SOURCE ID ||SOURCE ID ||SOURCE ID||sourceID>>" + sourceID + "receivedSourceID >>" + receivedSourceID);
                // ******************Logging Ends**************************

                // 1A) SOURCE ID CHECK START
                if (sourceID == (receivedSourceID)) {

                    // Data part starts from 13 to 28
                    byte[] encryptedData = new byte[16];

                    // Fill the 16 bytes of encrypted data
                    for (int i = 13; i <= 28; i++) {
                        encryptedData[i - 13] = data[i];
                    }
                    // Decrypt the data, ignore CRC with this data for now
                    byte[] decryptedData = null;
                    try {

                        decryptedData = new AesUtility(wiseNetwork.getNetworkKey()).decrypt(encryptedData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same nibble split of decrypted byte 4 into source and destination ids.
                    byte[] srcID = new byte[2];
                    srcID[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                    srcID[1] = decryptedData[5];

                    byte[] destID = new byte[2];
                    destID[0] = (byte) ((decryptedData[4] >> 4) & 0x0F);
                    destID[1] = decryptedData[3];

                    int sourceId = (int) ByteUtility.bytesToLong(srcID);
                    int destinationID = (int) ByteUtility.bytesToLong(destID);

                    //******************Logging Starts**************************
                    Logger.i(TAG, "SOURCE ID DECRYPTED ||SOURCE ID DECRYPTED||SOURCE ID DECRYPTED||sourceID>>" + wiseNetwork.getSourceId() + "receivedSourceID >>" + sourceId);
                    for (int i = 0; i < decryptedData.length; i++) {
                        Logger.v(TAG, "Decrypted dataa : " + i + ":" + decryptedData[i]);
                    }
                    // ******************Logging Ends**************************

                    int crcResult = checkCrc(decryptedData);
                    // 3) CRC CHECK Start
                    if (crcResult == OPERATION_SUCCESS) {

                        // Check for proper destination id
                        if (destinationID == wiseDevice.getDeviceId()) {
                            byte[] packetSeqNoByte = new byte[2];
                            packetSeqNoByte[0] = decryptedData[6];
                            packetSeqNoByte[1] = decryptedData[7];

                            byte[] deviceSequenceNumber = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

                            long fPacketSeqNo = ByteUtility.bytesToLong(packetSeqNoByte);
                            long fDeviceSequenceNo = wiseDevice.getSequenceNumber();

                            Logger.i(TAG, "RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||" + wiseDevice.getDeviceName() + ":" + fPacketSeqNo);

                            if (fPacketSeqNo == fDeviceSequenceNo) {
                                Logger.i(TAG, "processRootFindStatusScannedData() : STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||");
                                return decryptedData;
                            } else {

                                Logger.e(TAG, "Packet discarded because of invalid sequence number. Received Sequence No==>" + packetSeqNoByte[0] + "&" + packetSeqNoByte[1] + " where as sequence number of the wise device==>" + deviceSequenceNumber[0] + "&" + deviceSequenceNumber[1] + "||...." + decryptedData[6] + ":" + decryptedData[7] + ":" + fPacketSeqNo + ":" + wiseDevice.getSequenceNumber());
                                return null;
                            }

                        } else {
                            //******************Logging Starts**************************
                            Logger.i(TAG, "DESTINATION ID DECRYPTED ||DESTINATION ID DECRYPTED||DESTINATION ID DECRYPTED||deviceiD>>" + wiseDevice.getDeviceId() + "receivedSourceID >>" + destinationID);
                            // ******************Logging Ends**************************
                            return null;
                        }
                    } else {
                        return null;
                    }
                    // 3) CRC CHECK Ends
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid source id..." + receivedSourceID);

                    return null;
                }
            } else {
                Logger.e(TAG, "Ignoring packet because of invalid network id...");
                return null;
            }

        } else {
            // Invalid length
            return null;
        }

    }

    /**
     * This Method processes Led Bloom Packets
     */
    public byte[] processLedBloomData(byte[] data) {

        // LED bloom packets use format 21 (0x15). Unlike the other decrypting methods, this one
        // does not compare the sequence number. It returns only decrypted bytes 8..15 as a new
        // 8-byte array, or null for any rejection.
        configurations = WiSeConnect.getBleConfigurations();

        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            // Packet Format Type
            byte packetFormat = data[7];

            // Check the packet format
            if (packetFormat != 21) {
                return null;
            }

            //******************Logging Starts**************************
            Logger.i(TAG, "GOT STATUS ||GOT STATUS ||GOT STATUS ||");
            // ******************Logging Ends**************************

            // Network State Information, Representing last 2 bytes Of Network
            // ID
            byte[] networkState = new byte[2];
            // Same masked network id comparison: 5 bits of data[8] and 7 bits of data[9].
            for (int i = 8; i <= 9; i++) {
                networkState[i - 8] = data[i];
            }

            // Take Only last 5 bits, the remaining bits are zero
            networkState[0] &= 0b00011111;
            // Network byte[1], Take only last 7 bits
            networkState[1] &= 0b01111111;

            // Code to get Wise Network Id
            byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
            // Keep Last 5 bits
            wiseNetworkId[0] &= 0b00011111;
            // Keep Last Seven bits
            wiseNetworkId[1] &= 0b01111111;
            // Code to get Wise Network Id ends here

            // 1) NETWORK ID CHECK Start
            if (Arrays.equals(networkState, wiseNetworkId)) {
                // ******************Logging Starts**************************
                WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + data[12] + ">>>>>>>>>>>>>"+System.currentTimeMillis());
                Logger.i(TAG, "SAME NETWORK ||SAME NETWORK ||SAME NETWORK||");
                // ******************Logging Ends**************************

                int sourceID = wiseNetwork.getSourceId() & 0x7F;
                int receivedSourceID = data[11] & 0x7F;

                //******************Logging Starts**************************
                Logger.i(TAG, "SOURCE ID ||SOURCE ID ||SOURCE ID||sourceID>>" + sourceID + "receivedSourceID >>" + receivedSourceID);
                // ******************Logging Ends**************************

                // 1A) SOURCE ID CHECK START
                if (sourceID == (receivedSourceID)) {

                    // Data part starts from 13 to 28
                    byte[] encryptedData = new byte[16];

                    // Fill the 16 bytes of encrypted data
                    for (int i = 13; i <= 28; i++) {
                        encryptedData[i - 13] = data[i];
                    }
                    // Decrypt the data, ignore CRC with this data for now
                    byte[] decryptedData = null;
                    try {

                        decryptedData = new AesUtility(wiseNetwork.getNetworkKey()).decrypt(encryptedData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same nibble split of decrypted byte 4 into source and destination ids.
                    byte[] srcID = new byte[2];
                    srcID[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                    srcID[1] = decryptedData[5];

                    byte[] destID = new byte[2];
                    destID[0] = (byte) ((decryptedData[4] >> 4) & 0x0F);
                    destID[1] = decryptedData[3];

                    int sourceId = (int) ByteUtility.bytesToLong(srcID);
                    int destinationID = (int) ByteUtility.bytesToLong(destID);

                    //******************Logging Starts**************************
                    Logger.i(TAG, "SOURCE ID DECRYPTED ||SOURCE ID DECRYPTED||SOURCE ID DECRYPTED||sourceID>>" + wiseNetwork.getSourceId() + "receivedSourceID >>" + sourceId);
                    for (int i = 0; i < decryptedData.length; i++) {
                        Logger.v(TAG, "Decrypted dataa : " + i + ":" + decryptedData[i]);
                    }
                    // ******************Logging Ends**************************

                    int crcResult = checkCrc(decryptedData);
                    // 3) CRC CHECK Start
                    if (crcResult == OPERATION_SUCCESS) {

                        // Check for proper destination id
                        if (destinationID == wiseDevice.getDeviceId()) {
                            byte[] packetSeqNoByte = new byte[2];
                            packetSeqNoByte[0] = decryptedData[6];
                            packetSeqNoByte[1] = decryptedData[7];

                            ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

                            long fPacketSeqNo = ByteUtility.bytesToLong(packetSeqNoByte);

                            Logger.i(TAG, "RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||" + wiseDevice.getDeviceName() + ":" + fPacketSeqNo);

                            // The sequence number is not checked here; the application data part is returned
                            byte[] res = new byte[8];
                            // The application data occupies decrypted bytes 8..15, the same range
                            // isValidApplicationData compares.
                            res[0] = decryptedData[8];
                            res[1] = decryptedData[9];
                            res[2] = decryptedData[10];
                            res[3] = decryptedData[11];
                            res[4] = decryptedData[12];
                            res[5] = decryptedData[13];
                            res[6] = decryptedData[14];
                            res[7] = decryptedData[15];
                            return res;

                        } else {
                            Logger.e(TAG, "OPERATION_FAILED_DIFF_SOURCE_ID ||OPERATION_FAILED_DIFF_SOURCE_ID||OPERATION_FAILED_DIFF_SOURCE_ID||deviceiD>>" + wiseDevice.getDeviceId() + "receivedSourceID >>" + destinationID);
                            return null;
                        }
                    } else {
                        Logger.e(TAG, "CRC FAILED ||CRC FAILED ||CRC FAILED ||CRC FAILED ||");
                        return null;
                    }
                    // 3) CRC CHECK Ends
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid source id..." + receivedSourceID);

                    return null;
                }
            } else {
                Logger.e(TAG, "Ignoring packet because of invalid network id...");
                return null;
            }

        } else {
            // Invalid length
            return null;
        }
    }

    /**
     * Used to process Operation Status Packet Received for the corresponding WiSe device
     *
     * @param data     is the received BLE packet
     * @param isStatus whether a negative feedback is treated as a failure
     * @return Any operation is successful this method returns an 0 (Which is OPERATION SUCCESS) or
     * returns accordingly
     */
    private int processScannedData(byte[] data, boolean isStatus) {

        configurations = WiSeConnect.getBleConfigurations();

        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            // The accepted formats are the same as in processStatusScannedData:
            // 0x14, 0x51 and 0x53. Any other format returns 2 before decryption.
            if (data[7] != WiSePacketFormats.STATUS_PACKET && data[7] != 0x51 && data[7] != 0x53) {
                Logger.e(TAG, "processScannedData() : Packet discarded different packet format!!!");
                return OPERATION_FAILED_DIFF_PACKET_FORMAT;
            }
            if (data[7] == WiSePacketFormats.STATUS_PACKET)
                Logger.i(TAG, "processScannedData() : STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||" + data[7]);

            // Network State Information, Representing last 2 bytes Of Network ID
            byte[] networkState = new byte[2];
            // Same masked network id comparison: 5 bits of data[8] and 7 bits of data[9].
            for (int i = 8; i <= 9; i++) {
                networkState[i - 8] = data[i];
            }

            // Take Only last 5 bits, the remaining bits are zero
            networkState[0] &= 0b00011111;
            // Network byte[1], Take only last 7 bits
            networkState[1] &= 0b01111111;

            // Code to get Wise Network Id
            byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
            // Keep Last 5 bits
            wiseNetworkId[0] &= 0b00011111;
            // Keep Last Seven bits
            wiseNetworkId[1] &= 0b01111111;
            // Code to get Wise Network Id ends here

            if (Arrays.equals(networkState, wiseNetworkId)) {
                // ******************Logging Starts**************************
                WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + data[12] + ">>>>>>>>>>>>>"+System.currentTimeMillis());
                // ******************Logging Ends**************************
                Logger.d(TAG, "processScannedData() : Network id check passed...");

                byte[] encryptedData = new byte[16];

                for (int i = 13; i <= 28; i++) {
                    encryptedData[i - 13] = data[i];
                }

                byte[] decryptedData = null;

                try {

                    decryptedData = new AesUtility(wiseNetwork.getNetworkKey()).decrypt(encryptedData);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed decryption leaves decryptedData null and is reported as
                // OPERATION_FAILED.
                if (decryptedData == null) {
                    return OPERATION_FAILED;
                }

                // Decrypted byte 4 is shared between the two ids. Its low nibble becomes the high
                // nibble of srcID[0], and its high nibble becomes destID[0]. Bytes 3 and 5 supply
                // the other bytes. For example, bytes 3..5 = 0x12, 0xC5, 0x56 give destID {0x0C,
                // 0x12} and srcID {0x50, 0x56}. The masks also drop the sign bits that shifting a
                // negative byte brings in.
                byte[] srcID = new byte[2];
                srcID[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                srcID[1] = decryptedData[5];

                byte[] destID = new byte[2];
                destID[0] = (byte) ((decryptedData[4] >> 4) & 0x0F);
                destID[1] = decryptedData[3];

                ByteUtility.bytesToLong(srcID);
                int destinationID = (int) ByteUtility.bytesToLong(destID);

                int crcResult = checkCrc(decryptedData);
                // A CRC failure returns checkCrc's own code, OPERATION_FAILED_DIFF_CRC (8).
                if (crcResult == OPERATION_SUCCESS) {

                    if (wiseDevice.getParentDevice() != null) {
                        Logger.e(TAG, "Command: " + decryptedData[8] + " MapId: " + (decryptedData[10] & 0x0f));
                        // Only commands 'A' and 'B' in decrypted byte 8 update the map id, which
                        // is the low nibble of byte 10. For example, byte 10 = 0x2B stores 11.
                        if (decryptedData[8] == 'A' || decryptedData[8] == 'B') {
                            wiseDevice.setGroupSceneMapId(decryptedData[10] & 0x0f);
                        }
                        // After this line the field holds the parent, so the destination and
                        // sequence checks below use the parent's id and sequence number. Later
                        // calls on this handler also keep using the parent. The map id is stored
                        // on the child before the switch.
                        wiseDevice = wiseDevice.getParentDevice();
                    }

                    // A destination mismatch below is reported as OPERATION_FAILED_DIFF_SOURCE_ID
                    // (9), not as OPERATION_FAILED_DIFF_DEVICE_ID.
                    byte[] packetSeqNoByte = new byte[2];
                    packetSeqNoByte[0] = decryptedData[6];
                    packetSeqNoByte[1] = decryptedData[7];

                    // Check for proper destination id
                    if (destinationID == wiseDevice.getDeviceId()) {

                        byte[] deviceSequenceNumber = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

                        long fPacketSeqNo = ByteUtility.bytesToLong(packetSeqNoByte);
                        Logger.v(TAG, "processScannedData() : CRC check and destination id check passed... of device " + wiseDevice.getDeviceName() + " : Sequence number ==> " + fPacketSeqNo);
                        long fDeviceSequenceNo = wiseDevice.getSequenceNumber();

                        if (fPacketSeqNo == fDeviceSequenceNo) {

                            if (wiseDevice instanceof WiseMeshShutterLDR) {
                                // The cast matters because Java bytes are signed. (byte) 0xF1 is
                                // -15, while a bare 0xF1 would be the int 241, which no byte can
                                // equal. For shutter LDR devices, byte 15 equal to 0xF1 returns
                                // 20010 and any other value succeeds. Either way the operand and
                                // application data checks below are skipped for these devices.
                                if (decryptedData[15] != (byte) 0xF1) {
                                    Logger.i(TAG, "processScannedData() : FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||");
                                    return OPERATION_SUCCESS;
                                } else {
                                    Logger.w(TAG, "Operation Failed Invalid MIN/MAX value");
                                    // Invalid LDR min/max status code
                                    return ErrorHandler.COULD_NOT_SET_CONFIGURATION_VALUE;
                                }
                            }

                            byte operand = decryptedData[9];
                            int operandValue = operand & 0xFF;
                            // Bit 7 of the operand marks negative feedback. For example, operand
                            // 0x85 gives 0x80. This yields 20011 only when isStatus is true;
                            // otherwise the check falls through to the application data check.
                            int checkMSB = operandValue & 0b10000000;

                            // Check if a negative feedback (operand MSB set) was received
                            if (checkMSB == 128 && isStatus) {
                                Logger.e(TAG, "processScannedData() : Negative feedback received ||Negative feedback received ||Negative feedback received ||Negative feedback received ||");
                                // Negative feedback status code
                                return ErrorHandler.NEGATIVE_FEEDBACK_RECIEVED;
                            }

                            // A mismatch in application data returns OPERATION_FAILED (1), the
                            // same code as a short packet or a failed decryption.
                            if (isValidApplicationData(decryptedData))
                            {
                                Logger.i(TAG, "processScannedData() : FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||FEEDBACK PROCESSED ||");
                                return OPERATION_SUCCESS;
                            }
                            else
                            {
                                return OPERATION_FAILED;
                            }
                        } else {

                            Logger.e(TAG, "processScannedData() : Packet discarded because of invalid sequence number. Received Sequence No==>" + packetSeqNoByte[0] + "&" + packetSeqNoByte[1] + " where as sequence number of the wise device==>" + deviceSequenceNumber[0] + "&" + deviceSequenceNumber[1] + "||...." + decryptedData[6] + ":" + decryptedData[7] + ":" + fPacketSeqNo + ":" + wiseDevice.getSequenceNumber());
                            return OPERATION_FAILED_DIFF_SEQUENCE_NO;
                        }
                    } else {
                        //******************Logging Starts**************************
                        Logger.e(TAG, "processScannedData() : Packet discarded since mismatch in device destination mesh id. Received device mesh id ==> " + destinationID + " : actual device mesh id ==> " + wiseDevice.getDeviceId());
                        // ******************Logging Ends**************************
                        return OPERATION_FAILED_DIFF_SOURCE_ID;
                    }
                } else {

                    //******************Logging Starts**************************
                    Logger.e(TAG, "processScannedData() : Packet discarded since CRC check failed !!!");
                    // ******************Logging Ends**************************
                    return crcResult;
                }
            } else {
                //******************Logging Starts**************************
                Logger.e(TAG, "processScannedData() : Packet discarded since mismatch in network id !!!");
                Logger.e(TAG, "processScannedData() : Network id details.  Received NetworkId==> " + networkState[0] + " :" + networkState[1] + " Actual Network Id  ==> " + wiseNetworkId[0] + " : " + wiseNetworkId[1]);
                // ******************Logging Ends**************************
                return OPERATION_FAILED_DIFF_NETWORK_ID;
            }
        } else {
            Logger.e(TAG, "processScannedData() : Packet discarded invalid packet length!!!");
            // The length failure uses the generic code 1, not a dedicated one.
            return OPERATION_FAILED;
        }
    }

    /**
     * Method used to check received application data with proper application data
     */
    private boolean isValidApplicationData(byte[] receivedData) {
        // Passes when no app data is saved, when fewer than 16 bytes are given, or when command
        // byte 8 is not 0x3A. Only 0x3A replies must echo the saved data.
        if (WiSeVendorDevicePacketCreator.sAdvertisedAppData != null && receivedData.length >= 16) {
            if (receivedData[8] == TEST_APP_DATA) { // only 0x3A commands are compared against the advertised app data
                // Arrays.equals also compares lengths, so a saved array that is not exactly 8
                // bytes never matches bytes 8..15.
                if (Arrays.equals(Arrays.copyOfRange(receivedData, 8, 16), WiSeVendorDevicePacketCreator.sAdvertisedAppData)) {
                    Logger.i(TAG, "Vendor device application data check passed||Vendor device application data check passed||Vendor device application data check passed||");
                    return true;
                } else {
                    Logger.e(TAG, "Vendor device application data check failed ||Vendor device application data check failed ||Vendor device application data check failed ||");
                    return false;
                }
            } else {
                Logger.d(TAG, "Vendor device application data check passed since it is not 0x3A cmd||Vendor device application data check passed||Vendor device application data check passed||");
                return true;
            }
        } else {
            Logger.d(TAG, "Vendor device application data check passed since saved app data is null||Vendor device application data check passed||Vendor device application data check passed||");
            return true;
        }
    }

    /**
     * Accepts only format 0x35. Unlike the other decrypting paths, it makes no source id check
     * against data[11].
     */
    private byte[] processScannedDataForBridge(byte[] data) {
        configurations = WiSeConnect.getBleConfigurations();

        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            byte packetFormat = data[7];

            if (data[7] == 0x35) {
                //******************Logging Starts**************************
                Logger.i(TAG, "GOT STATUS ||GOT STATUS ||GOT STATUS ||");
                // ******************Logging Ends**************************


                // Network State Information, Representing last 2 bytes Of Network
                // ID
                byte[] networkState = new byte[2];
                // Same masked network id comparison: 5 bits of data[8] and 7 bits of data[9].
                for (int i = 8; i <= 9; i++) {
                    networkState[i - 8] = data[i];
                }

                // Take Only last 5 bits, the remaining bits are zero
                networkState[0] &= 0b00011111;
                // Network byte[1], Take only last 7 bits
                networkState[1] &= 0b01111111;

                // Code to get Wise Network Id
                byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
                // Keep Last 5 bits
                wiseNetworkId[0] &= 0b00011111;
                // Keep Last Seven bits
                wiseNetworkId[1] &= 0b01111111;
                // Code to get Wise Network Id ends here

                // 1) NETWORK ID CHECK Start
                if (Arrays.equals(networkState, wiseNetworkId)) {
                    // ******************Logging Starts**************************
                    WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + data[12] + ">>>>>>>>>>>>>"+System.currentTimeMillis());
                    Logger.i(TAG, "SAME NETWORK ||SAME NETWORK ||SAME NETWORK||");
                    // ******************Logging Ends**************************

                    // Data part starts from 13 to 28
                    byte[] encryptedData = new byte[16];

                    // Fill the 16 bytes of encrypted data
                    for (int i = 13; i <= 28; i++) {
                        encryptedData[i - 13] = data[i];
                    }
                    // Decrypt the data, ignore CRC with this data for now
                    byte[] decryptedData = null;
                    try {

                        decryptedData = new AesUtility(wiseNetwork.getNetworkKey()).decrypt(encryptedData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same nibble split of decrypted byte 4 into source and destination ids.
                    byte[] srcID = new byte[2];
                    srcID[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                    srcID[1] = decryptedData[5];

                    byte[] destID = new byte[2];
                    destID[0] = (byte) ((decryptedData[4] >> 4) & 0x0F);
                    destID[1] = decryptedData[3];

                    int sourceId = (int) ByteUtility.bytesToLong(srcID);
                    int destinationID = (int) ByteUtility.bytesToLong(destID);

                    //******************Logging Starts**************************
                    Logger.i(TAG, "SOURCE ID DECRYPTED ||SOURCE ID DECRYPTED||SOURCE ID DECRYPTED||sourceID>>" + wiseNetwork.getSourceId() + "receivedSourceID >>" + sourceId);
                    for (int i = 0; i < decryptedData.length; i++) {
                        Logger.v(TAG, "Decrypted dataa : " + i + ":" + decryptedData[i]);
                    }
                    // ******************Logging Ends**************************

                    int crcResult = checkCrc(decryptedData);
                    // 3) CRC CHECK Start
                    if (crcResult == OPERATION_SUCCESS) {

                        // Check for proper destination id
                        if (destinationID == wiseDevice.getDeviceId()) {
                            byte[] packetSeqNoByte = new byte[2];
                            packetSeqNoByte[0] = decryptedData[6];
                            packetSeqNoByte[1] = decryptedData[7];

                            byte[] deviceSequenceNumber = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

                            long fPacketSeqNo = ByteUtility.bytesToLong(packetSeqNoByte);
                            long fDeviceSequenceNo = wiseDevice.getSequenceNumber();

                            Logger.i(TAG, "RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||" + wiseDevice.getDeviceName() + ":" + fPacketSeqNo);

                            if (fPacketSeqNo == fDeviceSequenceNo) {
                                Logger.i(TAG, "processScannedDataForBridge() : STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||STATUS PACKET DECRYPTED ||");
                                return decryptedData;
                            } else {

                                Logger.e(TAG, "Packet discarded because of invalid sequence number. Received Sequence No==>" + packetSeqNoByte[0] + "&" + packetSeqNoByte[1] + " where as sequence number of the wise device==>" + deviceSequenceNumber[0] + "&" + deviceSequenceNumber[1] + "||...." + decryptedData[6] + ":" + decryptedData[7] + ":" + fPacketSeqNo + ":" + wiseDevice.getSequenceNumber());
                                return null;
                            }

                        } else {
                            //******************Logging Starts**************************
                            Logger.i(TAG, "DESTINATION ID DECRYPTED ||DESTINATION ID DECRYPTED||DESTINATION ID DECRYPTED||deviceiD>>" + wiseDevice.getDeviceId() + "receivedSourceID >>" + destinationID);
                            // ******************Logging Ends**************************
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid network id...");
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // Invalid length
            return null;
        }
    }

    /**
     * This method process the remote operation status packet.
     */
    public byte[] processScannedDataForRemoteOperation(byte[] data) {
        // Returns the raw scanned packet without decrypting it. Only the format, the masked
        // network id and the source byte are checked.
        configurations = WiSeConnect.getBleConfigurations();

        if (data.length >= configurations.getMinBytesRequiredToProcessStatus()) {

            byte packetFormat = data[7];

            if (packetFormat != WiSePacketFormats.STATUS_PACKET && packetFormat != 0x51 && packetFormat != 0x53) {
                Logger.e(TAG, "Invalid WiSe Status Packet, stratus packet received was==>" + packetFormat);
                return null;
            }

            // Network State Information, Representing last 2 bytes Of Network
            // ID
            byte[] networkState = new byte[2];
            // Same masked network id comparison: 5 bits of data[8] and 7 bits of data[9].
            for (int i = 8; i <= 9; i++) {
                networkState[i - 8] = data[i];
            }

            // Take Only last 5 bits, the remaining bits are zero
            networkState[0] &= 0b00011111;
            // Network byte[1], Take only last 7 bits
            networkState[1] &= 0b01111111;

            // Code to get Wise Network Id
            byte[] wiseNetworkId = ByteUtility.convertLongToByteArray(wiseDevice.getNetworkInfo().getNetworkId(), 2);
            // Keep Last 5 bits
            wiseNetworkId[0] &= 0b00011111;
            // Keep Last Seven bits
            wiseNetworkId[1] &= 0b01111111;
            // Code to get Wise Network Id ends here

            if (Arrays.equals(networkState, wiseNetworkId)) {

                int sourceID = wiseDevice.getDeviceId() & 0x7F;

                // Uses data[10] and the device's own id here, not data[11] and the network source
                // id as in the other methods. Both sides are reduced to their low 7 bits.
                int receivedSourceID = data[10] & 0x7F;

                if (sourceID == (receivedSourceID)) {
                    return data;
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid source id...");
                    return null;
                }
            } else {
                Logger.e(TAG, "Ignoring packet because of invalid network id...");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Packet, scan record length is less than 32");
            // Invalid length
            return null;
        }
    }

    /**
     * Used to check the CRC of data
     *
     * @param decryptedData is used to get the CRC
     * @return Any operation is successful this method returns an 0 (Which is OPERATION SUCCESS) or
     * returns accordingly
     */
    protected int checkCrc(byte[] decryptedData) {
        //Decrypted data
        byte[] checkData = new byte[14];
        // The CRC covers decrypted bytes 2..15 (14 bytes) and is stored in bytes 0..1, so the
        // input must hold at least 16 bytes.
        for (int i = 2; i <= 15; i++) {
            checkData[i - 2] = decryptedData[i];
        }

        //Received CRC
        byte[] receivedCRC = new byte[]{decryptedData[0], decryptedData[1]};

        byte[] calculatedCRC = CrcGenerator.calculateCrc(checkData);
        // Both arrays must match byte for byte and in length.
        if (Arrays.equals(calculatedCRC, receivedCRC)) {
            return OPERATION_SUCCESS;
        } else {
            Logger.e(TAG, "Crc check failed, Received  CRC==> " + receivedCRC[0] + "&" + receivedCRC[1] + " where as Calculated CRC==> " + calculatedCRC[0] + "&" + calculatedCRC[1]);
            return OPERATION_FAILED_DIFF_CRC;
        }
    }

    /**
     * used to check the CRC of data
     *
     * @param data    to perform CRC calculation on decrypted data
     * @param receivedCrc to compare the CRC check
     * @return Any operation is successful this method returns an 0 (Which is OPERATION SUCCESS) or
     * returns accordingly
     */
    protected int checkBeaconCrc(byte[] data, byte[] receivedCrc) {
        //Decrypted data
        byte[] checkData = new byte[16];
        // The CRC here covers the first 16 bytes of data, so data must hold at least 16 bytes.
        for (int i = 0; i <= 15; i++) {
            checkData[i] = data[i];
        }

        byte[] calculatedCRC = CrcGenerator.calculateCrc(checkData);
        // The two arrays compare equal only when receivedCrc has the same length as the calculated
        // CRC.
        if (Arrays.equals(calculatedCRC, receivedCrc)) {
            return OPERATION_SUCCESS;
        } else {
            Logger.e(TAG, "Crc check failed, Received  CRC==> " + receivedCrc[0] + "&" + receivedCrc[1] + " where as Calculated CRC==> " + calculatedCRC[0] + "&" + calculatedCRC[1]);
            return OPERATION_FAILED_DIFF_CRC;
        }
    }

}
