package unnamed

import kotlinx.serialization.Serializable

/**
 * The body of the radar meta request, which RadarView.fetchRadarMeta posts as JSON.
 */
@Serializable
class RadarMetaRequest
