/*
 * Builds the navigation directions that leave the hint screen. One action, gotoScanQrCodeFragment,
 * carries both tag ids as Bundle strings. The other, goBackToScanTagFragment, carries no
 * arguments.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class NoQrCodeHintFragmentDirections private constructor() {
  /**
   * Private, so callers reach it only through the companion factory. Being a data class, two
   * instances with equal ids compare equal.
   */
  private data class GotoScanQrCodeFragment(
    val tagUUID: String? = null,
    val tagUUIDToDisplay: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.gotoScanQrCodeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Uses the same key names that NoQrCodeHintFragmentArgs reads and writes. Null ids are
      // stored as null strings.
      result.putString("tagUUID", this.tagUUID)
      result.putString("tagUUIDToDisplay", this.tagUUIDToDisplay)
      return result
    }
  }

  companion object {
    fun gotoScanQrCodeFragment(tagUUID: String? = null, tagUUIDToDisplay: String? = null):
        NavDirections = GotoScanQrCodeFragment(tagUUID, tagUUIDToDisplay)

    fun goBackToScanTagFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.goBackToScanTagFragment)
  }
}
