/*
 * Wraps the imsafe network endpoints so callers get an observable holder back at once and its
 * value later. Each callback method reads the header from the request, asks the service for an Rx
 * observable, runs it on the io scheduler and delivers results on the main thread. There a
 * per-endpoint Consumer publishes either the response data or a status and message built from the
 * server reply. Failures go through getErrorMessgae, which turns HTTP error bodies or exception
 * messages into a code and message pair, with -100 as the local fallback code; the only shared
 * state is the service built from the context.
 */
package com.jaldevex.cloud.imsafe

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount
import com.jaldevex.cloud.imsafe.model.CaptureBeaconDataRequest
import com.jaldevex.cloud.imsafe.model.EndUserLoginAppInfoUpdateRequest
import com.jaldevex.cloud.imsafe.model.GetDashboardCountRequest
import com.jaldevex.cloud.imsafe.model.GetUserAlertCountRequest
import com.jaldevex.cloud.imsafe.model.QuarentineRegistrationRequest
import com.jaldevex.cloud.imsafe.model.UserAlertCounts
import com.evrabex.cloud.model.request.imsafe.DamagedTagRequest
import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.cloud.model.response.imsafe.DamagedTagResponse
import com.evrabex.cloud.model.response.imsafe.QuarentineRegistrationResponse
import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.retrfit.NoConnectivityException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

class ImSafeCloudManager constructor(var context: Context){
/*
Manager Class for all the Im Safe APIs
 */

    val service: ImSafeService? = ImSafeService.Factory.create(context)

    /**
     * Creates a fresh LiveData per call and returns it before the request finishes; observers
     * receive either the counts or an AdminDashBoardCount holding a status and errorMsg. If the
     * service or the observable is null, the LiveData is never set.
     */
    fun getDashBoardCounts(dashboardCountRequest: GetDashboardCountRequest): MutableLiveData<AdminDashBoardCount> {
            val data = MutableLiveData<AdminDashBoardCount>()
            val header = dashboardCountRequest.headerWithToken
            val observable = service?.getDashboardCounts(header)
            if (observable != null) {

                // subscribeOn(io) moves the network call off the main thread wherever it sits in
                // the chain, while observeOn(mainThread) runs both consumers on the main thread,
                // which the setValue calls on LiveData require.
                observable.observeOn(
                    AndroidSchedulers.mainThread()
                )?.subscribeOn(Schedulers.io())
                    ?.subscribe(GetDashBoardCountsConsumer(data), Consumer { throwable ->
                        Log.e("error", "" + throwable.message)
                        val result = AdminDashBoardCount()
                        val pair = getErrorMessgae(throwable)
                        // A status-less error body yields a null code; -100 replaces it so
                        // observers always get a number.
                        result.status = pair.first ?: -100
                        result.errorMsg = pair.second
                        data.value = result
                    })
            }
            return data
        }

    /**
     * Suspending variant that returns the parsed counts directly; no error mapping happens here,
     * so any exception from the service call reaches the caller.
     */
    suspend fun getDashBoardCountswith(dashboardCountRequest: GetDashboardCountRequest): AdminDashBoardCount {
        val header = dashboardCountRequest.headerWithToken
        return service?.getDashboardCountsWithoutCallback(header)!!
    }

