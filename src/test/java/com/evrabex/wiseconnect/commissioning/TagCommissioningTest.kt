/*
 * Tests tag commissioning and the shared device scan against Robolectric shadows. Before each
 * test, Bluetooth permissions are granted, the adapter is turned on, the scan subscriber list is
 * cleared and the SDK is initialised. scanAndConnect injects the tag's advertisement, starts the
 * scanner and pairing services by hand as the system would, serves the tag's GATT services and
 * reports the link as connected. enable then sends the enable command and reduces its callback to
 * one integer. Other tests cover two scans sharing one scanner, a failed scan starting again, the
 * mother tag's third secured packet and a tag refusing the enable command.
 */
package com.evrabex.wiseconnect.commissioning

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.WiseNetworkInfo
import com.evrabex.wiseconnect.ble.WiSeSecuredPairingService
import com.evrabex.wiseconnect.devices.WiSeMeshMotherTag
import com.evrabex.wiseconnect.scan.ScanSubscribers
import com.evrabex.wiseconnect.scan.WiSeBleScannerService
import com.evrabex.wiseconnect.utility.WiSeMeshError
import com.evrabex.wiseconnect.utility.WiSeUtility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION") // the SDK and Robolectric's shadows use the pre-API-33 GATT calls
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagCommissioningTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * The remote tag that every scan result and GATT connection in these tests refers to.
     */
    private val tag = adapter.getRemoteDevice("00:11:22:33:AA:BB")

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    /** Tag UUID: customer 0x0001, product 0x97, type 08 06 (8006, a tag ready to be enabled), serial. */
    private val tagUuid = bytes(0x00, 0x01, 0x97, 0x00, 0x08, 0x06, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 0, 0, 0)

    /** Flags, then manufacturer data of company 0x0197: pairing flag 1, model, UUID, security key, padding. */
    private val advertisement = bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x01, 0x03) + tagUuid + ByteArray(6)

    @Before
    fun bluetoothOnAndSdkInitialised() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        // ScanSubscribers is reached through getInstance, so its list can outlive a test; clearing
        // it keeps callbacks from an earlier test from hearing this test's scans.
        ScanSubscribers.getInstance(app).scanSubscribers.clear()
        // Initialised only after the BLE feature is set, since initialise reports a phone without
        // it.
        WiSeConnect.initialise(app, WiseNetworkInfo(0x0A0B, ByteArray(16) { it.toByte() }, 5))
    }

    /** Starts the service the SDK asked for, as the system would. */
    private fun <T : Service> startRequested(service: Class<T>): T {
        // nextStartedService takes the oldest pending start request, so calls must follow the
        // order in which the SDK asked for services.
        val intent = shadowOf(app).nextStartedService
        assertEquals(service.name, intent.component!!.className)
        // Built from the SDK's own intent, so its extras reach onStartCommand.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    /** The pairing service closes the link and stops itself once the tag has answered. */
    private fun assertStopsItself(service: Service) {
        // Polls in real time for up to 20 seconds in 10 ms steps; the final assert fails if the
        // deadline passes first.
        val deadline = System.currentTimeMillis() + 20_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * Readable and writable, with an optional preset value; writes to it are not recorded.
     */
    private fun characteristic(uuid: UUID, value: ByteArray? = null) =
        BluetoothGattCharacteristic(
            uuid,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        ).apply { value?.let { setValue(it) } }

    /** The tag's GATT server: its versions, and the secured pairing command/data pair it echoes. */
    private fun tagServices() = listOf(
        BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_TO_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_H_W_INFO, bytes(2, 0, 0)))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_S_W_INFO, bytes(2, 3, 1)))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_F_W_INFO, bytes(2, 3, 1)))
        },
        BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_FOR_SECURED_PAIRING, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA))
        })

    /**
     * Open so a test can override single events. A disconnection or pairing failure fails
     * connected, so a broken link shows up as an error from get() rather than a timeout; once
     * connected has completed, these calls change nothing.
     */
    private open class NoCommissioningEvents(val connected: CompletableFuture<WiSeScanResult>) : WiSeDeviceCommissioningCallback {
        override fun deviceConnected(result: WiSeScanResult) { connected.complete(result) }
        override fun deviceDisconnected(result: WiSeScanResult?, error: WiSeMeshError) { connected.completeExceptionally(AssertionError("disconnected ${error.errorCode}")) }
        override fun pairingFailed(result: WiSeScanResult?, error: WiSeMeshError) { connected.completeExceptionally(AssertionError("failed ${error.errorCode}")) }
        override fun onChildDeviceFound(result: WiSeScanResult?, childCount: Int) {}
        override fun onChildDevicePaired(result: WiSeScanResult?, device: WiSeMeshDevice?) {}
        override fun onTestSuccess(result: WiSeScanResult?) {}
        override fun onTestFailure(result: WiSeScanResult?, error: WiSeMeshError?) {}
        override fun pairingSuccess(result: WiSeScanResult?, device: WiSeMeshDevice?) {}
        override fun onDeviceCapabilityRead(result: WiSeScanResult?, deviceTypeId: Int, data: ByteArray?) {}
    }

    private class Connection(val result: WiSeScanResult, val gatt: BluetoothGatt, val service: Service)

    /** Scans for the tag as the app does, then connects to it. */
    private fun scanAndConnect(): Connection {
        val found = CompletableFuture<WiSeScanResult>()
        val scanCallback = object : WiSeDeviceScanCallBack {
            // Only type 8006 completes the future, matching bytes 08 06 of tagUuid.
            override fun scanResult(result: WiSeScanResult) { if (result.mDeviceTypeId == 8006) found.complete(result) }
            override fun scanFinished(timeoutInterval: Long) {}
            override fun onFailure(errorCode: Int) {}
            override fun onFailure(errorCode: WiSeMeshError?) {}
            override fun onFailure(errorCode: Int, message: ByteArray?) {}
            override fun onFailure(errorCode: WiSeMeshError?, message: ByteArray?) {}
        }
        val manager = WiSeConnect.getDeviceCommissioningService(app)
        /**
         * Queued before the scan starts so the shadow scanner reports it once the SDK scans.
         */
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(tag, ScanRecord.parseFromBytes(advertisement), -50, 0))
        assertEquals(0, manager.startWiseDeviceScan(scanCallback, 20000).statusCode)
        /**
         * The scanner runs in a service the test must start; idling the main looper then delivers
         * its results to the callback.
         */
        startRequested(WiSeBleScannerService::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val result = found.get(10, TimeUnit.SECONDS)
        manager.stopWiSeDeviceScanning(scanCallback)

        val connected = CompletableFuture<WiSeScanResult>()
        assertEquals(0, result.connectToDevice(app, NoCommissioningEvents(connected)).statusCode)
        /**
         * The GATT connection is looked up only after the requested pairing service has been
         * started.
         */
        val service = startRequested(WiSeSecuredPairingService::class.java)
        val gatt = shadowOf(tag).bluetoothGatts.single()
        /**
         * Services are added before the connection is reported, so discovery finds them.
         */
        tagServices().forEach { shadowOf(gatt).addDiscoverableService(it) }
        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        /**
         * Waits up to 20 seconds for deviceConnected, or throws if the link failed first.
         */
        return Connection(connected.get(20, TimeUnit.SECONDS), gatt, service)
    }

    private fun enable(result: WiSeScanResult): CompletableFuture<Int> {
        val outcome = CompletableFuture<Int>()
        result.setTagAdverizeInterval(5)
        // The pairing key is generated from the tag's UUID bytes.
        val status = result.enableTag(app, WiSeUtility.generatePairingKey(result.uuidInByte), object : WiSeTagEnableCallback {
            override fun onTagEnableSuccess(wiseScanResult: WiSeScanResult?) { outcome.complete(0) }
            // Success and failure both complete outcome, so a test reads either 0 or the SDK's
            // error code from one future.
            override fun onTagEnableFailed(wiseScanResult: WiSeScanResult?, error: WiSeMeshError) { outcome.complete(error.errorCode) }
        })
        // Status 0 means the request was accepted; the tag's answer arrives later through the
        // callback.
        assertEquals(0, status.statusCode)
        return outcome
    }

    /** Counts what a scan hears; [stopOnFailure] stops its own scan from inside onFailure. */
    private class CountingScan(val stopOnFailure: WiSeDeviceCommissioningInterface<*>? = null) : WiSeDeviceScanCallBack {
        var results = 0
        /**
         * Counted only in the single-argument WiSeMeshError overload, the one the failure
         * broadcast is expected to reach.
         */
        var failures = 0
        override fun scanResult(result: WiSeScanResult) { results++ }
        override fun scanFinished(timeoutInterval: Long) {}
        override fun onFailure(errorCode: Int) {}
        /**
         * The second scan removes itself while the failure is still being delivered, yet both
         * scans must be counted once.
         */
        override fun onFailure(error: WiSeMeshError?) { failures++; stopOnFailure?.stopWiSeDeviceScanning(this) }
        override fun onFailure(errorCode: Int, message: ByteArray?) {}
        override fun onFailure(error: WiSeMeshError?, message: ByteArray?) {}
    }

    @Test
    fun twoScansHearEachAdvertisementOnceAndAFailedScanCanStartAgain() {
        val manager = WiSeConnect.getDeviceCommissioningService(app)
        val first = CountingScan()
        val second = CountingScan(stopOnFailure = manager)
        // One advertisement is queued and both scans share the one scanner service, so each should
        // hear it exactly once.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(tag, ScanRecord.parseFromBytes(advertisement), -50, 0))
        assertEquals(0, manager.startWiseDeviceScan(first, 20000).statusCode)
        assertEquals(0, manager.startWiseDeviceScan(second, 20000).statusCode)
        startRequested(WiSeBleScannerService::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1), listOf(first.results, second.results))

        // the scanner reports a failure as a scan result carrying an error code
        app.sendBroadcast(Intent("BleScanResult").putExtra("errorCode", 2))
        // Idling delivers the broadcast to both scans registered with the manager.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1), listOf(first.failures, second.failures))
        // After the failure, the first scan can be started again with status 0; it is stopped
        // right away so no scan stays running.
        assertEquals(0, manager.startWiseDeviceScan(first, 20000).statusCode)
        manager.stopWiSeDeviceScanning(first)
    }

    @Test
    fun motherTagWithAPairingKeyGetsTheSecuredThirdPacket() {
        val key = ByteArray(16) { (it + 1).toByte() }
        // A hand-built mother tag of type 8004, with the test network and an empty
        // WiSeMeshMotherTag; no scan or GATT link is needed.
        val motherTag = WiSeScanResult().apply {
            deviceType = 8004
            deviceUUID = "00019700080412345678000000000000"
            networkInfo = WiseNetworkInfo(0x0A0B, ByteArray(16) { it.toByte() }, 5)
            wiSeMeshMotherTag = WiSeMeshMotherTag()
        }
        // deviceId and pairingKey get the same values that the expected packet below is built
        // with.
        val data = WiSeDeviceCommissioningData().apply { scanResult = motherTag; deviceId = 0x0123; pairingKey = key }

        // single() asserts there is exactly one packet with command 0x2A among all the
        // commissioning packets.
        val third = WiSeDeviceCommissioningUtility(data).convertDeviceCommissioningDataToArray().single { it.command == 0x2A }
        // The packet must equal what the secured handler builds directly for the same tag, id and
        // key.
        assertArrayEquals(WiSeSecuredPairingPacketHandler(motherTag.networkInfo).createThirdSecuredPacketForMotherTag(motherTag, 0x0123, key),
            third.data)
    }

    @Test
    fun scannedTagIsConnectedAndEnabled() {
        val tag = scanAndConnect()

        // The UUID string is tagUuid in hex: 00 01 97 00 08 06 12 34 56 78 followed by six zero
        // bytes.
        assertEquals("00019700080612345678000000000000", tag.result.deviceUUID)
        // 0 means onTagEnableSuccess ran.
        assertEquals(0, enable(tag.result).get(20, TimeUnit.SECONDS))
        assertStopsItself(tag.service)
    }

    @Test
    fun tagRefusingTheEnableCommandReportsTheCode() {
        val tag = scanAndConnect()
        // from here the tag answers the read-back of a command with "security code mismatch"
        val sdk = shadowOf(tag.gatt).gattCallback
        // Only writes, reads and connection changes are forwarded, and reads of the data
        // characteristic are rewritten first.
        shadowOf(tag.gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
                sdk.onCharacteristicWrite(g, c, status)

            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
                if (c.uuid == WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA) {
                    // Replaces the characteristic's value with a fixed 16-byte answer before the
                    // SDK sees it; reads of other characteristics pass through unchanged.
                    c.value = bytes(0, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                }
                // Forwarded through the three-argument callback, with the replaced value now
                // sitting on the characteristic.
                sdk.onCharacteristicRead(g, c, status)
            }

            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
                sdk.onConnectionStateChange(g, status, newState)
        })

        // The refusal comes back through onTagEnableFailed, so outcome holds its error code
        // instead of 0.
        assertEquals(3333, enable(tag.result).get(20, TimeUnit.SECONDS))
        // The service also stops itself after a refusal.
        assertStopsItself(tag.service)
    }
}
