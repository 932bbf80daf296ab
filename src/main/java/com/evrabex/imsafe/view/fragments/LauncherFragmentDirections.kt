/*
 * Wraps each launcher navigation action id in a NavDirections object that carries no arguments.
 * The private constructor means the companion's factory functions are the only way to use it.
 * LauncherFragment itself navigates by raw action ids rather than through these.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class LauncherFragmentDirections private constructor() {
  companion object {
    fun goToAdminLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToAdminLoginFragment)

    fun goToAdminHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToAdminHomeFragment)

    fun goToScanTagFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToScanTagFragment)

    fun goToIAmHereFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToIAmHereFragment)

    fun goToIAmInQuarantineFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToIAmInQuarantineFragment)

    fun goToOrderFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToOrderFragment)
  }
}
