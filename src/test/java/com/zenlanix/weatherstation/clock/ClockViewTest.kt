/*
 * Checks that ClockView.getMoonPhase maps a known new moon to near 0 or near 1, where the cycle
 * wraps, and a known full moon to within 0.02 of 0.5. utc parses the instants in UTC, so the
 * machine's time zone cannot shift them.
 */
package com.zenlanix.weatherstation.clock

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ClockViewTest {
    private fun utc(text: String) =
        SimpleDateFormat("yyyy-MM-dd HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!

    @Test
    fun moonPhaseFollowsTheDate() {
        // new moon 2024-01-11 11:57 UTC, full moon 2024-01-25 17:54 UTC
        val newMoon = ClockView.getMoonPhase(utc("2024-01-11 11:57"))
        assertTrue("$newMoon", newMoon < 0.01 || newMoon > 0.99)
        assertEquals(0.5, ClockView.getMoonPhase(utc("2024-01-25 17:54")), 0.02)
    }
}
