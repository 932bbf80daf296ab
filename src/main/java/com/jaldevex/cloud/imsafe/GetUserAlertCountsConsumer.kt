package com.jaldevex.cloud.imsafe

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.jaldevex.cloud.imsafe.model.UserAlertCounts
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.functions.Consumer

import java.util.ArrayList

/**
 * The server sends a list, but only its first entry is published. Status 1 marks a valid response
 * and 0 an invalid one.
 */
internal class GetUserAlertCountsConsumer(private val data: MutableLiveData<UserAlertCounts>) :
    Consumer<BaseResponse<ArrayList<UserAlertCounts>>> {

    override fun accept(response: BaseResponse<ArrayList<UserAlertCounts>>) {
        Log.e("response", "" + response)

        // check valid response
        if (response.isValidResponse()!!) {
            // only the first entry of the returned list is used
            val responseData = response.response
            // Stays null when the response or its list is missing, so observers then receive null
            // with no status set. An empty list gives zero counts.
            var userAlertCounts: UserAlertCounts? = null
            if (responseData != null) {
                val dataList = responseData.data
                if (dataList != null) {
                    userAlertCounts = dataList!!.firstOrNull() ?: UserAlertCounts()
                }
            }
            userAlertCounts?.status = 1
            data.value = userAlertCounts

        } else {
            val status = response.response?.status
            val result = UserAlertCounts()
            // Always 0 on this path, whatever code the server sent. Only the server's message is
            // copied.
            result.status = 0
            result.errorMsg = if (status != null) status!!.statusMessage else null

            data.value = result
        }
    }
}
