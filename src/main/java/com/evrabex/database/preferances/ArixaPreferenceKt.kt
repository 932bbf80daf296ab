/*
 * Adds Kotlin helpers for ArixaPreference, exposed to Java as ArixaPreferenceKt. One builds the
 * preference from a context supplier, setData runs a block with the preference as its receiver,
 * and getData picks a typed getter.
 */
@file:JvmName("ArixaPreferenceKt")

package com.evrabex.database.preferances

import android.content.Context

/**
 * get and set preference value more in same function
 * */
fun arixaPreferences(initializer: () -> Context): ArixaPreference = ArixaPreference(initializer())

fun ArixaPreference.setData(action:ArixaPreference.()-> Unit){
    this.action()
}

inline fun <reified T> ArixaPreference.getData(key: String, defaultValue: T): T {

  // The getter is chosen by the default's runtime type, so getData("k", 5) calls getInt. A Float
  // or any other unhandled type skips storage and returns the default unchanged.
  val result =  when(defaultValue){
        is Int ->getInt(key, defaultValue)
        is Long -> getLong(key, defaultValue)
        is Double -> getDouble(key, defaultValue)
        is String -> getString(key, defaultValue)
        is Boolean -> getBool(key, defaultValue)
        else -> defaultValue
    }
    return result as T
}
