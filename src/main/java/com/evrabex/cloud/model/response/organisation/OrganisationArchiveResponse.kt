package com.evrabex.cloud.model.response.organisation

import com.evrabex.model.organisation.WiSeLocation

/**
 * Holds a nullable count and a nullable list of WiSeLocation entries for archived organizations,
 * both initially null.
 */
class OrganisationArchiveResponse {
    var organizationArchiveCount: Int? = null
    var organizationArchiveDetails: ArrayList<WiSeLocation>? = null
}
