/*
 * Holds the two optional tag-id arguments of the hint screen. It converts them to and from a
 * Bundle, using the keys "tagUUID" and "tagUUIDToDisplay".
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class NoQrCodeHintFragmentArgs(
  val tagUUID: String? = null,
  val tagUUIDToDisplay: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tagUUID", this.tagUUID)
    result.putString("tagUUIDToDisplay", this.tagUUIDToDisplay)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoQrCodeHintFragmentArgs {
      // Sets the Bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = NoQrCodeHintFragmentArgs::class.java.classLoader
      val __tagUUID : String?
      if (bundle.containsKey("tagUUID")) {
        __tagUUID = bundle.getString("tagUUID")
      } else {
        __tagUUID = null
      }
      val __tagUUIDToDisplay : String?
      if (bundle.containsKey("tagUUIDToDisplay")) {
        __tagUUIDToDisplay = bundle.getString("tagUUIDToDisplay")
      } else {
        __tagUUIDToDisplay = null
      }
      return NoQrCodeHintFragmentArgs(__tagUUID, __tagUUIDToDisplay)
    }
  }
}
