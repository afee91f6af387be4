/*
 * Opens a store listing. The market scheme goes to a store app, and only when no app handles it
 * does the same id open as a web page.
 */
package com.zenlanix.weatherstation.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketHelper {

    /**
     * Opens the store page of packageName in the store app, or in the browser where no store app is
     * installed.
     */
    fun startMarket(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // The NEW_TASK flag again lets a context that is not an activity start the browser.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
