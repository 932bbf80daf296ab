/*
 * Builds NavDirections for three actions leaving the admin home screen. Each is an
 * ActionOnlyNavDirections carrying just its action id and no arguments. The private constructor
 * leaves the companion functions as the only way in.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.evrabex.imsafe.R

class AdminHomeFragmentDirections private constructor() {
    companion object {
        fun goToScanTagFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToScanTagFragment)
        fun goBackToLauncherFragment(): NavDirections = ActionOnlyNavDirections(R.id.goBackToLauncherFragment)
        fun popUpToAdminLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.popUpToAdminLoginFragment)
    }
}
