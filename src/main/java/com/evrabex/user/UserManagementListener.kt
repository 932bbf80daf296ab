/*
 * Defines callbacks for login success, for login failure with a nullable error code and message,
 * and for an unregistered app. It also declares getters an implementer supplies for the current
 * Context, Activity and app id, each of which may return null.
 */
package com.evrabex.user

import android.app.Activity
import android.content.Context

import com.evrabex.model.user.UserDetails

interface UserManagementListener {

    fun onLoginSuccess(userDetails: UserDetails)

    fun onLoginFailed(userDetails: UserDetails,errorCode:Int?,errorMsg:String?)

    fun onAppNotRegistered(userDetails: UserDetails)

    fun getCurrentContext():Context?

    fun getCurrentActivity():Activity?

    fun getAppId(): Long?


}
