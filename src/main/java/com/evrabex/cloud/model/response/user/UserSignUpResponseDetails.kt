/*
 * Holds a name and a numeric user id, both null until assigned.
 */
package com.evrabex.cloud.model.response.user

class UserSignUpResponseDetails {
    var name: String? = null
    var userId: Int? = null
}
