/*
 * Receives BLE scan broadcasts from the scanner service and routes them to the sensor
 * subscriptions held by a shared SensorScanSubscriber. startSensorScan adds a device and callback
 * pair to that subscriber and registers a single receiver for the "BleScanResult" action. The list
 * form first checks that Bluetooth is on, and it also records sensor subscribers in a static list
 * so they can all be stopped later. For each result, onScanResult checks every subscriber in turn:
 * it matches the advertised network ID and device byte, unmasks and decrypts the record with that
 * subscriber's network key, re-checks the device ID inside the decrypted data, and only then
 * delivers a WiSeSensorScanResult. Failure and finished broadcasts go to every sensor subscriber's
 * callback.
 */
package com.evrabex.wiseconnect.sensors;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.SensorScanSubscriber;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteMasking;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton facade that forwards BLE scan broadcasts to sensor subscribers. The stop methods clear
 * the shared instance once no subscribers remain, so the next getInstance call builds a fresh manager.
 */
public class WiSeSensorScanManager implements WiSeSensorScanInterface {

    final String TAG = "WiSe SDK : WiSeSensorScanManager";
    private static WiSeSensorScanManager sensorScanManager;

    Context mContext;

    /**
     * Holds the device and callback subscriptions, and every scan broadcast is dispatched by
     * walking its getScanSubscribers list. It comes from SensorScanSubscriber.getInstance and is
     * cast back to SensorScanSubscriber wherever entries are added or removed.
     */
    ScanSubscribers mScanSubscriber;



    /**
     * Static list of sensor subscribers, filled by the list form of startSensorScan and replayed
     * and cleared by stopAllSensorScan. getInstance replaces it with an empty list whenever it
     * builds a new manager.
     */
    static ArrayList<ScanSubscribers> subscribersListToStopAllScan;
    boolean isScanning = false;
    ComponentName serviceInfo;
    Intent registerRecieverIntent = null;

    /**
     * With a non-null context it returns the existing manager, or builds one on the first call, so
     * a context passed after the first call is ignored. With a null context it returns the
     * existing manager if there is one, otherwise null, so callers must handle null.
     */
    public static WiSeSensorScanManager getInstance(Context context) {
        if (context != null) {
            if (sensorScanManager == null) {
                sensorScanManager = new WiSeSensorScanManager(context);
                subscribersListToStopAllScan = new ArrayList<>();
                return sensorScanManager;
            } else {
                return sensorScanManager;
            }
        } else if (sensorScanManager != null) {
            return sensorScanManager;
        } else {
            return null;
        }

    }



    /**
     * The static stop-all list is not created here; getInstance and the list form of
     * startSensorScan create it.
     */
    public WiSeSensorScanManager(Context mContext) {
        this.mContext = mContext;
        serviceIntent = new Intent(mContext, WiSeBleScannerService.class);
        mScanSubscriber = SensorScanSubscriber.getInstance(this.mContext);

    }

    Intent serviceIntent;

    /**
     * Calls the per-device stopSensorScan for each recorded SensorScanSubscriber. That call
     * removes the entry from the shared subscriber and unregisters the receiver once the shared
     * list is empty. The recorded list is cleared afterwards, and the result is always 0.
     */
    private synchronized int stopAllSensorScan() {
        Logger.i(TAG, "STOP ALL SENSOR SCAN CALLED...." + subscribersListToStopAllScan.size());
        ScanSubscribers subscribers;
        for (int i = 0; i < subscribersListToStopAllScan.size(); i++) {
            subscribers = subscribersListToStopAllScan.get(i);
            if (subscribers instanceof SensorScanSubscriber) {
                stopSensorScan(subscribers.device,((SensorScanSubscriber)subscribers).mSensorScanCallback);
            }
        }

        subscribersListToStopAllScan.clear();

        isScanning=false;
        return 0;
    }

