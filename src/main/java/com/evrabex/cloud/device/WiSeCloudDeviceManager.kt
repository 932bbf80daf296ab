/*
 * Fetches the current user's device list and archived device list from the cloud and hands the
 * results to a CloudCallback. Each fetch builds a DeviceGetRequest from the connector's cloud user
 * with "0" and the given limit, and lazily creates one shared DeviceService. The call runs on the
 * IO scheduler and is delivered on the Android main thread, where a process method turns the
 * wrapped response into a success or failure callback.
 */
package com.evrabex.cloud.device

import android.util.Log

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.request.device.DeviceGetRequest
import com.evrabex.cloud.model.response.device.DeviceArchiveGetResponse
import com.evrabex.cloud.model.response.device.DeviceGetResponse
import com.evrabex.model.device.DeviceDetails
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutionException

class WiSeCloudDeviceManager {


    /**
     * Either fetch creates this on first use, and later calls reuse it.
     */
    var deviceService: DeviceService? = null
    var deviceResponse: BaseResponse<DeviceGetResponse>? = null


    fun getDevices(limit: Int?, syncListener: CloudCallback<ArrayList<DeviceDetails>>) {
        val wiSeCloudConnector = WiSeCloud.getWiSeCloudConnector()
        val cloudUser = wiSeCloudConnector?.getCloudUser()
        // If the connector or its user is missing, every user field passes as null and the request
        // is still built and sent.
        val deviceGetRequest = DeviceGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)
        val deviceGetRequestHeader = deviceGetRequest.headerWithToken
        val deviceGetRequestParams = deviceGetRequest.getQueryParams("0", limit)

        if (deviceService == null) {
            deviceService = DeviceService.create()
        }

        val getResponseObservable = deviceService?.getDevices(deviceGetRequestHeader, deviceGetRequestParams)
        // observeOn puts both handlers on the main thread, while subscribeOn runs the network call
        // on the IO scheduler wherever it sits in the chain.
        getResponseObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe(
                { result ->
                    run {
                        processGetResponse(result, syncListener)
                        Log.e("response","" + result)
                    }
                }

                ,
                { throwable ->
                    run {
                        // Any network or parsing error ends here, and the listener gets
                        // onApiFailure without the throwable.
                        Log.e("error", "" + throwable.message)
                        syncListener.onApiFailure()
                    }
                })
    }
    fun getDeviceArchives(limit: Int?, syncListener: CloudCallback<ArrayList<DeviceDetails>>) {
        val wiSeCloudConnector = WiSeCloud.getWiSeCloudConnector()
        val cloudUser = wiSeCloudConnector?.getCloudUser()
        val deviceGetRequest = DeviceGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)
        val deviceGetRequestHeader = deviceGetRequest.headerWithToken
        val deviceGetRequestParams = deviceGetRequest.getQueryParams("0", limit)

        if (deviceService == null) {
            deviceService = DeviceService.create()
        }

        // Same flow as getDevices, but against the archive endpoint, with the result routed to
        // processArchiveResponse.
        val getResponseObservable = deviceService?.getDeviceArchives(deviceGetRequestHeader, deviceGetRequestParams)
        getResponseObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe(
                { result ->
                    run {
                        processArchiveResponse(result, syncListener)
                        Log.e("response","" + result)
                    }
                }

                ,
                { throwable ->
                    run {
                        Log.e("error", "" + throwable.message)
                        syncListener.onApiFailure()
                    }
                })
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun processGetResponse(result: BaseResponse<DeviceGetResponse>, apiCallback: CloudCallback<ArrayList<DeviceDetails>>) {
        // onApiSuccess fires only when the response is valid and carries data. It receives the
        // device list and the count. An invalid response reports onApiFailure.
        if (result.isValidResponse()!!) {
            // When the response is valid but its response or data is null, neither callback runs.
            if (result.response != null
                    && result.response!!.data != null) {

                val data = result.response!!.data
                apiCallback.onApiSuccess(data?.deviceDetails, data?.deviceCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }



    /**
     * Mirrors processGetResponse for archive data, passing deviceArchiveDetails and
     * deviceArchiveCount. A valid response without data again triggers neither callback.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processArchiveResponse(result: BaseResponse<DeviceArchiveGetResponse>, apiCallback: CloudCallback<ArrayList<DeviceDetails>>) {
        if (result.isValidResponse()!!) {
            if (result.response != null
                    && result.response!!.data != null) {

                val data = result.response!!.data
                apiCallback.onApiSuccess(data?.deviceArchiveDetails, data?.deviceArchiveCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }
}
