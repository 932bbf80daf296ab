/*
 * Navigation directions for admin login: each factory wraps one action id, home or launcher
 * pop-up, in argument-free NavDirections.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.evrabex.imsafe.R

class AdminLoginFragmentCompatDirections private constructor() {
    companion object {
        fun goToAdminHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToAdminHomeFragment)

        fun popUpToLauncherFragment(): NavDirections = ActionOnlyNavDirections(R.id.popUpToLauncherFragment)
    }
}
