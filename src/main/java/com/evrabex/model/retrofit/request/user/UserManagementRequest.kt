/*
 * Request body that reuses the UserDetails fields unchanged. @Keep keeps the class from being
 * removed by code shrinking.
 */
package com.evrabex.model.retrofit.request.user

import androidx.annotation.Keep
import com.evrabex.model.user.UserDetails

@Keep
class UserManagementRequest : UserDetails() {

}
