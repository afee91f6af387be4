/*
 * Reads settings from SharedPreferences; when a key is absent, the default is written back with
 * apply so later reads find it stored.
 */
package com.zenlanix.weatherstation.helpers

import android.content.SharedPreferences

object PreferencesHelper {

    /**
     * The integer is stored as a string: "15" gives 15. A missing key stores the default as a
     * string. A string that is not an integer returns the default and leaves the stored text as it
     * is.
     */
    fun getIntAsStringOrSetDefault(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Int
    ): Int {
        var result = defaultValue
        try {
            val value = preferences.getString(key, null)
            if (value == null) {
                val editor = preferences.edit()
                editor.putString(key, defaultValue.toString())
                editor.apply()
            } else {
                result = value.toInt()
            }
        } catch (e: NumberFormatException) {
        }
        return result
    }

    /**
     * The contains check tells a missing key from a stored value, so the default is written only
     * when nothing is stored yet.
     */
    fun getIntOrSetDefault(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Int
    ): Int {
        var result = defaultValue
        if (preferences.contains(key)) {
            result = preferences.getInt(key, defaultValue)
        } else {
            val editor = preferences.edit()
            editor.putInt(key, defaultValue)
            editor.apply()
        }
        return result
    }

    fun getBooleanOrSetDefault(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        var result = defaultValue
        if (preferences.contains(key)) {
            result = preferences.getBoolean(key, defaultValue)
        } else {
            val editor = preferences.edit()
            editor.putBoolean(key, defaultValue)
            editor.apply()
        }
        return result
    }
}
