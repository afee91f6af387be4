/*
 * Serializable wrapper whose only field is the list of WeatherFlow stations.
 */
package com.zenlanix.weatherstation.weatherflow

import kotlinx.serialization.Serializable

@Serializable
data class WeatherFlowStationInfo(
    val stations: List<WeatherFlowStation>
)
