/*
 * Wraps one private SharedPreferences file in typed getters and setters keyed by the strings in
 * Constants. Each setter opens its own editor and calls apply(), so the new value is visible to
 * readers at once while the disk write happens later. Doubles are kept as their Long bit pattern,
 * so a key written with setDoublePrefValue must be read back with getDouble and not
 * getLongPrefValue.
 */
package com.evrabex.imsafe.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own settings (server URL, app mode, tag and quarantine values), kept in a store of
 * their own, apart from the session values of ArixaSharedPreferance. Missing values read as 0,
 * false or "".
 */
class SharedPreferencesUtility(context: Context) {

    /**
     * Any instance built from any Context of the app reads the same named file.
     */
    private val preference: SharedPreferences =
        context.getSharedPreferences("ImSafeAppPref", Context.MODE_PRIVATE)

    /**
     * Each key's text equals its name; changing that text would leave values already saved under
     * the old key unreadable.
     */
    class Constants {
        companion object {
            val ALLOW_BAROMETER_SCANNING = "ALLOW_BAROMETER_SCANNING"
            val APP_BUNDLE_ID = "APP_BUNDLE_ID"
            val APP_BUNDLE_NAME = "APP_BUNDLE_NAME"
            val APP_MODE = "APP_MODE"
            val APP_URL = "APP_URL"
            val BACKGROUND_PERMISSION_DENIED = "BACKGROUND_PERMISSION_DENIED"
            val BEACON_REPORT_TIME = "BEACON_REPORT_TIME"
            val BLE_SCAN_RESTRT_TIME = "BLE_SCAN_RESTRT_TIME"
            val DECRYPTED_BECAON_DATA = "DECRYPTED_BECAON_DATA"
            val DEVICE_PAIRING_KEY = "DEVICE_PAIRING_KEY"
            val DEVICE_UUID = "DEVICE_UUID"
            val END_USER_TOKEN = "END_USER_TOKEN"
            val GEO_FENCE_RADIUS = "GEO_FENCE_RADIUS"
            val I_AM_IN_QUARANTINE_LAT = "I_AM_IN_QUARANTINE_LAT"
            val I_AM_IN_QUARANTINE_LONG = "I_AM_IN_QUARANTINE_LONG"
            val IS_ADMIN_USER = "IS_ADMIN_USER"
            val QUARANTINE_PRESSURE = "QUARANTINE_PRESSURE"
            val RECIEVED_BECAON_DATA = "RECIEVED_BECAON_DATA"
            val REPORT_INTERVAL = "REPORT_INTERVAL"
            val SERVER_SYNC_TIME = "SERVER_SYNC_TIME"
            val SERVICE_START_TIME = "SERVICE_START_TIME"
            val USER_IN_QUARANTINE = "USER_IN_QUARANTINE"
        }
    }

    /**
     * Passing null removes the key, so a later read returns "".
     */
    fun setStringPrefValue(key: String, value: String?) = preference.edit().putString(key, value).apply()
    fun getStringPrefValue(key: String): String = preference.getString(key, "") ?: ""

    /**
     * A null value is saved as 0L and cannot be told apart from a missing key.
     */
    fun setLongPrefValue(key: String, value: Long?) = preference.edit().putLong(key, value ?: 0L).apply()
    /**
     * A key written with a different type makes this getter throw ClassCastException.
     */
    fun getLongPrefValue(key: String): Long = preference.getLong(key, 0L)

    fun setIntegerPrefValue(key: String, value: Int) = preference.edit().putInt(key, value).apply()
    fun getIntegerPrefValue(key: String): Int = preference.getInt(key, 0)

    fun setBooleanPrefValue(key: String, value: Boolean) = preference.edit().putBoolean(key, value).apply()
    fun getBooleanPrefValue(key: String): Boolean = preference.getBoolean(key, false)

    fun setFloatPrefValue(key: String, value: Float) = preference.edit().putFloat(key, value).apply()
    fun getFloatPrefValue(key: String): Float = preference.getFloat(key, 0f)

    /**
     * SharedPreferences has no double type, so the raw bits are kept as a Long.
     */
    fun setDoublePrefValue(key: String, value: Double?) =
        preference.edit().putLong(key, (value ?: 0.0).toRawBits()).apply()
    /**
     * The default bits are those of 0.0, so a missing key reads 0.0; for example 1.5 round-trips
     * as the Long 0x3FF8000000000000.
     */
    fun getDouble(key: String): Double = Double.fromBits(preference.getLong(key, 0.0.toRawBits()))

    /**
     * Removes every key in this file only.
     */
    fun clear() = preference.edit().clear().apply()
}
