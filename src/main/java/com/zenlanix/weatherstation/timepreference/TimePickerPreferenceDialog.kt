/*
 * Lets the user edit a TimePickerPreference's hour and minute in a dialog. The picker is created
 * as the dialog view and then filled from the preference on bind. Its values are written back to
 * the preference only when the dialog closes with a positive result.
 */
package com.zenlanix.weatherstation.timepreference

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TimePicker

import androidx.preference.PreferenceDialogFragmentCompat

class TimePickerPreferenceDialog : PreferenceDialogFragmentCompat() {
    
    /**
     * Assigned in onCreateDialogView, which the base class calls before onBindDialogView and
     * onDialogClosed, so both of those methods can read it.
     */
    lateinit var timePicker: TimePicker

    override fun onCreateDialogView(context: Context): View {
        timePicker = TimePicker(context)
        return timePicker
    }
    
    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        val pref = preference as TimePickerPreference
        timePicker.setIs24HourView(!pref.is12Hour())
        val (hour, minute) = pref.getHourMinute()
        // The hour and minute properties exist only from API 23; older devices fall back to the
        // deprecated Integer-based currentHour and currentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.hour = hour
            timePicker.minute = minute
        } else {
            @Suppress("DEPRECATION")
            timePicker.currentHour = hour
            @Suppress("DEPRECATION")
            timePicker.currentMinute = minute
        }
    }
    
    override fun onDialogClosed(positiveResult: Boolean) {
        // A cancelled or dismissed dialog leaves the stored time unchanged.
        if (positiveResult) {
            val (hour, minute) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Pair(timePicker.hour, timePicker.minute)
            } else {
                @Suppress("DEPRECATION")
                Pair(timePicker.currentHour, timePicker.currentMinute)
            }
            val pref = preference as TimePickerPreference
            pref.persistHourMinute(hour, minute)
        }
    }
    
    companion object {
        fun newInstance(key: String): TimePickerPreferenceDialog {
            return TimePickerPreferenceDialog().apply {
                // The base dialog fragment finds its preference through the "key" argument, so
                // this argument name has to stay as it is.
                arguments = Bundle(1).apply {
                    putString("key", key)
                }
            }
        }
    }
}
