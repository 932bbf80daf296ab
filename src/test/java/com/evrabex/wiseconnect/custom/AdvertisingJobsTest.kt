/*
 * Checks the bytes the SDK advertises for tag location, custom data, vendor linking and
 * animations. It also covers failure handling when advertising cannot start, and the GATT server
 * behind a connectable advertisement. The RadioAdvertiser shadow captures the advertising, and
 * sentCommands decrypts each captured frame with the network key and keeps only the eight
 * application bytes. Jobs that need a device's answer start the scanner and feed status records
 * until the outcome completes. Results arrive through a CompletableFuture or SdkRig.Outcome and
 * are awaited before any bytes are compared.
 */
package com.evrabex.wiseconnect.custom

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.AdvertiseCallback
import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiseNetworkInfo
import com.evrabex.wiseconnect.animation.WiSeAnimation
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility
import com.evrabex.wiseconnect.animation.WiSeAnimationSettings
import com.evrabex.wiseconnect.beacon.WiSeBeaconOperationManger
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconCalibrationCallback
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon
import com.evrabex.wiseconnect.devices.WiSeMeshBridge
import com.evrabex.wiseconnect.devices.WiSeMeshTag
import com.evrabex.wiseconnect.devices.WiSeVendorDevice
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener
import com.evrabex.wiseconnect.group.WiSeMeshGroup
import com.evrabex.wiseconnect.locate_phone.WiSePhoneLocator
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanCallback
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanResult
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class AdvertisingJobsTest {

    /**
     * Truncates each int to its low eight bits, so values such as 0xFF can be written without
     * casts.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /** The application bytes (8..15) of the decrypted block of each advertised mesh frame. */
    private fun sentCommands(key: ByteArray = SdkRig.key) = SdkRig.advertised().map { SdkRig.decryptFrame(it, key).copyOfRange(8, 16) }

    @Test
    fun tagsAreAskedToRingForThePhone() {
        val done = CompletableFuture<WiSeMeshTag>()
        // The major 0x0102 appears as bytes 01 02 in the command, and motion 1 and tx power 4 keep
        // their values.
        val tag = WiSeMeshTag().apply { major = 0x0102; minor = 0x0304; txPower = 4; motion = 1; sequenceNumber = 0x0506 }
        // The tag sits on its own network (id 0x0A0B, source 5) but uses the shared test key, so
        // sentCommands can decrypt it.
        val tagsNetwork = WiseNetworkInfo(0x0A0B, SdkRig.key, 5)

        WiSeConnect.getPhoneLocator().locate(SdkRig.app, tag, tagsNetwork, object : WiSePhoneLocator.Callback {
            override fun onSuccess(tag: WiSeMeshTag, nInfo: WiseNetworkInfo?) { done.complete(tag) }
            override fun onFailure(tag: WiSeMeshTag?, nInfo: WiseNetworkInfo?, error: WiSeMeshError) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
        })

        // Waits for onSuccess; a failure completes the future exceptionally with the error code,
        // which fails the test here.
        done.await()
        // locate (2D), motion, tx power, FF, the major twice
        assertArrayEquals(bytes(0x2D, 1, 4, 0xFF, 1, 2, 1, 2), sentCommands().single())
    }

    @Test
    fun customDataIsAdvertisedToADevice() {
        val outcome = SdkRig.Outcome()

        WiSeConnect.getCustomAdvertisementService(SdkRig.app).sendCustomData(SdkRig.bulb(), bytes(7, 6, 5, 4, 3, 2, 1), false, outcome)

        // The service must report 612; the single frame carries a leading 01 followed by the seven
        // custom bytes in their given order.
        assertEquals(612, outcome.await())
        assertArrayEquals(bytes(1, 7, 6, 5, 4, 3, 2, 1), sentCommands().single())
    }

    @Test
    fun vendorDeviceIsLinkedInTwoAcknowledgedPackets() {
        val outcome = SdkRig.Outcome()
        val vendor = WiSeVendorDevice().apply {
            vendorData = WiSeVendorDevice.VendorData().apply { macAddress = "AABBCCDDEEFF"; securityKey = "00112233445566778899AABBCCDDEEFF" }
        }

        // Device type 1021 is set on the bulb before linking, as the animation tests below also
        // do.
        SdkRig.bulb().apply { deviceType = 1021 }.linkVendorDevice(SdkRig.app, vendor, outcome)
        SdkRig.startScanner()
        // Answers with the bulb's status record (id 0x0123, sequence 0x0102) until the outcome is
        // done, so every step waiting for a reply gets one.
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8))) { outcome.isDone }

        assertEquals(544, outcome.await())
        // association (3A) steps 0..3: the vendor's MAC reversed, the bulb as destination, then its key
        val commands = sentCommands()
        assertEquals(4, commands.size)
        // Worked example: MAC AABBCCDDEEFF reversed gives FF EE DD CC BB AA, after the 3A opcode
        // and step 00.
        assertArrayEquals(bytes(0x3A, 0x00, 0xFF, 0xEE, 0xDD, 0xCC, 0xBB, 0xAA), commands[0])
        // Bytes 2..3 of step 1 hold the bulb's id 0x0123, high byte first.
        assertArrayEquals(bytes(0x01, 0x23), commands[1].copyOfRange(2, 4))
        // The key 00 11 .. FF is index times 0x11 over 16 bytes; it is split 4 + 6 + 6 across
        // steps 1, 2 and 3.
        assertArrayEquals(ByteArray(16) { (it * 0x11).toByte() },
            commands[1].copyOfRange(4, 8) + commands[2].copyOfRange(2, 8) + commands[3].copyOfRange(2, 8))
    }

    @Test
    fun animationIsInvokedOnTheMesh() {
        val done = CompletableFuture<Int>()
        val animation = WiSeAnimation().apply {
            // ACTION_STOP is passed by its ordinal; together with repeat mode 1 it yields the A0
            // byte checked below.
            animationId = 3; repeatMode = 1; invokeAction = WiSeAnimation.InvokeAction.ACTION_STOP.ordinal
            sequenceNumber = 0x0708; networkInfo = SdkRig.network
        }

        animation.invoke(SdkRig.app, object : WiSeGroupOperationListener {
            override fun onSuccess(group: WiSeMeshGroup?, operation: Int, address: Long) { done.complete(operation) }
            override fun onSuccess(group: WiSeMeshGroup?, value: Any?, operation: Int, address: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, error: WiSeMeshError, operation: Int) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, address: Long, operation: Int): ByteArray? = null
            override fun onSuccess(group: WiSeMeshGroup?, operator: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, operator: Int) {}
        })

        // 529 is the operation the listener must report for the invoked animation.
        assertEquals(529, done.await())
        // scene animation (52), invoke (02), animation 3, repeat and stop (80 | 20); as an
        // acknowledged group command it goes out four times (an earlier test's late frame may fall in between)
        assertEquals(List(4) { bytes(0x52, 0x02, 3, 0xA0, 0, 0, 0, 0).toList() },
            sentCommands().map { it.toList() }.filter { it[0] == 0x52.toByte() })
    }

    @Test
    fun animationIsAddedToADeviceOnceItAnswers() {
        val outcome = SdkRig.Outcome()
        // Worked example: 3 scenes and id 2 pack as 3 << 2 | 2 = 0x0E, followed by repeat mode 1.
        val animation = WiSeAnimation().apply { animationId = 2; sceneCount = 3; repeatMode = 1 }

        // The operation code passed in, 6546, is what the outcome must report back.
        SdkRig.bulb().apply { deviceType = 1021 }.doAnimationOperation(SdkRig.app, 6546, outcome, animation)
        SdkRig.startScanner()
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8))) { outcome.isDone }

        assertEquals(6546, outcome.await())
        // add animation (52 01), 3 scenes and id 2 (0E), repeat
        assertArrayEquals(bytes(0x52, 0x01, 0x0E, 1), sentCommands().first().copyOfRange(0, 4))
    }

    @Test
    fun sceneIsAddedToAnAnimationWithItsWaitTime() {
        val outcome = SdkRig.Outcome()
        val animation = WiSeAnimation().apply {
            animationId = 2
            // Worked example: hour 2 gives 0x20 and 45 >> 2 = 11 gives 0x0B, so 0x2B; 45 & 3 = 1
            // in the top two bits gives 0x40, plus 30 s (0x1E), so 0x5E.
            animationSettings = WiSeAnimationSettings().apply { sceneId = 0x31; waitTimeHr = 2; waitTimeMin = 45; waitTimeSec = 30 }
        }

        SdkRig.bulb().apply { deviceType = 1021 }.doAnimationOperation(SdkRig.app, 6550, outcome, animation)
        SdkRig.startScanner()
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8))) { outcome.isDone }

        assertEquals(6550, outcome.await())
        // wait 2 h 45 min 30 s: hour in the high nibble beside minutes >> 2 (2B), then minutes' low bits over seconds (5E)
        assertArrayEquals(bytes(0x2B, 0x5E), sentCommands().first().copyOfRange(4, 6))
    }

    @Test
    fun requestsWhoseAdvertisingCannotStartFailWithThePlatformsError() {
        // Every advertising start now fails with ADVERTISE_FAILED_TOO_MANY_ADVERTISERS; the code 2
        // expected below is that platform constant, passed through unchanged.
        RadioAdvertiser.failWith = AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS
        val status = CompletableFuture<Int>()
        val request = WiSeDeviceStatusScanData().apply { wiseNetworkInfo = SdkRig.network; sequenceNumber = 0x0200; deviceMeshId = 0x23 }
        WiSeConnect.getDeviceStatusScanService(SdkRig.app).startIndividualDeviceStatusScan(request, object : WiSeDeviceStatusScanCallback {
            override fun onDeviceStatusScanSuccess(data: WiSeDeviceStatusScanData?, r: WiSeDeviceStatusScanResult) {}
            override fun onDeviceStatusScanSuccess(data: WiSeDeviceStatusScanData?, list: List<WiSeDeviceStatusScanResult>?) {}
            override fun onDeviceStatusScanFailed(data: WiSeDeviceStatusScanData?, error: WiSeMeshError) { status.complete(error.errorCode) }
            override fun onDeviceStatusStopped(data: WiSeDeviceStatusScanData?) {}
            override fun gotDeviceToConnect(networkId: Long, deviceId: Int): ByteArray? = null
        })
        // The status scan must report the failure through onDeviceStatusScanFailed, carrying the
        // platform's code as its error code.
        assertEquals(2, status.await())

        val custom = SdkRig.Outcome()
        WiSeConnect.getCustomAdvertisementService(SdkRig.app).sendCustomData(SdkRig.bulb(), bytes(7, 6, 5, 4, 3, 2, 1), false, custom)
        // Outcome.failure() gives "failed " plus the error code; custom data, diagnostic mode,
        // switching and vendor linking must each surface 2 in the same way.
        assertEquals("failed 2", custom.failure())

        val diagnosed = SdkRig.Outcome()
        WiSeMeshBridge().apply { deviceId = 0x0123; deviceType = 1501 }.goToDiagnosticMode(SdkRig.app, diagnosed)
        assertEquals("failed 2", diagnosed.failure())

        val switched = SdkRig.Outcome()
        SdkRig.bulb().doOperation(SdkRig.app, 0, true, switched)
        assertEquals("failed 2", switched.failure())

        val linked = SdkRig.Outcome()
        val vendor = WiSeVendorDevice().apply {
            vendorData = WiSeVendorDevice.VendorData().apply { macAddress = "AABBCCDDEEFF"; securityKey = "00112233445566778899AABBCCDDEEFF" }
        }
        SdkRig.bulb().apply { deviceType = 1021 }.linkVendorDevice(SdkRig.app, vendor, linked)
        assertEquals("failed 2", linked.failure())

        val calibrated = CompletableFuture<Int>()
        // Calibration may fail through either onFailure overload, and both complete the same
        // future, so either path can satisfy the check.
        val beacon = WiSeMeshBeacon(0x42, 4, 100, 0, 0, ByteArray(16) { it.toByte() }, bytes(0, 7), bytes(0, 9), -70)
        (WiSeConnect.getBeaconService(SdkRig.app) as WiSeBeaconOperationManger).calibrateBeacon(SdkRig.bulb(), beacon, 4, object : WiSeDeviceBeaconCalibrationCallback {
            override fun onSuccess(beacon: WiSeMeshBeacon?) {}
            override fun onFailure(beacon: WiSeMeshBeacon?, errorCode: Int) { calibrated.complete(errorCode) }
            override fun onFailure(beacon: WiSeMeshBeacon?, error: WiSeMeshError) { calibrated.complete(error.errorCode) }
        })
        assertEquals(2, calibrated.await())
    }

    @Test
    fun connectableAdvertisementServesTheAddedServices() {
        val service = BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val utility = WiSeMeshBluetoothAdvertisementUtility(SdkRig.app).apply {
            // Empty callbacks are enough, since the test only inspects the GATT server afterwards.
            setGattServerCallback(object : BluetoothGattServerCallback() {})
            setAdvertiseCallback(object : AdvertiseCallback() {})
            addService(service)
        }
        // The connectable flag is global, so it is switched on only for this start and reset in
        // finally, even if startAdvertise throws; other tests keep the default.
        WiSeConnect.getBleConfigurations().isEnableConnectibleAdvertisement = true
        try {
            utility.startAdvertise(bytes(1, 2, 3))
        } finally {
            WiSeConnect.getBleConfigurations().isEnableConnectibleAdvertisement = false
        }

        // The GATT server must hold exactly the one added service.
        assertEquals(listOf(service.uuid), utility.gattServer.services.map { it.uuid })
    }
}
