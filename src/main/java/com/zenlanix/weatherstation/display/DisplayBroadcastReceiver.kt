/*
 * Turns the screen on when its broadcast arrives, then starts or raises the main activity. The
 * wake lock only covers the moment until that activity is showing.
 */
package com.zenlanix.weatherstation.display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.zenlanix.weatherstation.MainActivity

/**
 * Receives DisplayOffHelper's alarm at the end of the night: it wakes the screen and brings the
 * dashboard back to the front, which keeps the screen on again.
 */
class DisplayBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP lights the screen at once instead of waiting for user activity;
        // the timed acquire lets the lock lapse by itself, so nothing has to release it.
        @Suppress("DEPRECATION")
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "weatherstation:display_on"
        ).acquire(WAKE_UP_MILLIS)
        // A receiver's context is not an activity, so NEW_TASK is required; REORDER_TO_FRONT
        // raises a running MainActivity instead of stacking a second one.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    companion object {
        /** Long enough for the dashboard to come up and keep the screen on itself. */
        private const val WAKE_UP_MILLIS = 10_000L
    }
}