    @Override
    public int startSensorScan(WiSeMeshDevice mSensor, WiSeSensorScanCallBack sensorScanCallBack) {
        int returnValue = -1;
        if (mContext != null) {
            // With a valid context, this add result is what the method returns; a failure to
            // register the receiver does not change it.
            returnValue = ((SensorScanSubscriber) mScanSubscriber).addToSubscriber(mSensor, sensorScanCallBack);
            // One registration per manager: a second one would deliver every result twice.
            try {
                mContext.unregisterReceiver(broadCastReceiver);
            } catch (IllegalArgumentException notRegisteredYet) {
            }
            try {
                // From API 33 a receiver registered at runtime must state whether it is exported,
                // and RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerRecieverIntent = mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerRecieverIntent = mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"));
                }

            } catch (Exception e) {
                // A registration failure is only printed; isScanning is still set and the add
                // result is still returned.
                e.printStackTrace();
            }
            isScanning=true;
        }
        else {
            Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
            returnValue = ErrorHandler.INVALID_CONTEXT;
        }
        return returnValue;
    }

    @Override
    public int startSensorScan(List<WiSeMeshDevice> wiSeMeshSensors, WiSeSensorScanCallBack sensorScanCallBack) {


        // Bluetooth is checked once for the whole list, which the single-device form does not do.
        // When it is off, the callback gets onScanFailed and that code is returned before any
        // sensor is subscribed.
        int statusCode = checkBleEnabled(sensorScanCallBack);
        if (statusCode != 0) { // bluetooth not enabled
            return statusCode;
        }


        // Each sensor is subscribed with the same callback. statusCode ends up as the last
        // sensor's result, so earlier results are overwritten, and an empty list returns the 0
        // from the Bluetooth check.
        for (int i = 0; i < wiSeMeshSensors.size(); i++) {
            statusCode = startSensorScan(wiSeMeshSensors.get(i), sensorScanCallBack);
        }

        ArrayList<ScanSubscribers> scanSubscribers = mScanSubscriber.getScanSubscribers();
        if (subscribersListToStopAllScan == null) {
            subscribersListToStopAllScan = new ArrayList<>();
        }

        // Every SensorScanSubscriber the shared subscriber holds is copied in, not only the ones
        // added just now. This includes subscriptions made through the single-device form.
        for (int i = 0; i < scanSubscribers.size(); i++) {
            ScanSubscribers scanSubscribersInstance = scanSubscribers.get(i);
            if (scanSubscribersInstance instanceof SensorScanSubscriber)
                subscribersListToStopAllScan.add(scanSubscribersInstance);
        }

        isScanning = true;
        Logger.d(TAG, "STARTED SENSOR SCAN SUBSCRIBER FOR " + subscribersListToStopAllScan.size());
        return statusCode;
    }

    /**
     * Returns 0 when Bluetooth is on. Otherwise it builds a WiSeMeshError carrying
     * BLE_NOT_ENABLED, reports that code through onScanFailed when a callback is given, and
     * returns the code.
     */
    private int checkBleEnabled(WiSeSensorScanCallBack sensorScanCallBack) {
        if (!new WiSeMeshBluetoothScanUtility(mContext).isBluetoothEnabled()) {

            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            WiSeMeshError wiSeMeshError = new WiSeMeshError();
            wiSeMeshError.setErrorCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            wiSeMeshError.setErrorMessage("Please enable Bluetooth, and retry performed operation.");
            if (sensorScanCallBack != null) {
                sensorScanCallBack.onScanFailed(wiSeMeshError.getErrorCode());
            }


            return wiSeMeshError.getErrorCode();

        }

        return 0;
    }


    /**
     * The callback argument is not used; every subscription in the stop-all list is stopped. The
     * singleton is cleared only if the shared subscriber list is then empty, so entries never
     * recorded in the stop-all list keep the instance. The result is always 0.
     */
    @Override
    public synchronized int stopSensorScan(WiSeSensorScanCallBack sensorScanCallBack) {
        stopAllSensorScan();
        if (mScanSubscriber.getScanSubscribers().size() <= 0) {
            sensorScanManager = null;
        }
        isScanning=false;
        return 0;
    }

    @Override
    public int stopSensorScan(WiSeMeshDevice mSensor, WiSeSensorScanCallBack sensorScanCallBack) {
        // INVALID_CONTEXT is kept only when the context is null; otherwise the result of
        // removeFromSubScribers replaces it.
        int returnValue = ErrorHandler.INVALID_CONTEXT;
        if (mContext != null) {
            // Re-fetches the shared subscriber if the field is unset, so the removal below has a
            // target.
            if (mScanSubscriber == null)
                mScanSubscriber = SensorScanSubscriber.getInstance(mContext);
             returnValue = ((SensorScanSubscriber) mScanSubscriber).removeFromSubScribers(mSensor,sensorScanCallBack);

            // When the last subscription is gone, the singleton is dropped and the receiver is
            // unregistered. Any unregister error, for example when the receiver is already
            // unregistered, is swallowed.
            if (mScanSubscriber.getScanSubscribers().size() <= 0) {
                sensorScanManager = null;
                if (mContext != null && broadCastReceiver != null) {
                    try {
                        // registerReceiver returns null for this non-sticky action, so
                        // registerRecieverIntent cannot tell whether the receiver is registered.
                        mContext.unregisterReceiver(broadCastReceiver);
                    } catch (Exception ex) {

                    }
                }
            }
            isScanning=false;
        }
        return returnValue;
    }

    @Override
    public boolean isScanning() {
        return false;
    }



    /**
     * One receiver object per manager, so the unregister calls in startSensorScan and
     * stopSensorScan remove the same registration that was added.
     */
    BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "BleScanResult":
                        // The scanner service reports a failed scan under this action with an
                        // "errorCode" extra.
                        if (intent.hasExtra("errorCode")) {
                            onScanFailure(intent);
                            break;
                        }
                        onScanResult(intent);
                        break;
                    case "BleScanResultFailed":
                        onScanFailure(intent);
                        break;
                    case "BleScanFinished":
                        onScanFinished(intent);
                        break;
                }
            }

        }
    };


    /**
     * Calls onScanStopped with the subscribed device on every sensor subscriber that has a
     * callback and a device.
     */
    private void onScanFinished(Intent intent) {
        int scanTime = intent.getIntExtra("currentTime", 0);
        ArrayList<ScanSubscribers> scanSubscribers = mScanSubscriber.getScanSubscribers();
        for (int i = 0; i < scanSubscribers.size(); i++) {
            ScanSubscribers scanData = scanSubscribers.get(i);
            if (scanData instanceof SensorScanSubscriber) {
                SensorScanSubscriber sensorScanSubscriber = (SensorScanSubscriber) scanData;
                if (sensorScanSubscriber.mSensorScanCallback != null &&
                        sensorScanSubscriber.mSensorScanCallback instanceof WiSeSensorScanCallBack) {
                    WiSeSensorScanCallBack sensorScanCallback = sensorScanSubscriber.mSensorScanCallback;
                    if (sensorScanCallback != null && sensorScanSubscriber.device instanceof WiSeMeshDevice) {
                        sensorScanCallback.onScanStopped(sensorScanSubscriber.device);
                    }
                }
            }
        }
    }

    private void onScanFailure(Intent intent) {
        // A missing errorCode extra gives 0, and 0 is still passed to each callback's
        // onScanFailed.
        int errorCode = intent.getIntExtra("errorCode", 0);
        ArrayList<ScanSubscribers> scanSubscribers = mScanSubscriber.getScanSubscribers();
        for (int i = 0; i < scanSubscribers.size(); i++) {
            ScanSubscribers scanData = scanSubscribers.get(i);
            if (scanData instanceof SensorScanSubscriber) {
                SensorScanSubscriber sensorScanSubscriber = (SensorScanSubscriber) scanData;
                if (sensorScanSubscriber.mSensorScanCallback != null &&
                        sensorScanSubscriber.mSensorScanCallback instanceof WiSeSensorScanCallBack) {
                    WiSeSensorScanCallBack sensorScanCallback = sensorScanSubscriber.mSensorScanCallback;
                    if (sensorScanCallback != null) {
                        sensorScanCallback.onScanFailed(errorCode);
                    }
                }

            }
        }
    }

    private void onScanResult(Intent intent) {
        int rssi = intent.getIntExtra("rssi", 0);
        String stringData = intent.getStringExtra("scanRecord");

        byte[] scanRecord = Base64Utility.decodeFromBase64(stringData);
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra("device");


        // Bytes up to index 10 are read below, so a record that fails to decode or is shorter than
        // 11 bytes is dropped before any subscriber is checked.
        if (scanRecord == null || scanRecord.length < 11) {
            return;
        }

        ArrayList<ScanSubscribers> scanSubscribers = mScanSubscriber.getScanSubscribers();

        for (int i = 0; i < scanSubscribers.size(); i++) {
            ScanSubscribers scanData = scanSubscribers.get(i);
            if (scanData instanceof SensorScanSubscriber) {
                SensorScanSubscriber sensorScanSubscriber = (SensorScanSubscriber) scanData;
                if (sensorScanSubscriber.mSensorScanCallback != null &&
                        sensorScanSubscriber.mSensorScanCallback instanceof WiSeSensorScanCallBack) {
                    WiSeSensorScanCallBack sensorScanCallback = sensorScanSubscriber.mSensorScanCallback;

                    // Byte 10 holds the advertised device ID, and bytes 8 and 9 hold the network
                    // ID.
                    byte deviceid = scanRecord[10];
                     byte[] networkID = new byte[2];
                    for (int j = 8; j <= 9; j++) {
                        networkID[j - 8] = scanRecord[j];
                    }


                    // Only the low 5 bits of the first byte and the low 7 bits of the second are
                    // compared. For example, 0xE5, 0x83 becomes 0x05, 0x03.
                    networkID[0] = (byte) (networkID[0] & (byte) 0x1f);
                    networkID[1] = (byte) (networkID[1] & (byte) 0x7f);

                    WiseNetworkInfo info = sensorScanSubscriber.device.getNetworkInfo();

                    // The subscriber's network ID is cut to 2 bytes and masked the same way, so
                    // both sides are compared on the same bits.
                    byte[] subscriberNetworkId = ByteUtility.convertLongToByteArray(info.getNetworkId(), 2);

                    subscriberNetworkId[0] = (byte) (subscriberNetworkId[0] & (byte) 0x1f);
                    subscriberNetworkId[1] = (byte) (subscriberNetworkId[1] & (byte) 0x7f);


                    Logger.d(TAG, "networkID got1>>>" + String.format("%02X", networkID[0]) + ":" + String.format("%02X", networkID[1]));
                    Logger.d(TAG, "networkID got2>>>" + String.format("%02X", subscriberNetworkId[0]) + ":" + String.format("%02X", subscriberNetworkId[1]));



                    if (Arrays.equals(networkID, subscriberNetworkId)) {

                        // Compares only the low 8 bits of the subscriber's device ID, so ID 0x1A3
                        // matches an advertised byte of 0xA3. The full ID is checked after
                        // decryption.
                        if ((deviceid & 0xFF) == (sensorScanSubscriber.device.getDeviceId() & 0xFF)) {
                            // Only records whose byte 7 is 19 or 20 are decrypted; any other value
                            // skips this subscriber.
                            if (scanRecord[7] == (byte) 19 || scanRecord[7] == (byte) 20) {

                                // The key is taken per subscriber, so each subscriber decrypts
                                // with its own network's key.
                                byte[] key = info.getNetworkKey();

                                byte[] decryptedRecord = null;
                                try {
                                    // The whole record is unmasked and decrypted with the
                                    // subscriber's network key. On failure decryptedRecord stays null and
                                    // this subscriber is skipped.
                                    byte[] unmaskedRecord = ByteMasking.reverseMask(scanRecord);

                                    decryptedRecord = new AesUtility(key).decrypt(unmaskedRecord);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Bytes 3 and 4 are read next, so a decrypted record shorter than
                                // 5 bytes skips this subscriber.
                                if (decryptedRecord == null || decryptedRecord.length < 5) {
                                    continue;
                                }

                                byte[] deviceIdBytes = new byte[2];
                                // Shifting a signed byte sign-extends it, and the 0x0F mask keeps
                                // only the top nibble. For example, 0xA7 gives 0x0A, not 0xFA.
                                deviceIdBytes[0] = (byte) ((decryptedRecord[4] >> 4) & (byte) 0X0F); //Lower address bits
                                deviceIdBytes[1] = decryptedRecord[3]; //Mid address bits

                                long deviceID = ByteUtility.bytesToLong(deviceIdBytes);

                                if (sensorScanSubscriber.device.getDeviceId() == ((int) deviceID)) {
                                    // The result carries both the raw record and the decrypted
                                    // record, and its timestamp is taken here, at dispatch time.
                                    WiSeSensorScanResult sensorScanResult = new WiSeSensorScanResult(sensorScanSubscriber.device,
                                            bluetoothDevice,
                                            scanRecord,
                                            decryptedRecord,
                                            rssi,
                                            System.currentTimeMillis());
                                    sensorScanCallback.onScanResult(sensorScanResult);
                                } else {
                                    Logger.e(TAG, "Invalid Device id on sensor scan decrypted data");
                                }
                            }
                        }
                    }


                }
            }
        }


    }
}
