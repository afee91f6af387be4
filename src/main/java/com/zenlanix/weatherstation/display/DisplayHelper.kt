/*
 * Dims the screen during a nightly window set in preferences and restores it while the activity is
 * in the foreground. onResume saves the current brightness and checks whether it is night now. It
 * then sets brightness to match and posts the opposite switch on a main-looper handler. Each
 * runnable performs its switch and posts the next one, so dimming and brightening alternate every
 * day. onPause cancels both runnables and, when the feature is enabled, restores brightness.
 * Brightness goes to the system setting when writing is allowed and to this activity's window
 * otherwise, and the last non-zero value is kept in preferences.
 */
package com.zenlanix.weatherstation.display

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import com.zenlanix.weatherstation.helpers.HandlerWithID
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import java.util.Calendar
import java.util.Date

class DisplayHelper(private val activity: Activity, val preferences: SharedPreferences) {

    /**
     * Bound to the main looper, so the switch runnables change window attributes on the UI thread.
     */
    private val backgroundHandler: HandlerWithID =
        HandlerWithID(Looper.getMainLooper())

    /**
     * Each id lets hasActiveRunnable report whether its switch is already pending, so scheduling
     * again does not post a duplicate.
     */
    private val onRunnableId = 643166
    /**
     * Fires at night end: it brightens the screen and then posts the next dimming for night
     * beginning.
     */
    private val onRunnable = Runnable {
        turnScreenOn()
        scheduleDisplayOff(Date(), getNightBeginning())
    }

    private val offRunnableId = 384688
    /**
     * Fires at night beginning: it dims the screen and then posts the next brightening for night
     * end.
     */
    private val offRunnable = Runnable {
        turnScreenOff()
        scheduleDisplayOn(Date(), getNightEnd())
    }

    /**
     * The preference holds minutes since midnight. The default of 1380 minutes is 23:00, which is
     * 1380 × 60,000 = 82,800,000 ms.
     */
    private fun getNightBeginning(): Long =
        millisPerMinute * PreferencesHelper.getIntOrSetDefault(preferences, "night_beginning_key", 1380)

    /**
     * The default of 390 minutes is 06:30, which is 390 × 60,000 = 23,400,000 ms.
     */
    private fun getNightEnd(): Long =
        millisPerMinute * PreferencesHelper.getIntOrSetDefault(preferences, "night_end_key", 390)

    private fun isEnabled(): Boolean =
        PreferencesHelper.getBooleanOrSetDefault(preferences, "dim_screen_at_night_key", false)

