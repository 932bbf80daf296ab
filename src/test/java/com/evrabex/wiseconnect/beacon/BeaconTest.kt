/*
 * Drives the beacon services end to end against a simulated radio, with SdkRig readying the phone
 * before each test. In the configure and enable tests, the service advertises mesh frames and
 * SdkRig answers each one with the ack record until the callback completes; the test then decrypts
 * what was advertised and checks the payload bytes. The scan tests feed hand-built advertisements,
 * one of them encrypted with the network key, and check the parsed WiSeBeaconScanResult. Callbacks
 * complete CompletableFutures that the test thread awaits.
 */
package com.evrabex.wiseconnect.beacon

import android.bluetooth.le.ScanCallback
import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.scan.Beacons.WiSeBeaconScanCallback
import com.evrabex.wiseconnect.utility.AesUtility
import com.evrabex.wiseconnect.utility.CrcGenerator
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class BeaconTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    private val uuid = ByteArray(16) { (0xA0 + it).toByte() }

    /**
     * 0x42 is the beacon ID that the mesh report later names, and bytes(0, 7) and bytes(0, 9) are
     * the major and minor that the encrypted test payload carries.
     */
    private fun meshBeacon() = WiSeMeshBeacon(0x42, 4, 100, 0, 0, uuid, bytes(0, 7), bytes(0, 9), -70).apply { prefix = bytes(0x4C, 0x00, 0x02, 0x15) }

    /** The bulb's answer to each packet it was sent. */
    private val ack = SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8))

    @Test
    fun iBeaconIsConfiguredOnADeviceInFivePackets() {
        val done = CompletableFuture<WiSeMeshBeacon>()
        val beacon = WiSeBeaconData(4, 100, uuid, bytes(0, 7), bytes(0, 9)).apply { prefix = bytes(0x4C, 0x00, 0x02, 0x15) }

        val status = WiSeConnect.getBeaconService(SdkRig.app).configureBeacon(SdkRig.bulb(), beacon, 1, object : WiSeDeviceBeaconConfigurationCallback {
            override fun onSuccess(device: WiSeMeshDevice?, configured: WiSeMeshBeacon) { done.complete(configured) }
            override fun onFailure(device: WiSeMeshDevice?, data: WiSeBeaconData?, error: WiSeMeshError) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
        })
        // Status 0 only means the job was accepted; the packets go out once the scanner runs and
        // acks arrive.
        assertEquals(0, status.statusCode)
        SdkRig.startScanner()
        SdkRig.answerUntil(ack) { done.isDone }

        assertArrayEquals(uuid, done.await().uuid)
        // packet 1 holds the settings, 2..4 the iBeacon prefix and UUID, 5 major and minor
        val app = SdkRig.advertised().map { SdkRig.decryptFrame(it).copyOfRange(8, 16) }.distinctBy { it.toList() } // a late ack brings a resend
        assertEquals(5, app.size)
        assertArrayEquals(bytes(0x4C, 0x00, 0x02, 0x15), app[1].copyOfRange(2, 6))
        // The 16-byte UUID is split 2 + 7 + 7: the tail of packet 2, then bytes 1..8 of packets 3
        // and 4, skipping byte 0 of each.
        assertArrayEquals(uuid, app[1].copyOfRange(6, 8) + app[2].copyOfRange(1, 8) + app[3].copyOfRange(1, 8))
        // Packet 5 carries major 00 07 and then minor 00 09, starting at byte 1.
        assertArrayEquals(bytes(0, 7, 0, 9), app[4].copyOfRange(1, 5))
    }

    @Test
    fun meshBeaconIsEnabledOnADevice() {
        val done = CompletableFuture<Int>()

        WiSeConnect.getBeaconService(SdkRig.app).enableBeacon(SdkRig.bulb(), meshBeacon(), 1, object : WiSeDeviceBeaconOperationCallback {
            override fun onSuccess(device: WiSeMeshDevice?, beacon: WiSeMeshBeacon?, operation: Int) { done.complete(operation) }
            override fun onFailure(device: WiSeMeshDevice?, beacon: WiSeBeaconData?, error: WiSeMeshError, operation: Int) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
        })
        SdkRig.startScanner()
        SdkRig.answerUntil(ack) { done.isDone }

        // The operation code passed to onSuccess must match the one that went out in the frame.
        assertEquals(21, done.await())
        // "set dimming level" (21) of beacon slot 1
        assertArrayEquals(bytes(21, 0, 0, 0, 0, 0, 1, 3), SdkRig.decryptFrame(SdkRig.advertised().single()).copyOfRange(8, 16))
    }

    /**
     * Completes with the first beacon result; a scan failure records its code in failure and also
     * fails the future, so await throws instead of hanging.
     */
    private class Found : CompletableFuture<WiSeBeaconScanResult>(), WiSeBeaconScanCallback {
        var failure: Int? = null
        override fun onBeaconScanResult(scanResult: WiSeBeaconScanResult) { complete(scanResult) }
        override fun onScanStopped() {}
        override fun onScanFailed(errorCode: Int) { failure = errorCode; completeExceptionally(AssertionError("scan failed $errorCode")) }
    }

    @Test
    fun meshBeaconHeardThroughTheMeshIsReported() {
        val found = Found()
        WiSeConnect.getBeaconScanService(SdkRig.app).startBeaconScan(meshBeacon(), found)
        SdkRig.startScanner()
        // a relay's report: RSSI code 50 (-74 dBm), 3 hops, beacon 00 42; CRC over the block after it
        val report = bytes(0, 0, 0x50, 0x03, 0, 0, 0, 0, 0x00, 0x42, 0, 0, 0, 0, 0, 0)
        SdkRig.hear(bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 34, 0x0A, 0x0B, 0, 0x23, 5) +
            AesUtility(SdkRig.key).encrypt(report) + CrcGenerator.calculateCrc(report))

        val result = found.await()
        assertEquals(0x42L, result.getbeaconID())
        assertEquals(-74, result.getrssi())
        assertEquals(0, result.getdirectOrViaMesh())
        assertEquals(3, result.meshDetails.mDeviceShortID)
    }

    @Test
    fun encryptedBeaconReportsItsAlertApartFromItsBattery() {
        val found = Found()
        // The five-byte prefix set here reappears in the heard frame's header, right after the
        // byte 6.
        WiSeConnect.getBeaconScanService(SdkRig.app).startBeaconScan(meshBeacon().apply { prefix = bytes(1, 2, 3, 4, 5) }, found)
        SdkRig.startScanner()
        // sequence 00 01, major 00 07, minor 00 09, power 4; flags 0x44: alert (bit 6), battery 4
        val payload = bytes(0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 7, 0, 9, 4, 0, 0x44)
        SdkRig.hear(bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 6, 1, 2, 3, 4, 5, 0, 0) + AesUtility(SdkRig.key).encrypt(payload))

        val result = found.await()
        assertEquals(1, result.alertPresence)
        // 0x44 is 0x40 + 0x04: the alert bit must not spill into the battery value, which stays 4.
        assertEquals(4, result.batteryLevel)
    }

    @Test
    fun failedBeaconScanIsReported() {
        val found = Found()
        WiSeConnect.getBeaconScanService(SdkRig.app).startBeaconScan(meshBeacon(), found)
        SdkRig.startScanner()

        // Fails the one scan the SDK registered by calling its callback directly, without going
        // through any scan results.
        shadowOf(SdkRig.adapter.bluetoothLeScanner).scanCallbacks.single().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        // The failure reaches Found asynchronously, so the rig is driven until the code has been
        // recorded.
        SdkRig.runUntil { found.failure != null }

        assertEquals(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, found.failure)
    }
}
