/*
 * Serializable request holding an email address, description and string metadata map.
 */
package com.zenlanix.weatherstation.support

import kotlinx.serialization.Serializable

@Serializable
data class SupportRequest(val emailAddress: String, val description: String, val metaData: Map<String, String>)
