/*
 * Holds a nullable group count and a nullable list of GroupDetails, both null until set.
 */
package com.evrabex.cloud.model.response.group

import com.evrabex.model.group.GroupDetails

class GroupGetResponse {
    var groupCount: Int? = null
    var groupDetails: ArrayList<GroupDetails>? = null
}
