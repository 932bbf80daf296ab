/*
 * Pairs a list of mesh devices one after another over Bluetooth LE: for each device it advertises
 * a first packet, then a second, and after each advertisement scans up to 2 seconds for an
 * encrypted status reply whose CRC must match. Control runs from startPairing or onStartCommand
 * into startBulkPairing, then the advertise methods, then startStatusScan and processScanRecord,
 * and the IndividualParingCallBack built in startBulkPairing picks each next step. Steps hop
 * across Timer, handler and scan threads and share indexOfPairingDevice, indexOfPacket, retryCount
 * and isPaused. Each packet gets three attempts before its device is listed as failed.
 */
package com.evrabex.wiseconnect.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.packet.WiSeBulkPairingPacketHandler;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WiSeBulkPairService extends Service {
    /**
     * Result codes from processScanRecord and checkCrc; onScanResult acts only on
     * OPERATION_SUCCESS, and any other code leaves the scan running until its timeout.
     */
    public static final int OPERATION_SUCCESS = 0;
    public static final int OPERATION_FAILED = 1;
    public static final int OPERATION_FAILED_DIFF_PACKET_FORMAT = 2;
    public static final int OPERATION_FAILED_DIFF_NETWORK_ID = 3;
    public static final int OPERATION_FAILED_DIFF_DEVICE_ID = 4;
    public static final int OPERATION_FAILED_DIFF_SEQUENCE_NO = 5;
    public static final int OPERATION_FAILED_DIFF_OPCODE = 6;
    public static final int OPERATION_FAILED_DIFF_OPERAND = 7;
    public static final int OPERATION_FAILED_DIFF_CRC = 8;
    public static final int OPERATION_FAILED_DIFF_SOURCE_ID = 9;

    /**
     * Static, so a service instance created by the system through the no-argument constructor sees
     * the callback and device list set by an instance built with the three-argument constructor.
     */
    private static WiSeBulkPairingCallback mCallback;
    private static ArrayList<WiSeMeshDevice> wiSeMeshDeviceArrayList;

    WiSeMeshBluetoothAdvertisementUtility bUtility;
    WiSeBleScanner wiSeBleScanner;
    final String TAG = "WiSe SDK : WiSeBulkPair";
    Context mContext;
    /**
     * Set only by the three-argument constructor; startPairing refuses to run while it is false.
     */
    boolean isInitialized = false;

    /**
     * Position in wiSeMeshDeviceArrayList of the device being paired; it advances when a device
     * succeeds or exhausts its retries and is reset to 0 only after the last device, so a resume
     * continues where a pause left off.
     */
    int indexOfPairingDevice = 0;
    /**
     * Filled as devices finish; created only in the constructor, so a resume keeps adding to the
     * same lists.
     */
    private static ArrayList<WiSeMeshDevice> successWiSeMeshDeviceArrayList;
    private static ArrayList<WiSeMeshDevice> failedWiSeMeshDeviceArrayList;
    /**
     * 0 while the first packet is in progress and 1 for the second; the status scan uses it to
     * choose which success or failure event to raise and which key decrypts the reply.
     */
    int indexOfPacket = 0;

    /**
     * The current step's status timeout and its timer, replaced by each startStatusScan call and
     * cancelled on success or pause.
     */
    Timer stopTimer;
    TimerTask stopStatusScan;
    /**
     * Retries already used for the current packet, also passed into packet creation. Values 0 and
     * 1 allow another try and 2 gives up, so each packet gets three attempts.
     */
    int retryCount = 0;
    /**
     * Volatile because it is set by the caller and read on Timer and scan threads; the start
     * methods return early while it is true.
     */
    volatile boolean isPaused = false;
    /**
     * Kept so pausePairing can stop the status scan that is running.
     */
    WiSeBleScanner.BleScanCallback statusScanCallback;

    /**
     * Used when the system creates the service; isInitialized stays false, so startPairing on such
     * an instance returns 100, while onStartCommand still runs with the static list and callback.
     */
    public WiSeBulkPairService() {

    }


    /**
     * Sets the static list and callback and makes new success and failure lists, so building a
     * second instance resets what the first reports.
     */
    public WiSeBulkPairService(Context mContext, ArrayList<WiSeMeshDevice> wiSeMeshDeviceArrayList, WiSeBulkPairingCallback wiSeBulkPairingCallback) {
        isInitialized = true;
        successWiSeMeshDeviceArrayList = new ArrayList<>();
        failedWiSeMeshDeviceArrayList = new ArrayList<>();
        this.mContext = mContext;
        WiSeBulkPairService.mCallback = wiSeBulkPairingCallback;
        WiSeBulkPairService.wiSeMeshDeviceArrayList = wiSeMeshDeviceArrayList;

    }

    /**
     * Cancelling the Timer as well as the task drops its thread; called before a new timeout is
     * set and on pause, so a stale timeout cannot fail a newer step.
     */
    private void cancelStatusTimeout() {
        if (stopStatusScan != null) {
            stopStatusScan.cancel();
        }
        if (stopTimer != null) {
            stopTimer.cancel();
        }
    }

    /**
     * Tasks already scheduled still run, but each start method checks isPaused and returns, so the
     * chain stops. The caller gets the partial success and failure lists through pairingSuccess
     * before the service stops itself.
     */
    public void pausePairing() {
        isPaused = true;
        cancelStatusTimeout();
        if (wiSeBleScanner != null && statusScanCallback != null) {
            wiSeBleScanner.stopScan(statusScanCallback);
        }
        if (mCallback != null) {
            mCallback.pairingSuccess(successWiSeMeshDeviceArrayList, failedWiSeMeshDeviceArrayList);
        }
        stopSelf();
    }


    /**
     * Resume the bulk parings which was paused.
     *
     * @param mCallback
     * @throws IllegalArgumentException
     */
    public void resumePairing(WiSeBulkPairingCallback mCallback) throws IllegalArgumentException {
        // Reuses the stored static list; indexOfPairingDevice is kept, so pairing restarts at the
        // device that was in progress when paused, from its first packet.
        startPairing(wiSeMeshDeviceArrayList, mCallback);
    }


    /**
     * Throws before touching any state when the callback is null; returns 100 when this instance
     * was not built with the three-argument constructor, otherwise starts the chain and returns 0
     * at once, with results arriving later through the callback.
     */
    public int startPairing(ArrayList<WiSeMeshDevice> wiSeMeshDeviceArrayList, WiSeBulkPairingCallback callback) throws IllegalArgumentException {
        if (callback == null) {
            throw new IllegalArgumentException("Invalid WiSeDevicePairingCallBack.Please implement interface and pass that instance.");
        }
        mCallback = callback;
        if (isInitialized) {
            WiSeBulkPairService.wiSeMeshDeviceArrayList = wiSeMeshDeviceArrayList;
            Logger.i(TAG, "MY CONTEXT CONTEXT 3 :" + mContext + ":" + WiSeBulkPairService.wiSeMeshDeviceArrayList.size());
            startBulkPairing();
        } else {
            Logger.e(TAG, "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return 100;
        }
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; pairing is driven through onStartCommand or the public methods.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Starts with whatever static list and callback an earlier constructor or startPairing
        // call stored.
        startBulkPairing();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The service itself is used as the context only when no context was given to the constructor.
     * The list must hold a device at indexOfPairingDevice; an empty list throws
     * IndexOutOfBoundsException.
     */
    private void startBulkPairing() {
        // Cleared so a resume after pausePairing lets the start methods run again.
        isPaused = false;
        if (mContext == null) {
            mContext = this;
        }
        bUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        Logger.d(TAG, "MY CONTEXT CONTEXT 4 :" + mContext);
        wiSeBleScanner = new WiSeBleScanner(mContext);
        bUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        wiSeBleScanner = new WiSeBleScanner(mContext);

        Logger.i(TAG, "MY CONTEXT CONTEXT 4 :" + mContext + ":" + indexOfPairingDevice + ":" + wiSeMeshDeviceArrayList + "::" + mCallback);
        // One-element array holding the device at the current index; only element 0 is read, for
        // the first advertisement below.
        final WiSeMeshDevice[] wiSeMeshDevice = {wiSeMeshDeviceArrayList.get(indexOfPairingDevice)};

        // State machine for one device at a time: success of the first packet moves to the second,
        // success of the second moves to the next device, and failures retry or give up on the
        // device. Every move waits 160 ms on a timer or handler.
        IndividualParingCallBack individualParingCallBack = new IndividualParingCallBack() {
            @Override
            public void firstPacketSuccess(final WiSeMeshDevice device) {
                Logger.v(TAG, "FIRST PACKET ADVERTISING SUCCESS SUCCESS FOR THE DEVICE :>>>>>" + (indexOfPairingDevice + 1) + device.getGuid2());
                // The second packet starts with a fresh retry budget.
                retryCount = 0;
                indexOfPacket = 1;
                AdvertiseJunkData.advertiseJunkData(mContext);
                final IndividualParingCallBack listener = this;
                // Handler() binds to the calling thread's Looper, and the second packet is
                // advertised 160 ms later on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSecondPacketAdvertise(device, retryCount, listener);
                    }
                }, 160L);

            }

            @Override
            public void firstPacketFailed(final WiSeMeshDevice wiSeMeshDevice) {
                // Example: the first attempt fails with retryCount 0, it becomes 1 and the packet
                // is retried; at 1 it becomes 2 and is retried again; the next failure sees 2 and
                // the device is listed as failed.
                if (retryCount < 2) {
                    retryCount = retryCount + 1;
                    Logger.e(TAG, "FIRST PACKET RETRYING FOR THE DEVICE :>>>>>>>" + (indexOfPairingDevice + 1));
                    indexOfPacket = 0;
                    AdvertiseJunkData.advertiseJunkData(mContext);
                    // Makes sure this thread has a Looper before the retry is scheduled.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    final IndividualParingCallBack listener = this;
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            startFirstPacketAdvertise(wiSeMeshDevice, retryCount, listener);
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 160L);

                } else {
                    Logger.e(TAG, "FIRST PACKET FAILED EVEN AFTER RETRYING FOR THE DEVICE :>>>>>>>" + (indexOfPairingDevice + 1));
                    failedWiSeMeshDeviceArrayList.add(wiSeMeshDevice);
                    indexOfPairingDevice++;
                    // Another device remains, so its first packet starts with indexOfPacket and
                    // retryCount reset.
                    if (indexOfPairingDevice < wiSeMeshDeviceArrayList.size()) {
                        final WiSeMeshDevice nextDevice = wiSeMeshDeviceArrayList.get(indexOfPairingDevice);
                        indexOfPacket = 0;
                        retryCount = 0;
                        AdvertiseJunkData.advertiseJunkData(mContext);
                        final IndividualParingCallBack listener = this;
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                startFirstPacketAdvertise(nextDevice, retryCount, listener);

                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 160L);
                    } else {
                        // No device remains: the service stops, and 160 ms later the indices are
                        // reset for a later run and the caller receives both lists on the Timer
                        // thread.
                        stopSelf();
                        AdvertiseJunkData.advertiseJunkData(mContext);
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                indexOfPairingDevice = 0;
                                retryCount = 0;
                                mCallback.pairingSuccess(successWiSeMeshDeviceArrayList, failedWiSeMeshDeviceArrayList);
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 160L);
                    }
                }
            }

            @Override
            public void secondPacketSuccess(WiSeMeshDevice device) {
                // Reset before moving on, so the next device's first packet starts with three
                // attempts.
                retryCount = 0;
                indexOfPacket = 0;
                Logger.v(TAG, "SECOND PACKET ADVERTISING SUCCESS SUCCESS FOR THE DEVICE :>>>>>" + (indexOfPairingDevice + 1));
                indexOfPairingDevice++;
                successWiSeMeshDeviceArrayList.add(device);
                if (indexOfPairingDevice < wiSeMeshDeviceArrayList.size()) {
                    final WiSeMeshDevice nextDevice = wiSeMeshDeviceArrayList.get(indexOfPairingDevice);
                    indexOfPacket = 0;
                    AdvertiseJunkData.advertiseJunkData(mContext);
                    final IndividualParingCallBack listener = this;
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            startFirstPacketAdvertise(nextDevice, retryCount, listener);

                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 160L);


                } else {
                    // Last device done: same ending as when a packet gives up on the final device,
                    // with both lists sent 160 ms after stopSelf.
                    stopSelf();
                    AdvertiseJunkData.advertiseJunkData(mContext);
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            indexOfPairingDevice = 0;
                            mCallback.pairingSuccess(successWiSeMeshDeviceArrayList, failedWiSeMeshDeviceArrayList);
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 160L);
                }
            }

            @Override
            public void secondPacketFailed(final WiSeMeshDevice device) {
                // Same retry rule as the first packet, but the second packet is re-sent, keeping
                // indexOfPacket at 1 so the reply is still decrypted with the network key.
                if (retryCount < 2) {
                    Logger.e(TAG, "SECOND PACKET RETRYING FOR THE DEVICE :>>>>>>>" + (indexOfPairingDevice + 1));
                    indexOfPacket = 1;
                    retryCount = retryCount + 1;
                    AdvertiseJunkData.advertiseJunkData(mContext);
                    final IndividualParingCallBack listener = this;
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            startSecondPacketAdvertise(device, retryCount, listener);

                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 160L);
                } else {
                    Logger.e(TAG, "SECOND PACKET FAILED EVEN AFTER RETRYING FOR THE DEVICE :>>>>>>>" + (indexOfPairingDevice + 1));
                    failedWiSeMeshDeviceArrayList.add(device);
                    indexOfPairingDevice++;
                    if (indexOfPairingDevice < wiSeMeshDeviceArrayList.size()) {
                        final WiSeMeshDevice nextDevice = wiSeMeshDeviceArrayList.get(indexOfPairingDevice);
                        indexOfPacket = 0;
                        retryCount = 0;
                        AdvertiseJunkData.advertiseJunkData(mContext);
                        final IndividualParingCallBack listener = this;
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                startFirstPacketAdvertise(nextDevice, retryCount, listener);
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 160L);
                    } else {
                        stopSelf();
                        AdvertiseJunkData.advertiseJunkData(mContext);
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                indexOfPairingDevice = 0;
                                retryCount = 0;
                                mCallback.pairingSuccess(successWiSeMeshDeviceArrayList, failedWiSeMeshDeviceArrayList);
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 160L);
                    }
                }

            }
        };


        // The first advertisement runs on the calling thread; later steps run on timer, handler or
        // scan threads.
        indexOfPacket = 0;
        startFirstPacketAdvertise(wiSeMeshDevice[0], retryCount, individualParingCallBack);


    }

    /**
     * Builds the first packet for the device, advertises it, and once advertising has started
     * stops it 150 ms later and opens the status scan. The retry count goes into the packet
     * builder along with the device.
     */
    private void startFirstPacketAdvertise(final WiSeMeshDevice wiSeMeshDevice, final int retryCount, final IndividualParingCallBack individualParingCallBack) {
        // A step scheduled before pausePairing ends here, which breaks the chain.
        if (isPaused) {
            return;
        }
        Logger.i(TAG, "FIRST PACKET ADVERTISING FOR THE DEVICE :>>>>>" + (indexOfPairingDevice + 1) + ":" + wiSeMeshDevice.getNetworkInfo());

        WiSeBulkPairingPacketHandler wiSeBulkPairingPacketHandler = new WiSeBulkPairingPacketHandler(mContext, wiSeMeshDevice.getNetworkInfo());
        byte[] advertisePacket = wiSeBulkPairingPacketHandler.createFirstPacket(wiSeMeshDevice, retryCount);
        // A packet that could not be built fails this step.
        if (advertisePacket == null) {
            individualParingCallBack.firstPacketFailed(wiSeMeshDevice);
            return;
        }

        // Only a successful start leads to the scan; a failed start counts as a failed attempt and
        // goes through the same retry logic as a missing reply.
        AdvertiseCallback stopAdvertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                final AdvertiseCallback listener = this;
                TimerTask stopAdvertising = new TimerTask() {
                    @Override
                    public void run() {
                        if (bUtility != null) {
                            // The same callback object that reported the start is handed over for
                            // stopping the advertisement.
                            bUtility.setStopAdvertiseCallback(listener);
                            bUtility.stopAdvertise();
                            startStatusScan(wiSeMeshDevice, individualParingCallBack);

                        }
                    }
                };
                Timer timer = new Timer();
                timer.schedule(stopAdvertising, 150L);


            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                individualParingCallBack.firstPacketFailed(wiSeMeshDevice);
            }
        };
        bUtility.setAdvertiseCallback(stopAdvertiseCallback);
        bUtility.startAdvertise(advertisePacket);
    }

    /**
     * Mirrors startFirstPacketAdvertise with the second packet, reporting failures as
     * secondPacketFailed.
     */
    private void startSecondPacketAdvertise(final WiSeMeshDevice wiSeMeshDevice, final int retryCount, final IndividualParingCallBack individualParingCallBack) {
        if (isPaused) {
            return;
        }
        Logger.i(TAG, "SECOND PACKET ADVERTISING FOR THE DEVICE :>>>>>" + (indexOfPairingDevice + 1));

        WiSeBulkPairingPacketHandler wiSeBulkPairingPacketHandler = new WiSeBulkPairingPacketHandler(mContext, wiSeMeshDevice.getNetworkInfo());
        byte[] advertisePacket = wiSeBulkPairingPacketHandler.createSecondPacket(wiSeMeshDevice, retryCount);
        // A packet that could not be built fails this step.
        if (advertisePacket == null) {
            individualParingCallBack.secondPacketFailed(wiSeMeshDevice);
            return;
        }

        AdvertiseCallback stopAdvertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                final AdvertiseCallback listener = this;
                TimerTask stopAdvertising = new TimerTask() {
                    @Override
                    public void run() {
                        if (bUtility != null) {
                            bUtility.setStopAdvertiseCallback(listener);
                            bUtility.stopAdvertise();
                            startStatusScan(wiSeMeshDevice, individualParingCallBack);

                        }
                    }
                };
                Timer timer = new Timer();
                timer.schedule(stopAdvertising, 150L);

            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                individualParingCallBack.secondPacketFailed(wiSeMeshDevice);
            }
        };
        bUtility.setAdvertiseCallback(stopAdvertiseCallback);
        bUtility.startAdvertise(advertisePacket);
    }


    /**
     * Scans for a status reply to the packet just advertised and reports the outcome: success from
     * onScanResult, or failure from the 2000 ms timeout or a scan error.
     */
    private void startStatusScan(final WiSeMeshDevice wiSeMeshDevice, final IndividualParingCallBack individualParingCallBack) {
        if (isPaused) {
            return;
        }
        WiSeBleScanner.BleScanCallback scanCallBack = new WiSeBleScanner.BleScanCallback() {

            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, boolean isConnectible, int rssi, byte[] scanRecord) {
                // Replies that do not match this device's network id, source id, key and CRC give
                // a non-zero code and are ignored, keeping the scan open.
                int scanStatus = processScanRecord(wiSeMeshDevice, scanRecord, individualParingCallBack);
                if (scanStatus == OPERATION_SUCCESS) {
                    Logger.i(TAG, "=======GOT STATUS=============GOT STATUS=============GOT STATUS======>" + indexOfPacket);
                }
                if (scanStatus == OPERATION_SUCCESS) {
                    // The pending timeout is cancelled before success is reported, so the same
                    // step is not also reported as failed. If the timeout already ran, the reply
                    // is ignored.
                    if (stopStatusScan != null && !stopStatusScan.cancel()) {
                        return;
                    }
                    if (stopTimer != null) {
                        stopTimer.cancel();
                    }
                    if (wiSeBleScanner != null) {
                        wiSeBleScanner.stopScan(this);
                    }
                    // indexOfPacket tells which packet this reply answered.
                    if (indexOfPacket == 0) {
                        individualParingCallBack.firstPacketSuccess(wiSeMeshDevice);
                    } else if (indexOfPacket == 1) {
                        individualParingCallBack.secondPacketSuccess(wiSeMeshDevice);
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> list) {

            }

            @Override
            public void onScanFinished(long currentTime) {

            }

            @Override
            public void onScanStopped(long finishedTime) {

            }

            @Override
            public void onScanFailure(int errorCode) {
                // A scan error is reported as a failed attempt of the current packet, feeding the
                // same retry logic as a timeout.
                if (indexOfPacket == 0) {
                    individualParingCallBack.firstPacketFailed(wiSeMeshDevice);
                } else if (indexOfPacket == 1) {
                    individualParingCallBack.secondPacketFailed(wiSeMeshDevice);
                }


            }
        };

        // Drops any timeout left from the previous step before scheduling this one.
        cancelStatusTimeout();
        // After 2000 ms without a matching reply the scan stops and the current packet counts as
        // failed.
        stopStatusScan = new TimerTask() {
            @Override
            public void run() {
                Logger.d(TAG, "======TIMER STOPS SCANNING===========TIMER STOPS SCANNING===========TIMER STOPS SCANNING=====>" + scanCallBack);
                if (wiSeBleScanner != null) {
                    wiSeBleScanner.stopScan(scanCallBack);
                }
                if (indexOfPacket == 0) {
                    individualParingCallBack.firstPacketFailed(wiSeMeshDevice);
                } else if (indexOfPacket == 1) {
                    individualParingCallBack.secondPacketFailed(wiSeMeshDevice);
                }
            }
        };
        stopTimer = new Timer();
        stopTimer.schedule(stopStatusScan, 2000L);
        // The scan starts once its timeout is set, so an early reply cancels this step's timeout.
        statusScanCallback = scanCallBack;
        wiSeBleScanner.startScan(scanCallBack);
    }

    /**
     * Checks a scan record field by field and returns the first mismatch as a code. Record byte 7
     * holds the type, bytes 8-9 the network id compared with its 2-byte encoding, byte 11 the
     * source id, and bytes 13-28 the 16-byte encrypted payload. Records shorter than 30 bytes give
     * OPERATION_FAILED.
     */
    private int processScanRecord(WiSeMeshDevice wiSeMeshDevice, byte[] scanRecord, IndividualParingCallBack individualParingCallBack) {
        if (scanRecord.length >= 30) {
            byte versionAndCustomerId = scanRecord[7];

            // 20 marks a status packet
            if (versionAndCustomerId == 20) {
                Logger.i(TAG, "STATUS PACKET STATUS PACKET ||STATUS PACKET STATUS PACKET ||STATUS PACKET STATUS PACKET ||" + indexOfPacket + ":" + versionAndCustomerId);
                byte[] networkIDBytes = new byte[2];
                for (int i = 8; i <= 9; i++) {
                    networkIDBytes[i - 8] = scanRecord[i];
                }
                if (Arrays.equals(networkIDBytes, ByteUtility.convertLongToByteArray(wiSeMeshDevice.getNetworkInfo().getNetworkId(), 2))) {

                    byte[] sourceIDBytes = new byte[1];
                    for (int i = 11; i <= 11; i++) {
                        sourceIDBytes[i - 11] = scanRecord[i];
                    }

                    byte[] networkSourceID = new byte[]{(byte) wiSeMeshDevice.getNetworkInfo().getSourceId()};
                    if (Arrays.equals(networkSourceID, sourceIDBytes)) {
                        byte[] encrypted = new byte[16];
                        for (int i = 13; i <= 28; i++) {
                            encrypted[i - 13] = scanRecord[i];

                        }
                        byte[] decrypted = null;
                        byte[] key = wiSeMeshDevice.getPairingKey();
                        // The first packet's reply is decrypted with the device's pairing key, the
                        // second's with the network key; a device with no pairing key uses the
                        // network key for both.
                        if (indexOfPacket == 1 || key == null) {
                            key = wiSeMeshDevice.getNetworkInfo().getNetworkKey();
                            Logger.i(TAG, "STATUS PACKET DECRYPTING USING NETWORK KEY FOR THE DEVICE :: " + wiSeMeshDevice.getGuid2());
                        }


                        // A decryption error is reported as a CRC mismatch.
                        try {
                            AesUtility util = new AesUtility(key);
                            decrypted = util.decrypt(encrypted);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return OPERATION_FAILED_DIFF_CRC;
                        }
                        return checkCrc(decrypted);
                    } else {
                        Logger.e(TAG, "Ignoring packet because of invalid source id...");
                        return OPERATION_FAILED_DIFF_SOURCE_ID;
                    }
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid network id...");
                    return OPERATION_FAILED_DIFF_NETWORK_ID;
                }
            } else {
                Logger.e(TAG, "Invalid WiSe Status Packet, stratus packet received was==>" + versionAndCustomerId);
                return OPERATION_FAILED_DIFF_PACKET_FORMAT;
            }

        } else {
            Logger.e(TAG, "Invalid WiSe Packet, scan record length is less than 32");
            return OPERATION_FAILED;
        }
    }

    /**
     * The decrypted block carries its CRC in bytes 0-1 and the payload in bytes 2-15; the CRC
     * computed over those 14 payload bytes must equal the two received bytes, reading indexes 0 to
     * 15.
     */
    private int checkCrc(byte[] decrypted) {

        byte[] payloadArray = new byte[14];
        for (int i = 2; i <= 15; i++) {
            payloadArray[i - 2] = decrypted[i];
        }

        byte[] crcBytes = new byte[2];
        crcBytes[0] = decrypted[0];
        crcBytes[1] = decrypted[1];

        byte[] crc = CrcGenerator.calculateCrc(payloadArray);

        if (Arrays.equals(crc, crcBytes)) {
            return OPERATION_SUCCESS;
        }
        Logger.e(TAG, "Crc check failed, Received  CRC==> " + crcBytes[0] + "&" + crcBytes[1] + " where as Calculated CRC==> " + crc[0] + "&" + crc[1]);
        return OPERATION_FAILED_DIFF_CRC;
    }

    /**
     * Results reported to the caller. In this class every end of a run, including a pause and all
     * devices failing, goes through pairingSuccess with both lists.
     */
    public interface WiSeBulkPairingCallback {
        void pairingSuccess(ArrayList<WiSeMeshDevice> successPairedDevices, ArrayList<WiSeMeshDevice> failedPairedDevices);
        void pairingFailed(ArrayList<WiSeMeshDevice> failedPairedDevices);
    }

    /**
     * Outcome events for the two packets of the current device, raised by the advertise, scan and
     * timeout callbacks and handled by the implementation in startBulkPairing.
     */
    private interface IndividualParingCallBack {
        void firstPacketSuccess(WiSeMeshDevice device);

        void firstPacketFailed(WiSeMeshDevice device);

        void secondPacketSuccess(WiSeMeshDevice device);

        void secondPacketFailed(WiSeMeshDevice wiSeMeshDevice);
    }


}
