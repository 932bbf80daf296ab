/*
 * Runs device status scans for a mesh network. A status request goes out by the phone's own
 * advertising, or through a connectible device via the central-mode service, and replies are then
 * collected from "BleScanResult" broadcasts. Both public start methods wrap the caller's callback
 * and hand it to deviceStatusScan; once the request is sent, startScan registers a subscriber, the
 * broadcast receiver and a timer that ends the scan after the scan period. Each broadcast passes
 * through onScanResult, processScanResult and processDeviceStatusScanData, which check network id,
 * source id, AES decryption, CRC and sequence number before addDeviceId reports each mesh id once.
 * The result list and retryCount are shared by these paths and by the timer thread.
 */
package com.evrabex.wiseconnect.scan.status.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices;
import com.evrabex.wiseconnect.ble.WiSeConnectibleOperation;
import com.evrabex.wiseconnect.ble.WiSeDeviceBleOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.TimerUtility;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance keeps its own result list, retry counter and receiver. The subscriber store is
 * obtained from the context, so scans started from different instances register with it through
 * the same calls.
 */
public class WiSeDeviceStatusScanManager extends WiSeDeviceStatusScanner {

    private static final String TAG = "WISE SDK : WiSeDeviceStatusScanManager";
    /**
     * Replies accepted in the current scan, at most one per mesh id. addDeviceId writes it on the
     * broadcast path and the timeout task copies it on the timer thread, so both lock on the list
     * itself.
     */
    ArrayList<WiSeDeviceStatusScanResult> wiSeDeviceStatusScanResults;
    /**
     * Retry counter for individual scans. It is reset to 0 when an individual scan starts or the
     * limit is passed, forced to the limit when no connectible device is found, and passed into
     * every outgoing request packet.
     */
    int retryCount = 0;
    Context mContext;
    /**
     * Used only by startScanToFindConnectibleDevice to look for a connectible device in central
     * mode; reply collection goes through the broadcast receiver instead.
     */
    WiSeBleScanner mScanner;
    /**
     * Store of active scan subscribers, keyed by scan data and callback; it also keeps the stop
     * timer and the receiver that the timeout task unregisters.
     */
    WiseDeviceStatusScanSubscriber mScanSubscriber;
    /**
     * startScan and onScanFailure unregister the receiver only when this is non-null.
     */
    Intent broadCastIntent;

    /**
     * The scanner and subscriber store are created here from the given context. startScan refuses
     * to run with a null context and returns INVALID_CONTEXT.
     */
    public WiSeDeviceStatusScanManager(Context context) {
        wiSeDeviceStatusScanResults = new ArrayList<WiSeDeviceStatusScanResult>();
        this.mContext = context;
        this.mScanner = new WiSeBleScanner(context);
        this.mScanSubscriber = WiseDeviceStatusScanSubscriber.from(mContext);
    }
    /**
     * Return codes of checkCrc; processDeviceStatusScanData accepts a decrypted packet only when
     * it gets OPERATION_SUCCESS.
     */
    public static final int OPERATION_SUCCESS = 0;
    public static final int OPERATION_FAILED_DIFF_CRC = 8;


    /**
     * Routes scan broadcasts by action: records go to onScanResult and errors to onScanFailure.
     * startScan registers this receiver with a filter for "BleScanResult" only.
     */
    BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            String action = intent.getAction();

