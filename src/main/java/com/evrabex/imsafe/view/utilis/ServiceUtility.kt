package com.evrabex.imsafe.view.utilis

import android.app.ActivityManager
import android.content.Context

object ServiceUtility {
    /**
     * True when a service of this class runs in the app's process.
     */
    @Suppress("DEPRECATION")
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
