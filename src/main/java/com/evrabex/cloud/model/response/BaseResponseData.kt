package com.evrabex.cloud.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrabex.model.retrofit.response.BaseResponseStatus

/**
 * The inside of every cloud answer: {"Status": {...}, "Data": <payload>}.
 */
@Keep
class BaseResponseData<T> {

    @SerializedName(value = "Status", alternate = ["status"])
    var status: BaseResponseStatus? = null

    @SerializedName(value = "Data", alternate = ["data"])
    var data: T? = null
}
