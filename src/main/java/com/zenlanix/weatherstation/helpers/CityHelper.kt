package com.zenlanix.weatherstation.helpers

import android.content.SharedPreferences
import android.os.Bundle
import com.zenlanix.weatherstation.PREF_CITY_COUNTRY
import com.zenlanix.weatherstation.PREF_CITY_LAT
import com.zenlanix.weatherstation.PREF_CITY_LON
import com.zenlanix.weatherstation.PREF_CITY_NAME
import com.zenlanix.weatherstation.PREF_STR_CITY_ID
import com.zenlanix.weatherstation.json.City

/**
 * Stores a city under the PREF_CITY_* keys; a key suffix (a widget id) keeps one city per
 * widget beside the app's own, which has no suffix.
 */
object CityHelper {
    // The extra that carries a chosen city, as LocationActivity returns it
    private const val KEY_CITY = "city"

    fun getCity(prefs: SharedPreferences): City? = getCity(prefs, "")

    fun getCity(prefs: SharedPreferences, key: String): City? {
        // A missing name, or a missing or unparsable coordinate, yields null rather than a partial
        // city; a missing country or id does not reject it.
        val name = prefs.getString(PREF_CITY_NAME + key, null) ?: return null
        val lat = prefs.getString(PREF_CITY_LAT + key, null)?.toDoubleOrNull() ?: return null
        val lon = prefs.getString(PREF_CITY_LON + key, null)?.toDoubleOrNull() ?: return null
        return City(
            name,
            prefs.getString(PREF_CITY_COUNTRY + key, "")!!,
            lat,
            lon,
            prefs.getString(PREF_STR_CITY_ID + key, null)
        )
    }

    /**
     * Returns null when the extra is absent; a value of another type makes the cast throw
     * ClassCastException.
     */
    @Suppress("DEPRECATION")
    fun getCity(bundle: Bundle): City? = bundle.getSerializable(KEY_CITY) as City?

    fun storeCity(prefs: SharedPreferences, city: City, key: String) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getCity right after sees the new city; a null id removes its key.
        prefs.edit()
            .putString(PREF_CITY_NAME + key, city.name)
            .putString(PREF_CITY_COUNTRY + key, city.country)
            .putString(PREF_CITY_LAT + key, city.lat.toString())
            .putString(PREF_CITY_LON + key, city.lon.toString())
            .putString(PREF_STR_CITY_ID + key, city.id)
            .apply()
    }
}
