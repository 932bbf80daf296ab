/*
 * Holds a nullable count and a nullable list of GroupDetails for archived groups, both starting
 * null.
 */
package com.evrabex.cloud.model.response.group

import com.evrabex.model.group.GroupDetails

class GroupArchiveGetResponse {
    var groupArchiveCount: Int? = null
    var groupArchiveDetails: ArrayList<GroupDetails>? = null
}
