package unnamed

import com.zenlanix.weatherstation.map.RadarView
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the radar frame of one (time, frame) entry. */
internal fun radarFrameTask(
    entry: Map.Entry<Date, String>,
    latitude: Double,
    longitude: Double,
    zoom: Int,
    provider: String,
    layer: String,
    response: RadarResponse,
    view: RadarView
): suspend CoroutineScope.() -> Any? = {
    val time = entry.key
    val frame = entry.value
    RadarFrameLoader.loadRadarImage(latitude, longitude, zoom, provider, layer, response, view, time, frame)
}
