/*
 * Loads an animated radar overlay into a RadarView. It relaunches the view's tile job, fetches the
 * radar times, then starts one concurrent image load per time and awaits them in time order. Each
 * loaded frame is redrawn with a center dot and added to a looping animation, with its formatted
 * time shown alongside. If the metadata fails or no frame survives, the view falls back to the
 * no-data image. loadRadarImage serves each frame from the view's cache and downloads only on a
 * miss.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.map.RadarView
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RadarFrameLoader(
    private val view: RadarView,
    private val latitude: Double,
    private val longitude: Double,
    private val zoom: Int,
    private val source: String,
    private val size: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val attribution = view.attributionText
        val image = view.radarImage

        // Update tile scale
        view.updateScaleType(view.width, view.height)

        // Update job
        val job = view.job
        if (job != null) {
            job.cancel()
        }
        // Cancelling first means this path leaves at most one tile loader running per view; the
        // new one runs alongside the metadata request below.
        view.job = scope.launch(block = RadarTileLoader(view, latitude, longitude, zoom, source, size, null))

        // Only the metadata request falls back to the "no data" state on failure
        val radarTimes = try {
            coroutineScope(RadarMetaLoader(view, null)) as RadarResponse
        } catch (e: Exception) {
            Log.e("RadarView", "Error in loadRadarMeta", e)
            image.setImageResource(R.drawable.no_data)
            attribution.visibility = View.GONE
            view.showRadarTimes(emptyList())
            return
        }

        val prefs = PrefsNameProvider.getPreferences(view.context)
        val premiumEnabled = prefs.getBoolean("premium_radar_enabled_key", false)
        // The key is read only when premium radar is on, and an empty key counts as absent, so it
        // also picks the free source and attribution below.
        var apiKey = if (premiumEnabled) prefs.getString("rainbow_api_key", null) else null
        if (apiKey?.isEmpty() == true) {
            apiKey = null
        }

        val radarSource = if (apiKey != null) "rainbow" else "librewxr"
        // Milliseconds per frame; a missing or non-numeric setting gives 1000, e.g. "500" gives
        // 500 but "fast" gives 1000.
        val frameDelay = prefs.getString("radar_speed_key", null)
            ?.toIntOrNull() ?: 1000

        // Load all frames
        val frameMap = radarTimes.times.entries.sortedBy { it.key }.associate { entry ->
            entry.key to scope.async(
                block = RadarFrameLambda(entry, latitude, longitude, zoom, apiKey, radarSource, radarTimes, view, null)
            )
        }

        // Build animation
        val frames = RadarAnimationDrawable(view)
        frames.isOneShot = false
        val timestamps = ArrayList<String>()
        // associate keeps the sorted order, so frames are awaited in ascending key order while all
        // loads run at once.
        val entryIterator = frameMap.entries.iterator()

        while (entryIterator.hasNext()) {
            val currentEntry = entryIterator.next()
            val task = currentEntry.value
            val drawable = task.await() as Drawable?

            if (drawable != null) {
                // A frame is kept only when both its image and its formatted time exist, so
                // timestamps stays aligned one-to-one with the animation frames.
                val timestamp = view.radarStorage.formatTime(currentEntry.key as Date)
                if (timestamp != null) {
                    // Add radar center marker
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // The blank bitmap only supplies the size; drawing happens on its mutable
                    // copy, which becomes the frame.
                    val mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    val canvas = Canvas(mutable)

                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)

                    val cx = bitmap.width / 2f
                    val cy = bitmap.height / 2f
                    canvas.drawCircle(cx, cy, 6f, Paint().apply {
                        style = Paint.Style.FILL
                        color = -65536
                    })

                    val resources = view.context.resources
                    frames.addFrame(BitmapDrawable(resources, mutable), frameDelay)
                    timestamps.add(timestamp)
                }
            }
        }

        view.showRadarTimes(timestamps)

        // Also reached when every frame load returned null, e.g. after cache misses whose
        // downloads failed.
        if (timestamps.isEmpty()) {
            image.setImageResource(R.drawable.no_data)
            attribution.visibility = View.GONE
        } else {
            image.setImageDrawable(frames)
            attribution.setText(
                if (apiKey != null) {
                    R.string.radar_attribution_rainbow
                } else {
                    R.string.radar_attribution_librewxr
                }
            )
            attribution.visibility = View.VISIBLE
            image.post(RadarViewTask(view, 1))
            // Alpha 160 of 255 makes the overlay partly transparent.
            image.setImageAlpha(160)
            frames.start()
        }
    }

    companion object {
        suspend fun loadRadarImage(
            lat: Double,
            lon: Double,
            zoom: Int,
            source: String,
            apiKey: String,
            response: RadarResponse,
            view: RadarView,
            date: Date,
            timeLabel: String
        ): Drawable? {
            try {
                // Two decimals in Locale.US always give a dot separator, e.g. 48.8566 becomes
                // "48.86"; the same text feeds both the request and the cache key.
                val latText = "%.2f".format(Locale.US, lat)
                val lonText = "%.2f".format(Locale.US, lon)
                val request = RadarRequest(zoom, latText, lonText, timeLabel, source)
                val key = "radar|$apiKey|$latText|$lonText|$zoom|$timeLabel"

                // Only cached images are used here: observed first, then forecast
                if (response.observed) {
                    val drawable = view.loadMapBitmap("$key|observed")
                    if (drawable != null) return drawable
                    return view.loadMapBitmap("$key|forecast")
                }

                // observedUntil is compared as epoch milliseconds; without it, a date counts as
                // observed only if it is at least 1,200,000 ms (20 minutes) before now, e.g. 10:00
                // is observed at 10:25 but forecast at 10:15.
                val observedUntil = response.observedUntil
                val observed = if (observedUntil != null) {
                    date.getTime() <= observedUntil
                } else {
                    date.getTime() <= System.currentTimeMillis() - 1200000
                }

                val cacheKey = "$key|${if (observed) "observed" else "forecast"}"

                val drawable = view.loadMapBitmap(cacheKey)
                if (drawable != null) return drawable

                // On a cache miss the bytes are downloaded and decoded under the same key; any
                // exception yields null, which invoke treats as a dropped frame.
                val bytes = coroutineScope(RadarImageDownloader(cacheKey, request, view, null)) as ByteArray
                return view.decodeBitmap(cacheKey, bytes)
            } catch (e: Exception) {
                Log.e("RadarView", "Error in loadImage", e)
                return null
            }
        }
    }
}
