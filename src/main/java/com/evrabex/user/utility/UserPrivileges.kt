/*
 * Defines privilege bit masks as Long constants, together with ARRAY, which lists the eight masks
 * in a fixed order.
 */
package com.evrabex.user.utility

interface UserPrivileges {
    companion object {
        const val NO_PRIVILEGE: Long = 0
        /**
         * -1 has every bit set in two's complement, so it contains every mask, while NO_PRIVILEGE
         * contains none.
         */
        const val ALL_PRIVILEGE: Long = -1

        const val LIGHTING_CONTROL: Long = 143552238122434560
        const val DEVICE_SETTINGS: Long = 425984
        const val WIRELESS_SETTINGS: Long = 16384
        const val SPACE_MANAGEMENT: Long = 123145302310912
        const val GROUP_MANAGEMENT: Long = 13824
        const val SCENE_MANAGEMENT: Long = 2305843009213693952
        const val SCHEDULE_MANAGEMENT: Long = 3
        const val LOCATION_MANAGEMENT: Long = 60

        const val ALL_PRIVILEGE_FOR_LAST_INDEX: Long = 144115188075855871

        /**
         * The order differs from the declarations: WIRELESS_SETTINGS comes before DEVICE_SETTINGS.
         */
        val ARRAY = longArrayOf(LIGHTING_CONTROL,
            WIRELESS_SETTINGS,
            DEVICE_SETTINGS,
            SPACE_MANAGEMENT,
            GROUP_MANAGEMENT,
            SCENE_MANAGEMENT,
            SCHEDULE_MANAGEMENT,
            LOCATION_MANAGEMENT)
    }
}
