/*
 * Opens a GATT connection to a BLE device, choosing the connectGatt overload the running Android
 * version offers. Each branch asks for a direct link (autoConnect false), over LE transport where
 * the API allows it. Two branches also request high connection priority. The caller owns the
 * returned BluetoothGatt and gets null when device is null.
 */
package com.evrabex.wiseconnect.utility;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class WiSeBleDeviceConnectUtility {

    public static String TAG = WiSeBleDeviceConnectUtility.class.getSimpleName();

    public static BluetoothGatt connectToDevice(Context context, BluetoothDevice device, BluetoothGattCallback bluetoothGattCallback) {

        BluetoothGatt bluetoothGatt = null;
        if (device != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ the PHY mask allows either the 1M or 2M LE PHY. Priority is requested
                // immediately, before the connection callback arrives, and its boolean result is
                // ignored.
                bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK | BluetoothDevice.PHY_LE_2M_MASK);
                if (bluetoothGatt != null) bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 to 25 can force LE transport, but this path makes no priority request.
                bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and 22 reach the transport-aware overload through reflection, then
                // request high priority like the API 26+ path.
                bluetoothGatt = connectGattApi21(context, device, bluetoothGattCallback);
                if (bluetoothGatt != null) bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }else  bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback);
        }

        return bluetoothGatt;
    }

    private static BluetoothGatt connectGattApi21(Context context, BluetoothDevice device, BluetoothGattCallback bluetoothGattCallback) {

        try {
            // The transport-aware connectGatt is hidden on API 21/22
            Method connectMethod = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            if (connectMethod != null) {
                // The literal 2 is passed as the transport argument, matching the value of
                // BluetoothDevice.TRANSPORT_LE.
                return (BluetoothGatt) connectMethod.invoke(device, context, false, bluetoothGattCallback, 2);
            }
        } catch (Exception e) {
            Logger.w(TAG, "An exception occurred while connecting gatt" + e);
        }
        // Reached when reflection throws, for example because the method is absent or invocation
        // fails. Falls back to the plain overload, which leaves the transport choice to the
        // system.
        return device.connectGatt(context, false, bluetoothGattCallback);
    }

}
