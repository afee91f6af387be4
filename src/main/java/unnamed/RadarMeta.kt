package unnamed

import java.util.Date

/**
 * What the radar server offers: the radar frames by time, the end of the observed frames (ms,
 * null if not told), when the answer was fetched (ms) and whether it came from the cache.
 */
data class RadarMeta(
    val files: Map<Date, String>,
    val observedUntil: Long?,
    val fetchedAt: Long,
    val fromCache: Boolean,
)
