/*
 * Holds one weather station's details for kotlinx.serialization to decode, with every field
 * nullable so that JSON nulls decode without error.
 */
package com.zenlanix.weatherstation.wunderground

import kotlinx.serialization.Serializable

@Serializable
class Observation(
    val stationID: String?,
    val neighborhood: String?,
    val softwareType: String?,
    val country: String?,
    val lon: Double?,
    val lat: Double?,
    val realtimeFrequency: Int?,
    val qcStatus: Int?
)
