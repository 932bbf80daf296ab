/*
 * Publishes the end user login result into the LiveData given to ImSafeCloudManager.endUserLogin:
 * a valid response passes its data through, otherwise a new QurantineUserLoginResponse carries the
 * server status code and message.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class EndUserLoginConsumer(private val data: MutableLiveData<QurantineUserLoginResponse>) :
    Consumer<BaseResponse<QurantineUserLoginResponse>> {

    override fun accept(response: BaseResponse<QurantineUserLoginResponse>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            data.value = response.response?.data



        } else {
            // When the envelope or its status is missing, a null message and a null status are
            // passed on.
            val status = response.response?.status
            val result = QurantineUserLoginResponse()
            result.setMessage(status?.statusMessage)
            result.setStatus(status?.statusCode)
            data.value = result
        }
    }
}
