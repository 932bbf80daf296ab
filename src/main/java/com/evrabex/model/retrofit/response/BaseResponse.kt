/*
 * Wraps a response whose body sits under the JSON key "Response". isValidResponse walks from
 * response to status to statusCode. It returns true only when the code is 20001 and data is
 * non-null.
 */
package com.evrabex.model.retrofit.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrabex.cloud.model.response.BaseResponseData

@Keep
class BaseResponse<T> {

    @SerializedName("Response")
    var response: BaseResponseData<T>? = null

    //region Functions

    fun isValidResponse(): Boolean? {

        response?.let {

            val status = it.status
            val data = it.data

            status?.let {
                val statusCode = it.statusCode

                statusCode?.let { code ->

                    // 20001 is the success status code
                    if ((code == 20001) && (data != null)) {
                        return true
                    }
                }
            }
        }


        // A null at any step, or any other code, lands here. The result is never actually null,
        // even though its type is Boolean?.
        return false
    }

    //endregion
}
