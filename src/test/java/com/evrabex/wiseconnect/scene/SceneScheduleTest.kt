/*
 * Exercises scene and schedule operations under Robolectric with SdkRig. A scene invocation is
 * checked by decrypting the frame the SDK advertised. Linking and time sync wait for a status
 * record heard from device 0x0123. Schedule commands run over a shadow GATT connection that the
 * test builds. Each callback completes a CompletableFuture; schedule failures complete it with
 * their code, so tests can assert on the code. scheduleOverGatt fixes the order: request the
 * operation, hear the bulb's advertisement, start the requested schedule service, offer the GATT
 * service, then report the connection.
 */
package com.evrabex.wiseconnect.scene

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener
import com.evrabex.wiseconnect.group.WiSeMeshGroup
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult
import com.evrabex.wiseconnect.schedule.WiseScheduleHandler
import com.evrabex.wiseconnect.schedule.WiseSchedulerCallback
import com.evrabex.wiseconnect.schedule.WiseSchedulerCommands
import com.evrabex.wiseconnect.schedule.WiseSchedulerData
import com.evrabex.wiseconnect.schedule.WiseSchedulerOperationService
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class SceneScheduleTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    /**
     * Scene 0x31 with sequence 0x0405 and operation type 512 on the rig's network. Each call
     * builds a fresh instance, so tests share no scene state.
     */
    private fun evening() = WiSeScene().apply {
        sceneMeshId = 0x31
        sequenceNumber = 0x0405
        sceneOperationType = 512
        networkInfo = SdkRig.network
    }

    /** A bulb that speaks the V2 commands scenes need. */
    private fun v2Bulb() = SdkRig.bulb().apply { deviceType = 1021 }

    /**
     * invoke returns status 0 immediately, and the listener later reports operation 527. The first
     * advertised frame, once decrypted, carries 0x37 followed by scene id 0x00 0x31 at bytes 8 to
     * 10.
     */
    @Test
    fun sceneIsInvokedByAdvertisingItsId() {
        val done = CompletableFuture<Int>()
        // Only the success overload that carries an address completes the future, and only the
        // matching failure fails it.
        val listener = object : WiSeGroupOperationListener {
            override fun onSuccess(group: WiSeMeshGroup?, operation: Int, address: Long) { done.complete(operation) }
            override fun onSuccess(group: WiSeMeshGroup?, value: Any?, operation: Int, address: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, error: WiSeMeshError, operation: Int) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, address: Long, operation: Int): ByteArray? = null
            override fun onSuccess(group: WiSeMeshGroup?, operator: Long) {}
            override fun onFailure(group: WiSeMeshGroup?, operator: Int) {}
        }

        assertEquals(0, evening().invoke(SdkRig.app, listener).statusCode)

        assertEquals(527, done.await())
        // invoke scene (37), scene id 0 31
        assertArrayEquals(bytes(0x37, 0x00, 0x31), SdkRig.decryptFrame(SdkRig.advertised().first()).copyOfRange(8, 11))
    }

    /**
     * Linking starts with status 0. Once device 0x0123 answers with an all-zero status payload,
     * the outcome reports 512, the same value as the scene's sceneOperationType.
     */
    @Test
    fun sceneIsLinkedToADeviceOnceItAnswers() {
        val outcome = SdkRig.Outcome()

        assertEquals(0, v2Bulb().linkScene(SdkRig.app, evening(), outcome).statusCode)
        SdkRig.startScanner()
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8)))

        assertEquals(512, outcome.await())
    }

    /**
     * syncTime returns status 0. After the status answer, the callback must hand back the same
     * bulb instance.
     */
    @Test
    fun deviceTimeIsSyncedOnceItAnswers() {
        val done = CompletableFuture<WiSeMeshDevice>()
        val bulb = SdkRig.bulb()

        assertEquals(0, bulb.syncTime(SdkRig.app, 1700000000L, object : WiSeAdvancedOperationCallback {
            override fun onOperationSuccess(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult?, time: Long) { done.complete(device) }
            override fun onOperationFailed(device: WiSeMeshDevice?, result: WiSeAdvancedOperationResult?, time: Long) {}
            override fun onOperationFailed(device: WiSeMeshDevice?, error: WiSeMeshError, time: Long) { done.completeExceptionally(AssertionError("${error.errorCode}")) }
            override fun gotDeviceToConnect(device: BluetoothDevice?, time: Long, rssi: Int): ByteArray? = null
            override fun onOperationSuccess(device: WiSeMeshDevice?, result: Array<out WiSeAdvancedOperationResult>?) {}
        }).statusCode)
        SdkRig.startScanner()
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8)))

        assertSame(bulb, done.await())
    }

    /** Runs [command] over GATT on a bulb that advertises its UUID and offers [service] (the schedule service unless told). */
    private fun scheduleOverGatt(command: Int, schedule: WiseSchedulerData,
                                 service: UUID = WiseSchedulerOperationService.SCHEDULE_SERVICE): CompletableFuture<Any?> {
        // Failure codes complete this future normally rather than exceptionally, so a caller can
        // assert the code, as the missing-service test does with 901.
        val outcome = CompletableFuture<Any?>()
        // deviceUUID must agree with the UUID the bulb advertises below.
        val bulb = SdkRig.bulb().apply { deviceUUID = "00019700100112345678000000000000" }

        WiseScheduleHandler(SdkRig.app).doScheduleOperation(schedule, bulb, command, object : WiseSchedulerCallback {
            override fun onScheduleOperationSuccess(data: WiseSchedulerData?, device: WiSeMeshDevice?) { outcome.complete(data) }
            override fun onScheduleOperationFailure(code: Int, message: String?) { outcome.complete(code) }
            override fun onGetAllScheduleSuccess(list: ArrayList<WiseSchedulerData>?, device: WiSeMeshDevice?) {}
            override fun onGetAllScheduleFailure(code: Int, message: String?) {}
        })
        // the bulb advertises its UUID
        SdkRig.hear(bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x01, 0x00,
            0x00, 0x01, 0x97, 0x00, 0x10, 0x01, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 0, 0, 0) + ByteArray(6))
        // Starts the schedule service the SDK asked for after hearing the advertisement.
        SdkRig.startRequested(WiseSchedulerOperationService::class.java)
        // single() requires exactly one GATT connection opened to the advertised address.
        val gatt = shadowOf(shadowOf(SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB")).bluetoothGatts.single())
        // its schedule characteristic reads back what was written
        gatt.addDiscoverableService(
            BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                // The characteristic is both readable and writable, so the command can be written
                // and its result read back.
                addCharacteristic(BluetoothGattCharacteristic(WiseSchedulerOperationService.SCHEDULE_CHARACTERISTICS,
                    BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE))
            })
        // The connection is reported only after the service is added, so the service is already
        // there to be discovered.
        gatt.notifyConnection("00:11:22:33:AA:BB")
        return outcome
    }

    /**
     * Deleting schedule 2 succeeds with data whose scheduleId is 2.
     */
    @Test
    fun scheduleIsDeletedOverGattAndReadBack() {
        val deleted = scheduleOverGatt(WiseSchedulerCommands.DELETE_SCHEDULE, WiseSchedulerData().apply { scheduleId = 2 }).await()

        assertEquals(2, (deleted as WiseSchedulerData).scheduleId)
    }

    /**
     * When the bulb offers a service under a different UUID in place of the schedule service, the
     * operation fails with code 901.
     */
    @Test
    fun scheduleOnABulbWithoutTheScheduleServiceFails() {
        // the device information service only
        val outcome = scheduleOverGatt(WiseSchedulerCommands.DELETE_SCHEDULE, WiseSchedulerData().apply { scheduleId = 2 },
            UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"))

        assertEquals(901, outcome.await())
    }
}
