package unnamed

import kotlinx.serialization.Serializable

/**
 * The body of the radar meta request, which RadarView.fetchRadarMeta posts as JSON: the radar
 * source whose frame times are asked for. It is also the key of the meta kept on disk.
 */
@Serializable
data class RadarMetaRequest(val source: String)
