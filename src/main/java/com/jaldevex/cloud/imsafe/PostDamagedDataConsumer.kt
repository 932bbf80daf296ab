/*
 * Publishes the damaged tag upload result into an optional LiveData. A valid response stores its
 * data with setValue, which needs the main thread the manager observes on; otherwise a new
 * DamagedTagResponse carries the server status code and message.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evrabex.cloud.model.response.imsafe.DamagedTagResponse
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class PostDamagedDataConsumer(private val data: MutableLiveData<DamagedTagResponse>?) :
    Consumer<BaseResponse<DamagedTagResponse>> {

    override fun accept(response: BaseResponse<DamagedTagResponse>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            if (data != null) {
                data.value = response.response?.data
            }



        } else {
            val status = response.response?.status
            val result = DamagedTagResponse()
            result.setMessage(status?.statusMessage)
            result.setStatus(status?.statusCode)
            // A null holder drops the result.
            data?.setValue(result)
        }
    }
}
