/*
 * Holds two optional string arguments for the nearby-tag scanning screen and moves them to and
 * from a Bundle, using the keys "tagUUID" and "tagUUIDToDisplay".
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanNearByTagsFragmentArgs(
    val tagUUID: String? = null,
    val tagUUIDToDisplay: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are written even when their values are null, so a round trip through toBundle
        // and fromBundle keeps the nulls.
        result.putString("tagUUID", this.tagUUID)
        result.putString("tagUUIDToDisplay", this.tagUUIDToDisplay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanNearByTagsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ScanNearByTagsFragmentArgs::class.java.classLoader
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
            return ScanNearByTagsFragmentArgs(__tagUUID, __tagUUIDToDisplay)
        }
    }
}
