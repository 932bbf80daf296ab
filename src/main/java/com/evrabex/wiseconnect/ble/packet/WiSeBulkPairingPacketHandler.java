/*
 * Builds the two 24-byte bulk pairing packets for a mesh device. Each packet is a 5-byte header
 * from generateHeader followed by 19 bytes of body. To make the body, a 14-byte payload is built
 * from the device and network info and a 2-byte CRC is put in front of it. That 16-byte block is
 * AES-encrypted with the device's pairing key and then passed through ByteMasking. The first
 * packet carries identity data and the first 4 network key bytes, and the second packet carries
 * the other 12 key bytes. A failure at any step gives null instead of a packet.
 */
package com.evrabex.wiseconnect.ble.packet;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteMasking;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;

/**
 * Handles Bulk pairing packets 1st and 2nd
 */
public class WiSeBulkPairingPacketHandler {

    String TAG = "WiSe SDK : " + WiSeBulkPairingPacketHandler.class.getSimpleName();

    final byte DEFAULT_BYTE = 0x7F;
    /**
     * Element 0 fills the low 5 bits of header byte 1, under the retry count, and element 1
     * becomes header byte 2.
     */
    final byte[] NETWORK_ID_FOR_PAIRING = new byte[]{(byte) 0x1F, Byte.MAX_VALUE};

    Context mContext;
    /**
     * Supplies the network id, network key and source id. The network key is read directly by both
     * payload builders.
     */
    WiseNetworkInfo wiseNetworkInfo;

    public WiSeBulkPairingPacketHandler(Context context, WiseNetworkInfo networkInfo) {
        this.mContext = context;
        this.wiseNetworkInfo = networkInfo;
    }

    /**
     * Creates 1st bulk pairing packet
     */
    public byte[] createFirstPacket(WiSeMeshDevice device, int retryCount) {
        // Returns null when the QR data is too short or when encryption or masking fails.
        return generateFirstPacket(device, retryCount);
    }

    /**
     * Creates 2nd bulk pairing packet
     */
    public byte[] createSecondPacket(WiSeMeshDevice device, int retryCount) {
        return generateSecondPacket(device, retryCount);
    }

    /**
     * Follows the same steps as generateFirstPacket and differs only in the payload builder and
     * the log level.
     */
    private byte[] generateSecondPacket(WiSeMeshDevice device, int retryCount) {
        byte[] packet = new byte[24];
        byte[] header = generateHeader(retryCount);
        byte[] crcData = generateCrcDataForSecondPacket(device);
        byte[] encryptedData = null;

        if (crcData != null) {

            // 2 CRC bytes plus 14 payload bytes make exactly the 16 bytes that
            // getEncryptedPacketWithPadding requires.
            byte[] crcDataWithPayload = new byte[16];
            // The CRC covers only the 14 payload bytes and is computed before encryption, so it
            // travels inside the ciphertext.
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            crcDataWithPayload[0] = crc[0]; //first byte of CRC
            crcDataWithPayload[1] = crc[1]; //second byte of CRC

            for (int i = 0; i < crcData.length; i++) {
                crcDataWithPayload[2 + i] = crcData[i];
            }

            // The QR length check has passed, so getGuid2() is longer than 25 characters here.
            String macAddress = device.getGuid2().substring(25);
            Logger.i(TAG, "SECOND PACKET TO ENCRYPT >>>> " + macAddress + ":" + retryCount);
            try {
                // Exceptions are swallowed here, and failure is caught by the null check that
                // follows.
                encryptedData = getEncryptedPacketWithPadding(crcDataWithPayload, device.getPairingKey());
            } catch (Exception e) {
            }

            if (encryptedData == null) {
                return null;
            }

            for (int i = 0; i < 5; i++) {
                packet[i] = header[i];
            }

            // Only the first 19 bytes of the masked result are copied, which keeps the packet at
            // 24 bytes after the 5-byte header.
            for (int i = 5; i < 24; i++) {
                packet[i] = encryptedData[i - 5];
            }

            return packet;
        }
        return null;
    }

