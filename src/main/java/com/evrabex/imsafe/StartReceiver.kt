/*
 * After device boot, this receiver starts EndlessService with the START action. It does so only
 * when the saved app mode is USER and the last saved service state is STARTED. The state comes
 * from its own preference file, so a stored STARTED survives until it is overwritten.
 */
package com.evrabex.imsafe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.view.utilis.IMSafeConstants

class StartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appMode = getAppMode(context)
        if (appMode != IMSafeConstants.AppMode.USER) {
            return
        }
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            if (getServiceState(context) == ServiceState.STARTED) {
                val serviceIntent = Intent(context, EndlessService::class.java)
                serviceIntent.action = Actions.START.name
                // From API 26, a background app must use startForegroundService. The service must
                // then promote itself to the foreground soon after starting.
                if (Build.VERSION.SDK_INT >= 26) {
                    log("Starting the service in >=26 Mode from a BroadcastReceiver")
                    context.startForegroundService(serviceIntent)
                } else {
                    log("Starting the service in < 26 Mode from a BroadcastReceiver")
                    context.startService(serviceIntent)
                }
            }
        }
    }

    /**
     * Returns whatever integer the preference utility holds for APP_MODE. Any value other than
     * USER stops the receiver.
     */
    fun getAppMode(context: Context): Int {
        return SharedPreferencesUtility(context).getIntegerPrefValue(SharedPreferencesUtility.Constants.APP_MODE)
    }
}
