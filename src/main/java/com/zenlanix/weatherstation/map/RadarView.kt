package com.zenlanix.weatherstation.map

import android.content.Context
import android.graphics.Color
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.buffer
import unnamed.InvalidResponseException
import unnamed.RadarMeta
import unnamed.RadarMetaRequest
import unnamed.RadarRequest
import unnamed.RadarStorage
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds

class RadarView : LinearLayout {
    val radarUrl =
        "https://radar-api.example/api/GetRadar?code=YOUR_RADAR_FUNCTION_KEY"
    val radarMetaUrl =
        "https://radar-api.example/api/GetRadarMeta?code=YOUR_RADAR_META_FUNCTION_KEY"
    val mapUrlTemplate =
        "https://radar-api.example/api/GetMap?code=YOUR_MAP_FUNCTION_KEY&lat=%.2f&lon=%.2f&zoom=%d&lang=%s&small=%d"
    val radarImage: ImageView
    val mapImage: ImageView
    val mapNotLoadedText: TextView
    val radarTimesLayout: LinearLayout
    val attributionText: TextView
    var singleTimeMode: Boolean = false
    val allowCrop: Boolean
    val radarStorage = RadarStorage(context)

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

        radarImage.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            positionOverlays()
        }
    }

    // Aligns the time labels and attribution with the visible edge of the radar image.
    fun positionOverlays() {
        val drawable = radarImage.drawable ?: return
        val matrix = radarImage.imageMatrix
        // Maps the drawable's intrinsic bounds through the image matrix to find where the picture
        // is actually drawn inside the view.
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        matrix.mapRect(rect)
        // With CENTER_CROP the drawn edge can be negative (off-screen), so it is clamped to 0.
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
        updateScaleType(w, h)
    }

    fun updateScaleType(
        w: Int,
        h: Int,
    ) {
        // Crops only when cropping is not allowed by the caller and the view is landscape or
        // square. Both images get the same scale type so the radar stays aligned over the map.
        val scaleType = if (!allowCrop && w >= h) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
        mapImage.scaleType = scaleType
        radarImage.scaleType = scaleType
        // Posted because the image matrix is only recomputed on the next layout pass.
        radarImage.post { positionOverlays() }
    }

    var job: Job? = null

    suspend fun showMap(
        lat: Double,
        lon: Double,
        zoom: Int,
        lang: String,
        small: Int,
    ) {
        coroutineScope {
            // Locale.US keeps the decimal point a dot on any device. %.2f rounds, so 51.5074
            // becomes "51.51", and nearby positions share one URL and cache key.
            val url = String.format(Locale.US, mapUrlTemplate, lat, lon, zoom, lang, small)
            loadMapImage(url, url)
        }
    }

    fun stopRadarAnimation() {
        (radarImage.drawable as? AnimationDrawable)?.stop()
    }

    suspend fun decodeBitmap(
        cacheKey: String?,
        bytes: ByteArray,
    ): Drawable? {
        val request =
            ImageRequest.Builder(context)
                .data(bytes)
                .memoryCacheKey(cacheKey?.let { MemoryCache.Key(it) })
                .memoryCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
        val imageLoader = context.imageLoader
        val result = withContext(Dispatchers.Main.immediate) { imageLoader.execute(request) }
        return (result as? SuccessResult)?.drawable
    }

    suspend fun fetchRadarMeta(request: RadarMetaRequest?): RadarMeta {
        val response =
            httpClient.post(radarMetaUrl) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        // Any status other than 200 throws, including other 2xx codes. The body text goes into the
        // message.
        if (response.status != HttpStatusCode.OK) {
            val body: String = response.body()
            throw InvalidResponseException(response, "Invalid response: Status: ${response.status}, Content: $body")
        }

        val map: Map<String, String> = response.body()
        // If two keys parse to the same date, the later entry overwrites the earlier one.
        val files = map.mapKeys { RadarStorage.dateFormat.parse(it.key) ?: Date() }
        // The header is in seconds and is converted to milliseconds, so 120 becomes 120000. A
        // missing or non-numeric header gives null.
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
            val label = timesLayout.getChildAt(i) as TextView
            // In single mode only the highlighted label is visible. Otherwise all labels show and
            // the highlighted one is inverted. An index outside the children highlights none.
            val highlight = i == index
            if (singleTimeMode) {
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
            val cached = memoryCache[MemoryCache.Key(key)]
            if (cached != null) {
                return BitmapDrawable(context.resources, cached.bitmap)
            }
        }
        val bytes =
            withContext(Dispatchers.IO) {
                val diskCache = context.imageLoader.diskCache
                diskCache?.openSnapshot(key)?.use { snapshot ->
                    diskCache.fileSystem.read(snapshot.data) { readByteArray() }
                }
            } ?: return null
        return decodeBitmap(key, bytes)
    }

    // Keeps retrying with growing delays until the map is shown.
    suspend fun loadMapImage(
        url: String,
        cacheKey: String,
    ) {
        val cached = loadCachedDrawable(cacheKey)
        if (cached != null) {
            mapImage.setImageDrawable(cached)
            mapNotLoadedText.visibility = View.GONE
            return
        }
        // Clears any earlier map so a stale one is not shown while retries run.
        mapImage.setImageDrawable(null)
        var attempt = 0
        while (true) {
            try {
                val bytes: ByteArray = httpClient.get(url).body()
                val drawable = decodeBitmap(cacheKey, bytes)
                // A null decode throws nothing and falls through to the retry wait, just like a
                // network error.
                if (drawable != null) {
                    // The bytes are cached only after they decode, so an undecodable response is
                    // never stored on disk.
                    withContext(Dispatchers.IO) { writeToDiskCache(cacheKey, bytes) }
                    mapImage.setImageDrawable(drawable)
                    mapNotLoadedText.visibility = View.GONE
                    return
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("RadarView", "Map not loaded (attempt ${attempt + 1}): $e")
            }
            mapNotLoadedText.visibility = View.VISIBLE
            // Index clamps to the last entry, so waits run 5 s, 15 s, 30 s, then 60 s for every
            // later attempt. For example, attempt 6 reads index min(6, 3) = 3, which is 60000 ms.
            val delayMs = retryDelaysMs[Math.min(attempt, retryDelaysMs.size - 1)]
            attempt++
            delay(delayMs.milliseconds)
        }
    }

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
        singleTimeMode = prefs.getString("radar_times_mode_key", null) == "single"
        val transparency =
            prefs.getString("radar_times_transparency_key", null)?.toIntOrNull() ?: 25
        // The value is a percent and is capped at 100. The default 25 gives alpha 0.75, and 100
        // gives 0, which is invisible.
        val t = transparency.coerceAtMost(100)
        val alpha = 1f - (t / 100f)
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
            // getDimension already returns pixels, so the PX unit stops the size being scaled a
            // second time.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            label.setPadding(paddingPx, 0, paddingPx, 0)
            timesLayout.addView(label)
        }
        // An empty list hides the row entirely.
        timesLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        highlightTimeLabel(0)
    }

    fun writeToDiskCache(
        key: String,
        bytes: ByteArray,
    ) {
        val diskCache = context.imageLoader.diskCache ?: return
        // A null editor means the entry cannot be edited right now, and the write is skipped.
        val editor = diskCache.openEditor(key) ?: return
        try {
            diskCache.fileSystem.sink(editor.data).buffer().use { it.write(bytes) }
            editor.commit()
        } catch (e: Exception) {
            Log.e("RadarView", "Error writing radar frame to disk cache", e)
            // Aborting drops the partly written entry instead of committing it.
            editor.abort()
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failing child from cancelling the others. The scope is shared by
         * every instance.
         */
        val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        val frameCache = ConcurrentHashMap<Any, Any>()
        val mapCache = ConcurrentHashMap<Any, Any>()
        val httpClient: HttpClient = HttpClient()
        val retryDelaysMs = longArrayOf(5000, 15000, 30000, 60000)
        val tileCache = ConcurrentHashMap<Any, Any>()
    }
}
