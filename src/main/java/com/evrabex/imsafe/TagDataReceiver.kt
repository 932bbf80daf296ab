/*
 * One-shot receiver. On the first broadcast that carries a BeaconData under "SCAN_TAG_DATA", it
 * cancels the given timer and marks the data as I_AM_HERE. It then passes the data to the view
 * model and unregisters itself.
 */
package com.evrabex.imsafe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jaldevex.cloud.imsafe.model.BeaconData
import com.evrabex.imsafe.view_model.UserViewModel
import com.evrabex.wiseconnect.utility.Logger
import java.util.Timer

class TagDataReceiver(var userViewModel: UserViewModel, var mTimer: Timer?) :BroadcastReceiver(){

    val TAG = this.javaClass.simpleName
    override fun onReceive(context: Context?, intent: Intent?) {
        var beaconData = intent?.getParcelableExtra<BeaconData>("SCAN_TAG_DATA")
        if(beaconData != null) {
            // A null timer is skipped. Broadcasts without beacon data leave both the timer and the
            // registration untouched.
            mTimer?.cancel()
            beaconData?.dataType = BeaconData.BeaconDataType.I_AM_HERE.ordinal
            Logger.d(TAG, "onReceive() :  data received : ${beaconData.data}")
            userViewModel.captureBeaconData(beaconData!!)
            // After this call, later broadcasts no longer reach this instance. The receiver must
            // have been registered on this same context.
            context?.unregisterReceiver(this)

        }
    }
}
