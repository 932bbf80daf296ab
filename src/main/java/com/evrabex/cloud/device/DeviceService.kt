package com.evrabex.cloud.device

import android.text.TextUtils

import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.response.device.DeviceArchiveGetResponse
import com.evrabex.cloud.model.response.device.DeviceGetResponse
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the device list endpoints; both calls take header and query maps built by
 * the caller.
 */
interface DeviceService {


    /**
     * api to get the registered device list
     * @param headers list of headers as hashmap
     * @param queryParams query parameters as hashmap
     * @return DeviceGetResponse
     */
    @GET("wide/1")
    fun getDevices(@HeaderMap headers: HashMap<String, String>?, @QueryMap queryParams: HashMap<String, String>?): Observable<BaseResponse<DeviceGetResponse>>


    /**
     * api to get the archived device list
     * @param headers list of headers as hashmap
     * @param queryParams query parameters as hashmap
     * @return DeviceArchiveGetResponse
     */
    @GET("widearchive/1")
    fun getDeviceArchives(@HeaderMap headers: HashMap<String, String>?, @QueryMap queryParams: HashMap<String, String>?): Observable<BaseResponse<DeviceArchiveGetResponse>>

    companion object Factory {

        // Same base-URL rule as app registration. The URL is read once per call, so a later change
        // to the connector's URL needs a new service from create().
        fun create(): DeviceService {
            var baseUrl: String? = ""
            val wiSeCloudConnector = WiSeCloud.mWiSeCloudConnector
            if (wiSeCloudConnector != null) {
                if (!TextUtils.isEmpty(wiSeCloudConnector.getBaseUrl())) {
                    baseUrl = wiSeCloudConnector.getBaseUrl()
                }
            }
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = "https://lighting.cloud.example/connect/api/public/"
            }
            val retrofitClient = RetrofitClient.getRetrofitClient(baseUrl)
            return retrofitClient!!.create(DeviceService::class.java)
        }
    }
}
