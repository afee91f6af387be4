package com.zenlanix.weatherstation.clock

import android.view.View
import com.zenlanix.weatherstation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings
import java.text.SimpleDateFormat
import java.util.Date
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

    @Test
    fun twentyFourHourClockShowsNoAmPm() {
        ShadowSettings.set24HourTimeFormat(true)
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val clock = ClockView(activity)
        val before = Date()
        activity.setContentView(clock)
        val texts = setOf(SimpleDateFormat("H:mm").format(before), SimpleDateFormat("H:mm").format(Date()))
        assertTrue(clock.binding.mainTime.text.toString(), clock.binding.mainTime.text.toString() in texts)
        assertEquals(View.GONE, clock.binding.amPm.visibility)
        assertEquals(View.VISIBLE, clock.findViewById<View>(R.id.moon_phase).visibility)
    }
}