    /**
     * Unlike the LiveData methods, the caller supplies the ObservableField and gets the same
     * instance back; a null field lets the request run with its result discarded. The error path
     * stores pair.first as it is, so status may be null.
     */
    fun doQuantineRegistration(
        request: QuarentineRegistrationRequest,
        data: ObservableField<QuarentineRegistrationResponse>?
    ): ObservableField<QuarentineRegistrationResponse>? {

        val header = request.headerWithToken

        val observable =
            service?.doQurantineRegistration(header, request.quarentineRegistration!!)
        if (observable != null) {

            observable.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    DoQuantineRegistrationConsumer(data),
                    Consumer { throwable ->
                        Log.e("error", "" + throwable.message)
                        val result = QuarentineRegistrationResponse()
                        val pair = getErrorMessgae(throwable)
                        result.status = pair.first
                        result.message = pair.second
                        data?.set(result)
                    })
        }
        return data
    }

    /**
     * Uses a header that also carries the request's appId. Both result paths use postValue, so the
     * holder is updated later on the main thread rather than at the moment the consumer runs.
     */
    fun captureBeaconData(
        request: CaptureBeaconDataRequest,
        data: MutableLiveData<BeaconDataResponse>?
    ): MutableLiveData<BeaconDataResponse>? {

        val header = request.getHeaderWithTokenAppId(request.appId)
        val observable = service?.beaconDataCapture(header, request.beaconData!!)
        if (observable != null) {

            observable.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(CaptureBeaconDataConsumer(data), Consumer { throwable ->
                    Log.e("error", "" + throwable.message)
                    val result = BeaconDataResponse()
                    val pair = getErrorMessgae(throwable)
                    result.setStatus(pair.first)
                    result.setMessage(pair.second)
                    data?.postValue(result)
                })
        }
        return data
    }

    /**
     * Fills the caller's LiveData with the first UserAlertCounts of the returned list, or with a
     * status and errorMsg on failure; a missing error code becomes -100, as for dashboard counts.
     */
    fun getUserAlertCounts(
        request: GetUserAlertCountRequest,
        data: MutableLiveData<UserAlertCounts>
    ): MutableLiveData<UserAlertCounts> {
        val header = request.getHeaderWithTokenAppId(request.appId)
        val observable = service?.getUserAlertCounts(header)
        if (observable != null) {

            observable.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    GetUserAlertCountsConsumer(data),
                    Consumer { throwable ->
                        Log.e("error", "" + throwable.message)
                        val result = UserAlertCounts()
                        val pair = getErrorMessgae(throwable)
                        result.status = pair.first ?: -100
                        result.errorMsg = pair.second
                        data.setValue(result)
                    })
        }
        return data
    }

    /**
     * Sends the end user details with an appId header; on failure the login response gets the
     * possibly null code and the message from getErrorMessgae.
     */
    fun endUserLogin(
        request: EndUserLoginAppInfoUpdateRequest,
        data: MutableLiveData<QurantineUserLoginResponse>
    ): MutableLiveData<QurantineUserLoginResponse> {
        val header = request.getHeaderWithTokenAppId(request.appId)
        val observable = service?.endUserLogin(header, request.endUserDetails!!)
        if (observable != null) {

            observable.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    EndUserLoginConsumer(data),
                    Consumer { throwable ->
                        Log.e("error", "" + throwable.message)
                        val result = QurantineUserLoginResponse()
                        val pair = getErrorMessgae(throwable)
                        result.setStatus(pair.first)
                        result.setMessage(pair.second)
                        data.setValue(result)
                    })
        }
        return data
    }

    /**
     * Posts the damaged tag list with a token-only header; the result reaches the optional
     * LiveData through PostDamagedDataConsumer or the error consumer.
     */
    fun postDamagedData(
        request: DamagedTagRequest,
        data: MutableLiveData<DamagedTagResponse>?
    ): MutableLiveData<DamagedTagResponse>? {
        val header = request.headerWithToken
        val observable = service?.postDamagedData(header, request.damagedTagDetailList!!)
        if (observable != null) {

            observable.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribeOn(Schedulers.io())
                ?.subscribe(PostDamagedDataConsumer(data), Consumer { throwable ->
                    Log.e("error", "" + throwable.message)
                    val result = DamagedTagResponse()
                    val pair = getErrorMessgae(throwable)
                    result.setStatus(pair.first)
                    result.setMessage(pair.second)
                    data?.setValue(result)
                })
        }
        return data
    }

    /**
     * Maps a failure to a status code and message. HTTP errors are parsed from their error body;
     * anything else gets code -100 with the exception message, or "Something went wrong" when that
     * message is null or empty.
     */
    private fun getErrorMessgae(error: Throwable): Pair<Int?, String?> {

        if (error is HttpException) {
            // The parser's string() call consumes this body stream, so it cannot be read again
            // afterwards.
            val body = error.response()!!.errorBody()
            return getErrorMessageWithErrorCode(body)
        } else {
            // Not an HTTP error: use the exception's own message
            var msg = error.message

            if (TextUtils.isEmpty(msg))
                msg = "Something went wrong"

            return Pair(-100, msg)

        }


    }

    /**
     * Reads only the message: Response.Status.statusMessage, an empty string when Status exists
     * without that key, null when Status or Response is absent, and "Something went wrong" on any
     * read or parse exception.
     */
    private fun getErrorMessage(responseBody: ResponseBody?): String? {
        return try {
            val jsonObject = JSONObject(responseBody?.string())
            val response = jsonObject.optJSONObject("Response")
            var status: JSONObject? = null
            if (response != null) {
                status = response.optJSONObject("Status")
            }
            if (status != null)
                status.optString("statusMessage")
            else
                null
        } catch (e: Exception) {
            "Something went wrong"

        }

    }

    /**
     * Expects a body such as {"Response":{"Status":{"statusCode":401,"statusMessage":"Expired"}}},
     * which gives Pair(401, "Expired"). Without Response or Status both parts are null; with
     * Status but a missing key, optInt gives 0 and optString gives an empty string. Unreadable or
     * non-JSON bodies give Pair(-100, "Something went wrong").
     */
    private fun getErrorMessageWithErrorCode(responseBody: ResponseBody?): Pair<Int?, String?> {
        return try {
            val jsonObject = JSONObject(responseBody?.string())
            val response = jsonObject.optJSONObject("Response")
            var status: JSONObject? = null
            if (response != null) {
                status = response.optJSONObject("Status")
            }
            val statusCode: Int?
            val message: String?
            if (status != null) {
                statusCode = status.optInt("statusCode")
                message = status.optString("statusMessage")
            } else {
                statusCode = null
                message = null
            }
            Pair(statusCode, message)
        } catch (e: Exception) {
            Pair(-100, "Something went wrong")

        }

    }

    private fun handleNetworkError(throwable: Throwable) {
        val isNetworkError = throwable is NoConnectivityException
    }

    /**
     * Same flow as endUserLogin against the app info update endpoint, but the result is a generic
     * ApiResponseData with the status and message set on failure.
     */
    fun appInfoUpdate(
        request: EndUserLoginAppInfoUpdateRequest,
        data: MutableLiveData<ApiResponseData>
    ): MutableLiveData<ApiResponseData> {
        val header = request.getHeaderWithTokenAppId(request.appId)
        val observable = service?.endUserAppInfoUpdate(header, request.endUserDetails!!)
        if (observable != null) {

            observable.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    AppInfoUpdateConsumer(data),
                    Consumer { throwable ->
                        Log.e("error", "" + throwable.message)
                        val result = ApiResponseData()
                        val pair = getErrorMessgae(throwable)
                        result.setStatus(pair.first)
                        result.setMessage(pair.second)
                        data.setValue(result)
                    })
        }
        return data
    }
}
