/*
 * Registration contract: start registration, read the stored app id, and check whether the app is
 * registered.
 */
package com.evrabex.appreg

interface AppRegistrationManager{
    fun registerApp(callback: AppManagementListener)

    val appId : Long

    fun isAppRegistered(): Boolean
}
