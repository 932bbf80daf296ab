/*
 * Declares the Retrofit endpoints for fetching groups and group archives, each taking caller-built
 * header and query maps and emitting a wrapped response as an RxJava Observable. The companion
 * factory builds the implementation against a base URL chosen at creation time.
 */
package com.evrabex.cloud.group

import android.text.TextUtils

import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.response.group.GroupArchiveGetResponse
import com.evrabex.cloud.model.response.group.GroupGetResponse
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

 interface GroupService {

    @GET("wise-group/1")
    fun getGroups(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<BaseResponse<GroupGetResponse>>

     @GET("grouparchive/1")
     fun getGroupArchives(
         @HeaderMap headers: HashMap<String, String>,
         @QueryMap queryParams: HashMap<String, String>
     ): Observable<BaseResponse<GroupArchiveGetResponse>>

    companion object Factory {
        fun create(): GroupService {

            val mWiSeCloudConnector = WiSeCloud.mWiSeCloudConnector

            // The connector's base URL is used only when the connector exists and that URL is
            // non-empty; otherwise a fixed default is used, so create still succeeds before any
            // connector is configured.
            val baseUrl = if (mWiSeCloudConnector != null && !TextUtils.isEmpty(mWiSeCloudConnector.getBaseUrl()))
                mWiSeCloudConnector.getBaseUrl()
            else
                "https://lighting.evrabex.com/wiseconnect/api/public/"

            val retrofit = RetrofitClient.getRetrofitClient(baseUrl)

            return retrofit!!.create(GroupService::class.java)
        }
    }
}
