/*
 * Shows a map image with an animated radar overlay and fetches both over HTTP, keeping images in
 * the Coil image loader's memory and disk caches. launchMapRequest hands off to loadRadar, which
 * starts the map load as a separate job that retries until it succeeds. loadRadar then fetches the
 * radar metadata, loads every frame concurrently, paints a center marker on each and plays them as
 * a looping animation with time labels beneath. Metadata is saved to a JSON file in the cache
 * directory, so if the server cannot be reached, recent frames can still be shown from the cache.
 * Detaching the view cancels an unfinished map job, and attaching it again restarts that job.
 */
package com.zenlanix.weatherstation.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.RequestHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okio.buffer
import unnamed.InvalidResponseException
import unnamed.RadarAnimationDrawable
import unnamed.RadarMeta
import unnamed.RadarMetaRequest
import unnamed.RadarRequest
import unnamed.RadarStorage
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds

class RadarView : LinearLayout {
    /**
     * Endpoint for single radar frames; fetchRadarFrame posts a JSON request body to it.
     */
    val radarUrl =
        "https://radar-api.example/api/GetRadar?code=YOUR_RADAR_FUNCTION_KEY"
    val radarMetaUrl =
        "https://radar-api.example/api/GetRadarMeta?code=YOUR_RADAR_META_FUNCTION_KEY"
    /**
     * showMap fills this with Locale.US, so the coordinates are rounded to two decimals with a
     * dot; for example, 52.3731 becomes 52.37. The finished URL is also the map's cache key.
     */
    val mapUrlTemplate =
        "https://radar-api.example/api/GetMap?code=YOUR_MAP_FUNCTION_KEY&lat=%.2f&lon=%.2f&zoom=%d&lang=%s&small=%d"
    val radarImage: ImageView
    val mapImage: ImageView
    val mapNotLoadedText: TextView
    val radarTimesLayout: LinearLayout
    val attributionText: TextView
    /**
     * Re-read from preferences each time showRadarTimes rebuilds the labels, and it decides how
     * highlightTimeLabel marks the current frame.
     */
    var singleTimeMode: Boolean = false
    /**
     * Set once by the constructor; updateScaleType reads it on every size change.
     */
    val allowCrop: Boolean
    val radarStorage = RadarStorage(context)

