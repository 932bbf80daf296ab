/*
 * Declares a Retrofit endpoint that POSTs an app registration request as JSON and returns an
 * RxJava Observable of the wrapped response. It also has a factory that builds the service against
 * the connector's base URL, falling back to a fixed public URL when the connector is absent or its
 * URL is null or empty.
 */
package com.evrabex.cloud.appreg

import android.text.TextUtils

import com.evrabex.cloud.WiSeCloud
import com.evrabex.model.retrofit.request.app_reg.AppRegistrationRequest
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.app_reg.AppRegistrationResponse
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppRegistrationService {


    @Headers("accept: application/json", "Content-Type: application/json")
    @POST("app-registration")
    fun doAppRegistration(@Body request: AppRegistrationRequest
    ): Observable<BaseResponse<AppRegistrationResponse>>

    companion object Factory {

        fun create(): AppRegistrationService {
            var baseUrl: String? = ""
            val wiSeCloudConnector = WiSeCloud.mWiSeCloudConnector
            if (wiSeCloudConnector != null) {
                if (!TextUtils.isEmpty(wiSeCloudConnector.getBaseUrl())) {
                    baseUrl = wiSeCloudConnector.getBaseUrl()
                }
            }

            // This covers both a missing connector and one whose base URL is null or empty, since
            // TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = "https://lighting.cloud.example/connect/api/public/"
            }

            val retrofitClient = RetrofitClient.getRetrofitClient(baseUrl)
            return retrofitClient!!.create(AppRegistrationService::class.java)
        }
    }

}
