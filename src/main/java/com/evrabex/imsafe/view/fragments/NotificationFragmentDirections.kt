/*
 * Provides the argument-free navigation action from NotificationFragment back to IAmHereFragment.
 */
package com.evrabex.imsafe.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class NotificationFragmentDirections private constructor() {
    companion object {
        fun goBackToIAmHereFragment(): NavDirections = ActionOnlyNavDirections(R.id.goBackToIAmHereFragment)
    }
}
