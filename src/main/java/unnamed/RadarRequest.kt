package unnamed

import kotlinx.serialization.Serializable

/**
 * One radar frame for a place: coordinates as text with two decimals, the map zoom, the frame's
 * path on the server, 1 for the small picture, and the map provider if one is chosen.
 */
@Serializable
data class RadarRequest(
    val lat: String,
    val lon: String,
    val zoom: Int,
    val path: String,
    val small: Int,
    val mapProvider: String? = null,
)
