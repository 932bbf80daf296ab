/*
 * Links the app's custom-scan requests to the shared BLE scanner service. startScan adds a
 * subscriber through the CustomScanSubScriber singleton and registers a receiver for
 * "BleScanResult" broadcasts. Each broadcast is decoded and offered to every custom subscriber,
 * each through a fresh CustomStatusHandler. startTimerToStopScan removes one subscription and
 * unregisters the receiver once no custom subscribers remain. broadCastIntent serves as the flag
 * that the receiver is registered, so both methods keep it in step with the registration.
 */
package com.evrabex.wiseconnect.scan.customscan;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.TimerUtility;

import java.util.ArrayList;

public class CustomStatusManager {
    final String TAG = "WiSe SDK : CustomStatusManager";
    Context mContext;
    /**
     * Shared singleton; its subscriber list is the one walked in onScanResult.
     */
    CustomScanSubScriber mScanSubscriber;
    Intent broadCastIntent;
    ComponentName serviceInfo;
    Intent serviceIntent;
    TimerUtility.WiSeTimerInterface timerCallBack;

    public CustomStatusManager(Context context) {

        this.mContext = context;
        serviceIntent = new Intent(mContext, WiSeBleScannerService.class);
        mScanSubscriber = CustomScanSubScriber.getInstance(mContext);
        timerCallBack = null;
        Logger.d(TAG, "STATUS SCAN TIMER INITIALIZED TO NULL.......");
    }

    public int startScan(WiSeMeshDevice meshDevice, WiSeCustomScanCallBack callBack) {
        if (mContext == null) {
            Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
            return ErrorHandler.INVALID_CONTEXT;
        }else{
            // The subscriber is added before the receiver is registered, and this code is returned
            // even if registration below throws; addToSubscriber gives 1111 for a duplicate or
            // invalid device.
            int errorCode = mScanSubscriber.addToSubscriber(meshDevice, callBack);
            try {

                // Unregister any previous registration before registering the receiver again.
                if (broadCastIntent != null)
                    mContext.unregisterReceiver(broadCastReceiver);
                // From Android 13 (TIRAMISU) a receiver must state whether it is exported;
                // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"), Context.RECEIVER_NOT_EXPORTED);
                else
                    mContext.registerReceiver(broadCastReceiver, new IntentFilter("BleScanResult"));
                // Marks the receiver as registered, so the next startScan unregisters it before
                // registering again.
                broadCastIntent = new Intent("BleScanResult");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode;
        }
    }

    /*
    * Called when the status scan times out; removes the respective subscription
    * and stops the scan.
    * */
    public void startTimerToStopScan(final WiSeMeshDevice meshDevice, final WiSeCustomScanCallBack callBack) {
            Logger.e(TAG, "STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||onTimerFinishedonTimerFinished");
            // When the device and callback pair was subscribed, this stops the scan service and
            // calls the callback's onScanStopped.
            mScanSubscriber.removeFromSubScribers(meshDevice, callBack);
            // The receiver stays registered while other custom subscribers remain, because one
            // receiver serves all of them.
            if (broadCastIntent != null && !mScanSubscriber.hasSubscribers(CustomScanSubScriber.class)) {
                try {
                    mContext.unregisterReceiver(broadCastReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared so a later startScan does not try to unregister a receiver that is
                // already gone.
                broadCastIntent = null;
            }
    }

    private void onScanResult(Intent intent) {
        intent.getIntExtra("rssi", 0);
        // The record arrives as a Base64 string extra and is decoded back to raw bytes before
        // parsing.
        byte[] scanRecord = Base64Utility.decodeFromBase64(intent.getStringExtra("scanRecord"));
        BluetoothDevice device = intent.getParcelableExtra("device");
        ArrayList<ScanSubscribers> lvScanSubScribers = mScanSubscriber.getScanSubscribers();
        CustomScanSubScriber mCustomSubScriber = null;
       // Every custom subscriber is offered the same record. Each handler keeps only records
       // matching its own device's network id and source id, so one advertisement can reach
       // several callbacks.
       for (int i = 0; i < lvScanSubScribers.size(); i++){
            ScanSubscribers lvSubscriber = lvScanSubScribers.get(i);
            if (lvSubscriber instanceof CustomScanSubScriber) {
                mCustomSubScriber = (CustomScanSubScriber)lvSubscriber;
                if (mCustomSubScriber.mWiSeCustomScanCallBack != null && mCustomSubScriber.mWiSeCustomScanCallBack instanceof WiSeCustomScanCallBack)//check here as per scan listener
                {
                    doLocalOperationResponseProcessing(scanRecord, mCustomSubScriber.device, mCustomSubScriber.mWiSeCustomScanCallBack);
                }
            }
        }
    }


    protected void doLocalOperationResponseProcessing(byte[] scanRecord,
                                                      WiSeMeshDevice device,WiSeCustomScanCallBack callBack) {

            // Built from this subscriber's device, so that device's network key and ids drive the
            // checks.
            CustomStatusHandler statusHandler=new CustomStatusHandler(mContext,device);
             statusHandler.processOperationStatusScanData(scanRecord,callBack);//checking if advertisement packet is for this device

            }


    /*
    * This will used to receive call backs regarding Scan of WiSe BLE scanning service, all results are performed here only.
    * */
    BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The registered filter admits only "BleScanResult", so this is the only action
            // handled.
            switch (action) {
                case "BleScanResult":
                    onScanResult(intent);
                    break;

            }
        }
    };
}
