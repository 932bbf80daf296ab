/*
 * Turns broadcasts from the BLE scanner service into beacon results for subscribed callbacks. The
 * start methods record beacon and callback pairs in the shared WiSeBeaconScanSubScriber, then swap
 * in a fresh BroadcastReceiver, which is kept on that subscriber so later calls can unregister it.
 * Each received record is checked against each beacon subscriber in one of three ways: a plain
 * match of UUID, major and minor; an AES-encrypted payload carrying sensor readings; or a record
 * relayed by a mesh listener that names up to two beacon ids. The stop methods remove pairs, clear
 * the static instance and unregister the receiver.
 */
package com.evrabex.wiseconnect.scan.Beacons;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.beacon.WiSeBeaconScanResult;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.SensorScanSubscriber;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.scan.status.WiSeStatusHandler;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.sensors.WiSeSensorScanCallBack;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WiSeBeaconScanManger extends WiSeStatusHandler implements WiSeBeaconScanner {

    /**
     * Shared instance. Both stopBeaconScan methods set it to null, so the next getInstance call
     * with a context builds a new manager.
     */
    private static WiSeBeaconScanManger beaconScanManager;
    /**
     * Holds the shared WiSeBeaconScanSubScriber. Every handler walks its list, and its
     * mBroadcastReceiver field tracks the receiver currently registered.
     */
    ScanSubscribers mScanSubscriber;
    final String TAG = "WiSe SDK : BeaconScanManger";
    Intent serviceIntent;
    Context mContext;
    ComponentName serviceInfo;

    /**
     * A new manager is made only when a context is given and none exists yet. Otherwise the
     * existing one is returned and the context is ignored. A null context with no instance yields
     * null.
     */
    public static WiSeBeaconScanManger getInstance(Context context) {
        if (null != context && beaconScanManager == null) {
            beaconScanManager = new WiSeBeaconScanManger(context);
        } else {
            if (null != beaconScanManager) {
                return beaconScanManager;
            }
            return null;
        }
        return beaconScanManager;
    }

    public WiSeBeaconScanManger(Context mContext) {
        super(null);
        this.mContext = mContext;
        serviceIntent = new Intent(mContext, WiSeBleScannerService.class);
        // Every manager gets the same subscriber singleton, so subscriptions outlive a replaced
        // manager.
        mScanSubscriber = WiSeBeaconScanSubScriber.getInstance(this.mContext);
    }

    private BroadcastReceiver getBroadCastReceiver() {
        // A new receiver is built per call. Callers unregister the previous one first, so each
        // broadcast is handled by one receiver.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != intent) {
                    switch (intent.getAction()) {
                        case "BleScanResult":
                            // The scanner service reports a failed scan under this action with an
                            // "errorCode" extra.
                            if (intent.hasExtra("errorCode")) {
                                onScanFailure(intent);
                                break;
                            }
                            onScanResult(intent);
                            break;

                        case "BleScanFinished":
                            onScanFinished(intent);
                            break;

                        case "BleScanResultFailed":
                            onScanFailure(intent);
                            break;

                    }
                }


            }
        };
    }

    /**
     * Tells sensor scan subscribers whose device is a WiSeMeshSensor that scanning stopped. Beacon
     * subscribers get no call here.
     */
    private void onScanFinished(Intent intent) {
        long timeDuration = intent.getIntExtra("currentTime", 0);
        ArrayList<ScanSubscribers> subscribers = mScanSubscriber.getScanSubscribers();
        for (int i = 0; i < subscribers.size(); i++) {
            ScanSubscribers subscriber = subscribers.get(i);
            if (subscriber instanceof SensorScanSubscriber) {
                SensorScanSubscriber sensorScanSubscriber = (SensorScanSubscriber) subscriber;
                if (sensorScanSubscriber.mSensorScanCallback != null
                        && sensorScanSubscriber.mSensorScanCallback instanceof WiSeSensorScanCallBack) {
                    if (sensorScanSubscriber.mSensorScanCallback != null && sensorScanSubscriber.device instanceof WiSeMeshSensor) {
                        sensorScanSubscriber.mSensorScanCallback.onScanStopped((WiSeMeshSensor) sensorScanSubscriber.device);
                    }
                }
            }
        }
    }

    /**
     * Passes the error code to onScanFailed of every beacon subscriber that has a callback. A
     * missing errorCode extra is reported as 0.
     */
    private void onScanFailure(Intent intent) {
        int errorCode = intent.getIntExtra("errorCode", 0);
        ArrayList<ScanSubscribers> subscribers = mScanSubscriber.getScanSubscribers();
        for (int i = 0; i < subscribers.size(); i++) {
            ScanSubscribers subscriber = subscribers.get(i);
            if (subscriber instanceof WiSeBeaconScanSubScriber) {
                WiSeBeaconScanSubScriber beaconScanSubscriber = (WiSeBeaconScanSubScriber) subscriber;
                if (beaconScanSubscriber.mBeaconScanCallback != null
                        && beaconScanSubscriber.mBeaconScanCallback instanceof WiSeBeaconScanCallback) {
                    if (beaconScanSubscriber.mBeaconScanCallback != null) {
                        beaconScanSubscriber.mBeaconScanCallback.onScanFailed(errorCode);
                    }
                }
            }
        }
    }

    /**
     * Decodes the Base64 scan record and offers it to every beacon subscriber. A subscriber whose
     * stored beacon matches gets a WiSeBeaconScanResult on its callback.
     */
    private void onScanResult(Intent intent) {
        // A missing rssi extra defaults to 0.
        int rssi = intent.getIntExtra("rssi", 0);
        String encodedScanRecord = intent.getStringExtra("scanRecord");
        byte[] scanRecord = Base64Utility.decodeFromBase64(encodedScanRecord);
        BluetoothDevice device = intent.getParcelableExtra("device");
        ArrayList<ScanSubscribers> subscribers = mScanSubscriber.getScanSubscribers();
        for (int i = 0; i < subscribers.size(); i++) {
            ScanSubscribers subscriber = subscribers.get(i);
            if (subscriber instanceof WiSeBeaconScanSubScriber) {
                // More than 28 bytes makes index 28, the last minor byte, readable. Shorter or
                // undecodable records are skipped for every subscriber.
                if (scanRecord != null && scanRecord.length > 28) {
                    WiSeBeaconScanSubScriber beaconScanSubscriber = (WiSeBeaconScanSubScriber) subscriber;
                    if (beaconScanSubscriber.mBeaconScanCallback != null
                            && beaconScanSubscriber.mBeaconScanCallback instanceof WiSeBeaconScanCallback) {
                        WiSeMeshBeacon beacon = beaconScanSubscriber.beacon;
                        WiseNetworkInfo wiseNetworkInfo = beaconScanSubscriber.beacon.getNetworkInfo();
                        // Fixed record offsets are used: prefix at 5..8, UUID at 9..24, major at
                        // 25..26 and minor at 27..28.
                        byte[] scanMajor = new byte[]{scanRecord[25], scanRecord[26]};
                        byte[] scanMinor = new byte[]{scanRecord[27], scanRecord[28]};
                        byte[] scanPRefix = new byte[]{scanRecord[5], scanRecord[6], scanRecord[7], scanRecord[8]};
                        byte[] scanUUID = new byte[16];
                        System.arraycopy(scanRecord, 9, scanUUID, 0, 16);

                        // 34 marks a beacon relayed through a mesh listener
                        if(scanRecord[7] == 34){
                        	
                        	 // The listener handler does its own length check and delivers through
                        	 // notifyBeaconViaMesh.
                        	 proccessScanResultForListernBeacon(beacon,scanRecord,beaconScanSubscriber);
                        	 
                            Logger.e(TAG, "Listen");
                        	
                            
                        }else {

                            // A plain match needs major, minor and UUID all equal to the stored
                            // beacon. The stored beacon id goes into the result, since the record
                            // carries none.
                            if (Arrays.equals(scanMajor, beacon.getMajor()) && Arrays.equals(scanMinor, beacon.getMinor()) && Arrays.equals(scanUUID, beacon.getUuid())) {
                                long major = ByteUtility.bytesToLong(scanMajor);
                                long minor = ByteUtility.bytesToLong(scanMinor);
                                // Direct sightings pass 1 as the last argument, while relayed
                                // sightings in notifyBeaconViaMesh pass 0.
                                WiSeBeaconScanResult result = new WiSeBeaconScanResult(scanUUID, scanPRefix, major, minor, beacon.getBeaconId(), rssi, 1);
                                beaconScanSubscriber.mBeaconScanCallback.onBeaconScanResult(result);
                            } else if (wiseNetworkInfo != null) {
                                // 6 marks an encrypted beacon payload
                                if (scanRecord[7] == 6) {
                                    // Record bytes 8..12 form a five-byte prefix. It is compared
                                    // with the stored prefix, or with the stored prefix's bytes
                                    // 1..5 when that prefix is longer than five bytes.
                                    byte[] lprefix = Arrays.copyOfRange(scanRecord, 8, 13);
                                    byte[] dbPrefix = beacon.getPrefix();
                                    if (dbPrefix != null) {
                                        byte[] uprefix;
                                        if (dbPrefix.length > 5)
                                            uprefix = Arrays.copyOfRange(dbPrefix, 1, 6);
                                        else
                                            uprefix = dbPrefix;

                                        if (Arrays.equals(lprefix, uprefix)) {

                                            // The 16-byte ciphertext is record bytes 15..30.
                                            // Arrays.copyOfRange fills any position past the end
                                            // of the record with zeros.
                                            byte[] payload = Arrays.copyOfRange(scanRecord, 15, 31);
                                            byte[] decryptedData = null;
                                            // A decryption error is printed and leaves
                                            // decryptedData null, which drops the record for this
                                            // subscriber.
                                            try {
                                                decryptedData = new AesUtility(wiseNetworkInfo.getNetworkKey()).decrypt(payload);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (decryptedData != null) {
                                                byte[] prevSequenceNo = new byte[]{decryptedData[2], decryptedData[3]};
                                                // Byte 4 holds the alert type in its top six bits
                                                // and the temperature's top two bits in its low two
                                                // bits. For example, 0x0D with byte 5 equal to 0x20
                                                // gives alert type 3 and temperature bytes 0x01,
                                                // 0x20.
                                                int alertType = ((decryptedData[4] & 0xFF) >> 2);
                                                byte[] alertValue = new byte[]{(byte) (decryptedData[4] & 0x03), decryptedData[5]};
                                                int temperature = ByteUtility.byteToInt(alertValue, 2);
                                                // Motion is the low seven bits of byte 6 when its
                                                // top bit is set, and 0 otherwise. For example, 0x85
                                                // gives 5 and 0x05 gives 0.
                                                byte motion = (byte) ((decryptedData[6] & 0x80) == 0x80 ? decryptedData[6] & 0x7F : (byte) 0x00);
                                                // Humidity keeps only the low three bits of byte 7,
                                                // placed ahead of byte 8.
                                                byte[] humidity = new byte[]{(byte) (decryptedData[7] & 0x07), decryptedData[8]};
                                                int humidityValue = ByteUtility.byteToInt(humidity, 2);
                                                byte[] major = new byte[]{decryptedData[9], decryptedData[10]};
                                                byte[] minor = new byte[]{decryptedData[11], decryptedData[12]};
                                                byte powerLevel = decryptedData[13];
                                                // Byte 15 packs the flags. The top bit is tamper,
                                                // and bit 6 (0x40) is alert. The low 5 bits are
                                                // battery, 0..31. For example, 0x9A gives tamper 1,
                                                // alert 0 and battery 26.
                                                int tamperPresence = ((decryptedData[15] & 0x80) == 0x80 ? 1 : 0);
                                                int alertPresence = ((decryptedData[15] & 0x40) == 0x40 ? 1 : 0);
                                                int batteryLevle = decryptedData[15] & 0x1F;
                                                // The decrypted major and minor must match the
                                                // stored beacon, so a record for another beacon
                                                // sharing the same prefix and key is dropped.
                                                if (Arrays.equals(major, beacon.getMajor()) && Arrays.equals(minor, beacon.getMinor())) {
                                                    // The result carries the record's UUID and the
                                                    // five-byte prefix read from the record, not the
                                                    // stored prefix.
                                                    WiSeBeaconScanResult result = new WiSeBeaconScanResult(scanUUID, lprefix, ByteUtility.bytesToLong(major), ByteUtility.bytesToLong(minor), beacon.getBeaconId(), rssi, 1);
                                                    result.setSequenceNumber(ByteUtility.byteToInt(prevSequenceNo, 2));
                                                    result.setAlertType(alertType);
                                                    result.setTemperature(temperature);
                                                    result.setMotion(motion);
                                                    result.setHumidity(humidityValue);
                                                    result.setTxPower(powerLevel);
                                                    result.setTamperPresence(tamperPresence);
                                                    result.setAlertPresence(alertPresence);
                                                    result.setBatteryLevel(batteryLevle);
                                                    beaconScanSubscriber.mBeaconScanCallback.onBeaconScanResult(result);
                                                }
                                            }
                                        }
                                    } else {
                                        // A stored beacon without a prefix ends handling of this
                                        // record for this subscriber only.
                                        continue;
                                    }
                                }
                                Logger.e(TAG, "Invalid Beacon.");
                            }
                        }
                    }
                }
            }
        }
    }
	
	 /**
	  * Handles a record relayed by a mesh listener. It checks the length and network id, decrypts
	  * bytes 13..28 with the network key, checks them against CRC bytes 29..30, and hands the
	  * plain data to notifyBeaconViaMesh.
	  */
	 private void proccessScanResultForListernBeacon(WiSeMeshBeacon dbBeacon,byte[] scanRecord,WiSeBeaconScanSubScriber wiBeaconScanSubScriber)
	    {
	        // More than 30 bytes are needed because the CRC is read from index 30.
	        if(scanRecord[7]==34 && scanRecord.length > 30)
	        {
                WiseNetworkInfo wiseNetworkInfo = wiBeaconScanSubScriber.beacon.getNetworkInfo();

                // Without network info or a network key, the record is dropped with no log.
                if (wiseNetworkInfo != null && wiseNetworkInfo.getNetworkKey() != null) {

	                byte[] scanNetworkId = new byte[2];
	                for (int x = 8; x <= 9; x++) {
	                    scanNetworkId[x - 8] = scanRecord[x];
	                }

	                // Only the low five bits of byte 8 and the low seven bits of byte 9 are
	                // compared. For example, 0xE3, 0x85 becomes 0x03, 0x05.
	                scanNetworkId[0] = (byte) (scanNetworkId[0] & 0x1f);
	                scanNetworkId[1] = (byte) (scanNetworkId[1] & 0x7f);
	                Logger.d(TAG,"networkID got1>>>" + String.format("%02X", scanNetworkId[0]) + ":" + String.format("%02X", scanNetworkId[1]));

	                // The stored network id is masked the same way, so differences in the upper
	                // bits do not block a match.
	                byte[] networkID = ByteUtility.convertLongToByteArray(wiseNetworkInfo.getNetworkId(), 2);
	                networkID[0] = (byte) (networkID[0] & 0x1F);
	                networkID[1] = (byte) (networkID[1] & 0x7F);
	                Logger.d(TAG,"networkID got2>>>" + String.format("%02X", networkID[0]) + ":" + String.format("%02X", networkID[1]));
	                if (Arrays.equals(scanNetworkId, networkID)) {

                        byte[] networkKey = wiseNetworkInfo.getNetworkKey();
	                    // networkid is built from the masked bytes, so MeshDetails carries the
	                    // masked id.
	                    long networkid = ByteUtility.bytesToLong(networkID);

	                    byte[] encrypteddata = new byte[16];
	                    for (int x = 13; x <= 28; x++) {
	                        encrypteddata[x - 13] = scanRecord[x];
	                    }
	                    byte[] CrcData = new byte[2];
	                    CrcData[0] = scanRecord[29];
	                    CrcData[1] = scanRecord[30];
	                    byte decryptedData[] = null;
	                    try {
	                        decryptedData = new AesUtility(networkKey).decrypt(encrypteddata);
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }

	                    // checkBeaconCrc gets the decrypted bytes and the two trailing record
	                    // bytes. Only a return of 0 lets the record through.
	                    int crc = checkBeaconCrc(decryptedData, CrcData);


	                    if (crc == 0) {
	                        if (decryptedData != null) {

	                            // The hop count joins the upper four bits of byte 4 with byte 3
	                            // through bytesToLong.
	                            int hopsCount = (int) ByteUtility.bytesToLong(new byte[]{(byte) ((decryptedData[4] >> 4) & 0x0f), decryptedData[3]});
	                            notifyBeaconViaMesh(dbBeacon, wiBeaconScanSubScriber, decryptedData, hopsCount, networkid);

	                       
	                        } else {
	                            Logger.e(TAG,"Invalid Beacon.");
	                        }
	                    } else {
	                        Logger.e(TAG,"CRC check failed");
	                    }
	                }
                }
	        }
	    }

    /**
     * The decrypted listener payload holds two slots. Slot one has its beacon id in bytes 8..9 and
     * an encoded RSSI in byte 2; slot two uses bytes 12..13 and byte 5. Only a slot whose id
     * equals the stored beacon id is reported, and slot one wins when both match. With no match,
     * nothing is sent.
     */
    private void notifyBeaconViaMesh(WiSeMeshBeacon dbBeacon, WiSeBeaconScanSubScriber beaconScanSubscriber, byte[] decryptedData, int hopsCount, long networkid) {
        WiSeBeaconScanResult result = null;
        long firstSlotBeaconId, secondSlotBeaconId;
        byte[] firstSlotIdBytes = {decryptedData[8], decryptedData[9]};
        int firstSlotRssi = getRssi(decryptedData[2]);
        int secondSlotRssi = getRssi(decryptedData[5]);
        byte[] secondSlotIdBytes = {decryptedData[12], decryptedData[13]};

        Log.e(TAG, "Listener Rssi: " + firstSlotRssi + " Value " + decryptedData[2]);

        firstSlotBeaconId = ByteUtility.bytesToLong(firstSlotIdBytes);
        secondSlotBeaconId = ByteUtility.bytesToLong(secondSlotIdBytes);
        Logger.d(TAG, "BeaconViaMeshBeaconID...." + firstSlotBeaconId + ":" + dbBeacon.getBeaconId());

        if (dbBeacon.getBeaconId() == (int) (firstSlotBeaconId)) {
            // Everything except the beacon id and RSSI comes from the stored beacon.
            result = new WiSeBeaconScanResult(dbBeacon.getUuid(), dbBeacon.getPrefix(),
                    ByteUtility.bytesToLong(dbBeacon.getMajor()), ByteUtility.bytesToLong(dbBeacon.getMinor()),
                    firstSlotBeaconId, firstSlotRssi, 0);
        } else if (dbBeacon.getBeaconId() == (int) (secondSlotBeaconId)) {
            result = new WiSeBeaconScanResult(dbBeacon.getUuid(), dbBeacon.getPrefix(),
                    ByteUtility.bytesToLong(dbBeacon.getMajor()), ByteUtility.bytesToLong(dbBeacon.getMinor()),
                    secondSlotBeaconId, secondSlotRssi, 0);
        }
        if (result != null) {
            // Hop count and the masked network id are attached only to relayed results.
            result.setMeshDetails(new WiSeBeaconScanResult.MeshDetails(hopsCount, networkid));
            beaconScanSubscriber.mBeaconScanCallback.onBeaconScanResult(result);
        }


    }

    /**
     * Subscribes one beacon and callback, then replaces the scan receiver. It returns the code
     * from addToSubscriber (0 for a new pair, 1111 for a duplicate), or INVALID_CONTEXT when there
     * is no context.
     */
    @Override
    public int startBeaconScan(WiSeMeshBeacon beacon, WiSeBeaconScanCallback beaconScanCallback) {
        if (null != mContext) {
            int resultCode = ((WiSeBeaconScanSubScriber) mScanSubscriber).addToSubscriber(beacon, beaconScanCallback);
            // Unregistering before registering the new receiver keeps a single receiver active;
            // this runs even for a duplicate pair.
            unregisterBeaconReceiver();
            try {
                BroadcastReceiver broadcastReceiver = getBroadCastReceiver();
                mScanSubscriber.mBroadcastReceiver = broadcastReceiver;
                // Registration errors are only printed, and the subscriber code is still returned.
                registerScanReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultCode;
        } else {
            Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
            return ErrorHandler.INVALID_CONTEXT;
        }
    }

    /**
     * Subscribes each beacon in the list with the same callback and ignores the per-beacon codes.
     * It always returns -1, makes no context check, and still replaces the receiver when the list
     * is empty.
     */
    @Override
    public int startBeaconScan(List<WiSeMeshBeacon> beaconList, WiSeBeaconScanCallback beaconScanCallback) {
        WiSeMeshBeacon beacon;
        for (int i = 0; i < beaconList.size(); i++) {
            beacon = beaconList.get(i);
            ((WiSeBeaconScanSubScriber) mScanSubscriber).addToSubscriber(beacon, beaconScanCallback);
        }
        unregisterBeaconReceiver();
        try {
            BroadcastReceiver broadcastReceiver = getBroadCastReceiver();
            mScanSubscriber.mBroadcastReceiver = broadcastReceiver;
            registerScanReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "STARTED BEACON SCAN SUBSCRIBER FOR : SCAN SUBSCRIBERS COUNT :" + mScanSubscriber.getScanSubscribers().size());
        return -1;
    }

    /**
     * Drops the shared instance and removes beacon pairs found in the shared list, whatever their
     * callback. It then unregisters the receiver and tells the given callback the scan stopped.
     * Always returns 0.
     */
    @Override
    public int stopBeaconScan(WiSeBeaconScanCallback beaconScanCallback) {
        beaconScanManager = null;
        stopAllBeacon(mScanSubscriber.getScanSubscribers());
        if (null != mScanSubscriber) {
            unregisterBeaconReceiver();
        }
        if (null != beaconScanCallback) {
            beaconScanCallback.onScanStopped();
        }
        return 0;
    }

    /**
     * Removes one beacon and callback pair. It still clears the shared instance, and unregisters
     * the receiver once no beacons stay subscribed. Returns 106 without a context.
     */
    @Override
    public int stopBeaconScan(WiSeMeshBeacon beacon, WiSeBeaconScanCallback beaconScanCallback) {

        if (null != mContext) {

            // Even the single-pair stop clears the shared instance. The next getInstance call
            // builds a new manager, while the subscriber singleton and its list persist.
            beaconScanManager = null;

            if (mScanSubscriber == null) {
                mScanSubscriber = SensorScanSubscriber.getInstance(mContext);
            }
            ((WiSeBeaconScanSubScriber) mScanSubscriber).removeFromSubScribers(beacon, beaconScanCallback);

            // The receiver stays registered while any beacon subscriber remains, so the other
            // beacons keep getting results.
            if (null != mScanSubscriber && !mScanSubscriber.hasSubscribers(WiSeBeaconScanSubScriber.class)) {
                unregisterBeaconReceiver();
            }
            return 0;

        } else {
            return ErrorHandler.INVALID_CONTEXT;
        }

    }


    /**
     * Calls removeFromSubScribers for each beacon entry met while walking the list; each removal
     * can stop the service and notifies the removed callback. Exceptions are printed, and 0 is
     * returned.
     */
    private int stopAllBeacon(ArrayList<ScanSubscribers> subscribers) {
        if (null != subscribers) {
            try {
                Logger.i(TAG, "STOP ALL Beacon SCAN CALLED...." + subscribers.size());
                ScanSubscribers subscriber;
                for (int i = 0; i < subscribers.size(); i++) {
                    subscriber = subscribers.get(i);
                    if (subscriber instanceof WiSeBeaconScanSubScriber) {
                        ((WiSeBeaconScanSubScriber) mScanSubscriber).removeFromSubScribers(subscriber.beacon, ((WiSeBeaconScanSubScriber) subscriber).mBeaconScanCallback);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Only the BleScanResult action is in the filter. From API 33 the export flag is passed, and
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    private void registerScanReceiver(BroadcastReceiver broadcastReceiver) {
        IntentFilter filter = new IntentFilter("BleScanResult");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Unregisters the receiver kept on the shared subscriber, not one held by this manager.
     */
    private void unregisterBeaconReceiver() {
        try {
            mContext.unregisterReceiver(mScanSubscriber.mBroadcastReceiver);
        } catch (Exception e) {
            // receiver was not registered
        }
    }

    /**
     * Maps the byte's upper five bits (0..31) to an RSSI from -94 to -32 in steps of 2. For
     * example, 0x50 gives 162 + 2 * 10 - 256 = -74.
     */
    private int getRssi(byte rssiEnc){
        return 162 + 2 * ((rssiEnc & 0xff) >> 3) - 256;
    }

}
