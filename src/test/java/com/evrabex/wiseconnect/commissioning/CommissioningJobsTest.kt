/*
 * Exercises commissioning jobs over a faked GATT link. scanAndConnect injects an advertisement and
 * lets the commissioning manager find it. It then connects, starts the secured pairing service and
 * serves the device-info and pairing services from the shadow GATT. Writes to the pairing command
 * and data characteristics are recorded in a Link, so each test can check which commands went out,
 * and in what order, once the pairing or restore job completes through Events. The bulk-pairing
 * test needs no link and only checks that a short QR code yields no packets.
 */
package com.evrabex.wiseconnect.commissioning

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.ble.WiSeSecuredPairingService
import com.evrabex.wiseconnect.ble.packet.WiSeBulkPairingPacketHandler
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningData
import com.evrabex.wiseconnect.scene.WiSeScene
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CompletableFuture

@Suppress("DEPRECATION") // the SDK and Robolectric's shadows use the pre-API-33 GATT calls
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommissioningJobsTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /** A device ready to pair: UUID of customer 0x0001, product 0x97, the given type, serial 21436587. */
    private fun advertisement(typeMajor: Int, typeMinor: Int) = bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x01, 0x03,
        0x00, 0x01, 0x97, 0x00, typeMajor, typeMinor, 0x21, 0x43, 0x65, 0x87, 0, 0, 0, 0, 0, 0) + ByteArray(6)

    /** A GATT connection to the device, with what the phone wrote to its pairing command and data characteristics. */
    private class Link(val result: WiSeScanResult, val gatt: BluetoothGatt, val events: Events) {
        // Each write lands in one of these lists, in the order the phone made it.
        val commands = mutableListOf<ByteArray>()
        val data = mutableListOf<ByteArray>()
    }

    /**
     * Only connection and pairing outcomes complete futures; the other callbacks are ignored. A
     * pairing failure fails paired, so await reports the error code.
     */
    private open class Events : WiSeDeviceCommissioningCallback {
        val connected = CompletableFuture<WiSeScanResult>()
        val paired = CompletableFuture<WiSeMeshDevice>()
        override fun deviceConnected(result: WiSeScanResult) { connected.complete(result) }
        override fun deviceDisconnected(result: WiSeScanResult?, error: WiSeMeshError) {}
        override fun pairingFailed(result: WiSeScanResult?, error: WiSeMeshError) { paired.completeExceptionally(AssertionError("failed ${error.errorCode}")) }
        override fun onChildDeviceFound(result: WiSeScanResult?, childCount: Int) {}
        override fun onChildDevicePaired(result: WiSeScanResult?, device: WiSeMeshDevice?) {}
        override fun onTestSuccess(result: WiSeScanResult?) {}
        override fun onTestFailure(result: WiSeScanResult?, error: WiSeMeshError?) {}
        override fun pairingSuccess(result: WiSeScanResult?, device: WiSeMeshDevice) { paired.complete(device) }
        override fun onDeviceCapabilityRead(result: WiSeScanResult?, deviceTypeId: Int, data: ByteArray?) {}
    }

    /** Finds the device by its advertisement and connects to it; its pairing characteristics read back what was written. */
    private fun scanAndConnect(record: ByteArray): Link {
        val found = CompletableFuture<WiSeScanResult>()
        val manager = WiSeConnect.getDeviceCommissioningService(SdkRig.app)
        val scanCallback = object : WiSeDeviceScanCallBack {
            override fun scanResult(result: WiSeScanResult) { found.complete(result) }
            override fun scanFinished(timeoutInterval: Long) {}
            override fun onFailure(errorCode: Int) {}
            override fun onFailure(errorCode: WiSeMeshError?) {}
            override fun onFailure(errorCode: Int, message: ByteArray?) {}
            override fun onFailure(errorCode: WiSeMeshError?, message: ByteArray?) {}
        }
        val remote = SdkRig.adapter.getRemoteDevice("00:11:22:33:44:55")
        // Queued before the scan starts so the shadow scanner reports it to the SDK's scan.
        shadowOf(SdkRig.adapter.bluetoothLeScanner).addScanResult(ScanResult(remote, ScanRecord.parseFromBytes(record), -50, 0))
        manager.startWiseDeviceScan(scanCallback, 20000)
        SdkRig.startScanner()
        val result = found.await()
        // The scan is stopped as soon as the device is found; connecting goes through the scan
        // result.
        manager.stopWiSeDeviceScanning(scanCallback)

        val events = Events()
        result.connectToDevice(SdkRig.app, events)
        // Robolectric does not run services by itself, so the pairing service that the connect
        // call asked for is started here.
        SdkRig.startRequested(WiSeSecuredPairingService::class.java)
        // single() asserts that exactly one GATT connection was opened to the device.
        val link = Link(result, shadowOf(remote).bluetoothGatts.single(), events)
        fun characteristic(uuid: UUID, value: ByteArray? = null, written: MutableList<ByteArray>? = null) =
            object : BluetoothGattCharacteristic(uuid, PROPERTY_READ or PROPERTY_WRITE, PERMISSION_READ or PERMISSION_WRITE) {
                // Copied so that each entry keeps the bytes of that write even if the same array
                // is written again.
                override fun setValue(v: ByteArray?): Boolean { written?.add(v!!.copyOf()); return super.setValue(v) }
            }.apply { value?.let { setValue(it) } }
        // Services are added before the connection change so that discovery after connecting finds
        // them.
        shadowOf(link.gatt).addDiscoverableService(
            BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_TO_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_H_W_INFO, bytes(2, 0, 0)))
                addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_S_W_INFO, bytes(2, 3, 1)))
                addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_F_W_INFO, bytes(2, 3, 1)))
            })
        shadowOf(link.gatt).addDiscoverableService(
            BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_FOR_SECURED_PAIRING, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, written = link.commands))
                addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, written = link.data))
            })
        // Reporting the connection lets the SDK continue its setup; deviceConnected then completes
        // connected, which the helper waits on.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        link.events.connected.await()
        return link
    }

    private fun ByteArray.ascii() = String(this, Charsets.US_ASCII)

    @Test
    fun bulkPairingPacketsOfAShortQrCodeAreRefused() {
        val handler = WiSeBulkPairingPacketHandler(SdkRig.app, SdkRig.network)
        val device = SdkRig.bulb().apply { guid2 = "0001970008" }
        // A ten-character guid2 is too short for either packet, so both builders return null
        // instead of throwing.
        assertNull(handler.createFirstPacket(device, 0))
        assertNull(handler.createSecondPacket(device, 0))
    }

    @Test
    fun bridgeGetsItsWifiDetailsAndMeshIdOverBle() {
        // a bridge (type 13001)
        val bridge = scanAndConnect(advertisement(0x0D, 0x01))
        // Set on the scan result before pairing starts; the Wi-Fi name and password checked below
        // come from here.
        bridge.result.bridgeCommissioningData = WiSeBridgeCommissioningData().apply {
            wifiOrEthernet = WiSeBridgeCommissioningData.MODE_WIFI
            ssidName = "home"
            ssidPassword = "secret12"
        }

        // The status only reports that the job started; the outcome arrives through events.
        assertEquals(0, bridge.result.pairWiSeDevice(SdkRig.app, 0x0155, false, null, bridge.events).statusCode)
        // once the phone has written the close pattern, the bridge notifies it back
        SdkRig.runUntil { bridge.data.lastOrNull()?.ascii() == "RSTV".repeat(4) }
        // The test fires the notification on the pairing data characteristic itself, as the bridge
        // would.
        shadowOf(bridge.gatt).gattCallback.onCharacteristicChanged(bridge.gatt, bridge.gatt
            .getService(WiSeSecuredPairingService.BLE_SERVICE_FOR_SECURED_PAIRING).getCharacteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA))

        // The paired device carries the id that was passed to pairWiSeDevice.
        assertEquals(0x0155, bridge.events.paired.await().deviceId)
        // the Wi-Fi name (command 13) and password (19), then the mesh id (03), the network key (05) and the close command (26)
        val steps = listOf(0x13, 0x19, 0x03, 0x05, 0x26)
        // filter keeps only the listed commands, so other commands in between don't matter but
        // their order does; all these values are below 0x80, so the signed Byte-to-Int conversion
        // leaves them unchanged.
        assertEquals(steps, bridge.commands.map { it[0].toInt() }.filter { it in steps })
        // The name and password travel as readable ASCII inside some data write.
        assertTrue(bridge.data.any { it.ascii().contains("home") })
        assertTrue(bridge.data.any { it.ascii().contains("secret12") })
    }

    @Test
    fun bulbIsRestoredWithItsGroupAndSceneLinks() {
        // a bulb (type 1001)
        val bulb = scanAndConnect(advertisement(0x01, 0x01))
        val restore = WiSeDeviceRestoreUtility(SdkRig.app, bulb.result, null)
        // The packets are built before the restore starts and are handed to it as one list.
        val links = arrayListOf(
            restore.getGroupRestoreDataPackets(0, 0x21, -1, 1),
            // scene 31 at 50 % intensity and warm/cool 20 (scene operation 510)
            restore.getSceneAssociationPacket(1, 510, WiSeScene().apply { sceneMeshId = 0x31; intensity = 50; warmCool = 20; sequenceNumber = 1; networkInfo = SdkRig.network }))

        // Status 0 means acceptance only; the result comes through bulb.events.
        assertEquals(0, bulb.result.restoreWiSeDevice(SdkRig.app, 0x0166, false, null, links, bulb.events).statusCode)

        assertEquals(0x0166, bulb.events.paired.await().deviceId)
        // each link went over as an unencrypted configuration command (37) with its packet
        links.forEach { link -> assertTrue(bulb.data.any { it.contentEquals(link.data) }) }
        // 55 is hex 0x37 written in decimal, and with two links at least two such commands are
        // expected.
        assertTrue(bulb.commands.count { it[0].toInt() == 55 } >= 2)
    }
}