    private byte[] generateFirstPacket(WiSeMeshDevice device, int retryCount) {
        byte[] packet = new byte[24];
        byte[] header = generateHeader(retryCount);
        byte[] crcData = generateCrcDataForFirstPacket(device);
        byte[] encryptedData = null;

        if (crcData != null) {

            byte[] crcDataWithPayload = new byte[16];
            byte[] crc = CrcGenerator.calculateCrc(crcData);
            crcDataWithPayload[0] = crc[0]; //first byte of CRC
            crcDataWithPayload[1] = crc[1]; //second byte of CRC

            for (int i = 0; i < crcData.length; i++) {
                crcDataWithPayload[2 + i] = crcData[i];
            }

            // The tail of the GUID string is used only for logging.
            String macAddress = device.getGuid2().substring(25);
            Logger.v(TAG, "FIRST PACKET TO ENCRYPT >>>> " + macAddress + ":" + retryCount);

            try {
                encryptedData = getEncryptedPacketWithPadding(crcDataWithPayload, device.getPairingKey());
            } catch (Exception e) {
            }

            if (encryptedData == null) {
                return null;
            }

            for (int i = 0; i < 5; i++) {
                packet[i] = header[i];
            }

            for (int i = 5; i < 24; i++) {
                packet[i] = encryptedData[i - 5];
            }

            return packet;
        }
        return null;
    }

    /**
     * Returns null, with a log entry, if the context or network info is missing, if the network
     * key is not 16 bytes, if the input is not 16 bytes, or if a step throws. Otherwise it returns
     * the masked ciphertext.
     */
    public byte[] getEncryptedPacketWithPadding(byte[] unencryptedArr, byte[] pairingKey) {
        byte[] encryptedPacketWithPadding = null;
        byte[] encryptedPacket;

        if (mContext != null && wiseNetworkInfo != null && wiseNetworkInfo.getNetworkKey() != null &&
                wiseNetworkInfo.getNetworkKey().length == 16) {
            try {
                if (unencryptedArr != null && unencryptedArr.length == 16) {
                    encryptedPacket = getEncryptedPacket(unencryptedArr, pairingKey);
                    encryptedPacketWithPadding = getPacketAfterPadding(encryptedPacket);
                } else {
                    Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
                }
            } catch (Exception e) {
                Logger.e(TAG, "Something went wrong in AES encryption..." + e);
            }
        } else {
            Logger.e(TAG, "Context or network info is null....");
        }
        return encryptedPacketWithPadding;
    }

    /**
     * Accepts only a 16-byte block and returns whatever ByteMasking.mask produces. It returns null
     * on bad input or on an exception.
     */
    public byte[] getPacketAfterPadding(byte[] unmaskedData) {
        byte[] maskedDAta = null;

        if (unmaskedData != null && unmaskedData.length == 16) {
            try {
                maskedDAta = ByteMasking.mask(unmaskedData);
            } catch (Exception e) {
                Logger.e(TAG, "Something went wrong in bytes padding..." + e);
                maskedDAta = null;
            }
        } else {
            Logger.e(TAG, "Invalid data @ getPacketAfterPadding() ....");
        }

        return maskedDAta;
    }

    /**
     * Encrypts a single 16-byte block with an AesUtility built from pairingKey. It repeats the
     * context and network-key checks because it is public and can be called without going through
     * getEncryptedPacketWithPadding.
     */
    public byte[] getEncryptedPacket(byte[] unencryptedArr, byte[] pairingKey) {
        byte[] encryptedArr = null;

        if (mContext != null && wiseNetworkInfo != null &&
                wiseNetworkInfo.getNetworkKey() != null &&
                wiseNetworkInfo.getNetworkKey().length == 16) {
            if (unencryptedArr != null && unencryptedArr.length == 16) {
                try {
                    AesUtility aesUtility = new AesUtility(pairingKey);
                    encryptedArr = aesUtility.encrypt(unencryptedArr);
                } catch (Exception e) {
                    Logger.e(TAG, "Something went wrong in AES encryption..." + e);
                    encryptedArr = null;
                }
            } else {
                Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
            }
        } else {
            Logger.e(TAG, "Context or network info is null....");
        }

        return encryptedArr;
    }

