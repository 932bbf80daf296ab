package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrabex.wiseconnect.BuildConfig;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;

/**
 * @see <p>{@link WiSeBleStateBroadcastReceiver} Class implements Broadcast receiver. The broadcast receiver will get each and every
 * status of ble, down, turning of, turning on, on etc.,</p>
 */
public class WiSeBleStateBroadcastReceiver extends BroadcastReceiver {

    final String TAG = getClass().getSimpleName();

    /**
     * This is a lazily created singleton with no synchronization.
     */
    static WiSeBleStateBroadcastReceiver mInstance;

    public static WiSeBleStateBroadcastReceiver getInstance() {
        if (mInstance == null) {
            mInstance = new WiSeBleStateBroadcastReceiver();
        }
        return mInstance;
    }

    /**
     * Register the Broadcast receiver to trigger the specified receiver
     *
     * @param mContext Application Context
     * @return Instance of Intent
     */
    public Intent register(Context mContext) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This registers mInstance, not this, so call it on the object from getInstance(). It
        // returns the current sticky broadcast matching the filter, or null.
        return mContext.registerReceiver(mInstance, intentFilter);
    }

    /**
     * Unregister the Broadcast receiver
     *
     * @param context Application Context
     */
    public void unregister(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(mInstance);
    }

    @Override
    public void onReceive(Context mAppContext, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields ERROR. No case matches it, so it is ignored.
            final int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (newState) {
                case BluetoothAdapter.STATE_OFF:
                    clearBleSession(mAppContext);
                    break;
                // The session is cleared on both TURNING_OFF and OFF, so a normal shutdown clears
                // twice. The second pass must tolerate an already-empty list.
                case BluetoothAdapter.STATE_TURNING_OFF:
                    //indicate disconnection
                    clearBleSession(mAppContext);
                    break;
                case BluetoothAdapter.STATE_ON:
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
            }
        }
    }

    /**
     * Method will Clear the ble data session on Mobile.
     *
     * @param mContext Application Context
     */
    private void clearBleSession(Context mContext) {
        WiSeStatusScanManager mStatusScanSubscriberHelper = new WiSeStatusScanManager(mContext);
        ArrayList mScanSubscriberList = mStatusScanSubscriberHelper.getScanSubscribers();
        if (mScanSubscriberList != null) {
            Logger.d(TAG, "clearBleSession() : No of active active scan subscribers : " + mScanSubscriberList.size());
            // The returned list is emptied in place. The debug log then reads the count back
            // through the manager.
            mScanSubscriberList.clear();
            if (BuildConfig.DEBUG)
                Logger.v(TAG, "clearBleSession() : No of active active scan subscribers after clearing the session : " + mStatusScanSubscriberHelper.getNoOfActiveStatusScan());
        } else
            Logger.w(TAG, "clearBleSession() : Scan subscriber list is empty.");

    }

}
