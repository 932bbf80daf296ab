package com.evrabex.imsafe.utilis.beacon;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import com.evrabex.imsafe.utilis.rc5.RC5Impl;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Arrays;
import java.util.UUID;

/**
 * Utilities for building beacons from BLE scan records.
 */
public final class BeaconUtils {
    static final String TAG = BeaconUtils.class.getSimpleName();

    public static int beaconSequenceNo = 0;

    private BeaconUtils() {
        //no instance
    }


    /**
     * Function to check if beacon packet contains I Am Safe or WiSe Tag Data Pattern or not.
     *
     * @param scanRecord scanRecord from scanner.
     * @return if first value of pair is true if pattern found else false. And secondValue is the index in scanrecord of
     * Company ID data.
     */
    public static Pair<Boolean, Integer> isBeaconPattern(byte scanRecord[]) {
        int iLoop = 2;
        for (iLoop = 2; iLoop <= 5; iLoop++) {
            if (iLoop + 3 < scanRecord.length
                    && (scanRecord[iLoop + 2] & 0xff) == 2 && (scanRecord[iLoop + 3] & 0xff) == 21) {
                return new Pair<Boolean, Integer>(true, iLoop);
            }
        }

        return new Pair<Boolean, Integer>(false, iLoop);
    }

    /**
     * Function to check if beacon packet contains Honkong Beacon Protocol Data Pattern or not.
     *
     * @param scanRecord scanRecord from scanner.
     * @return if first value of pair is true if pattern found else false. And secondValue is the value of byte 7 of
     * the scanrecord when found, else 0.
     */
    public static Pair<Boolean, Integer> isHonkongBeacon(byte scanRecord[]) {
        if (scanRecord.length > 7 && (scanRecord[7] & 0xff) == 0x51) {
            return new Pair<Boolean, Integer>(true, (scanRecord[7] & 0xff));
        }

        return new Pair<Boolean, Integer>(false, 0);
    }

    /**
     * Function to check if beacon packet contains I Am Safe Tag Data Pattern or not.
     *
     * @param scanRecord scanRecord from scanner.
     * @return if first value of pair is true if pattern found else false. And secondValue is the value of byte 7 of
     * the scanrecord when found, else 0.
     */
    public static Pair<Boolean, Integer> isIMSafeTag(byte scanRecord[]) {
        if (scanRecord.length > 14 && (scanRecord[13] & 0xff) == 0x08 && (scanRecord[14] & 0xff) == 0x05) {
            return new Pair<Boolean, Integer>(true, (scanRecord[7] & 0xff));
        }

        return new Pair<Boolean, Integer>(false, 0);
    }

    /**
     * Function to create Beacon from scanrecord that is sent from BLE device. If Beacon device needs to to send encrypted
     * Data then server key is required. The key should be 16 byte long.
     *
     * @param decryptKey 16 byte long Serverkey if data needs to be decrypted
     * @param scanRecord scanrecord in byte
     * @param start      index of the beacon pattern in the scanrecord
     * @return {@link Beacon} instance formed from scanrecord.
     */
    public static Beacon createBeaconFromScanRecord(byte decryptKey[], byte scanRecord[], int start) {
        if (scanRecord == null || start < 0 || scanRecord.length < Math.max(start + 25, 30)) {
            return null;
        }
        byte[] data = new byte[16];
        System.arraycopy(scanRecord, start + 4, data, 0, 16);

        UUID uuid = ConversionUtils.bytesToUuid(data);
        int major = ConversionUtils.byteArrayToInteger((Arrays.copyOfRange(scanRecord, start + 20, start + 22)));
        int minor = ConversionUtils.byteArrayToInteger((Arrays.copyOfRange(scanRecord, start + 22, start + 24)));
        byte beaconStatusByte = scanRecord[start + 24];

        byte[] payload = new byte[4];

        payload[0] = (Arrays.copyOfRange(scanRecord, start + 20, start + 22))[0];
        payload[1] = (Arrays.copyOfRange(scanRecord, start + 20, start + 22))[1];
        payload[2] = (Arrays.copyOfRange(scanRecord, start + 22, start + 24))[0];
        payload[3] = (Arrays.copyOfRange(scanRecord, start + 22, start + 24))[1];

        Pair<byte[], String> decryptedPayloadInfo = getDecryptedData(decryptKey,
                payload);
        if (decryptedPayloadInfo == null) {
            return null;
        }

        return Beacon.newBuilder()
                .setBeaconStatusByte(beaconStatusByte)
                .setUUID(uuid)
                .setMajor(major)
                .setMinor(minor)
                .setDecryptedBeaconData(decryptedPayloadInfo.first)
                .setEncryptedBeaconData(payload)
                .setPayloadToServer(decryptedPayloadInfo.second)
                .build();
    }

