/*
 * Formats radar frame times in two ways: labels in the device's time format through the context,
 * and a shared UTC parser for the server's timestamps.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The radar data kept on the device for one RadarView.
 */
class RadarStorage(val context: Context) {
    /** The label of a frame's time under the radar, in the device's time format. */
    fun formatTime(date: Date): String? = DateFormat.getTimeFormat(context).format(date)

    companion object {
        /** The times of the radar server's frames: UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            // The pattern's 'Z' is a quoted literal, not a zone field, so UTC must be set here.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
