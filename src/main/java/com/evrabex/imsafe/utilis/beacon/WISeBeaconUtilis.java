/*
 * Matches scanned tags against a serial number and builds a checked I Am Safe beacon. hasSerialNo
 * compares four UUID bytes of a scan result with a serial string. createIAmSafeBeacon parses the
 * scan record through BeaconUtils.createIMSafeBeaconFromScanRecord and keeps the result only when
 * its UUID equals the UUID built from the serial.
 */
package com.evrabex.imsafe.utilis.beacon;

import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.UUID;

public class WISeBeaconUtilis {
    static final String TAG = WISeBeaconUtilis.class.getSimpleName();

    public static boolean hasSerialNo(WiSeScanResult scanResult, String slNumber) {
        byte[] uuidBytes = scanResult.getUuidInByte();
        // Indices 6 to 9 are read below, so anything shorter than 10 bytes is rejected.
        if (uuidBytes == null || uuidBytes.length < 10) {
            return false;
        }

        byte[] slBytes = new byte[4];
        // When the result was filled by BeaconUtils.getBeaconFromScanRecordOfWiSeTags, these four
        // bytes are scan record bytes 15 to 18.
        slBytes[0] = uuidBytes[6];
        slBytes[1] = uuidBytes[7];
        slBytes[2] = uuidBytes[8];
        slBytes[3] = uuidBytes[9];

        String slNumberString = ByteUtility.bytesToHex(slBytes);
        Logger.d(TAG, "Serial Number From Scan Result: " + slNumberString + " and from qr code " + slNumber);

        // Both sides are lowercased, so "0A1B2C3D" matches "0a1b2c3d".
        return (slNumberString != null && slNumberString.toLowerCase().equals(slNumber.toLowerCase()));
    }

    public static WiSeIAmSafeBeacon createIAmSafeBeacon(byte[] scanRecord, String slNo, byte[] serverKey) {
        // A key of any length other than 16 is refused here, so decryption and the CRC check in
        // BeaconUtils are always attempted.
        if (slNo == null || serverKey == null || serverKey.length != 16) {
            return null;
        }

        UUID uuid = ConversionUtils.bytesToUuid(ConversionUtils.hexStringToByteArray(slNo));
        WiSeIAmSafeBeacon wiSeIAmSafeBeacon = BeaconUtils.createIMSafeBeaconFromScanRecord(scanRecord, serverKey);

        // The beacon is null when the record is under 30 bytes or the decrypted payload fails the
        // CRC. Its UUID comes from record bytes 9 to 24 and must equal the serial's UUID.
        if (wiSeIAmSafeBeacon != null && uuid.equals(wiSeIAmSafeBeacon.getUUID())) {
            return wiSeIAmSafeBeacon;
        } else {
            return null;
        }

    }
}
