/*
 * A place with its name, country, coordinates and optional id. Being Serializable, it travels in
 * bundles and intent extras under the "city" key.
 */
package com.zenlanix.weatherstation.json

import android.location.Location
import java.io.Serializable

/**
 * A place chosen by name: the weather is fetched for its coordinates, or by its id.
 */
data class City(
    val name: String,
    val country: String,
    val lat: Double,
    val lon: Double,
    val id: String? = null
) : Serializable {
    // Computed, so it is neither serialized nor read by Gson
    val location: Location
        get() = Location("city").also {
            it.latitude = lat
            it.longitude = lon
        }
}
