/*
 * Tests WiSeGenericScanManager against Robolectric's shadow LE scanner. Starting a scan makes the
 * SDK ask for WiSeBleScannerService. The test builds and starts that service itself, after which
 * the shadow scanner's results or failures reach a Recorder. Work is posted to the main looper, so
 * it is idled before each check. Before each test, scan permissions are granted, the adapter is
 * enabled and the process-wide subscriber list is cleared, so scans from one test cannot leak into
 * the next.
 */
package com.evrabex.wiseconnect.scan.genericscan

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Looper
import com.evrabex.wiseconnect.scan.ScanSubscribers
import com.evrabex.wiseconnect.scan.WiSeBleScannerService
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

@Suppress("DEPRECATION") // ScanResult's public constructor
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GenericScanTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * The raw advertisement that must reach the callback byte for byte.
     */
    private val record = byteArrayOf(0x02, 0x01, 0x06, 0x05, 0xFF.toByte(), 0x97.toByte(), 0x01, 0x14, 0x22)

    /** What the app's callback saw. */
    private class Recorder : WiSeGenericScanCallBack {
        // Each result is kept as a device and record pair, so tests can check both the count and
        // the contents.
        val records = mutableListOf<Pair<BluetoothDevice?, ByteArray?>>()
        var failure: Int? = null
        var stopped = false
        override fun onDataScanResult(device: BluetoothDevice?, scanRecord: ByteArray?, rssi: Int) {
            records += device to scanRecord
        }
        override fun onScanFailed(errorcode: Int) { failure = errorcode }
        override fun onScanStopped() { stopped = true }
    }

    @Before
    fun bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        // the SDK keeps its scan subscriptions in a process-wide list
        ScanSubscribers.getInstance(app).scanSubscribers.clear()
    }

    /** Starts the scanner service the SDK asked for, as the system would. */
    private fun startRequestedScannerService() {
        // Takes the next service start the app requested; the check fails if that request was for
        // a different service.
        val intent = shadowOf(app).nextStartedService
        assertEquals(WiSeBleScannerService::class.java.name, intent.component!!.className)
        // Creates the service and delivers a single start command with flags 0 and start id 1.
        Robolectric.buildService(WiSeBleScannerService::class.java, intent).create().startCommand(0, 1)
    }

    private fun radio() = shadowOf(adapter.bluetoothLeScanner)

    private fun advertisement() =
        ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BB"), ScanRecord.parseFromBytes(record), -60, 0)

    /**
     * An advertisement queued before the scan starts is delivered once, with its address and
     * bytes. After stopScan returns true, a result pushed into the platform callback must not
     * reach the Recorder, and onScanStopped must have fired.
     */
    @Test
    fun scanRecordReachesTheCallbackUntilTheScanIsStopped() {
        val manager = WiSeGenericScanManager(app)
        val callback = Recorder()

        // the shadow radio hands its advertisements to each scan that starts
        radio().addScanResult(advertisement())
        // 0 is the status startScan is expected to return, even before the scanner service has
        // been started.
        assertEquals(0, manager.startScan(callback))
        startRequestedScannerService()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, callback.records.size)
        assertEquals("00:11:22:33:AA:BB", callback.records[0].first!!.address)
        assertArrayEquals(record, callback.records[0].second)

        assertTrue(manager.stopScan(callback))
        // single() also shows that a platform callback is still registered after stopScan, so the
        // check below tests the SDK's own filtering of results.
        radio().scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(callback.stopped)
        assertEquals(1, callback.records.size)
    }

    @Test
    fun failedScanIsReportedWithItsCode() {
        val manager = WiSeGenericScanManager(app)
        val callback = Recorder()
        manager.startScan(callback)
        startRequestedScannerService()

        radio().scanCallbacks.single().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, callback.failure)
        assertTrue(callback.records.isEmpty())
    }
}
