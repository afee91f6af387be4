package com.zenlanix.weatherstation.netatmo.api

import kotlinx.serialization.Serializable

/**
 * expiresAt is epoch millis from decode time; expires_in 10800 adds 10,800,000 ms.
 */
@Serializable
data class AuthResponse(
    val refresh_token: String,
    val access_token: String,
    val expires_in: Long
) {
    // Computed from expires_in when not present in the serialized data
    val expiresAt: Long = System.currentTimeMillis() + (expires_in * 1000)
}
