/*
 * Turns a dashboard count response into the LiveData value returned by
 * ImSafeCloudManager.getDashBoardCounts: valid responses publish their AdminDashBoardCount, and
 * others publish a new one whose errorMsg holds the server message and whose status is set when
 * the server sent a code.
 */
package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

internal class GetDashBoardCountsConsumer(private val data: MutableLiveData<AdminDashBoardCount>) :
    Consumer<BaseResponse<AdminDashBoardCount>> {

    override fun accept(response: BaseResponse<AdminDashBoardCount>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            // Null when the valid envelope carries no data.
            data.value = response.response?.data



        } else {
            val status = response.response?.status
            val result = AdminDashBoardCount()
            result.errorMsg = status?.statusMessage
            // statusCode is copied only when present; otherwise the default status is kept.
            status?.statusCode?.let { result.status = it }
            data.value = result
        }
    }
}
