package com.evrabex.wiseconnect.ble.packet;

import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.devices.WiSeCCTTube;
import com.evrabex.wiseconnect.devices.WiSeCeilingFan;
import com.evrabex.wiseconnect.devices.WiSeMeshBridge;
import com.evrabex.wiseconnect.devices.WiSeMeshRGBWLed;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiSeMotor;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiSeRGBCCTLamp;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.group.WiSeGroupOperationData;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteMasking;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;

/**
 * <h1>BasePacketCreator</h1> This is BasePacketCreator class to create packet in
 * byte array format to be sent over BLE
 *
 */
class BasePacketCreator {
    final String TAG = "BasePacketCreator";
    /**
     * wiseDevice and wiseNetwork are overwritten by generateCrcHeader and by the advertise
     * builders. The encryption and scan methods then read wiseNetwork, so interleaved calls on one
     * instance see each other's device.
     */
    public WiSeMeshDevice wiseDevice;
    public WiseNetworkInfo wiseNetwork;

    /**
     * This value is written into bits 5 and 6 of the first masked byte by getPacketAfterPadding.
     * It is separate from the retryCount arguments of the advertise builders.
     */
    protected int retry = 0;
    /**
     * Defaults to 5. The getEncryptedPacketWithPadding overloads without a hope argument reset it
     * to 5.
     */
    int hope = 5;

    BasePacketCreator() {
    }

    public void setHope(int hope) {
        this.hope = hope;
    }

    /**
     * <b>Build Crc Header</b><br>
     * <br>
     * <br>
     *
     * @return byte[]
     */
    protected byte[] generateCrcHeader() {
        return generateCrcHeader(false);
    }

    /**
     * This overload never forces validation. The boolean overload passes -1, which never selects
     * the bridge layout.
     */
    protected byte[] generateCrcHeader(int deviceOperation) {
        return generateCrcHeader(false, deviceOperation);
    }

    /**
     * <b>Build Crc Header</b><br>
     * BaseFrameBuilderHeader gives the header byte array as below <br>
     * <br>
     * 1st byte -> 0x01 <br>
     * 2nd byte -> lower byte of source id<br>
     * 3rd byte -> lower nibble of source id high byte (upper half) and lower nibble of destination id high byte (lower half)<br>
     * 4th byte -> lower byte of destination id<br>
     * 5th byte -> higher byte of sequence number<br>
     * 6th byte -> lower byte of sequence number<br>
     * <br>
     *
     * @param forceForCreateNetwork - to skip the device validation for network creation
     * @return byte[]
     */
    protected byte[] generateCrcHeader(boolean forceForCreateNetwork) {
        return generateCrcHeader(forceForCreateNetwork, -1);
    }

    /**
     * <b>Build Crc Header</b><br>
     * BaseFrameBuilderHeader gives the header byte array as below <br>
     * <br>
     * 1st byte -> 0x01 <br>
     * 2nd byte -> lower byte of source id<br>
     * 3rd byte -> lower nibble of source id high byte (upper half) and lower nibble of destination id high byte (lower half)<br>
     * 4th byte -> lower byte of destination id<br>
     * 5th byte -> higher byte of sequence number<br>
     * 6th byte -> lower byte of sequence number<br>
     * <br>
     *
     * @param forceForCreateNetwork - to skip the device validation for network creation
     * @param deviceOperation - to special handling of specific subnode devices as they are connected indirectly
     * @return byte[] or null if the device or its network info is not usable
     */
    protected byte[] generateCrcHeader(boolean forceForCreateNetwork, int deviceOperation) {

        byte[] source_id = null, destination_id = null;

        byte[] crcHeader = new byte[6];
        if (wiseDevice != null) {

            // wiseNetwork is overwritten from the device before validation, so the field changes
            // even when this method returns null.
            wiseNetwork = wiseDevice.getNetworkInfo();

            // A device passes when MeshValidator reports status 0 or when network creation forces
            // it. A missing network info always gives null.
            if ((MeshValidator
                    .validateWiSeMeshDevice(wiseDevice)
                    .getStatusCode() == 0 || forceForCreateNetwork) && wiseNetwork != null) {
                crcHeader[0] = (byte) 0x01;
                byte operationNibble_1, operationNibble_2;

                // Bridges and device type 1012 take this layout only for operations 6537 and 6538,
                // which are also in isZigbeeOperation. Every other operation uses the packed
                // source/destination layout, including the -1 passed by the shorter overloads.
                if((wiseDevice instanceof WiSeMeshBridge || wiseDevice.getDeviceType() == 1012) && (deviceOperation == 6538 || deviceOperation == 6537)){
                    // for Bridge Type: the sub device id is the destination
                    destination_id = ByteUtility.convertLongToByteArray(wiseDevice.getSubDeviceId(), 2);
                    // This layout carries no source id. Byte 1 is 0, and bytes 2 and 3 hold the
                    // full sub device id, high byte first, with no nibble packing.
                    crcHeader[1] = (byte) 0x00;
                    crcHeader[2] = destination_id[0];
                    crcHeader[3] = destination_id[1];
                }else{
                    // Only 12 bits of each id reach the header: the low byte plus the low nibble
                    // of the high byte. For example, source 0x0123 and destination 0x0456 give
                    // bytes 1 to 3 as 0x23, 0x14, 0x56. A source of 0x1123 gives the same bytes.
                    source_id = ByteUtility.convertLongToByteArray(wiseNetwork.getSourceId(), 2);
                    destination_id = ByteUtility.convertLongToByteArray(wiseDevice.getDeviceId(), 2);

                    // keep lower 4 bits of the destination_id high byte
                    operationNibble_1 = (byte) (destination_id[0] & 0x0F);
                    // bring up lower 4 bits of source_id high byte
                    operationNibble_2 = (byte) (((byte) (source_id[0] << 4)) & 0xF0);

                    operationNibble_2 = (byte) (operationNibble_2 | operationNibble_1);

                    // Final Data to Send
                    crcHeader[1] = source_id[1];
                    crcHeader[2] = operationNibble_2;
                    crcHeader[3] = destination_id[1];
                }

                byte[] sequence_number = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);
                crcHeader[4] = sequence_number[0];
                crcHeader[5] = sequence_number[1];

                return crcHeader;
            }
        }

