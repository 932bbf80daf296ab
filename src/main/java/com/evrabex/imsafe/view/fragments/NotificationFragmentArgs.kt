/*
 * Moves the alertType navigation argument between a Bundle and NotificationFragment; -1 is used
 * when no value was given.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationFragmentArgs(val alertType: Int = -1) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("alertType", this.alertType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
            bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
            val __alertType : Int
            // The key is checked first because getInt returns 0 when the key is missing; -1
            // matches the constructor default.
            if (bundle.containsKey("alertType")) {
                __alertType = bundle.getInt("alertType")
            } else {
                __alertType = -1
            }
            return NotificationFragmentArgs(__alertType)
        }
    }
}
