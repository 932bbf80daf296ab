package com.evrabex.imsafe.model

/**
 * One row of the admin dashboard (rv_admin_home): a count with its name and icon.
 */
class DashBoardModel {
    var name: String? = null
    var count: Int = 0
    var resourceId: Int = 0

    /**
     * The alert lists; NotificationFragment and UserAlertFragment pass the ordinal as the tab's type.
     */
    enum class DashBoardMOdelType {
        PERSON_AWAY_FROM_PHONE_COUNT,
        PHONE_UNREACHABLE_COUNT,
        TAMPER_ALERT_COUNT,
        BATTERY_ALERT_COUNT
    }
}
