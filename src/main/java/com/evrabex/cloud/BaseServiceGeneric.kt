/*
 * Default create builds any Retrofit service interface from a fixed base URL and returns null when
 * no client is available.
 */
package com.evrabex.cloud

import com.evrabex.retrfit.RetrofitClient

interface BaseServiceGeneric {
    var token : String
    fun <T> create(service: Class<T>): T? {
        val retrofitClient = RetrofitClient.getRetrofitClient("https://cloud.example/api/public/")
        return retrofitClient?.create(service)
    }
}
