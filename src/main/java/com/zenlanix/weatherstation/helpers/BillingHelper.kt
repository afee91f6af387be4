/*
 * Prepares the purchase service. configure sets it up once per process with the API key from the
 * resources, and initialize also loads the entitlements off the main thread before calling back on
 * it.
 */
package com.zenlanix.weatherstation.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import kotlin.concurrent.thread

object BillingHelper {

    /**
     * Configures the billing service once per process, fetches the entitlements on a worker thread
     * (fetchEntitlements blocks until the service answers or its timeout passes), then runs onReady
     * on the main thread.
     */
    fun initialize(context: Context, onReady: () -> Unit) {
        val appContext = configure(context)
        thread(name = "BillingHelper") {
            EntitlementsHelper.fetchEntitlements(appContext)
            // Posted only after fetchEntitlements has returned, so onReady runs once the fetch has
            // finished or timed out, and on the thread that may touch views.
            Handler(Looper.getMainLooper()).post(onReady)
        }
    }

    /** Configures the billing service once per process; returns the application context. */
    fun configure(context: Context): Context {
        val appContext = context.applicationContext
        // The check makes repeated calls from several screens harmless, and the application
        // context outlives whichever activity called.
        if (!Purchases.isConfigured) {
            Purchases.configure(appContext, appContext.getString(R.string.revenuecat_api_key))
        }
        return appContext
    }

    /**
     * Purchases can be offered once the billing service is configured.
     */
    fun isBillingSupported(): Boolean = Purchases.isConfigured
}
