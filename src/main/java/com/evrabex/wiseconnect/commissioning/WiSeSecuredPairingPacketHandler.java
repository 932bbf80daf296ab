/*
 * Builds the fixed 16-byte frames used to pair a device into the mesh and to send it later
 * settings: each frame is two CRC bytes from CrcGenerator followed by a 14-byte body. The public
 * create* methods check the node id with MeshBaseValidator and require a non-empty device UUID,
 * then hand off to a private generate* method. That method picks a body builder (the
 * generateCrcData* methods), prefixes the CRC, and either returns the plain frame or encrypts it
 * through getEncryptedPacketWithoutPadding and getEncryptedPacket with AesUtility. Bodies take
 * their values from the scan result's network info, the decoded UUID and tag settings. Problems
 * are logged and reported as a null return, except that generateCrcDataForFirstPacket throws
 * WiSeIllegalArgumentException when neither the scan result nor WiSeConnect supplies network info.
 */
package com.evrabex.wiseconnect.commissioning;

import android.text.TextUtils;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeMeshMotherTag;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteMasking;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.WiSeAuxCommandData;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;

/**
 * <h1>
 * WiSeSecuredPairingPacketHandler Class which handles the WiSe provisioning packet creation.
 * </h1>
 */
public class WiSeSecuredPairingPacketHandler {
    final byte BROADCAST_ADDRESS = (byte) 0x7F;
    /**
     * Network info stored at construction; of the body builders here only
     * generateCrcDataForTagFirstPacket reads it, taking its network key, while every other builder
     * reads the network info attached to the scan result.
     */
    WiseNetworkInfo mWiseNetworkInfo;
    /**
     * Tag prefixed to every Logger call in this class.
     */
    String TAG = "WiSe SDK : WiSeSecuredPairingPacketHandler";

    /**
     * The reference is stored as given with no check; the first tag packet paths later read a
     * network key of at least 14 bytes from it.
     */
    public WiSeSecuredPairingPacketHandler(WiseNetworkInfo mWiseNetworkInfo) {
        this.mWiseNetworkInfo = mWiseNetworkInfo;
    }

    /**
     * Gate for the plain first pairing frame: the node id must pass isValidDeviceId and the scan
     * result's UUID must be non-empty (TextUtils.isEmpty treats null and "" alike); otherwise an
     * error is logged and null returned. The scan result itself must be non-null because
     * getDeviceUUID is called on it directly.
     */
    public byte[] createFirstPacket(WiSeScanResult wiSeScanResult, int nodeId) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateFirstPacket(wiSeScanResult, nodeId);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * API to return the security code packet, encrypted.
     *
     * @param wiSeScanResult WiSeScanResult object
     * @param aesKey         AES key to encrypt the data
     * @return Encrypted packet with CRC as byte []
     */
    public byte[] generateSecurityCodePacket(WiSeScanResult wiSeScanResult, byte[] aesKey) {
        // Builds the plain frame with the one-argument overload and encrypts it. That overload
        // always returns 16 bytes, so the length check passes even for a null scan result, in
        // which case sixteen zero bytes are encrypted. A bad key makes getEncryptedPacket return
        // null, which is passed straight back; any exception is logged and also gives null.
        byte[] plainData = generateSecurityCodePacket(wiSeScanResult);
        byte[] encryptedPacket = null;
        try {
            if ((plainData != null) && (plainData.length == 16))
                encryptedPacket = getEncryptedPacket(plainData, aesKey);
            else
                Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
        } catch (Exception e) {
            Logger.e(TAG,
                    "Something went wrong in AES encryption..." + e);
            return null;
        }
        return encryptedPacket;
    }

    /**
     * API to return the security code packet un-encrypted.
     *
     * @param wiSeScanResult WiSeScanResult object
     * @return un-Encrypted packet with CRC as byte []
     */
    public byte[] generateSecurityCodePacket(WiSeScanResult wiSeScanResult) {
        // Plain security code frame. For a null scan result the 16 zero bytes are returned as they
        // are, with no CRC filled in.
        byte[] assembledData = new byte[16];
        if (wiSeScanResult == null)
            return assembledData;

        // Body layout: six zero bytes, then the bytes from getSecurityCodePacket starting at body
        // index 6 (frame index 8).
        byte[] tempBuffer = new byte[14];
        int i, j;
        // Java zero-fills new arrays, so the real effect of this loop is to leave j at 6, the
        // offset where the security code bytes begin.
        for (i = 0, j = 0; i < 6; i++, j++)
            tempBuffer[j] = 0x00;

        byte[] securityCodePacket = WiSeDeviceOperationPacketCreator
                .getSecurityCodePacket(wiSeScanResult.getCurrentSecurityCode(),
                        wiSeScanResult.getNewSecurityCode());
        // Only 8 body bytes remain after the offset, so getSecurityCodePacket must return at most
        // 8 bytes; a longer array would run past tempBuffer and throw.
        for (i = 0; i < securityCodePacket.length; i++, j++)
            tempBuffer[j] = securityCodePacket[i];

        // The CRC covers the 14 body bytes only, never itself; only its first two bytes are used.
        byte[] crc = CrcGenerator.calculateCrc(tempBuffer);

        // Frame layout shared by every builder here: bytes 0 and 1 are the CRC, bytes 2 to 15 the
        // body.
        assembledData[0] = crc[0];
        assembledData[1] = crc[1];

        for (i = 0; i < tempBuffer.length; i++)
            assembledData[i + 2] = tempBuffer[i];

        // Hex dump for the log; masking with 0xFF keeps negative bytes as two digits, so (byte) -1
        // prints as "FF" rather than a sign-extended value.
        String crcDatareceived = "Bridge data security code:";
        for (i = 0; i < assembledData.length; i++)
            crcDatareceived += " | " + String.format("%02X",
                    (assembledData[i]) & 0xFF);

        Logger.w(TAG, crcDatareceived);
        return assembledData;
    }

