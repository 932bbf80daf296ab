/*
 * Stops OkHttp calls early when no active network is connected, otherwise sending the request on
 * unchanged.
 */
package com.evrabex.retrfit

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context?) : Interceptor {
    private var mContext: Context? = null
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected) {
            // As an IOException, this reaches the caller as a normal network failure before
            // anything is sent.
            throw NoConnectivityException()
        }
        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }

    val isConnected: Boolean
        get() = try {
            // With no context the null cast throws, and the catch turns that into false.
            val systemService = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = systemService.getActiveNetworkInfo()
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            false
        }

    init {
        mContext = context
    }
}
