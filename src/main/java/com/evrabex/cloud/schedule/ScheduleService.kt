/*
 * Describes four read-only GET endpoints for schedules, schedule archives, device-schedule
 * associations and association archives. Each takes a header map and a query map and returns an
 * RxJava Observable of a response wrapper around an endpoint-specific payload. The companion
 * factory builds a Retrofit implementation of the interface. It picks the base URL at the moment
 * it is called, and every path below is resolved against that URL.
 */
package com.evrabex.cloud.schedule

import android.text.TextUtils
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.response.schedule.ScheduleArchiveGetResponse
import com.evrabex.cloud.model.response.schedule.ScheduleAssociationArchiveResponse
import com.evrabex.cloud.model.response.schedule.ScheduleAssociationGetResponse
import com.evrabex.cloud.model.response.schedule.ScheduleGetResponse
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.retrfit.RetrofitClient
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ScheduleService {


    /**
     * Each entry of headerMap becomes a request header, and each entry of map becomes a query
     * parameter added to the relative path.
     */
    @GET("wise-scheduler/1")
    fun getSchedules(@HeaderMap headerMap: HashMap<String, String>,
                @QueryMap map: HashMap<String, String>): Observable<BaseResponse<ScheduleGetResponse>>


    @GET("wise-scheduler-archive/1")
    fun getScheduleArchives(@HeaderMap headerMap: HashMap<String, String>,
                @QueryMap map: HashMap<String, String>): Observable<BaseResponse<ScheduleArchiveGetResponse>>


    @GET("device-scheduler-association/1")
    fun getScheduleAssociations(@HeaderMap headerMap: HashMap<String, String>,
                @QueryMap map: HashMap<String, String>): Observable<BaseResponse<ScheduleAssociationGetResponse>>

    @GET("device-scheduler-association-archive/1")
    fun getScheduleAssociationArchives(@HeaderMap headerMap: HashMap<String, String>,
                @QueryMap map: HashMap<String, String>): Observable<BaseResponse<ScheduleAssociationArchiveResponse>>




    companion object Factory {

        private val serviceUrl = "https://lighting.cloud.example/connect/api/public/"

        fun create(): ScheduleService {

            // Fall back to the default service URL when the connector has no base URL configured
            var baseUrl = serviceUrl
            // The connector is read on every call to create, so a base URL set later only affects
            // services created after that.
            val mWiSeCloudConnector = WiSeCloud.mWiSeCloudConnector
            if(mWiSeCloudConnector!= null){
                val connectorBaseUrl = mWiSeCloudConnector.getBaseUrl()
                if (!TextUtils.isEmpty(connectorBaseUrl)) {
                    baseUrl = connectorBaseUrl
                }
            }

            val retrofit = RetrofitClient.getRetrofitClient(baseUrl)
            // The non-null assertion throws a NullPointerException if the client helper returns
            // null.
            return retrofit!!.create(ScheduleService::class.java)
        }
    }
}
