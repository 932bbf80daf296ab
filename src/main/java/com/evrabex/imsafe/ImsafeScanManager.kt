/*
 * Wraps a generic BLE scan manager together with a callback. The callback passes each scan result
 * to a caller-supplied function and calls a restart function whenever scanning stops. One instance
 * per process is kept in the companion object. The context and functions from the first
 * getInstance call are kept, and the arguments of any later call are ignored.
 */
package com.evrabex.imsafe

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanCallBack
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanManager

class ImsafeScanManager(
    var ctx: Context,
    var processScanResult: (BluetoothDevice, ByteArray, Int) -> Unit,
    var startBleScan: () -> Unit
) {

    lateinit var scanManager: WiSeGenericScanManager
    lateinit var scanCallBack: WiSeGenericScanCallBack

    init {
        scanManager = WiSeGenericScanManager(ctx)
        scanCallBack = object : WiSeGenericScanCallBack {
            override fun onScanFailed(errorCode: Int) {

            }

            override fun onDataScanResult(
                bluetoothDevice: BluetoothDevice,
                bytes: ByteArray,
                rssi: Int
            ) {
                try {
                    // A failure inside the caller's handler is caught here, so it does not
                    // propagate out of the scan callback.
                    processScanResult(bluetoothDevice, bytes, rssi)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            override fun onScanStopped() {
                logE("Ble Scanning stopped ....!")
                // Every stop triggers startBleScan, so scanning resumes for as long as that
                // function restarts it.
                startBleScan()
            }
        }
    }

    companion object {
        private var instance: ImsafeScanManager? = null

        @Synchronized
        private fun createInstance(
            ctx: Context,
            processScanResult: (BluetoothDevice, ByteArray, Int) -> Unit,
            startBleScan: () -> Unit
        ) {
            // getInstance checks for null without a lock. This second check under @Synchronized
            // makes sure that concurrent first calls create only one instance.
            if (instance == null) {
                instance = ImsafeScanManager(ctx, processScanResult, startBleScan)
            }
        }

        fun getInstance(
            ctx: Context,
            processScanResult: (BluetoothDevice, ByteArray, Int) -> Unit,
            startBleScan: () -> Unit
        ): ImsafeScanManager? {
            if (instance == null) {
                createInstance(ctx, processScanResult, startBleScan)
            }
            return instance
        }
    }
}
