/*
 * A serializable location search result kept in history. Its toString returns only the address
 * city, which is what text displays of it show.
 */
package com.zenlanix.weatherstation.location

import kotlinx.serialization.Serializable

@Serializable
class Suggestion(
    val label: String,
    val locationId: String,
    val address: Address,
    val latitude: Double?,
    val longitude: Double?,
    val language: String? = null,
    val countryCode: String? = null,
    val matchLevel: String? = null,
    var isHistory: Boolean = false
) {
    override fun toString(): String {
        return address.city
    }
}
