/*
 * A dialog preference that keeps a single time of day as minutes since midnight. The dialog reads
 * the time through getHourMinute and writes it back through persistHourMinute. Both the initial
 * load and later changes end in setMinutes, which keeps the field, the stored Int and the summary
 * in step.
 */
package com.zenlanix.weatherstation.timepreference

import android.content.Context
import android.content.res.TypedArray
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.preference.DialogPreference
import java.util.Calendar

/**
 * A time of day, stored as an Int of minutes since midnight (22:15 is 1335), the form in which
 * the display helpers read night_beginning_key and night_end_key. TimePickerPreferenceDialog
 * shows it.
 */
class TimePickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {

    private var minutes = 0

    fun is12Hour(): Boolean = !DateFormat.is24HourFormat(context)

    /**
     * For example, 1335 gives the pair 22 and 15.
     */
    fun getHourMinute(): Pair<Int, Int> = Pair(minutes / 60, minutes % 60)

    fun persistHourMinute(hour: Int, minute: Int) {
        val value = hour * 60 + minute
        // A listener that returns false vetoes the change. Nothing is then stored, and the summary
        // keeps the old time.
        if (callChangeListener(value)) {
            setMinutes(value)
        }
    }

    private fun setMinutes(value: Int) {
        minutes = value
        persistInt(value)
        // Only the hour and minute are set on today's date; the date does not appear in the
        // time-only format.
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, value / 60)
            set(Calendar.MINUTE, value % 60)
        }
        // Follows the device's 12- or 24-hour setting, so 1335 shows as 22:15 or as 10:15 PM, for
        // example.
        summary = DateFormat.getTimeFormat(context).format(time.time)
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        // The stored value wins over the XML default. A default that is not an Int counts as 0,
        // which is midnight.
        setMinutes(getPersistedInt(defaultValue as? Int ?: 0))
    }
}
