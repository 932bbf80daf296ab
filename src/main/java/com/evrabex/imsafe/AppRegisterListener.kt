/*
 * Callback pair for the outcome of an app registration; every argument is nullable.
 */
package com.evrabex.imsafe

interface AppRegisterListener {
    fun onRegisterSuccess(appId: Int?)
    fun onRegisterFailed(errorCode: Int?, errorMsg: String?)
}
