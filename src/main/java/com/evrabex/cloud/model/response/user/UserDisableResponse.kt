/*
 * Holds a user count and a list of UserDisableResponseDetails, both null by default.
 */
package com.evrabex.cloud.model.response.user

class UserDisableResponse {
     var userCount: Int? = null
     var userDetails: ArrayList<UserDisableResponseDetails>? = null
}
