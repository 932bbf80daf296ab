/*
 * Stores and reads single values of five types under string keys by handing each call to one
 * ArixaPreference built from the given context. The setters turn a null Int, Long, String or
 * Double into its zero value before it reaches the store, so a later get cannot tell a stored null
 * from a stored zero.
 */
package com.evrabex.database.preferances

import android.content.Context

/**
 * Typed get/set access to the app's session preferences. It reads and writes through
 * ArixaPreference, so both share one store (the "MyPrefWiseBeta" file) and a value written here
 * is what Application.getCloudUser() reads there. Missing values read as 0, false or "".
 */
class ArixaSharedPreferance(context: Context?) {

    /**
     * context!! throws a NullPointerException here when the constructor gets null, so the nullable
     * parameter type does not make a null context usable.
     */
    private val preference = ArixaPreference(context!!)

    /**
     * Each key string equals its name, and saved values are found only under these exact strings,
     * so renaming one leaves older data unread.
     */
    class Constants {
        companion object {
            val APP_ID = "APP_ID"
            val ADV_INTERVAL = "ADV_INTERVAL"
            val IS_BRIDGE = "IS_BRIDGE"
            val IS_SKIPPED_LOG_IN = "IS_SKIPPED_LOG_IN"
            val LOGGED_IN_USER_ID = "LOGGED_IN_USER_ID"
            val LOGGED_IN_USER_NAME = "LOGGED_IN_USER_NAME"
            val LOGGED_IN_USER_DISPLAY_NAME = "LOGGED_IN_USER_DISPLAY_NAME"
            val LOGGED_IN_USER_MESSAGE_ID = "LOGGED_IN_USER_MESSAGE_ID"
            val MY_PHONE_LONG_ID = "MY_PHONE_LONG_ID"
            val MY_WEB_SERVICE_TOKEN = "MY_WEB_SERVICE_TOKEN"
            val NETWORK_KEY = "NETWORK_KEY"
            val ORGANIZATION_NAME = "ORGANIZATION_NAME"
            val ROOT_ORG_ID = "ROOT_ORG_ID"
            val SELECTED_NETWORK_ID = "SELECTED_NETWORK_ID"
            val SELECTED_SUB_ORG_ID = "SELECTED_SUB_ORG_ID"
            val SELECTED_SUB_ORG_NAME = "SELECTED_SUB_ORG_NAME"
            val SOURCE_ID = "SOURCE_ID"
            val TIME_STAMP_NON_OPERATION_MSG_UPDATED = "TIME_STAMP_NON_OPERATION_MSG_UPDATED"
            val TIME_STAMP_OPERATION_MSG_UPDATED = "TIME_STAMP_OPERATION_MSG_UPDATED"
            val TIME_SYNC_INTERVAL = "TIME_SYNC_INTERVAL"
            val TIME_TO_QUARANTINE = "TIME_TO_QUARANTINE"
            val USER_EMAIL = "USER_EMAIL"
            val USER_LOGGED_IN = "USER_LOGGED_IN"
            val USER_TYPE = "USER_TYPE"
        }
    }

    /**
     * A null value is stored as the type's default (0, 0.0 or "").
     */
    fun setIntegerPrefValue(key: String, value: Int?) = preference.setInt(key) { value ?: 0 }
    fun getIntegerPrefValue(key: String): Int = preference.getInt(key)

    fun setLongPrefValue(key: String, value: Long?) = preference.setLong(key) { value ?: 0L }
    fun getLongPrefValue(key: String): Long = preference.getLong(key)

    fun setStringPrefValue(key: String, value: String?) = preference.setString(key) { value ?: "" }
    fun getStringPrefValue(key: String): String = preference.getString(key)

    /**
     * Boolean is non-nullable here, so unlike the other setters there is no fallback value.
     */
    fun setBooleanPrefValue(key: String, value: Boolean) = preference.setBool(key) { value }
    fun getBooleanPrefValue(key: String): Boolean = preference.getBool(key)

    fun setDoublePrefValue(key: String, value: Double?) = preference.setDouble(key) { value ?: 0.0 }
    /**
     * Reads what setDoublePrefValue wrote; it is the one getter not named after its setter.
     */
    fun getDouble(key: String): Double = preference.getDouble(key)

    fun clear() = preference.clear()
}
