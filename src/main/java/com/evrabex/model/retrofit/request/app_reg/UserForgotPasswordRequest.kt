/*
 * Holds the forgot-password request fields. Every field is nullable and starts as null until it is
 * set.
 */
package com.evrabex.model.retrofit.request.app_reg

import androidx.annotation.Keep

@Keep
class UserForgotPasswordRequest {

    //region Declaration

    var appId: Int? = null
    var userType: Int? = null
    var isOtpReq: Int? = null
    var userName: String? = null
    var userEmail: String? = null
    var userPhone: String? = null

    //endregion
}
