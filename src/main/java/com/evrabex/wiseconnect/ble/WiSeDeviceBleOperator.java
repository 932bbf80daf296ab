/*
 * Sends commands, schedules and status requests to mesh devices by advertising a built packet over
 * BLE. Where a reply is expected, it then subscribes to a status scan for that reply and
 * re-advertises on failure until MAX_RETRY_COUNT is reached. Each entry method writes the
 * operation's callback, data, packet creator, device and mode into fields, stops any running
 * advertisement, builds the first packet and starts advertising. A successful start leads into
 * doPostAdvertisementProcess, which stops the advertisement after a delay and either reports
 * success at once or subscribes a scan callback. Replies then come back through
 * onSuccess/onFailure or mAdvancedOperationCallbackForRetry, which pass them to the caller's
 * callback after checking its runtime type. Because the fields are overwritten by each entry call,
 * a new operation replaces the state that callbacks of an unfinished one read.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshTraffic;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.routefinder.WiSeRootFindingManager;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.scan.status.device.DeviceStatusScanCallback;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData;
import com.evrabex.wiseconnect.scan.status.device.WiseDeviceStatusScanSubscriber;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T is the caller's callback type. The code decides how to notify it at run time by checking it
 * against WiSeAdvancedOperationCallback, WiSeMeshTraffic.WiSeMeshTrafficErrorListener and
 * WiSeOperationListener, in that order of priority, so a callback may implement several and get
 * only the first match.
 */
public class WiSeDeviceBleOperator<T> extends WiSeConnectibleOperation implements WiSeOperationListener {

    /**
     * Values for mOperationType. They decide which packet builder a retry uses and which callback
     * doPostAdvertisementProcess subscribes to the status scan.
     */
    final int OPERATION_NORMAL = 0;
    final int OPERATION_CONFIG = 1;
    final int OPERATION_ADV_CALLBACK = 2;
    final int OPERATION_SCHEDULE = 3;
    final int OPERATION_SCHEDULE_AUX = 4;


    final String TAG = "WiSe SDK : WiSeDeviceBleOperator";
    /**
     * One advertiser shared by every operation. Each entry method points its start callback at the
     * receiver that should handle the result before starting.
     */
    protected WiSeMeshBluetoothAdvertisementUtility bleAdvUtility;
    /**
     * Set by each entry method except the read-schedule and status-scan ones. Those use their own
     * callbacks and leave this field as it was.
     */
    T mOperationCallback;

    /**
     * Subscriptions made here deliver ack replies. A subscription is removed with unsubscribeScan
     * using the same callback object that was subscribed.
     */
    protected WiSeStatusScanManager mScanManger;

    protected ScanSubscribers mScanSubscriberManger;
    WiseDeviceStatusScanSubscriber mDeviceScanSubscriberManger;
    /**
     * Null while a schedule operation runs, because the schedule entry methods set it to null and
     * use mScheduleOperationData instead.
     */
    WiSeOperationData mOperationData;
    /**
     * Set only by the two schedule entry methods and never cleared in this class.
     */
    WiSeScheduleOperationData mScheduleOperationData;
    /**
     * Kept with mRequester so a configuration retry in onFailure can rebuild the sensor packet for
     * the same sensor and requester.
     */
    WiSeMeshDevice mSensor;
    WiSeMeshDevice mRequester;


    /**
     * Progress marker: 2 once advertising has started, 3 while stopping, 4 after a scan
     * subscription, 5 when finished without a scan.
     */
    int operationStatus = 0;
    public static final int MAX_RETRY_COUNT = StaticValues.MAX_RETRY_COUNT;
    /**
     * Shared by every path and passed into the packet builders. It is reset to 0 when an operation
     * starts, on success and on the final failure.
     */
    int retryCount = 0;
    WiSeDeviceOperationPacketCreator mOperationPacketCreator;
    /**
     * Milliseconds between a successful advertising start and the scheduled stop. Entry methods
     * raise it to 200 when no ack is expected, and nothing in this class lowers it again, so the
     * floor carries over to later operations on the same instance.
     */
    long mAdvertisementTime = StaticValues.MIN_ADVERTISING_INTERVAL;
    /**
     * Holds one of the OPERATION_ values and is read again by the timer tasks and the shared retry
     * callback after the entry method has returned.
     */
    int mOperationType;


    protected WiSeRootFindingManager mRootScanManager;

    /**
     * mContext and mScanner are inherited fields. Everything the operations need is built here, so
     * an instance is ready without further setup.
     */
    public WiSeDeviceBleOperator(Context mContext) {

        this.mContext = mContext;
        this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        this.mScanner = new WiSeBleScanner(this.mContext);
        this.mScanManger = new WiSeStatusScanManager<>(this.mContext);
        mScanSubscriberManger = ScanSubscribers.getInstance(this.mContext);
        mDeviceScanSubscriberManger = WiseDeviceStatusScanSubscriber.from(this.mContext);
        mRootScanManager = new WiSeRootFindingManager(this.mContext);
        retryCount = 0;
    }

    @Override
    public byte[] gotDeviceToConnect(BluetoothDevice device, long start_time, int operationType) {
        return new byte[0];
    }