    companion object {
        const val millisPerMinute = 1000 * 60L
        val TAG = "DisplayHelper"

        fun isNight(time: Date, nightBeginning: Long, nightEnd: Long): Boolean {
            val cal = Calendar.getInstance()
            cal.time = time
            // This is the millisecond of the local day. For example, 01:30:00.000 gives 5,400,000.
            val currentTime =
                cal[Calendar.HOUR_OF_DAY] * 3600000 + cal[Calendar.MINUTE] * 60000 + cal[Calendar.SECOND] * 1000 + cal[Calendar.MILLISECOND]
            // With the defaults, beginning is greater than end, so the window wraps midnight and
            // the else branch decides. There, 01:00 (3,600,000) is night because it is at most
            // 23,400,000, and 12:00 is not. If both bounds are equal, every time of day counts as
            // night, because the else branch then accepts values on either side.
            return if (nightBeginning <= nightEnd && currentTime in nightBeginning..nightEnd) {
                true
            } else {
                nightBeginning >= nightEnd && (currentTime >= nightBeginning || currentTime <= nightEnd)
            }
        }

        /*
    Returns the delay in milliseconds required to wait for the specified time.
     */
        fun getMillisUntil(currentTime: Date, nextTimeMillis: Long): Long {
            // Milliseconds elapsed since local midnight of currentTime's day.
            val millisSinceMidnight = currentTime.time - getDate(currentTime).time.time
            // If the target is later today or exactly now, the wait is the plain difference, which
            // is 0 when the two are equal.
            if (nextTimeMillis >= millisSinceMidnight) {
                return nextTimeMillis - millisSinceMidnight
            }
            // The day's length is taken from the calendar, so a day made shorter or longer by a
            // clock change is measured as it really is.
            val millisUntilMidnight =
                getDate(currentTime).apply { add(Calendar.DAY_OF_YEAR, 1) }.time.time - getDate(currentTime).time.time
            // This waits until midnight and then nextTimeMillis into the next day. For example, at
            // 23:30 (84,600,000) with a target of 06:30 (23,400,000) on an 86,400,000 ms day, the
            // wait is 23,400,000 + 86,400,000 − 84,600,000 = 25,200,000 ms, which is seven hours.
            return nextTimeMillis + millisUntilMidnight - millisSinceMidnight
        }

        // Returns a new Calendar set to local midnight on every call, so callers can shift it
        // without affecting each other.
        private fun getDate(currentTime: Date) = Calendar.getInstance().apply {
            time = currentTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Brightness is saved first so that a later turnScreenOn has a value to return to; a value of
     * 0 is not stored.
     */
    fun onResume() {
        saveCurrentBrightness()
        val now = Date()
        val nightBeginning = getNightBeginning()
        val nightEnd = getNightEnd()
        if (isEnabled()) {
            if (isNight(now, nightBeginning, nightEnd)) {
                turnScreenOff()
                scheduleDisplayOn(now, nightEnd)
            } else {
                turnScreenOn()
                scheduleDisplayOff(now, nightBeginning)
            }
        } else {
            // Clean up cached brightness value
            preferences.edit().remove("display_brightness_key").apply()
        }
    }

    /**
     * Both pending switches are cancelled so that no runnable changes brightness while the
     * activity is paused.
     */
    fun onPause() {
        cancelDisplayOn()
        cancelDisplayOff()

        if (isEnabled()) {
            // Make sure screen is on (even during night hours) when the app is in the background.
            turnScreenOn()
        }
    }

    fun isNightNow(): Boolean {
        return isNight(Date(), getNightBeginning(), getNightEnd())
    }

    private fun scheduleDisplayOn(now: Date, nightEnd: Long) {
        // Skips posting while a switch is still pending, so repeated onResume calls do not stack
        // runnables.
        if (!backgroundHandler.hasActiveRunnable(onRunnableId)) {
            val delay = getMillisUntil(now, nightEnd)
            Log.d(TAG, "scheduling display on in $delay ms")
            backgroundHandler.postDelayedWithID(
                onRunnableId,
                onRunnable, delay
            )
        }
    }

    private fun cancelDisplayOn() {
        Log.d(TAG, "cancelDisplayOn called")
        // Cancels by passing the runnable instance, not onRunnableId.
        backgroundHandler.removeCallbacks(onRunnable)
    }

    private fun scheduleDisplayOff(now: Date, nightBeginning: Long) {
        if (!backgroundHandler.hasActiveRunnable(offRunnableId)) {
            val delay =
                getMillisUntil(now, nightBeginning)
            Log.d(TAG, "scheduling display off in $delay ms")
            backgroundHandler.postDelayedWithID(
                offRunnableId,
                offRunnable, delay
            )
        }
    }

    private fun cancelDisplayOff() {
        Log.d(TAG, "cancelDisplayOff called")
        backgroundHandler.removeCallbacks(offRunnable)
    }

    private fun turnScreenOn() {
        Log.d(TAG, "turnScreenOn called")
        setCurrentBrightness(getSavedBrightness())
    }

    private fun turnScreenOff() {
        Log.d(TAG, "turnScreenOff called")
        // Brightness is saved before it is set to 0, because saveCurrentBrightness ignores 0 and
        // the value to restore would otherwise be lost.
        saveCurrentBrightness()
        setCurrentBrightness(0)
    }

    private fun canWriteSystemProperties(): Boolean {
        // Before API 23 (M), writing system settings needs no runtime grant; from M on,
        // Settings.System.canWrite decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)
    }

    private fun getCurrentBrightness() =
        Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    /**
     * Global brightness is only raised when it is currently 0. For example, restoring a saved 120
     * while the system is at 80 leaves the 80 untouched.
     */
    private fun setCurrentBrightness(brightness: Int) {
        if (canWriteSystemProperties()) {
            // Make sure we only modify global brightness if it's either already 0 or we want to set it to 0.
            if (brightness == 0 || getCurrentBrightness() == 0) {
                Log.d(TAG, "Setting current brightness value to $brightness")
                Settings.System.putInt(
                    activity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightness
                )
            }
        } else {
            val lp = activity.window.attributes
            // Without write access, only this window is changed: 0 selects the off override, and
            // any other value clears the override so the system brightness applies again.
            val targetBrightness: Float = if (brightness == 0)
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF
            else
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            Log.d(
                TAG,
                "Setting current window brightness value to $targetBrightness (global brightness $brightness)"
            )
            lp.screenBrightness = targetBrightness
            activity.window.attributes = lp
        }

    }

    private fun saveCurrentBrightness() {
        val brightness = getCurrentBrightness()
        // Zero is never stored, so a dimmed screen cannot overwrite the value that will be
        // restored.
        if (brightness > 0) {
            Log.d(TAG, "Saving current brightness value $brightness")
            preferences.edit().putInt("display_brightness_key", brightness).apply()
        }
    }

    private fun getSavedBrightness(): Int {
        // If nothing is saved, for example after onResume removed the cached key, the current
        // system brightness is used instead.
        val result = preferences.getInt("display_brightness_key", getCurrentBrightness())
        Log.d(TAG, "Got saved brightness value $result")
        return result
    }

    /**
     * The night bounds and the enabled flag are read from preferences on every use, so a change
     * takes effect at the next onResume or scheduled switch.
     */
    fun onPreferencesChanged(preferences: SharedPreferences) {
    }
}
