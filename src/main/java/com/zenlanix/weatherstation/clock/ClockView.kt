/*
 * Draws the clock on a tick that repeats each second. onAttachedToWindow reads the settings and
 * starts the tick, each tick posts the next one at a whole second, and onDetachedFromWindow
 * removes the pending one. applyPreferences resets shownMinute, so the date and moon are drawn
 * again on the next tick. A click opens the system alarm list when the alarm setting is on.
 * getMoonPhase turns a time into a fraction of the lunar cycle, counted from a fixed new moon.
 */
package com.zenlanix.weatherstation.clock

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.AlarmClock
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.PREF_ALARM_SETTINGS
import com.zenlanix.weatherstation.PREF_BOLD_CLOCK
import com.zenlanix.weatherstation.PREF_CLOCK_FONT_SCALE
import com.zenlanix.weatherstation.PREF_SHOW_SECONDS
import com.zenlanix.weatherstation.PREF_SMALL_SECONDS
import com.zenlanix.weatherstation.databinding.ClockViewBinding
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.moon.MoonPhaseHelper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The dashboard's clock: time, seconds, AM/PM, date and the moon phase of the day. It ticks at the
 * start of every second while it is attached to a window.
 */
class ClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = ClockViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val moonPhaseHelper = MoonPhaseHelper(binding.moonPhase, context)
    /**
     * Sizes come from the layout and are captured once, so each scaling starts from them and
     * repeated calls do not compound.
     */
    private val timeTextSize = binding.mainTime.textSize
    private val amPmTextSize = binding.amPm.textSize
    private val tickHandler = Handler(Looper.getMainLooper())
    private val ticker = Runnable { tick() }
    /**
     * -1 matches no real minute, so the first tick always draws the date and moon.
     */
    private var shownMinute = -1L
    private var smallSeconds = false

    init {
        setOnClickListener {
            // Read on each click, so a changed setting applies without a restart.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ALARM_SETTINGS, true)) {
                try {
                    // If no app handles the alarm intent, the exception is swallowed and the click
                    // does nothing.
                    context.startActivity(Intent(AlarmClock.ACTION_SHOW_ALARMS))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPreferences()
        tick()
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    /**
     * Reads the clock's settings; the activity calls it again when it comes back from the settings.
     */
    fun applyPreferences() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A percentage stored as text, like the other font scales: 150 makes the clock 1.5 times as big.
        val scale = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_CLOCK_FONT_SCALE, 100) / 100f
        smallSeconds = preferences.getBoolean(PREF_SMALL_SECONDS, false)
        val typeface = if (preferences.getBoolean(PREF_BOLD_CLOCK, false)) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.mainTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize * scale)
        // Example: a scale of 1.5 with small seconds gives 0.6 times the layout's time size.
        binding.seconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize * scale * if (smallSeconds) 0.4f else 1f)
        binding.amPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, amPmTextSize * scale)
        binding.mainTime.typeface = typeface
        binding.seconds.typeface = typeface
        binding.seconds.visibility = if (preferences.getBoolean(PREF_SHOW_SECONDS, true)) VISIBLE else GONE
        // The AM/PM marker shows only when the device uses 12-hour times.
        binding.amPm.visibility = if (DateFormat.is24HourFormat(context)) GONE else VISIBLE
        // Forces the next tick to draw the date again, in case the locale or date format changed.
        shownMinute = -1L
    }

    private fun tick() {
        val now = Date()
        val is24Hour = DateFormat.is24HourFormat(context)
        // H and h give hours without a leading zero, so 9:05 shows rather than 09:05.
        binding.mainTime.text = SimpleDateFormat(if (is24Hour) "H:mm" else "h:mm").format(now)
        // Seconds as big as the time follow it as ":ss".
        binding.seconds.text = SimpleDateFormat(if (smallSeconds) "ss" else ":ss").format(now)
        binding.amPm.text = SimpleDateFormat("a").format(now)
        // Date and moon change at most once a minute.
        if (now.time / 60000 != shownMinute) {
            shownMinute = now.time / 60000
            binding.currentDate.text = DateUtils.formatDateTime(
                context, now.time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
            )
            moonPhaseHelper.updateMoonImage(getMoonPhase(now))
        }
        // The next tick runs at the start of the next second of uptime.
        val uptime = SystemClock.uptimeMillis()
        // Example: an uptime of 12,345 ms posts at 13,000. postAtTime uses the uptime clock, so
        // ticks land one second apart.
        tickHandler.postAtTime(ticker, uptime + 1000 - uptime % 1000)
    }

    companion object {
        /** A new moon: 2000-01-06 18:14 UTC. */
        private const val NEW_MOON_MILLIS = 947182440000L
        private const val SYNODIC_MONTH_DAYS = 29.530588853

        /**
         * The moon's age as a part of its cycle: 0 new moon, 0.5 full moon, towards 1 the next new moon.
         */
        fun getMoonPhase(date: Date): Double {
            // Days since the reference new moon, divided by the cycle length; % 1.0 keeps the
            // fraction. Example: 14.77 days later gives about 0.5.
            val phase = (date.time - NEW_MOON_MILLIS) / DateUtils.DAY_IN_MILLIS.toDouble() / SYNODIC_MONTH_DAYS % 1.0
            // Dates before the reference give a negative remainder, so 1 is added to bring it into
            // 0 to 1.
            return if (phase < 0) phase + 1 else phase
        }
    }
}
