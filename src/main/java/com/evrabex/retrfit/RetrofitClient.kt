package com.evrabex.retrfit

import android.text.TextUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client for a cloud base URL: JSON through Gson, calls as RxJava 2
 * Observables (or suspend functions).
 */
object RetrofitClient {

    /**
     * Returns null when the base URL is empty or not a valid http(s) URL. Retrofit needs it to end
     * with "/".
     */
    fun getRetrofitClient(baseUrl: String?): Retrofit? {
        if (TextUtils.isEmpty(baseUrl)) {
            return null
        }
        val client = OkHttpClient.Builder()
            .authenticator(AuthTokenAuthenticator())
            .build()
        return try {
            Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
