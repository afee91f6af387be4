package com.zenlanix.weatherstation.netatmo.api

import kotlinx.serialization.Serializable

/**
 * Top level objects entity
 */
@Serializable
data class NetatmoStationInfo(val devices: List<Device>)
