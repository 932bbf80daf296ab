/*
 * Carries two optional tag identifiers between navigation destinations. toBundle writes both under
 * fixed keys, and fromBundle rebuilds the instance, treating a missing key as null.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TagScanFragmentArgs(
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
        fun fromBundle(bundle: Bundle): TagScanFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks its contents
            // with this class's loader.
            bundle.classLoader = TagScanFragmentArgs::class.java.classLoader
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
            return TagScanFragmentArgs(
                __tagUUID,
                __tagUUIDToDisplay
            )
        }
    }
}
