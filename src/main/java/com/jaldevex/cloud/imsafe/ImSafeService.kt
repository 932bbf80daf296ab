/*
 * Declares Retrofit endpoints for beacon data, end-user login and app info, dashboard and alert
 * counts, quarantine registration and damaged tags, and builds a client for them. Factory.create
 * takes the base URL from the shared cloud connector, or a built-in default when the connector is
 * missing or has an empty URL, and hands it to RetrofitClient, whose instance generates the
 * implementation. Every path is relative, so it is appended to that base URL, and each call takes
 * its headers as a map from the caller. All methods but one return an RxJava Observable of a
 * BaseResponse, which sends the request only when subscribed.
 */
package com.jaldevex.cloud.imsafe

import android.content.Context
import android.text.TextUtils

import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount
import com.jaldevex.cloud.imsafe.model.BeaconData
import com.jaldevex.cloud.imsafe.model.EndUserDetails
import com.jaldevex.cloud.imsafe.model.QuarentineRegistration
import com.jaldevex.cloud.imsafe.model.UserAlertCounts
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.cloud.model.response.imsafe.DamagedTagResponse
import com.evrabex.cloud.model.response.imsafe.QuarentineRegistrationResponse
import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.model.imsafe.DamagedTagDetails
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ImSafeService{

    @POST("beacon-data")
    fun beaconDataCapture(
        @HeaderMap headers: HashMap<String, String>,
        @Body beaconData: BeaconData
    ): Observable<BaseResponse<BeaconDataResponse>>

    @POST("quarantine-user-login")
    fun endUserLogin(
        @HeaderMap headers: HashMap<String, String>,
        @Body endUserDetails: EndUserDetails
    ): Observable<BaseResponse<QurantineUserLoginResponse>>

    @POST("app/1")
    fun endUserAppInfoUpdate(
        @HeaderMap headers: HashMap<String, String>,
        @Body endUserDetails: EndUserDetails
    ): Observable<BaseResponse<ApiResponseData>>

    @GET("admin-dashboard-counts/1")
    fun getDashboardCounts(@HeaderMap headers: HashMap<String, String>):
            Observable<BaseResponse<AdminDashBoardCount>>

    /**
     * Same path as getDashboardCounts, but it must run in a coroutine and deserializes the body
     * straight into AdminDashBoardCount instead of a BaseResponse wrapper.
     */
    @GET("admin-dashboard-counts/1")
    suspend fun getDashboardCountsWithoutCallback(@HeaderMap headers: HashMap<String, String>):
            AdminDashBoardCount

    @GET("user-alert-counts/1")
    fun getUserAlertCounts(@HeaderMap headers: HashMap<String, String>):
            Observable<BaseResponse<ArrayList<UserAlertCounts>>>

    @POST("quarantine-reg")
    fun doQurantineRegistration(
        @HeaderMap headers: HashMap<String, String>,
        @Body request: QuarentineRegistration
    ): Observable<BaseResponse<QuarentineRegistrationResponse>>

    /**
     * The whole list goes in a single request body, so an empty list still makes one call.
     */
    @POST("damaged-tag")
    fun postDamagedData(
        @HeaderMap headers: HashMap<String, String>,
        @Body damagedTagList: ArrayList<DamagedTagDetails>
    ): Observable<BaseResponse<DamagedTagResponse>>

    /**
     * Companion object to create the ImSafeService
     */
    companion object Factory {
        fun create(context: Context): ImSafeService {
            // Copied into a local so the null check below lets the compiler smart-cast it.
            var mWiSeCloudConnector: WiSeCloud.WiSeCloudConnector? = WiSeCloud.mWiSeCloudConnector

            // Fall back to the default cloud URL when no connector base URL is configured
            var baseUrl: String = if (mWiSeCloudConnector != null && !TextUtils.isEmpty(mWiSeCloudConnector.getBaseUrl()))
                mWiSeCloudConnector.getBaseUrl()
            else
                "https://lighting.example/connect/api/public/"
            val retrofit = RetrofitClient.getRetrofitClient(baseUrl)
            // The !! throws NullPointerException if RetrofitClient returns null, so create fails
            // instead of returning no service.
            return retrofit!!.create(ImSafeService::class.java)
        }
    }
}
