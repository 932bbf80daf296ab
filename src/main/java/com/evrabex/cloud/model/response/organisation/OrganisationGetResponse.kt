package com.evrabex.cloud.model.response.organisation

import com.evrabex.model.organisation.WiSeLocation

/**
 * Holds a nullable organization count and a nullable list of WiSeLocation entries, both initially
 * null.
 */
class OrganisationGetResponse {
    var organizationCount: Int? = null
    var subOrganizationDetails: ArrayList<WiSeLocation>? = null
}
