/*
 * Checks the sun event calculation against a known almanac case and a polar-day case.
 * getSunEventsForDate takes a type index, a calendar and a latitude and longitude. The test reads
 * the returned pair as rise then set, and expects null when the sun does not set at all.
 */
package com.zenlanix.weatherstation.sunevent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class SunriseSunsetTest {
    private fun minutes(calendar: Calendar) = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

    @Test
    fun sunriseAndSunsetOfTheAlmanacExampleAndNoneInThePolarDay() {
        // Wayne, New Jersey, 25 June 1990: sunrise 5:26 and sunset 20:33 EDT in the almanac
        val date = GregorianCalendar(TimeZone.getTimeZone("America/New_York")).apply { set(1990, Calendar.JUNE, 25, 12, 0) }
        val events = SunriseSunset.getSunEventsForDate(0, date, 40.9, -74.3)!!
        // Minutes after local midnight with two minutes of tolerance: 5 * 60 + 26 = 326, so a
        // result from 324 to 328 passes.
        assertEquals(5 * 60 + 26.0, minutes(events[0]).toDouble(), 2.0)
        assertEquals(20 * 60 + 33.0, minutes(events[1]).toDouble(), 2.0)
        assertEquals(25, events[0].get(Calendar.DAY_OF_MONTH))
        // civil twilight begins before sunrise
        assertEquals(true, SunriseSunset.getSunEventsForDate(1, date, 40.9, -74.3)!![0].before(events[0]))
        // Tromsø at midsummer
        assertNull(SunriseSunset.getSunEventsForDate(0, date, 69.65, 18.96))
        assertEquals(true, SunriseSunset.isDay(date.time, 69.65, 18.96))
    }
}