            switch (action) {

                case "BleScanResult":

                    // The scanner reports a failure under this action with an "errorCode" extra.
                    if (intent.hasExtra("errorCode")) {
                        onScanFailure(intent.getIntExtra("errorCode", 0));
                        break;
                    }
                    onScanResult(intent);

                    break;

                case "BleScanResultFailed":

                    // The code defaults to 0 when the broadcast carries no "errorCode" extra.
                    int errorCode = intent.getIntExtra("errorCode", 0);
                    onScanFailure(errorCode);


                    break;
            }
        }


    };

    /**
     * Returns BLE_NOT_ENABLED at once when Bluetooth is off, passing the error to the callback
     * when one is given. Otherwise the result list is cleared and deviceStatusScan is started in
     * all-device mode with a wrapping callback.
     */
    @Override
    public WiSeMeshStatus startAllDeviceStatusScan(final WiSeDeviceStatusScanData statusScanData,
                                                   final WiSeDeviceStatusScanCallback callback) {

        WiSeMeshStatus status = new WiSeMeshStatus();

        WiSeMeshBluetoothAdvertisementUtility mUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);

        if (callback == null && !mUtility.isBluetoothEnabled()) {

            String error = "Please enable Bluetooth, and retry performed operation.";
            status.setStatusMessage(error);
            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            if (callback != null) {
                callback.onDeviceStatusScanFailed
                        (statusScanData, status.getError());
            }

            return status;

        } else if (callback != null && !mUtility.isBluetoothEnabled()) {

            String error = "Please enable Bluetooth, and retry performed operation.";

            Logger.i(TAG, error);

            status.setStatusMessage(error);

            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);

            if (callback != null) {
                callback
                        .onDeviceStatusScanFailed(statusScanData, status.getError());
            }
            return status;

        }


        // Wrapper between sending the request and collecting replies: either success overload
        // starts the reply scan for the caller's data and callback, failures go straight to the
        // caller, and stop events are dropped.
        WiSeDeviceStatusScanCallback scanCallback = new WiSeDeviceStatusScanCallback() {
            @Override
            public void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, List<WiSeDeviceStatusScanResult> scanResults) {
                startScan(statusScanData,callback);


            }

            @Override
            public void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, WiSeDeviceStatusScanResult scanResult) {

                startScan(statusScanData,callback);
            }


            @Override
            public void onDeviceStatusScanFailed(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, WiSeMeshError error) {

                if (callback != null) {
                    callback.onDeviceStatusScanFailed(statusScanData,error);
                }
            }

            @Override
            public void onDeviceStatusStopped(WiSeDeviceStatusScanData wiSeDeviceStatusScanData) {

            }

            @Override
            public byte[] gotDeviceToConnect(long deviceId, int rssi) {
                // Device selection is left to the caller's callback; without one, null is
                // returned.
                return callback != null ? callback.gotDeviceToConnect(deviceId,rssi) : null;
            }
        };

        // Clearing before the request goes out makes addDeviceId treat every mesh id as new for
        // this scan.
        wiSeDeviceStatusScanResults.clear();

        return deviceStatusScan(statusScanData,false, scanCallback);

    }


    /**
     * Starts an individual scan with retryCount at 0. The first accepted reply stops the scan and
     * is passed to the caller; each failure resends the request until retryCount reaches
     * StaticValues.MAX_RETRY_COUNT.
     */
    @Override
    public WiSeMeshStatus startIndividualDeviceStatusScan(final WiSeDeviceStatusScanData statusScanData,
                                                          final WiSeDeviceStatusScanCallback callback) {

        retryCount = 0;

        wiSeDeviceStatusScanResults.clear();

        return deviceStatusScan(statusScanData,true,new WiSeDeviceStatusScanCallback() {
            @Override
            public void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, List<WiSeDeviceStatusScanResult> scanResults) {

            }

            @Override
            public void onDeviceStatusScanSuccess(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, WiSeDeviceStatusScanResult scanResult) {

                // stopScan is called before the caller hears of the result, so the scan is already
                // being torn down when the callback runs.
                stopScan(statusScanData,callback);

                if(callback!=null){

                    callback.onDeviceStatusScanSuccess(wiSeDeviceStatusScanData,scanResult);

                }

            }

            @Override
            public void onDeviceStatusScanFailed(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, WiSeMeshError error) {

                // With a limit of 2, for example, failures at counts 0 and 1 resend with counts 1
                // and 2, and the third failure resets the count to 0, reports the error and stops
                // the scan. After DEVICE_NOT_FOUND the count is already at the limit, so the error
                // is reported without a resend.
                if (retryCount < StaticValues.MAX_RETRY_COUNT) {

                    retryCount++;

                    // Passing this keeps the same wrapper, so later failures count against the
                    // same limit and still reach the caller's callback.
                    deviceStatusScan(statusScanData,true,this);

                } else {
                    retryCount = 0;

                    if (callback != null) {
                        callback.onDeviceStatusScanFailed(statusScanData,error);
                    }

                    stopScan(statusScanData,callback);

                }
            }

            @Override
            public void onDeviceStatusStopped(WiSeDeviceStatusScanData wiSeDeviceStatusScanData) {

            }

            @Override
            public byte[] gotDeviceToConnect(long deviceId, int rssi) {
                return callback != null ? callback.gotDeviceToConnect(deviceId,rssi) : null;
            }
        });
    }

    /**
     * Delegates to stopScan, which removes the subscriber through the subscriber store.
     */
    @Override
    public WiSeMeshStatus stopDeviceStatusScan
            (WiSeDeviceStatusScanData statusScanData, WiSeDeviceStatusScanCallback callback) {

        return stopScan(statusScanData, callback);
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    /**
     * Looks up the subscriber store from the context again rather than using mScanSubscriber, then
     * stops the scan for this data and callback pair.
     */
    private WiSeMeshStatus stopScan(final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
                                    WiSeDeviceStatusScanCallback callback) {

        return WiseDeviceStatusScanSubscriber.from(mContext)
                .stopScan(wiSeDeviceStatusScanData,callback);
    }

    /**
     * Sends the status request only when WiSeStatusScanManager reports no active status scan. It
     * then chooses by phone capability: advertise the packet directly, work in central mode
     * through a connectible device, or fail with BLE_NOT_SUPPORTED. The busy and unsupported cases
     * report through callBack and return the same status. The sending paths return at once, and
     * their outcome arrives later through statusScanCallback.
     */
    private WiSeMeshStatus deviceStatusScan(final WiSeDeviceStatusScanData scanData,
                                            final boolean isIndividual,
                                            final WiSeDeviceStatusScanCallback callBack){

        final WiSeMeshStatus status = new WiSeMeshStatus();

        // Receives the outcome of sending the request, not the replies; replies come later through
        // the broadcast receiver.
        DeviceStatusScanCallback statusScanCallback = new DeviceStatusScanCallback() {

            @Override
            public void onStatusGetSuccess(byte[] statusValue) {

                // In all-device mode the current result list is forwarded, and the wrapper from
                // startAllDeviceStatusScan turns that into startScan.
                if (!isIndividual) {
                    callBack
                            .onDeviceStatusScanSuccess(scanData, wiSeDeviceStatusScanResults);
                }else{
                    // In individual mode a successful send also uses up one retry: within the
                    // limit retryCount goes up and the reply scan starts. Past the limit the count
                    // resets and a timeout error is reported instead of scanning.
                    if (retryCount < StaticValues.MAX_RETRY_COUNT) {
                        retryCount++;
                        startScan(scanData,callBack);
                    } else {
                        retryCount = 0;

                        callBack.onDeviceStatusScanFailed(scanData,new WiSeMeshError(ErrorHandler.DEVICE_STATUS_SCAN_TIME_OUT, "Device status scan time out."));
                    }
                }

            }

            @Override
            public void onStatusGetFailed(int responseCode) {


                // no connectible device was found, so further retries are skipped
                if (responseCode == ErrorHandler.DEVICE_NOT_FOUND) {
                    retryCount = StaticValues.MAX_RETRY_COUNT;
                }

                // The same message is used for every response code, whether or not a device was
                // found.
                callBack.onDeviceStatusScanFailed(scanData, new WiSeMeshError(responseCode, "Unable to connect to device. Connectible device not found."));

            }
        };

        int statusScanProgressCount = 0;
        // Any nonzero count of active status scans rejects this request with ALREADY_OPERATING.
        statusScanProgressCount = new WiSeStatusScanManager(mContext).getNoOfActiveStatusScan();
        // The current state only appears in the busy messages and in the capability log.
        int state = MyStateHandler.checkCurrentState();

        if (statusScanProgressCount == 0) {

            WiSeDeviceOperationPacketCreator packetCreator
                    = new WiSeDeviceOperationPacketCreator(scanData.getWiseNetworkInfo());

            int bleCapabilities = WiSeUtility.getPhoneBleCapability(mContext);

            if (bleCapabilities == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {

                if (statusScanProgressCount == 0) {

                    WiSeDeviceBleOperator mOperator
                            = new WiSeDeviceBleOperator(mContext);

                    // The packet carries the current retryCount, so a resend differs from the
                    // first attempt, and the send result comes back through statusScanCallback.
                    mOperator.advertiseDeviceStatusScanPacket(scanData, packetCreator, retryCount, statusScanCallback);

                    // No status code is set on this path; the outcome is reported later through
                    // the callbacks.
                    status.setStatusMessage("Status scan has been called...");

                    return status;


                } else {

                    status.setStatusMessage("Operating  some device(s). " +
                            "Please wait some time. " +
                            "Error code :" + state);

                    status.setStatusCode(ErrorHandler.BleErrorCodes.ALREADY_OPERATING);

                    if (callBack != null) {
                        callBack
                                .onDeviceStatusScanFailed(scanData, status.getError());
                    }

                    return status;
                }
            } else if (bleCapabilities == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {

                Logger.i(TAG,"DEVICE CAPABILITY>>>"+bleCapabilities+":::"+state);

                if (statusScanProgressCount == 0 || callBack == null) {

                    // The shared state is set to connecting before the central-mode work starts;
                    // processScanResult sets it back to idle whenever a record is checked.
                    MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);

                    return operateDeviceThroughCentralMode(scanData, packetCreator, statusScanCallback);

                } else {
                    status.setStatusMessage("Operating  some device(s). " +
                            "Please wait some time. " +
                            "Error code :" + state);

                    status.setStatusCode(ErrorHandler.BleErrorCodes.ALREADY_OPERATING);

                    if (callBack != null) {
                        callBack
                                .onDeviceStatusScanFailed(scanData, status.getError());
                    }

                    return status;
                }

            } else {
                // Reached when the capability is neither of the two advertising values.
                status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_SUPPORTED);
                if (callBack != null) {
                    callBack
                            .onDeviceStatusScanFailed(scanData, status.getError());
                }
                return status;
            }

        } else {
            status.setStatusMessage("Operating  some device(s). " +
                    "Please wait some time. " +
                    "Error code :" + state);

            status.setStatusCode(ErrorHandler.BleErrorCodes.ALREADY_OPERATING);
            if (callBack != null) {
                callBack
                        .onDeviceStatusScanFailed(scanData, status.getError());
            }

            return status;

        }

    }

    /**
     * Returns the error code from adding the subscriber. Only on 0 does it register the receiver
     * for "BleScanResult", start the stop timer and store timer and receiver in the subscriber
     * store. Any exception during registration is printed, and 0 is still returned.
     */
    private int startScan(final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
                           final WiSeDeviceStatusScanCallback callback) {

        if (mContext !=null){

            int errorCode = mScanSubscriber.addToSubscriber(wiSeDeviceStatusScanData,callback);

            if (errorCode == 0){

                try {

                    // An earlier registration is removed first when broadCastIntent is set.
                    if (broadCastIntent != null){
                        mContext.unregisterReceiver(broadCastReceiver);
                    }

                    // From API 33, Android requires an export flag for receivers registered at
                    // runtime, so the receiver is registered as not exported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"),
                                Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"));
                    }

                    // The timer is stored on both the subscriber and the store, and the receiver
                    // on the store; the timeout task unregisters the store's receiver.
                    Timer timer = startTimerToStopScan(wiSeDeviceStatusScanData,callback);

                    mScanSubscriber.getScanSubscriber(wiSeDeviceStatusScanData,callback)
                            .setStopScanTimer(timer);

                    mScanSubscriber.setStopScanTimer(timer);
                    mScanSubscriber.setBroadcastReceiver(broadCastReceiver);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return  errorCode;
        }else {

            Logger.e(TAG,"IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
            return ErrorHandler.INVALID_CONTEXT;
        }
    }


    /**
     * Schedules a one-shot java.util.Timer task for getScanPeriod milliseconds. The task removes
     * the subscriber, unregisters the stored receiver and reports either a timeout error, when
     * nothing was collected, or success with a copy of the results. The callback therefore runs on
     * the timer's thread.
     */
    private Timer startTimerToStopScan(final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
                                       final WiSeDeviceStatusScanCallback callback){



        TimerTask monitorTimerTask = new TimerTask() {
            @Override
            public void run() {

                mScanSubscriber.removeFromSubScribers(wiSeDeviceStatusScanData,callback);

                try{

                    // Context.unregisterReceiver throws IllegalArgumentException for a receiver
                    // that is not registered; catching it lets the timeout still be reported.
                    mContext.unregisterReceiver(mScanSubscriber.getBroadcastReceiver());

                }catch (IllegalArgumentException e){
                    Logger.e(TAG,"Illegal state exception ");
                }

                if (callback != null) {

                    ArrayList<WiSeDeviceStatusScanResult> results;
                    // Copying under the lock lets the callback walk the results while addDeviceId
                    // may still be adding to the shared list.
                    synchronized (wiSeDeviceStatusScanResults) {
                        results = new ArrayList<WiSeDeviceStatusScanResult>(wiSeDeviceStatusScanResults);
                    }

                    if(results.size()<= 0){
                        callback.onDeviceStatusScanFailed(wiSeDeviceStatusScanData,
                                new WiSeMeshError(ErrorHandler.DEVICE_STATUS_SCAN_TIME_OUT,
                                        "Device status scan time out."));
                    }else {
                        callback.onDeviceStatusScanSuccess(wiSeDeviceStatusScanData,results);
                    }
                }
                Logger.e(TAG, "DEVICE STATUS SCAN TIMED OUT||DEVICE STATUS SCAN TIMED OUT||DEVICE STATUS SCAN TIMED OUT");

            }
        };

        Timer stopScanTimer = new Timer();
        stopScanTimer.schedule(monitorTimerTask, wiSeDeviceStatusScanData.getScanPeriod());

        return stopScanTimer;

    }


    TimerUtility.WiSeTimerInterface timerCallBack = null;

    /**
     * Passes the scan error code to every current subscriber that has a callback, with a message
     * saying scanning has not started.
     */
    private void onScanFailure(final int errorCode) {


        ArrayList<WiseDeviceStatusScanSubscriber> subscribers
                = mScanSubscriber.getDeviceScanSubscribers();

        for(int i = 0; i<subscribers.size(); i++){


            WiseDeviceStatusScanSubscriber subscriber = subscribers.get(i);

            if(subscriber instanceof WiseDeviceStatusScanSubscriber){

                WiseDeviceStatusScanSubscriber deviceScanSubscriber = subscriber;

                if (subscriber.getScanCallback() != null) {

                   deviceScanSubscriber.getScanCallback().onDeviceStatusScanFailed(
                            deviceScanSubscriber.getStatusScanData()
                            ,new WiSeMeshError(errorCode,"Scanning not started yet."));

                }


                // Unregistration errors are swallowed, so the remaining subscribers are still
                // notified.
                try{

                    if (broadCastIntent != null){
                        mContext.unregisterReceiver(broadCastReceiver);
                    }


                }catch (Exception e){

                }
            }
        }

    }

    /**
     * Decodes the Base64 "scanRecord" extra and, when byte 7 equals STATUS_PACKET, offers the
     * bytes to every current subscriber. Any exception, for example from a record shorter than 8
     * bytes, is logged and the broadcast is dropped.
     */
    private void onScanResult(final Intent intent) {

        try {
            intent.getIntExtra("rssi", 0);

            String scanRecordString = intent.getStringExtra("scanRecord");

            byte[] adv_data = Base64Utility.decodeFromBase64(scanRecordString);

            ArrayList<WiseDeviceStatusScanSubscriber> subscribers
                    = mScanSubscriber.getDeviceScanSubscribers();

            // byte 7 holds the advertisement packet type
            if (adv_data[7] == WiSePacketFormats.STATUS_PACKET) {

                Logger.d(TAG, "DEVICE STATUS PACKET RECEIVED " +
                        "||DEVICE STATUS PACKET RECEIVED " +
                        "||DEVICE STATUS PACKET RECEIVED ||"
                        +adv_data[7]+"<===" );

                for(int i=0; i<subscribers.size(); i++){

                    processScanResult(adv_data,subscribers.get(i));
                }

            }else{

                Logger.d(TAG, "NOT DEVICE STATUS PACKET RECEIVED " +
                        "||NOT DEVICE STATUS PACKET RECEIVED " +
                        "||DNOT EVICE STATUS PACKET RECEIVED ||"
                        +adv_data[7]+"<===" );
            }


        } catch (Exception ex) {
            Logger.e(TAG, ex.getLocalizedMessage());
        }
    }


    /**
     * Checks the record against this subscriber's network and sequence number. When it passes, a
     * result is built that spans the subscriber's start time to now and is handed to addDeviceId.
     */
    protected void processScanResult(byte[] adv_data,WiseDeviceStatusScanSubscriber subscriber){

        byte[] payload = processDeviceStatusScanData
                (adv_data, subscriber.getStatusScanData());

        Logger.i(TAG, "DEVICE STATUS GET  CHECKING....:+"+System.currentTimeMillis());

        // The shared state returns to idle for every record checked, whether or not it is
        // accepted.
        MyStateHandler.setState(MyStateHandler.STATE_IDLE);

        if (payload != null) {

            if (subscriber != null && subscriber.getScanCallback() != null) {

                WiSeDeviceStatusScanResult deviceStatusScanResult = new WiSeDeviceStatusScanResult(subscriber.getStatusScanData(), adv_data);

                deviceStatusScanResult.setStartTime(subscriber.getStartTime());
                deviceStatusScanResult.setEndTime(System.currentTimeMillis());

                addDeviceId(deviceStatusScanResult,subscriber);

                Logger.i(TAG, "DEVICE STATUS GET  SUCCESSFULLY:+"+System.currentTimeMillis());



            }
        }
    }


    /**
     * Removes duplicates by mesh id: the subscriber's callback is told and the result stored only
     * the first time an id appears in this scan. For example, two replies from the same mesh id
     * give one callback. The callback runs while the lock is held, and the method returns the
     * shared list.
     */
    private ArrayList<WiSeDeviceStatusScanResult> addDeviceId(WiSeDeviceStatusScanResult result,
                                    WiseDeviceStatusScanSubscriber subscriber){

        WiSeDeviceStatusScanResult scanRecord = null;

        synchronized (wiSeDeviceStatusScanResults) {
        for (WiSeDeviceStatusScanResult deviceStatusScanResults:wiSeDeviceStatusScanResults){


            if(deviceStatusScanResults.getDeviceMeshId() == result.getDeviceMeshId()){

                scanRecord = deviceStatusScanResults;
                break;
            }else {
                scanRecord = null;
            }
        }

        if(scanRecord == null){
            subscriber.getScanCallback().onDeviceStatusScanSuccess
                    (subscriber.getStatusScanData(), result);

            wiSeDeviceStatusScanResults.add(result);
        }
        }


        return wiSeDeviceStatusScanResults;
    }


    /**
     * Needs at least 30 bytes: byte 7 is the type, bytes 8 and 9 the network id, byte 11 the
     * source id, byte 12 a counter that is only logged, and bytes 13 to 28 the encrypted payload.
     * Besides STATUS_PACKET, two other type values are accepted. Returns the decrypted bytes only
     * when network id, source id, CRC and sequence number all match; otherwise it returns null.
     */
    private byte[] processDeviceStatusScanData
            (byte[] rawData, WiSeDeviceStatusScanData statusScanData) {

        if (rawData.length >= 30) {

            if (rawData[7] == WiSePacketFormats.STATUS_PACKET
                    || rawData[7] == 81
                    || rawData[7] == 83) {

                Logger.i(TAG, "GOT STATUS ||GOT STATUS ||GOT STATUS ||");

                byte[] receivedNetworkId = new byte[2];

                System.arraycopy(rawData, 8, receivedNetworkId, 0, 2);

                // Only the low 5 bits of the first byte and the low 7 bits of the second are
                // compared, on both sides. For example, received 0xE3 0x85 and own 0x03 0x05 both
                // reduce to 0x03 0x05 and match.
                receivedNetworkId[0] &= 0x1F;
                receivedNetworkId[1] &= 0x7F;

                WiseNetworkInfo wiseNetworkInfo = statusScanData.getWiseNetworkInfo();

                byte[] networkId = ByteUtility.convertLongToByteArray
                        (wiseNetworkInfo.getNetworkId(), 2);

                networkId[0] &= 0x1F;
                networkId[1] &= 0x7F;

                if (Arrays.equals(receivedNetworkId, networkId)) {

                    WiSeSdkFileWritter.writeToFile("Operations.txt","GOT STATUS PACKET With in Network packet counter>>>>"+rawData[12]+">>>>>>>>>>>>>"+System.currentTimeMillis());

                    // Only the low 7 bits are compared, so an own source id of 0x85 matches a
                    // received byte of 0x05.
                    int srcIdInMyPacket = wiseNetworkInfo.getSourceId() & 0x7f;
                    int srcIdInRecPacketEncr = rawData[11] & 0x7f;

                    Logger.i(TAG,"SOURCE ID ||SOURCE ID ||SOURCE ID||sourceID>>"
                            +srcIdInMyPacket+"receivedSourceID >>"+
                            srcIdInRecPacketEncr);

                    if (srcIdInMyPacket == srcIdInRecPacketEncr) {

                        byte[] payloadEncr = new byte[16];

                        System.arraycopy(rawData, 13, payloadEncr, 0,
                                16);
                        byte[] decrypt = null;
                        try {
                            // The payload is decrypted with the network key; a failure is printed
                            // and leaves decrypt null, which rejects the packet.
                            AesUtility util = new AesUtility(wiseNetworkInfo.getNetworkKey());
                            decrypt = util.decrypt(payloadEncr);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        if (decrypt == null) {
                            return null;
                        }

                        // The low nibble of decrypted byte 4 becomes the high nibble of the first
                        // byte, for example 0x03 and 0x7A give 0x30 0x7A; the resulting id is used
                        // only in the log below.
                        byte[] sourceIdBytes = new byte[]{(byte) ((decrypt[4] << 4) & 0xF0), decrypt[5]};

                        int sourceID = (int) ByteUtility.bytesToLong(sourceIdBytes);

                        Logger.i(TAG,"SOURCE ID DECRYPTED " +
                                " sourceID>>"+statusScanData.getWiseNetworkInfo().getSourceId()+
                                "receivedSourceID >>"+
                                sourceID);

                        int crcValidationStatus = checkCrc(decrypt);

                        if (crcValidationStatus == OPERATION_SUCCESS) {
// check for Seq.No
                            byte[] receivedSequenceNum = new byte[]{decrypt[6], decrypt[7]};


                            // Converted only so that both sequence numbers can be shown byte by
                            // byte in the error message.
                            byte[] sequenceNum = ByteUtility.convertLongToByteArray
                                    (statusScanData.getSequenceNumber(), 2);

                            long currentSequenceNumber = ByteUtility.bytesToLong(receivedSequenceNum);

                            Logger.i(TAG,"RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||:"+currentSequenceNumber);

                            if (currentSequenceNumber == statusScanData.getSequenceNumber()) {

                                Logger.i(TAG, "OPERATION SUCCESS ||OPERATION SUCCESS ||OPERATION SUCCESS ||");
                                return decrypt;

                            } else {
                                String message = "INVALID SEQ NUM :: Packet discarded because of invalid sequence number. "
                                        + "Received Sequence No==>" + receivedSequenceNum[0] + "&" + receivedSequenceNum[1]
                                        + " where as sequence number of the wise device==>" + sequenceNum[0] + "&" + sequenceNum[1];


                                Logger.e(TAG, message+"||"+"...."+decrypt[6]+":"+decrypt[7]+":"+currentSequenceNumber+":"+statusScanData.getSequenceNumber());

                            }

                        }

                    } else {

                        Logger.e(TAG, "Ignoring packet because of invalid source id...");
                    }

                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid network id...");
                }

            }
        }

        return null;
    }

    /**
     * Returns OPERATION_SUCCESS when the two bytes from CrcGenerator match the packet's first two
     * bytes exactly, and OPERATION_FAILED_DIFF_CRC otherwise. The packet must hold at least 16
     * bytes, or the copy loop throws.
     */
    protected int checkCrc(byte[] decryptedPacket) {
        // the first two bytes carry the CRC of bytes 2..15
        byte crcBuf[] = new byte[14];
        for (int i = 2; i <= 15; i++) {
            crcBuf[i - 2] = decryptedPacket[i];
        }

        byte[] crcfromRecvdPacket = new byte[]{decryptedPacket[0], decryptedPacket[1]};
        byte[] crc = CrcGenerator.calculateCrc(crcBuf);
        boolean crcEquality = Arrays.equals(crc, crcfromRecvdPacket);

        if (crcEquality) {

            return OPERATION_SUCCESS;

        } else {

            String errorMessage = "Crc check failed, Received  CRC==> " + crcfromRecvdPacket[0] + "&" + crcfromRecvdPacket[1] + " where as Calculated CRC==> " + crc[0] + "&" + crc[1];
            Logger.e(TAG, errorMessage);

            return OPERATION_FAILED_DIFF_CRC;
        }

    }

    /**
     * Central-mode path for phones that cannot advertise. It sets statusScanCallback as
     * WiSeConnectibleOperation's static generic callback, replacing any earlier one. Without a
     * connected GATT it scans for a connectible device and starts the service with that device's
     * address; with one, it sends the packet through the service without an address.
     */
    private WiSeMeshStatus operateDeviceThroughCentralMode(final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
                                                           final WiSeDeviceOperationPacketCreator packetCreator,
                                                           final DeviceStatusScanCallback statusScanCallback) {

        WiSeConnectibleOperation.ConnectibleDeviceFound connectibleDeviceFoundCallBack
                = new WiSeConnectibleOperation.ConnectibleDeviceFound() {
            @Override
            public void deviceFound(BluetoothDevice device, int randomDeviceId, long deviceId) {

                byte[] signature = new byte[16];

                // The packet is built only when a device is found, so it carries retryCount as it
                // is at that moment.
                byte[] payload = packetCreator.createDeviceStatusScanPacket(wiSeDeviceStatusScanData,  retryCount);

                String macAddress = device.getAddress();

                doConnectibleOperation(macAddress, wiSeDeviceStatusScanData.getWiseNetworkInfo(),
                        payload, signature);

            }

            @Override
            public void noDeviceFound() {

                if (statusScanCallback != null) {
                    // DEVICE_NOT_FOUND makes onStatusGetFailed set retryCount to the limit, so an
                    // individual scan reports the failure without resending.
                    statusScanCallback.onStatusGetFailed(ErrorHandler.DEVICE_NOT_FOUND);
                }

            }
        };

        WiSeConnectibleOperation.CONNECTIBLE_GENERIC_CALLBACK = statusScanCallback;

        Logger.i(TAG, "Network Info 111111 >>>" + wiSeDeviceStatusScanData.getWiseNetworkInfo());

        if (WiSeConnectedGatt.getConnectedGatt() == null) {

            return startScanToFindConnectibleDevice(wiSeDeviceStatusScanData, connectibleDeviceFoundCallBack);


        } else if (WiSeConnectedGatt.getConnectedGatt() != null) {

            // The request is built at once, since the existing connection needs no device search.
            byte[] payload = packetCreator.createDeviceStatusScanPacket(wiSeDeviceStatusScanData,  retryCount);

            return doConnectedOperationWriting(wiSeDeviceStatusScanData.getWiseNetworkInfo(), payload);

        } else {

            WiSeMeshStatus status = new WiSeMeshStatus();

            status.setStatusMessage("Unknown error.");
            status.setStatusCode(ErrorHandler.UNKNOWN_ERROR);

            return status;
        }
    }

    /**
     * Scans for up to 10 seconds. The first record of at least 30 bytes whose bytes 25 and 26
     * match the network id, under the same masks as processDeviceStatusScanData, stops the scan
     * and is passed to deviceFound. A scan failure or the end of the scan period calls
     * noDeviceFound. The returned status has no code; the outcome arrives through the callback.
     */
    private WiSeMeshStatus startScanToFindConnectibleDevice
            (final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
             final WiSeConnectibleOperation.ConnectibleDeviceFound connectible_device_found) {

        WiSeBleScanner.BleScanCallback bleScanCallback = new WiSeBleScanner.BleScanCallback() {

            @Override
            public void onScanResult(BluetoothDevice device, boolean connectible, int rssi, byte[] scanRecord) {


                if (scanRecord.length >= 30) {


                    byte[] receivedNetworkId = new byte[2];

                    for (int i = 25; i <= 26; i++) {
                        receivedNetworkId[i - 25] = scanRecord[i];
                    }


                    Logger.e(TAG, "Network ID >>>" + String.format("%02X", receivedNetworkId[0]) +
                            "||" + String.format("%02X", receivedNetworkId[1]));


                    receivedNetworkId[0] &= 0x1F;
                    receivedNetworkId[1] &= 0x7F;

                    WiseNetworkInfo wiseNetworkInfo = wiSeDeviceStatusScanData.getWiseNetworkInfo();

                    byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetworkInfo.getNetworkId(), 2);

                    networkId[0] &= 0x1F;
                    networkId[1] &= 0x7F;

                    // The device id is built from byte 28, with its top bit cleared, followed by
                    // byte 27.
                    byte[] tempWiseID = new byte[]{(byte) (scanRecord[28] & 0x7F)
                            , scanRecord[27]};

                    Logger.i(TAG, "Network ID >>>" + String.format("%02X", receivedNetworkId[0]) +
                            ":" + String.format("%02X", networkId[0]) +
                            "||" + String.format("%02X", receivedNetworkId[1]) +
                            ":" + String.format("%02X", networkId[1]));

                    if (Arrays.equals(receivedNetworkId, networkId)) {

                        // The scan is stopped before deviceFound is called.
                        mScanner.stopScan(this);

                        // A negative value from bytesToLong is raised by 256; for example -56
                        // becomes 200.
                        long randomDeviceId = ByteUtility.bytesToLong(tempWiseID);
                        if (randomDeviceId < 0) {
                            randomDeviceId = randomDeviceId + 256;
                        }

                        Logger.d(TAG, "DEVICE GOT STOPPING SCAN STOPPING SCAN||"+System.currentTimeMillis());

                        connectible_device_found.deviceFound(device, (int) randomDeviceId, wiseNetworkInfo.getNetworkId());

                    }

                }

            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {

            }

            @Override
            public void onScanFailure(int errorCode) {

                if (connectible_device_found != null) {
                    connectible_device_found.noDeviceFound();
                }

            }

            @Override
            public void onScanFinished(long timeStamp) {

                if (connectible_device_found != null) {
                    connectible_device_found.noDeviceFound();
                }

            }

            @Override
            public void onScanStopped(long timeStamp) {

            }
        };

        if (mScanner != null) {

            mScanner.setScanPeriod(10000L);

            mScanner.startScan(bleScanCallback);

        }

        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Scanning to find out near by connectible device has been started.");

        return status;

    }

    /**
     * Starts WiSeCentralModeOperationServices with the network id, the packet, a
     * no-acknowledgement flag, the signature and the MAC address as extras. Returns 0 when
     * startService finds the service; otherwise it logs the manifest hint and returns
     * SERVICE_NOT_DECLARED_FOR_CONNECTBALE_OPERATION.
     */
    protected int doConnectibleOperation(String ble_address, WiseNetworkInfo networkInfo,
                                          byte[] payload, byte[] signature) {


        WiSeCentralModeOperationServices wiSECentralModeOperationServices = new WiSeCentralModeOperationServices();
        Intent serviceStartIntenet = new Intent(mContext, wiSECentralModeOperationServices.getClass());

        serviceStartIntenet.putExtra("networkId", networkInfo.getNetworkId());

        serviceStartIntenet.putExtra("operationPacket", payload);
        serviceStartIntenet.putExtra("isWithAck", false);

        serviceStartIntenet.putExtra("signature", signature);

        serviceStartIntenet.putExtra("macaddress", ble_address);

        // Context.startService returns null when the service component cannot be found, which is
        // the only failure checked here.
        ComponentName componentName = mContext.startService(serviceStartIntenet);

        if (componentName != null) {

            return 0;
        } else {

            String errorMessage = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" +
                    "please add \n" +
                    "<service android:name=\"com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices\" />";

            Logger.e(TAG, errorMessage);

            return ErrorHandler.SERVICE_NOT_DECLARED_FOR_CONNECTBALE_OPERATION;
        }
    }


    /**
     * Used when WiSeConnectedGatt already holds a connection. It sends the same extras as
     * doConnectibleOperation except signature and MAC address, and reports the service start as a
     * status instead of an int code.
     */
    protected WiSeMeshStatus doConnectedOperationWriting
            (WiseNetworkInfo networkInfo, byte[] payload) {

        WiSeCentralModeOperationServices wiSECentralModeOperationServices = new WiSeCentralModeOperationServices();
        Intent serviceStartIntenet = new Intent(mContext, wiSECentralModeOperationServices.getClass());

        serviceStartIntenet.putExtra("networkId", networkInfo.getNetworkId());

        serviceStartIntenet.putExtra("operationPacket", payload);
        serviceStartIntenet.putExtra("isWithAck", false);

        ComponentName componentName = mContext.startService(serviceStartIntenet);

        if (componentName != null) {

            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusMessage("Connectible operation has been started.");

            return status;

        } else {

            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.SERVICE_NOT_DECLARED_FOR_CONNECTBALE_OPERATION);

            String errorMessage = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" +
                    "please add \n" +
                    "<service android:name=\"com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices\" />";

            status.setStatusMessage(errorMessage);

            return status;
        }
    }


}