    /**
     * This API returns the encrypted aux data
     *
     * @param wiSeScanResult WiSeScanResult for packet creation
     * @param aesKey         AES key to encrypt
     * @param commandData    WiSeAuxCommandData
     * @return the encrypted packet as byte []
     */
    public byte[] generateAuxPacket(WiSeScanResult wiSeScanResult, byte[] aesKey, WiSeAuxCommandData commandData) {
        // Same wrap as the encrypted security code method: build the plain 16-byte frame, encrypt
        // only if it is exactly 16 bytes, and return null on any exception or rejected key.
        byte[] plainData = generateAuxPacket(wiSeScanResult, commandData);
        byte[] encryptedPacket = null;
        try {
            if ((plainData != null) && (plainData.length == 16))
                encryptedPacket = getEncryptedPacket(plainData, aesKey);
            else
                Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
        } catch (Exception e) {
            Logger.e(TAG,
                    "Something went wrong in AES encryption..." + e);
            return null;
        }
        return encryptedPacket;
    }

    /**
     * This API returns the un-encrypted aux data
     *
     * @param wiSeScanResult WiSeScanResult for packet creation
     * @param commandData    WiSeAuxCommandData
     * @return the un-encrypted packet as byte []
     */
    public byte[] generateAuxPacket(WiSeScanResult wiSeScanResult, WiSeAuxCommandData commandData) {

        // The packet creator is built from the scan result's network info, and getAuxCommand turns
        // the command into bytes; the array must hold at least 8 bytes because getPacketToEncrypt
        // copies exactly 8.
        WiSeDeviceOperationPacketCreator wiSeDeviceOperationPacketCreator = new WiSeDeviceOperationPacketCreator(wiSeScanResult.getNetworkInfo());
        byte[] eightByteCommandData = wiSeDeviceOperationPacketCreator.getAuxCommand(commandData);
        // Element 2 of the command bytes is overwritten with the DALI device index, keeping only
        // its low 8 bits (300 becomes 44).
        eightByteCommandData[2] = (byte) commandData.getDaliDeviceIndex();
        // The one-argument getPacketToEncrypt writes 0 at body index 5, so on this path the DALI
        // index travels only inside the command bytes.
        byte[] packetToEncrypt = getPacketToEncrypt(eightByteCommandData);

        String data = "generateAuxPacket() for the command == > " + commandData.getAuxCommand() + ":";
        for (int i = 0; i < packetToEncrypt.length; i++)
            data += " | " + String.format("%02X", (packetToEncrypt[i]) & 0xFF);
        Logger.w(TAG, data);

        return packetToEncrypt;
    }

    /**
     * This API used for composing the un-encrypted data packet for aux
     *
     * @param auxData 8 byte data
     * @return the composed packet as byte []
     */
    public byte[] getPacketToEncrypt(byte[] auxData) {
        // Body layout: five zero bytes, a zero at index 5, then auxData[0..7] at indexes 6 to 13
        // (frame indexes 8 to 15). auxData needs at least 8 bytes; anything beyond the eighth is
        // ignored.
        byte[] assembledData = new byte[16];

        byte[] tempBuffer = new byte[14];
        int i, j;
        for (i = 0, j = 0; i < 5; i++, j++)
            tempBuffer[j] = 0x00;

        // Body index 5 (frame index 7) is the byte that getPacket fills with a DALI index; this
        // overload always leaves it 0.
        tempBuffer[j++] = 0x00;
        for (i = 0; i < 8; i++, j++)
            tempBuffer[j] = auxData[i];

        // CRC over the finished 14-byte body, placed in front of it as in every other frame.
        byte[] crc = CrcGenerator.calculateCrc(tempBuffer);

        assembledData[0] = crc[0];
        assembledData[1] = crc[1];
        for (i = 0; i < tempBuffer.length; i++)
            assembledData[i + 2] = tempBuffer[i];
        String crcDatareceived = "getPacketToEncrypt():";
        for (i = 0; i < assembledData.length; i++)
            crcDatareceived += " | " + String.format("%02X",
                    (assembledData[i]) & 0xFF);

        Logger.w(TAG, crcDatareceived);
        return assembledData;
    }

    /**
     * This API used for composing the un-encrypted data packet for aux
     *
     * @param auxData          8 byte data
     * @param daliDeviceIndex: Index on which the DALI command is required
     * @return the composed packet as byte []
     */
    public byte[] getPacketToEncrypt(byte[] auxData,
                                     int daliDeviceIndex) {
        // Delegates to getPacket, which places the index at body index 5.
        return getPacket(auxData, daliDeviceIndex);
    }

