/*
 * Stores the quarantine registration result in an optional ObservableField for data binding. A
 * valid response stores its data, and any other is replaced by a new
 * QuarentineRegistrationResponse with the server status code and message, so bound views see one
 * type either way.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.databinding.ObservableField

import com.evrabex.cloud.model.response.imsafe.QuarentineRegistrationResponse
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class DoQuantineRegistrationConsumer(private val data: ObservableField<QuarentineRegistrationResponse>?) :
    Consumer<BaseResponse<QuarentineRegistrationResponse>> {

    override fun accept(response: BaseResponse<QuarentineRegistrationResponse>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            if (data != null) {
                data.set(response.response?.data)
            }



        } else {
            val status = response.response?.status
            val result = QuarentineRegistrationResponse()
            result.message = status?.statusMessage
            result.status = status?.statusCode
            // Nothing is stored when the caller passed no field.
            data?.set(result)
        }
    }
}
