/*
 * Counts requests per rolling day in SharedPreferences and reports the finished day's count when
 * the next day begins.
 */
package com.zenlanix.weatherstation.stats

import android.content.SharedPreferences
import java.util.Date

object StatsHelper {
    private val dayInMillis = 1000 * 60 * 60 * 24L

    /**
     * Increments the internal day request counter; returns the previous day's value
     * when a new day starts, otherwise 0
     */
    fun incrementCounter(preferences: SharedPreferences): Int {
        val requestCounter = preferences.getInt("requestCounter", 0)
        val requestCounterResetTimestamp = preferences.getLong("requestCounterResetTimestamp", 0)
        val edit = preferences.edit()
        val currentTime = Date().time
        val firstRun = requestCounterResetTimestamp == 0L
        // Needs strictly more than 24 hours since the stored reset time; the window restarts at
        // the call time, not at midnight.
        val newDay = !firstRun && currentTime - requestCounterResetTimestamp > dayInMillis
        if (firstRun || newDay) {
            edit.putLong("requestCounterResetTimestamp", currentTime)
        }
        edit.putInt("requestCounter", if (newDay) 1 else requestCounter + 1)
        edit.apply()
        // For example, with a reset 25 hours ago and 5 stored, this stores 1, moves the reset time
        // and returns 5; on the first run it stores 1 and returns 0.
        return if (newDay) requestCounter else 0
    }
}
