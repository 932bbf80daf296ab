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
    // The registration screen's binding reads the period as an int, so an empty form holds 0,
    // which TagViewModel.registerTag rejects like an empty field.
    var quarantinePeriod: Int? = 0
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
