/*
 * Covers group-level work: an advertised group "on" command, adding a device to a group, linking
 * one device to several groups through the advanced callback, and linking a sensor to every device
 * of a group. Each operation is started on the group or the device. Device answers are injected as
 * status records after the scanner starts. Each test then waits on a future or an Outcome before
 * checking the decrypted frame or the lists reported back.
 */
package com.evrabex.wiseconnect.group

import android.bluetooth.BluetoothDevice
import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationManager
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class GroupOperationTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /**
     * Makes a fresh group on each call: id 0x21, name kitchen and 0x0304, which appears as the
     * sequence bytes 03 04 in the frame header.
     */
    private fun kitchen() = WiSeMeshGroup(0x21, "kitchen", 0x0304).apply { networkInfo = SdkRig.network }

    @Test
    fun groupIsSwitchedOnByAdvertisingTheEncryptedCommand() {
        val done = CompletableFuture<Int>()
        // Only the operation-level onSuccess and onFailure complete the future; the other
        // overloads do nothing here.
        val listener = object : WiSeGroupOperationListener {
            override fun onSuccess(group: WiSeMeshGroup?, operation: Int, address: Long) { done.complete(operation) }
            override fun onSuccess(group: WiSeMeshGroup?, value: Any?, operation: Int, address: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, error: WiSeMeshError, operation: Int) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, address: Long, operation: Int): ByteArray? = null
            override fun onSuccess(group: WiSeMeshGroup?, operator: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, operator: Int) {}
        }

        // Status 0 means accepted, and operation 10 must come back through onSuccess unchanged.
        assertEquals(0, kitchen().operateGroup(SdkRig.app, 10, listener).statusCode)

        assertEquals(10, done.await())
        val frame = SdkRig.advertised().first()
        // Byte 4 holds the group id 0x21 where a device frame carries the device id's low 7 bits.
        assertArrayEquals(bytes(19, 0x0A, 0x0B, 5, 0x21), frame.copyOfRange(0, 5))
        // header: 01, source, source/group high nibbles, group, sequence; then group "on" (12 .. 10)
        assertArrayEquals(bytes(0x01, 0x05, 0x00, 0x21, 0x03, 0x04, 0x12, 0, 0, 0x10, 0, 0, 0, 0),
            SdkRig.decryptFrame(frame).copyOfRange(2, 16))
    }

    @Test
    fun deviceIsAddedToAGroupOnceItAnswers() {
        val outcome = SdkRig.Outcome()
        val bulb = SdkRig.bulb()

        // The manager works on the bulb's own network; the outcome must report 301 once the bulb
        // answers.
        WiSeDeviceOperationManager(SdkRig.app, SdkRig.network).addWiSeDeviceToGroup(bulb, kitchen(), outcome)
        SdkRig.startScanner()
        // The answer carries the bulb's own sequence number, so it matches the request.
        SdkRig.hear(SdkRig.statusRecord(0x0123, bulb.sequenceNumber.toInt(), ByteArray(8)))

        assertEquals(301, outcome.await())
    }

    @Test
    fun deviceIsLinkedToSeveralGroupsThroughAnAdvancedCallback() {
        val linked = CompletableFuture<ArrayList<WiSeMeshGroup>>()
        val callback = object : WiSeAdvancedOperationCallback {
            override fun onOperationSuccess(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult, time: Long) { linked.complete(result.groupList) }
            override fun onOperationFailed(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult?, time: Long) {}
            override fun onOperationFailed(device: WiSeMeshDevice?, error: WiSeMeshError, time: Long) { linked.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, time: Long, rssi: Int): ByteArray? = null
            override fun onOperationSuccess(device: WiSeMeshDevice?, results: Array<WiSeAdvancedOperationResult>?) {}
        }
        // Two groups, 0x21 and 0x22; the success result must list groups equal to this input list.
        val groups = arrayListOf(kitchen(), WiSeMeshGroup(0x22, "hall", 0x0305).apply { networkInfo = SdkRig.network })
        val bulb = SdkRig.bulb()

        assertEquals(0, bulb.linkGroup(SdkRig.app, groups, callback).statusCode)
        SdkRig.startScanner()
        // Answers repeat until the future completes, however many exchanges the linking needs.
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, bulb.sequenceNumber.toInt(), ByteArray(8))) { linked.isDone }

        assertEquals(groups, linked.await())
    }

    @Test
    fun sensorIsLinkedToEachDeviceOfTheGroup() {
        val linked = CompletableFuture<ArrayList<WiSeMeshDevice>>()
        val callback = object : WiSeMultipleSensorLinkingCallback {
            // Only the group-level overloads complete the future, and a success hands over the
            // list of devices that linked.
            override fun onOperationSuccess(group: WiSeMeshGroup?, sensor: WiSeMeshSensor?, ok: ArrayList<WiSeMeshDevice>, failed: ArrayList<WiSeMeshDevice>?) { linked.complete(ok) }
            override fun onOperationFailed(group: WiSeMeshGroup?, sensor: WiSeMeshSensor?, failed: ArrayList<WiSeMeshDevice>?, error: WiSeMeshError) { linked.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun onOperationSuccess(device: WiSeMeshDevice?, linked: ArrayList<WiSeMeshSensor>?, deLinked: ArrayList<WiSeMeshSensor>?) {}
            override fun onOperationFailed(device: WiSeMeshDevice?, sensors: ArrayList<WiSeMeshSensor>?, error: WiSeMeshError?) {}
            override fun gotDeviceToConnect(device: BluetoothDevice?, mesh: Long, rssi: Int): ByteArray? = null
        }
        val sensor = WiSeMeshSensor().apply { deviceId = 0x0145; deviceType = 2001 }
        val bulb = SdkRig.bulb()

        // This call returns a plain Int status, 0 when accepted.
        assertEquals(0, kitchen().linkSensorToWiSeGroup(SdkRig.app, sensor, arrayListOf(bulb), callback))
        SdkRig.startScanner()
        // the link is sent with the bulb's next sequence number
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0103, ByteArray(8)))

        // The reported list must hold the very same bulb instance, not an equal copy.
        assertSame(bulb, linked.await().single())
    }
}
