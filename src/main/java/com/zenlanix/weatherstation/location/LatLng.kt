package com.zenlanix.weatherstation.location

/**
 * A place's coordinates in degrees, as the weather items read them for sunrise and sunset.
 */
class LatLng(val latitude: Double, val longitude: Double)