        return null;
    }

    /**
     * This builds the same packed layout as generateCrcHeader for an explicit destination and
     * sequence number, without validating any device. It reads the wiseNetwork field, which must
     * already be set, or a NullPointerException follows.
     */
    protected byte[] generateCrcHeaderForDeviceScanData(int destinationId, int seqNum) {
        byte[] source_id = null, destination_id = null;

        byte[] crcHeader = new byte[6];
        crcHeader[0] = (byte) 0x01;
        byte operationNibble_1, operationNibble_2;
        source_id = ByteUtility.convertLongToByteArray(wiseNetwork.getSourceId(), 2);
        destination_id = ByteUtility.convertLongToByteArray(destinationId, 2);

        // keep lower 4 bits of the destination_id high byte
        operationNibble_1 = (byte) (destination_id[0] & 0x0F);
        // bring up lower 4 bits of source_id high byte
        operationNibble_2 = (byte) (((byte) (source_id[0] << 4)) & 0xF0);

        operationNibble_2 = (byte) (operationNibble_2 | operationNibble_1);

        // Final Data to Send
        crcHeader[1] = source_id[1];
        crcHeader[2] = operationNibble_2;
        crcHeader[3] = destination_id[1];

        byte[] sequence_number = ByteUtility.convertLongToByteArray(seqNum, 2);
        crcHeader[4] = sequence_number[0];
        crcHeader[5] = sequence_number[1];

        return crcHeader;
    }

    /**
     * <b>Build Encrypted Packet</b><br>
     * Encrypts the 16 bytes with the network key and masks the result<br>
     * <br>
     *
     * @param packetToEncrypt - byte[]
     * @param hope            - hope value passed to ByteMasking
     * @return byte[] encrypted content with padding
     */
    protected byte[] getEncryptedPacketWithPadding(byte[] packetToEncrypt, int hope) {
        // The hope is stored on the instance, not just used for this call. Later
        // getPacketAfterPadding calls keep it until another overload resets it to 5.
        setHope(hope);
        return getEncryptedPacketWithPaddingAndHope(packetToEncrypt);
    }

    /***
     * <b>Build Encrypted Packet</b><br>
     * Encrypts the 16 bytes with the network key and masks the result<br>
     * <br>
     *
     * @param packetToEncrypt - byte[]
     * @return byte[] encrypted content with padding
     */
    protected byte[] getEncryptedPacketWithPadding(byte[] packetToEncrypt) {
        setHope(5);
        return getEncryptedPacketWithPaddingAndHope(packetToEncrypt);
    }

    protected byte[] getEncryptedPacketWithPadding(byte[] packetToEncrypt, byte[] networkKey) {
        setHope(5);
        return getEncryptedPacketWithPaddingAndHope(packetToEncrypt, networkKey);
    }

    /**
     * <b>Build Encrypted Packet</b><br>
     * Encrypts the 16 bytes with the network key and masks the result<br>
     * <br>
     *
     * @param packetToEncrypt - byte[]
     * @return byte[]
     */
    protected byte[] getEncryptedPacketWithPaddingAndHope(byte[] packetToEncrypt) {
        byte[] encryptedMsg = null;
        // The network key must be exactly 16 bytes here. A missing or wrong-length key returns
        // null before any encryption.
        if (wiseNetwork == null || wiseNetwork.getNetworkKey() == null
                || wiseNetwork.getNetworkKey().length != 16) {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }

        try {
            if (packetToEncrypt != null && packetToEncrypt.length == 16) {

                // A null from getEncryptedPacket passes into getPacketAfterPadding, which rejects
                // it and returns null. So any failure along the way ends as null.
                encryptedMsg = getEncryptedPacket(packetToEncrypt);
                // Add Count Header before sending encryptedMsg
                encryptedMsg = getPacketAfterPadding(encryptedMsg);

            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Something went wrong in AES encryption..." + e);
            encryptedMsg = null;
        }
        return encryptedMsg;
    }

    protected byte[] getEncryptedPacketWithPaddingAndHope(byte[] packetToEncrypt, byte[] networkKey) {
        byte[] encryptedMsg = null;
        // Only a null key is rejected here. The key length is left to AesUtility, and any
        // exception it throws becomes null below.
        if (networkKey == null) {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }

        try {
            if (packetToEncrypt != null && packetToEncrypt.length == 16) {

                encryptedMsg = getEncryptedPacket(packetToEncrypt, networkKey);
                encryptedMsg = getPacketAfterPadding(encryptedMsg);

            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Something went wrong in AES encryption..." + e);
            encryptedMsg = null;
        }
        return encryptedMsg;
    }

    /**
     * <b>Build Encrypted Packet</b><br>
     * Encrypts the 16 bytes with the network key using AesUtility<br>
     * <br>
     *
     * @param packetToEncrypt - byte[]
     * @return byte[]
     */
    protected byte[] getEncryptedPacket(byte[] packetToEncrypt) {
        // Encrypts exactly one 16-byte block with the network key from wiseNetwork. Returns null
        // for a key or input that is not 16 bytes, or when AesUtility throws.
        byte[] encryptedMsg = null;
        if (wiseNetwork == null || wiseNetwork.getNetworkKey() == null
                || wiseNetwork.getNetworkKey().length != 16) {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }
        // Encrypting the final data
        try {
            if (packetToEncrypt != null && packetToEncrypt.length == 16) {
                AesUtility aesUtility = new AesUtility(wiseNetwork.getNetworkKey());
                encryptedMsg = aesUtility.encrypt(packetToEncrypt);
            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Something went wrong in AES encryption..." + e);
            encryptedMsg = null;
        }
        return encryptedMsg;
    }

    /**
     * Same as above, but with a key supplied by the caller and no key check. Any exception is
     * caught and turned into null.
     */
    protected byte[] getEncryptedPacket(byte[] packetToEncrypt, byte[] networkKey) {
        byte[] encryptedMsg = null;
        // Encrypting the final data
        try {
            if (packetToEncrypt != null && packetToEncrypt.length == 16) {
                AesUtility aesUtility = new AesUtility(networkKey);
                encryptedMsg = aesUtility.encrypt(packetToEncrypt);
            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Something went wrong in AES encryption..." + e);
            encryptedMsg = null;
        }
        return encryptedMsg;
    }

    /**
     * Masks a 16-byte encrypted block with ByteMasking using the current hope, then writes the
     * retry field into the first byte. Returns null on a wrong length or any exception.
     */
    protected byte[] getPacketAfterPadding(byte[] packetToMask) {
        byte[] padedPacket = null;
        byte[] first_byte_extracted;
        byte[] first_byte_extracted_tmp;
        byte first_byte_value;
        try {
            // Only 16-byte input is masked. Anything else, including null from a failed
            // encryption, returns null.
            if (packetToMask != null && packetToMask.length == 16) {

                // ByteMasking.setHope is called on the class, not on this creator, so the hope is
                // shared state. It is pushed right before mask so the mask runs with this
                // creator's hope value.
                ByteMasking.setHope(hope);

                padedPacket = ByteMasking.mask(packetToMask);

                if (padedPacket != null) {
                    // top 3 bits carry the retry count, so
                    // AND with 0x1F, then
                    first_byte_extracted = new byte[1];
                    first_byte_extracted[0] = padedPacket[0];
                    // Bits 5 to 7 of the masked first byte are cleared so the retry value can be
                    // written there. The low five bits from ByteMasking are kept as they are.
                    first_byte_extracted[0] = (byte) (first_byte_extracted[0] & 0x1F);

                    // AND with 0x03 , than shift by 5
                    first_byte_extracted_tmp = new byte[1];
                    // The retry field is read here, not a parameter, so it must be set before this
                    // call. Only its two low bits are used and they land in bits 5 and 6, while
                    // bit 7 stays 0. For example, retry 3 gives 0x60, and retry 5 gives 0x20.
                    first_byte_extracted_tmp[0] = (byte) (retry);
                    first_byte_extracted_tmp[0] = (byte) (first_byte_extracted_tmp[0] & 0x03);
                    first_byte_extracted_tmp[0] = (byte) (first_byte_extracted_tmp[0] << 5);

                    first_byte_value = (byte) (first_byte_extracted_tmp[0] | first_byte_extracted[0]);

                    padedPacket[0] = first_byte_value;

                }
                Logger.d(TAG, "RETRY COUNT....RETRY COUNT....RETRY COUNT....RETRY COUNT.... >>>"
                                + retry);
            } else {
                Logger.e(TAG, "Invalid data @ getPacketAfterPadding() ....");
                return null;
            }

        } catch (Exception e) {
            Logger.e(TAG, "Something went wrong in bytes padding..." + e);
            padedPacket = null;
        }

        return padedPacket;
    }

    public byte[] getFinalDataToAdvertise(WiSeMeshDevice wiseDevice, byte[] encryptedPacket, int retryCount) {
        return getFinalDataToAdvertise(wiseDevice, encryptedPacket, retryCount, -1);
    }

    /**
     * <b>Create Final Array To Advertise</b><br>
     * This function create the array to send over BLE advertisement. It contains 5 byte header +
     * ecrypted data<br>
     * <br>
     *
     * @param wiseDevice      - WiSeDevice type object
     * @param encryptedPacket - encryptedPayload
     * @param retryCount      - retry count
     * @param devicePeripheralOperation - the operation type for which data is getting created
     * @return byte[]
     */
    public byte[] getFinalDataToAdvertise(WiSeMeshDevice wiseDevice, byte[] encryptedPacket, int retryCount, int devicePeripheralOperation) {
        byte[] fianlDataToAdvertise = null;

        // Any nonzero status returns null before the fields are touched.
        if (MeshValidator.validateWiSeMeshDevice(wiseDevice).getStatusCode() != 0)
            return null;

        // The frame is 5 header bytes followed by the encrypted packet. A 16-byte packet leaves
        // bytes 21 to 23 at zero. A packet longer than 19 bytes throws
        // ArrayIndexOutOfBoundsException in the copy loop, and a null packet throws
        // NullPointerException there.
        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        fianlDataToAdvertise = new byte[currentArrayLength];

        // These fields are replaced by this device and its network info, so later header and
        // encryption calls on this creator use them.
        this.wiseDevice = wiseDevice;
        this.wiseNetwork = wiseDevice.getNetworkInfo();

        // 19 is the default first byte. Switch hubs use 80 for every operation except 6, 77 and
        // 111. Other devices use 82 for the operations in isZigbeeOperation. The -1 from the
        // three-argument overload therefore gives 19 for other devices and 80 for hubs.
        int protocol_number = 19;

        if(WiSeDeviceType.isSwitchHub(wiseDevice.getDeviceType())){
            switch (devicePeripheralOperation){
                case 6:
                case 77:
                case 111:
                    break;

                default:
                    protocol_number = 80;
                    break;
            }
        }else{
            if(isZigbeeOperation(devicePeripheralOperation)){
                protocol_number = 82;
            }
        }

        fianlDataToAdvertise[startingCountFromZero++] = (byte) protocol_number;


        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // The retry count's two low bits are cleared and the rest is shifted left by 3, so only
        // its bits 2 to 4 land in bits 5 to 7 of this byte. For example, retryCount 4 or 5 gives
        // 0x20, and 0 to 3 add nothing. These shifted bits are ORed over the network id high byte,
        // so the two share bits 5 to 7.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount & 0xFC) << 3);
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        // Only the low 7 bits of the source and device ids are sent, so bit 7 is always 0. For
        // example, device id 0x0185 gives 0x05.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseDevice.getDeviceId() & 0x7F);

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;
    }

    public byte[] getFinalDataToAdvertiseForRead(WiSeMeshDevice wiseDevice, byte[] encryptedPacket, int retryCount) {
        byte[] fianlDataToAdvertise = null;

        // A nonzero result from validateWiSeDevice returns null and leaves the fields untouched.
        if (MeshValidator.validateWiSeDevice(wiseDevice) != 0)
            return null;

        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        fianlDataToAdvertise = new byte[currentArrayLength];

        this.wiseDevice = wiseDevice;
        this.wiseNetwork = wiseDevice.getNetworkInfo();

        fianlDataToAdvertise[startingCountFromZero++] = (byte) 20;

        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(),
                2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // The low three bits of retryCount fill bits 5 to 7 on top of the network id high byte;
        // higher bits fall off in the byte cast. For example, retryCount 2 gives 0x40, and 9 gives
        // the same 0x20 as 1.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount << 5));
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseDevice.getDeviceId() & 0x7F);

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;
    }


    /**
     * This builds the 24-byte frame with first byte 0x13, the same 19 used by default in
     * getFinalDataToAdvertise. The destination byte is written as given, without the 0x7F mask.
     * There is no validation, and the wiseNetwork field must already be set.
     */
    public byte[] getFinalDataToAdvertiseForDeviceStatusScan(byte dest_ID, byte[] encryptedPacket, int retryCount) {

        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        byte[] fianlDataToAdvertise = new byte[currentArrayLength];

        fianlDataToAdvertise[startingCountFromZero++] = (byte) 0x13;

        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // Same retry packing as in getFinalDataToAdvertiseForRead: the low three bits of
        // retryCount go into bits 5 to 7.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount << 5));
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = dest_ID;

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;
    }

    /**
     * This works like getFinalDataToAdvertiseForDeviceStatusScan, but the first byte is the
     * operation cast to byte. Values above 255 keep only their low 8 bits; for example, 300 gives
     * 44.
     */
    public byte[] getFinalDataToAdvertiseForDevice(byte dest_ID, byte[] encryptedPacket, int retryCount, int opearation) {

        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        byte[] fianlDataToAdvertise = new byte[currentArrayLength];


        fianlDataToAdvertise[startingCountFromZero++] = (byte) opearation;

        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // Same retry packing as in getFinalDataToAdvertiseForRead: the low three bits of
        // retryCount go into bits 5 to 7.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount << 5));
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = dest_ID;

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;
    }

    /**
     * Same frame as getFinalDataToAdvertiseForRead, with pfType cast to byte as the first byte.
     */
    public byte[] getFinalDataToAdvertiseWithPf(WiSeMeshDevice wiseDevice, byte[] encryptedPacket, int retryCount, int pfType) {
        byte[] fianlDataToAdvertise = null;

        if (MeshValidator.validateWiSeDevice(wiseDevice) != 0)
            return null;

        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        fianlDataToAdvertise = new byte[currentArrayLength];

        this.wiseDevice = wiseDevice;
        this.wiseNetwork = wiseDevice.getNetworkInfo();

        fianlDataToAdvertise[startingCountFromZero++] = (byte) pfType;


        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(),
                2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // Same retry packing as in getFinalDataToAdvertiseForRead: the low three bits of
        // retryCount go into bits 5 to 7.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount << 5));
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseDevice.getDeviceId() & 0x7F);

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;
    }

    /**
     * <b>Create Final Array To Advertise For Route</b><br>
     * This function creates the route array to send over BLE advertisement. It contains 5 byte header +
     * ecrypted data<br>
     * <br>
     *
     * @param wiseDevice           - WiSeDevice type object
     * @param encryptedPacket      - encryptedPayload
     * @param retryCount           - retry count
     * @return byte[]
     */
    public byte[] getFinalDataToAdvertiseForRoute(WiSeMeshDevice wiseDevice, byte[] encryptedPacket, int retryCount) {
        // Route frame with a fixed first byte of 8; otherwise it has the layout of
        // getFinalDataToAdvertiseForRead.
        byte[] fianlDataToAdvertise = null;


        if (MeshValidator.validateWiSeDevice(wiseDevice) != 0)
            return null;

        int currentArrayLength = 24;
        int startingCountFromZero = 0;

        fianlDataToAdvertise = new byte[currentArrayLength];

        this.wiseDevice = wiseDevice;
        this.wiseNetwork = wiseDevice.getNetworkInfo();

        fianlDataToAdvertise[startingCountFromZero++] = (byte) 8;

        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(),
                2);
        Logger.v(TAG, "Network Id :" + wiseNetwork.getNetworkId());
        Logger.v(TAG, "Network Id :" + (int) networkId[0] + ":" + (int) networkId[1] + "retry" + retryCount);

        // Same retry packing as in getFinalDataToAdvertiseForRead: the low three bits of
        // retryCount go into bits 5 to 7.
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (networkId[0] | (retryCount << 5));
        fianlDataToAdvertise[startingCountFromZero++] = networkId[1];
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseNetwork.getSourceId() & 0x7F);
        fianlDataToAdvertise[startingCountFromZero++] = (byte) (wiseDevice.getDeviceId() & 0x7F);

        for (byte encryptedData : encryptedPacket) {
            fianlDataToAdvertise[startingCountFromZero++] = encryptedData;
        }

        return fianlDataToAdvertise;

    }

    /**
     * <b>Generate operation bytes</b><br>
     * This function generate the various operation bytes such as intensity, warm/cool, fan, color<br>
     * <br>
     *
     * @param data    Relevant operation data object. Could be WiSeOperationData, WiSeGroupOperationData or WiSeScheduleOperationData
     * @param crcData crcData array which will contain crc header and crc payload and operation bytes.
     * @param <T>     Operation data type. Could be WiSeOperationData, WiSeGroupOperationData or WiSeScheduleOperationData
     * @return returns the crcPacket with operation bytes set.
     */
    public <T> byte[] getOperationBytesV2(T data, byte[] crcData) {

        // Generate scene operation bytes
        byte[] temporaryData = getSceneOperationBytes(data, crcData);
        // For WiSeOperationData with a type of 510 or more, other than 523, 524 and 554,
        // getSceneOperationBytes has already written bytes 4 to 7 and returns crcData. This
        // happens even for types its switch does not list, which leave those bytes zero. So
        // getOperationData is reached only for other data types, lower operation types or those
        // three types.
        if (temporaryData != null) {
            return temporaryData;
        }

        // Generate operation bytes
        temporaryData = getOperationData(data, crcData);
        // The four operation bytes go to crcData[4..7], so crcData needs at least 8 bytes. When
        // data is null, nothing is copied and crcData comes back unchanged.
        int duplicateIndex = 4;
        if (temporaryData != null) {
            for (int arrayIndex = 0; arrayIndex < 4; arrayIndex++, duplicateIndex++) {
                crcData[duplicateIndex] = temporaryData[arrayIndex];
            }
        }

        return crcData;
    }

    /**
     * <b>Generate operation bytes</b><br>
     * This function generate the various operation bytes such as intensity, warm/cool, fan, color<br>
     * The control bits in crcData[3] are updated as well.<br>
     * <br>
     *
     * @param data    Relevant operation data object. Could be WiSeOperationData, WiSeGroupOperationData or WiSeScheduleOperationData
     * @param crcData crcData array which will contain crc header and crc payload.
     * @param <T>     Operation data type. Could be WiSeOperationData, WiSeGroupOperationData or WiSeScheduleOperationData
     * @return returns the 4 operation bytes, or null if data is null.
     */
    public <T> byte[] getOperationData(T data, byte[] crcData) {

        // Retrieve the operation type from the data object
        WiSeMeshDevice wiSeDevice = null;
        int operation = -1;
        WiSeGroupOperationData wiSeGroupOperationData = null;

        if (data instanceof WiSeGroupOperationData) {
            WiSeGroupOperationData temp = (WiSeGroupOperationData) data;
            operation = temp.getOperationType();
            wiSeGroupOperationData = temp;
        } else if (data instanceof WiSeOperationData) {
            WiSeOperationData temp = (WiSeOperationData) data;
            operation = temp.getOperationType();
            // Type 554 is replaced by the device's last operation, so the bytes are built as for
            // that operation.
            if (operation == 554) {
                operation = temp.getLastDeviceOperation();
            }
            wiSeDevice = temp.getDevice();
        } else if (data instanceof WiSeScheduleOperationData) {
            WiSeScheduleOperationData temp = (WiSeScheduleOperationData) data;
            operation = temp.getDeviceOperation();
            wiSeDevice = temp.getWiSeMeshDevice();
        }

        // A null data fails every instanceof check and is caught here. Any other unknown type
        // keeps operation -1 and yields four zero bytes.
        if (data == null)
            return null;

        // Set source type
        if (operation != 500
                && operation != 523
                && operation != 511
                && operation != 517
                && operation != 526
                && operation != 515) {
            // Bit 4 is set for every operation not in the list, including the -1 from an unknown
            // data type. It is never cleared, so a bit the caller already set stays set.
            crcData[3] = (byte) (crcData[3] | (1 << 4));
        }

        byte[] hexData = new byte[4];
        int commandFirstByte = 0;
        int commandSecondByte = 0;
        int commandThirdByte = 0;
        int commandFourthByte = 0;

        // Every value byte written below has bit 7 set, and the 7-bit values wrap. For example,
        // intensity 50 gives 0xB2 and 200 gives 0xC8. Fallback branches leave 0x80 in the third
        // byte.
        switch (operation) {
            case 503:
                // Intensity
                commandThirdByte = 128;
                if (wiSeGroupOperationData != null
                        && wiSeGroupOperationData.getWiSeGroup() != null) {
                    // For groups, no warm/cool step or value is sent, so bytes 0 and 3 stay 0.
                    int intensity = wiSeGroupOperationData.getWiSeGroup().getIntensity() & 0x7F;
                    commandSecondByte = wiSeGroupOperationData.getWiSeGroup().getIntensityStepSize() & 0xFF;
                    commandThirdByte = 0x80 | intensity;
                } else if (wiSeDevice != null && ((wiSeDevice instanceof WiSeRGBCCTLamp)
                        || (wiSeDevice instanceof WiSeCeilingFan)
                        || (wiSeDevice instanceof WiseMeshTwoToneBulb)
                        || (wiSeDevice instanceof WiSeCCTTube)
                        || (wiSeDevice instanceof WiSeMeshT5Tube)
                        || (wiSeDevice instanceof WiSeMotor))) {

                    commandSecondByte = wiSeDevice.getIntensityStepSize() & 0xFF;

                    int intensity;
                    int warmCool;

                    if (wiSeDevice instanceof WiSeCeilingFan) {
                        WiSeCeilingFan fanDevice = (WiSeCeilingFan) wiSeDevice;
                        intensity = fanDevice.getLightIntensity();
                        warmCool = fanDevice.getWarmCool();
                    } else if (wiSeDevice instanceof WiSeRGBCCTLamp) {
                        WiSeRGBCCTLamp lampDevice = (WiSeRGBCCTLamp) wiSeDevice;
                        intensity = lampDevice.getIntensity();
                        warmCool = lampDevice.getWarmCool();
                    } else if (wiSeDevice instanceof WiSeCCTTube) {
                        WiSeCCTTube tube = (WiSeCCTTube) wiSeDevice;
                        intensity = tube.getIntensity();
                        warmCool = tube.getWarm();
                    } else if (wiSeDevice instanceof WiseMeshTwoToneBulb) {
                        WiseMeshTwoToneBulb twoToneBulb = (WiseMeshTwoToneBulb) wiSeDevice;
                        intensity = twoToneBulb.getIntensity();
                        warmCool = twoToneBulb.getWarmCoolIntensity();
                    } else if (wiSeDevice instanceof WiSeMeshT5Tube) {
                        intensity = ((WiSeMeshT5Tube) wiSeDevice).getIntensity();
                        warmCool = 0;
                    } else if (wiSeDevice instanceof WiSeMotor) {
                        WiSeMotor motor = (WiSeMotor) wiSeDevice;
                        intensity = motor.getIntensity();
                        warmCool = motor.getWarmCool();
                    } else {
                        intensity = 0;
                        warmCool = 0;
                    }

                    // The warm/cool step size goes in byte 0 for every listed device, even though
                    // the warm/cool value itself is sent only for schedules.
                    commandFirstByte = wiSeDevice.getWarmCoolStepSize() & 0xFF;
                    commandThirdByte = 0x80 | (intensity & 0x7F);
                    // Warm/cool is only sent for schedules
                    if (data instanceof WiSeScheduleOperationData) {
                        commandFourthByte = (warmCool & 0x7F) | 0x80;
                    }
                }
                break;

            case 16:
            case 504:
                // Intensity and warm/cool
                commandThirdByte = 128;
                if (wiSeGroupOperationData != null
                        && wiSeGroupOperationData.getWiSeGroup() != null) {
                    int intensity = wiSeGroupOperationData.getWiSeGroup().getIntensity();
                    int warmCool = wiSeGroupOperationData.getWiSeGroup().getWarmCool();
                    commandFirstByte = wiSeGroupOperationData.getWiSeGroup().getWarmCoolStepSize() & 0xFF;
                    commandSecondByte = wiSeGroupOperationData.getWiSeGroup().getIntensityStepSize() & 0xFF;
                    commandThirdByte = (intensity & 0x7F) | 0x80;
                    commandFourthByte = (warmCool & 0x7F) | 0x80;
                } else if (wiSeDevice != null && ((wiSeDevice instanceof WiSeRGBCCTLamp)
                        || (wiSeDevice instanceof WiSeMeshRGBWLed)
                        || (wiSeDevice instanceof WiseMeshTwoToneBulb))
                        || (wiSeDevice instanceof WiSeCeilingFan)
                        || (wiSeDevice instanceof WiSeMotor)) {
                    commandFirstByte = wiSeDevice.getWarmCoolStepSize() & 0xFF;
                    commandSecondByte = wiSeDevice.getIntensityStepSize() & 0xFF;

                    int whiteIntensity;
                    int warmColorIntensity;
                    if (wiSeDevice instanceof WiSeRGBCCTLamp) {
                        WiSeRGBCCTLamp wiSeRGBCCTLamp = (WiSeRGBCCTLamp) wiSeDevice;
                        whiteIntensity = wiSeRGBCCTLamp.getIntensity();
                        warmColorIntensity = wiSeRGBCCTLamp.getWarmCool();
                    } else if (wiSeDevice instanceof WiSeMeshRGBWLed) {
                        WiSeMeshRGBWLed wiSeRGBWLed = (WiSeMeshRGBWLed) wiSeDevice;
                        whiteIntensity = wiSeRGBWLed.getIntensity();
                        warmColorIntensity = wiSeRGBWLed.getWarmCool();
                    } else if (wiSeDevice instanceof WiSeCCTTube) {
                        WiSeCCTTube wiSeCCTTube = (WiSeCCTTube) wiSeDevice;
                        whiteIntensity = wiSeCCTTube.getIntensity();
                        warmColorIntensity = wiSeCCTTube.getWarm();
                    } else if (wiSeDevice instanceof WiseMeshTwoToneBulb) {
                        WiseMeshTwoToneBulb wiSeTwoToneBulb = (WiseMeshTwoToneBulb) wiSeDevice;
                        whiteIntensity = wiSeTwoToneBulb.getIntensity();
                        warmColorIntensity = wiSeTwoToneBulb.getWarmCoolIntensity();
                    } else if (wiSeDevice instanceof WiSeCeilingFan) {
                        WiSeCeilingFan wiseCeilingFan = (WiSeCeilingFan) wiSeDevice;
                        whiteIntensity = wiseCeilingFan.getLightIntensity();
                        warmColorIntensity = wiseCeilingFan.getWarmCool();
                    } else if (wiSeDevice instanceof WiSeMotor) {
                        WiSeMotor motor = (WiSeMotor) wiSeDevice;
                        whiteIntensity = motor.getIntensity();
                        warmColorIntensity = motor.getWarmCool();
                    } else {
                        whiteIntensity = 0;
                        warmColorIntensity = 0;
                    }
                    commandThirdByte = (whiteIntensity & 0x7F) | 0x80; // Light Intesity
                    commandFourthByte = (warmColorIntensity & 0x7F) | 0x80; // Warm
                }
                break;

            case 505:
            case 506:
                // Fan speed / direction
                crcData[3] |= (1 << 1); // Queue control Bit Set
                if (wiSeGroupOperationData != null) {

                    int fanDirection = wiSeGroupOperationData.getWiSeGroup().getFanDirection();
                    commandThirdByte = 0x80 | fanDirection;
                    int fanSpeed = wiSeGroupOperationData.getWiSeGroup().getFanSpeed();
                    Logger.d(TAG,
                            "Fan operation values: " + fanSpeed + ":" + fanDirection);
                    commandFourthByte = (fanSpeed & 0x7F) | 0x80;
                    Logger.v(TAG, "Fan operation values: " + commandThirdByte + ":" + commandFourthByte);

                } else if (wiSeDevice instanceof WiSeCeilingFan) {

                    crcData[3] |= (1 << 1); // Queue control Bit Set

                    WiSeCeilingFan ceilFanDevice = (WiSeCeilingFan) wiSeDevice;
                    commandThirdByte = ceilFanDevice.getFanDirection() | 0x80;
                    commandFourthByte = (ceilFanDevice.getFanSpeed() & 0x7F) | 0x80;

                } else {
                    // With neither a group nor a ceiling fan, only the queue bit and 0x80 in byte
                    // 2 are sent.
                    commandThirdByte = 128;
                }
                break;

            case 19:
            case 507:
                // Hue / saturation
                if (wiSeGroupOperationData != null
                        && wiSeGroupOperationData.getWiSeGroup() != null) {

                    // Group hue/saturation also carries the group intensity in byte 2; byte 3
                    // stays 0.
                    commandThirdByte = 0x80 | (wiSeGroupOperationData.getWiSeGroup().getIntensity() & 0x7f);

                    crcData[3] |= (1); // Queue control Bit Set

                    int hueValue = (int) wiSeGroupOperationData.getWiSeGroup().getHue();

                    // Hue is packed as 9 bits. Its low byte goes to byte 0, and bit 0 of its high
                    // byte becomes bit 7 of byte 1, above the 7-bit saturation. For example, hue
                    // 300 (0x012C) with saturation 50 gives bytes 0x2C and 0xB2. Hue bits above
                    // bit 8 are dropped by the byte cast.
                    byte[] hue = ByteUtility.convertLongToByteArray(hueValue, 2);

                    byte temp = hue[1];

                    // Move the hue MSB into the top bit of the saturation byte
                    hue[0] = (byte) (hue[0] << 7);

                    int saturation = (int) wiSeGroupOperationData.getWiSeGroup().getSaturation() & 0x7f;
                    commandSecondByte = (hue[0] & 0xFF) | saturation;

                    Logger.d(TAG, "RGB operation values: " + hueValue + ":" + saturation);
                    Logger.v(TAG, "RGB operation values: " + (int) temp + ":" + commandSecondByte);
                    // temp may be negative as a byte, which sign-extends it in the int. It is cast
                    // back to a byte when written to hexData, so the sign extension does not
                    // change the packet.
                    commandFirstByte = temp;

                } else if (wiSeDevice instanceof WiSeMeshRGBWLed) {

                    crcData[3] = (byte) (crcData[3] | 1); // Queue Bit Status Set
                    WiSeMeshRGBWLed color_rgb_device = (WiSeMeshRGBWLed) wiSeDevice;

                    int hueDevice = (int) color_rgb_device.getHue();
                    byte[] hue = ByteUtility.convertLongToByteArray(hueDevice, 2);

                    byte temp = hue[1];

                    // Move the hue MSB into the top bit of the saturation byte
                    hue[0] = (byte) (hue[0] << 7);

                    int saturation = (int) color_rgb_device.getSaturation() & 0x7f;
                    commandSecondByte = (hue[0] & 0xFF) | saturation;

                    Logger.d(TAG, "RGB operation values: " + hueDevice + ":" + saturation);
                    Logger.v(TAG, "RGB operation values: " + (int) temp + ":" + commandSecondByte);

                    // Add Brightness
                    int iBrightness = (int) color_rgb_device.getBrigtness();

                    // A negative brightness falls back to 100
                    if (iBrightness < 0)
                        iBrightness = 100;

                    // Brightness is kept to 7 bits. For example, the fallback 100 gives 0xE4 in
                    // byte 2.
                    iBrightness = (iBrightness & 0x7f);
                    commandThirdByte = (0x80 | iBrightness);

                    Log.e("HSV",
                            " H " + hueDevice + " S " + saturation
                                    + " B " + iBrightness);

                    commandFirstByte = temp;
                }
                break;

            case 523:
            case 524:
                // Only the queue bit is set, and all four value bytes stay 0. Type 523 also skips
                // the source-type bit above; 524 does not.
                crcData[3] |= (1 << 1); // Queue control Bit Set
                break;

            default:
                break;
        }

        hexData[0] = (byte) commandFirstByte;
        hexData[1] = (byte) commandSecondByte;
        hexData[2] = (byte) commandThirdByte;
        hexData[3] = (byte) commandFourthByte;

        return hexData;
    }

    /**
     * <b>Scene packet creation</b><br>
     * <br>
     *
     * @param data    Relevant operation data object. Would be WiSeOperationData
     * @param crcData crcData array which will contain crc header and crc payload and operation bytes.
     * @param <T>     Operation data type. Would be WiSeOperationData
     * @return returns the crcPacket with operation bytes set, or null if it is no scene operation.
     */
    protected <T> byte[] getSceneOperationBytes(T data, byte[] crcData) {

        WiSeOperationData wiSeOperationData = null;
        int operation = -1;

        if (data instanceof WiSeOperationData) {
            wiSeOperationData = (WiSeOperationData) data;
            if (wiSeOperationData != null) {
                operation = wiSeOperationData.getOperationType();
            }
        }

        // Only WiSeOperationData with a type of 510 or more, other than 523, 524 and 554, is
        // handled here; otherwise null tells the caller to fall back to getOperationData. Past
        // this check, crcData[4..7] is always overwritten, with zeros for unlisted types or a
        // missing scene.
        if (data == null || wiSeOperationData == null || operation < 510
                || operation == 523 || operation == 524 || operation == 554)
            return null;

        // Set source type
        if (operation != 500
                && operation != 523
                && operation != 511
                && operation != 517
                && operation != 526
                && operation != 515) {
            crcData[3] = (byte) (crcData[3] | 1 << 4);
        }

        // Fill hex data related to various operations
        byte[] hexData = new byte[4];
        int commandFirstByte = 0;
        int commandSecondByte = 0;
        int commandThirdByte = 0;
        int commandFourthByte = 0;

        // Fill the hex data with values according to the operation type
        switch (operation) {
            case 510:

                if (wiSeOperationData.getScene() != null) {

                    int lightness = wiSeOperationData.getScene().getIntensity();
                    int warm = wiSeOperationData.getScene().getWarmCool();

                    // A negative scene warm/cool switches to colour mode. Byte 3 stays 0, hue and
                    // saturation fill bytes 0 and 1, and bit 0 of crcData[3] is set. The intensity
                    // in byte 2 is sent in both modes.
                    if (warm >= 0) {
                        // Warm color intensity is available in scene
                        commandFourthByte = (warm & 0x7F) | 0x80;
                    } else {
                        // Hue and saturation are used instead
                        crcData[3] = (byte) (crcData[3] | (1));

                        // Same 9-bit hue packing as in getOperationData: the low byte goes to byte
                        // 0, and bit 0 of the high byte goes to bit 7 of byte 1.
                        byte[] hueArray = ByteUtility.convertLongToByteArray((long) wiSeOperationData.getScene().getHue(), 2);
                        commandFirstByte = hueArray[1];

                        // Move the hue MSB into the top bit of the saturation byte
                        hueArray[0] = (byte) (hueArray[0] << 7);

                        commandSecondByte = ((int) wiSeOperationData.getScene().getSaturation() & 0x7F)
                                | (hueArray[0] & 0xFF);
                    }
                    commandThirdByte = (lightness & 0x7F) | 0x80;
                }
                break;

            case 525:
            case 526:
                // Only the queue bit is set, and only when a scene exists. All four value bytes
                // stay 0.
                if (wiSeOperationData.getScene() != null) {
                    // Queue Control Type
                    crcData[3] = (byte) (crcData[3] | 1 << 1);
                }
                break;

            case 512:
                if (wiSeOperationData.getScene() != null) {
                    // The queue bit depends on the scene's control type being 1. The intensity is
                    // sent either way.
                    if (wiSeOperationData.getScene().getControlType() == 1) {
                        // Queue Control Type
                        crcData[3] = (byte) (crcData[3] | 1 << 1);
                    }
                    commandThirdByte = (wiSeOperationData.getScene().getIntensity() & 0x7F) | 0x80;
                }
                break;

            case 513:
                if (wiSeOperationData.getScene() != null) {
                    int lightness = wiSeOperationData.getScene().getIntensity();
                    int warm = wiSeOperationData.getScene().getWarmCool();
                    commandThirdByte = (lightness & 0x7F) | 0x80;
                    commandFourthByte = (warm & 0x7F) | 0x80;
                }
                break;

            case 514:
                if (wiSeOperationData.getScene() != null) {
                    // Queue Control Type
                    crcData[3] = (byte) (crcData[3] | 1 << 1);
                    commandThirdByte = wiSeOperationData.getScene().getFanDirection() | 0x80;
                    int fanSpeed = wiSeOperationData.getScene().getFanSpeed();
                    commandFourthByte = (fanSpeed & 0x7F) | 0x80;
                }
                break;

            case 515:
                if (wiSeOperationData.getScene() != null) {
                    // Queue Control Type
                    crcData[3] = (byte) (crcData[3] | 1 << 1);
                    // Only the fan direction is sent, so the speed byte stays 0. Type 515 also
                    // skips the source-type bit above.
                    commandThirdByte = wiSeOperationData.getScene().getFanDirection() | 0x80;
                }
                break;

            case 516:
            case 517:
                if (wiSeOperationData.getScene() != null) {
                    // Change connection type to signify HueSat source
                    crcData[3] = (byte) (crcData[3] | (1));

                    byte[] hueArray = ByteUtility.convertLongToByteArray((long) wiSeOperationData.getScene().getHue(), 2);
                    commandFirstByte = hueArray[1];

                    // Move the hue MSB into the top bit of the saturation byte
                    hueArray[0] = (byte) (hueArray[0] << 7);

                    commandSecondByte = (hueArray[0] & 0xFF)
                            | ((int) wiSeOperationData.getScene().getSaturation() & 0x7F);
                    commandThirdByte = (wiSeOperationData.getScene().getIntensity() & 0x7F) | 0x80;
                }
                break;

            default:
                break;
        }

        hexData[0] = (byte) commandFirstByte;
        hexData[1] = (byte) commandSecondByte;
        hexData[2] = (byte) commandThirdByte;
        hexData[3] = (byte) commandFourthByte;

        int duplicateIndex = 4;
        for (int arrayIndex = 0; arrayIndex < 4; arrayIndex++, duplicateIndex++) {
            crcData[duplicateIndex] = hexData[arrayIndex];
        }
        return crcData;
    }


    /**
     * <b>Get device ID</b><br>
     * <br>
     *
     * @param wiseDevice - WiSeDevice object
     * @return byte - device id shifted left by one, or 0 if the device has no parent
     */
    public byte getDaliIdInByte(WiSeMeshDevice wiseDevice) {
        byte daliId = 0;

        if (wiseDevice != null) {
            if (wiseDevice.getParentDevice() != null) {
                // Only bits 0 to 5 of the device id survive. Shifting left by one and masking with
                // 126 (0x7E) keeps bits 1 to 6, so bits 0 and 7 of the result are always 0. For
                // example, id 5 gives 10 and id 70 (0x46) gives 12. Ids 0 and 64 also give 0, the
                // same value returned for a device without a parent.
                int address = (int) (wiseDevice.getDeviceId());
                int shiftAddress = (byte) ((address << 1) & 126);
                daliId = (byte) shiftAddress;
            }
        }
        return daliId;
    }

    /**
     * Returns true for operations 6535 to 6538. getFinalDataToAdvertise then uses first byte 82
     * for devices that are not switch hubs. Operations 6537 and 6538 also select the sub device
     * header for bridges in generateCrcHeader.
     */
    protected boolean isZigbeeOperation(int operation) {
        switch (operation) {
            case 6535:
            case 6536:
            case 6537:
            case 6538:
                return true;
        }

        return false;
    }

}