    /**
     * Inflates the layout and binds its child views, then keeps the overlays aligned with the
     * radar image through a layout listener.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        allowCrop: Boolean = false,
    ) : super(context, attrs) {
        this.allowCrop = allowCrop
        View.inflate(context, R.layout.radar_map_view, this)
        mapImage = findViewById(R.id.map)
        mapNotLoadedText = findViewById(R.id.map_not_loaded)
        radarImage = findViewById(R.id.radar)
        radarTimesLayout = findViewById(R.id.radar_times)
        attributionText = findViewById(R.id.radar_attribution)

        // Each relayout of the radar image can move where its content is drawn, so the labels and
        // attribution are realigned every time.
        radarImage.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            positionOverlays()
        }
    }

    // Aligns the time labels and attribution with the visible edge of the radar image.
    fun positionOverlays() {
        // With no drawable there is no visible edge, so the overlays keep their previous offsets.
        val drawable = radarImage.drawable ?: return
        val matrix = radarImage.imageMatrix
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        // Mapping the intrinsic bounds through the image matrix gives the drawn area. For example,
        // a 400x400 image under FIT_CENTER in a 1000x500 view is scaled to 500x500 and mapped to
        // left 250.
        matrix.mapRect(rect)
        // Adding the view's own offset turns the edge into layout coordinates. The clamp at 0
        // keeps the overlays on screen when CENTER_CROP pushes the image edge to a negative
        // position.
        val left = Math.max(0f, radarImage.left + rect.left)
        radarTimesLayout.translationX = left
        attributionText.translationX = left
        attributionText.translationY = Math.max(0f, radarImage.top + rect.top)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scale type depends on the view's shape, so it is recomputed on every resize.
        updateScaleType(w, h)
    }

    fun updateScaleType(
        w: Int,
        h: Int,
    ) {
        // Crops only when cropping is allowed by the caller and the view is landscape or
        // square. Both images get the same scale type so the radar stays aligned over the map.
        val scaleType = if (allowCrop && w >= h) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
        mapImage.scaleType = scaleType
        radarImage.scaleType = scaleType
        // Posted so that the overlays are placed after the new scale type has been laid out.
        radarImage.post { positionOverlays() }
    }

    /**
     * Holds only the map-loading job, not the radar frame work; loadRadar and onDetachedFromWindow
     * cancel it.
     */
    var job: Job? = null
    /**
     * The most recent map load, stored so it can be replayed after a detach has cancelled it.
     */
    private var mapRequest: (suspend () -> Unit)? = null
    /**
     * True only while a map load that a detach interrupted is waiting to be restarted.
     */
    private var mapPending = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only an unfinished load is marked pending, so a map that already loaded is not fetched
        // again on reattach.
        if (job?.isActive == true) {
            job?.cancel()
            mapPending = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mapPending) return
        mapPending = false
        val request = mapRequest ?: return
        // Restarted in the shared companion scope, because the scope originally passed to
        // loadRadar may have finished by now.
        job = scope.launch { request() }
    }

    suspend fun showMap(
        lat: Double,
        lon: Double,
        zoom: Int,
        lang: String,
        small: Int,
    ) {
        coroutineScope {
            // Locale.US keeps the decimal dot; under a German locale the same value would format
            // as 52,37.
            val url = String.format(Locale.US, mapUrlTemplate, lat, lon, zoom, lang, small)
            loadMapImage(url, url)
        }
    }

    /**
     * Loads the map and the radar for a place: the map in its own job, then the radar metadata
     * and every frame, which become the animation over the map with the frame times under it.
     */
    fun launchMapRequest(
        lat: Double,
        lon: Double,
        zoom: Int,
        lang: String,
        small: Int,
    ) {
        // Passing the new coroutine's own scope makes the map job and every frame task its
        // children, so cancelling this coroutine cancels them too.
        scope.launch { loadRadar(this, lat, lon, zoom, lang, small) }
    }

    suspend fun loadRadar(
        scope: CoroutineScope,
        latitude: Double,
        longitude: Double,
        zoom: Int,
        lang: String,
        small: Int,
    ) {
        // Uses the current size. Before the first layout, width and height are both 0, so 0 >= 0
        // selects CENTER_CROP whenever cropping is allowed.
        updateScaleType(width, height)
        // Cancel the previous map job first so only one map load per view is ever running.
        job?.cancel()
        mapPending = false
        // The same closure is run now and stored, so onAttachedToWindow repeats exactly this map
        // load.
        val request: suspend () -> Unit = { showMap(latitude, longitude, zoom, lang, small) }
        mapRequest = request
        job = scope.launch { request() }

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val premiumEnabled = prefs.getBoolean("premium_radar_enabled_key", false)
        // A premium key counts only when the premium switch is on and the key is not empty.
        // Otherwise the default source is used, and that source name also goes into the metadata
        // request and the frame cache keys.
        var apiKey = if (premiumEnabled) prefs.getString("rainbow_api_key", null) else null
        if (apiKey?.isEmpty() == true) {
            apiKey = null
        }
        val radarSource = if (apiKey != null) "rainbow" else "librewxr"

        val radarTimes =
            try {
                // loadRadarMeta throws only when both the server and the saved metadata fail. In
                // that case the view shows the no-data image with no attribution and no labels.
                loadRadarMeta(RadarMetaRequest(radarSource))
            } catch (e: Exception) {
                Log.e("RadarView", "Error in loadRadarMeta", e)
                radarImage.setImageResource(R.drawable.no_data)
                attributionText.visibility = View.GONE
                showRadarTimes(emptyList())
                return
            }
        // Frame duration in milliseconds; a missing or non-numeric preference falls back to 1000.
        val frameDelay = prefs.getString("radar_speed_key", null)?.toIntOrNull() ?: 1000

        // Load all frames
        val frameMap =
            radarTimes.files.entries.sortedBy { it.key }.associate { entry ->
                entry.key to scope.async { loadRadarImage(latitude, longitude, zoom, small, radarSource, radarTimes, entry.key, entry.value) }
            }

        // Build animation
        val frames = RadarAnimationDrawable(this)
        // The animation loops instead of stopping after the last frame.
        frames.isOneShot = false
        val timestamps = ArrayList<String>()
        for ((date, task) in frameMap) {
            // Awaiting in order keeps the frames chronological. A failed frame (null) or an
            // unformattable time is skipped for both lists, so each label stays at the same index
            // as its frame.
            val drawable = task.await() ?: continue
            val timestamp = radarStorage.formatTime(date) ?: continue
            // Add radar center marker
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            val marker = Paint().apply {
                style = Paint.Style.FILL
                color = Color.RED
            }
            canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, 6f, marker)
            frames.addFrame(BitmapDrawable(resources, bitmap), frameDelay)
            timestamps.add(timestamp)
        }

        // Runs even when no frame loaded, so labels from an earlier place are cleared.
        showRadarTimes(timestamps)

        if (timestamps.isEmpty()) {
            radarImage.setImageResource(R.drawable.no_data)
            attributionText.visibility = View.GONE
        } else {
            radarImage.setImageDrawable(frames)
            attributionText.setText(if (apiKey != null) R.string.radar_attribution_rainbow else R.string.radar_attribution_librewxr)
            attributionText.visibility = View.VISIBLE
            radarImage.post { positionOverlays() }
            // 160 out of 255 is about 63% opacity, which lets the map show through the radar.
            radarImage.imageAlpha = 160
            frames.start()
        }
    }

    suspend fun loadRadarImage(
        lat: Double,
        lon: Double,
        zoom: Int,
        small: Int,
        source: String,
        meta: RadarMeta,
        date: Date,
        path: String,
    ): Drawable? {
        try {
            // The coordinates are rounded like the map URL, so nearby points share cache entries;
            // for example, 52.371 and 52.374 both become 52.37.
            val latText = "%.2f".format(Locale.US, lat)
            val lonText = "%.2f".format(Locale.US, lon)
            val request = RadarRequest(latText, lonText, zoom, path, small, source)
            // Frames for different sources, places, zooms or paths never share a cache entry.
            val key = "radar|$source|$latText|$lonText|$zoom|$path"

            // Only cached images are used with metadata from the disk: observed first, then
            // forecast
            if (meta.fromCache) {
                // Saved metadata means the server was unreachable, so no frame is fetched here; a
                // frame that is in neither cache yields null and is skipped.
                return loadCachedDrawable("$key|observed") ?: loadCachedDrawable("$key|forecast")
            }

            // A frame counts as observed if it is no later than the server's observed-until time.
            // Without that time, it must be at least 1200000 ms (20 minutes) old: a frame from 25
            // minutes ago is observed, and one from 10 minutes ago is forecast.
            val observedUntil = meta.observedUntil
            val observed =
                if (observedUntil != null) {
                    date.time <= observedUntil
                } else {
                    date.time <= System.currentTimeMillis() - 1200000
                }
            // Because the suffix is part of the key, a frame cached as forecast is not reused once
            // its time counts as observed; it is fetched again and stored under the observed key.
            val cacheKey = "$key|${if (observed) "observed" else "forecast"}"

            val cached = loadCachedDrawable(cacheKey)
            if (cached != null) return cached

            // Any network or decode exception ends in the catch below, so the frame is skipped
            // instead of aborting the animation.
            val bytes = fetchRadarFrame(request)
            val drawable = decodeBitmap(cacheKey, bytes)
            // Only frames that decode are stored on disk.
            if (drawable != null) {
                withContext(Dispatchers.IO) { writeToDiskCache(cacheKey, bytes) }
            }
            return drawable
        } catch (e: Exception) {
            Log.e("RadarView", "Error in loadImage", e)
            return null
        }
    }

    /**
     * The radar server's metadata, which is kept on disk; when the server cannot be reached, the
     * kept one for the same request is used with only the frames that are cached.
     */
    suspend fun loadRadarMeta(request: RadarMetaRequest): RadarMeta {
        try {
            // A fresh result from the server overwrites the saved copy before it is returned.
            val meta = fetchRadarMeta(request)
            withContext(Dispatchers.IO) { persistRadarMeta(request, meta) }
            return meta
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load does not fall back to the saved
            // metadata.
            throw e
        } catch (e: Exception) {
            // If there is no usable saved copy, the original server error is rethrown to
            // loadRadar.
            return withContext(Dispatchers.IO) { loadPersistedMeta(request) } ?: throw e
        }
    }

    fun persistRadarMeta(
        request: RadarMetaRequest,
        meta: RadarMeta,
    ) {
        // Failures are only logged, so a failed write never discards metadata that was fetched
        // successfully.
        try {
            // Keys become epoch milliseconds; each call replaces the previous metadata.
            val persisted = PersistedMeta(request, meta.files.mapKeys { it.key.time }, meta.observedUntil)
            File(context.cacheDir, "radar_meta.json").writeText(json.encodeToString(PersistedMeta.serializer(), persisted))
        } catch (e: Exception) {
            Log.e("RadarView", "Error persisting radar meta", e)
        }
    }

    fun loadPersistedMeta(request: RadarMetaRequest): RadarMeta? {
        val meta =
            try {
                // A missing or unreadable file, or one that fails to parse, is treated as having
                // no saved metadata.
                json.decodeFromString(PersistedMeta.serializer(), File(context.cacheDir, "radar_meta.json").readText())
            } catch (e: Exception) {
                return null
            }
        // Metadata saved for a different request yields null.
        if (meta.request != request) return null
        // Only frames from the last two hours are kept.
        val cutoff = System.currentTimeMillis() - 7200000L
        val frames = meta.frames.filterKeys { it >= cutoff }.mapKeys { Date(it.key) }
        // The last flag marks the metadata as coming from disk, so loadRadarImage uses only cached
        // frames. The 0 stands where fetchRadarMeta passes the current time.
        return if (frames.isEmpty()) null else RadarMeta(frames, meta.observedUntil, 0L, true)
    }

    /** The radar metadata as radar_meta.json keeps it. */
    @Serializable
    class PersistedMeta(
        val request: RadarMetaRequest,
        val frames: Map<Long, String>,
        val observedUntil: Long?,
    )

    /**
     * Does nothing unless the radar image currently holds an AnimationDrawable.
     */
    fun stopRadarAnimation() {
        (radarImage.drawable as? AnimationDrawable)?.stop()
    }

    suspend fun decodeBitmap(
        cacheKey: String?,
        bytes: ByteArray,
    ): Drawable? {
        // Decoding goes through Coil, so the result is also placed in the memory cache under
        // cacheKey. Hardware bitmaps are disabled because loadRadar draws each frame onto a
        // software Canvas, which cannot draw hardware bitmaps.
        val request =
            ImageRequest.Builder(context)
                .data(bytes)
                .memoryCacheKey(cacheKey?.let { MemoryCache.Key(it) })
                .memoryCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
        val imageLoader = context.imageLoader
        // Coil reports a failed decode as an error result rather than an exception, so a failure
        // comes back as null.
        val result = withContext(Dispatchers.Main.immediate) { imageLoader.execute(request) }
        return (result as? SuccessResult)?.drawable
    }

    suspend fun fetchRadarMeta(request: RadarMetaRequest?): RadarMeta {
        val response =
            httpClient.post(radarMetaUrl) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        // Any status other than 200 becomes an exception, with the response body included in its
        // message.
        if (response.status != HttpStatusCode.OK) {
            val body: String = response.body()
            throw InvalidResponseException(response, "Invalid response: Status: ${response.status}, Content: $body")
        }

        // The body maps frame time strings to frame paths; the times are parsed into Dates with
        // the shared RadarStorage format.
        val map: Map<String, String> = response.body()
        val files = map.mapKeys { RadarStorage.dateFormat.parse(it.key) ?: Date() }
        val observedUntil =
            response.headers["X-Radar-Observed-Until"]
                ?.toLongOrNull()
                ?.times(1000)
        return RadarMeta(files, observedUntil, System.currentTimeMillis(), false)
    }

    suspend fun fetchRadarImage(request: RadarRequest): ByteArray {
        val response =
            httpClient.get(radarUrl) {
                parameter("lat", request.lat)
                parameter("lon", request.lon)
                parameter("zoom", request.zoom)
                parameter("path", request.path)
                parameter("small", request.small)
                val mapProvider = request.mapProvider
                if (mapProvider != null) {
                    parameter("mapProvider", mapProvider)
                }
            }
        return response.body()
    }

    fun highlightTimeLabel(index: Int) {
        val timesLayout = radarTimesLayout
        for (i in 0 until timesLayout.childCount) {
            // The cast holds because showRadarTimes adds only TextViews to this layout.
            val label = timesLayout.getChildAt(i) as TextView
            // Labels follow frame order, so the animation's frame index selects its label; an
            // index past the last label highlights none.
            val highlight = i == index
            if (singleTimeMode) {
                // In single mode only the current time is visible. Otherwise every label stays
                // visible and the current one is drawn bold, black on white.
                label.visibility = if (highlight) View.VISIBLE else View.GONE
                label.setTextColor(Color.WHITE)
            } else {
                label.setBackgroundColor(if (highlight) Color.WHITE else Color.TRANSPARENT)
                label.setTextColor(if (highlight) Color.BLACK else Color.WHITE)
                label.setTypeface(null, if (highlight) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    // Looks in the memory cache first, then the disk cache.
    suspend fun loadCachedDrawable(key: String): Drawable? {
        val memoryCache = context.imageLoader.memoryCache
        if (memoryCache != null) {
            // A memory hit is returned directly, without touching the disk or decoding.
            val cached = memoryCache[MemoryCache.Key(key)]
            if (cached != null) {
                return BitmapDrawable(context.resources, cached.bitmap)
            }
        }
        val bytes =
            withContext(Dispatchers.IO) {
                val diskCache = context.imageLoader.diskCache
                // The snapshot is closed by use once its bytes have been read on the IO
                // dispatcher.
                diskCache?.openSnapshot(key)?.use { snapshot ->
                    diskCache.fileSystem.read(snapshot.data) { readByteArray() }
                }
            } ?: return null
        // Decoding with the same key puts a disk hit back into the memory cache.
        return decodeBitmap(key, bytes)
    }

    // Keeps retrying with growing delays until the map is shown.
    suspend fun loadMapImage(
        url: String,
        cacheKey: String,
    ) {
        // A cached map is shown at once and no request is made.
        val cached = loadCachedDrawable(cacheKey)
        if (cached != null) {
            mapImage.setImageDrawable(cached)
            mapNotLoadedText.visibility = View.GONE
            return
        }
        // Clears any map from a previous place, so it is not shown while this one is being
        // retried.
        mapImage.setImageDrawable(null)
        var attempt = 0
        while (true) {
            try {
                val bytes: ByteArray = httpClient.get(url).body()
                val drawable = decodeBitmap(cacheKey, bytes)
                // Bytes that cannot be decoded count as a failed attempt and are retried, just
                // like a network error.
                if (drawable != null) {
                    withContext(Dispatchers.IO) { writeToDiskCache(cacheKey, bytes) }
                    mapImage.setImageDrawable(drawable)
                    mapNotLoadedText.visibility = View.GONE
                    return
                }
            } catch (e: CancellationException) {
                // This is the same class that coroutines use for cancellation on the JVM, so
                // rethrowing it lets a detach or a new loadRadar call end this loop.
                throw e
            } catch (e: Exception) {
                Log.w("RadarView", "Map not loaded (attempt ${attempt + 1}): $e")
            }
            mapNotLoadedText.visibility = View.VISIBLE
            // The waits are 5, 15 and 30 seconds, then 60 seconds for every later attempt; attempt
            // 6, for example, uses index min(6, 3) = 3.
            val delayMs = retryDelaysMs[Math.min(attempt, retryDelaysMs.size - 1)]
            attempt++
            delay(delayMs.milliseconds)
        }
    }

    /**
     * Posts the request as JSON and reads the body as raw bytes. A response that is not an image
     * then fails in decodeBitmap, and the frame is skipped.
     */
    suspend fun fetchRadarFrame(request: RadarRequest?): ByteArray {
        val response =
            httpClient.post(radarUrl) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        return response.body()
    }

    fun showRadarTimes(list: List<String>) {
        val timesLayout = radarTimesLayout
        timesLayout.removeAllViews()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Any stored value other than "single" selects the mode where all labels are listed.
        singleTimeMode = prefs.getString("radar_times_mode_key", null) == "single"
        val transparency =
            prefs.getString("radar_times_transparency_key", null)?.toIntOrNull() ?: 25
        // Transparency is a percentage capped at 100. The default of 25 gives alpha 0.75, and a
        // stored 150 is capped to 100, which gives alpha 0.
        val cappedTransparency = transparency.coerceAtMost(100)
        val alpha = 1f - (cappedTransparency / 100f)
        timesLayout.alpha = alpha

        val resources = resources
        val textSizePx =
            when (prefs.getString("radar_times_size_key", null)) {
                "small" -> resources.getDimension(R.dimen._8sdp)
                "large" -> resources.getDimension(R.dimen._13sdp)
                else -> resources.getDimension(R.dimen._10sdp)
            }
        val paddingPx = resources.getDimensionPixelSize(R.dimen._1sdp)
        for (text in list) {
            val label = TextView(context)
            label.text = text
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            label.setPadding(paddingPx, 0, paddingPx, 0)
            timesLayout.addView(label)
        }
        timesLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // Highlights the first label so it matches the animation's first frame.
        highlightTimeLabel(0)
    }

    fun writeToDiskCache(
        key: String,
        bytes: ByteArray,
    ) {
        val diskCache = context.imageLoader.diskCache ?: return
        // Writing is skipped when there is no disk cache or when Coil returns no editor for this
        // key.
        val editor = diskCache.openEditor(key) ?: return
        try {
            diskCache.fileSystem.sink(editor.data).buffer().use { it.write(bytes) }
            editor.commit()
        } catch (e: Exception) {
            Log.e("RadarView", "Error writing radar frame to disk cache", e)
            // Aborting discards the partial entry, so a broken file is never stored under the key.
            editor.abort()
        }
    }

    companion object {
        /**
         * Created lazily and shared by every RadarView. The SupervisorJob keeps one failed load
         * from cancelling the others, and Dispatchers.Main keeps view updates on the main thread.
         */
        val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        val frameCache = ConcurrentHashMap<Any, Any>()
        val mapCache = ConcurrentHashMap<Any, Any>()
        val httpClient: HttpClient = RequestHelper.createJsonClient()
        /**
         * Used only for the saved metadata file; unknown keys are ignored when it is read.
         */
        val json = Json { ignoreUnknownKeys = true }
        /**
         * Wait times in milliseconds between map attempts; loadMapImage repeats the last value
         * once the list runs out.
         */
        val retryDelaysMs = longArrayOf(5000, 15000, 30000, 60000)
        val tileCache = ConcurrentHashMap<Any, Any>()
    }
}
