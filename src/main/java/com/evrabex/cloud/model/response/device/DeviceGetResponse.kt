/*
 * Holds a nullable device count and a nullable list of DeviceDetails, both starting as null.
 */
package com.evrabex.cloud.model.response.device

import com.evrabex.model.device.DeviceDetails

class DeviceGetResponse {
    var deviceCount: Int? = null
    var deviceDetails: ArrayList<DeviceDetails>? = null
}
