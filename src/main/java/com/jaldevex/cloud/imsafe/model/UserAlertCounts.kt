/*
 * Holds alert counts and alert detail lists, along with a status and an error message. Until
 * values are filled in, status is -1, the counts are 0 and the lists are null.
 */
package com.jaldevex.cloud.imsafe.model

import com.google.gson.annotations.SerializedName

class UserAlertCounts {
    var status: Int = -1
    var errorMsg: String? = null
    var batteryAlertCount: Int = 0

    var batteryAlerts: List<AlertDetails>? = null
    var missingAlertCount: Int = 0

    var missingAlerts: List<AlertDetails>? = null
    var tamperAlertCount: Int = 0

    var tamperAlerts: List<AlertDetails>? = null

    var personAwayFrmPhoneCount: Int = 0

    /**
     * This name is the same as the property name, so it changes no JSON key.
     */
    @SerializedName("personAwayFromPhoneAlerts")
    var personAwayFromPhoneAlerts: List<AlertDetails>? = null
    var phnUnreachableAlertCount: Int = 0

    /**
     * Maps the JSON key "phnUnreachableAlerts" onto the longer property name.
     */
    @SerializedName("phnUnreachableAlerts")
    var phoneUnreachableAlerts: List<AlertDetails>? = null
}
