/*
 * Thin wrappers over android.util.Log. Each one prefixes the message with "IMSAFE : ".
 */
@file:JvmName("UtilsKt")

package com.evrabex.imsafe

import android.util.Log

/**
 * Only this debug helper uses the tag "IMSAFE : ". The others share the package-style tag.
 */
fun log(msg: String) {
    Log.d("IMSAFE : ", "IMSAFE : $msg")
}

fun logI(msg: String) {
    Log.i("com.evrabex.iamsafebn", "IMSAFE : $msg")
}

fun logE(msg: String) {
    Log.e("com.evrabex.iamsafebn", "IMSAFE : $msg")
}

fun logW(msg: String) {
    Log.w("com.evrabex.iamsafebn", "IMSAFE : $msg")
}

fun logV(msg: String) {
    Log.v("com.evrabex.iamsafebn", "IMSAFE : $msg")
}
