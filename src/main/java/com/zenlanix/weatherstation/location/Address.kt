/*
 * Serializable postal address where country and city are required and the remaining fields default
 * to null.
 */
package com.zenlanix.weatherstation.location

import kotlinx.serialization.Serializable

@Serializable
class Address(
        val country: String,
        val city: String,
        val state: String? = null,
        val county: String? = null,
        val postalCode: String? = null)
