/*
 * Open record of an organisation's name and ids extending BaseModel; subclasses may add fields.
 */
package com.evrabex.model.organisation

import com.evrabex.model.BaseModel

open class OrganisationDetails : BaseModel() {
    var organizationName: String? = null

    var organizationId: Long? = null

    var parentId: Long? = null

    var networkId: Long? = null

    var tracking_subscription_id: Int? = null

    var permissionId: Int? = null
}
