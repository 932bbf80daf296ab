/*
 * Navigation directions for the I-am-here screen: popping back to the launcher needs no arguments,
 * while the notification action carries an integer alertType.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.evrabex.imsafe.R

class IAmHereFragmentDirections private constructor() {
    /**
     * alertType falls back to -1 when the caller supplies none.
     */
    private data class GoToNotificationFragment(val alertType: Int = -1) : NavDirections {
        override fun getActionId(): Int = R.id.goToNotificationFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The bundle key must match the argument name the destination reads.
            result.putInt("alertType", this.alertType)
            return result
        }
    }

    companion object {
        fun popUpToLauncherFragment(): NavDirections = ActionOnlyNavDirections(R.id.popUpToLauncherFragment)

        fun goToNotificationFragment(alertType: Int = -1): NavDirections = GoToNotificationFragment(alertType)
    }
}
