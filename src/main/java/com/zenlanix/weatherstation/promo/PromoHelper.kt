/*
 * Decides when to ask the user to buy the pro version and shows that prompt, keeping its timing
 * state in the default SharedPreferences. persistInstallationTime seeds the install and last-shown
 * times. shouldShowPromo reads those times, the pro entitlement and the opt-out flag to decide
 * whether to prompt. askForProIfAppropriate shows the dialog and records when it was shown or
 * refused. Because both times start out equal, the first prompt can come only after a month has
 * passed.
 */
package com.zenlanix.weatherstation.promo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.helpers.MarketHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.upgrade.UpgradeActivity

object PromoHelper {

    private const val PREF_PROMO_INSTALLATION_TIME = "promo_installation_time"
    private const val PREF_PROMO_LAST_SHOWN = "promo_last_shown"
    private const val PREF_PROMO_NEVER_SHOW = "promo_never_show"
    /**
     * Thirty-one days, or 2,678,400,000 ms; the L on the last factor makes the product a Long.
     */
    private const val MONTH_IN_MILLIS = 31 * 24 * 3600 * 1000L

    /**
     * Writes only when no install time is stored yet, so later calls keep the first value.
     */
    fun persistInstallationTime(preferences: SharedPreferences) {
        if (!preferences.contains(PREF_PROMO_INSTALLATION_TIME)) {
            val currentTime = System.currentTimeMillis()
            preferences.edit()
                .putLong(PREF_PROMO_INSTALLATION_TIME, currentTime)
                .putLong(PREF_PROMO_LAST_SHOWN, currentTime)
                .apply()
        }
    }

    fun askForProIfAppropriate(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Only null blocks the dialog; a month count of 0 still shows it.
        if (shouldShowPromo(preferences) == null)
            return

        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.promo_ask_for_pro))

        builder.setPositiveButton(context.getString(R.string.promo_absolutely)
        ) { dialog: DialogInterface, which: Int ->

            if (BillingHelper.isBillingSupported()) {
                val intent = Intent(context, UpgradeActivity::class.java)
                context.startActivity(intent)
            } else
                MarketHelper.startMarket(context, "com.zenlanix.weatherstationpro")
            dialog.cancel()
        }

        builder.setNeutralButton(context.getString(R.string.promo_may_be_later)
        ) { dialog: DialogInterface, which: Int -> dialog.cancel() }

        builder.setNegativeButton(context.getString(R.string.promo_no_way)
        ) { dialog: DialogInterface, whichButton: Int ->
            persistNeverShowPromo(preferences)
            dialog.cancel()
        }

        val alertDialog = builder.create()
        alertDialog.show()
        // Recorded as soon as the dialog opens, whatever button is chosen later, so choosing
        // "later" or dismissing it waits another month.
        persistLastPromoTime(preferences)
    }

    /**
     * Returns null when pro is owned, the user refused, or no more than a month has passed since
     * the last showing; otherwise returns whole months since install. For example, installed 65
     * days ago and last shown 40 days ago gives 65 / 31 = 2.
     */
    fun shouldShowPromo(preferences: SharedPreferences): Int? {
        if (EntitlementsHelper.hasProEntitlement || preferences.getBoolean(
                PREF_PROMO_NEVER_SHOW,
                false
            )
        ) {
            return null
        } else {
            val now = System.currentTimeMillis()
            // A missing last-shown time defaults to now, so the difference is 0 and null is
            // returned.
            val last = preferences.getLong(PREF_PROMO_LAST_SHOWN, now)

            return if (now - last > MONTH_IN_MILLIS) {
                val installed = preferences.getLong(PREF_PROMO_INSTALLATION_TIME, now)
                ((now - installed) / MONTH_IN_MILLIS).toInt()
            } else {
                null
            }
        }
    }

    private fun persistLastPromoTime(preferences: SharedPreferences) {
        val time = System.currentTimeMillis()
        preferences.edit().putLong(PREF_PROMO_LAST_SHOWN, time).apply()
    }

    private fun persistNeverShowPromo(preferences: SharedPreferences) {
        preferences.edit().putBoolean(PREF_PROMO_NEVER_SHOW, true).apply()
    }
}
