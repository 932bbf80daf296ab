/*
 * Builds argument-free NavDirections for the popUpToLauncherFragment action, the only navigation
 * this class offers.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class IAmInQuarantineFragmentDirections private constructor() {
    companion object {
        fun popUpToLauncherFragment(): NavDirections = ActionOnlyNavDirections(R.id.popUpToLauncherFragment)

    }
}
