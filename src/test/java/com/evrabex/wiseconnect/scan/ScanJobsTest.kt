/*
 * Drives the SDK's scan services under Robolectric, using SdkRig to feed the shadow scanner. Each
 * test registers a callback with one scan service, starts the scanner through SdkRig, hands it a
 * crafted advertisement and then waits on a CompletableFuture that the callback completes. The
 * futures turn asynchronous callbacks into values the test thread can await. Failure callbacks
 * complete them exceptionally, so a scan error surfaces as an AssertionError. The scan is
 * registered before SdkRig.startScanner and the frame is heard only after that, so a subscriber
 * exists by the time the frame arrives.
 */
package com.evrabex.wiseconnect.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.bluetooth.le.ScanCallback
import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.devices.WiSeMeshBridge
import com.evrabex.wiseconnect.scan.routefinder.WiSeRootFindingManager
import com.evrabex.wiseconnect.scan.routefinder.WiSeRouteFindingCallback
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanCallback
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanResult
import com.evrabex.wiseconnect.scan.thermometer.ThermometerScanCallBack
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor
import com.evrabex.wiseconnect.sensors.WiSeSensorScanCallBack
import com.evrabex.wiseconnect.sensors.WiSeSensorScanResult
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class ScanJobsTest {

    /**
     * Packs Int literals into bytes by truncation, so unsigned values can be written directly; for
     * example bytes(0xFF, 0xD1) gives the bytes -1 and -47.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /**
     * This is the base sensor callback: the first reading completes result, a scan failure fails
     * it with the error code, and a stop that carries a device completes stopped. The
     * argument-free onScanStopped is ignored. The class is open so single tests can override one
     * event.
     */
    private open class SensorEvents : WiSeSensorScanCallBack {
        val result = CompletableFuture<WiSeSensorScanResult>()
        val stopped = CompletableFuture<WiSeMeshDevice>()
        override fun onScanStopped() {}
        override fun onScanResult(sensorScanResult: WiSeSensorScanResult) { result.complete(sensorScanResult) }
        override fun onBatchScanResults(results: List<WiSeSensorScanResult>?) {}
        override fun onScanFailed(errorCode: Int) { result.completeExceptionally(AssertionError("failed $errorCode")) }
        override fun onScanStopped(meshDevice: WiSeMeshDevice) { stopped.complete(meshDevice) }
    }

    /**
     * Device 0x45 broadcasts sequence 9 followed by eight payload bytes, and only those eight
     * bytes must appear as scanData. After that, stopping returns 0 and the stop callback fires.
     */
    @Test
    fun sensorReadingIsReportedUntilTheScanIsStopped() {
        val sensor = WiSeMeshSensor().apply { deviceId = 0x45; deviceType = 2001 }
        val events = SensorEvents()
        val scanner = WiSeConnect.getSensorScanService(SdkRig.app)

        scanner.startSensorScan(sensor, events)
        SdkRig.startScanner()
        // the sensor broadcasts its reading (sequence 9, eight data bytes)
        SdkRig.hear(SdkRig.meshRecord(19, 0x45, 5, bytes(0, 0x45, 0x00, 0x05, 0, 9, 1, 2, 3, 4, 5, 6, 7, 8)))

        // Waits for the first reading; if the scan failed instead, the AssertionError from
        // onScanFailed is raised here.
        val reading = events.result.await()
        assertArrayEquals(bytes(1, 2, 3, 4, 5, 6, 7, 8), reading.scanData)
        assertEquals(9L, reading.sequenceNumber)
        // assertSame checks that onScanStopped hands back the very sensor object passed to
        // startSensorScan, not an equal copy.
        assertEquals(0, scanner.stopSensorScan(sensor, events))
        assertSame(sensor, events.stopped.await())
    }

    /**
     * Two sensors share one scan but only 0x46 broadcasts. Exactly one reading, attributed to
     * sensor 0x46, must arrive. A duplicate delivery, or a reading tagged 0x45, would change the
     * mapped list.
     */
    @Test
    fun eachReadingOfSensorsScannedTogetherIsReportedOnce() {
        val readings = mutableListOf<WiSeSensorScanResult>()
        val sensors = listOf<WiSeMeshDevice>(WiSeMeshSensor().apply { deviceId = 0x45; deviceType = 2001 },
            WiSeMeshSensor().apply { deviceId = 0x46; deviceType = 2001 })
        // Collects every reading instead of completing once, so repeated delivery shows up as
        // extra list entries.
        WiSeConnect.getSensorScanService(SdkRig.app).startSensorScan(sensors,
            object : SensorEvents() { override fun onScanResult(sensorScanResult: WiSeSensorScanResult) { readings += sensorScanResult } })
        SdkRig.startScanner()

        SdkRig.hear(SdkRig.meshRecord(19, 0x46, 5, bytes(0, 0x46, 0x00, 0x05, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8)))

        // Checks the list immediately after hear without waiting, so the reading must already have
        // been delivered by this point.
        assertEquals(listOf(0x46), readings.map { it.sensor.deviceId })
    }

    /**
     * A sensor scan and a thermometer scan are both active when the platform scanner fails. Both
     * must receive the same error code.
     */
    @Test
    fun failedScanIsReportedToSensorAndThermometerScans() {
        val sensorFailure = CompletableFuture<Int>()
        val thermometerFailure = CompletableFuture<Int>()
        WiSeConnect.getSensorScanService(SdkRig.app).startSensorScan(WiSeMeshSensor().apply { deviceId = 0x45; deviceType = 2001 },
            object : SensorEvents() { override fun onScanFailed(errorCode: Int) { sensorFailure.complete(errorCode) } })
        WiSeConnect.getThermometerService(SdkRig.app).startScan(object : ThermometerScanCallBack {
            override fun onScanResult(r: WiSeSensorScanResult) {}
            override fun onScanFailed(errorCode: Int) { thermometerFailure.complete(errorCode) }
            override fun onScanStopped() {}
            override fun onScanStopped(millis: Long) {}
            override fun onBatchScanResults(results: List<WiSeSensorScanResult>?) {}
        })
        SdkRig.startScanner()

        // single() requires exactly one registered platform scan callback, which shows that the
        // two scans share one underlying scan; it throws if there are none or several.
        shadowOf(SdkRig.adapter.bluetoothLeScanner).scanCallbacks.single().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)

        assertEquals(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, sensorFailure.await())
        assertEquals(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, thermometerFailure.await())
    }

    /**
     * The subscriber list stays populated after a STATE_ON broadcast and must be empty after
     * STATE_OFF.
     */
    @Test
    fun bluetoothTurningOffEndsTheScanSession() {
        // initialise (in phoneReady) registered the SDK's Bluetooth state receiver
        WiSeConnect.getSensorScanService(SdkRig.app).startSensorScan(WiSeMeshSensor().apply { deviceId = 0x45; deviceType = 2001 }, SensorEvents())
        // Holds the live collection from the ScanSubscribers singleton, so the assertions below
        // see changes the receiver makes to it.
        val session = ScanSubscribers.getInstance(SdkRig.app).scanSubscribers
        // Sending the broadcast only queues it; idling the main looper runs the receiver before
        // the next assertion.
        fun bluetooth(state: Int) {
            SdkRig.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idle()
        }

        bluetooth(BluetoothAdapter.STATE_ON)
        assertTrue(session.isNotEmpty())
        bluetooth(BluetoothAdapter.STATE_OFF)
        assertTrue(session.isEmpty())
    }

    /**
     * This thermometer callback completes result with the first reading or fails it with the scan
     * error code; stop and batch events are ignored.
     */
    private class ThermometerEvents : ThermometerScanCallBack {
        val result = CompletableFuture<WiSeSensorScanResult>()
        override fun onScanResult(r: WiSeSensorScanResult) { result.complete(r) }
        override fun onScanFailed(errorCode: Int) { result.completeExceptionally(AssertionError("failed $errorCode")) }
        override fun onScanStopped() {}
        override fun onScanStopped(millis: Long) {}
        override fun onBatchScanResults(results: List<WiSeSensorScanResult>?) {}
    }

    // a thermometer frame (25): sequence 00 07 at 8..9, its data from 11
    private val thermometerFrame = bytes(0x02, 0x01, 0x06, 0x1A, 0xFF, 0x97, 0x01, 0x25, 0x00, 0x07, 0) + ByteArray(19) { (0x30 + it).toByte() }

    /**
     * For the shared frame, bytes 8..9 give sequence 7, and scanData must be exactly the 19
     * trailing bytes 0x30 through 0x42.
     */
    @Test
    fun thermometerReadingIsReported() {
        val events = ThermometerEvents()
        WiSeConnect.getThermometerService(SdkRig.app).startScan(events)
        SdkRig.startScanner()
        SdkRig.hear(thermometerFrame)

        val reading = events.result.await()
        assertEquals(7L, reading.sequenceNumber)
        assertArrayEquals(ByteArray(19) { (0x30 + it).toByte() }, reading.scanData)
    }

    /**
     * Two callers start thermometer scans. Stopping one must not end the shared scan, so the frame
     * heard afterwards still reaches the other.
     */
    @Test
    fun thermometerScanGoesOnForOneCallerWhenAnotherStops() {
        val thermometers = WiSeConnect.getThermometerService(SdkRig.app)
        val leaving = ThermometerEvents()
        val staying = ThermometerEvents()
        thermometers.startScan(leaving)
        thermometers.startScan(staying)
        SdkRig.startScanner()

        thermometers.stopScan(leaving)
        SdkRig.hear(thermometerFrame)

        assertEquals(7L, staying.result.await().sequenceNumber)
    }

    /**
     * Asks for the status of mesh device 0x23 with sequence 0x0200 and scan period 3000. A status
     * record from 0x0123 is then answered repeatedly until the callback has completed the future.
     */
    @Test
    fun deviceStatusIsAskedForAndReported() {
        val result = CompletableFuture<WiSeDeviceStatusScanResult>()
        val request = WiSeDeviceStatusScanData().apply {
            wiseNetworkInfo = SdkRig.network; sequenceNumber = 0x0200; scanPeriod = 3000; deviceMeshId = 0x23
        }
        WiSeConnect.getDeviceStatusScanService(SdkRig.app).startIndividualDeviceStatusScan(request, object : WiSeDeviceStatusScanCallback {
            override fun onDeviceStatusScanSuccess(data: WiSeDeviceStatusScanData?, r: WiSeDeviceStatusScanResult) { result.complete(r) }
            override fun onDeviceStatusScanSuccess(data: WiSeDeviceStatusScanData?, list: List<WiSeDeviceStatusScanResult>?) {}
            override fun onDeviceStatusScanFailed(data: WiSeDeviceStatusScanData?, error: WiSeMeshError) { result.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun onDeviceStatusStopped(data: WiSeDeviceStatusScanData?) {}
            override fun gotDeviceToConnect(networkId: Long, deviceId: Int): ByteArray? = null
        })
        SdkRig.startScanner()
        // the bulb answers the status request with its PWM levels
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, 0x0200, bytes(0x14, 0, 0, 0, 10, 20, 30, 40))) { result.isDone }

        // The reported id is 0x0123, taken from the answer and not from the request. The PWM bytes
        // 10, 20, 30, 40 come back reversed, so pwm0 is 40 and pwm3 is 10.
        val status = result.await()
        assertEquals(0x0123, status.deviceMeshId)
        assertEquals(40, status.pwm0)
        assertEquals(10, status.pwm3)
    }

    /**
     * Combines the future and the advanced-operation callback in one object. A single success
     * result completes it, an error fails it with the error code, and the other overloads are
     * ignored.
     */
    private class Advanced : CompletableFuture<WiSeAdvancedOperationResult>(), WiSeAdvancedOperationCallback {
        override fun onOperationSuccess(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult, time: Long) { complete(result) }
        override fun onOperationFailed(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult?, time: Long) {}
        override fun onOperationFailed(device: WiSeMeshDevice?, error: WiSeMeshError, time: Long) { completeExceptionally(AssertionError("${error.errorCode}")) }
        override fun gotDeviceToConnect(device: BluetoothDevice?, time: Long, rssi: Int): ByteArray? = null
        override fun onOperationSuccess(device: WiSeMeshDevice?, result: Array<out WiSeAdvancedOperationResult>?) {}
    }

    /**
     * The bridge's diagnostic scan must report performedOperation 222, with decrypted data holding
     * 0xD1 at index 8, the same value placed in the heard payload.
     */
    @Test
    fun bridgeDiagnosticPacketIsReported() {
        val result = Advanced()
        val bridge = WiSeMeshBridge().apply { deviceId = 0x0123; deviceType = 1501 }

        bridge.scanDiagnosticPacket(SdkRig.app, result)
        SdkRig.startScanner()
        // a diagnostic frame (23) relayed by the bridge
        SdkRig.hear(SdkRig.meshRecord(0x23, 0x23, 5, bytes(0, 0x23, 0x10, 0x05, 0, 0, 0xD1, 0xA6, 0, 0, 0, 0, 0, 0)))

        val diagnostic = result.await()
        assertEquals(222, diagnostic.performedOperation)
        assertEquals(0xD1.toByte(), diagnostic.decryptedData[8])
        // Ends the diagnostic scan so it does not keep running after the assertions.
        bridge.stopDiagnosticScan()
    }

    /**
     * Route finding for the rig's bulb succeeds with the raw scan record. The value 2 placed in
     * the route report is read back at index 9 of that record.
     */
    @Test
    fun routeToADeviceIsFound() {
        val found = CompletableFuture<ByteArray>()
        WiSeRootFindingManager(SdkRig.app).startScan(SdkRig.bulb(), object : WiSeRouteFindingCallback {
            override fun onSuccess(device: WiSeMeshDevice?, scanRecord: ByteArray, scanInterval: Long) { found.complete(scanRecord) }
            override fun onFailure(device: WiSeMeshDevice?, errorCode: Int) { found.completeExceptionally(AssertionError("$errorCode")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, timeIn: Long, rssi: Int): ByteArray? = null
        })
        SdkRig.startScanner()
        // the bulb's route report (09): two hops
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0102, bytes(0x09, 2, 0, 0, 0, 0, 0, 0), format = 0x09))

        assertEquals(2, found.await()[9].toInt())
    }
}
