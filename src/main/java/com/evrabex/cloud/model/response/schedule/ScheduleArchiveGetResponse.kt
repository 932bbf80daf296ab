package com.evrabex.cloud.model.response.schedule

import com.evrabex.model.schedule.ScheduleDetails

/**
 * Holds a nullable scheduler count and a nullable list of ScheduleDetails, both initially null.
 */
class ScheduleArchiveGetResponse {
    var schedulerCount: Int? = null
    var schedulerDetails: ArrayList<ScheduleDetails>? = null
}
