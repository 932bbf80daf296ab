/*
 * Tests single-device operations. It covers parcel round trips of a light and an animation,
 * advertised on and colour commands, acknowledged operations that succeed or fail on the device's
 * answer, PWM configuration, and the fallback to GATT when the phone cannot advertise. Each test
 * issues the operation and lets SdkRig capture the advertised or written frame. It then decrypts
 * the frame and checks header and command bytes at fixed offsets.
 */
package com.evrabex.wiseconnect.devices

import com.evrabex.wiseconnect.RadioAdvertiser
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.SdkRig.await
import com.evrabex.wiseconnect.utility.ErrorHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices
import com.evrabex.wiseconnect.animation.WiSeAnimation
import android.os.Parcel
import android.os.Parcelable
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [RadioAdvertiser::class])
class DeviceOperationTest {

    /**
     * Builds a byte array from ints, keeping each value's low eight bits.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Before
    fun phone() = SdkRig.phoneReady()

    @Test
    fun lightAndAnimationComeBackWholeFromAParcel() {
        // Writes into a fresh Parcel and rewinds to position 0, so the creator reads from the
        // start rather than past the written data.
        fun <T> roundTrip(write: (Parcel) -> Unit, creator: Parcelable.Creator<T>): T =
            Parcel.obtain().run { write(this); setDataPosition(0); creator.createFromParcel(this) }
        val light = WiSeMeshOsramLight().apply { deviceId = 0x0123; deviceType = 1001; networkInfo = SdkRig.network; intensity = 40 }
        val copy = roundTrip({ light.writeToParcel(it, 0) }, WiSeMeshOsramLight.CREATOR)
        // Worked example: device id 0x0123 reads back as 291 and network id 0x0A0B as 2571.
        assertEquals("291 2571 40", "${copy.deviceId} ${copy.networkInfo.networkId} ${copy.intensity}")

        val animation = WiSeAnimation().apply { animationId = 3; repeatMode = 1; sceneCount = 2; invokeAction = 2; networkInfo = SdkRig.network }
        val back = roundTrip({ animation.writeToParcel(it, 0) }, WiSeAnimation.CREATOR)
        assertEquals("3 1 2 2 2571", "${back.animationId} ${back.repeatMode} ${back.sceneCount} ${back.invokeAction} ${back.networkInfo.networkId}")
    }

    @Test
    fun bulbIsSwitchedOnByAdvertisingTheEncryptedCommand() {
        val outcome = SdkRig.Outcome()

        // Status code 0 means the request was accepted; the outcome then carries operation 1.
        assertEquals(0, SdkRig.bulb().doOperation(SdkRig.app, 1, outcome).statusCode)

        assertEquals(1, outcome.await().toInt())
        val frame = SdkRig.advertised().first()
        // protocol 19, network 0A 0B, source 5, device id low 7 bits, hop count 5
        assertArrayEquals(bytes(19, 0x0A, 0x0B, 5, 0x23, 5), frame.copyOfRange(0, 6))
        val block = SdkRig.decryptFrame(frame)
        // header: 01, source low byte, source/destination high nibbles, destination low byte, sequence
        assertArrayEquals(bytes(0x01, 0x05, 0x01, 0x23, 0x01, 0x02), block.copyOfRange(2, 8))
        // command without ack (01), then "on" (10)
        assertArrayEquals(bytes(0x01, 0, 0, 0x10, 0, 0, 0, 0), block.copyOfRange(8, 16))
    }

    @Test
    fun operationWithAckSucceedsWhenTheDeviceAnswers() {
        val outcome = SdkRig.Outcome()
        val device = SdkRig.bulb()

        // The extra true asks for an acknowledged operation, so the outcome only completes once a
        // matching status record is heard.
        assertEquals(0, device.doOperation(SdkRig.app, 0, true, outcome).statusCode)
        SdkRig.startScanner()
        // The answer from device 0x0123 carries sequence 0x0102 and a payload starting with 03,
        // echoing the acknowledged command.
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0102, bytes(0x03, 0, 0, 0, 0, 0, 0, 0)))

        assertEquals(0, outcome.await().toInt())
        // command with ack (03), then "off" (00)
        assertEquals(0x03, SdkRig.decryptFrame(SdkRig.advertised().first())[8].toInt())
    }

    @Test
    fun deviceThatRefusesTheCommandFailsItAtOnce() {
        val outcome = SdkRig.Outcome()

        SdkRig.bulb().doOperation(SdkRig.app, 0, true, outcome)
        SdkRig.startScanner()
        // the answer's operand has its top bit set: negative feedback
        SdkRig.hear(SdkRig.statusRecord(0x0123, 0x0102, bytes(0x03, 0x80, 0, 0, 0, 0, 0, 0)))

        // The refusal must surface as NEGATIVE_FEEDBACK_RECIEVED rather than waiting out a
        // timeout.
        assertEquals("failed ${ErrorHandler.NEGATIVE_FEEDBACK_RECIEVED}", outcome.failure())
    }

    @Test
    fun rgbLightIsGivenItsColour() {
        val outcome = SdkRig.Outcome()
        // Worked example: setRGB(255, 64, 0) shows up as FF 40 00, after the 17 opcode and a 00
        // byte.
        val light = WiSeMeshRGB().apply { deviceId = 0x0124; deviceType = 1007; sequenceNumber = 9; setRGB(255, 64, 0) }

        light.doOperation(SdkRig.app, 19, outcome)

        assertEquals(19, outcome.await())
        // colour command (17) with red, green, blue
        assertArrayEquals(bytes(0x17, 0x00, 0xFF, 0x40, 0x00), SdkRig.decryptFrame(SdkRig.advertised().first()).copyOfRange(11, 16))
    }

    @Test
    fun pwmConfigurationIsSentAndAcknowledged() {
        val outcome = SdkRig.Outcome()

        SdkRig.bulb().doPwmValueConfiguration(SdkRig.app, outcome)
        SdkRig.startScanner()
        // Answers repeat until the outcome is done, and the result must then be 6529.
        SdkRig.answerUntil(SdkRig.statusRecord(0x0123, 0x0102, ByteArray(8))) { outcome.isDone }

        assertEquals(6529, outcome.await())
    }

    @Test
    fun phoneThatCannotAdvertiseOperatesTheDeviceOverGatt() {
        // Without multiple advertisement support the operation cannot be advertised, so it must
        // reach the bulb over a GATT connection.
        shadowOf(SdkRig.adapter).setIsMultipleAdvertisementSupported(false)
        val outcome = SdkRig.Outcome()
        val device = SdkRig.bulb().apply { signature = bytes(1, 2, 3, 4) }

        assertEquals(0, device.doOperation(SdkRig.app, 1, outcome).statusCode)
        SdkRig.startScanner()
        // the bulb's connectible advertisement: network 0A 0B at 25..26, its id at 27..28
        SdkRig.hear(bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01) + ByteArray(18) + bytes(0x0A, 0x0B, 0x23, 0x01, 0, 0))
        // the SDK picks the strongest bulb once its 8 s connectible scan ends, then connects
        SdkRig.startRequested(WiSeCentralModeOperationServices::class.java, 10000)
        // single() fails if the SDK opened no GATT connection to this device or opened more than
        // one.
        val remote = SdkRig.adapter.getRemoteDevice("00:11:22:33:AA:BB")
        val gatt = shadowOf(remote).bluetoothGatts.single()
        val written = mutableMapOf<UUID, ByteArray>()
        // The services are added before the connection change, so they are present when the SDK
        // discovers them.
        gattServices(written).forEach { shadowOf(gatt).addDiscoverableService(it) }
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        assertEquals(1, outcome.await().toInt())
        // The encrypted frame arrives split over two characteristics; joining the halves in order
        // rebuilds it, and it decrypts to the "on" operand 10 at index 11.
        val frame = written[WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE]!! +
            written[WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO]!!
        assertEquals(0x10, SdkRig.decryptFrame(frame)[11].toInt())
    }

    /** The bulb's GATT server: the two halves of the operation frame (and a signature it doesn't need). */
    private fun gattServices(written: MutableMap<UUID, ByteArray>): List<BluetoothGattService> {
        // Records a copy of each value set on the characteristic, keyed by UUID, so a later write
        // to the same characteristic replaces the earlier one.
        fun characteristic(uuid: UUID) = object : BluetoothGattCharacteristic(uuid, PROPERTY_WRITE, PERMISSION_WRITE) {
            override fun setValue(value: ByteArray?): Boolean { written[uuid] = value!!.copyOf(); return super.setValue(value) }
        }
        // The first service holds only the signature characteristic; the second holds the
        // advertise-device characteristic and the two frame halves.
        return listOf(
            BluetoothGattService(WiSeCentralModeOperationServices.BLE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(characteristic(WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_SIGNATURE))
            },
            BluetoothGattService(WiSeCentralModeOperationServices.BLE_SERVICE_FOR_OPERATION, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                listOf(WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_ADVERTISE_DEVICE,
                    WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,
                    WiSeCentralModeOperationServices.BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO).forEach { addCharacteristic(characteristic(it)) }
            })
    }
}
