/*
 * Computes the distance along the earth's surface between two coordinates, using the haversine
 * formula on a sphere.
 */
package com.zenlanix.weatherstation.location

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances between two places given by latitude and longitude, as the station lists show them.
 */
object DistanceHelper {
    private const val EARTH_RADIUS_KM = 6371.0

    /**
     * The great-circle distance in km, or null when any coordinate is unknown.
     */
    fun getDistance(lat1: Double?, lon1: Double?, lat2: Double?, lon2: Double?): Double? {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return null
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // Example: two points one degree of latitude apart give a = sin²(0.5°) ≈ 7.6e-5 and about
        // 111.2 km.
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }
}
