/*
 * Plain record of one sensor association, holding sensor, device, channel, organization and
 * trigger-priority identifiers.
 */
package com.evrabex.model.associations

import com.google.gson.annotations.SerializedName

/**
 * This object create for storing the device sensor association details
 */
class WiseSensorAssociation {
    var action: Int? = null
    var channel: Int? = null
    var controlElement: Int? = null
    var deviceId: Long? = null
    var deviceSensorId: Long? = null
    var grpDvc: Int? = null
    var grpDvcId: Long? = null
    var organizationId: Long? = null

    /**
     * Gson maps the JSON key isPending onto this pendingStatus property.
     */
    @SerializedName("isPending")
    var pendingStatus: Int? = null

    var sensorElement: Int? = null
    var sensorId: Long? = null
    var sequenceNumber: Int? = null
    var triggerPriority: Int? = null
}
