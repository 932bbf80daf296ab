/*
 * Holds dashboard totals for each alert kind, most as a pair of an alert count and a count of
 * users with that alert, plus onboarded, expired and q counts and an optional error message.
 */
package com.jaldevex.cloud.imsafe.model

class AdminDashBoardCount{



    var batteryAlertCount: Int = 0
    var batteryAlertUserCount: Int = 0
    var errorMsg: String? = null
    var expiredUserCount: Int = 0
    var missingAlertCount: Int = 0
    var missingAlertUserCount: Int = 0
    var notReachedQuarantineAlertCount: Int = 0
    var notReachedQuarantineAlertUserCount: Int = 0
    var onboardedUserCount: Int = 0
    var outOfQuarantineAlertCount: Int = 0
    var outOfQuarantineAlertUserCount: Int = 0
    var personAwayFrmPhoneCount: Int = 0
    var personAwayFrmPhoneUserCount: Int = 0
    var phnUnreachableAlertCount: Int = 0
    var phnUnreachableAlertUserCount: Int = 0
    var qCount: Int = 0
    /**
     * Starts at -1 while every count starts at 0, so an object whose status was never set keeps
     * -1.
     */
    var status: Int = -1
    var tamperAlertCount: Int = 0
    var tamperAlertUserCount: Int = 0
    var timeToQuarantineAlertCount: Int = 0
    var timeToQuarantineAlertUserCount: Int = 0
    var unackMsgAlertCount: Int = 0
    var unackMsgAlertUserCount: Int = 0




}
