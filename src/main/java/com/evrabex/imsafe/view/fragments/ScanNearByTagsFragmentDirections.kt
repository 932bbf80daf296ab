/*
 * Creates navigation directions for the actions that leave the nearby-tag scanning screen. Most
 * factories return an action-only direction that carries just an action id. gotoRegistration
 * instead returns a GotoRegistration, which also puts the tag UUID in its arguments.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class ScanNearByTagsFragmentDirections private constructor() {
  companion object {
    fun gotoRegistration(tagUUID: String?): NavDirections = GotoRegistration(tagUUID)

    fun goToBleIAmInQuarantineFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.goToBleIAmInQuarantineFragment)

    fun goToIAmHereFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToIAmHereFragment)

    fun goBackToNoQrCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.goBackToNoQrCodeFragment)

    fun popUpToScanTagFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.popUpToScanTagFragment)

    fun popUpToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.popUpToHomeFragment)
  }

  /**
   * As a data class, two directions holding the same UUID compare equal.
   */
  private data class GotoRegistration(
    val tagUUID: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.gotoRegistration

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The UUID goes under the key tagUUID; a null UUID is stored as a null value, not left out.
      result.putString("tagUUID", this.tagUUID)
      return result
    }
  }
}
