/*
 * Builds a radar tile URL from the view's template and a matching cache key from the same
 * coordinates, zoom, layer and frame, then hands both to the view's retrying loader.
 */
package unnamed

import com.zenlanix.weatherstation.map.RadarView
import java.util.Locale

internal class RadarTileLoader(
    private val radarView: RadarView,
    private val latitude: Double,
    private val longitude: Double,
    private val zoom: Int,
    private val layer: String,
    private val frame: Int
) {
    suspend operator fun invoke() {
        val url = String.format(
            Locale.US,
            radarView.mapUrlTemplate,
            latitude,
            longitude,
            zoom,
            layer,
            frame
        )
        // The key rounds coordinates to two decimals, so 51.4567 and 51.4612 both become 51.46 and
        // share an entry.
        val cacheKey = String.format(
            Locale.US,
            "map|%.2f|%.2f|%d|%s|%d",
            latitude,
            longitude,
            zoom,
            layer,
            frame
        )
        radarView.loadMapWithRetries(url, cacheKey)
    }
}
