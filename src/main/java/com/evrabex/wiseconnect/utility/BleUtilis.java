package com.evrabex.wiseconnect.utility;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth checks and the device UUID of WiSe advertisement records.
 */
public class BleUtilis {

    /** The code callers report as "Ble status check failed". */
    public static final int BLE_NOT_SUPPORTED = 105;

    private BleUtilis() {
    }

    /**
     * 0 when the phone has Bluetooth LE and an adapter, else 105.
     */
    public static int checkBluetoothCapability(Context context) {
        if (context == null
                || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BLE_NOT_SUPPORTED;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null) {
            return BLE_NOT_SUPPORTED;
        }
        return 0;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    /**
     * The device UUID, bytes 9 to 24 of the record, as 32 lower-case hex characters without dashes.
     */
    public static String getUUID(byte[] scanRecord) {
        StringBuilder sb = new StringBuilder();
        for (int i = 9; i <= 24; i++) {
            sb.append(String.format("%02x", scanRecord[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The device UUID, bytes 9 to 24 of the record.
     */
    public static byte[] getDeviceUUID(byte[] scanRecord) {
        byte[] uuid = new byte[16];
        System.arraycopy(scanRecord, 9, uuid, 0, 16);
        return uuid;
    }
}
