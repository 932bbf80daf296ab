/*
 * Mutable privilege holder that adds a name and mapping id, with indexId typed as Long.
 */
package com.evrabex.model.user

class UserPrivilageDetails {
    var PId: Long?= null

    var userId: Long?= null

    var organizationId: Long?= null

    var privilegeValue: String?= null

    var indexId: Long?= null

    var defaultPrivilegeValue: String?= null

    var timestamp: String?= null

    var name: String?=null

    /**
     * Unlike the other fields, this is non-null and starts at zero.
     */
    var menuMappingId: Int = 0

}
