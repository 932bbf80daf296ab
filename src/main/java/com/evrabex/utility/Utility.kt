/*
 * Shared helper that maps a numeric group icon id to a drawable resource.
 */
package com.evrabex.utility

import com.evrabex.app_config.R

/**
 * This Utility is used for some common functionality
 */
class Utility {
    companion object {
        /**
         * Maps ids 1 to 16 to their group drawables. Ids 11 and 12 are crossed, giving group_12
         * and group_11. Any other id, such as 0 or 17, falls back to group_12. setImageResource
         * only calls this when iconId is positive.
         */
        fun getAppDrawableId(iconId: Int): Int {
            return when (iconId) {
                1 -> R.drawable.group_1
                2 -> R.drawable.group_2
                3 -> R.drawable.group_3
                4 -> R.drawable.group_4
                5 -> R.drawable.group_5
                6 -> R.drawable.group_6
                7 -> R.drawable.group_7
                8 -> R.drawable.group_8
                9 -> R.drawable.group_9
                10 -> R.drawable.group_10
                11 -> R.drawable.group_12
                12 -> R.drawable.group_11
                13 -> R.drawable.group_13
                14 -> R.drawable.group_14
                15 -> R.drawable.group_15
                16 -> R.drawable.group_16
                else -> R.drawable.group_12
            }
        }
    }
}
