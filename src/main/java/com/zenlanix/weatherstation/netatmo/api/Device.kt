/*
 * Holds one device record that kotlinx.serialization can encode, with optional location data, its
 * modules and a nearest flag, and implements BaseType through id and name.
 */
package com.zenlanix.weatherstation.netatmo.api

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so every constructor call must pass all ten values.
 */
@Serializable
data class Device(
    override val id: String,
    override val name: String,
    val altitude: Int?,
    val city: String?,
    val country: String?,
    val timezone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val modules: List<Module>,
    val isNearest: Boolean
) : BaseType
