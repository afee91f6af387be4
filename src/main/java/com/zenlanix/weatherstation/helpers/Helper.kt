package com.zenlanix.weatherstation.helpers

import android.content.Context
import java.util.Locale

object Helper {

    /**
     * The locale of the app's configuration, which follows the system's.
     */
    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }
}
