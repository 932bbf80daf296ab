package com.evrabex.wiseconnect.utility;

import android.util.Log;

import com.evrabex.wiseconnect.BuildConfig;

/**
 * The SDK's log front: every level goes to android.util.Log under the caller's tag, and only in
 * debug builds of the SDK.
 */
public class Logger {

    private Logger() {
    }

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
