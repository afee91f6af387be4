/*
 * Checks StatsHelper.incrementCounter, which counts requests in preferences. It returns 0 until
 * the stored reset time is more than a day old, then returns the count so far and starts again.
 * Two calls give 0. After the reset time is backdated by 25 hours, the third call returns 2 and
 * leaves the counter at 1, since it counts itself in the new day.
 */
package com.zenlanix.weatherstation.stats

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StatsHelperTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun countsTheRequestsAndGivesTheTotalOnceADayHasPassed() {
        assertEquals(0, StatsHelper.incrementCounter(prefs))
        assertEquals(0, StatsHelper.incrementCounter(prefs))
        prefs.edit().putLong("requestCounterResetTimestamp", Date().time - 25 * 3_600_000L).commit()

        assertEquals(2, StatsHelper.incrementCounter(prefs))
        assertEquals(1, prefs.getInt("requestCounter", 0))
        // The reset time was renewed, so the next call is back to returning 0.
        assertEquals(0, StatsHelper.incrementCounter(prefs))
    }
}
