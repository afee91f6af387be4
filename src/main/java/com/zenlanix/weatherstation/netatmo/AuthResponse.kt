package com.zenlanix.weatherstation.netatmo

import kotlinx.serialization.Serializable

/**
 * expires_in is seconds: 3600 gives expiresAt = now + 3,600,000 ms.
 */
@Serializable
data class AuthResponse(
    val refresh_token: String,
    val access_token: String,
    val expires_in: Long
) {
    // Absolute expiry time in milliseconds, computed when the response is created
    val expiresAt: Long = System.currentTimeMillis() + expires_in * 1000
}