    /**
     * Function to decrypt the payload if decrypt key is 16 byte long else returns the original payload.
     *
     * @param decryptKey Key in byteArray for decryption
     * @param data       payload to be decrypted .
     * @return if key length is not 16 byte or decryption fails then returns original payload else returns
     * decrypted payload in form of Base64 string. Returns null if the decrypted payload fails the CRC check.
     */
    private static Pair<byte[], String> getDecryptedData(byte decryptKey[], byte[] data) {
        String payloadHex = "";

        for (byte b : data) {
            payloadHex += String.format("%02X", b & 0xff);
        }

        Logger.v(TAG, "getDecryptedData(): data from beacon :" + payloadHex);

        if (decryptKey != null && decryptKey.length == 16) {
            try {
                byte[] original = RC5Impl.decrypt(decryptKey, data);
                String decipheredData = Base64Utility.encodeToBase64(original);
                payloadHex = "";

                for (byte b : original) {
                    payloadHex += String.format("%02X", b & 0xff);
                }
                if (checkCrc(original)) {
                    Logger.i(TAG, "getDecryptedData(): Server Pay load after decryption :" + payloadHex + "  = > " + decipheredData);
                    return new Pair<>(original, decipheredData);
                } else {
                    Logger.e(TAG, "getDecryptedData(): Server Pay load after decryption but CRC Check FAILED :" + payloadHex + "  = > " + decipheredData);
                    return null;
                }
            } catch (Exception e) {
                return getOriginalData(data);
            }
        } else {
            return getOriginalData(data);
        }
    }

    public static boolean checkCrc(byte[] original) {
        if ((original[0] ^ original[1] ^ original[2]) == original[3]) {
            return true;
        }


        return false;
    }

    private static Pair<byte[], String> getOriginalData(byte data[]) {
        String original = Base64Utility.encodeToBase64(data);
        String originalStr = "";

        for (byte b : data) {
            originalStr += String.format("%02X", b & 0xff);
        }

        Logger.d(TAG, "getDecryptedData(): Server Pay load without encryption :" + originalStr + "  = > " + original);
        return new Pair<byte[], String>(data, original);
    }

