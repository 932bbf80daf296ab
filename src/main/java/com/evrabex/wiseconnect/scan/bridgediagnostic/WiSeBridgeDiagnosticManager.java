/*
 * Runs a bridge diagnostic scan for one WiSeMeshBridge. startDiagnosticScan checks Bluetooth and
 * advertising state, adds the callback to the shared WiSeBridgeDiagnosticScanSubscriber registry,
 * and registers a BroadcastReceiver for the scanner's "BleScanResult" and "BleScanFinished"
 * broadcasts. Each result is filtered by packet type, masked network ID and relay mesh address,
 * and its 16-byte payload is AES-decrypted with the network key; matching results go to the
 * callback's onOperationSuccess. Finishing, failing, a timeout or stopDiagnosticScan ends a scan
 * by removing its entry, unregistering its receiver and cancelling its timer. mCallback and
 * mBridge are shared by all scans of one manager, so the receiver resets them from its captured
 * values before handling each broadcast.
 */
package com.evrabex.wiseconnect.scan.bridgediagnostic;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshBridge;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WiSeBridgeDiagnosticManager {

    private final String TAG = getClass().getSimpleName();
    /**
     * Set true on each successful start and false on each successful stopDiagnosticScan, including
     * the timer's; it is one flag for all callbacks of this manager.
     */
    private boolean isScanning;

    Context mContext;
    WiSeMeshBridge mBridge;
    /**
     * Singleton registry shared with other manager instances; each entry pairs a callback with its
     * receiver and timer, and startDiagnosticScan refuses a callback already in it.
     */
    WiSeBridgeDiagnosticScanSubscriber mScanSubscriber;
    WiSeAdvancedOperationCallback mCallback;
    WiSeMeshBluetoothScanUtility bUtility;

    public WiSeBridgeDiagnosticManager(Context context) {
        this.mContext = context;
        this.mScanSubscriber=WiSeBridgeDiagnosticScanSubscriber.getInstance(mContext);
        bUtility = new WiSeMeshBluetoothScanUtility(context);
    }


    /**
     * Returns status code 0 once the receiver is registered; results then arrive asynchronously
     * through the callback. A timeout of zero or less starts no timer, so the scan lasts until it
     * finishes, fails or is stopped.
     */
    public WiSeMeshStatus startDiagnosticScan(WiSeMeshBridge bridge,long timeout,final WiSeAdvancedOperationCallback callback){
        this.mCallback = callback;
        this.mBridge = bridge;

        BroadcastReceiver receiver;
        WiSeMeshStatus status=new WiSeMeshStatus();

        // The Bluetooth and advertising checks run before the null checks, so with a null callback
        // they return an error status instead of throwing.
        if (!bUtility.isBluetoothEnabled()) {
            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            WiSeMeshError error=new WiSeMeshError();

            if (callback != null) {
                error.setErrorCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                error.setErrorMessage("Please enable Bluetooth, and retry performed operation.");
                callback.onOperationFailed(bridge, error, System.currentTimeMillis());
            }
            return error.getStatus();
        }
        if (MyStateHandler.getCurrentState() == MyStateHandler.STATE_ADVERTISING){
            Logger.i(TAG, "Scanning Failed !!!, Its already in peripheral mode.");
            WiSeMeshError error=new WiSeMeshError();

            if (callback != null) {
                error.setErrorCode(ErrorHandler.BleErrorCodes.ALREADY_ADVERTISING);
                error.setErrorMessage("Scanning Failed !!!, Its already in peripheral mode.");
                callback.onOperationFailed(bridge, error, System.currentTimeMillis());
            }
            return error.getStatus();
        }
        if(callback==null){
            throw new IllegalArgumentException("Invalid WiSeAdvancedOperationCallback.Please implement interface and pass that instance.");
        }
        if(bridge==null){
            throw new IllegalArgumentException("Invalid WiSeMeshBridge.Please pass a valid instance.");
        }
        // With a null context nothing is registered and an INVALID_CONTEXT status is returned.
        if (mContext != null) {

            // One scan per callback: a callback that is already registered is refused below with
            // error code 1111.
            ScanSubscribers subscriber=mScanSubscriber.isSubScribed(callback);
            if(subscriber==null) {

                // The receiver captures mCallback and mBridge, so it must be created after they
                // are assigned above.
                receiver = createBroadcastReceiver();
                subscriber=mScanSubscriber.addToSubscriber(callback);
                subscriber.setBroadcastReceiver(receiver);

                try {
                    IntentFilter filter = new IntentFilter("BleScanResult");
                    filter.addAction("BleScanFinished");
                    // A registration failure is only printed; the subscriber entry stays and
                    // success is still returned.
                    mContext.registerReceiver(receiver, filter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                status.setStatusCode(0);
                status.setStatusMessage("Scanning   started.....");

                if (timeout > 0) {
                    startTimerToStopScan(subscriber, timeout);
                }
                isScanning=true;
                return status;
            }
            else {

                WiSeMeshError error=new WiSeMeshError();

                if(callback!=null){
                    error.setErrorCode(1111);
                    error.setErrorMessage("You are already started scanning with the same callback. Please stop scanning if you want to start new scan.");
                    callback.onOperationFailed(bridge,error,System.currentTimeMillis());
                }
                Logger.e(TAG,error.getErrorMessage());
                return error.getStatus();
            }

        }
        status.setStatusCode(ErrorHandler.INVALID_CONTEXT);
        status.setStatusMessage(
                "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
        Logger.e(TAG,status.getStatusMessage());
        return status;

    }


    /**
     * Stops BLE device scanning. The client should call this method when they finished the scanning.
     *
     * <p>This method cancels the scan initiated by
     * {@link #startDiagnosticScan(WiSeMeshBridge, long, WiSeAdvancedOperationCallback)}.
     *
     */
    public WiSeMeshStatus stopDiagnosticScan(WiSeAdvancedOperationCallback callback) {
        WiSeMeshStatus status;
        if(callback==null){
            throw new IllegalArgumentException("Invalid WiSeAdvancedOperationCallback.Please implement interface and pass that instance.");
        }
        // An unknown callback gets INVALID_SCAN_CALL_BACK, which is also sent to that callback
        // along with the bridge of the latest start.
        ScanSubscribers existingSubscriber=mScanSubscriber.isSubScribed(callback);
        if(existingSubscriber!=null) {
            ScanSubscribers removedSubscriber = mScanSubscriber.removeFromSubscribers(callback);
            if (removedSubscriber != null) {

                // Exceptions are swallowed so stopping still returns success when the receiver is
                // already unregistered, which unregisterReceiver signals by throwing
                // IllegalArgumentException.
                try {
                    mContext.unregisterReceiver(removedSubscriber.getBroadcastReceiver());
                    removedSubscriber.cancelTimer();
                } catch (Exception ex) {
                }
            }
            isScanning = false;

            status = new WiSeMeshStatus();
            status.setStatusCode(0);
            status.setStatusMessage("Scanning   stopped.....");
            return status;
        }
        else {
            status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.INVALID_SCAN_CALL_BACK);
            status.setStatusMessage("You are not started any scanning with the callback you are provided.");
            Logger.e(TAG,status.getStatusMessage());
            if(callback!=null){
                callback.onOperationFailed(mBridge,status.getError(),System.currentTimeMillis());
            }
            return status;
        }

        }

    /**
     * Builds the receiver for one scan. The callback and bridge are captured now because a later
     * startDiagnosticScan with another callback overwrites the shared fields.
     */
    private BroadcastReceiver createBroadcastReceiver(){
         final WiSeAdvancedOperationCallback scanCallback = mCallback;
         final WiSeMeshBridge scanBridge = mBridge;
         return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent==null)
                    return;

                final String action = intent.getAction();
                // Puts this scan's callback and bridge back into the shared fields, which
                // onScanResult and the finish and failure handlers read.
                mCallback = scanCallback;
                mBridge = scanBridge;

                switch (action) {
                    case "BleScanResult":
                        // The scanner reports a failure under this action with an "errorCode" extra.
                        if (intent.hasExtra("errorCode")) {
                            onScanFailure(intent, this);
                            break;
                        }
                        onScanResult(intent);
                        break;
                    case "BleScanFinished":
                        onScanFinished(intent, this);
                        break;
                    case "BleScanResultFailed":
                        onScanFailure(intent, this);
                        break;

                }
            }
        };
    }
    /**
     * Reports the end of scanning as onOperationFailed with code 105, then removes the entry,
     * unregisters its receiver and cancels its timer. The receiver argument selects the one entry
     * that belongs to this scan.
     */
    private void onScanFinished(Intent intent, BroadcastReceiver receiver){
        // Iterates over a copy because removeFromSubscribers changes the registry during the loop.
        ArrayList<ScanSubscribers> subs=new ArrayList<>(mScanSubscriber.getScanSubscribers());
        ScanSubscribers sub;
        WiSeAdvancedOperationCallback mScanCallback;
        for(int i=0;i<subs.size();i++) {

            // The list is shared with other scans; only this receiver's own entry is handled.
            sub = subs.get(i);
            if (sub.getBroadcastReceiver() != receiver) continue;
            if (sub.getScanCallback() != null && sub.getScanCallback() instanceof WiSeAdvancedOperationCallback) {
                mScanCallback = (WiSeAdvancedOperationCallback) sub.getScanCallback();
            WiSeMeshError error = new WiSeMeshError();
            error.setErrorCode(105);
            error.setErrorMessage("Scanning finished");
                // The entry is removed before the callback runs, so the callback can start a new
                // scan with itself without hitting the duplicate check.
                mScanSubscriber.removeFromSubscribers(mScanCallback);
                mScanCallback.onOperationFailed(mBridge, error, System.currentTimeMillis());
                mContext.unregisterReceiver(sub.getBroadcastReceiver());
                sub.cancelTimer();
            }
        }

    }



    /**
     * Handles one advertisement: it checks packet type and length, then the network ID, decrypts
     * the payload and matches the relay address against the bridge before reporting success. A
     * packet that fails a check is dropped, and only a network ID mismatch is logged as an error.
     */
    private void onScanResult(Intent intent){
        intent.getIntExtra("rssi", 0);
        byte[] scanRecord=Base64Utility.decodeFromBase64(intent.getStringExtra("scanRecord"));
        BluetoothDevice scannedDevice=intent.getParcelableExtra("device");


        // The packet type sits at index 7, so at least 8 bytes are needed before reading it.
        if (scanRecord != null && scanRecord.length > 7) {

            Logger.d(TAG, "Bridge diagnostic scan running....."+scanRecord[7]);
            // A length above 28 guarantees that indices 8 to 28, read below, exist.
            if( (scanRecord[7]  == 0x23 || scanRecord[7] == 0x32) && scanRecord.length > 28) //Bridge diagnostic packet types
            {
                Logger.i(TAG, "Bridge diagnostic scan detected bridge diagnostic packet with type (0x23||0x32): "+String.format("%02X", scanRecord[7]));
                byte[] networkId = new byte[2];
                for (int f = 8; f <= 9; f++) {
                    networkId[f - 8] = scanRecord[f];
                }
                // The masks keep the low 5 bits of the first byte and the low 7 bits of the
                // second, so 0xFF 0xFF becomes 0x1F 0x7F before being compared with the stored
                // network ID.
                networkId[0] &= 0x1f;
                networkId[1] &= 0x7f;
                WiseNetworkInfo networkInfo=mBridge.getNetworkInfo();
                if (ByteUtility.bytesToLong(networkId) == networkInfo.getNetworkId()) {

                    String temp = "Bridge diagnostic data received : ";
                    int i;
                    for (i = 0; i < scanRecord.length; i++) {

                        temp = temp + " | " + String.format("%02X", scanRecord[i]);
                    }

                    Logger.d(TAG, temp);

                    // Bytes 13 through 28 form one 16-byte AES block, which is decrypted with the
                    // network key; bytes 10 to 12 are not read.
                    byte encryptedData[] = new byte[16];
                    for (int f = 13; f <= 28; f++) {
                        encryptedData[f - 13] = scanRecord[f];
                    }
                    byte decryptedData[] = null;
                    try {
                        AesUtility aesUtility = new AesUtility(networkInfo.getNetworkKey());
                        decryptedData = aesUtility.decrypt(encryptedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A decryption failure leaves null, and indices 3 to 5 are read next, so a
                    // block of fewer than 6 bytes drops the packet.
                    if (decryptedData == null || decryptedData.length < 6) {
                        return;
                    }

                    byte node_mesh_address[] = new byte[2];
                    byte relay_node_mesh_address[] = new byte[2];

                    // Byte 4 is split into nibbles: its low nibble becomes the high nibble of the
                    // node address's first byte, and byte 5 becomes the second byte.
                    node_mesh_address[0] = (byte) ((decryptedData[4] << 4) & 0xF0);
                    node_mesh_address[1] = decryptedData[5];
                    // The high nibble of byte 4 becomes the relay address's first byte, and byte 3
                    // becomes the second; the 0x0F mask clears sign-extension bits. For example,
                    // byte 4 = 0xA7 and byte 3 = 0x12 give relay bytes 0x0A 0x12, and with byte 5
                    // = 0x34 the node bytes are 0x70 0x34.
                    relay_node_mesh_address[0] = (byte) ((decryptedData[4] >> 4)& 0x0F );
                    relay_node_mesh_address[1] = decryptedData[3];
                    ByteUtility.bytesToLong(node_mesh_address);
                    long relayNodeMeshAddress = ByteUtility.bytesToLong(relay_node_mesh_address);
                    // Only packets relayed by this bridge, whose device ID equals the relay
                    // address, are reported.
                    if ((int) relayNodeMeshAddress == mBridge.getDeviceId() && decryptedData != null) {


                        WiSeAdvancedOperationResult result;
                        // The result carries the raw scan record as well as the decrypted block.
                        result = new WiSeAdvancedOperationResult(mContext,mBridge,scanRecord);
                        result.setPerformedOperation(WiSeDeviceOperationTypes.BRIDGE_DIAGNOSTIC_SCAN);
                        result.setDecryptedData(decryptedData);
                        mCallback.onOperationSuccess(mBridge,result,System.currentTimeMillis());

                            temp = "Bridge diagnostic decrypted data received : ";

                            for (i = 0; i < decryptedData.length; i++) {

                                temp = temp + " | " + String.format("%02X", decryptedData[i]);
                            }
                            Logger.v(TAG, temp);

                    }
                }
                else{
                    Logger.e(TAG,"Networ id miss match Received: "+ByteUtility.bytesToLong(networkId)+" Network id: "+networkInfo.getNetworkId());

                }


            }
        }

}

    /**
     * Reports the scanner's error code through onOperationFailed and ends this receiver's scan the
     * same way onScanFinished does; a missing errorCode extra gives 0.
     */
    private void onScanFailure(Intent intent, BroadcastReceiver receiver){
        int errorCode=intent.getIntExtra("errorCode", 0);
        WiSeAdvancedOperationCallback mScanCallback;

        ArrayList<ScanSubscribers> subs=new ArrayList<>(mScanSubscriber.getScanSubscribers());
        ScanSubscribers sub;

        for(int i=0;i<subs.size();i++) {
            sub=subs.get(i);
            if (sub.getBroadcastReceiver() != receiver) continue;

            if (sub.getScanCallback() != null && sub.getScanCallback() instanceof WiSeAdvancedOperationCallback) {
                mScanCallback = (WiSeAdvancedOperationCallback) sub.getScanCallback();

                WiSeMeshError error = new WiSeMeshError();
                error.setErrorCode(errorCode);
                error.setErrorMessage("Ble stack returns error code :" + errorCode);

                mScanSubscriber.removeFromSubscribers(mScanCallback);
                mScanCallback.onOperationFailed(mBridge, error, System.currentTimeMillis());
                mContext.unregisterReceiver(sub.getBroadcastReceiver());
                sub.cancelTimer();
            }
        }
    }




    /**
     * Schedules a one-shot Timer that calls stopDiagnosticScan for the subscriber's callback after
     * timeOut milliseconds, running on the Timer's own thread rather than the main thread. The
     * timer and task are stored on the subscriber so that the stop, finish and failure paths can
     * cancel them.
     */
    private ScanSubscribers startTimerToStopScan(final ScanSubscribers subscribers,  long timeOut) {


        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Logger.e(TAG, "Device commissioning scan timer expired !!!!!");

                if (subscribers != null && subscribers.getScanCallback() != null && subscribers.getScanCallback() instanceof WiSeAdvancedOperationCallback) {
                    WiSeAdvancedOperationCallback mScanCallback = (WiSeAdvancedOperationCallback) subscribers.getScanCallback();
                    // A timeout ends the scan without a callback, because stopDiagnosticScan
                    // reports to the callback only when the callback is not registered.
                    stopDiagnosticScan(mScanCallback);
                }

            }
        };

        timer.schedule(task, timeOut);
        subscribers.setTimer(timer);
        subscribers.setTimerTask(task);

        return subscribers;
    }

}
