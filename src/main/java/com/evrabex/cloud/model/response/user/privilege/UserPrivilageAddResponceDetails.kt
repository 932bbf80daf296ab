/*
 * Holds one privilege record with index, user, editing user, current and default privilege values,
 * organization, phone, message and status, all nullable.
 */
package com.evrabex.cloud.model.response.user.privilege

class UserPrivilageAddResponceDetails {
     var indexId: Long? = null
     var userId: Long? = null
     var editinguserId: Long? = null
     var privilegeValue: String? = null
     var defaultPrivilegeValue: String? = null
     var organizationId: Long? = null
     var phoneId: Long? = null
     var message: String? = null
     var status: Long? = null
}
