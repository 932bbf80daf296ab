package com.evrabex.wiseconnect.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.utility.Logger;

/**
 * Wraps the platform LE scanner for one scan callback at a time: the scan-side sibling of
 * WiSeMeshBluetoothAdvertisementUtility. Scans are unfiltered (every record goes to the callback)
 * and use the scan mode of WiSeConnect's BLE configurations.
 */
public class WiSeMeshBluetoothScanUtility {

    private static final String TAG = "WiSe SDK : WiSeMeshBluetoothScanUtility";

    private final BluetoothAdapter bluetoothAdapter;
    private ScanCallback scanCallback;
    private boolean scanning = false;

    public WiSeMeshBluetoothScanUtility(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public boolean getScanning() {
        return scanning;
    }

    /**
     * Starts scanning with the callback set last. Without Bluetooth on, or without a callback,
     * nothing starts.
     */
    public void startBleScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null || scanCallback == null) {
            Logger.e(TAG, "startBleScan() : Bluetooth is off or no scan callback is set");
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(WiSeConnect.getBleConfigurations().getScanMode())
                .build();
        scanner.startScan(null, settings, scanCallback);
        scanning = true;
    }

    /**
     * Stops the scan of the callback set last.
     */
    public void stopBleScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    private BluetoothLeScanner getScanner() {
        if (!isBluetoothEnabled()) {
            return null;
        }
        return bluetoothAdapter.getBluetoothLeScanner();
    }
}
