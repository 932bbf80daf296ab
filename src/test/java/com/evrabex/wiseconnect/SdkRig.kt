package com.evrabex.wiseconnect

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.evrabex.wiseconnect.devices.WiSeMeshBulb
import com.evrabex.wiseconnect.devices.WiSeOperationListener
import com.evrabex.wiseconnect.scan.ScanSubscribers
import com.evrabex.wiseconnect.scan.WiSeBleScannerService
import com.evrabex.wiseconnect.utility.AesUtility
import com.evrabex.wiseconnect.utility.CrcGenerator
import com.evrabex.wiseconnect.utility.MyStateHandler
import com.evrabex.wiseconnect.utility.WiSeMeshError
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The LE advertiser of the test phone: it keeps what is sent and reports each start to its
 * callback on the main thread, as the Bluetooth stack does (a failure when [failWith] is set).
 */
@Implements(BluetoothLeAdvertiser::class)
class RadioAdvertiser : ShadowBluetoothLeAdvertiser() {
    @Implementation
    override fun startAdvertising(settings: AdvertiseSettings, data: AdvertiseData, callback: AdvertiseCallback) {
        super.startAdvertising(settings, data, callback)
        sent += data
        val failure = failWith
        Handler(Looper.getMainLooper()).post { if (failure != 0) callback.onStartFailure(failure) else callback.onStartSuccess(settings) }
    }

    companion object {
        val sent = CopyOnWriteArrayList<AdvertiseData>()
        /** The platform's advertise error code that each start fails with, or 0. */
        @Volatile var failWith = 0
    }
}

/** A phone with Bluetooth LE and location on, the SDK initialised on network 0x0A0B, source 5. */
@Suppress("DEPRECATION") // ScanResult's public constructor
object SdkRig {
    val app: Context get() = RuntimeEnvironment.getApplication()
    val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val key = ByteArray(16) { (it * 7 + 3).toByte() }
    val network get() = WiseNetworkInfo(0x0A0B, key, 5)

    /** A bulb of the network: id 0x0123, sequence number 0x0102. */
    fun bulb() = WiSeMeshBulb().apply {
        deviceId = 0x0123
        deviceType = 1001
        sequenceNumber = 0x0102
    }

    /** Completes with the operation type on success, or fails with the error code. */
    class Outcome : CompletableFuture<Int>(), WiSeOperationListener {
        override fun onSuccess(device: WiSeMeshDevice?, operationType: Int, opDelay: Long) { complete(operationType) }
        override fun onSuccess(device: WiSeMeshDevice?, data: Any?, operationType: Int, opDelay: Long) { complete(operationType) }
        override fun onFailure(device: WiSeMeshDevice?, error: WiSeMeshError, operationType: Int) { completeExceptionally(AssertionError("failed ${error.errorCode}")) }
        override fun gotDeviceToConnect(bluetoothDevice: BluetoothDevice?, opDelay: Long, operationType: Int): ByteArray? = null

        /** "failed <error code>" once the operation has failed, or null when it did not fail. */
        fun failure() = runCatching { await() }.exceptionOrNull()?.cause?.message
    }

    fun phoneReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // process-wide SDK state that outlives a test, with the scan timeouts it still has pending
        ScanSubscribers.getInstance(app).scanSubscribers.onEach { it?.cancelTimer() }.clear()
        MyStateHandler.setState(0)
        RadioAdvertiser.failWith = 0
        // an earlier test's SDK timers may still be advertising: start once the air is quiet
        for (i in 0 until 20) {
            RadioAdvertiser.sent.clear()
            Thread.sleep(200)
            if (RadioAdvertiser.sent.isEmpty()) break
        }
        assertEquals(0, WiSeConnect.initialise(app, network).statusCode)
    }

    /** Runs the main thread (its clock kept about in step with the SDK's timer threads) until [done] holds, for at most [ms]. */
    fun runUntil(ms: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T> CompletableFuture<T>.await(ms: Long = 20_000): T {
        runUntil(ms) { isDone }
        return get(0, TimeUnit.MILLISECONDS)
    }

    /** Manufacturer data of each advertisement the SDK sent for [company] (0x0197 by default). */
    fun advertised(company: Int = 0x0197): List<ByteArray> =
        RadioAdvertiser.sent.mapNotNull { it.manufacturerSpecificData[company] }

    /** The 16-byte block of a 24-byte mesh frame (5-byte header, count byte, block), decrypted. */
    fun decryptFrame(frame: ByteArray, key: ByteArray = SdkRig.key): ByteArray =
        AesUtility(key).decrypt(frame.copyOfRange(6, 22))

    /** A 16-byte block with its CRC in front, encrypted as a device sends it. */
    fun deviceBlock(payload14: ByteArray, key: ByteArray = SdkRig.key): ByteArray =
        AesUtility(key).encrypt(CrcGenerator.calculateCrc(payload14) + payload14)

    /** Starts the service the SDK asks for (waiting for the request), as the system would. */
    fun <T : Service> startRequested(service: Class<T>, ms: Long = 20_000): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        runUntil(ms) {
            intent = app.nextStartedService
            intent != null && intent!!.component?.className == service.name
        }
        assertEquals(service.name, intent?.component?.className)
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    /**
     * Starts the scanner service once the SDK asks for it. The SDK keeps "scanner running" in
     * process-wide state, so after an earlier test it may not ask again: then it is started anyway.
     */
    fun startScanner(): WiSeBleScannerService {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        runUntil(1000) {
            intent = app.nextStartedService
            intent != null && intent!!.component?.className == WiSeBleScannerService::class.java.name
        }
        return Robolectric.buildService(WiSeBleScannerService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * A mesh frame as a device sends it in its scan record: [format], network id, sender, addressee,
     * hop count, then the encrypted block of CRC + 14 bytes, padded to 24 bytes.
     */
    fun meshRecord(format: Int, from: Int, to: Int, payload14: ByteArray, network: Int = 0x0A0B): ByteArray {
        val frame = byteArrayOf(format.toByte(), (network shr 8).toByte(), network.toByte(), from.toByte(), to.toByte(), 5) +
            deviceBlock(payload14) + ByteArray(2)
        return byteArrayOf(0x02, 0x01, 0x06, (frame.size + 3).toByte(), 0xFF.toByte(), 0x97.toByte(), 0x01) + frame
    }

    /**
     * A device's status reply (format 0x14) to the phone (source 5): its id, the sequence number
     * it answers, and 8 bytes of application data.
     */
    fun statusRecord(deviceId: Int, sequence: Int, app8: ByteArray, format: Int = 0x14): ByteArray {
        val ids = byteArrayOf(0, deviceId.toByte(), (((deviceId shr 8) and 0x0F) shl 4).toByte(), 5,
            (sequence shr 8).toByte(), sequence.toByte())
        return meshRecord(format, deviceId and 0x7F, 5, ids + app8)
    }

    /** A device keeps sending [record] (an answer, say) until [done] holds. */
    fun answerUntil(record: ByteArray, ms: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            hear(record)
            runUntil(20) { done() }
        }
    }

    /** A device in range advertises [record]; every running scan sees it. */
    fun hear(record: ByteArray, address: String = "00:11:22:33:AA:BB", rssi: Int = -50) {
        val result = ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), rssi, 0)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
