/*
 * Starts and stops Bluetooth LE scans and forwards each result to a caller-supplied
 * BleScanCallback. From API 21 it scans through WiSeMeshBluetoothScanUtility with one ScanCallback
 * kept in a static field. Below API 21 it uses BluetoothAdapter.startLeScan with mLeScanCallback.
 * The caller's callback is also static, so every scanner instance in the process reports to
 * whichever callback startScan or stopScan stored last. An optional scan period arms a Timer that
 * calls stopScan itself, and isTimerExpiredToStopScan lets stopScan tell a timed end from a
 * caller's stop.
 */
package com.evrabex.wiseconnect.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WiSeBleScanner {

    private final String TAG = "WiSe SDK : WiSeBleScanner";
    Context mContext;
    private Handler mHandler;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean isScanning = false;
    /**
     * -1 means no period has been set. startTimerToStopScanning arms a timer only when this is
     * above 0, so without one the scan runs until stopScan.
     */
    private long scanPeriod = -1;
    /**
     * Static, so it is shared by all instances and read at delivery time: results go to the
     * callback most recently passed to startScan or stopScan.
     */
    static BleScanCallback scanCallback;
    TimerTask stopTask;
    Timer stopTimer;
    /**
     * Set only by the timer task just before it calls stopScan. The API 21+ path of stopScan reads
     * it to choose onScanFinished over onScanStopped, then resets it.
     */
    boolean isTimerExpiredToStopScan = false;
    WiSeMeshBluetoothScanUtility mBleUtility;

    /**
     * Created by the first startScan at API 21+ and reused afterwards. As an anonymous inner class
     * it keeps the scanner that created it, so later scanners deliver through that first scanner's
     * mHandler.
     */
    static ScanCallback newScanCallBack;
    public WiSeBleScanner(Context context)
    {
        mContext=context;
        isTimerExpiredToStopScan = false;
        BluetoothManager bluetoothManager =
                (BluetoothManager) mContext. getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        mBleUtility = new WiSeMeshBluetoothScanUtility(context);

        try
        {
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one. The catch leaves mHandler null, and results are then delivered directly on the
            // Bluetooth callback thread.
            mHandler = new Handler();
        }
        catch (Exception e) {
            // Ignoring
        }
    }

    /**
     * Negative values return INVALID_SCAN_PERIOD and keep the old period. Zero is accepted but
     * arms no timer: setScanPeriod(0) scans until stopScan, while setScanPeriod(10000) stops the
     * scan 10,000 ms after startScan. The period is read during startScan, so set it before.
     */
    public int setScanPeriod( long scanPeriod )
    {
        if( scanPeriod < 0 )
        {
            Logger.e( TAG, "Scanning Failed !!!, Scan period should be a positive value greater than 1.");
            return ErrorHandler.INVALID_SCAN_PERIOD;
        }
        this.scanPeriod = scanPeriod;
        return 0;
    }

    public boolean isScanning() {
        return isScanning;
    }

    private void setScanning(boolean scanning) {
        isScanning = scanning;
    }

    /*$ API to start BLE Scan */
    public int startScan(BleScanCallback callbackIn) throws IllegalArgumentException{
        if(callbackIn == null)
            throw new IllegalArgumentException("Invalid BleScanCallback. Please pass a reference of BleScanCallback");
        int error = 0;

        // Returns 1001 and starts nothing when the utility reports Bluetooth disabled.
        if(! mBleUtility.isBluetoothEnabled())
        {
            Logger.e( TAG, "Scanning is already started.Please stop before call startScan() again.");
            return 1001;
        }


        // isScanning is per instance, so this only blocks a second start on the same scanner.
        if(isScanning) {
            Logger.e( TAG, "Scanning is already started.Please stop before call startScan() again.");
            return ErrorHandler.BleErrorCodes.ALREADY_SCANNING;
        }

        // Stored before the scan starts so the first results already reach it.
        scanCallback = callbackIn;

            if (Build.VERSION.SDK_INT >= 21)
            {
                if (newScanCallBack == null) {
                    newScanCallBack = new ScanCallback() {
                        @Override
                        public void onScanResult(final int callbackType, final ScanResult result) {
                            super.onScanResult(callbackType, result);
                            boolean isConnectable = true;

                            // Before API 26 the result carries no connectable flag, so true is
                            // passed on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                isConnectable = result.isConnectable();

                            if (mHandler != null) {
                                mHandler.post(new ScanUpdateHandler(result.getDevice(),result.getScanRecord().getBytes(),isConnectable, result.getRssi(), System.currentTimeMillis()));
                            } else {
                                if (scanCallback != null) {
                                    scanCallback.onScanResult(result.getDevice(), isConnectable, result.getRssi(), result.getScanRecord().getBytes());
                                }
                            }
                        }

                        @Override
                        public void onScanFailed(int errorCode) {
                            super.onScanFailed(errorCode);
                            if (scanCallback != null)
                                scanCallback.onScanFailure(errorCode);
                        }

                        @Override
                        public void onBatchScanResults(List<ScanResult> results) {
                            super.onBatchScanResults(results);
                            if (scanCallback != null)
                                scanCallback.onBatchScanResults(results);
                        }
                    };
                }

                mBleUtility.setScanCallback(newScanCallBack);
                mBleUtility.startBleScan();

                // Arms the auto-stop before the scan is marked active. A period of 0 or less skips
                // it.
                startTimerToStopScanning();
                setScanning(true);
                Logger.i( TAG, "startScan() : Scanning   started ....Scanning   started ....Scanning   started ....Scanning   started ....");

                MyStateHandler.setState(MyStateHandler.STATE_SCANNING);
                error = 0;
            }
            else
            {
            // Results on this path arrive through mLeScanCallback.
            mBluetoothAdapter.startLeScan(mLeScanCallback);
                setScanning(true);
                startTimerToStopScanning();
                Logger.i( TAG, "startScan() : Scanning   started ....Scanning   started ....Scanning   started ....Scanning   started ....");

                MyStateHandler.setState(MyStateHandler.STATE_SCANNING);
                error = 0;
            }


        return error;
    }

    /** Start timer to stop the scanning.
     *
     */
    private synchronized void startTimerToStopScanning() {
        // Any earlier pending stop is cancelled first, so at most one timer is armed per scanner.
        // For example, a period of 5000 schedules stopScan 5,000 ms after startScan.
        if(scanPeriod >0) {
            cancelStopTimer();
            stopTask = new TimerTask() {

                public void run() {
                    // Runs on the Timer's own thread, so stopScan and the callbacks it fires are
                    // invoked from there.
                    isTimerExpiredToStopScan = true;
                    stopScan(scanCallback);
                }
            };
            stopTimer = new Timer();
            synchronized (stopTimer) {
                if(stopTimer != null && stopTask != null) {
                    stopTimer.schedule(stopTask, scanPeriod);
                }
            }
        }
    }

    /**
     * Clears both fields so the next start builds a fresh Timer, since a cancelled Timer cannot
     * schedule again.
     */
    private void cancelStopTimer() {
        if(stopTimer != null) {
            stopTimer.purge();
            stopTimer.cancel();
            stopTimer = null;
        }
        if(stopTask != null) {
            stopTask.cancel();
            stopTask = null;
        }
    }

    /**
     *
     * Api to stop BLE scanning
     *
     */
    public int stopScan(BleScanCallback callbackIn) throws IllegalArgumentException {

        if(callbackIn == null)
            throw new IllegalArgumentException("Invalid BleScanCallback. Please pass a reference of BleScanCallback");

        // Cancels the auto-stop first so no pending timer fires after this stop.
        cancelStopTimer();
        // The passed callback replaces the stored one and receives the end notification.
        scanCallback = callbackIn;

        Logger.e( TAG, "stopScan():Scanning   stopped ....Scanning   stopped ....Scanning   stopped ....Scanning   stopped ....");

        if (Build.VERSION.SDK_INT >= 21) {
            // newScanCallBack stays null until a startScan at API 21+ has run in this process, so
            // a stop before any start returns INVALID_SCAN_CALL_BACK.
            if(newScanCallBack == null) {
                Logger.e( TAG, "Scanning Failed !!!, Please implement a DeviceScanCallBack interface and pass its instance.");
                return ErrorHandler.INVALID_SCAN_CALL_BACK;
            }
            mBleUtility.setScanCallback(newScanCallBack);
            mBleUtility.stopBleScan();

            MyStateHandler.setState(MyStateHandler.STATE_IDLE);
            setScanning(false);
            // A timer-driven stop reports onScanFinished and a caller's stop reports
            // onScanStopped. The flag is then cleared so the next stop is treated as a caller's
            // stop unless the timer sets it again.
            if (isTimerExpiredToStopScan) {
                scanCallback.onScanFinished(System.currentTimeMillis());
            }
            else
            {
                scanCallback.onScanStopped(System.currentTimeMillis());
            }
            isTimerExpiredToStopScan = false;
            return 0;
        }
        else {
            MyStateHandler.setState(MyStateHandler.STATE_IDLE);

            setScanning(false);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // Below API 21 the end is always reported as onScanFinished, whoever stopped the scan.
            scanCallback.onScanFinished(System.currentTimeMillis());

            return 0;
        }
    }

    /**
     * Forwards straight to the stored callback on the Bluetooth thread, with no handler hop, and
     * always reports the device as connectable.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             final byte[] scanRecord)
        {

            if(scanCallback!= null) {
                scanCallback.onScanResult(device, true, rssi, scanRecord);
            }
        }
    };

    /**
     * Carries one result onto the handler thread. timeStampMillis receives
     * System.currentTimeMillis(), so it is in milliseconds.
     */
    class ScanUpdateHandler implements Runnable {

        final int rssi;
        final boolean isConnectible;
        final byte[] scanRecord;
        final BluetoothDevice bluetoothDevice;
        final long timeStampMillis;

        ScanUpdateHandler(BluetoothDevice bluetoothDevice, byte[] scanRecord, boolean isConnectible, int rssi, long timeStampMillis) {
            this.bluetoothDevice = bluetoothDevice;
            this.scanRecord = scanRecord;
            this.rssi = rssi;
            this.timeStampMillis=timeStampMillis;
            this.isConnectible = isConnectible;
        }

        @Override
        public void run() {
            // Reads the static scanCallback when it runs, not when it was posted, so a callback
            // swapped in by stopScan in between receives the result.
            if (scanCallback != null) {
                scanCallback.onScanResult(bluetoothDevice, isConnectible,rssi, scanRecord);
            }
        }
    }

    /**
     * onScanStopped and onScanFinished both mark the end of a scan, and stopScan decides which one
     * fires. onScanResult receives the raw advertisement bytes.
     */
    public interface BleScanCallback {

        public void onScanStopped( long finishedTime );

        public void onScanResult( BluetoothDevice device, boolean isConnectible, int rssi, byte[]scanRecord );

        public void onBatchScanResults(List<ScanResult> results );

        public void onScanFailure(int errorCode);

        public void onScanFinished( long currentTime );
    }
}
