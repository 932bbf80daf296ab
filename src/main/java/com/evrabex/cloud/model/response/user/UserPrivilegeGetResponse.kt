/*
 * Nullable holder for a privilege count and its list of UserPrivilageDetails.
 */
package com.evrabex.cloud.model.response.user

import com.evrabex.model.user.UserPrivilageDetails

class UserPrivilegeGetResponse {

    var privilegeCount: Int? = null
    var privilegeDetails: ArrayList<UserPrivilageDetails>? = null
}
