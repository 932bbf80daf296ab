/*
 * Factory whose create always builds an AppRegistrationService from the Retrofit client, ignoring
 * T, and throws if the client is null.
 */
package com.evrabex.cloud

import com.evrabex.cloud.appreg.AppRegistrationService
import com.evrabex.retrfit.RetrofitClient

interface BaseService<T> {
    companion object Factory {
        fun create(): AppRegistrationService =
             RetrofitClient.getRetrofitClient("https://cloud.example/api/public/")!!.create(AppRegistrationService::class.java)
    }
}
