package com.evrabex.cloud.model.response.schedule

import com.evrabex.model.schedule.ScheduleAssociationDetails

/**
 * Holds a nullable scheduler count and a nullable list of ScheduleAssociationDetails, both
 * initially null.
 */
class ScheduleAssociationGetResponse {
    var schedulerCount: Int? = null
    var schedulerDetails: ArrayList<ScheduleAssociationDetails>? = null
}
