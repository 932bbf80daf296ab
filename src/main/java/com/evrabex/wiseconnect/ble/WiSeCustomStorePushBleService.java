/*
 * Pushes one byte array to a single BLE device over GATT, as a started service that reports the
 * result and stops itself. onStartCommand copies the data, the last-chunk flag and the MAC address
 * from the intent into static fields, takes the write callback from
 * WiSeStoreAndPushOtaUpdateHandler and opens a connection. The GATT callback drives the rest, with
 * dataWriteIndex as the only progress marker shared between the write helper and the callbacks.
 * The disconnect callback checks that index against the array length to choose writeSuccess or
 * writeFailed.
 */
package com.evrabex.wiseconnect.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.evrabex.wiseconnect.ota.DeviceWriteCallback;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;

import java.util.Arrays;
import java.util.UUID;

@SuppressLint("NewApi")
public class WiSeCustomStorePushBleService extends Service {

    Context mContext;
    Context _context;
    public BluetoothAdapter mBleAdapter;
    /**
     * Set from the "dataArray" extra on each start; when it is null, discovery goes straight to
     * disconnect and the disconnect reports failure.
     */
    public static byte[] dataBytesToWrite;
    /**
     * Chooses the flag byte written after the last slice.
     */
    public static boolean isLastChunkWrite = false;
    /**
     * Offset of the next slice. It is advanced before each write is queued and stepped back if
     * queuing fails, so at disconnect it shows how far the transfer got.
     */
    int dataWriteIndex = 0;
    private UUID BLE_CHARACTERISTIC = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1");
    private UUID BLE_CHARACTERISTIC_FLAG = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2");
    private UUID BLE_SERVICE = UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0");
    private static String mBluetoothDeviceAddress = null;
    public int m_iAction = -1;
    boolean isUserExiplicitlyPaired = false;
    byte[] bytesToWrite = null;
    String TAG = "CustomBLEService:";
    /**
     * Must be set by onStartCommand before any GATT callback fires, because every result path
     * calls it without a null check.
     */
    static DeviceWriteCallback mWriteCallBack;

