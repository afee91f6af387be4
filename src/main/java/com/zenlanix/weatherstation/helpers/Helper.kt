/*
 * Stateless helpers used by several screens, each standing alone with no order of calls. The only
 * shared data is the fixed set of provider values: resolveApiType passes a member such as 13
 * through unchanged and maps anything else, such as 7, to 20.
 */
package com.zenlanix.weatherstation.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.Locale

object Helper {

    /**
     * The weather data providers the backend serves, by the value stored under
     * weather_data_provider_key. 20 is the default provider.
     */
    private val apiTypes = setOf(0, 2, 4, 11, 13, 15, 19, 20)

    /**
     * The locale of the app's configuration, which follows the system's.
     */
    fun getLocale(context: Context): Locale {
        // Takes the first locale of the configuration's list, the preferred one; on a device with
        // several locales the rest are ignored.
        return context.resources.configuration.locales[0]
    }

    /**
     * The api parameter of the weather request for the chosen provider; an unknown value falls
     * back to the default provider.
     */
    fun resolveApiType(dataProviderType: Int): Int =
        if (dataProviderType in apiTypes) dataProviderType else 20

    /**
     * A plain message dialog with an OK button.
     */
    fun showAlert(context: Context, message: String) {
        // The null listener makes OK just dismiss the dialog; the context must be able to show a
        // window, such as an activity.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The text with its first letter in upper case; null stays null.
     */
    fun capitalizeFirstLetter(text: String?): String? =
        text?.replaceFirstChar { it.uppercaseChar() }

    fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * The mean of two values; null when either is missing.
     */
    fun getAverage(first: Double?, second: Double?): Double? =
        if (first == null || second == null) null else (first + second) / 2
}