    /**
     * Platform callback for a start that was refused. No retry is made on this path, unlike the
     * ack failure paths.
     */
    @Override
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        // A start that fails goes to the caller with the platform's advertise error code.
        WiSeMeshError startError = new WiSeMeshError(errorCode, "Advertising failed to start.");
        if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
            ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationFailed(mOperatedWiSeDevice, startError, System.currentTimeMillis());
        } else if (mOperationCallback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener) {
            ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onFailure(mOperatedWiSeDevice, startError, mOperationData.getOperationType());
        } else if (mOperationCallback instanceof WiSeOperationListener) {
            ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, startError, (mOperationData != null) ? mOperationData.getOperationType() : -1);
        }
    }

    /**
     * Receives the start result for every advertisement begun after setAdvertiseCallback(this).
     * The read-schedule and status-scan methods replace that callback with their own.
     */
    @Override
    public void onStartSuccess(android.bluetooth.le.AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        // Only a successful start sets up the stop timer and the ack scan.
        doPostAdvertisementProcess();
    }

    /**
     * Called through the scan subscription that doPostAdvertisementProcess makes with this object,
     * which happens in normal and configuration modes when an ack is expected. An advanced
     * callback gets a result carrying operationName, while a plain listener gets the stored
     * operation data's type instead.
     */
    @Override
    public void onSuccess(WiSeMeshDevice wiSeMeshDevice, int operationName, long time) {
        Logger.d(TAG, "operation success... operation success... operation success... operation success... operation success... after " + retryCount + " retries.");
        retryCount = 0;
        if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {

            WiSeAdvancedOperationResult operationResult = new WiSeAdvancedOperationResult(mContext, wiSeMeshDevice);
            operationResult.setPerformedOperation(operationName);
            ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(wiSeMeshDevice, operationResult, time);
        } else if (mOperationCallback instanceof WiSeOperationListener) {
            ((WiSeOperationListener) mOperationCallback).onSuccess(wiSeMeshDevice, mOperationData.getOperationType(), time);
        }
    }

    @Override
    public void onSuccess(WiSeMeshDevice mWiSeMeshDevice, Object operationCallback, int operationType, long time) {

    }

    /**
     * Ack failure for normal and configuration modes. Before deciding whether to retry, it removes
     * this operator's scan subscription for the stored device and sets the state to idle.
     */
    @Override
    public void onFailure(final WiSeMeshDevice meshDevice, final WiSeMeshError wiSeMeshError, final int operationType) {

        removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, (T) this);
        // Negative feedback is never retried and is passed on as it came. Other errors are retried
        // until retryCount reaches MAX_RETRY_COUNT.
        if(retryCount < MAX_RETRY_COUNT && !wiSeMeshError.isNegativeFeedBack()) {
            Logger.e(TAG, "Operation failed..Operation failed..Operation failed.. started retrying...retry count =>" + retryCount);
            // The delay grows with each attempt. At retryCount 0 the retry is immediate, at 1 it
            // is 30 ms and at 2 it is 60 ms.
            long TIME_DELAY = retryCount * 30;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The device from the failure report replaces the stored one and is put into
                    // the operation data, so the rebuilt packet is made for it.
                    mOperatedWiSeDevice = meshDevice;
                    mOperationData.setDevice(mOperatedWiSeDevice);
                    byte[] operationPacket = null;
                    // Configuration retries rebuild the sensor or miscellaneous packet with the
                    // current retry count. Every other mode uses createDeviceOperationData.
                    if (mOperationType == OPERATION_CONFIG) {
                        // When retrying, the same requester as the first attempt is passed.
                        if (WiSeDeviceBleOperator.this.mSensor != null) {
                            operationPacket = mOperationPacketCreator.createSensorOperationData(WiSeDeviceBleOperator.this.mSensor, WiSeDeviceBleOperator.this.mRequester, WiSeDeviceBleOperator.this.mOperationData, retryCount);
                        } else {
                            operationPacket = mOperationPacketCreator.createMiscellaneousOperationData(mOperationData, mOperationData.getOperationType(), retryCount);
                        }
                    } else {
                        operationPacket = mOperationPacketCreator.createDeviceOperationData(mOperationData, retryCount);
                    }

                    // The restart goes through the same advertiser callback, so a successful start
                    // runs doPostAdvertisementProcess and subscribes the scan again.
                    bleAdvUtility.startAdvertise(operationPacket);
                    // Incremented only after the packet is built. The first retry therefore
                    // carries 0, and with MAX_RETRY_COUNT of 3 the retries carry 0, 1 and 2.
                    retryCount++;
                }
            }, TIME_DELAY);

        } else {

            // Any other final failure is reported with error code 555, while negative feedback
            // keeps the error the device sent.
            WiSeMeshError errorToReport = new WiSeMeshError();
            errorToReport.setErrorCode(555);

            if (wiSeMeshError.isNegativeFeedBack()){
                errorToReport = wiSeMeshError;
            }

            retryCount = 0;
            // An advanced callback receives two failure calls, first with the error and then with
            // a result naming the operation type.
            if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                WiSeAdvancedOperationResult operationResult = new WiSeAdvancedOperationResult(mContext, mOperationData.getDevice());
                operationResult.setPerformedOperation(operationType);
                ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationFailed(mOperationData.getDevice(), errorToReport, System.currentTimeMillis());
                ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationFailed(mOperationData.getDevice(), operationResult, System.currentTimeMillis());

            } else if (mOperationCallback instanceof WiSeOperationListener) {
                ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, errorToReport, mOperationData.getOperationType());
            }
        }
    }

    /**
     * Mesh traffic error-rate checks use the same auxiliary-packet path as the other listed
     * configuration types.
     */
    private WiSeMeshStatus doMeshTrafficErrorRateCheck(WiSeDeviceOperationPacketCreator operationPacketCreator, WiSeOperationData operationData, T operationCallback) {
        return doConfigOperationUsingAdvanceCallback(operationPacketCreator, operationData, operationCallback);
    }

    /**
     * Starts a configuration operation and returns once advertising has been requested. The
     * outcome arrives later through mOperationCallback.
     */
    public WiSeMeshStatus doConfigurationOperation(WiSeMeshDevice wiSeMeshSensorDevice, WiSeDeviceOperationPacketCreator operationPacketCreator, WiSeMeshDevice requester, WiSeOperationData operationData, T operationCallback) {

        final int operationType = operationData.getOperationType();
        // These eight types are sent as auxiliary packets in OPERATION_ADV_CALLBACK mode, and
        // their replies go to mAdvancedOperationCallbackForRetry instead of onSuccess/onFailure.
        // Types 546 and 547 get further handling in postMeshTrafficResult.
        if (operationType == 542 ||
                operationType == 543 ||
                operationType == 546 ||
                operationType == 547 ||
                operationType == 556 ||
                operationType == 551 ||
                operationType == 552 ||
                operationType == 553) {
            return doMeshTrafficErrorRateCheck(operationPacketCreator, operationData, operationCallback);
        }

        // All of the state is stored before advertising, because the start callback and later
        // timer tasks read these fields, not the parameters.
        mOperationType = OPERATION_CONFIG;
        this.mOperationCallback = operationCallback;
        this.mOperationData = operationData;
        this.mOperationPacketCreator = operationPacketCreator;
        this.mOperatedWiSeDevice = operationData.getDevice();
        mSensor = wiSeMeshSensorDevice;
        mRequester = requester;
        if (!operationData.isWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        // The callback is set and any running advertisement stopped before the new start, so the
        // start result for this packet arrives at onStartSuccess or onStartFailure.
        bleAdvUtility.setAdvertiseCallback(this);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] operationPacket = null;
        // The first packet is built without a retry count. Retries in onFailure use the overloads
        // that take one.
        if (wiSeMeshSensorDevice != null) {
            operationPacket = operationPacketCreator.createSensorOperationData(wiSeMeshSensorDevice, requester, operationData);
        } else {
            operationPacket = operationPacketCreator.createMiscellaneousOperationData(operationData, operationData.getOperationType());
        }

        bleAdvUtility.startAdvertise(operationPacket);
        // The returned status only confirms that advertising was requested.
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Operation has been started...");
        return status;
    }

    /**
     * The parameters shadow the fields, so the this. prefix is what stores them. mRequester is
     * left as it was, and mSensor is cleared.
     */
    private WiSeMeshStatus doConfigOperationUsingAdvanceCallback(WiSeDeviceOperationPacketCreator mOperationPacketCreator, WiSeOperationData mOperationData, T mOperationCallback) {

        mOperationType = OPERATION_ADV_CALLBACK;
        this.mOperationCallback = mOperationCallback;
        this.mOperationData = mOperationData;
        this.mOperationPacketCreator = mOperationPacketCreator;
        this.mOperatedWiSeDevice = mOperationData.getDevice();
        mSensor = null;
        if (!mOperationData.isWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        bleAdvUtility.setAdvertiseCallback(this);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] operationPacket = null;
        // The first auxiliary packet is built with retryCount 0. Retries through the shared retry
        // callback carry 1 and up.
        operationPacket = mOperationPacketCreator.createAuxOperationData(mOperationData, retryCount);

        bleAdvUtility.startAdvertise(operationPacket);
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Operation has been started...");
        return status;
    }

    /**
     * A single instance serves schedule, schedule-auxiliary and auxiliary-configuration replies.
     * Its result list and packetCounter therefore persist across operations and are reset only on
     * completion or final failure.
     */
    final WiSeAdvancedOperationCallback mAdvancedOperationCallbackForRetry = new WiSeAdvancedOperationCallback() {

        // Collects the parts of a multi-part 547 traffic check until the last one arrives.
        List<WiSeMeshTraffic.WiSeMeshTrafficData> result = new ArrayList<>();
        // Stage of the two-packet schedule exchange: 0 before the first ack and 1 while waiting
        // for the second.
        int packetCounter = 0;

        @Override
        public byte[] gotDeviceToConnect(BluetoothDevice device, long start_time, int operationType) {
            return new byte[0];
        }

        @Override
        public void onOperationSuccess(final WiSeMeshDevice mOperatedWiSeDevice, WiSeAdvancedOperationResult scanResult, long operationTime) {
            Log.e("Schedule>>>>","onOperationSuccess>>>>>>"+mOperatedWiSeDevice.getDeviceName()+"Count>>>>"+packetCounter+"mOperationType>>>>>"+mOperationType);

            // Schedule mode. The first ack raises packetCounter to 1 and sends the second packet,
            // and a later ack decides from its header whether the exchange is complete.
            if (mOperationType == OPERATION_SCHEDULE)
            {
                retryCount = 0;
                if (packetCounter > 0)
                {
                    /// GOT 2ND PACKET
                    byte[] packet = scanResult.getDecryptedApplicationData();
                    // The sequence number comes from byte 1 of the reply. For header 0x38 it is
                    // the upper nibble masked with 0x06, so byte 0x35 gives 3 & 6 = 2. For header
                    // 0x19 the byte is used as it is, so values from 0x80 up are negative.
                    int seq_num = -1;
                    if (packet[0] == 0x38 || packet[0] == 0x19)
                    {
                        if (packet[0] == 0x38)
                        {
                            seq_num = (packet[1] >> 4) & 0x06;
                        }
                        else
                        {
                            seq_num = packet[1];
                        }
                        Logger.i(TAG, "Seq No: "+seq_num+">>>>>>>>>>>>>>>>> PacketCount: "+packetCounter);
                        // A sequence number of 1 or more completes the exchange. A lower one
                        // re-advertises the packet for the current stage, with packetCounter still
                        // 1.
                        if (seq_num >= 1)
                        {
                            packetCounter = 0;
                            Logger.i(TAG, "GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||");
                            Logger.d(TAG, "operation success... operation success... operation success... operation success... operation success... after " + retryCount + " retries.");
                            if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                                ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(mOperatedWiSeDevice, scanResult, operationTime);
                            }
                        }
                        else
                        {
                            byte[] fPacket = mOperationPacketCreator.createScheduleOperationPacket(mScheduleOperationData, retryCount, packetCounter);
                            bleAdvUtility.startAdvertise(fPacket);
                        }
                    }
                    else
                    {
                        // A reply with any other header also ends the exchange as a success.
                        packetCounter = 0;
                        Logger.i(TAG, "GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||");
                        Logger.d(TAG, "operation success... operation success... operation success... operation success... operation success... after " + retryCount + " retries.");
                        if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                            ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(mOperatedWiSeDevice, scanResult, operationTime);
                        }
                    }

                } else {
                // First ack: the counter moves from 0 to 1, and the packet for stage 1 is built
                // and advertised with retryCount 0.
                Logger.i(TAG, "GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||");
                    packetCounter += 1;
                    byte[] operationPacket = mOperationPacketCreator.createScheduleOperationPacket(mScheduleOperationData, retryCount, packetCounter);
                    bleAdvUtility.startAdvertise(operationPacket);
                }
            }
            else if (mOperationType == OPERATION_SCHEDULE_AUX)
            {
                retryCount = 0;
                // A time-sync schedule chains into a full schedule operation with the same data
                // and callback. This switches the mode to OPERATION_SCHEDULE, so the caller hears
                // nothing until that second operation ends.
                if (mScheduleOperationData != null && mScheduleOperationData.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE_WITH_TIME_SYNC)
                {
                    scheduleDeviceThroughPeripheralMode(mScheduleOperationData, mOperationPacketCreator, mOperationCallback);
                }
                else if (mOperationCallback instanceof WiSeAdvancedOperationCallback)
                {
                    ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(mOperatedWiSeDevice, scanResult, operationTime);
                }
            }
            else {
                // Auxiliary-configuration mode. An advanced callback gets the raw scan result and
                // returns here, which also skips the traffic handling below.
                retryCount = 0;
                Logger.d(TAG, "operation success... operation success... operation success... operation success... operation success... after " + retryCount + " retries.");
                if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                    ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(mOperatedWiSeDevice, scanResult, operationTime);
                    return;
                }

                // Traffic listeners on types 546 and 547 get no plain onSuccess, because their
                // results come through postMeshTrafficResult.
                if (mOperationCallback instanceof WiSeOperationListener
                        && !(mOperationCallback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener
                        && (mOperationData.getOperationType() == 546 || mOperationData.getOperationType() == 547))) {
                    ((WiSeOperationListener) mOperationCallback).onSuccess(mOperatedWiSeDevice, mOperationData.getOperationType(), operationTime);
                }

                // A true result means the traffic exchange, or a non-traffic operation, is
                // finished. AdvertiseJunkData then runs with its time set to 65, as on the other
                // finishing paths.
                if (postMeshTrafficResult(mOperatedWiSeDevice, result, scanResult)) {
                    AdvertiseJunkData.setAdvTime(65);
                    AdvertiseJunkData.advertiseJunkData(mContext);
                }
            }
        }

        // Ack failure for the modes that subscribe this callback. Unlike onFailure, the counter is
        // raised before the packet is rebuilt, so retries carry 1 up to MAX_RETRY_COUNT.
        @Override
        public void onOperationFailed(final WiSeMeshDevice mWiSeMeshDevice, WiSeMeshError wiSeMeshError, long operationStartTime) {
            Log.e("Schedule>>>>","onOperationFailed>>>>>>"+mWiSeMeshDevice.getDeviceName()+"Count>>>>"+packetCounter+"mOperationType>>>>>"+mOperationType);
            // Here this is the anonymous callback, which is the object that was subscribed, so the
            // matching subscription is removed.
            removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, (T) this);

            Logger.e(TAG, "Operation failed..Operation failed..Operation failed.. started retrying...retry count =>" + retryCount);
            if (retryCount < MAX_RETRY_COUNT && !wiSeMeshError.isNegativeFeedBack()) {
                // The same schedule as onFailure applies: 0 ms at retryCount 0, then 30 ms, 60 ms
                // and so on.
                long TIME_DELAY = retryCount * 30;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        long sequenceNumber = mWiSeMeshDevice.getSequenceNumber();
                        mWiSeMeshDevice.setSequenceNumber(sequenceNumber);
                        // The reported device is written into whichever of the two data objects
                        // the current mode uses. The other one may be null.
                        mOperatedWiSeDevice = mWiSeMeshDevice;
                        if (mOperationData != null)
                        {
                            mOperationData.setDevice(mOperatedWiSeDevice);
                        }
                        if (mScheduleOperationData != null)
                        {
                            mScheduleOperationData.setWiSeMeshDevice(mOperatedWiSeDevice);
                        }
                        retryCount++;
                        byte[] operationPacket = null;
                        // All three non-schedule modes resend an auxiliary packet. A schedule
                        // resend keeps packetCounter, so it repeats the stage that failed.
                        switch(mOperationType)
                        {
                            case OPERATION_NORMAL:
                                operationPacket = mOperationPacketCreator.createAuxOperationData(mOperationData, retryCount);
                                break;

                            case OPERATION_CONFIG:
                                operationPacket = mOperationPacketCreator.createAuxOperationData(mOperationData, retryCount);
                                break;

                            case OPERATION_ADV_CALLBACK:
                                operationPacket = mOperationPacketCreator.createAuxOperationData(mOperationData, retryCount);
                                break;

                            case OPERATION_SCHEDULE:
                                operationPacket = mOperationPacketCreator.createScheduleOperationPacket(mScheduleOperationData, retryCount, packetCounter);
                                break;
                            case OPERATION_SCHEDULE_AUX:
                                operationPacket = mOperationPacketCreator.createScheduleAuxiliaryOperationPacket(mScheduleOperationData, retryCount);
                                break;
                        }

                        bleAdvUtility.startAdvertise(operationPacket);
                    }
                }, TIME_DELAY);
            } else {
                // The retry budget is used up or the error was negative feedback. The counters and
                // collected traffic are cleared so the next operation starts fresh.
                retryCount = 0;
                packetCounter = 0;
                result.clear();
                // An advanced callback returns early. The other callback types are followed by
                // AdvertiseJunkData with time 65.
                if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {

                    ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationFailed(mWiSeMeshDevice, wiSeMeshError, operationStartTime);
                    return;
                } else if (mOperationCallback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener) {
                    ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onFailure(mWiSeMeshDevice, wiSeMeshError, mOperationData.getOperationType());

                } else if (mOperationCallback instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) mOperationCallback).onFailure(mWiSeMeshDevice, wiSeMeshError, (mOperationData != null) ? mOperationData.getOperationType() : -1);
                }
                AdvertiseJunkData.setAdvTime(65);
                AdvertiseJunkData.advertiseJunkData(mContext);
            }
        }

        @Override
        public void onOperationSuccess(WiSeMeshDevice mWiSeMeshDevice, WiSeAdvancedOperationResult[] scanResult) {

        }

        @Override
        public void onOperationFailed(WiSeMeshDevice mWiSeMeshDevice, WiSeAdvancedOperationResult result, long operationStartTime) {

        }
    };


    ///TO OPERATE A PERIPHERAL DEVICE'S SCANNER ROOT DEVICE WILL ADVERTISE AND PERIPHERAL DEVICE WILL SCAN AND RESPOND BACK WITH ACK PACKET
    public void operateDeviceThroughPeripheralMode(WiSeOperationData operationData, WiSeDeviceOperationPacketCreator operationPacketCreator, T operationCallback) {
        // mOperationType is reset to the normal type here, so retries and scan routing do not
        // follow the previous operation.
        mOperationType = OPERATION_NORMAL;
        // Clearing the sensor keeps an earlier configuration's sensor out of this operation's
        // state.
        mSensor = null;
        this.mOperationCallback = operationCallback;
        this.mOperationData = operationData;
        this.mOperationPacketCreator = operationPacketCreator;
        this.mOperatedWiSeDevice = operationData.getDevice();
        if (!operationData.isWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }
        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        bleAdvUtility.setAdvertiseCallback(this);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        // Unlike the other entry methods this returns nothing, so a refused start is only reported
        // through onStartFailure.
        byte[] operationPacket = operationPacketCreator.createDeviceOperationData(operationData);
        bleAdvUtility.startAdvertise(operationPacket);
    }

    /**
     * Runs after every successful start made with this object as the advertiser callback. It
     * schedules the stop and, when a reply is expected, the scan subscription.
     */
    private void doPostAdvertisementProcess() {

        operationStatus = 2; /// OPERATION RUNNIG STATUS
        MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
        // The stop fires mAdvertisementTime ms after the start succeeded, for example 200 ms for
        // an operation without ack.
        new Timer().schedule(new TimerTask() {
            public void run() {
                Logger.i(TAG, "doPostAdvertisementProcess(): Advertisement stopped at " + System.currentTimeMillis());
                operationStatus = 3; /// ADVERTISEMENT STOPPING STATUS
                // The stop result is routed to this object before stopping.
                bleAdvUtility.setStopAdvertiseCallback(WiSeDeviceBleOperator.this);
                bleAdvUtility.stopAdvertise();

                // if without ack, call the callback
                if (mOperationData != null && !mOperationData.isWithAck()) {
                    if (mOperationCallback != null) {
                        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                        operationStatus = 5;
                        Logger.i(TAG, "doPostAdvertisementProcess(): DEVICE OPERATED SUCCESSFULLY WITH OUT FEEDBACK:" + mOperationCallback);
                        if (mOperationCallback != null) {
                            if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                                WiSeAdvancedOperationResult advancedOperationResult = new WiSeAdvancedOperationResult(mContext, mOperationData.getDevice());
                                advancedOperationResult.setPerformedOperation(mOperationData.getOperationType());
                                ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(mOperationData.getDevice(), advancedOperationResult, System.currentTimeMillis());
                                return;
                            } else if (mOperationCallback instanceof WiSeOperationListener) {
                                ((WiSeOperationListener) mOperationCallback).onSuccess(mOperationData.getDevice(), mOperationData.getOperationType(), System.currentTimeMillis());
                            }
                            AdvertiseJunkData.setAdvTime(65);
                            AdvertiseJunkData.advertiseJunkData(mContext);
                        }
                    }
                }
            }
        }, mAdvertisementTime);

        // mScheduleOperationData is only assigned by the schedule methods and nothing in this
        // class clears it, so it only counts here while a schedule operation type is set.
        if (((mOperationData != null && mOperationData.isWithAck()) || (mScheduleOperationData != null && (mOperationType == OPERATION_SCHEDULE || mOperationType == OPERATION_SCHEDULE_AUX))) && mOperationCallback != null) {
            // This task runs 15 ms after the start and does not wait for the stop timer. With a
            // 200 ms advertisement time, the subscription is made while the packet is still being
            // advertised.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    // Schedule modes always listen through the shared retry callback, keyed by the
                    // schedule operation type.
                    if (mOperationType == OPERATION_SCHEDULE || mOperationType == OPERATION_SCHEDULE_AUX) {

                        mScanManger.subscribeScan(mOperatedWiSeDevice, mAdvancedOperationCallbackForRetry,
                                ((mScheduleOperationData != null) ? mScheduleOperationData.getScheduleOperationType() : -1));
                        operationStatus = 4;

                    } else {
                        // Type 613 never subscribes. Auxiliary-configuration mode subscribes the
                        // retry callback, and the other modes subscribe this object, so replies
                        // reach onSuccess/onFailure.
                        if ((mOperationData != null && mOperationData.isWithAck()) && mOperationCallback != null && mOperationData.getOperationType() != 613) {
                            if (mOperationType != OPERATION_ADV_CALLBACK)
                                mScanManger.subscribeScan(mOperatedWiSeDevice, WiSeDeviceBleOperator.this, ((mOperationData != null) ? mOperationData.getOperationType() : -1));
                            else {
                                mScanManger.subscribeScan(mOperatedWiSeDevice, mAdvancedOperationCallbackForRetry, ((mOperationData != null) ? mOperationData.getOperationType() : -1));
                            }
                            operationStatus = 4;
                        } else {
                            // Reached for operation type 613 with ack. That type is reported as
                            // succeeded without waiting for any reply.
                            MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                            if (mOperationData != null && mOperationData.getOperationType() == 613) {
                                WiSeMeshDevice meshDevice = (mOperationData == null) ? null : mOperationData.getDevice();
                                if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                                    WiSeAdvancedOperationResult advancedOperationResult = new WiSeAdvancedOperationResult(mContext, meshDevice);
                                    advancedOperationResult.setPerformedOperation(mOperationData.getOperationType());
                                    ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(meshDevice, advancedOperationResult, System.currentTimeMillis());
                                    return;
                                } else if (mOperationCallback instanceof WiSeOperationListener) {
                                    ((WiSeOperationListener) mOperationCallback).onSuccess(meshDevice, mOperationData.getOperationType(), System.currentTimeMillis());
                                }
                            }
                            operationStatus = 5;

                            Logger.i(TAG, "CONFIG OPERATION FAILED BCZ CALL BACK NULL||CONFIG OPERATION FAILED BCZ CALL BACK NULL||CONFIG OPERATION FAILED BCZ CALL BACK NULL||:" + mOperationCallback);
                            AdvertiseJunkData.setAdvTime(65);
                            AdvertiseJunkData.advertiseJunkData(mContext);


                        }
                    }
                }
            }, 15);
        }
    }

    /**
     * Sets the state to idle and unsubscribes. The callback passed must be the same object used in
     * subscribeScan for the removal to match.
     */
    protected void removeSubscriberAfterOperationFailure(WiSeMeshDevice wiSeMeshDevice, T operationCallback) {


        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
        // remove subscriber
        mScanManger.unsubscribeScan(wiSeMeshDevice, operationCallback);

    }


    /**
     * Starts the two-packet schedule exchange at stage 0. Its replies go to
     * mAdvancedOperationCallbackForRetry, whose packetCounter is not reset here.
     */
    public WiSeMeshStatus scheduleDeviceThroughPeripheralMode(WiSeScheduleOperationData scheduleData, WiSeDeviceOperationPacketCreator operationPacketCreator, T operationCallback)
    {
        mOperationType = OPERATION_SCHEDULE;
        this.mOperationCallback = operationCallback;
        // Set to null so the paths that read the operation data skip or branch on it while the
        // schedule runs.
        this.mOperationData = null;
        this.mScheduleOperationData = scheduleData;
        this.mOperationPacketCreator = operationPacketCreator;
        this.mOperatedWiSeDevice = scheduleData.getWiSeMeshDevice();
        mSensor = null;
        if (!mScheduleOperationData.isWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        bleAdvUtility.setAdvertiseCallback(this);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] operationPacket = null;
        // The last argument is the stage. The first packet is stage 0, and the retry callback
        // sends stage 1 after the first ack.
        operationPacket = operationPacketCreator.createScheduleOperationPacket(scheduleData, retryCount, 0);

        bleAdvUtility.startAdvertise(operationPacket);
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Schedule operation has been started...");
        return status;

    }

    /**
     * Sends one auxiliary schedule packet in OPERATION_SCHEDULE_AUX mode. The retry callback
     * either reports the reply or, for a time-sync schedule, goes on to a full schedule operation.
     */
    public WiSeMeshStatus scheduleAuxiliaryOperationThroughPeripheralMode(WiSeScheduleOperationData scheduleData, WiSeDeviceOperationPacketCreator operationPacketCreator, T operationCallback)
    {
        mOperationType = OPERATION_SCHEDULE_AUX;
        this.mOperationCallback = operationCallback;
        this.mOperationData = null;
        this.mScheduleOperationData = scheduleData;
        this.mOperationPacketCreator = operationPacketCreator;
        this.mOperatedWiSeDevice = scheduleData.getWiSeMeshDevice();
        mSensor = null;
        if (!mScheduleOperationData.isWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        bleAdvUtility.setAdvertiseCallback(this);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] operationPacket;
        operationPacket = operationPacketCreator.createScheduleAuxiliaryOperationPacket(scheduleData, retryCount);

        bleAdvUtility.startAdvertise(operationPacket);
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Schedule operation has been started...");
        return status;
    }

    /**
     * Reads a schedule using only local callbacks, so mOperationType, mOperationCallback and
     * mOperationData are left as they were. Up to two replies are collected and handed over
     * together as an array.
     */
    public WiSeMeshStatus readScheduleAuxiliaryOperationThroughPeripheralMode(final WiSeScheduleOperationData scheduleData, final WiSeDeviceOperationPacketCreator operationPacketCreator, final WiSeAdvancedOperationCallback deviceOperationCallBack)
    {
        retryCount = 0;
        // Slot 0 holds the first reply and slot 1 the second. If no second request is sent, slot 1
        // stays null.
        final WiSeAdvancedOperationResult[] scanResult = new WiSeAdvancedOperationResult[2];
        final WiSeAdvancedOperationCallback retryCallBack = new WiSeAdvancedOperationCallback() {

            int packetCounter = 0;
            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long start_time, int operationType) {
                return new byte[0];
            }

            @Override
            public void onOperationSuccess(final WiSeMeshDevice mOperatedWiSeDevice, WiSeAdvancedOperationResult wiSeScanResult, long operationTime)
            {
                // GOT ACK
                Logger.e(TAG, ByteUtility.bytesToHex(wiSeScanResult.getDecryptedApplicationData()));
                // The counter never goes above 1, so any further replies overwrite slot 1.
                scanResult[packetCounter] = wiSeScanResult;
                if (packetCounter >= 1)
                {
                    Logger.i(TAG, "GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||");
                    if(deviceOperationCallBack != null)
                    {
                        deviceOperationCallBack.onOperationSuccess(mOperatedWiSeDevice, scanResult);
                    }
                }
                else
                {
                    Logger.i(TAG, "GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||");
                    packetCounter += 1;
                    retryCount = 0;
                    byte[] rawData = wiSeScanResult.getDecryptedApplicationData();
                    // Only a first reply with header 0x1B leads to a second request. Any other
                    // header is reported at once with just slot 0 filled.
                    if (rawData[0] == 0x1B)
                    {
                        // The sequence number is advanced before the follow-up packet is built, so
                        // that packet carries the next number.
                        scheduleData.setSequenceNumber(scheduleData.getSequenceNumber() + 1);
                        byte[] auxPacketToSend = operationPacketCreator.createScheduleAuxiliaryOperationPacket(scheduleData, retryCount);
                        bleAdvUtility.startAdvertise(auxPacketToSend);
                        // After the follow-up is sent the count is 1, so failures on the second
                        // request have one attempt fewer left.
                        retryCount++;
                    }
                    else
                    {
                        Logger.e(TAG, "no schedule exists in the specified index.");
                        if(deviceOperationCallBack != null)
                        {
                            deviceOperationCallBack.onOperationSuccess(mOperatedWiSeDevice, scanResult);
                        }
                    }
                }
            }
            @Override
            public void onOperationFailed(final WiSeMeshDevice mOperatedWiSeDevice, WiSeMeshError wiSeMeshError, long operationEndTime)
            {
                // Here a retry is re-advertised at once with no delay. Its start goes through the
                // local advertiser callback, which subscribes the scan again.
                if (retryCount < MAX_RETRY_COUNT && scheduleData.getIsWithAck())
                {
                    long sequenceNumber = mOperatedWiSeDevice.getSequenceNumber();
                    mOperatedWiSeDevice.setSequenceNumber(sequenceNumber);
                    WiSeDeviceBleOperator.this.mOperatedWiSeDevice = mOperatedWiSeDevice;
                    scheduleData.setWiSeMeshDevice(WiSeDeviceBleOperator.this.mOperatedWiSeDevice);
                    byte[] rawData = null;
                    rawData = operationPacketCreator.createScheduleAuxiliaryOperationPacket(scheduleData, retryCount);
                    bleAdvUtility.startAdvertise(rawData);
                    retryCount++;
                }
                else
                {
                    // Inside this anonymous class, this is retryCallBack, the object that was
                    // subscribed.
                    removeSubscriberAfterOperationFailure(WiSeDeviceBleOperator.this.mOperatedWiSeDevice, (T) this);
                    retryCount = 0;
                    if(deviceOperationCallBack != null)
                    {
                        deviceOperationCallBack.onOperationFailed(WiSeDeviceBleOperator.this.mOperatedWiSeDevice, wiSeMeshError, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice mWiSeMeshDevice, WiSeAdvancedOperationResult[] scanResult) {

            }

            @Override
            public void onOperationFailed(WiSeMeshDevice mWiSeMeshDevice, WiSeAdvancedOperationResult result, long operationTime) {

            }
        };
        // The scanning task below reads this field to know which device to subscribe for.
        mOperatedWiSeDevice = scheduleData.getWiSeMeshDevice();
        if (!scheduleData.getIsWithAck() && mAdvertisementTime < 200L) {
            // override the setting if the packet doesn't need ack
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }
        // On a successful start, advertising is stopped after mAdvertisementTime ms, and the scan
        // is subscribed 5 ms after that stop. This ordering differs from
        // doPostAdvertisementProcess, which subscribes while still advertising.
        final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(android.bluetooth.le.AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2; /// OPERATION RUNNIG STATUS
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                final TimerTask scanningTask = new TimerTask() {
                    @Override
                    public void run() {
                        // With no ack or no caller callback, no scan is made and nothing more is
                        // reported.
                        if (scheduleData.getIsWithAck() && deviceOperationCallBack != null)
                        {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, retryCallBack, scheduleData.getScheduleOperationType());
                            operationStatus = 4;
                        }
                    }
                };
                // Kept so the inner TimerTask, where this means the task, can pass the advertise
                // callback as the stop callback.
                final AdvertiseCallback callBack = this;
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3; /// ADVERTISEMENT STOPPING STATUS
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scanningTask, 5);
                    }
                }, mAdvertisementTime);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                if (deviceOperationCallBack != null) {
                    WiSeMeshError startError = new WiSeMeshError();
                    startError.setErrorCode(errorCode);
                    deviceOperationCallBack.onOperationFailed(scheduleData.getWiSeMeshDevice(), startError, System.currentTimeMillis());
                }
            }
        };
        // This replaces the operator's own advertiser callback. Later starts on this advertiser,
        // including retries from retryCallBack, report here until another entry method sets its
        // callback.
        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] operationPacket = null;
        operationPacket = operationPacketCreator.createScheduleAuxiliaryOperationPacket(scheduleData, retryCount);
        bleAdvUtility.startAdvertise(operationPacket);
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Schedule auxiliary(read) operation has been started...");
        return status;
    }

    /**
     * Advertises a status-scan request and reports back as soon as advertising has stopped. No
     * scan is subscribed here. The caller's retryCount overwrites the shared field.
     */
    public void advertiseDeviceStatusScanPacket(final WiSeDeviceStatusScanData wiSeDeviceStatusScanData,
                                                final WiSeDeviceOperationPacketCreator operationPacketCreator,
                                                final int retryCount,
                                                final DeviceStatusScanCallback deviceStatusScanCallback) {

        this.retryCount = retryCount;
        // The 200 ms floor is applied whether or not a reply is expected, and it carries over to
        // later operations.
        if (mAdvertisementTime < 200L) {
            mAdvertisementTime = 200L;
        }

        if (this.bleAdvUtility == null) {
            this.bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
        }

        final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(android.bluetooth.le.AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2; /// OPERATION RUNNIG STATUS
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                final TimerTask scanningTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (deviceStatusScanCallback != null) {

                            // Success is reported with null, 5 ms after the stop was requested.
                            // This method gathers no status data itself.
                            deviceStatusScanCallback.onStatusGetSuccess(null);
                            operationStatus = 4;
                        }
                    }
                };
                final AdvertiseCallback callBack = this;
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3; /// ADVERTISEMENT STOPPING STATUS
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scanningTask, 5);
                    }
                }, mAdvertisementTime);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                if (deviceStatusScanCallback != null) {
                    deviceStatusScanCallback.onStatusGetFailed(errorCode);
                }
            }
        };
        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        // The packet carries the caller's retry count through the field just set.
        byte[] operationPacket = operationPacketCreator.createDeviceStatusScanPacket(wiSeDeviceStatusScanData, this.retryCount);
        bleAdvUtility.startAdvertise(operationPacket);
    }

    /**
     * Returns true when the caller's exchange is over, which also includes any callback that is
     * not a traffic listener. It returns false when another part of a 547 check has just been
     * requested.
     */
    private boolean postMeshTrafficResult(
            WiSeMeshDevice wiSeMeshDevice,
            List<WiSeMeshTraffic.WiSeMeshTrafficData> result,
            WiSeAdvancedOperationResult wiSeScanResult) {
        if (mOperationCallback != null && mOperationCallback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener) {

            WiSeMeshTraffic wiSeMeshTraffic = new WiSeMeshTraffic();
            byte[] packet = wiSeScanResult.getDecryptedApplicationData();
            WiSeMeshTraffic.WiSeMeshTrafficData trafficData;
            switch (mOperationData.getOperationType()) {
                case 546:
                    // Start of a 546 check: the reply packet is passed along, the counts are -1
                    // and the gateway count is 0.
                    trafficData = wiSeMeshTraffic.new WiSeMeshTrafficData(packet, -1, -1, -1, 0);
                    ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onMeshTrafficErrorRateCheckStarted(wiSeMeshDevice, trafficData);
                    break;
                case 547:
                    WiSeOperationData.WiSePacketErrorCheckParams packetErrorCheckParams = mOperationData.getPacketErrorCheckParams();
                    // Without check parameters the exchange ends with a null list.
                    if (packetErrorCheckParams == null) {
                        ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onMeshTrafficErrorRateCheckCompleted(wiSeMeshDevice, (List<WiSeMeshTraffic.WiSeMeshTrafficData>) null);
                        return true;
                    }

                    // Parts expected come from the upper nibble of byte 2, so 0x31 gives 3.
                    int totalPacketsToBeRecievedForThisDevice = (packet[2] & 0xF0)>>4;
                    byte value = packet[2];
                    byte[] traffic = new byte[2];
                    // The packet count is assembled from the upper nibble of byte 4 followed by
                    // byte 3. Bytes 0x2C and 0x50 give the array {0x05, 0x2C}, which
                    // ByteUtility.bytesToLong turns into the count.
                    traffic[0] = (byte) ((packet[4] & 0xF0)>>4);
                    traffic[1] = packet[3];
                    int packetCount = (int) ByteUtility.bytesToLong(traffic);
                    // Bytes 5 to 7 give the gateway count and the cloud and app configuration
                    // retry counts, so the reply must be at least 8 bytes long.
                    byte gatewayCount = packet[5];
                    byte cloudConfigRetry = packet[6];
                    byte appConfigRetry = packet[7];
                    trafficData = wiSeMeshTraffic.new WiSeMeshTrafficData(packet, packetCount, cloudConfigRetry, appConfigRetry, gatewayCount);
                    ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onMeshTrafficErrorRateCheckCompleted(wiSeMeshDevice, trafficData);
                    result.add(trafficData);

                    // With a total of 3 and sequenceNo 2, the number becomes 3 and another part is
                    // requested. On the next reply 3 < 3 is false, so the full list is delivered.
                    if (packetErrorCheckParams.sequenceNo < totalPacketsToBeRecievedForThisDevice) {
                        packetErrorCheckParams.sequenceNo += 1;
                        byte[] operationPacket = mOperationPacketCreator.createAuxOperationData(mOperationData, 0);
                        // The follow-up starts through the operator's advertiser callback. In
                        // auxiliary-configuration mode the reply comes back to the shared retry
                        // callback and returns here.
                        bleAdvUtility.startAdvertise(operationPacket);
                        return false;
                    } else {
                        ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) mOperationCallback).onMeshTrafficErrorRateCheckCompleted(wiSeMeshDevice, new ArrayList<>(result));
                        result.clear();
                        return true;
                    }
            }
        }
        return true;
    }
}
