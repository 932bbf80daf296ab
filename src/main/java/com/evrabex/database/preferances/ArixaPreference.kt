package com.evrabex.database.preferances

import android.content.Context
import android.content.SharedPreferences

import kotlin.reflect.KProperty

/**
 * @class ArixaPreference : Custom preference for arixa application
 *
 * getLong(key: String, defaultValue: Long = 0):
 * @param key: key for preference
 * @param defaultValue: default value in long type
 * it return long preference
 *
 * setLong(key: String, input: () -> Long):
 * @param key: key for preference
 * @param input: input value in long type
 * set preference
 *
 * */

class ArixaPreference(val context: Context) {

    /**
     * The file is opened on first access. Every instance reads the same named file, so values are
     * shared across instances.
     */
    private val preference: SharedPreferences by lazy { context.getSharedPreferences("MyPrefWiseBeta", Context.MODE_PRIVATE) }

    /**
     * SharedPreferences has no double type, so the raw bits are stored as a Long, for example 1.0
     * becomes 4607182418800017408. The apply call writes in the background, but later reads see
     * the new value at once.
     */
    public fun setDouble(key: String,  input: () -> Double) = preference.edit().putLong(key, input().toRawBits()).apply()
    public fun getDouble(key: String, defaultValue: Double = 0.0): Double = Double.fromBits(preference.getLong(key, defaultValue.toBits()))


    public fun setLong(key: String, input: () -> Long) = preference.edit().putLong(key, input()).apply()
    public fun getLong(key: String,  defaultValue: Long = 0L): Long = preference.getLong(key, defaultValue)


    public fun setBool(key: String, input: () -> Boolean) = preference.edit().putBoolean(key, input()).apply()
    public fun getBool(key: String, defaultValue: Boolean = false): Boolean = preference.getBoolean(key, defaultValue)


    public fun setInt(key: String, input: () -> Int) = preference.edit().putInt(key, input()).apply()
    public fun getInt(key: String, defaultValue: Int = 0): Int = preference.getInt(key, defaultValue)


    public fun setString(key: String, input: () -> String) = preference.edit().putString(key, input()).apply()
    /**
     * A null stored value is returned as "".
     */
    public fun getString(key: String, defaultValue: String = ""): String = preference.getString(key, defaultValue) ?: ""

    public fun clear() = preference.edit().clear().apply()


    /**
     * Each delegated access builds a new instance that is backed by the same file.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ArixaPreference {
        return ArixaPreference(context)
    }
}
