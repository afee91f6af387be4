/*
 * Lets the screen turn off during a nightly window and sets an alarm for the window's end. While
 * the activity is resumed, a main-looper runnable clears FLAG_KEEP_SCREEN_ON at night beginning.
 * While it is paused, an alarm broadcast to DisplayBroadcastReceiver is set for night end. Each of
 * onResume and onPause also cancels the other's pending action. Scheduling and cancelling build
 * the PendingIntent with the same request code and intent, so both address the same alarm. The
 * night bounds are read once at construction.
 */
package com.zenlanix.weatherstation.display

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import com.zenlanix.weatherstation.helpers.HandlerWithID
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import java.util.Date

class DisplayOffHelper(private val activity: Activity, val preferences: SharedPreferences) {

    private val backgroundHandler: HandlerWithID =
        HandlerWithID(Looper.getMainLooper())

    /**
     * Shared by setting and cancelling the alarm; together with the intent, it identifies the
     * PendingIntent.
     */
    private val DISPLAY_ON_ALARM_CODE = 3544

    private val millisPerMinute: Long = 60L * 1000

    /**
     * Read once, so a later preference change is not seen by this instance. Minutes are converted
     * to ms; for example, the default 1380 gives 82,800,000.
     */
    private val nightBeginning: Long = millisPerMinute * PreferencesHelper.getIntOrSetDefault(
        preferences, "night_beginning_key", 1380
    );

    private var nightEnd: Long = millisPerMinute *
            PreferencesHelper.getIntOrSetDefault(preferences, "night_end_key", 390);

    private val offRunnableId = 189854
    /**
     * Only clears keep-screen-on, leaving the normal screen timeout to turn the display off. It
     * does not reschedule itself.
     */
    private val offRunnable = Runnable { turnScreenOff() }


    fun onResume() {
        Log.d(TAG, "onResume() called")
        scheduleDisplayOff(nightBeginning)
        cancelDisplayOn()
    }

    fun onPause() {
        Log.d(TAG, "onPause() called")
        scheduleDisplayOn(nightEnd)
        cancelDisplayOff()
    }

    fun dispose() {
        cancelDisplayOn()
        cancelDisplayOff()
    }

    private fun scheduleDisplayOn(time: Long) {
        Log.d(TAG, "scheduleDisplayOn called")
        // Passing 0 as extra flags creates the PendingIntent or reuses an existing one so the
        // alarm can be set.
        engageAlarmManager(0) { alarmManager: AlarmManager, pi: PendingIntent ->
            val delay = DisplayHelper.getMillisUntil(Date(), time)
            // Before Android 12 (S), exact alarms need no permission check.
            val willTryUsePreciseAlarm =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
            Log.d(TAG, "canScheduleExactAlarms: $willTryUsePreciseAlarm")
            val triggerTime = System.currentTimeMillis() + delay

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val canDrawOverlays = Settings.canDrawOverlays(activity)
                Log.d(TAG, "canDrawOverlays: $canDrawOverlays")
                // Without overlay permission or exact alarms the feature is switched off.
                if (!canDrawOverlays || !willTryUsePreciseAlarm) {
                    // With this preference cleared, isEnabled reports false from then on, and no
                    // alarm is set on this path.
                    preferences.edit().putBoolean("off_screen_at_night_key", false)
                        .apply()
                    return@engageAlarmManager
                }
                Log.d(TAG, "scheduling display on in exactly " + delay + " ms")
                // setExactAndAllowWhileIdle delivers at the computed wall-clock time even when the
                // device is idle.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pi)
            } else {
                Log.d(TAG, "scheduling display on in $delay ms")
                // Below M, this path uses the plain set call with the same RTC_WAKEUP trigger
                // time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pi)
            }
        }
    }

    private fun scheduleDisplayOff(time: Long) {
        // Skips posting while an off switch is still pending, so repeated onResume calls do not
        // stack runnables.
        if (!backgroundHandler.hasActiveRunnable(offRunnableId)) {
            val delay = DisplayHelper.getMillisUntil(Date(), time)
            Log.d(TAG, "scheduling display off in $delay ms");
            backgroundHandler.postDelayedWithID(offRunnableId, offRunnable, delay);
        }
    }

    private fun cancelDisplayOn() {
        Log.d(TAG, "cancelDisplayOn called");
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, and engageAlarmManager
        // then skips the cancel.
        engageAlarmManager(PendingIntent.FLAG_NO_CREATE) { alarmManager: AlarmManager, pi: PendingIntent ->
            alarmManager.cancel(pi)
        }
    }

    private fun cancelDisplayOff() {
        Log.d(TAG, "cancelDisplayOff called");
        backgroundHandler.removeCallbacks(offRunnable);
    }

    private fun turnScreenOff() {
        Log.d(TAG, "turnScreenOff called")
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun engageAlarmManager(extraFlags: Int, func: (AlarmManager, PendingIntent) -> Unit) {
        val intent = Intent(activity, DisplayBroadcastReceiver::class.java)

        // FLAG_IMMUTABLE is added to whatever extra flags the caller passes, for both setting and
        // cancelling.
        val pi = PendingIntent.getBroadcast(
            activity,
            DISPLAY_ON_ALARM_CODE,
            intent,
            extraFlags + PendingIntent.FLAG_IMMUTABLE
        )

        val am = activity.getSystemService(Context.ALARM_SERVICE)
        // The callback runs only when the alarm service is available and a PendingIntent was
        // returned.
        if (am is AlarmManager && pi != null) {
            func(am, pi)
        }
    }

    companion object {
        val TAG = "DisplayOffHelper"
        /**
         * Defaults to false and writes that default when the key is missing. scheduleDisplayOn
         * sets it to false when overlay or exact-alarm permission is lacking.
         */
        fun isEnabled(preferences: SharedPreferences) =
            PreferencesHelper.getBooleanOrSetDefault(
                preferences, "off_screen_at_night_key", false
            );
    }
}