    /**
     * Payload layout: byte 0 is the sequence number, byte 1 is the device id low byte, bytes 2–3
     * are the network id, bytes 4–9 are QR bytes 10–15, and bytes 10–13 are network key bytes 0–3.
     */
    private byte[] generateCrcDataForFirstPacket(WiSeMeshDevice deviceInfo) {
        byte[] crcData = new byte[14];

        // Only the low 8 bits of the sequence number are kept, so 300 is sent as 44.
        byte sequence = (byte) deviceInfo.getSequenceNumber();
        crcData[0] = sequence;

        // Math.min stops the substring from throwing on a GUID shorter than 25 characters.
        String macAddress = deviceInfo.getGuid2().substring(Math.min(25, deviceInfo.getGuid2().length()));
        Logger.d(TAG, "SEQUENCE NUMBER FOR FIRST PACKET>>>" + macAddress + ":" + crcData[0]);

        //network index - put lsb only in byte array
        byte[] bytes = ByteUtility.convertLongToByteArray(deviceInfo.getDeviceId(), 2);
        crcData[1] = bytes[1];

        //network id
        byte[] networkIdArray = ByteUtility.convertLongToByteArray(wiseNetworkInfo.getNetworkId(), 2);
        // Both network id bytes are copied in the order ByteUtility returns them.
        crcData[2] = networkIdArray[0];
        crcData[3] = networkIdArray[1];

        //actual guid data
        String guid2 = deviceInfo.getGuid2();
        byte[] qrCodeByteArr = ByteUtility.hexStringToByteArray(guid2);

        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + qrCodeByteArr.length);
        // The decoded QR data must be at least 16 bytes because indices 10 to 15 are read.
        // Otherwise null propagates and generateFirstPacket returns null.
        if (qrCodeByteArr.length >= 16) {
            for (int i = 10, j = 4; i <= 15; i++, j++) {
                crcData[j] = qrCodeByteArr[i];
            }
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||");
            return null;
        }

        //network key - first 4 bytes
        for (int i = 0, j = 4 + 6; i < 4; i++, j++) {
            crcData[j] = wiseNetworkInfo.getNetworkKey()[i];
        }

        return crcData;
    }

    /**
     * Payload layout: byte 0 is the sequence number, byte 1 is the index byte, and bytes 2–13 are
     * network key bytes 4–15.
     */
    private byte[] generateCrcDataForSecondPacket(WiSeMeshDevice deviceInfo) {
        byte[] crcData = new byte[14];

        crcData[0] = (byte) deviceInfo.getSequenceNumber();

        String macAddress = deviceInfo.getGuid2().substring(Math.min(25, deviceInfo.getGuid2().length()));
        Logger.v(TAG, "SEQUENCE NUMBER FOR SECOND PACKET>>>" + macAddress + ":" + crcData[0]);

        long deviceId = deviceInfo.getDeviceId();
        byte[] bytes = ByteUtility.convertLongToByteArray(deviceId, 2);

        Logger.v(TAG, "4k device ID" + deviceInfo.getDeviceId());

        // lower 5 bits of the high byte, top bit flags a connectible device
        byte index = (byte) (0x1F & bytes[0]);
        boolean connectible = deviceInfo.isConnectible();
        // For example, a high byte of 0x0A gives an index of 0x0A, and 0x8A when the device is
        // connectible. Bits 5 and 6 are always zero.
        if (connectible)
            index |= (1 << 7);
        Logger.v(TAG, "4k device ID" + index);

        crcData[1] = index;

        //guid data is only checked for length here
        String guid2 = deviceInfo.getGuid2();
        // No QR bytes are copied into this packet. Because of the length check, a short scan makes
        // this packet return null just as the first one does.
        byte[] qrCodeByteArr = ByteUtility.hexStringToByteArray(guid2);

        Logger.i(TAG, "FULL SCANNED QR CODE DATA LENGTH IN BYTES:" + qrCodeByteArr.length);
        if (qrCodeByteArr.length >= 16) {
            //network key - remaining 12 bytes
            for (int i = 4, j = 2; i < 16; i++, j++) {
                crcData[j] = wiseNetworkInfo.getNetworkKey()[i];
            }
        } else {
            Logger.e(TAG, "INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||INVALID SCANNED QR CODE DATA||");
            return null;
        }

        return crcData;
    }

    /**
     * Builds the 5-byte header: a fixed 0x13 type byte, the caller's retry count packed into the top
     * 3 bits of byte 1 over the 0x1F pairing network id, the 0x7F pairing id byte, this network's
     * source id limited to 7 bits, then DEFAULT_BYTE.
     */
    private byte[] generateHeader(int retryCount) {
        byte[] header = new byte[5];
        header[0] = 0x13;
        // Only the low 3 bits of retryCount survive the byte cast. For example, 3 gives 0x60 | 0x1F
        // = 0x7F, while 8 gives 0x100 | 0x1F, which becomes 0x1F.
        int shiftedRetryCount = retryCount << 5;
        header[1] = (byte) (shiftedRetryCount | NETWORK_ID_FOR_PAIRING[0]);
        header[2] = NETWORK_ID_FOR_PAIRING[1];
        // For example, a source id of 0x85 is sent as 0x05.
        header[3] = (byte) (wiseNetworkInfo.getSourceId() & 0x7F);
        // The header ends with DEFAULT_BYTE, which equals 0x7F.
        header[4] = DEFAULT_BYTE;

        return header;
    }
}
