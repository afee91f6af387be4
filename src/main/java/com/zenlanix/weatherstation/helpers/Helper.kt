package com.zenlanix.weatherstation.helpers

import android.content.Context
import androidx.appcompat.app.AlertDialog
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
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
