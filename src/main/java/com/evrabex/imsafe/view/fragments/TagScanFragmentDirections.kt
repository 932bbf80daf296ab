/*
 * Supplies a navigation action with no arguments that returns to the scan tag destination; only
 * the companion function can be reached.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class TagScanFragmentDirections private constructor() {
    companion object {
        fun popUpBackToScanTagFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.popUpBackToScanTagFragment)
    }
}
