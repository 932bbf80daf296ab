/*
 * Android Service that keeps one BLE scan running while scan subscribers need it and rebroadcasts
 * the results as Intents. onStartCommand builds a WiSeBleScanner and starts it with the
 * scanCallback field. Each result first prunes timed-out status subscribers from the shared
 * ScanSubscribers list, then either stops the service or broadcasts the result with action
 * "BleScanResult". The service calls stopSelf when no subscriber is left, when a lone scan
 * subscription is older than 15,000 ms, or when the scanner reports its scan stopped or finished.
 * onDestroy then stops the scanner, and IS_RUNNING mirrors the time between start and destroy.
 */
package com.evrabex.wiseconnect.scan;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrabex.wiseconnect.scan.status.StatusScanSubscriber;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WiSeBleScannerService extends Service {
    /**
     * Created in onStartCommand, so posted results run on the thread that handles start commands.
     * It is null only if that Handler construction failed.
     */
    private Handler mHandler;
    final String TAG = "WiSe SDK: WiSeBleScannerService";
    public static boolean IS_RUNNING = false;
    WiSeBleScanner mScanner;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IS_RUNNING = true;
        // Every start command builds a fresh scanner whose isScanning is false, so the 1001 guard
        // of an earlier scanner does not apply. startStatus is only logged.
        mScanner = new WiSeBleScanner(this);
        int startStatus = mScanner.startScan(scanCallback);

        try {
            mHandler = new Handler();
        } catch (Exception e) {
            // Ignoring
        }

        Logger.d(TAG, "BLE SCAN SERVICE STARTED||SERVICE STARTED||SERVICE STARTED||SERVICE STARTED||SERVICE STARTED||"+startStatus);
        return super.onStartCommand(intent, flags, startId);
    }

     WiSeBleScanner.BleScanCallback scanCallback  = new WiSeBleScanner.BleScanCallback() {
        @Override
        public void onScanStopped(long finishedTime) {
            // Reached when a caller stopped the scan at API 21+. It also runs when onDestroy calls
            // stopScan.
            stopSelf();
        }

        @Override
        public void onScanResult(BluetoothDevice device, boolean isConnectible,int rssi, byte[] scanRecord) {
            try {
                boolean expired=false;
                // Works on a copy. The pruning below removes expired status subscribers from the
                // shared list and the copy keeps only entries still in it. Any failure, including
                // the cast, is caught below and drops only this result.
                List<ScanSubscribers> scanSubscribersList  = Collections.synchronizedList((ArrayList<ScanSubscribers>)ScanSubscribers.getInstance(WiSeBleScannerService.this).getScanSubscribers().clone());

                // Size is tested on the copy taken before pruning. If pruning then leaves nothing,
                // expired stays false and this result is still broadcast.
                if(scanSubscribersList != null && (scanSubscribersList.size() > 0))
                {
                    List<ScanSubscribers> sharedList = ScanSubscribers.getInstance(WiSeBleScannerService.this).getScanSubscribers();
                    removeSubscribers(sharedList);
                    scanSubscribersList.retainAll(sharedList);
                }
                else
                {
                    // No subscribers at all means nothing needs the scan.
                    expired=true;
                    Logger.w(TAG, "onScanResult() : scan subscription count is zero and hence the flag  scanningWindowExpired="+expired);
                }

                // Checked after retainAll, on the survivors only. Example: a lone scan
                // subscription made at 1,000 ms and seen at 16,500 ms gives 15,500 > 15,000, so
                // the window has expired. With two or more survivors no age check is made.
                if(scanSubscribersList != null && (scanSubscribersList.size() == 1))
                {
                    ScanSubscribers scanSubscriber=scanSubscribersList.get(0);

                    if(scanSubscriber != null && scanSubscriber.operationType == ScanSubscribers.OPERTION_SCAN_SUBSCRPTION) {
                        long subscribedTime = scanSubscriber.getSubscribedTime();
                        long difference = (System.currentTimeMillis() - subscribedTime);
                        if (difference > 15000L) {
                            expired = true;
                        }
                    }

                    Logger.d(TAG, "onScanResult() : scan subscription count is one and checking the flag  scanningWindowExpired="+expired);
                }

                if(expired)
                {
                    // removeSubscribers runs first so expired status subscribers get their timeout
                    // failure before clear drops every entry, including live ones.
                    List<ScanSubscribers> list = ScanSubscribers.getInstance(WiSeBleScannerService.this).getScanSubscribers();
                    if(list != null)
                    {
                        removeSubscribers(list);
                        list.clear();
                    }
                    Logger.d(TAG, "onScanResult() : scanning window expired,  scanSubscribers size="+(list != null ? list.size() : (0))+" class instance :"+hashCode());
                    stopSelf();
                }
                else
                {
                    // Byte 7 of the advertisement is read as the packet type, and the length check
                    // above 7 keeps that index in range. Status and other packets differ only in
                    // log level.
                    if(scanRecord != null && scanRecord.length > 7){
                        if(scanRecord[7]==WiSePacketFormats.STATUS_PACKET) {
                            Logger.i(TAG, "onScanResult() : Packet Type Status=====>" + String.format("%02X", (scanRecord[7] & 0xFF)) + ": Is scanning expired ? " + expired);
                        }else
                        {
                            Logger.d(TAG, "onScanResult() : Packet Type=====>" + String.format("%02X", (scanRecord[7] & 0xFF)) + ": Is scanning expired ? " + expired);

                        }
                    }


                    // The handler path sends a broadcast limited to this app without isConnectible. The
                    // fallback sends a local broadcast with it. Receivers must register for both.
                    if (mHandler != null) {
                        mHandler.post(new ScanUpdateHandler(device,scanRecord,rssi,System.currentTimeMillis()));
                    } else {
                        // The scan record is Base64-encoded for the intent, and the device is
                        // passed as a parcelable extra.
                        Intent intent = new Intent();
                        intent.setAction("BleScanResult");
                        intent.putExtra("scanRecord", Base64Utility.encodeToBase64(scanRecord));
                        intent.putExtra("rssi", rssi);
                        intent.putExtra("device", device);
                        intent.putExtra("isConnectible", isConnectible);
                        LocalBroadcastManager.getInstance(WiSeBleScannerService.this).sendBroadcast(intent);

                    }
                }

            } catch (Exception igonred) {
                igonred.printStackTrace();
            }
        }

        // Batch results are dropped.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {


        }

        @Override
        public void onScanFailure(int errorCode) {
            // Uses the same action as scan results but carries only errorCode. Unlike the handler
            // path, no package is set on the intent.
            Intent intent = new Intent();
            intent.setAction("BleScanResult");
            intent.putExtra("errorCode", errorCode);
            sendBroadcast(intent);
        }

        @Override
        public void onScanFinished(long currentTime) {
            // Sent before stopSelf so receivers learn that the scan ended. Reached when the scan
            // period timer expires, and on every stop below API 21.
            Intent intent = new Intent();
            intent.setAction("BleScanFinished");
            intent.putExtra("currentTime", currentTime);
            sendBroadcast(intent);
            //Stop service
            stopSelf();
        }
    };

    /**
     * Removes StatusScanSubscriber entries older than 15,000 ms from the given list, calling each
     * one's listener with STATUS_SCAN_TIMED_OUT first. Other subscriber types are left alone. It
     * holds the list's monitor for the whole walk, so listeners run under that lock. Example:
     * subscribed at 2,000 ms and checked at 17,500 ms gives a difference of 15,500, which removes
     * the entry.
     */
    private void removeSubscribers(List<ScanSubscribers> list)
    {
        long subscribedTime;
        long difference;

        synchronized (list) {

            for (int i = 0; (list != null) && i < list.size(); i++) {
                ScanSubscribers scanSubscriber;
                try {
                    // An out-of-range index ends the walk instead of failing the call.
                    scanSubscriber = list.get(i);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    break;
                }
                if (scanSubscriber != null) {
                    if (scanSubscriber instanceof StatusScanSubscriber) {
                        subscribedTime = scanSubscriber.getSubscribedTime();
                        difference = (System.currentTimeMillis() - subscribedTime);
                        if (difference > 15000L)
                        {
                            if(scanSubscriber != null && scanSubscriber.device != null) {
                                Logger.e(TAG, "removeSubscribers(): removeSubscribersRemoving an expired status scan subscriber. Device name :"+scanSubscriber.device.getDeviceName());
                            }
                            else
                            {
                                Logger.e(TAG, "removeSubscribers():  Removing an expired status scan subscriber. Timer difference :"+difference);
                            }
                            if(scanSubscriber != null && ((StatusScanSubscriber) scanSubscriber).mOperationListener != null) {
                                WiSeMeshError error = new WiSeMeshError();
                                error.setErrorCode(ErrorHandler.STATUS_SCAN_TIMED_OUT);
                                error.setErrorMessage("Feedback not received : 555");

                                ((StatusScanSubscriber) scanSubscriber).mOperationListener.onFailure(scanSubscriber.device, error,scanSubscriber.operationType);
                            }
                            // remove(Object) drops the first entry equal to this one.
                            list.remove(scanSubscriber);
                            // Stay on this index, the next entry has shifted into it
                            i--;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Cleared before the scanner is stopped.
        IS_RUNNING = false;
        if(mScanner != null && scanCallback != null)
            mScanner.stopScan(scanCallback);
        Logger.e(TAG, "BLE SCAN SERVICE STOPPED||SERVICE STOPPED||SERVICE STOPPED||SERVICE STOPPED||");
        super.onDestroy();
    }


    /**
     * Posted once per result and run on mHandler's thread, which is where sendBroadcast is then
     * called.
     */
    class ScanUpdateHandler implements Runnable {

        final int rssi;
        final byte[] scanRecord;
        final BluetoothDevice bluetoothDevice;
        final long timeStampMillis;

         ScanUpdateHandler(BluetoothDevice bluetoothDevice, byte[] scanRecord,int rssi,long timeStampMillis)
        {
            this.bluetoothDevice=bluetoothDevice;
            this.scanRecord=scanRecord;
            this.rssi=rssi;
            this.timeStampMillis=timeStampMillis;
        }

        @Override
        public void run() {
                Intent intent = new Intent();
                intent.setAction("BleScanResult");
                intent.putExtra("scanRecord", Base64Utility.encodeToBase64(scanRecord));
                intent.putExtra("rssi", rssi);
                intent.putExtra("device",bluetoothDevice);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
        }
    }
}
