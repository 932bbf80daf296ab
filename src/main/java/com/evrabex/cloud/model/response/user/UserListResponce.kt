/*
 * Carries a user count and a list of UserListDetails; both fields start null.
 */
package com.evrabex.cloud.model.response.user

import com.evrabex.model.user.UserListDetails

class UserListResponce {
     var userCount: Int? = null
     var userDetails: ArrayList<UserListDetails>? = null
}
