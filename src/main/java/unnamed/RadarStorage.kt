package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The radar data kept on the device for one RadarView.
 */
class RadarStorage(val context: Context) {
    companion object {
        /** The times of the radar server's frames: UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
