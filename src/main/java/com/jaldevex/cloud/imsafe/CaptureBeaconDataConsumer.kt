/*
 * Delivers the beacon capture result into an optional LiveData: valid responses pass their data
 * through, and any other becomes a new BeaconDataResponse holding the server status code and
 * message. A null holder drops the result.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class CaptureBeaconDataConsumer(private val data: MutableLiveData<BeaconDataResponse>?) :
    Consumer<BaseResponse<BeaconDataResponse>> {

    override fun accept(response: BaseResponse<BeaconDataResponse>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            // postValue may be called from any thread and applies the value later on the main
            // thread.
            data?.postValue(response.response?.data)



        } else {
            val status = response.response?.status
            val result = BeaconDataResponse()
            result.setMessage(status?.statusMessage)
            result.setStatus(status?.statusCode)
            data?.postValue(result)
        }
    }
}
