/*
 * Carries the required tagUUID argument for RegisterTagFragment and converts it to and from a
 * Bundle under the key "tagUUID".
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterTagFragmentArgs(
    val tagUUID: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tagUUID", this.tagUUID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterTagFragmentArgs {
            bundle.classLoader = RegisterTagFragmentArgs::class.java.classLoader
            val __tagUUID : String?
            if (bundle.containsKey("tagUUID")) {
                __tagUUID = bundle.getString("tagUUID")
            } else {
                throw IllegalArgumentException("Required argument \"tagUUID\" is missing and does not have an android:defaultValue")
            }
            return RegisterTagFragmentArgs(__tagUUID)
        }
    }
}
