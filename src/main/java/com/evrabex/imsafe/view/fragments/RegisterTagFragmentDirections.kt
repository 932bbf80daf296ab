/*
 * Exposes the two navigation actions that leave RegisterTagFragment as argument-free
 * NavDirections, each holding only its action id.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class RegisterTagFragmentDirections private constructor() {
    companion object {
        fun popUpToScanTagFragment() : NavDirections = ActionOnlyNavDirections(R.id.popUpToScanTagFragment)

        fun popUpToAdminHomeFragment() : NavDirections = ActionOnlyNavDirections(R.id.popUpToAdminHomeFragment)
    }
}
