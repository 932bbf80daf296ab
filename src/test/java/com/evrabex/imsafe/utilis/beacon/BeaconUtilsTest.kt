/*
 * Checks BeaconUtils' scan-record parsers on hand-built advertisement bytes. An IM-safe tag
 * record's payload is decrypted with the pairing key derived from its own UUID, and the record is
 * rejected when the payload is altered. A Hong Kong beacon gets a UUID built from its model, major
 * and minor, and a plain iBeacon is read without a key. Each test asks the matching is...()
 * detector first and then the matching create...() builder. The iBeacon test passes the detector's
 * second result on to the builder as-is.
 */
package com.evrabex.imsafe.utilis.beacon

import com.evrabex.wiseconnect.utility.WiSeUtility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * Robolectric runs these tests with a plain Application, so no app start-up code runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconUtilsTest {

    /**
     * toByte keeps the low 8 bits, so values such as 0xA7 (167) become -89 and the tables can be
     * written without casts.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    /** Tag UUID: customer 0x0001, product 0x97, type 0x0805 (IM-safe tag), serial 12345678. */
    private val tagUuid = bytes(0x00, 0x01, 0x97, 0x00, 0x08, 0x05, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 0, 0, 0)

    /** Flags, manufacturer data of company 0x0197: flag byte, model, UUID, 4-byte payload, status. */
    private fun imSafeTagRecord(payload: ByteArray) =
        bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x00, 0x03) + tagUuid + payload + bytes(0x9A, 0x00)

    @Test
    fun imSafeTagPayloadIsDecryptedWithThePairingKey() {
        // RC5-16/12/16 of 0A 1B 2C 3D (0A ^ 1B ^ 2C = 3D) under the pairing key of the tag UUID
        val record = imSafeTagRecord(bytes(0xA7, 0x2E, 0xC4, 0xEC))
        // The key is derived from the same UUID bytes that sit inside the record.
        val pairingKey = WiSeUtility.generatePairingKey(tagUuid)

        // Only the first part of the detector's pair is checked here.
        assertTrue(BeaconUtils.isIMSafeTag(record).first)
        val beacon = BeaconUtils.createIMSafeIBeaconFromScanRecord(pairingKey, record)

        assertEquals(ConversionUtils.bytesToUuid(tagUuid), beacon.uuid)
        assertArrayEquals(bytes(0x0A, 0x1B, 0x2C, 0x3D), beacon.decryptedBeaconData())
        // The status byte is the 0x9A that follows the 4-byte payload.
        assertEquals(0x9A.toByte(), beacon.beaconStatusByte)
        assertEquals(Beacon.TYPE_I_AM_SAFE, beacon.beaconType)
    }

    @Test
    fun payloadFailingTheCrcIsDropped() {
        // This record differs from the valid one only in the lowest bit of the last payload byte,
        // and the whole record must then come back as null.
        val record = imSafeTagRecord(bytes(0xA7, 0x2E, 0xC4, 0xED))

        assertNull(BeaconUtils.createIMSafeIBeaconFromScanRecord(WiSeUtility.generatePairingKey(tagUuid), record))
    }

    @Test
    fun hongKongBeaconGetsTheImSafeUuidOfItsModelMajorAndMinor() {
        // Going by the assertions below, byte 0x07 is the model, and the big-endian pairs 01 02
        // and 03 04 become major 0x0102 (258) and minor 0x0304 (772).
        val record = bytes(0x02, 0x01, 0x06, 0x0C, 0xFF, 0x97, 0x01, 0x51, 0x07, 0x01, 0x02, 0x03, 0x04, 0x00, 0x55, 0x66)

        assertTrue(BeaconUtils.isHonkongBeacon(record).first)
        // No key is passed; this beacon type is read without decryption.
        val beacon = BeaconUtils.createHKBeaconFromScanRecord(null, record)

        assertEquals(ConversionUtils.bytesToUuid(BeaconUtils.getIMSafeUUID(7, 0x0102, 0x0304)), beacon.uuid)
        assertEquals(0x0102, beacon.major)
        assertEquals(0x0304, beacon.minor)
        assertEquals(Beacon.TYPE_HK, beacon.beaconType)
    }

    @Test
    fun iBeaconIsFoundAndReadWithoutAKey() {
        val uuid = UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0")
        // The UUID bytes follow the same order as the string form above. The last five bytes are
        // major 00 2A, minor 01 00 and status C5.
        val record = bytes(0x02, 0x01, 0x06, 0x1A, 0xFF, 0x4C, 0x00, 0x02, 0x15) +
            bytes(0xE2, 0xC5, 0x6D, 0xB5, 0xDF, 0xFB, 0x48, 0xD2, 0xB0, 0x60, 0xD0, 0xF5, 0xA7, 0x10, 0x96, 0xE0) +
            bytes(0x00, 0x2A, 0x01, 0x00, 0xC5)

        val pattern = BeaconUtils.isBeaconPattern(record)
        val beacon = BeaconUtils.createBeaconFromScanRecord(null, record, pattern.second)

        assertTrue(pattern.first)
        assertEquals(uuid, beacon.uuid)
        // The major is read big-endian: 0x002A is 42, and the minor 0x0100 is 256.
        assertEquals(42, beacon.major)
        assertEquals(256, beacon.minor)
        assertEquals(0xC5.toByte(), beacon.beaconStatusByte)

        // Without the flags block the same data starts three bytes earlier; the rest is padding.
        val shorter = record.copyOfRange(3, record.size) + ByteArray(4)
        // The detector is run again on the shifted bytes, and its result is handed to the builder,
        // so the builder reads from where the detector found the data.
        val shorterBeacon = BeaconUtils.createBeaconFromScanRecord(null, shorter, BeaconUtils.isBeaconPattern(shorter).second)
        assertEquals(uuid, shorterBeacon.uuid)
        assertEquals(0xC5.toByte(), shorterBeacon.beaconStatusByte)
    }
}
