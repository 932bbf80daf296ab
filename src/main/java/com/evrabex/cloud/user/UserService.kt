/*
 * Declares the Retrofit endpoints for user sign-in, sign-up, user management, user archives, app
 * preferences and privilege settings, each returning an RxJava Observable that wraps a
 * BaseResponse. Most methods take their headers from a caller-built HeaderMap and their filters
 * from a QueryMap, so the caller supplies authorization and other per-request values on every
 * call. The few sign-in and sign-up style calls instead send fixed headers declared in
 * annotations. Factory.create resolves the base URL from the WiSeCloud connector when it has one,
 * passes it to RetrofitClient, and has Retrofit generate the implementation of this interface.
 */
package com.evrabex.cloud.user

import android.text.TextUtils

import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.request.user.CreateUserRequest
import com.evrabex.cloud.model.request.user.EditUserRequest
import com.evrabex.cloud.model.request.user.SignInRequest
import com.evrabex.cloud.model.response.user.PreferanceGetResponse
import com.evrabex.cloud.model.response.user.UseCreateResponse
import com.evrabex.cloud.model.response.user.UserDisableResponse
import com.evrabex.cloud.model.response.user.UserListResponce
import com.evrabex.cloud.model.response.user.UserPrivilegeGetResponse
import com.evrabex.cloud.model.response.user.privilege.UserPrivilageAddResponceDetails
import com.evrabex.model.retrofit.request.app_reg.UserForgotPasswordRequest
import com.evrabex.model.retrofit.request.user.UserManagementRequest
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSigInResponse
import com.evrabex.model.retrofit.response.user.UserSignUpResponse
import com.evrabex.model.user.usercreate.UserPrivilegeAddParam
import com.evrabex.retrfit.RetrofitClient

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UserService {


    /**
     * Only fixed JSON Accept and Content-type headers are sent, and this method takes no caller
     * header map, unlike the management methods below.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("login")
    fun doSignIn(@Body request: SignInRequest): Observable<BaseResponse<UserSigInResponse>>


    /**
     * The customerId header is fixed in the annotation, so every sign-up request sends the same
     * value.
     */
    @Headers("accept: application/json", "Content-Type: application/json", "customerId: 1")
    @POST("signup")
    fun doSignUp(@Body request: UserManagementRequest): Observable<BaseResponse<UserSignUpResponse>>


    /**
     * Headers come only from the caller's map, so authorization must be put into it before each
     * call.
     */
    @POST("user")
    fun createUser(@HeaderMap headers: HashMap<String, String>, @Body request: CreateUserRequest): Observable<BaseResponse<UseCreateResponse>>


    /**
     * The path has no user id parameter, so which record changes depends on the body and headers
     * the caller sends.
     */
    @PUT("user/1")
    fun editUser(@HeaderMap headers: HashMap<String, String>, @Body request: EditUserRequest): Observable<BaseResponse<UseCreateResponse>>


    /**
     * user_id fills the {user_id} segment and is URL-encoded by Retrofit as a path value.
     */
    @DELETE("user/{user_id}")
    fun disableUser(@Path("user_id") user_id: String, @HeaderMap headers: HashMap<String, String>): Observable<BaseResponse<UserDisableResponse>>


    /**
     * Each map entry becomes a query parameter, and an empty map requests the bare path.
     */
    @GET("userorgarchive/1")
    fun getUserArchives(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<UserListResponce>>


    @GET("users/1")
    fun getUsers(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<UserListResponce>>


    /**
     * There is no body here, so all input travels in the query string.
     */
    @POST("users")
    fun createUsers(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<PreferanceGetResponse>>


    @DELETE("users/1")
    fun deleteUser(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<PreferanceGetResponse>>


    @PUT("users/1")
    fun editUsers(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<PreferanceGetResponse>>


    @GET("app-preference/1")
    fun getPreferance(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<PreferanceGetResponse>>


    /**
     * appId is sent in its string form as the Authorization header, and Retrofit omits that header
     * when appId is null.
     */
    @Headers("customerId: 1", "Content-type: application/json")
    @POST("login")
    fun generateOtp(@Header("Authorization") appId: Long?, @Body request: UserForgotPasswordRequest): Observable<BaseResponse<UserSigInResponse>>


    @GET("user-privilege-settings/1")
    fun getPrivilage(@HeaderMap headers: HashMap<String, String>, @QueryMap queryParams: HashMap<String, String>): Observable<BaseResponse<UserPrivilegeGetResponse>>


    /**
     * The whole list is serialized as one JSON array body in a single request.
     */
    @POST("user-privilege-settings")
    fun addPrivilageUser(@HeaderMap headers: HashMap<String, String>, @Body request: ArrayList<UserPrivilegeAddParam>): Observable<BaseResponse<ArrayList<UserPrivilageAddResponceDetails>>>

    /**
     * Naming the companion Factory lets callers write UserService.create().
     */
    companion object Factory {
        fun create(): UserService {
            // This default is kept when no connector is set or when its base URL is null or empty,
            // since TextUtils.isEmpty is true for both.
            var baseUrl = "https://lighting.vendor.example/connect/api/public/"
            if (WiSeCloud.mWiSeCloudConnector != null) {
                if (!TextUtils.isEmpty(WiSeCloud.mWiSeCloudConnector!!.getBaseUrl())) {
                    baseUrl = WiSeCloud.mWiSeCloudConnector!!.getBaseUrl()
                }
            }
            val retrofitClient = RetrofitClient.getRetrofitClient(baseUrl)
            // The !! throws a NullPointerException if RetrofitClient returns no client for this
            // URL.
            return retrofitClient!!.create(UserService::class.java)
        }
    }
}