    /**
     * Transfer order: connect, discover services, write 16-byte slices one per write callback,
     * write one byte to BLE_CHARACTERISTIC_FLAG, disconnect, then report the result and stop the
     * service.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Writing starts only from onServicesDiscovered, since the characteristics cannot
                // be looked up before discovery.
                gatt.discoverServices();
                Log.i(TAG, "onConnectionStateChange :" + newState + ":" + status + ":" + BluetoothProfile.STATE_CONNECTED);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                String deviceAddress = gatt.getDevice().getAddress();
                // Closing releases this connection; a new connectGatt is needed for any later
                // transfer.
                gatt.close();
                // Success means every slice was issued, so the index must reach the array length.
                // With 16-byte steps it passes the length when the last slice is zero-filled:
                // 48 bytes gives 0, 16, 32, 48 and 20 bytes gives 0, 16, 32.
                if (dataBytesToWrite == null || dataWriteIndex < dataBytesToWrite.length) {
                    mWriteCallBack.writeFailed();
                } else
                    mWriteCallBack.writeSuccess(dataBytesToWrite);

                // The service stops after every disconnect, whether the transfer succeeded or
                // failed.
                stopSelf();
                Log.e(TAG, "onConnectionStateChange :DEVICE STATE DISCONNECTED FOR THE DEVICE:" + deviceAddress + ":" + newState + ":" + status + ":" + BluetoothProfile.STATE_DISCONNECTED);

            }

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            String deviceAddress = gatt.getDevice().getAddress();
            Log.v(TAG, "onServicesDiscovered:" + deviceAddress + ":" + BluetoothGatt.GATT_SUCCESS + ":" + status);

            // A failed discovery disconnects with the index below the length, so it is reported as
            // writeFailed.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                try {

                    if (dataBytesToWrite != null) {
                        writeCharecteristicsToBle(gatt, dataBytesToWrite);
                    } else {
                        gatt.disconnect();
                    }

                } catch (Exception e) {
                    // An exception here is only logged; no disconnect is requested.
                    Log.e(TAG, "onServicesDiscovered 140:exception:" + e.toString());
                    e.printStackTrace();
                }
            } else {
                gatt.disconnect();
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (characteristic.getUuid().equals(BLE_CHARACTERISTIC)) {
                Log.d(TAG, "onCharacteristicWrite/BLE_CHARACTERISTIC:" + gatt.getDevice().getAddress() + BLE_CHARACTERISTIC.toString());
                byte[] data = characteristic.getValue();
                String readValue = "";

                for (byte byteChar : data) {
                    StringBuilder hexString = new StringBuilder(Integer.toHexString(byteChar & 0xFF));
                    if (hexString.length() < 2) {
                        hexString.insert(0, '0'); //pad with leading zero if needed
                    }
                    readValue += hexString.toString();
                }

                Log.i(TAG, "LAST WRITTEN BYTE :::>>>::" + readValue);


                mWriteCallBack.writeLastSuccess(gatt);

            } else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FLAG)) {
                Log.e(TAG, "DISCONNECTING WRITTEN LAST CHARECTER:" + gatt.getDevice().getAddress() + BLE_CHARACTERISTIC_FLAG.toString());
            }


        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (characteristic.getUuid().equals(BLE_CHARACTERISTIC)) {
                Log.d(TAG, "onCharacteristicWrite/BLE_CHARACTERISTIC:" + gatt.getDevice().getAddress() + BLE_CHARACTERISTIC.toString());
                // When all slices have been issued, one byte goes to BLE_CHARACTERISTIC_FLAG: 0x01
                // when this is the last chunk, 0x05 otherwise. The write status is not checked
                // before moving on.
                if (dataWriteIndex >= dataBytesToWrite.length) {

                    if(!isLastChunkWrite)
                        writeLastCharecteristicsToBle(gatt,new byte[]{0x05});
                    else
                        writeLastCharecteristicsToBle(gatt, new byte[]{0x01});

                } else {
                    // Each completed slice write queues the next one, so only one write is
                    // outstanding at a time.
                    writeCharecteristicsToBle(gatt, dataBytesToWrite);
                }

            } else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FLAG)) {
                Log.e(TAG, "DISCONNECTING WRITTEN LAST CHARECTER:" + gatt.getDevice().getAddress() + BLE_CHARACTERISTIC_FLAG.toString());
                // Disconnecting after the flag write is what triggers the success or failure
                // report.
                gatt.disconnect();

            }


        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        }
    };

    protected void writeLastCharecteristicsToBle(BluetoothGatt mBluetoothGatt, byte[] data) {

        try {
            // getService returns null when the device lacks BLE_SERVICE. The resulting exception
            // is caught below, and nothing is written.
            BluetoothGattCharacteristic lightCharacteristic = mBluetoothGatt.getService(BLE_SERVICE).getCharacteristic(BLE_CHARACTERISTIC_FLAG);
            if (lightCharacteristic == null) {
                return;
            }


            lightCharacteristic.setValue(data);
            boolean value = mBluetoothGatt.writeCharacteristic(lightCharacteristic);
            Log.d(TAG, " WRITTEN LAST CHARECTER:" + mBluetoothGatt.getDevice().getAddress() + ":" + lightCharacteristic.getUuid().toString() + ":" + data[0]);
            if (!value) {
                String deviceAddress = mBluetoothGatt.getDevice().getAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


    }

    /**
     * Writes the 16-byte slice at dataWriteIndex to BLE_CHARACTERISTIC and advances the index. Any
     * exception, such as a missing service, goes to writeFailedForNullCharacter instead of a
     * disconnect.
     */
    protected void writeCharecteristicsToBle(final BluetoothGatt mBluetoothGatt, byte[] data) {

        try {


            BluetoothGattCharacteristic lightCharacteristic = mBluetoothGatt.getService(BLE_SERVICE).getCharacteristic(BLE_CHARACTERISTIC);
            if (lightCharacteristic == null) {
                return;
            }

            // data is sent in 16 byte chunks
            byte[] dataTowriteFurther = Arrays.copyOfRange(data, dataWriteIndex, dataWriteIndex + 16);
            // copyOfRange pads past the end with zeros. With 20 bytes and index 16, the slice is
            // bytes 16 to 19 followed by 12 zero bytes.
            lightCharacteristic.setValue(dataTowriteFurther);
            String s = "";
            for (int k = 0; k < dataTowriteFurther.length; k++) {
                s += " " + (String.format("%02X", dataTowriteFurther[k]));
            }
            // Logs each slice length and its bytes in hex to a file.
            WiSeSdkFileWritter.writeToFile("Store N push OTA Write.txt", "DATA >>>>> : " + dataTowriteFurther.length + ">>>" + s);
            // The index moves before the write so that onCharacteristicWrite already sees the next
            // offset.
            dataWriteIndex = dataWriteIndex + 16;

            boolean value = mBluetoothGatt.writeCharacteristic(lightCharacteristic);
            // A write that could not be queued ends the connection, and the disconnect reports
            // the slice as not written.
            if (!value) {
                dataWriteIndex = dataWriteIndex - 16;
                mBluetoothGatt.disconnect();
            }
        } catch (Exception e) {

            mWriteCallBack.writeFailedForNullCharacter(mBluetoothGatt);
            e.printStackTrace();
            return;

        }

    }


    /**
     * Local bind clients get this instance through LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public WiSeCustomStorePushBleService getService() {
            return WiSeCustomStorePushBleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = WiSeCustomStorePushBleService.this;

        // The adapter is used by connectToDevice to resolve the MAC address.
        mBleAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    private void connectToDevice(final String mac) {

        // An invalid address is only logged. No callback fires and the service keeps running.
        if (BluetoothAdapter.checkBluetoothAddress(mac)) {
            final BluetoothDevice device = mBleAdapter.getRemoteDevice(mac);
            if (device != null) {
                Logger.d(TAG, "connectToDevice trying to connect to mac address ...." + mac);
                // The connecting state is set before the connection attempt starts.
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                // autoConnect is false, so this is a direct attempt whose events arrive on
                // mGattCallback.
                device.connectGatt(WiSeCustomStorePushBleService.this, false, mGattCallback);

            }
        } else {
            Logger.e(TAG, "Invalid Mac address to connect :" + mac);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent starts nothing and leaves the static fields unchanged.
        if (intent != null) {
            mWriteCallBack = WiSeStoreAndPushOtaUpdateHandler.deviceWriteCallback;
            dataBytesToWrite = intent.getByteArrayExtra("dataArray");
            isLastChunkWrite = intent.getBooleanExtra("lastChunkWrite",false);
            mBluetoothDeviceAddress = intent.getStringExtra("macAddress");
            connectToDevice(mBluetoothDeviceAddress);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Clears the static target address when the service ends.
        mBluetoothDeviceAddress = null;
        mBluetoothDeviceAddress = null;
        Logger.v(TAG, "ServiceStopped.........ServiceStopped.........ServiceStopped.........ServiceStopped.........ServiceStopped.........");
        super.onDestroy();
    }


}
