package com.evrabex.imsafe

import android.content.Context
import com.evrabex.retrfit.NetworkConnectionInterceptor

object Utility {
    /**
     * The same check the REST client makes before each request.
     */
    fun checkConnection(context: Context): Boolean {
        return NetworkConnectionInterceptor(context).isConnected
    }
}