    /**
     * This API used for composing the un-encrypted data packet for aux
     *
     * @param auxData          8 byte data
     * @param daliDeviceIndex: Index on which the DALI command is required
     * @return the composed packet as byte []
     */
    private byte[] getPacket(byte[] auxData, int daliDeviceIndex) {
        // Same layout as the one-argument getPacketToEncrypt except body index 5 holds the low 8
        // bits of daliDeviceIndex. For example, index 3 gives frame[7] = 0x03 with auxData in
        // frame[8..15], and the CRC is computed after the index is written, so it covers the index
        // too.
        byte[] assembledData = new byte[16];

        byte[] tempBuffer = new byte[14];
        int i, j;
        for (i = 0, j = 0; i < 5; i++, j++)
            tempBuffer[j] = 0x00;

        tempBuffer[j++] = (byte) daliDeviceIndex;
        for (i = 0; i < 8; i++, j++)
            tempBuffer[j] = auxData[i];

        byte[] crc = CrcGenerator.calculateCrc(tempBuffer);

        assembledData[0] = crc[0];
        assembledData[1] = crc[1];
        for (i = 0; i < tempBuffer.length; i++)
            assembledData[i + 2] = tempBuffer[i];
        String crcDatareceived = "getPacketToEncrypt():";
        for (i = 0; i < assembledData.length; i++)
            crcDatareceived += " | " + String.format("%02X",
                    (assembledData[i]) & 0xFF);

        Logger.w(TAG, crcDatareceived);
        return assembledData;
    }

    /**
     * This API used for composing the un-encrypted data packet for aux
     *
     * @param auxData  8 byte data
     * @param daliData: Index on which the DALI command is required
     * @return the composed packet as byte []
     */
    public byte[] getPacketToEncryptWithPacketFormat(byte[] auxData, int daliData) {
        // Produces exactly the same frame as the two-argument getPacketToEncrypt; daliData lands
        // in body index 5.
        return getPacket(auxData, daliData);
    }

    /**
     * This API to return UWB configurations encrypted.
     *
     * @param wiSeScanResult WiSeScanResult object
     * @param aesKey         AES key to encrypt the data
     * @return Encrypted packet with CRC as byte []
     */
    public byte[] generateUWBConfigurationPacket(WiSeScanResult wiSeScanResult, byte[] aesKey) {
        // Encrypts the plain UWB frame, with the same length check and null-on-failure rules as
        // the other encrypting wrappers.
        byte[] plainData = generateUWBConfigurationPacket(wiSeScanResult);
        byte[] encryptedPacket = null;
        try {
            if ((plainData != null) && (plainData.length == 16))
                encryptedPacket = getEncryptedPacket(plainData, aesKey);
            else
                Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
        } catch (Exception e) {
            Logger.e(TAG,
                    "Something went wrong in AES encryption..." + e);
            return null;
        }
        return encryptedPacket;
    }

    /**
     * API to return UWB configurations un-encrypted.
     *
     * @param wiSeScanResult WiSeScanResult object
     * @return un-Encrypted packet with CRC as byte []
     */
    public byte[] generateUWBConfigurationPacket(WiSeScanResult wiSeScanResult) {
        // Same layout as the plain security code frame: a null scan result gives 16 zero bytes,
        // and the bytes from getUWBConfigurationPacket start at body index 6 and may be at most 8
        // long. Unlike the other builders, nothing is logged.
        byte[] assembledData = new byte[16];
        if (wiSeScanResult == null)
            return assembledData;

        byte[] tempBuffer = new byte[14];
        int i, j;
        for (i = 0, j = 0; i < 6; i++, j++)
            tempBuffer[j] = 0x00;

        byte[] uwbConfigurationPacket = WiSeDeviceOperationPacketCreator
                .getUWBConfigurationPacket(wiSeScanResult.getConfigurationSettings());
        for (i = 0; i < uwbConfigurationPacket.length; i++, j++)
            tempBuffer[j] = uwbConfigurationPacket[i];

        byte[] crc = CrcGenerator.calculateCrc(tempBuffer);

        assembledData[0] = crc[0];
        assembledData[1] = crc[1];

        for (i = 0; i < tempBuffer.length; i++)
            assembledData[i + 2] = tempBuffer[i];
        return assembledData;
    }

