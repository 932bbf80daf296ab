/*
 * Holds the nullable status fields: code, message, version, api id and start and end times.
 */
package com.evrabex.model.retrofit.response

import androidx.annotation.Keep

@Keep
class BaseResponseStatus {

    //region Declaration

    var statusCode: Int? = null
    var statusMessage: String? = null
    var version: String? = null
    var apiId: Int? = null
    var startTime: String? = null
    var endTime: String? = null

    //endregion

}
