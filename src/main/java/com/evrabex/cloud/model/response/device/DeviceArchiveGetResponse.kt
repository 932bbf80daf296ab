/*
 * Holds a nullable count and a nullable list of DeviceDetails for archived devices, both null
 * until assigned.
 */
package com.evrabex.cloud.model.response.device

import com.evrabex.model.device.DeviceDetails

class DeviceArchiveGetResponse {
    var deviceArchiveCount: Int? = null
    var deviceArchiveDetails: ArrayList<DeviceDetails>? = null
}
