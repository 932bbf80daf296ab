/*
 * Publishes the app info update result into the LiveData from ImSafeCloudManager.appInfoUpdate: a
 * valid response passes its data through, otherwise a new ApiResponseData carries the server's
 * status code and message.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class AppInfoUpdateConsumer(private val data: MutableLiveData<ApiResponseData>) :
    Consumer<BaseResponse<ApiResponseData>> {

    override fun accept(response: BaseResponse<ApiResponseData>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            data.value = response.response?.data



        } else {
            val status = response.response?.status
            val result = ApiResponseData()
            result.setMessage(status?.statusMessage)
            result.setStatus(status?.statusCode)
            // setValue needs the main thread, which the manager's observeOn(mainThread) provides.
            data.value = result
        }

    }
}
