/*
 * Keeps a battery icon and percentage text up to date from system battery broadcasts. onReceive
 * takes the level and charging state from ACTION_BATTERY_CHANGED, and the low flag from
 * ACTION_BATTERY_LOW or ACTION_BATTERY_OKAY. It then redraws the text, and it redraws the image
 * only when the chosen icon differs. State persists across broadcasts, so a low or okay broadcast
 * reuses the last known level.
 */
package com.zenlanix.weatherstation.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenlanix.weatherstation.R

class BatteryReceiver(
    private val batteryImage: ImageView,
    private val batteryPercent: TextView
) :
    BroadcastReceiver() {
    /**
     * Starts as full, charging and okay, so a low or okay broadcast received before any level
     * broadcast shows 100%.
     */
    private var percent = 1.0f
    private var isCharging = true
    private var isOk = true
    private var drawableId = R.drawable.ic_battery_unknown_24dp
    override fun onReceive(context: Context, batteryStatus: Intent) {
        if (batteryStatus.action == Intent.ACTION_BATTERY_CHANGED) {
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Fraction of full, e.g. level 57 of scale 100 gives 0.57.
            percent = level.toFloat() / scale
            // Are we charging / charged?
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            isCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }
        if (batteryStatus.action == Intent.ACTION_BATTERY_OKAY) {
            isOk = true
        }
        if (batteryStatus.action == Intent.ACTION_BATTERY_LOW) {
            isOk = false
        }
        val percentAsString = String.format("%.0f%%", 100 * percent)
        batteryPercent.text = percentAsString
        val id = retrieveDrawableId()
        // Caching the last icon id avoids reloading the same drawable on every broadcast.
        if (id != drawableId) {
            drawableId = id
            batteryImage.setImageDrawable(ContextCompat.getDrawable(context, id))
        }
    }

    private fun retrieveDrawableId(): Int {
        // A low battery overrides both the charging state and the level.
        if (!isOk){
            return R.drawable.ic_battery_alert_24dp
        }
        return if (!isCharging) {
            // The ranges share endpoints and when takes the first match, so 0.98 counts as full
            // and 0.90 gets the 90 icon; values outside 0..1 fall to the unknown icon.
            when (percent) {
                in 0.98..1.0 -> R.drawable.ic_battery_full_24dp
                in 0.90..0.98 -> R.drawable.ic_battery_90_24dp
                in 0.80..0.90 -> R.drawable.ic_battery_80_24dp
                in 0.60..0.80 -> R.drawable.ic_battery_60_24dp
                in 0.50..0.60 -> R.drawable.ic_battery_50_24dp
                in 0.30..0.50 -> R.drawable.ic_battery_30_24dp
                in 0.14..0.30 -> R.drawable.ic_battery_20_24dp
                in 0.0..0.14 -> R.drawable.ic_battery_alert_24dp
                else -> {
                    R.drawable.ic_battery_unknown_24dp
                }
            }
        } else {
            when (percent) {
                in 0.98..1.0 -> R.drawable.ic_battery_charging_full_24dp
                in 0.90..0.98 -> R.drawable.ic_battery_charging_90_24dp
                in 0.80..0.90 -> R.drawable.ic_battery_charging_80_24dp
                in 0.60..0.80 -> R.drawable.ic_battery_charging_60_24dp
                in 0.50..0.60 -> R.drawable.ic_battery_charging_50_24dp
                in 0.30..0.50 -> R.drawable.ic_battery_charging_30_24dp
                in 0.14..0.30 -> R.drawable.ic_battery_charging_20_24dp
                in 0.0..0.14 -> R.drawable.ic_battery_charging_0_24dp
                else -> {
                    R.drawable.ic_battery_unknown_24dp
                }
            }
        }
    }
}