    /**
     * Function to create Beacon from scanrecord that is sent from BLE device. If Beacon device needs to to send encrypted
     * Data then server key is required. The key should be 16 byte long.
     *
     * @param scanRecord scanrecord in byte
     * @param decryptKey 16 byte long Serverkey if data needs to be decrypted
     * @return {@link Beacon} instance formed from scanrecord. NULL if scanrecord is in wrong format..
     */
    public static Beacon createHKBeaconFromScanRecord(byte decryptKey[], byte scanRecord[]) {
        if (scanRecord == null || scanRecord.length < 16) {
            return null;
        }

        byte modelId = scanRecord[8];
        int major = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 9, 9 + 2));
        int minor = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 9 + 2, 9 + 4));

        byte[] data = fillUUIDBytes();

        data[11] = scanRecord[8]; //Model Id
        data[12] = scanRecord[9]; //Major MSB
        data[13] = scanRecord[10]; //Major LSB
        data[14] = scanRecord[11]; //Minor MSB
        data[15] = scanRecord[12]; //Minor LSB

        //Server Payload
        beaconSequenceNo++;
        beaconSequenceNo = beaconSequenceNo % 65536; //As 2 Byte allocated to save sequence number.
        byte[] payload = ByteUtility.convertIntToByteArray(beaconSequenceNo, 2);
        byte[] encryptedPayload = new byte[4];
        encryptedPayload[0] = payload[0];
        encryptedPayload[1] = payload[1];
        encryptedPayload[2] = scanRecord[14];
        encryptedPayload[3] = scanRecord[15];

        String payloadHex = "";

        for (byte b : encryptedPayload) {
            payloadHex += String.format("%02X", b & 0xff);
        }

        Pair<byte[], String> decryptedPayloadInfo = getDecryptedData(decryptKey,
                encryptedPayload);
        if (decryptedPayloadInfo == null) {
            return null;
        }


        UUID uuid = ConversionUtils.bytesToUuid(data);
        return Beacon.newBuilder()
                .setUUID(uuid)
                .setMajor(major)
                .setMinor(minor)
                .setDecryptedBeaconData(decryptedPayloadInfo.first)
                .setEncryptedBeaconData(encryptedPayload)
                .setPayloadToServer(decryptedPayloadInfo.second)
                .setModelId(modelId)
                .setBeaconType(WiSeIAmSafeBeacon.TYPE_HK)
                .build();
    }

    /**
     * Function to create Beacon from scanrecord that is sent from BLE device. If Beacon device needs to to send encrypted
     * Data then server key is required. The key should be 16 byte long.
     *
     * @param scanRecord scanrecord in byte
     * @param decryptKey 16 byte long Serverkey if data needs to be decrypted
     * @return {@link Beacon} instance formed from scanrecord. NULL if scanrecord is in wrong format..
     */
    public static Beacon createIMSafeIBeaconFromScanRecord(byte decryptKey[], byte scanRecord[]) {
        if (scanRecord == null || scanRecord.length < 30) {
            return null;
        }
        UUID uuid = ConversionUtils.bytesToUuid(getDeviceUUID(scanRecord));

        byte modelId = scanRecord[8];
        int major = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 25, 25 + 2));
        int minor = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 25 + 2, 25 + 4));

        //Server Payload
        byte[] payload = new byte[4];
        payload[0] = scanRecord[25];
        payload[1] = scanRecord[26];
        payload[2] = scanRecord[27];
        payload[3] = scanRecord[28];

        String payloadHex = "";

        for (byte b : payload) {
            payloadHex += String.format("%02X", b & 0xff);
        }
        Pair<byte[], String> decryptedPayloadInfo = getDecryptedData(decryptKey,
                payload);
        if (decryptedPayloadInfo == null) {
            return null;
        }
        byte beaconStatusByte = scanRecord[29];

        return Beacon.newBuilder()
                .setUUID(uuid)
                .setBeaconStatusByte(beaconStatusByte)
                .setMajor(major)
                .setMinor(minor)
                .setDecryptedBeaconData(decryptedPayloadInfo.first)
                .setEncryptedBeaconData(payload)
                .setPayloadToServer(decryptedPayloadInfo.second)
                .setModelId(modelId)
                .setBeaconType(WiSeIAmSafeBeacon.TYPE_I_AM_SAFE)
                .build();
    }

    /**
     * Function to create Beacon from scanrecord that is sent from BLE device. If Beacon device needs to to send encrypted
     * Data then server key is required. The key should be 16 byte long.
     *
     * @param scanRecord scanrecord in byte
     * @param decryptKey 16 byte long Serverkey if data needs to be decrypted
     * @return {@link WiSeIAmSafeBeacon} instance formed from scanrecord. NULL if scanrecord is in wrong format..
     */
    public static WiSeIAmSafeBeacon createIMSafeBeaconFromScanRecord(byte scanRecord[], byte decryptKey[]) {
        if (scanRecord == null || scanRecord.length < 30) {
            return null;
        }
        UUID uuid = ConversionUtils.bytesToUuid(getDeviceUUID(scanRecord));

        byte modelId = scanRecord[8];
        int major = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 25, 25 + 2));
        int minor = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, 25 + 2, 25 + 4));

        //Server Payload
        byte[] payload = new byte[4];
        payload[0] = scanRecord[25];
        payload[1] = scanRecord[26];
        payload[2] = scanRecord[27];
        payload[3] = scanRecord[28];

        String payloadHex = "";

        for (byte b : payload) {
            payloadHex += String.format("%02X", b & 0xff);
        }
        Pair<byte[], String> decryptedPayloadInfo = getDecryptedData(decryptKey,
                payload);
        if (decryptedPayloadInfo == null) {
            return null;
        }
        byte beaconStatusByte = scanRecord[29];

        return WiSeIAmSafeBeacon.newBuilder()
                .setUUID(uuid)
                .setBeaconStatusByte(beaconStatusByte)
                .setMajor(major)
                .setMinor(minor)
                .setDecryptedBeaconData(decryptedPayloadInfo.first)
                .setEncryptedBeaconData(payload)
                .setPayloadToServer(decryptedPayloadInfo.second)
                .setModelId(modelId)
                .setBeaconType(WiSeIAmSafeBeacon.TYPE_I_AM_SAFE)
                .build();
    }

    /**
     * Function to create Beacon from the scanrecord of a WiSe tag.
     *
     * @param scanRecord scanrecord in byte
     * @return {@link Beacon} instance formed from scanrecord.
     */
    public static Beacon getBeaconFromScanRecordOfWiSeTags(BluetoothDevice bluetoothDevice, int rssi, byte scanRecord[]) {
        if (scanRecord == null || scanRecord.length < 30) {
            return null;
        }
        UUID uuid = ConversionUtils.bytesToUuid(getDeviceUUID(scanRecord));

        WiSeScanResult result = null;
        if (bluetoothDevice != null) {
            result = new WiSeScanResult();
            result.setBleDevice(bluetoothDevice);
            result.setRssi(rssi);
            result.setDeviceType(8006);
            result.setDeviceHardwareVersion("2.0.0");
            result.setDeviceSoftwareVersion("2.3.1");
            byte[] serialNo = getDeviceUUID(scanRecord);

            result.setDeviceUUID(ByteUtility.bytesToHex(serialNo));
            result.setUuidInByte(serialNo);
        }

        byte beaconStatusByte = scanRecord[29];
        return Beacon.newBuilder()
                .setBeaconStatusByte(beaconStatusByte)
                .setUUID(uuid)
                .setScanResult(result)
                .build();
    }

    public static byte[] getDeviceUUID(byte[] scanRecord) {
        // The device UUID occupies bytes 9 to 24 of the scan record.
        if (scanRecord != null && scanRecord.length > 24) {

            byte[] uuid = new byte[16];

            int ctr = 0;
            for (int i = 9; i <= 24; i++, ctr++) {
                uuid[ctr] = scanRecord[i];
            }

            return uuid;
        }

        return null;
    }

    final private static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }


    private static byte[] fillUUIDBytes() {
        return new byte[]{0, 1, (byte) 151, 81, 9, 19, 25, 1, 6, 5, 0x51, 0, 0, 0, 0, 0};
    }

    public static byte[] getIMSafeUUID(int modelId,int major,int minor){

        byte[] uuid = fillUUIDBytes();
        uuid[11] = (byte) modelId;
        byte[] majorArray = ByteUtility.convertIntToByteArray(major, 2);
        uuid[12] = majorArray[0];
        uuid[13] = majorArray[1];
        byte[] minorArray = ByteUtility.convertIntToByteArray(minor, 2);
        uuid[14] = minorArray[0];
        uuid[15] = minorArray[1];
        return uuid;

    }

    public static int getBit(int pos, byte recordByte) {
        return (recordByte >> pos) & 0x1;
    }
}
