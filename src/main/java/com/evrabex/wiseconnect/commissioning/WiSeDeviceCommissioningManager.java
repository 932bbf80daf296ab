/*
 * Runs commissioning scans for WiSe devices. Each start registers a callback with the shared
 * CommissioningScanSubscriber, together with its own broadcast receiver and an optional one-shot
 * stop timer. Only the oldest scan's receiver handles a broadcast. It decodes the advertisement
 * and classifies it as a mesh device (from manufacturer id, flag byte and type mapping) or as an
 * EnOcean packet, then sends the built WiSeScanResult to every subscribed callback. scannedUUIDs,
 * cleared on each start, works with isAvoidDuplicatePacket to hold back repeats.
 * stopWiSeDeviceScanning undoes the subscription, receiver and timer, and startBulkPairing hands a
 * device list to WiSeBulkPairService.
 */
package com.evrabex.wiseconnect.commissioning;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.ble.WiSeBulkPairService;
import com.evrabex.wiseconnect.devices.WiSeMeshMotherTag;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.scan.commissioning.CommissioningScanSubscriber;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.DeviceTypeIDmapping;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WiSeDeviceCommissioningManager class is the main class which implements {@link WiSeDeviceCommissioningInterface}.
 * So that this class handles all device commissioning operations.
 */

 public  class  WiSeDeviceCommissioningManager implements WiSeDeviceCommissioningInterface {

    final String TAG = "WiSe SDK : DeviceCommissioningManager";
	Context mContext;
    WiSeMeshBluetoothScanUtility bUtility;
    CommissioningScanSubscriber mScanSubscriber;
    boolean isAvoidDuplicatePacket;
    /**
     * UUID strings delivered since the last successful start. They are checked before delivery to
     * decide duplicates, so duplicate suppression lasts one scan session and is shared by all
     * subscribed callbacks.
     */
    List<String> scannedUUIDs = new ArrayList<>();
    /**
     * Manager-wide flag, set by any successful start and cleared by any successful stop, whichever
     * callback that was for.
     */
    boolean isScanning;


    /**
     * Takes the subscriber singleton for this context and builds the scan utility used for the
     * Bluetooth-enabled check; nothing is registered until startWiseDeviceScan.
     */
    public WiSeDeviceCommissioningManager(Context mContext){

        this.mContext = mContext;
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothManager.getAdapter();
        mScanSubscriber = CommissioningScanSubscriber.getInstance(mContext);
        scannedUUIDs.clear();

        bUtility = new WiSeMeshBluetoothScanUtility(mContext);
    }

    @Override
    public WiSeMeshStatus startWiseDeviceScan(WiSeDeviceScanCallBack callBack) throws IllegalArgumentException {
        // -1 with false skips both the period check and the stop timer, so this scan runs until
        // stopWiSeDeviceScanning is called.
        return startWiseDeviceScan(callBack, -1, false);
    }

    @Override
    public WiSeMeshStatus startWiseDeviceScan(WiSeDeviceScanCallBack callBack, int timeOutMs) throws IllegalArgumentException {
        // With true the period must lie in 1..3600000 ms; for example 0 or 3600001 is rejected
        // with INVALID_SCAN_PERIOD.
        return startWiseDeviceScan(callBack, timeOutMs, true);
    }

    /**
     * Checks run in this order: Bluetooth enabled, not advertising, valid period, non-null
     * callback. The first three report through the callback only when it is non-null and return an
     * error status, so a null callback with Bluetooth off gets a status back instead of an
     * exception.
     */
    public WiSeMeshStatus startWiseDeviceScan(WiSeDeviceScanCallBack callBack, int scanningTime, boolean isScanningTimeSpecified)  throws IllegalArgumentException{


        // Any open GATT connection is dropped before validation, so even a start that fails below
        // disconnects it.
        killConnectedDevice();    // kill any connected device

        WiSeMeshStatus status = new WiSeMeshStatus();


		/*
		 * Bluetooth is not enabled
		 */
        if (!bUtility.isBluetoothEnabled()) {
            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            WiSeMeshError error = new WiSeMeshError();
            if (callBack != null) {
                error.setErrorCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                error.setErrorMessage("Please enable Bluetooth, and retry performed operation.");
                callBack.onFailure(error);
            }
            return error.getStatus();
        }

	/*
	 *  if we are scanning in peripheral mode ==mother tag mode
	 */
        if (MyStateHandler.getCurrentState() == MyStateHandler.STATE_ADVERTISING) {
            Logger.i(TAG, "Scanning Failed !!!, Its already in peripheral mode.");
            WiSeMeshError error = new WiSeMeshError();
            if (callBack != null) {
                error.setErrorCode(1002);
                error.setErrorMessage("Scanning Failed !!!, Its already in peripheral mode.");
                callBack.onFailure(error);
            }
            return error.getStatus();
        }

        if ( isScanningTimeSpecified && ( scanningTime < 1 || scanningTime > 3600000) ) {
            Logger.i(TAG, "Scanning Failed !!!, Invalid scanning period.");
            WiSeMeshError error = new WiSeMeshError();
            if (callBack != null) {
                error.setErrorCode(ErrorHandler.BleErrorCodes.INVALID_SCAN_PERIOD);
                error.setErrorMessage("Scanning Failed !!!, Invalid scanning period. Should be minimum 1 milliseconds and to maximum 1 hour");
                callBack.onFailure(error);
            }
            return error.getStatus();
        }


		/*
		 * This is to make sure developer to pass callback , since it is necessary.
		 */
        if(callBack == null){
            throw  new IllegalArgumentException("Invalid WiSeDeviceScanCallBack." +
                    "Please implement interface and pass that instance.");
        }

        if (mContext != null) {

            // Each callback can hold only one scan at a time; starting again with the same
            // callback goes to the else branch and reports 1111.
            if(mScanSubscriber.isSubScribed(callBack) == null){

                // The receiver is stored on the subscription so that stopWiSeDeviceScanning can
                // unregister exactly this one.
                BroadcastReceiver scanReceiver = setBroadcastReceiver();

                ScanSubscribers scanSubscribers = mScanSubscriber.addToSubscriber(callBack);

                scanSubscribers.setBroadcastReceiver(scanReceiver);

                try {
                    // From API 33 a runtime-registered receiver must declare whether it is
                    // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Only the action "BleScanResult" matches this filter; failures come in
                        // under it carrying an "errorCode" extra.
                        mContext.registerReceiver(scanReceiver, new IntentFilter("BleScanResult"),
                                Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        mContext.registerReceiver(scanReceiver, new IntentFilter("BleScanResult"));
                    }
                } catch (Exception e) {
                    // A failed registration is only printed: the subscription stays, and the
                    // status below still reports that scanning started.
                    e.printStackTrace();
                }

                status.setStatusCode(0);
                status.setStatusMessage("Scanning   started.....");

                // Only a positive time arms the timer; the no-timeout path passes -1.
                if(scanningTime > 0){
                    startTimerToStopScan(scanSubscribers , scanningTime);
                }

                // Clearing here starts a new duplicate session, so devices seen in earlier scans
                // are delivered again.
                scannedUUIDs.clear();
                isScanning = true;
            }else{
                WiSeMeshError error = new WiSeMeshError();
                if (callBack != null) {
                    error.setErrorCode(1111);
                    error.setErrorMessage("You are already started scanning with the same callback. Please stop scanning if you want to start new scan.");
                    callBack.onFailure(error);
                }
                Logger.e(TAG, error.getErrorMessage());
                return error.getStatus();
            }
        } else {
            // A null mContext leaves the callback unsubscribed and returns INVALID_CONTEXT without
            // calling the callback.
            status.setStatusCode(ErrorHandler.INVALID_CONTEXT);
            status.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
            Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
        }

        return status;
    }

    private void killConnectedDevice(){
        WiSeConnectedGatt.disconnectConnectedGatt(true);
    }

    /**
     * Schedules a one-shot java.util.Timer that, after scanningTime ms and on the timer's own
     * thread, stops the scan and then calls scanFinished. The timer and task are kept on the
     * subscription so that an earlier stop can cancel them.
     */
    private ScanSubscribers startTimerToStopScan(final ScanSubscribers subscribers , int scanningTime){
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Logger.e(TAG, "Device commissioning scan timer expired !!!!!");
                if( subscribers!=null && subscribers.getScanCallback()!=null && subscribers.getScanCallback() instanceof  WiSeDeviceScanCallBack ) {
                    WiSeDeviceScanCallBack callBack = (WiSeDeviceScanCallBack) subscribers.getScanCallback();
                    // Stop runs before scanFinished, so when the callback is told the scan
                    // finished, it is already unsubscribed.
                    stopWiSeDeviceScanning(callBack);
                    callBack.scanFinished(System.currentTimeMillis());
                }
            }
        };
        timer.schedule(task, scanningTime );
        subscribers.setTimer(timer);
        subscribers.setTimerTask(task);

        return subscribers;

    }

    /**
     * To avoid receiving duplicate packet, user can do the following
     *
     * @param isAvoidDuplicatePacket  if true, we won't receive duplicate packet
     */
    @Override
    public void setAvoidDuplicatePacket(boolean isAvoidDuplicatePacket) {
        this.isAvoidDuplicatePacket = isAvoidDuplicatePacket;
    }

    /**
     * get status
     *
     * @return true if scanning is started else false
     */
    @Override
    public boolean isScanning() {
        return isScanning;
    }

    /**
     * This method is used to stop the scanning of WiSe devices.
     * @param scanCallBack : Implementation of {@link WiSeDeviceScanCallBack} and its methods.
     * @return {@link WiSeMeshStatus} object will be returned which indicates the scanning status.
     *
     * @throws IllegalArgumentException : If invalid {@link WiSeDeviceScanCallBack} instance is passed.
     *
     */

    @Override
    public WiSeMeshStatus stopWiSeDeviceScanning(WiSeDeviceScanCallBack scanCallBack)  throws IllegalArgumentException{

        // Unlike start, a null callback is rejected first, before any other step.
        if(scanCallBack == null){
            throw  new IllegalArgumentException("Invalid WiSeDeviceScanCallBack." +
                    "Please implement interface and pass that instance.");
        }

        ScanSubscribers subscribers = mScanSubscriber.isSubScribed(scanCallBack);

        if(subscribers!=null){
            // Removal hands back the subscription whose receiver and timer are released here.
            subscribers = mScanSubscriber.removeFromSubscribers(scanCallBack);
            if(subscribers!=null){
                try {
                    // unregisterReceiver throws if the receiver is not registered, for example
                    // after onScanFinished has already unregistered it; the catch absorbs that.
                    mContext.unregisterReceiver(subscribers.getBroadcastReceiver());
                    subscribers.cancelTimer();
                } catch (Exception e){
                    // Exception is not handled because, if broadcast is not unregistered,
                    // Exception will be thrown
                }

            }

            // Cleared on every successful stop, even if other callbacks still have scans running.
            isScanning = false;

            WiSeMeshStatus sts = new WiSeMeshStatus();
            sts.setStatusCode(0);
            sts.setStatusMessage("Scanning   stopped.....");

            return sts;
        }else{
            // For a callback with no scan, INVALID_SCAN_CALL_BACK is reported through its own
            // onFailure and also returned; nothing is thrown.
            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.INVALID_SCAN_CALL_BACK);
            status.setStatusMessage("You are not started any scanning with the callback you are provided.");
            Logger.e(TAG, status.getStatusMessage());
            if (scanCallBack != null) {
                scanCallBack.onFailure(status.getError());
            }
            return status;

        }

    }

    /**
     * Starts bulk pairing of the given devices using {@link WiSeBulkPairService}.
     *
     * @param bulkPairScannedResults : devices to be paired.
     * @param callback : Implementation of {@link WiSeBulkPairService.WiSeBulkPairingCallback}.
     */
    @Override
    public WiSeMeshStatus startBulkPairing(ArrayList bulkPairScannedResults,
                                           WiSeBulkPairService.WiSeBulkPairingCallback callback) throws IllegalArgumentException {

        // Only the callback is checked; bulkPairScannedResults is dereferenced below when logging
        // its size.
        if (callback == null) {
            throw new IllegalArgumentException("Invalid WiSeBulkPairingCallback." +
                    "Please implement interface and pass that instance.");
        }

        WiSeBulkPairService bulkPairService = new WiSeBulkPairService(mContext, bulkPairScannedResults, callback);
        Logger.i(TAG, "MY CONTEXT CONTEXT 3 :" + mContext + ":" + bulkPairScannedResults.size());
        // startService returns null when no matching service component exists, which is the case
        // reported below as SERVICE_NOT_DECLARED.
        ComponentName name = mContext.startService(new Intent(mContext, bulkPairService.getClass()));

        WiSeMeshStatus status = new WiSeMeshStatus();
        if (name!=null) {
            status.setStatusMessage("Bulk pairing   started....");
        } else {
            status.setStatusCode(ErrorHandler.SERVICE_NOT_DECLARED);
            status.setStatusMessage("IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" +
                    "please add \n" +
                    "<service android:name=\"com.evrabex.wiseconnect.ble.WiSeBulkPair\" />");
            Logger.e(TAG, "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" +
                    "please add \n" +
                    "<service android:name=\"com.evrabex.wiseconnect.ble.WiSeBulkPair\" />");
        }


        return status;
    }

    /**
     * Tells each scan callback that it finished and releases its receiver and timer, but leaves
     * the subscriptions in the list, so those callbacks still count as subscribed for start and
     * stop.
     */
    private void onScanFinished(Intent mIntent) {

        ArrayList<ScanSubscribers> mSubscribers = mScanSubscriber.getScanSubscribers();

        for (int i = 0, n = mSubscribers.size(); i < n; i++) {


            CommissioningScanSubscriber subscribers = (CommissioningScanSubscriber) mSubscribers.get(i);

            if(subscribers.getScanCallback() != null && subscribers.getScanCallback() instanceof WiSeDeviceScanCallBack){
                ((WiSeDeviceScanCallBack)subscribers.getScanCallback()).scanFinished(System.currentTimeMillis());
                mContext.unregisterReceiver(subscribers.getBroadcastReceiver());
                subscribers.cancelTimer();
            }
        }
    }

    private void onScanFailure(Intent mIntent) {
        // A missing extra reads as 0.
        int errorCode = mIntent.getIntExtra("errorCode", 0);

        // A copy, as in addScanResult, because each failed scan is stopped below.
        ArrayList<ScanSubscribers> mSubscribers = new ArrayList<>(mScanSubscriber.getScanSubscribers());

        for (int i = 0, n = mSubscribers.size(); i < n; i++) {

            ScanSubscribers scanSubscriber = mSubscribers.get(i);

                if (scanSubscriber.getScanCallback() != null && scanSubscriber.getScanCallback() instanceof WiSeDeviceScanCallBack) {
                    WiSeDeviceScanCallBack scanCallBack = (WiSeDeviceScanCallBack) scanSubscriber.getScanCallback();

                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(errorCode);
                    error.setErrorMessage("Ble stack returns error code :" + errorCode);
                    scanCallBack.onFailure(error);

                    // The failed scan ends: its subscription, receiver and timer go, unless the
                    // callback has already stopped it.
                    if (mScanSubscriber.isSubScribed(scanCallBack) != null) {
                        stopWiSeDeviceScanning(scanCallBack);
                    }
                }

        }
    }

    /**
     * Every running scan registers its own receiver, and each receiver hands a broadcast to every
     * scan, so only the receiver of the oldest scan handles it.
     */
    private boolean isFirstScanReceiver(BroadcastReceiver receiver) {
        for (Object subscriber : new ArrayList<>(mScanSubscriber.getScanSubscribers())) {
            ScanSubscribers scanSubscriber = (ScanSubscribers) subscriber;
            if (scanSubscriber.getScanCallback() instanceof WiSeDeviceScanCallBack && scanSubscriber.getBroadcastReceiver() != null) {
                return scanSubscriber.getBroadcastReceiver() == receiver;
            }
        }
        return false;
    }


    private BroadcastReceiver setBroadcastReceiver(){

        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Several receivers can be registered at once, and each sees every broadcast; this
                // check lets one receiver process it, so each callback gets a result once rather
                // than once per receiver.
                if (intent != null && isFirstScanReceiver(this)) {

                    switch (intent.getAction()) {

                        case "BleScanResult":

                            // The presence of "errorCode" marks a failure carried under the result
                            // action.
                            if (intent != null && intent.hasExtra("errorCode")){
                                onScanFailure(intent);
                            } else {
                                onScanResult(intent);
                            }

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


    }

    /**
     * Decodes the Base64 scan record from the intent extras and classifies it. For a WiSe device
     * it builds a result with UUID, security-key flag and tag objects before handing it to
     * addScanResult.
     */
    private void onScanResult(Intent intent) {

        int rssi = intent.getIntExtra("rssi", 0);
        String strScanRecord = intent.getStringExtra("scanRecord");
        byte[] scanRecord = Base64Utility.decodeFromBase64(strScanRecord);
        boolean isBLEConnectable = intent.getBooleanExtra("isConnectible", true);
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra("device");

        // Later steps read up to byte 29 (the EnOcean MAC sits at 24..29 and the key halves at
        // 25..28), so shorter records are dropped.
        if (scanRecord.length < 30)
            return;


        int deviceTypeId = getDeviceTypeFromAdvData(scanRecord, isBLEConnectable, bluetoothDevice.getAddress());

        Logger.v(TAG ,"Device Type Id received :" + deviceTypeId);

        // -1 means no type matched. 2018 is the value getDeviceTypeFromAdvData gives EnOcean
        // packets, and it goes to createEnoceanDevice. Any other non-positive value is ignored.
        if (deviceTypeId == -1) {
            Logger.d(TAG, "Scanning detected invalid WiSe packets...");
            return;
        } else if (deviceTypeId == 2018) {
            createEnoceanDevice(scanRecord, bluetoothDevice);
            return;
        } else if (deviceTypeId <= 0) {
            return;
        }

        String uuid = BleUtilis.getUUID(scanRecord);

        byte uuidInByte[] = BleUtilis.getDeviceUUID(scanRecord);

        // Bytes 25-26 and 27-28 hold the two halves of the security key field.
        byte[] secKeyByteMsb = Arrays.copyOfRange(scanRecord, 25, 27);
        byte[] secKeyByteLsb = Arrays.copyOfRange(scanRecord, 27, 29);

        // Read before delivery, so the first sighting in a session is delivered; later sightings
        // are skipped only when duplicate avoidance is on.
        boolean alreadyScannedForQ = scannedUUIDs.contains(uuid);

        WiSeScanResult scanResult = getScanResult(deviceTypeId, rssi, DeviceTypeIDmapping.getDeviceName(deviceTypeId),
                uuid, bluetoothDevice, scanRecord);

        scanResult.setUuidInByte(uuidInByte);

        long secKeyMSData = ByteUtility.bytesToLong(secKeyByteMsb);
        long secKeyLSData = ByteUtility.bytesToLong(secKeyByteLsb);

        // Both halves must be positive; for example, a zero MSB half with a non-zero LSB half
        // counts as no key.
        if (secKeyMSData > 0L && secKeyLSData > 0L) {
            scanResult.setDeviceHasSecurityKey(true);
        } else {
            scanResult.setDeviceHasSecurityKey(false);
        }

        // The two type checks are independent, so each one that matches attaches its own object.
        if (WiSeDeviceType.isTagDevice(deviceTypeId)) {
            scanResult.setWiSeMeshTag(new WiSeMeshTag());
        }

        if (WiSeDeviceType.isMotherTagDevice(deviceTypeId)) {
            scanResult.setWiSeMeshMotherTag(new WiSeMeshMotherTag());
        }

        addScanResult(scanResult, uuid, alreadyScannedForQ);
    }

    /**
     * Builds the result for an EnOcean packet, taking its identity from fixed positions in the
     * record rather than from BleUtilis.
     */
    private void createEnoceanDevice(byte[] scanRecord, BluetoothDevice mBleDevice) {

        byte eUUID[] = new byte[16];
        // Bytes 8..23 form the 16-byte UUID.
        for (int i = 8; i < 24; i++) {
            eUUID[i - 8] = scanRecord[i];
        }

        // MAC address is stored in reverse byte order
        byte macAdd[] = new byte[6];
        // i=29 fills macAdd[0] and i=24 fills macAdd[5], which reverses bytes 24..29.
        for (int i = 29; i >= 24; i--) {
            macAdd[29 - i] = scanRecord[i];
        }

        // The string joins a fixed prefix, the hex MAC and the hex UUID; it is also the duplicate
        // key checked in scannedUUIDs.
        String Quuid = "PTM215BID" + ByteUtility.bytesToHex(macAdd) + "OOB" + ByteUtility.bytesToHex(eUUID);

        boolean alreadyScannedForQ = scannedUUIDs.contains(Quuid);

        int rssi = 0; // RSSI is not passed for EnOcean devices

        WiSeScanResult scanResult = getScanResult(2018, rssi, DeviceTypeIDmapping.getDeviceName(2018),
                Quuid, mBleDevice, scanRecord);

        addScanResult(scanResult, Quuid, alreadyScannedForQ);
    }

    /**
     * Delivers one result to every subscribed scan callback and records its UUID.
     */
    private void addScanResult(WiSeScanResult scanResult, String uuid, boolean alreadyScannedForQ) {

        Log.d(TAG, "addScanResult :: isAvoidDuplicatePacket " + isAvoidDuplicatePacket + " isAlreadyAdded " + alreadyScannedForQ);

        ArrayList<ScanSubscribers> subscriberList = mScanSubscriber.getScanSubscribers();
        // Iterates a clone, so the loop walks a fixed snapshot even if callbacks start or stop
        // scans while it runs.
        @SuppressWarnings("unchecked")
        List<ScanSubscribers> mSubscribers = Collections.synchronizedList((ArrayList<ScanSubscribers>) subscriberList.clone());

        for (int i = 0, n = mSubscribers.size(); i < n; i++) {

            ScanSubscribers subscribers = mSubscribers.get(i);

            if (subscribers.getScanCallback() instanceof WiSeDeviceScanCallBack) {
                WiSeDeviceScanCallBack callBack = (WiSeDeviceScanCallBack) subscribers.getScanCallback();

                if (callBack != null) {
                    // The flag and the seen state are the same for every subscriber, so a
                    // duplicate is either skipped for all callbacks or delivered to all.
                    if (isAvoidDuplicatePacket && alreadyScannedForQ) {
                        continue;
                    }
                    // The same result object goes to each callback, with its timestamp overwritten
                    // before each call.
                    scanResult.setTimeStamp(System.currentTimeMillis());
                    callBack.scanResult(scanResult);
                    // Added once per callback delivered to, so the list can hold repeats; contains
                    // is unaffected by them.
                    scannedUUIDs.add(uuid);
                }
            }
        }
    }


    /**
     * Fills the common fields. Customer id comes from bytes 9-10 and product id from byte 11 read
     * unsigned; for example, byte 0xC8 gives 200 rather than -56.
     */
    private WiSeScanResult getScanResult(int deviceTypeId, int rssi, String deviceName,
                                         String uuid, BluetoothDevice mDevice, byte[] scanRecord ) {

        byte[] cIDbyte = new byte[2];

        cIDbyte[0] = scanRecord[9];
        cIDbyte[1] = scanRecord[10];

        int customerId = ByteUtility.byteToInt(cIDbyte, 2);
        int productId = scanRecord[11] & 0xFF;

        WiSeScanResult scanResult = new WiSeScanResult();
        scanResult.setDeviceType(deviceTypeId);
        scanResult.setRssi(rssi);
        scanResult.setDeviceName(deviceName);
        scanResult.setDeviceUUID(uuid);
        scanResult.setBleDevice(mDevice);
        scanResult.setScanRecord(scanRecord);

        scanResult.setCustomerId(customerId);
        scanResult.setProductId(productId);

        return scanResult;
    }

    private int getDeviceTypeIDForMesh(byte[] scanRecord){

        return DeviceTypeIDmapping.getDeviceTypeIDForMesh(scanRecord);
    }

    /**
     * Returns a device type id or -1. Connectable packets with manufacturer data are typed through
     * DeviceTypeIDmapping and gated by flag byte 7; every other packet is only checked against the
     * EnOcean layout.
     */
    private int getDeviceTypeFromAdvData(byte[] scanRecord, boolean isBLEConnectable, String mBdAddr) {

        byte flagByte = scanRecord[7];

        int deviceType = -1;

        boolean isManufactureData = isManufactureSpecificData(scanRecord);


        if (isManufactureData && isBLEConnectable) {

            int deviceTypeID = getDeviceTypeIDForMesh(scanRecord);

            // Flag 0 accepts only sensors and tags, and flag 1 accepts any mapped id; any other
            // flag value leaves -1.
            if (flagByte == 0) {

                if (WiSeDeviceType.isSensor(deviceTypeID) || WiSeDeviceType.isTagDevice(deviceTypeID)) {
                    deviceType = deviceTypeID;
                }

            } else if (flagByte == 1) {

                deviceType = deviceTypeID;

            }
        } else {

            // Check for enecean pairing packet
            if ((scanRecord[2] == 0x03 || scanRecord[2] == 0xDA) && scanRecord[0] == (byte) 0x1E) {
                Logger.d(TAG, "Encoean data");
            }

            // Bytes 2-3 are read as a number. With length byte 0x1D at index 0 and one of the two
            // accepted values, the packet is typed 2018.
            long uuID = ByteUtility.bytesToLong(new byte[]{scanRecord[2], scanRecord[3]});

            if ((uuID == 986 || uuID == 55811) && scanRecord[0] == (byte) 0x1D) {
                deviceType = 2018;
            }
        }
        return deviceType;
    }

    /**
     * A packet counts as manufacturer data in two cases. Bytes 5-6, masked to 16 bits, equal an
     * entry of WiSeConnect.getManufactureIds() and flag byte 7 is 1. Or isSensorPairingData
     * accepts the packet. An empty id list always yields false.
     */
    public boolean isManufactureSpecificData(byte[] advPacket) {

        if (advPacket == null) {
            return false;
        }

        byte[] manuIDByte = new byte[2];

        manuIDByte[0] = advPacket[5];
        manuIDByte[1] = advPacket[6];

        long manufactureID = ByteUtility.bytesToLong(manuIDByte);

        Logger.d(TAG, "Manufacture id check...." + manufactureID + " IN HEX :" + String.format("%04X", (manufactureID & 0xFFFF)));

        int[] manufactureIDArray = WiSeConnect.getManufactureIds();

        for (int i = 0; i < manufactureIDArray.length; i++) {

            boolean isSensorData = isSensorPairingData(advPacket);

            // isSensorPairingData repeats the id comparison itself, so this holds for a listed id
            // with flag 1, or for a sensor type with a listed id and flag 0.
            if ((manufactureIDArray[i] == (manufactureID & 0xFFFF) && advPacket[7] == 0x01)
                    || isSensorData) {
                return true;
            }
        }
        return false;
    }

    /*
     * 1. Check the device type id,if it is sensors, we have to mandatorily check for pairing data.
     * 2. Check for the manufacture ID from the given list in API
     *
     * If the pairing data packet was as expected, we will consider for pairing.
     */

    private boolean isSensorPairingData(byte[] advPacket) {

        // The type comes from the same mapping used in getDeviceTypeFromAdvData. A match needs a
        // sensor type, a listed manufacturer id and flag byte 7 equal to 0.
        int deviceTypeId = getDeviceTypeIDForMesh(advPacket);
        int[] manufactureIDArray = WiSeConnect.getManufactureIds();

        for (int i = 0; i < manufactureIDArray.length; i++) {

            byte[] manuIDByte = new byte[2];

            manuIDByte[0] = advPacket[5];
            manuIDByte[1] = advPacket[6];

            long manufactureID = ByteUtility.bytesToLong(manuIDByte);

            if (WiSeDeviceType.isSensor(deviceTypeId) && manufactureIDArray[i] == (manufactureID & 0xFFFF) && advPacket[7] == 0x00) {
                return true;
            }
        }

        return false;
    }
}
