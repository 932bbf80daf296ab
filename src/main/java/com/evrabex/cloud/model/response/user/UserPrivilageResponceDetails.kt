/*
 * Holds one privilege record: index, user, privilege value, organization id, message and status,
 * all nullable.
 */
package com.evrabex.cloud.model.response.user

class UserPrivilageResponceDetails {
    var indexId: Int? = null
    var userId: String? = null
    var privilegeValue: String? = null
    var organizationId: Long? = null
    var message: Int? = null
    var status: Int? = null
}
