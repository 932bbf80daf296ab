package com.evrabex.cloud.model.response.user

/**
 * Result for one disabled user; status 1 means the cloud disabled it.
 */
class UserDisableResponseDetails {
    var userId: Long? = null
    var status: Int? = null
    var message: String? = null
}
