/*
 * Declares the Retrofit endpoints for fetching organizations and organization archives. Each
 * endpoint takes header and query maps built by the caller and emits a BaseResponse inside an
 * RxJava Observable. The Factory companion builds an implementation against the base URL taken
 * from WiSeCloud's connector. create reads the connector on every call, so the URL in effect is
 * whatever is set at that moment.
 */
package com.evrabex.cloud.organisation

import android.text.TextUtils

import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.response.organisation.OrganisationArchiveResponse
import com.evrabex.cloud.model.response.organisation.OrganisationGetResponse
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface OrganisationService {
    @GET("organization/1")
    fun getOrganisations(@HeaderMap headers: HashMap<String, String>,@QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<OrganisationGetResponse>>

    @GET("orgarchive/1")
    fun getOrganisationArchives(@HeaderMap headers: HashMap<String, String>,@QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<OrganisationArchiveResponse>>

    companion object Factory {

        fun create(): OrganisationService {

            val connector = WiSeCloud.mWiSeCloudConnector
            // Falls back to the default endpoint when no base URL is configured
            val baseUrl = if (connector != null && !TextUtils.isEmpty(connector.getBaseUrl())) connector.getBaseUrl() else "https://cloud.example/api/public/"
            val retrofitClient = RetrofitClient.getRetrofitClient(baseUrl)
            if(retrofitClient != null) {
                return retrofitClient.create(OrganisationService::class.java)
            }else{
                // Reaching here means RetrofitClient returned no client for the URL, so create
                // fails instead of returning null.
                throw NullPointerException()
            }
        }
    }
}
