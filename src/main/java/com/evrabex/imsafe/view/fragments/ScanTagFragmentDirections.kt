/*
 * Builds the NavDirections that lead away from the tag scan screen, and each one is tied to a
 * single action id in R.id. Actions with no arguments use ActionOnlyNavDirections directly. The
 * three actions that carry tag identifiers use private data classes, whose getArguments packs the
 * strings into a new Bundle. Callers get every direction through the companion factory functions,
 * because the outer class cannot be instantiated.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evrabex.imsafe.R

class ScanTagFragmentDirections private constructor() {
    private data class GoToRegisterTagFragment(val tagUUID: String?) : NavDirections {
        override fun getActionId(): Int = R.id.goToRegisterTagFragment

        /**
         * A new Bundle is built on each call, and a null tagUUID is still written, so the key is
         * present with a null value rather than missing.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tagUUID", this.tagUUID)
            return result
        }
    }

    /**
     * Both values default to null, so a call with no arguments still yields a Bundle that holds
     * both keys, each mapped to null.
     */
    private data class GotoNoQrCodeFragment(val tagUUID: String? = null,
                                            val tagUUIDToDisplay: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.gotoNoQrCodeFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tagUUID", this.tagUUID)
            result.putString("tagUUIDToDisplay", this.tagUUIDToDisplay)
            return result
        }
    }

    private data class GoToTagDiagnosticFragment(val tagUUID: String? = null,
                                                 val tagUUIDToDisplay: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.goToTagDiagnosticFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tagUUID", this.tagUUID)
            result.putString("tagUUIDToDisplay", this.tagUUIDToDisplay)
            return result
        }
    }

    companion object {
        fun popUpToAdminHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.popUpToAdminHomeFragment)

        fun popUpToLauncherFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.popUpToLauncherFragment)

        /**
         * Unlike the two factories below, tagUUID has no default here, so callers must pass it,
         * even if only as null.
         */
        fun goToRegisterTagFragment(tagUUID: String?): NavDirections =
            GoToRegisterTagFragment(tagUUID)

        fun goToIAmHereFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.goToIAmHereFragment)

        fun goToIAmInQuarantineFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.goToIAmInQuarantineFragment)

        fun gotoNoQrCodeFragment(tagUUID: String? = null, tagUUIDToDisplay: String? = null):
            NavDirections = GotoNoQrCodeFragment(tagUUID, tagUUIDToDisplay)

        fun goToTagDiagnosticFragment(tagUUID: String? = null, tagUUIDToDisplay: String? = null):
            NavDirections = GoToTagDiagnosticFragment(tagUUID, tagUUIDToDisplay)

        fun goToOrderFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToOrderFragment)
    }
}
