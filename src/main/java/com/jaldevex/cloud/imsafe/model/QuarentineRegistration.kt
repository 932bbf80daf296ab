package com.jaldevex.cloud.imsafe.model

/**
 * The quarantine (tag) registration form and the body sent to quarantine-reg. quarantineTime is
 * entered in hours; timeToQuarantineToServerInSec carries it in seconds.
 */
class QuarentineRegistration {
    var name: String? = null
    var lastName: String? = null
    var design: String? = null
    var photo: String? = null
    var uniqueId: String? = null
    var zipCode: String? = null
    var optField1: String? = null
    var optField2: String? = null
    var quarantineTime: Int? = null
    var quarantinePeriod: Int? = null
    var timeToQuarantineToServerInSec: Long? = null
    var deviceUuid: String? = null
    var appId: Int? = null

    /**
     * The same value as deviceUuid, under the other name its callers use.
     */
    var deviceUUID: String?
        get() = deviceUuid
        set(value) {
            deviceUuid = value
        }
}
