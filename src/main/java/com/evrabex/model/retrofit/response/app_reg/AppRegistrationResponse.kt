/*
 * Response payload that carries only appId, which is null until it is set.
 */
package com.evrabex.model.retrofit.response.app_reg

import androidx.annotation.Keep

@Keep
class AppRegistrationResponse {

    //region Declaration

    var appId: Int? = null

    //endregion
}
