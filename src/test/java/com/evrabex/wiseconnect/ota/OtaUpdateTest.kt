/*
 * Exercises the OTA update paths against a simulated bulb: plain block writes for hardware major
 * version 1, encrypted blocks for another chip, stopping an update, and the store-and-push
 * handler. Each test builds a firmware file in a temporary folder, starts the update and injects
 * the bulb's advertisement so the SDK finds it. It then gives the shadowed GATT connection a
 * service whose DATA and DONE characteristics record every written value in order. Events turns
 * the callback into a future of a short string, so the first completion, failure or stop decides
 * what await returns.
 */
package com.evrabex.wiseconnect.ota

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.ble.WiSeCustomStorePushBleService
import com.evrabex.wiseconnect.ble.WiSeStoreAndPushOtaUpdateHandler
import com.evrabex.wiseconnect.utility.AesUtility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OtaUpdateTest {

    /**
     * TemporaryFolder gives each test its own directory, deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /** The firmware image: a 29-byte file header, then 4 hex digits (two bytes) per 16-character record. */
    private fun firmware() = folder.newFile("bulb.img").apply {
        // Worked example: "WISE-IMAGE-HEADER-29-BYTES..." is exactly 29 ASCII characters.
        writeText("WISE-IMAGE-HEADER-29-BYTES...", Charsets.US_ASCII)
        // Worked example: it runs 1, 3, ..., 15, giving "0102" to "0F10", each padded with 12
        // colons; 8 records of 16 characters decode to bytes 1..16.
        appendText((1..16 step 2).joinToString("") { "%02X%02X".format(it, it + 1) + "::::::::::::" }, Charsets.US_ASCII)
    }

    /** A bulb on CSR hardware (major version 1), or on another chip (major 2). */
    private fun bulb(hardware: String) = SdkRig.bulb().apply {
        // The UUID bytes 00 01 97 00 10 01 12 34 56 78 match offsets 9..18 of uuidAdvertisement.
        deviceUUID = "00019700100112345678000000000000"
        deviceHardwareVersion = hardware
        deviceFirmwareVersion = "2.0.0"
    }

    /**
     * 31 bytes in all: flags, a manufacturer record (1B FF) with 97 01, the bulb's UUID bytes,
     * then zeros.
     */
    private val uuidAdvertisement = bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x01, 0x00,
        0x00, 0x01, 0x97, 0x00, 0x10, 0x01, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 0, 0, 0) + ByteArray(6)

    /**
     * As a CompletableFuture only the first complete call counts; later callbacks cannot change
     * the string that await returns.
     */
    private open class Events : CompletableFuture<String>(), WiSeDeviceOtaUpdateCallback {
        override fun onOtaUpdateComplete(status: Float) { complete("complete $status") }
        override fun onRouteGot() {}
        override fun onScanningStarted() {}
        override fun onScanningFinished() {}
        override fun onOtaStopped() { complete("stopped") }
        override fun onFailure(error: Int, errorMessage: String?) { complete("failed $error") }
        override fun onOtaUpdateComplete(status: Float, fileType: Int) {}
        override fun onProgress(progress: Float, step: String?, otaType: String?) {}
    }

    /** The bulb's OTA service; [answers] says whether it acknowledges writes. */
    private fun otaService(written: MutableList<Pair<UUID, ByteArray>>, answers: Boolean = true): BluetoothGattService {
        fun characteristic(uuid: UUID) = object : BluetoothGattCharacteristic(uuid,
            if (answers) PROPERTY_WRITE else PROPERTY_READ, PERMISSION_WRITE) {
            override fun setValue(value: ByteArray?): Boolean { written += uuid to value!!.copyOf(); return super.setValue(value) }
        }
        return BluetoothGattService(UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(DATA))
            addCharacteristic(characteristic(DONE))
        }
    }

    /** Finds the bulb by its UUID, connects and lets it discover [service]. */
    private fun connectBulb(service: BluetoothGattService) {
        SdkRig.hear(uuidAdvertisement)
        val remote = SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB")
        // The service goes onto the most recent GATT connection, the one opened after the
        // advertisement was heard.
        shadowOf(shadowOf(remote).bluetoothGatts.last()).addDiscoverableService(service)
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
    }

    @Test
    fun firmwareIsWrittenToACsrBulbBlockByBlock() {
        val events = Events()
        val written = mutableListOf<Pair<UUID, ByteArray>>()
        val ota = WiSeConnect.getOtaUpdateService(SdkRig.app)

        // 0 means the update was accepted; the connection only follows once the advertisement is
        // heard.
        assertEquals(0, ota.startOtaUpdate(bulb("1.0.0"), firmware(), events))
        connectBulb(otaService(written))

        assertEquals("complete 100.0", events.await())
        // header: OTA to device 0x23, then the image's bytes, then "done"
        assertArrayEquals(bytes(0x01, 0, 0, 0x01, 0x01, 0x01, 0x01, 0x23, 0x23, 0, 0, 0, 0, 0, 0, 0), written[0].second)
        // The first data block holds the decoded image bytes 1..16, not the 29-byte header text.
        assertEquals(DATA, written[1].first)
        assertArrayEquals(ByteArray(16) { (it + 1).toByte() }, written[1].second)
        // The final write is a single 01 on DONE.
        assertEquals(DONE to listOf<Byte>(1), written.last().let { it.first to it.second.toList() })
        // the manager's other controls answer without effect on a finished update
        assertEquals(0, ota.pauseOtaUpdate(events))
        assertEquals(0, ota.resumeOtaUpdate(events))
        assertEquals(0, ota.getOtaUpdateStatus(bulb("1.0.0"), events))
    }

    @Test
    fun csrUpdateIsStoppedMidTransfer() {
        val events = Events()
        val written = mutableListOf<Pair<UUID, ByteArray>>()
        val ota = WiSeConnect.getOtaUpdateService(SdkRig.app)

        ota.startOtaUpdate(bulb("1.0.0"), firmware(), events)
        // the bulb takes the header but never acknowledges it
        connectBulb(otaService(written, answers = false))
        // Stopping returns 0 straight away; the test awaits the stopped event only after
        // simulating the disconnect.
        assertEquals(0, ota.stopOtaUpdate(events))
        // the link goes down as the phone disconnects
        shadowOf(SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB"))
            .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)

        assertEquals("stopped", events.await())
        // Only the header was recorded, because no block followed the unanswered header.
        assertEquals(1, written.size)
    }

    @Test
    fun anotherChipGetsTheImageEncryptedAndCanBeStopped() {
        val events = Events()
        val written = mutableListOf<Pair<UUID, ByteArray>>()
        val ota = WiSeConnect.getOtaUpdateService(SdkRig.app)
        val image = firmware()

        assertEquals(0, ota.startOtaUpdate(bulb("2.0.0"), image, events))
        SdkRig.hear(uuidAdvertisement)
        val remote = SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB")
        // this handler connects and discovers on threads of its own
        SdkRig.runUntil { shadowOf(remote).bluetoothGatts.isNotEmpty() }
        shadowOf(shadowOf(remote).bluetoothGatts.last()).addDiscoverableService(otaService(written))
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        assertEquals("complete 100.0", events.await())
        // the whole file, 16 bytes a block, each block encrypted with the network key; then "done"
        val blocks = written.filter { it.first == DATA }.map { AesUtility(SdkRig.key).decrypt(it.second) }
        assertArrayEquals(image.readBytes(), blocks.reduce { a, b -> a + b }.copyOf(image.length().toInt()))
        assertEquals(DONE to listOf<Byte>(1), written.last().let { it.first to it.second.toList() })
        val stopped = Events()
        // A stop after completion still returns 0 and reports stopped to the new callback.
        assertEquals(0, ota.stopOtaUpdate(stopped))
        assertEquals("stopped", stopped.await())
    }

    @Test
    fun storeAndPushHandlerSendsTheImageInOneSession() {
        val events = Events()
        val written = mutableListOf<Pair<UUID, ByteArray>>()
        val route = bytes(1, 2, 3, 4, 5, 6, 7, 8)

        // The route bytes 1..8 must appear at offsets 8..15 of the first write.
        assertEquals(0, WiSeStoreAndPushOtaUpdateHandler(SdkRig.app).doOtaUpdate(firmware(), bulb("1.0.0"), events, route))
        // this handler looks for company bytes 01 97 and a record longer than 30 bytes
        SdkRig.hear(uuidAdvertisement.copyOf(31).also { it[5] = 0x01; it[6] = 0x97.toByte() })
        // Runs the store-and-push BLE service that the handler asked to start.
        SdkRig.startRequested(WiSeCustomStorePushBleService::class.java)
        val remote = SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(shadowOf(remote).bluetoothGatts.last()).addDiscoverableService(otaService(written))
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // after the last chunk's end mark (01) the bulb drops the link
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)

        assertEquals("complete 100.0", events.await())
        // session header (ending in the route), the image's bytes, empty blocks, then the end mark
        assertArrayEquals(route, written[0].second.copyOfRange(8, 16))
        assertArrayEquals(ByteArray(16) { (it + 1).toByte() }, written[1].second)
        // 66 writes in all for this 157-byte image, counting the session header and the end mark.
        assertEquals(66, written.size)
        assertEquals(DONE to listOf<Byte>(1), written.last().let { it.first to it.second.toList() })
    }

    companion object {
        /**
         * Characteristic UUIDs used by otaService and matched in the assertions.
         */
        val DATA: UUID = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1")
        val DONE: UUID = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2")
    }
}
