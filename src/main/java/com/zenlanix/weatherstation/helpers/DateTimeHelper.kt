/*
 * Formats dates from skeletons. Each method picks a skeleton by the 24-hour setting, which is read
 * once at construction, and format turns the skeleton into the locale's best pattern. The
 * EvtlWithDate methods add a short date only when the time is not today.
 */
package com.zenlanix.weatherstation.helpers

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time and date texts in the device's locale, with 12- or 24-hour times as the device is set.
 */
class DateTimeHelper(context: Context) {

    companion object {
        /**
         * The server's time stamps: UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'".
         */
        val universalDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            // Without the UTC zone the literal 'Z' would be wrong, because times would be read and
            // written in the device's zone.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private val locale = Helper.getLocale(context)
    private val is24Hour = DateFormat.is24HourFormat(context)

    // android.text.format.DateFormat knows the stand-alone letters (c, L) that the best patterns
    // hold, which java.text.SimpleDateFormat off Android does not
    private fun format(skeleton: String, date: Date): String =
        DateFormat.format(DateFormat.getBestDateTimePattern(locale, skeleton), date).toString()

    /**
     * Compares year and day of year in the device's default time zone, so 23:30 yesterday is not
     * today even when it is under an hour ago.
     */
    private fun isToday(date: Date): Boolean {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    fun getTimeStringHours(date: Date): String = format(if (is24Hour) "HH" else "ha", date)

    fun getTimeStringHoursAndMinutes(date: Date?): String? =
        date?.let { format(if (is24Hour) "HHmm" else "hmma", it) }

    fun getTimeStringHoursAndMinutesNoAmPm(date: Date): String? = format(if (is24Hour) "HHmm" else "hmm", date)

    fun getWeekDayStringShort(date: Date): CharSequence = format("EEE", date)

    fun getWeekDayWithDate(date: Date): String = format("EEEEdMMMM", date)

    fun getTimeStringEvtlWithDate(date: Date?): String {
        if (date == null) return ""
        val time = getTimeStringHours(date)
        return if (isToday(date)) time else "${format("EEEdMMM", date)} $time"
    }

    fun getTimeStringWithMinutesEvtlWithDate(date: Date): CharSequence {
        // The result is non-null whenever the date is, so the !! cannot fail here.
        val time = getTimeStringHoursAndMinutes(date)!!
        return if (isToday(date)) time else "${format("EEEdMMM", date)} $time"
    }

    /**
     * Now, moved by dayOffset days.
     */
    fun getCurrentDate(dayOffset: Int): Date {
        val calendar = Calendar.getInstance()
        // Adding days keeps the time of day and rolls over months and years: -1 on 1 March gives
        // the last day of February at the same time.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
        return calendar.time
    }
}
