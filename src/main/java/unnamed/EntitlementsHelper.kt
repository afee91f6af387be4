/*
 * Keeps four entitlement flags, each cached in shared preferences as a signed expiry time: the
 * sign gives the flag and the magnitude gives the time to refetch. fetchEntitlements first reads
 * every cached value and collects the expired or forced ids. It then requests customer info once
 * and writes the fetched results back through a guard against sudden loss of an entitlement.
 * initDefaults resets settings tied to pro or premium while those flags are false; since the flags
 * start false, calling it before any fetch resets them.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zenlanix.weatherstation.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

object EntitlementsHelper {
    /**
     * Serializes fetches so two calls never interleave their preference writes and flag updates.
     */
    private val fetchMutex = MutexHolder()

    var entitledPro: Boolean = false
    var entitledNoButton: Boolean = false
    var entitledPremium: Boolean = false
    var entitledAcw: Boolean = false

    /**
     * Returns the cached flag for id, and adds id to toFetch when it has never been stored, has
     * expired or force is set.
     */
    fun loadCachedEntitlement(
        prefs: SharedPreferences,
        toFetch: ArrayList<String>,
        now: Date,
        force: Boolean,
        id: String
    ): Boolean {
        val prefName = "cached_entitlement_${id}"
        val cachedUntil = prefs.getLong(prefName, 0L)
        // Zero means never cached, so the value is unknown and reported as false.
        if (cachedUntil == 0L) {
            toFetch.add(id)
            return false
        }
        var cachedUntilCorrected = cachedUntil
        val maxCachePeriod = now.time + 21600000L
        // Expiries more than six hours ahead are clamped and written back; a negative entry is
        // never above the cap, so only active ones get clamped.
        if (cachedUntil > maxCachePeriod) {
            val editor = prefs.edit()
            editor.putLong(prefName, maxCachePeriod)
            editor.apply()
            cachedUntilCorrected = maxCachePeriod
        }

        // The magnitude is the expiry time for both signs; for example, a stored -t0 with now past
        // t0 triggers a refetch while still returning false.
        if (force || now.time > abs(cachedUntilCorrected)) {
            toFetch.add(id)
        }

        val result = cachedUntilCorrected > 0
        Log.d("EntitlementsHelper", "Entitlement ${id} = ${result} cached until ${Date(abs(cachedUntilCorrected))}")
        return result
    }
    
    /**
     * Holds the lock until the customer-info callback completes or timeoutMs passes. On timeout it
     * proceeds with the cached flags, and a callback arriving later still updates the flags and
     * preferences.
     */
    suspend fun fetchEntitlements(context: Context, force: Boolean = false, timeoutMs: Long = 3000L) =
        fetchMutex.withLock {
            val preFetch = Date()
            Log.d("EntitlementsHelper", "Fetching entitlements. Time: $preFetch")
            val done = CompletableDeferred<Unit>()
            val prefs = DefaultPreferences.open(context)
            val toFetch = ArrayList<String>()

            entitledNoButton = loadCachedEntitlement(
                prefs,
                toFetch,
                preFetch,
                force,
                "no_button"
            )
            entitledPro = loadCachedEntitlement(
                prefs,
                toFetch,
                preFetch,
                force,
                "pro"
            )
            entitledPremium = loadCachedEntitlement(
                prefs,
                toFetch,
                preFetch,
                force,
                "premium"
            )
            entitledAcw = loadCachedEntitlement(
                prefs,
                toFetch,
                preFetch,
                force,
                "acw"
            )

            // done is completed on error, on success and when nothing needs fetching, so the await
            // in finally only waits while the callback is pending.
            try {
                if (toFetch.isNotEmpty()) {
                    Purchases.sharedInstance.getCustomerInfoWith({ _ ->
                        // Keep the cached values on error
                        done.complete(Unit)
                    }) { customerInfo: CustomerInfo ->
                        fun applyFetchedEntitlement(id: String, current: Boolean): Boolean {
                            // Only ids that were stale are updated; the others keep the value
                            // loaded from the cache.
                            if (toFetch.contains(id)) {
                                val prefName = "cached_entitlement_${id}"
                                val prefNameRegressionCounter = "cached_entitlement_regression_${id}"
                                val oldRegressionCount = prefs.getInt(prefNameRegressionCounter, 0)
                                // A missing entitlement counts as inactive.
                                val newResult = customerInfo.entitlements[id]?.isActive == true
                                Log.d("EntitlementsHelper", "New entitlement value: $id = $newResult")
                                var resultCorrected = newResult
                                val editor = prefs.edit()
                                val refreshTimeHours = 6
                                val refreshTimeTestMs = 300000
                                val maxRegressionCount = 3
                                // A switch from active to inactive is rejected up to three times
                                // in a row. The flag stays true, a recheck is scheduled 300000 ms
                                // (five minutes) later and the counter rises, so the fourth
                                // consecutive inactive result is accepted.
                                if (!newResult && current && oldRegressionCount < maxRegressionCount) {
                                    Log.d(
                                        "EntitlementsHelper",
                                        "Reject disabling of $id. Regression counter: $oldRegressionCount"
                                    )
                                    editor.putLong(prefName, preFetch.time + refreshTimeTestMs)
                                    editor.putInt(prefNameRegressionCounter, oldRegressionCount + 1)
                                    resultCorrected = current
                                } else {
                                    // A negative expiry marks a cached inactive entitlement
                                    editor.putLong(
                                        prefName,
                                        (preFetch.time + refreshTimeHours * 3600000) * if (newResult) 1 else -1
                                    )
                                    // Any accepted result clears the rejection count; the expiry
                                    // written just above is six hours ahead, e.g. t + 21600000
                                    // when active and its negation when inactive.
                                    editor.putInt(prefNameRegressionCounter, 0)
                                }
                                editor.apply()
                                Log.d("EntitlementsHelper", "Returning $id = $resultCorrected")
                                return resultCorrected
                            }
                            Log.d("EntitlementsHelper", "Returning $id = $current")
                            return current
                        }

                        entitledNoButton = applyFetchedEntitlement("no_button", entitledNoButton)
                        entitledPro = applyFetchedEntitlement("pro", entitledPro)
                        entitledPremium = applyFetchedEntitlement("premium", entitledPremium)
                        entitledAcw = applyFetchedEntitlement("acw", entitledAcw)
                        done.complete(Unit)
                    }
                } else {
                    done.complete(Unit)
                }
            } finally {
                // If starting the request throws, this still waits up to timeoutMs before the
                // exception propagates.
                withTimeoutOrNull(timeoutMs) { done.await() }
            }
            Log.d("EntitlementsHelper", "Fetch complete. Proceeding at ${Date()}")
        }

    /**
     * Forces key to defaultValue, writing only when the stored value differs; a missing key reads
     * as defaultValue and is left unwritten.
     */
    fun setBooleanPreference(
        prefs: SharedPreferences,
        key: String,
        defaultValue: Boolean
    ) {
        if (prefs.getBoolean(key, defaultValue) != defaultValue) {
            PreferenceEdits.writeBoolean(
                prefs,
                key,
                defaultValue
            )
        }
    }

    /**
     * Works like setBooleanPreference, but the setting is stored as a string, so 20 is kept as
     * "20".
     */
    fun setIntPreference(
        prefs: SharedPreferences,
        key: String,
        defaultValueInt: Int
    ) {
        val defaultValue = defaultValueInt.toString()
        if (prefs.getString(key, defaultValue) != defaultValue) {
            prefs.edit().apply {
                putString(key, defaultValue)
                apply()
            }
        }
    }

    fun initDefaults(activity: MainActivity) {
        val prefs = activity.getSharedPreferences(DefaultPreferences.fileName(activity), Context.MODE_PRIVATE)

        // Without pro, every pro-only setting is forced back to its free value.
        if (!entitledPro) {
            setBooleanPreference(prefs, "full_screen_key", true)
            setBooleanPreference(prefs, "pref_netatmo_enabled", false)
            setBooleanPreference(prefs, "pref_wu_enabled", false)
            setBooleanPreference(prefs, "pref_wfl_enabled", false)
            setBooleanPreference(prefs, "pref_wl_enabled", false)
            setBooleanPreference(prefs, "pref_ecw_enabled", false)

            setIntPreference(prefs, "weather_data_provider_key", 20)
            setIntPreference(prefs, "forecast_interval_key", 3)
            setIntPreference(prefs, "temperature_mode_key", 0)

            setBooleanPreference(prefs, "dim_screen_at_night_key", false)
            setBooleanPreference(prefs, "off_screen_at_night_key", false)

            // With the radar button enabled, show the history button instead
            if (prefs.getBoolean("layout_show_radar_key", false)) {
                setBooleanPreference(prefs, "layout_show_history_key", true)
            }

            // Must come after the radar check above, which reads the value this line clears.
            setBooleanPreference(prefs, "layout_show_radar_key", false)
            setBooleanPreference(prefs, "layout_show_switch_button_key", false)

            // Drops the stored location history entries locHistory0 to locHistory2.
            val editor = activity.getSharedPreferences(DefaultPreferences.fileName(activity), Context.MODE_PRIVATE).edit()
            (0 until 3).map { i -> editor.remove("locHistory$i") }
            editor.apply()
        }

        // Premium alone governs the refresh frequency, which is reset to 30 without it.
        if (!entitledPremium) {
            setIntPreference(prefs, "refresh_frequency_key", 30)
        }
    }
}
