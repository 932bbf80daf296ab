/*
 * Plain mutable holder of nullable user, organization and privilege fields, all starting as null.
 */
package com.evrabex.model.user

class DefaultPrivilageDetails {
    var PId: Long? = null

    var userId: Long? = null

    var organizationId: Long? = null

    var privilegeValue: String? = null

    var indexId: Int? = null

    var defaultPrivilegeValue: String? = null

    var timestamp: String? = null
}
