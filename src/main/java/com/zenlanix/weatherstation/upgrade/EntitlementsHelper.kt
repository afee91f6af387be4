/*
 * Works out which paid features the user has by combining a per-entitlement cache in the default
 * SharedPreferences with RevenueCat customer info. fetchEntitlements first reads each of four
 * entitlements through getFromCache, which returns the cached flag and also queues any entry that
 * is missing, expired or forced. If anything is queued, it requests customer info and runs
 * checkEntitlement on every entitlement, and each queued one gets a new signed expiry written back
 * to the cache. The public flags hold the result. ensureValidValues reads those flags to reset
 * feature preferences, so it depends on a fetch having set them.
 */
package com.zenlanix.weatherstation.upgrade

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.zenlanix.weatherstation.location.LocationHistoryHelper
import com.zenlanix.weatherstation.showError
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object EntitlementsHelper {
    const val isProApp = false

    const val PRODUCT_PREMIUM_SUB = "premium_sub"
    const val PRODUCT_PRO_SUB = "pro_sub"
    const val PRODUCT_PRO = "pro_lifetime"
    const val PRODUCT_BUTTON = "button"
    const val ENTITLEMENT_NO_BUTTON = "no_button"
    const val ENTITLEMENT_PRO = "pro"
    const val ENTITLEMENT_ACW = "acw"
    const val ENTITLEMENT_PREMIUM = "premium"

    /**
     * Each cached value is a signed expiry time in epoch millis: a positive value means entitled,
     * a negative value means not entitled, and 0 means never cached.
     */
    private const val CACHED_ENTITLEMENT_KEY_PREFIX = "cached_entitlement_"
    /**
     * Counts how many server reports of an active entitlement turning inactive have been rejected
     * in a row.
     */
    private const val CACHED_ENTITLEMENT_REGRESSION_KEY_PREFIX = "cached_entitlement_regression_"
    private const val SIX_HOURS_IN_MILLIS = 6 * 3600 * 1000L
    private const val FIVE_MINUTES_IN_MILLIS = 5 * 60 * 1000L
    private const val TAG = "EntitlementsHelper"

    // Properties to expose the entitlement values
    var hasButtonEntitlement: Boolean = false
        private set
    var hasProEntitlement: Boolean = false
        private set
    var hasAcwEntitlement: Boolean = false
        private set
    var hasPremiumEntitlement: Boolean = false
        private set

    val appUserId: String
        get() = Purchases.sharedInstance.appUserID

    /**
     * Fetches user entitlements from RevenueCat or returns cached values if available and not expired.
     * @param context The context.
     * @param force If true, forces a fetch from the server regardless of cache status.
     * @param timeout The maximum time in milliseconds to block the current thread waiting for the server response.
     */
    @Synchronized
    fun fetchEntitlements(context: Context, force: Boolean = false, timeout: Long = 3000) {
        val now = Date()
        Log.d(TAG, "Fetching entitlements. Time: $now")
        // The latch blocks this call for up to timeout while waiting for the asynchronous
        // callback. Only the success callback counts it down, so after an error the wait lasts the
        // full timeout. A late response still updates the flags and the cache.
        val latch = CountDownLatch(1) // To block and wait for server response

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val entitlementsToFetch = mutableListOf<String>()

        // Check cache status for each entitlement
        hasButtonEntitlement = getFromCache(sharedPrefs, entitlementsToFetch, now, force, ENTITLEMENT_NO_BUTTON)
        hasProEntitlement = getFromCache(sharedPrefs, entitlementsToFetch, now, force, ENTITLEMENT_PRO)
        hasPremiumEntitlement = getFromCache(sharedPrefs, entitlementsToFetch, now, force, ENTITLEMENT_PREMIUM)
        hasAcwEntitlement = getFromCache(sharedPrefs, entitlementsToFetch, now, force, ENTITLEMENT_ACW)

        //now we have a list of entitlements (possibly empty) to check with the server
        try {
            // When every entitlement is fresh, no request is made and await returns immediately
            // with the cached flags.
            if (entitlementsToFetch.isEmpty()) {
                latch.countDown() // Release the latch immediately if all are cached
            } else {
                // Each checkEntitlement call receives the cached flag as currentValue, so
                // entitlements that were not queued keep that value.
                Purchases.sharedInstance.getCustomerInfoWith(::showError) { customerInfo ->
                    hasButtonEntitlement = checkEntitlement(
                        entitlementsToFetch,
                        sharedPrefs,
                        customerInfo,
                        now,
                        ENTITLEMENT_NO_BUTTON,
                        hasButtonEntitlement
                    )
                    hasProEntitlement = checkEntitlement(
                        entitlementsToFetch,
                        sharedPrefs,
                        customerInfo,
                        now,
                        ENTITLEMENT_PRO,
                        hasProEntitlement
                    )
                    hasPremiumEntitlement = checkEntitlement(
                        entitlementsToFetch,
                        sharedPrefs,
                        customerInfo,
                        now,
                        ENTITLEMENT_PREMIUM,
                        hasPremiumEntitlement
                    )
                    hasAcwEntitlement = checkEntitlement(
                        entitlementsToFetch,
                        sharedPrefs,
                        customerInfo,
                        now,
                        ENTITLEMENT_ACW,
                        hasAcwEntitlement
                    )
                    latch.countDown() // Signal completion
                }
            }
        } finally {
            // Because await sits in finally, an exception from starting the request still waits up
            // to timeout before it propagates.
            latch.await(timeout, TimeUnit.MILLISECONDS)
        }
        Log.d(TAG, "Fetch complete. Proceeding at ${Date()}")
    }

    private fun getFromCache(
        sharedPrefs: SharedPreferences,
        entitlementsToFetch: MutableList<String>,
        now: Date,
        force: Boolean,
        entitlement: String
    ): Boolean {
        val cachedEntitlementKey = CACHED_ENTITLEMENT_KEY_PREFIX + entitlement
        var cachedUntil =
            sharedPrefs.getLong(cachedEntitlementKey, 0)
        // A missing key means there is no cached answer, so the entitlement is queued and reads as
        // false until the server replies.
        if (cachedUntil == 0L) {
            entitlementsToFetch.add(entitlement)
            return false
        }
        // Only positive (entitled) values can exceed now plus six hours. For example, a stored
        // expiry of now plus ten hours is clamped to now plus six hours and written back.
        val cacheExpirationDate = now.time + SIX_HOURS_IN_MILLIS
        if (cachedUntil > cacheExpirationDate) {
            // override cache date if too far in the future
            cachedUntil = cacheExpirationDate
            sharedPrefs.edit().putLong(cachedEntitlementKey, cacheExpirationDate).apply()
        }
        var result = false

        // Check if we have a cached value for this entitlement
        if (force || now.time > Math.abs(cachedUntil)) { // expired
            entitlementsToFetch.add(entitlement)
        }
        // The sign gives the cached answer and the absolute value gives the expiry. For example, a
        // stored value of now plus two hours is not queued and returns true, while a value of
        // minus (now minus one minute) has expired, so it is queued and returns false. With force
        // set, every entry is queued but the cached flag is still returned.
        if (cachedUntil > 0) {
            result = true
        }
        Log.d(
            TAG,
            "Entitlement $entitlement = $result" +
                    " cached until ${Date(Math.abs(cachedUntil))}"
        )

        return result
    }

    private fun checkEntitlement(
        entitlementsToFetch: List<String>,
        sharedPrefs: SharedPreferences,
        customerInfo: CustomerInfo,
        now: Date,
        entitlement: String,
        currentValue: Boolean
    ): Boolean {
        // Check if we need to refresh this entitlement
        if (entitlementsToFetch.contains(entitlement)) {
            //we need to check this entitlement from the server and store the new value in cache
            val cachedEntitlementKey = CACHED_ENTITLEMENT_KEY_PREFIX + entitlement
            val cachedEntitlementRegressionKey = CACHED_ENTITLEMENT_REGRESSION_KEY_PREFIX + entitlement

            val regressionCount =
                sharedPrefs.getInt(cachedEntitlementRegressionKey, 0)


            // Entitlement fetched from server
            val entitlementInfo = customerInfo.entitlements[entitlement]
            // An entitlement that is missing from customer info, or present but inactive, counts
            // as not entitled.
            var newValue = entitlementInfo != null && entitlementInfo.isActive
            Log.d(TAG, "New entitlement value: $entitlement = $newValue")

            // handling if entitlement regresses before server catches up
            val edit = sharedPrefs.edit()
            // This delays a drop from true to false. Example: cached true, server false and count
            // 0 keep the value true, schedule a recheck in five minutes and set the count to 1.
            // Once the count reaches 3, the false is accepted.
            if (!newValue && currentValue && regressionCount < 3) {
                Log.d(
                    TAG,
                    "Reject disabling of $entitlement. Regression counter: $regressionCount"
                )
                newValue = currentValue
                edit.putLong(cachedEntitlementKey, now.time + FIVE_MINUTES_IN_MILLIS)
                edit.putInt(cachedEntitlementRegressionKey, regressionCount + 1)
            } else {
                // An accepted value is stored with its sign and a six-hour expiry. The counter is
                // reset so that a later drop is again rejected three times.
                val sign: Long = if (newValue) 1 else -1
                edit.putLong(
                    cachedEntitlementKey,
                    sign * (now.time + SIX_HOURS_IN_MILLIS)
                )
                edit.putInt(cachedEntitlementRegressionKey, 0)
            }
            edit.apply()
            Log.d(TAG, "Returning $entitlement = $newValue")
            return newValue
        } else { // the cached value is still valid
            Log.d(TAG, "Returning $entitlement = $currentValue")
            return currentValue
        }
    }

    /**
     * Resets Pro-only and Premium-only preferences to their defaults while the matching flag is
     * false, and also deletes location history when Pro is missing. The outcome depends on the
     * flags set by the last fetch.
     */
    fun ensureValidValues(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (!hasProEntitlement) {
            // restore default values of pro prefs
            ensureDefaultValue(prefs, "full_screen_key", true)
            ensureDefaultValue(prefs, "pref_netatmo_enabled", false)
            ensureDefaultValue(prefs, "pref_wu_enabled", false)
            ensureDefaultValue(prefs, "pref_wfl_enabled", false)
            ensureDefaultValue(prefs, "weather_data_provider_key", 20)
            ensureDefaultValue(prefs, "forecast_interval_key", 3)
            ensureDefaultValue(prefs, "temperature_mode_key", 0)
            ensureDefaultValue(prefs, "dim_screen_at_night_key", false)
            ensureDefaultValue(prefs, "off_screen_at_night_key", false)
            ensureDefaultValue(prefs, "layout_show_radar_key", false)
            ensureDefaultValue(prefs, "layout_show_switch_button_key", false)
            LocationHistoryHelper.deleteHistory(context)
        }
        if (!hasPremiumEntitlement) {
            // restore default values of premium prefs
            ensureDefaultValue(prefs, "refresh_frequency_key", 30)
        }
    }

    private fun ensureDefaultValue(
        prefs: SharedPreferences,
        prefKey: String,
        defValue: Boolean
    ) {
        // A missing key reads as the default, so a write happens only when a different value is
        // stored.
        val current = prefs.getBoolean(prefKey, defValue)
        if (current != defValue) {
            // Reset some preferences from Pro
            prefs.edit().putBoolean(prefKey, defValue).apply()
        }
    }

    private fun ensureDefaultValue(
        prefs: SharedPreferences,
        prefKey: String,
        defValue: Int
    ) {
        // Int defaults are stored and compared as strings. For example, the default 20 is compared
        // with "20", so a stored "10" is replaced by "20".
        val defaultS = defValue.toString()
        val currentS = prefs.getString(prefKey, defaultS)
        if (currentS != defaultS) {
            prefs.edit().putString(prefKey, defaultS).apply()
        }
    }
}
