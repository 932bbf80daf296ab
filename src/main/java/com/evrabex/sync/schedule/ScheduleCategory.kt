package com.evrabex.sync.schedule

/**
 * For identifying which schedule type we have completed/ syncing
 */
class ScheduleCategory {

    companion object
    {
        // -1 selects every schedule type, unlike the single types 4 to 6.
        const val ALL_SCHEDULE = -1
        const val DEVICE_SCHEDULE = 4
        const val SCENE_SCHEDULE = 5
        const val GROUP_SCHEDULE = 6
    }
}
