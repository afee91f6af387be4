/*
 * Computes sunrise and sunset for a date and place. getEvent finds each event in hours of
 * universal time and returns it as a Calendar on the same local day. cosHourAngle also lets isDay
 * decide whether the sun stays up or down all day. Angles are kept in degrees and converted only
 * inside the trigonometric calls.
 */
package com.zenlanix.weatherstation.sunevent

import java.util.Calendar
import java.util.Date
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sunrise and sunset by the almanac method (the sun's mean anomaly, true longitude, right
 * ascension and declination for the day, then the local hour angle at the chosen zenith), good
 * to about a minute between the polar circles.
 */
object SunriseSunset {

    /**
     * The zenith of each "sun_events_key" value: 0 sunrise/sunset (refraction and the sun's
     * radius included), 1 civil, 2 nautical, 3 astronomical twilight.
     */
    private val zeniths = doubleArrayOf(90.833, 96.0, 102.0, 108.0)

    /**
     * Sunrise [0] and sunset [1] of the date's day, in the date's time zone; null when the sun
     * does not cross the zenith that day (polar day or night).
     */
    fun getSunEventsForDate(type: Int, date: Calendar, lat: Double, lon: Double): Array<Calendar>? {
        // A type outside 0..3 falls back to the sunrise and sunset zenith, and a missing event on
        // either side makes the result null.
        val zenith = zeniths.getOrElse(type) { zeniths[0] }
        val sunrise = getEvent(date, lat, lon, zenith, true) ?: return null
        val sunset = getEvent(date, lat, lon, zenith, false) ?: return null
        return arrayOf(sunrise, sunset)
    }

    fun isDay(lat: Double, lon: Double): Boolean = isDay(Date(), lat, lon)

    /**
     * Between sunrise and sunset of the date's day. Without both events the sun stays up all day
     * when it is above the horizon at noon.
     */
    fun isDay(date: Date, lat: Double, lon: Double): Boolean {
        val calendar = Calendar.getInstance().apply { time = date }
        // The fallback is taken at noon of the day. A value below −1 means the sun never goes
        // under the zenith, a polar day, so the result is true; above 1 means a polar night, so
        // false.
        val events = getSunEventsForDate(0, calendar, lat, lon)
            ?: return cosHourAngle(calendar.get(Calendar.DAY_OF_YEAR) + 0.5, lat, zeniths[0]) < -1
        val sunrise = events[0].time
        val sunset = events[1].time
        // Where the clock is far from the sun's time, the sunset can fall before the sunrise
        // within one calendar day.
        return if (sunrise.before(sunset)) {
            !date.before(sunrise) && date.before(sunset)
        } else {
            // Here the day runs from sunrise to midnight and then from midnight to sunset.
            !date.before(sunrise) || date.before(sunset)
        }
    }

    private fun getEvent(date: Calendar, lat: Double, lon: Double, zenith: Double, rising: Boolean): Calendar? {
        val lngHour = lon / 15
        // The approximate time of the event in days of the year
        val t = date.get(Calendar.DAY_OF_YEAR) + ((if (rising) 6 else 18) - lngHour) / 24
        val cosH = cosHourAngle(t, lat, zenith)
        // Outside −1..1 no hour angle exists, so the event does not happen that day.
        if (cosH > 1 || cosH < -1) {
            return null
        }
        val l = trueLongitude(t)
        var ra = normalize(Math.toDegrees(atan(0.91764 * tan(Math.toRadians(l)))), 360.0)
        // The right ascension in the same quadrant as the true longitude, in hours
        ra = (ra + floor(l / 90) * 90 - floor(ra / 90) * 90) / 15
        val acosH = Math.toDegrees(acos(cosH))
        // Sunrise takes the hour angle before noon, 360 − acosH, and sunset the one after.
        val h = (if (rising) 360 - acosH else acosH) / 15
        val localMeanTime = h + ra - 0.06571 * t - 6.622
        val ut = normalize(localMeanTime - lngHour, 24.0)

        // The UT hours on the date's own day, in its time zone
        val day = date.clone() as Calendar
        // Every event of the day uses the offset in force at noon, so a daylight-saving switch
        // during the night does not change which offset applies.
        day.set(Calendar.HOUR_OF_DAY, 12)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        val offsetHours = day.timeZone.getOffset(day.timeInMillis) / 3_600_000.0
        // Example: UT 4.5 with offset +2 gives 6.5, that is 06:30. UT 23 with +2 wraps to 1.0,
        // which is 01:00 on the same calendar day.
        val localHours = normalize(ut + offsetHours, 24.0)
        day.set(Calendar.HOUR_OF_DAY, 0)
        // toInt drops the fraction of a second.
        day.add(Calendar.SECOND, (localHours * 3600).toInt())
        return day
    }

    /**
     * The sun's true longitude in degrees at time t (days of the year).
     */
    private fun trueLongitude(t: Double): Double {
        val m = 0.9856 * t - 3.289
        return normalize(
            m + 1.916 * sin(Math.toRadians(m)) + 0.020 * sin(Math.toRadians(2 * m)) + 282.634,
            360.0
        )
    }

    /**
     * The cosine of the local hour angle at which the sun reaches the zenith: above 1 it never
     * rises to it, below -1 it never sets below it.
     */
    private fun cosHourAngle(t: Double, lat: Double, zenith: Double): Double {
        val sinDec = 0.39782 * sin(Math.toRadians(trueLongitude(t)))
        val cosDec = cos(asin(sinDec))
        return (cos(Math.toRadians(zenith)) - sinDec * sin(Math.toRadians(lat))) /
            (cosDec * cos(Math.toRadians(lat)))
    }

    /**
     * Stays within 0..range for negative input too, for example normalize(−1, 24) = 23.
     */
    private fun normalize(value: Double, range: Double): Double = ((value % range) + range) % range
}