    /**
     * Same node id and UUID gate as createFirstPacket, but the first frame is returned encrypted
     * with aesKey; null comes back if the key is rejected or encryption fails.
     */
    public byte[] createFirstSecuredPacket(WiSeScanResult wiSeScanResult,
                                           int nodeId, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateFirstPacketWithEncryption(wiSeScanResult, nodeId, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Gate for the plain second frame. lowPowerFlag reaches generateCrcDataForSecondPacket, where
     * a value of exactly 1 sets the top bit of the node id byte.
     */
    public byte[] createSecondPacket(WiSeScanResult wiSeScanResult, int nodeId,
                                     int lowPowerFlag) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateSecondPacket(wiSeScanResult, nodeId, lowPowerFlag);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Encrypted form of the second frame, with the same gate and the same lowPowerFlag handling.
     */
    public byte[] createSecondSecuredPacket(WiSeScanResult wiSeScanResult, int nodeId,
                                            int lowPowerFlag, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateSecondPacketWithEncryption(wiSeScanResult, nodeId, lowPowerFlag, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * The node id is checked here but never used afterwards, since the tag first body holds only
     * network key bytes.
     */
    public byte[] createFirstPacketForTag(WiSeScanResult wiSeScanResult, int nodeId) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateFirstTagPacket(wiSeScanResult);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * As with the first tag frame, the node id is validated but the body is built from tag
     * settings and network key bytes without it.
     */
    public byte[] createSecondPacketForTag(WiSeScanResult wiSeScanResult, int nodeId) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateSecondTagPacket(wiSeScanResult);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Encrypted second tag frame; the node id is used only for the validity check.
     */
    public byte[] createSecondSecuredPacketForTag(WiSeScanResult wiSeScanResult, int nodeId, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateSecondTagPacketWithEncryption(wiSeScanResult, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Encrypted first tag frame; nodeId is passed on, but the body builder it reaches takes no
     * node id.
     */
    public byte[] createFirstSecuredPacketForTag(WiSeScanResult wiSeScanResult, int nodeId, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateFirstTagPacketWithEncryption(wiSeScanResult, nodeId, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Produces the third mother tag frame in plain form; aesKey is passed along, yet the frame
     * that comes back is not encrypted.
     */
    public byte[] createThirdUnSecuredPacketForMotherTag(WiSeScanResult wiSeScanResult, int nodeId, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateThirdTagPacketWithOutEncryption(wiSeScanResult, nodeId, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * Encrypted third mother tag frame; the body carries the network id, node id and the mother
     * tag's listen settings.
     */
    public byte[] createThirdSecuredPacketForMotherTag(WiSeScanResult wiSeScanResult, int nodeId, byte[] aesKey) {
        if (MeshBaseValidator.isValidDeviceId(nodeId)) {
            if (!TextUtils.isEmpty(wiSeScanResult.getDeviceUUID())) {
                return generateThirdTagPacketWithEncryption(wiSeScanResult, nodeId, aesKey);
            } else {
                Logger.e(TAG, "Invalid WiSe Device QR CODE !!!." + "Invalid WiSe Device QR CODE !!!.");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 " +
                    "and any byte of that integer should not be 0,127,128 or 255");
            return null;
        }
    }

    /**
     * This method creates the payload for pairing the WiSe devices in WiSe
     * network.
     *
     * @param wiSeScanResult :{@link WiSeScanResult} object of the device to pair.
     *                         It is identified by the device UUID
     * @param nodeId         :The mesh id to be assigned to the device when joined
     *                         to the network as node. The node id should be in
     *                         between 1 - 4096 and any byte of that integer
     *                         should not be 0,255,127,128
     * @param lowPowerFlag   :1 sets the MSB of the node id byte
     * @param aesKey         :AES key to encrypt the payload
     * @return byte[] : The assembled payload as byte array
     */
    private byte[] generateSecondPacketWithEncryption(WiSeScanResult wiSeScanResult,
                                                      int nodeId,
                                                      int lowPowerFlag, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        byte[] header = generateHeader(wiSeScanResult.getNetworkInfo().getSourceId());
        // A null body, meaning the decoded UUID was shorter than 16 bytes, makes this method
        // return null.
        crcData = generateCrcDataForSecondPacket(wiSeScanResult, nodeId, lowPowerFlag);

        if (crcData != null) {
            // The CRC is computed over the 14-byte body and becomes frame bytes 0 and 1.
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packetToEncrypt[i + 2] = crcData[i];

            try {
                // getEncryptedPacketWithoutPadding reads aesKey.length, so a null key throws; the
                // empty catch turns that, and any other failure, into a null encryptedPacket and
                // so a null return.
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;
            // Copies the first 16 bytes of the cipher output, so the encryptor must return at
            // least 16 bytes.
            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];
            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain second tag frame: CRC plus the tag settings body from
     * generateCrcDataForSecondTagPacket, with each body byte logged in hex.
     */
    private byte[] generateSecondTagPacket(WiSeScanResult wiSeScanResult) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForSecondTagPacket(wiSeScanResult);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packet = new byte[16];
            packet[0] = crc[0];
            packet[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++) {
                packet[i + 2] = crcData[i];
                Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + i + "/" + 14 + ":" + Integer.toHexString(0xFF & crcData[i]));
            }

            for (j = 0; j < 16; j++)
                assembledData[j] = packet[j];
            return assembledData;
        } else {
            return null;
        }

    }

    /**
     * Encrypted second tag frame; a short UUID yields null from the body builder and so from this
     * method.
     */
    private byte[] generateSecondTagPacketWithEncryption(WiSeScanResult wiSeScanResult, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        byte[] header = generateHeader(wiSeScanResult.getNetworkInfo().getSourceId());
        crcData = generateCrcDataForSecondTagPacket(wiSeScanResult);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++) {
                packetToEncrypt[i + 2] = crcData[i];
                Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + i + "/" + 14 + ":" + Integer.toHexString(0xFF & crcData[i]));
            }

            try {
                String extDUUID = wiSeScanResult.getDeviceUUID();
                byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
                // Any exception in this block, including one from decoding the UUID, is swallowed
                // and ends as a null return.
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;
            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];
            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain third mother tag frame built from generateCrcDataForThirdTagPacket; the aesKey
     * parameter plays no part in the result.
     */
    private byte[] generateThirdTagPacketWithOutEncryption(WiSeScanResult wiSeScanResult,
                                                           int nodeId, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForThirdTagPacket(wiSeScanResult, nodeId);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packet = new byte[16];
            packet[0] = crc[0];
            packet[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++) {
                packet[i + 2] = crcData[i];
                Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + i + "/" + 14 + ":" + Integer.toHexString(0xFF & crcData[i]));
            }

            for (j = 0; j < 16; j++)
                assembledData[j] = packet[j];
            return assembledData;
        } else {
            return null;
        }

    }

    /**
     * Encrypted third mother tag frame; it returns null when the UUID is too short or encryption
     * yields nothing.
     */
    private byte[] generateThirdTagPacketWithEncryption(WiSeScanResult wiSeScanResult,
                                                        int nodeId,
                                                        byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        byte[] header = generateHeader(wiSeScanResult.getNetworkInfo().getSourceId());
        crcData = generateCrcDataForThirdTagPacket(wiSeScanResult, nodeId);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++) {
                packetToEncrypt[i + 2] = crcData[i];
                Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + i + "/" + 14 + ":" + Integer.toHexString(0xFF & crcData[i]));
            }

            try {
                String extDUUID = wiSeScanResult.getDeviceUUID();
                byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;
            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];
            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain second frame, carrying the sequence number, the node id byte with the optional
     * low-power bit, and network key bytes 4 to 15.
     */
    private byte[] generateSecondPacket(WiSeScanResult wiSeScanResult, int nodeId,
                                        int lowPowerFlag) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        byte[] header = generateHeader(wiSeScanResult.getNetworkInfo().getSourceId());
        crcData = generateCrcDataForSecondPacket(wiSeScanResult, nodeId, lowPowerFlag);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packet = new byte[16];
            packet[0] = crc[0];
            packet[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++) {
                packet[i + 2] = crcData[i];
                Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + i + "/" + 14 + ":" + Integer.toHexString(0xFF & crcData[i]));
            }

            for (j = 0; j < 16; j++)
                assembledData[j] = packet[j];
            return assembledData;
        } else {
            return null;
        }

    }

    /**
     * Encrypted first frame, carrying the sequence number, one node id byte, the network id, UUID
     * bytes 10 to 15 and network key bytes 0 to 3.
     */
    private byte[] generateFirstPacketWithEncryption(WiSeScanResult wiSeScanResult,
                                                     int nodeId, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForFirstPacket(wiSeScanResult, nodeId);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packetToEncrypt[i + 2] = crcData[i];

            try {
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;

            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];

            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain first tag frame, whose body is the first 14 bytes of the handler's own network key.
     */
    private byte[] generateFirstTagPacket(WiSeScanResult wiSeScanResult) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForTagFirstPacket(wiSeScanResult);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packet = new byte[16];
            packet[0] = crc[0];
            packet[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packet[i + 2] = crcData[i];

            for (j = 0; j < 16; j++)
                assembledData[j] = packet[j];
            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Encrypted first tag frame; nodeId and the decoded UUID bytes do not affect the output.
     */
    private byte[] generateFirstTagPacketWithEncryption(WiSeScanResult wiSeScanResult,
                                                        int nodeId, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForTagFirstPacket(wiSeScanResult);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packetToEncrypt[i + 2] = crcData[i];

            try {
                String extDUUID = wiSeScanResult.getDeviceUUID();
                byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;

            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];

            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain first pairing frame; like the other builders it returns null when the body builder
     * rejects the UUID.
     */
    private byte[] generateFirstPacket(WiSeScanResult wiSeScanResult,
                                       int nodeId) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForFirstPacket(wiSeScanResult, nodeId);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packet = new byte[16];
            packet[0] = crc[0];
            packet[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packet[i + 2] = crcData[i];

            for (j = 0; j < 16; j++)
                assembledData[j] = packet[j];
            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Public test frame with no node id or UUID checks: the body depends only on nTestOn, and the
     * frame is encrypted with aesKey or null is returned.
     */
    public byte[] generateTestPacketWithEncryption(int nTestOn, byte[] aesKey) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForTestOnPacket(nTestOn);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];
            byte[] encryptedPacket = null;

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packetToEncrypt[i + 2] = crcData[i];

            try {
                encryptedPacket = getEncryptedPacketWithoutPadding(packetToEncrypt, aesKey);
            } catch (Exception e) {
            }
            if (encryptedPacket == null)
                return null;

            for (j = 0; j < 16; j++)
                assembledData[j] = encryptedPacket[j];

            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Plain form of the test frame; since the test body builder never returns null, this always
     * returns 16 bytes.
     */
    public byte[] generateTestPacketWithoutEncryption(int nTestOn) {
        /** The assembled pairing packet */
        byte[] crcData;
        byte[] assembledData = new byte[16];
        crcData = generateCrcDataForTestOnPacket(nTestOn);

        if (crcData != null) {
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            byte[] packetToEncrypt = new byte[16];

            packetToEncrypt[0] = crc[0];
            packetToEncrypt[1] = crc[1];
            int i, j;
            for (i = 0; i < crcData.length; i++)
                packetToEncrypt[i + 2] = crcData[i];

            for (j = 0; j < 16; j++)
                assembledData[j] = packetToEncrypt[j];

            return assembledData;
        } else {
            return null;
        }
    }

    /**
     * Checks the key length before anything else, so a null key throws from the .length read
     * instead of being logged. A 16-byte packet is then handed to getEncryptedPacket, which
     * repeats the checks; any other length leaves null.
     */
    public byte[] getEncryptedPacketWithoutPadding(byte[] packetData, byte[] defaultAESKey) {
        byte[] encryptedPacket = null;

        if (defaultAESKey.length == 16) {
            try {
                if ((packetData != null) && (packetData.length == 16))
                    encryptedPacket = getEncryptedPacket(packetData, defaultAESKey);
                else
                    Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");

            } catch (Exception e) {
                Logger.e(TAG,
                        "Something went wrong in AES encryption..." + e);
                return null;
            }
        } else {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }
        return encryptedPacket;
    }

    /**
     * Masks the 16 byte provisioning packet.
     *
     * @param packetData : The provisioning packet
     * @return the masked packet, or null on invalid data
     */
    public byte[] getPacketAfterPadding(byte[] packetData) {
        // Only a 16-byte packet is passed to ByteMasking.mask; other lengths, null, or an
        // exception from mask all give null.
        byte[] maskedPacket = null;
        if ((packetData != null) && (packetData.length == 16)) {
            try {
                maskedPacket = ByteMasking.mask(packetData);
            } catch (Exception e) {
                Logger.e(TAG,
                        "Something went wrong in bytes padding..." + e);
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid data @ getPacketAfterPadding() ....");
            return null;
        }

        return maskedPacket;
    }

    /**
     * Encrypts the 16 byte provisioning packet with the given AES key.
     *
     * @param packetData    : The provisioning packet
     * @param defaultAESKey : The 16 byte AES key
     * @return the encrypted packet, or null on invalid input
     */
    public byte[] getEncryptedPacket(byte[] packetData, byte[] defaultAESKey) {
        // The key is validated before the data: it must be non-null and 16 bytes, then the packet
        // must be non-null and 16 bytes. A new AesUtility is built for every call.
        byte[] encryptedPacket = null;

        if ((defaultAESKey != null) && (defaultAESKey.length == 16)) {
            if ((packetData != null) && (packetData.length == 16)) {
                try {
                    AesUtility encryptor = new AesUtility(defaultAESKey);
                    encryptedPacket = encryptor.encrypt(packetData);
                } catch (Exception e) {
                    Logger.e(TAG,
                            "Something went wrong in AES encryption..." + e);
                    return null;
                }
            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
                return null;
            }
        } else {
            Logger.e(TAG, "Invalid aes key....");
            return null;
        }

        return encryptedPacket;
    }

    /**
     * To generate the CRC data to be included in the provisioning packet
     *
     * @param nTestOn : test light on/off
     * @return byte[] : The composed data as byte array
     */
    private byte[] generateCrcDataForTestOnPacket(int nTestOn) {
        // Test body layout: indexes 0 to 7 are zero, index 8 depends on nTestOn, and indexes 9 to
        // 13 are zero.
        byte[] firstPacketData = new byte[14];
        int i, j;
        byte zeroValue = (byte) 0x00;
        // The condition i <= 6 writes seven bytes (indexes 0 to 6), leaving j at 7.
        for (i = 0, j = 0; i <= 6; i++, j++)
            firstPacketData[j] = zeroValue;

        firstPacketData[j++] = zeroValue;

        // Byte 8 carries 0x10 when the test value is 2
        if (nTestOn == 2)
            firstPacketData[j++] = (byte) 0x10;
        else
            firstPacketData[j++] = zeroValue;

        // These four writes fill indexes 9 to 12; index 13 is never written and keeps the zero
        // Java puts in every new array.
        firstPacketData[j++] = zeroValue;
        firstPacketData[j++] = zeroValue;
        firstPacketData[j++] = zeroValue;
        firstPacketData[j++] = zeroValue;
        return firstPacketData;
    }

    private byte[] generateCrcDataForTagFirstPacket(WiSeScanResult wiSeScanResult) {
        // First tag body: the handler's own network key bytes 0 to 13, not the scan result's; the
        // key must be at least 14 bytes long.
        byte[] firstPacketData = new byte[14];

        String extDUUID = wiSeScanResult.getDeviceUUID();
        byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + uuLToBytes.length);
        // The decoded UUID is only length-checked here; none of its bytes enter the body.
        if (uuLToBytes.length >= 16) {
            int i, j;
            // i and j advance together, so this copies network key bytes 0 to 13 into body indexes
            // 0 to 13.
            for (i = 0, j = 0; j <= 13; i++, j++) {
                firstPacketData[i] = mWiseNetworkInfo.getNetworkKey()[j];
            }

            // The (int) cast sign-extends, so a key byte of 0xF0 is logged as -16.
            for (int k = 0; k < firstPacketData.length; k++) {
                Logger.v(TAG, "Data before encryption packet >:" + k + ">:"
                        + (int) firstPacketData[k]);
            }
            return firstPacketData;
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||" + "INVALID SCANNED QR CODE DATA||" + "INVALID SCANNED QR CODE DATA||");
            return null;
        }
    }

    private byte[] generateCrcDataForThirdTagPacket(WiSeScanResult wiSeScanResult, int nodeId) {
        // Third tag body layout: indexes 0 and 1 hold the network id, 2 and 3 the node id (both as
        // two-byte conversions), 4 the listen interval and 5 the listen duration (low 8 bits of
        // each), and 6 to 13 zero.
        WiSeMeshMotherTag lMasterTag = wiSeScanResult.getWiSeMeshMotherTag();
        byte[] nodeIdBytes = ByteUtility.convertLongToByteArray(nodeId, 2);

        byte[] firstPacketData = new byte[14];
        byte[] networkIdBytes = ByteUtility.convertLongToByteArray(wiSeScanResult.getNetworkInfo().getNetworkId(), 2);

        firstPacketData[0] = networkIdBytes[0];
        firstPacketData[1] = networkIdBytes[1];
        firstPacketData[2] = nodeIdBytes[0];
        firstPacketData[3] = nodeIdBytes[1];
        firstPacketData[4] = (byte) lMasterTag.getListenInterval();
        firstPacketData[5] = (byte) lMasterTag.getListenDuration();
        firstPacketData[6] = (byte) 0;
        firstPacketData[7] = (byte) 0;
        firstPacketData[8] = (byte) 0;
        firstPacketData[9] = (byte) 0;
        firstPacketData[10] = (byte) 0;
        firstPacketData[11] = (byte) 0;
        firstPacketData[12] = (byte) 0;
        firstPacketData[13] = (byte) 0;

        String extDUUID = wiSeScanResult.getDeviceUUID();
        byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + uuLToBytes.length);
        // The UUID length is checked only after the body is built, and a short UUID throws the
        // finished body away and returns null.
        if (uuLToBytes.length >= 16) {
            return firstPacketData;
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||"+"INVALID SCANNED QR CODE DATA||"+"INVALID SCANNED QR CODE DATA||");
            return null;
        }

    }

    /**
     * To generate the CRC data to be included in the provisioning packet
     *
     * @param wiSeScanResult :The {@link WiSeScanResult} of WiSe device to
     *                         pair
     * @param nodeId         :The mesh id assigned to the device
     * @return byte[] : The composed data as byte array
     */
    private byte[] generateCrcDataForFirstPacket(WiSeScanResult wiSeScanResult, int nodeId) {
        // First pairing body: index 0 is the sequence number, 1 one node id byte, 2 and 3 the
        // network id, 4 to 9 UUID bytes 10 to 15, and 10 to 13 network key bytes 0 to 3.
        byte[] firstPacketData = new byte[14];

        // Only the low 8 bits of the secure pairing sequence number are kept; the second pairing
        // body carries the same value at index 0.
        byte sequenceNumber = (byte) wiSeScanResult.getSequenceNumberForSecurePairing();
        firstPacketData[0] = sequenceNumber;
        byte[] modelledId = ByteUtility.convertLongToByteArray(nodeId, 2);
        // Element 1 of the two-byte node id goes here; element 0 travels in the second pairing
        // body, masked to its low 5 bits.
        firstPacketData[1] = modelledId[1];

        if (wiSeScanResult == null)
            throw new WiSeIllegalArgumentException("WiSeScanResult is null. Provide a valid WiSeScanResult");

        byte[] networkIdBytes;

        // The network id comes from the scan result's network info when present, otherwise from
        // WiSeConnect's global network info, and a WiSeIllegalArgumentException is thrown when
        // both are null.
        if (wiSeScanResult.getNetworkInfo() != null) {
            networkIdBytes = ByteUtility.convertLongToByteArray(wiSeScanResult.getNetworkInfo().getNetworkId(), 2);
        } else {

            if (WiSeConnect.getNetworkInfo() == null)
                throw new WiSeIllegalArgumentException("WiseNetworkInfo is null. Initialize network info");

            networkIdBytes = ByteUtility.convertLongToByteArray(WiSeConnect.getNetworkInfo().getNetworkId(), 2);
        }

        firstPacketData[2] = networkIdBytes[0];
        firstPacketData[3] = networkIdBytes[1];

        Logger.v(TAG, "NETWORK ID AT PAIRING :" + networkIdBytes[0] + ":::" + networkIdBytes[1]);

        String extDUUID = wiSeScanResult.getDeviceUUID();
        byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + uuLToBytes.length);

        // Decoded UUID bytes 10 to 15 fill body indexes 4 to 9, so the UUID must decode to at
        // least 16 bytes.
        if (uuLToBytes.length >= 16) {
            int i, j;
            for (i = 4, j = 10; j <= 15; i++, j++)
                firstPacketData[i] = uuLToBytes[j];

            // The first four network key bytes fill body indexes 10 to 13; the second pairing body
            // carries key bytes 4 to 15, so the two packets together deliver all 16 key bytes.
            i = 0;
            j = 10;
            byte[] networkKey = wiSeScanResult.getNetworkInfo().getNetworkKey();

            for (; i < 4; i++, j++)
                firstPacketData[j] = networkKey[i];


            for (int k = 0; k < firstPacketData.length; k++) {
                Logger.v(TAG, "Data before encryption packet >:" + k + ">:"
                        + (int) firstPacketData[k]);
            }
            return firstPacketData;
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||");
            return null;
        }
    }

    private byte[] generateCrcDataForSecondPacket(WiSeScanResult wiSeScanResult,
                                                  int nodeId,
                                                  int lowPowerFlag) {
        // Second pairing body: index 0 is the sequence number, 1 the node id byte with the
        // optional low-power bit, and 2 to 13 network key bytes 4 to 15.
        byte[] crcPacketFinalData = new byte[14];
        byte[] networkKey;
        int i, j;

        byte sequenceNumber = (byte) wiSeScanResult.getSequenceNumberForSecurePairing();
        crcPacketFinalData[0] = sequenceNumber;

        Logger.v(TAG, "4k device ID" + nodeId);
        byte[] modelledId = ByteUtility.convertLongToByteArray(nodeId, 2);

        // Only the low 5 bits of element 0 survive, so bits 5 and 6 are always clear and bit 7 is
        // reserved for the low-power marker.
        byte nodeIdValue = (byte) (modelledId[0] & 0x1F);

        // Only a flag of exactly 1 sets bit 7; for example, 0x0C becomes 0x8C, while any other
        // flag value leaves 0x0C unchanged.
        if (lowPowerFlag == 1)
            nodeIdValue = (byte) (nodeIdValue | 0x80);

        Logger.v(TAG, "4k device ID" + nodeIdValue);

        crcPacketFinalData[1] = nodeIdValue;

        String extDUUID = wiSeScanResult.getDeviceUUID();
        byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + uuLToBytes.length);
        // The UUID only gates the result here and none of its bytes are copied; the network key
        // must be at least 16 bytes.
        if (uuLToBytes.length >= 16) {

            i = 2;
            j = 4;
            networkKey = wiSeScanResult.getNetworkInfo().getNetworkKey();

            // Network key bytes 4..15 fill the remaining 12 bytes
            for (; j < 16; i++, j++)
                crcPacketFinalData[i] = networkKey[j];

            return crcPacketFinalData;
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||");
            return null;
        }
    }

    /**
     * To generate the CRC data to be included in the provisioning packet
     * This api used only for tag devices
     *
     * @param wiSeScanResult :The {@link WiSeScanResult} of WiSe device to
     *                         pair
     * @return byte[] : The composed data as byte array
     */
    private byte[] generateCrcDataForSecondTagPacket(WiSeScanResult wiSeScanResult) {
        // Second tag body layout: indexes 0 to 5 are the manufacture id, 6 the Tx power and
        // channel byte, 7 and 8 major, 9 and 10 minor, 11 the advertising interval, and 12 and 13
        // network key bytes 14 and 15.
        byte[] firstPacketData = new byte[14];

        // Any device type that isWiSeDeviceType.isTagDevice rejects is handled as a mother tag,
        // and both branches write the same layout from their own tag object.
        if(WiSeDeviceType.isTagDevice(wiSeScanResult.getDeviceType())){
            WiSeMeshTag lTag = wiSeScanResult.getWiSeMeshTag();
            byte[] majorBytes = ByteUtility.convertLongToByteArray(lTag.getMajor(), 2);
            byte[] minorBytes = ByteUtility.convertLongToByteArray(lTag.getMinor(), 2);

            int i = 0;
            // getManufactureId must return at least 6 bytes; only the first six are used.
            firstPacketData[i++] = lTag.getManufactureId()[0];
            firstPacketData[i++] = lTag.getManufactureId()[1];
            firstPacketData[i++] = lTag.getManufactureId()[2];
            firstPacketData[i++] = lTag.getManufactureId()[3];
            firstPacketData[i++] = lTag.getManufactureId()[4];
            firstPacketData[i++] = lTag.getManufactureId()[5];

            // Tx power is shifted into bits 3 to 7 and the channel is masked into bits 0 to 2. For
            // Tx power 4 and channel 5 that gives 0x20 | 0x05 = 0x25; a channel of 9 keeps only 1,
            // and a Tx power of 32 shifts to 256, which becomes 0 in the byte cast.
            byte reserved_5Bits_Tx_3Bits_Ch = 0x00;
            int nTxPowerToNextByte = (lTag.getTxPower() << 3);
            reserved_5Bits_Tx_3Bits_Ch = (byte) nTxPowerToNextByte;
            int nChannelToByte = (lTag.getChannel() & 0x07);
            reserved_5Bits_Tx_3Bits_Ch |= nChannelToByte;

            firstPacketData[i++] = reserved_5Bits_Tx_3Bits_Ch;

            firstPacketData[i++] = majorBytes[0];
            firstPacketData[i++] = majorBytes[1];

            firstPacketData[i++] = minorBytes[0];
            firstPacketData[i++] = minorBytes[1];

            // The advertising interval is cut to its low 8 bits, and the last two body bytes are
            // network key bytes 14 and 15.
            firstPacketData[i++] = (byte)lTag.getAdvInterval();
            firstPacketData[i++] = wiSeScanResult.getNetworkInfo().getNetworkKey()[14];
            firstPacketData[i++] = wiSeScanResult.getNetworkInfo().getNetworkKey()[15];
        }
        else{
            //FOR MASTER TAG
            WiSeMeshMotherTag lTag = wiSeScanResult.getWiSeMeshMotherTag();
            byte[] majorBytes = ByteUtility.convertLongToByteArray(lTag.getMajor(), 2);
            byte[] minorBytes = ByteUtility.convertLongToByteArray(lTag.getMinor(), 2);

            int i = 0;
            firstPacketData[i++] = lTag.getManufactureId()[0];
            firstPacketData[i++] = lTag.getManufactureId()[1];
            firstPacketData[i++] = lTag.getManufactureId()[2];
            firstPacketData[i++] = lTag.getManufactureId()[3];
            firstPacketData[i++] = lTag.getManufactureId()[4];
            firstPacketData[i++] = lTag.getManufactureId()[5];

            // Same packing as the tag branch: Tx power in the upper five bits, channel in the
            // lower three.
            byte reserved_5Bits_Tx_3Bits_Ch = 0x00;
            int nTxPowerToNextByte = (lTag.getTxPower() << 3);
            reserved_5Bits_Tx_3Bits_Ch = (byte) nTxPowerToNextByte;
            int nChannelToByte = (lTag.getChannel() & 0x07);
            reserved_5Bits_Tx_3Bits_Ch |= nChannelToByte;

            firstPacketData[i++] = reserved_5Bits_Tx_3Bits_Ch;

            firstPacketData[i++] = majorBytes[0];
            firstPacketData[i++] = majorBytes[1];

            firstPacketData[i++] = minorBytes[0];
            firstPacketData[i++] = minorBytes[1];

            firstPacketData[i++] = (byte)lTag.getAdvInterval();
            firstPacketData[i++] = wiSeScanResult.getNetworkInfo().getNetworkKey()[14];
            firstPacketData[i++] = wiSeScanResult.getNetworkInfo().getNetworkKey()[15];
        }

        // As with the other tag builders, the UUID is only length-checked after the body is
        // filled, and a short one discards it.
        String extDUUID = wiSeScanResult.getDeviceUUID();
        byte[] uuLToBytes = ByteUtility.hexStringToByteArray(extDUUID);
        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + uuLToBytes.length);
        if(uuLToBytes.length >= 16)
        {
            return firstPacketData;
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||");
            return null;
        }

    }


    /**
     * This constructs the header for the provisioning packet.
     *
     * @param sourceId :The source id field for the packet
     * @return byte[] : The assembled packet header byte array
     */
    private byte[] generateHeader(int sourceId) {
        // A new 5-byte array is built on every call; only the fourth byte varies, holding the low
        // 8 bits of sourceId, so 258 becomes 0x02.
        return new byte[]{
                (byte) 0x13, // Connection cfg.
                (byte) 0x7F, // Auth Type cfg.
                (byte) 0x7F, // Payload cfg.
                (byte) sourceId, // Source id.
                (byte) 0x7F // Dest id.
        };
    }
}
