/*
 * Holds one organization's ids, name, parent id, network and permission ids, all nullable.
 */
package com.evrabex.cloud.model.response.user

class OrganizationDetails {
    var organizationId: String? = null
    var organizationName: String? = null
    var parentId: String? = null
    var networkId: Int? = null
    var permissionId: Int? = null
}
