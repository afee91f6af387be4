/*
 * Unit test of DisplayHelper.isNight, which takes a moment plus the night's beginning and end as
 * milliseconds since midnight; minutes builds these from an hour and a minute. It checks one
 * window within a single day and one across midnight, where a moment is night if it is after the
 * beginning or before the end.
 */
package com.zenlanix.weatherstation.display

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class DisplayHelperTest {
    private fun at(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, 5, hour, minute, 0)
    }.time

    private fun minutes(hour: Int, minute: Int) = (hour * 60 + minute) * DisplayHelper.millisPerMinute

    @Test
    fun nightWindowWithinADayAndOverMidnight() {
        assertTrue(DisplayHelper.isNight(at(12, 0), minutes(8, 0), minutes(17, 0)))
        assertFalse(DisplayHelper.isNight(at(18, 0), minutes(8, 0), minutes(17, 0)))
        // 23:00 to 06:30, the defaults
        assertTrue(DisplayHelper.isNight(at(23, 30), minutes(23, 0), minutes(6, 30)))
        assertTrue(DisplayHelper.isNight(at(2, 0), minutes(23, 0), minutes(6, 30)))
        // One minute past the end and one minute before the beginning are both outside the night.
        assertFalse(DisplayHelper.isNight(at(6, 31), minutes(23, 0), minutes(6, 30)))
        assertFalse(DisplayHelper.isNight(at(22, 59), minutes(23, 0), minutes(6, 30)))
    }
}
