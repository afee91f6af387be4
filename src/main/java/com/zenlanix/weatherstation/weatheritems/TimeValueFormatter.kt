/*
 * Formats chart axis values as clock times, treating each value as minutes after initialTime and
 * labelling only 10, 30 and 50.
 */
package com.zenlanix.weatherstation.weatheritems

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zenlanix.weatherstation.helpers.DateTimeHelper

import java.util.Calendar
import java.util.Date

class TimeValueFormatter(private val dateTimeHelper: DateTimeHelper, private val initialTime: Date) : ValueFormatter() {

    val values = listOf(10F, 30F, 50F)
    val cal = Calendar.getInstance()

    override fun getFormattedValue(value: Float): String {
        // Any other value gives an empty label. cal is reset from initialTime on each call, so 30
        // gives initialTime plus 30 minutes.
        if (value in values) {
            cal.time = initialTime
            cal.add(Calendar.MINUTE, value.toInt())
            return dateTimeHelper.getTimeStringHoursAndMinutesNoAmPm(cal.time)!!
        }
        return ""
    }
}
