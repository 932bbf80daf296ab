/*
 * Contract a host supplies for app registration: identity, token, version and context values that
 * go into the request, plus success and failure callbacks.
 */
package com.evrabex.appreg

import android.app.Activity
import android.content.Context

interface AppManagementListener {
    val bundleClientID : String
    val bundlePackage : String
    val gcmToken : String?
    val appVersion : String
    val currentContext : Context?
    val currentActivity : Activity?
    fun onAppRegistrationSuccess(appId : Int?)
    fun onAppRegistrationFailed(errorCode: Int?, errorMsg : String?)
}
