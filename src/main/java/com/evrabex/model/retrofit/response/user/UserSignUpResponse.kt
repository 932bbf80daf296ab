/*
 * Wraps the list of UserSignUpResponseDetails returned by sign-up. The list starts as null, not as
 * an empty list.
 */
package com.evrabex.model.retrofit.response.user

import androidx.annotation.Keep
import com.evrabex.cloud.model.response.user.UserSignUpResponseDetails

import java.util.ArrayList

@Keep
class UserSignUpResponse {

    //region Declaration
    var userDetails: ArrayList<UserSignUpResponseDetails>? = null
    //endregion

}
