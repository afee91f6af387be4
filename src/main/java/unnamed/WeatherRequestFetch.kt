/*
 * Builds the query parameters for one weather request and returns whatever ApiClient.execute gives
 * for it, sending to the city URL or the location URL. On first use it creates source.cache from
 * the history and future preferences; that cache must exist before its dates are read further
 * down. The Netatmo token is refreshed before the token check that decides whether Netatmo ids are
 * sent. Parameters gather location or city, language, units, a history window from the cache
 * dates, any configured station credentials and a request counter stored in prefs.
 */
package unnamed

import android.os.Build
import android.util.Log
import java.util.Calendar
import java.util.Date

suspend fun fetchWeatherRequest(source: WeatherSource, includeForecast: Boolean): Any? {
    val cityId = source.cityId
    val prefs = source.prefs
    val units = source.units
    val netatmo = source.netatmo

    if (source.cache == null) {
        val historyValues = readIntPreference(prefs, "history_values_number_key", 12)
        val futureValues = readIntPreference(prefs, "future_values_number_key", if (EntitlementsHelper.entitledPro) 6 else 0)
        val historyInterval = readIntPreference(prefs, "history_interval_key", 1)
        // In miles mode the stored distance is converted to kilometres (10 miles gives 16.0934),
        // passed through roundValue and multiplied by 1000.
        var historyDistance = readIntPreference(prefs, "history_distance_key", units.toDistanceInt(20.0)).toDouble()
        if (units.distanceUnit == "unit_distance_miles") {
            historyDistance *= 1.60934
        }
        source.cache = WeatherCache(source.settings.current(), historyValues, futureValues, historyInterval, source.location, roundValue(historyDistance) * 1000.0)
    }

    if (netatmo.prefs.getBoolean("pref_netatmo_enabled", false)) {
        val refreshed: Boolean = netatmo.refreshTokenIfNeeded()
        Log.i("a32", "Netatmo token refreshed: $refreshed")
    }

    val hasCityId = cityId != null && cityId.isNotEmpty()
    // Only mode 2 with a non-empty cityId sends cityId; anything else falls back to coordinates.
    val isCity = source.mode == 2 && hasCityId
    val url = if (isCity) source.cityUrl else source.locationUrl
    val location = source.location
    val locationRequired = source.locationRequired
    val ct = if (EntitlementsHelper.entitledPremium) 15 else 30

    val params = mutableMapOf<String, String>()

    if (isCity) {
        params["cityId"] = cityId!!
    } else {
        var lat = location.latitude
        var lon = location.longitude
        if (!locationRequired) {
            // When an exact location is not required, coordinates are rounded to three decimals,
            // e.g. 48.856613 becomes 48.857.
            lat = Math.rint(lat * 1000.0) / 1000.0
            lon = Math.rint(lon * 1000.0) / 1000.0
        }
        params["lat"] = lat.toString()
        params["lon"] = lon.toString()
        params["locationRequired"] = if (locationRequired) "1" else "0"
    }

    val cfg = source.context.resources.configuration
    // Configuration.locales exists from API 24; older devices use the deprecated single locale.
    val language = if (Build.VERSION.SDK_INT >= 24) {
        CompatHelper.getFirstLocale(cfg.locales).language
    } else {
        cfg.locale.language
    }

    params["lang"] = language
    params["api"] = source.apiVersion.toString()
    params["version"] = "30287"
    params["flavor"] = "googleFree"
    params["tempUnit"] = units.tempUnit
    params["windUnit"] = units.windUnit
    params["pressureUnit"] = units.pressureUnit

    if (includeForecast) {
        params["f"] = "1"
    }
    params["ct"] = ct.toString()

    val cache = source.cache!!
    val dates = cache.dates
    val oldest = dates.minOrNull()
    val newest = dates.maxOrNull()

    val now = System.currentTimeMillis()
    // Truncates the current epoch time to the whole hour, so 14:37:12 becomes 14:00:00 when the
    // zone offset is whole hours.
    val currentHourDate = Date(now - now % 3600000L)

    // History is requested only when the cache has dates and the oldest is before the current
    // hour.
    if (oldest != null && newest != null && oldest < currentHourDate) {
        val cal = Calendar.getInstance()
        // Calendar fields 11 to 14 clear hour, minute, second and millisecond, and field 5 steps
        // back one day, giving midnight at the start of yesterday.
        cal.set(11, 0)
        cal.set(12, 0)
        cal.set(13, 0)
        cal.set(14, 0)
        cal.add(5, -1)
        val oneDayAgo = cal.time

        if (oldest >= oneDayAgo || newest >= oneDayAgo) {
            // The window is the cache's date range clamped to start no earlier than yesterday
            // midnight and end no later than the current hour.
            val from = if (oldest >= oneDayAgo) oldest else oneDayAgo
            val to = if (newest >= oneDayAgo) newest else oneDayAgo
            val finalTo = if (to <= currentHourDate) to else currentHourDate

            val fmt = WeatherSource.dateFormat
            params["historyFrom"] = fmt.format(from)
            params["historyTo"] = fmt.format(finalTo)
        }
    }

    if (netatmo.isTokenValid()) {
        // Each putNetatmoId call reads one preference key and adds it under the given parameter
        // name.
        val token = netatmo.prefs.getString("access_token", "")!!
        params["netatmoToken"] = token
        WeatherSource.putNetatmoId(source, params, "pref_netatmo_station_id", "station")
        WeatherSource.putNetatmoId(source, params, "pref_netatmo_indoor_id", "indoor")
        WeatherSource.putNetatmoId(source, params, "pref_netatmo_outdoor_id", "outdoor")
        WeatherSource.putNetatmoId(source, params, "pref_netatmo_wind_id", "wind")
        WeatherSource.putNetatmoId(source, params, "pref_netatmo_rain_id", "rain")
    }

    if (prefs.getBoolean("pref_wu_enabled", false)) {
        val key = prefs.getString("pref_wu_apikey", null)
        val stationId = prefs.getString("pref_wu_station_id", null)
        // A service's credentials are sent only when every one of its values is set; a partial set
        // sends nothing.
        if (key != null && stationId != null) {
            params["wuApiKey"] = key
            params["wuStationId"] = stationId
        }
    }

    if (prefs.getBoolean("pref_wfl_enabled", false)) {
        val token = prefs.getString("pref_wfl_apikey", null)
        val stationId = prefs.getString("pref_wfl_station_id", null)
        if (token != null && stationId != null) {
            params["wflToken"] = token
            params["wflStationId"] = stationId
        }
    }

    if (prefs.getBoolean("pref_wl_enabled", false)) {
        val key = prefs.getString("pref_wl_api_key", null)
        val secret = prefs.getString("pref_wl_api_secret", null)
        val stationId = prefs.getString("pref_wl_station_id", null)
        if (key != null && secret != null && stationId != null) {
            params["wlApiKey"] = key
            params["wlApiSecret"] = secret
            params["wlStationId"] = stationId
        }
    }

    if (prefs.getBoolean("pref_ecw_enabled", false)) {
        val appKey = prefs.getString("pref_ecw_application_key", null)
        val apiKey = prefs.getString("pref_ecw_api_key", null)
        val macAddress = prefs.getString("pref_ecw_mac_address", null)
        if (appKey != null && apiKey != null && macAddress != null) {
            params["ecwApplicationKey"] = appKey
            params["ecwApiKey"] = apiKey
            params["ecwMacAddress"] = macAddress
        }
    }

    var count = prefs.getInt("requestCounter", 0)
    val timestamp = prefs.getLong("requestCounterResetTimestamp", 0L)
    val editor = prefs.edit()
    val currentTime = Date().time
    // A stored timestamp of 0 means no period has started yet, so the first request starts one
    // without counting as a reset.
    val exceeded24h = timestamp != 0L && currentTime - timestamp > 86400000L

    if (timestamp == 0L || exceeded24h) {
        editor.putLong("requestCounterResetTimestamp", currentTime)
    }

    // After a reset the stored count restarts at 1 and the count read above belongs to the
    // finished period. For example, 40 requests and 25 hours since the reset store 1 and send
    // s=40.
    editor.putInt("requestCounter", if (exceeded24h) 1 else count + 1)
    editor.apply()

    // The previous period's count is only reported once the counter resets
    if (!exceeded24h) {
        count = 0
    }
    if (count > 0) {
        params["s"] = count.toString()
    }

    val queryString = ArrayList<String>(params.size)
    for ((k, v) in params) {
        queryString.add("$k=$v")
    }
    queryString.joinToString("&")

    return ApiClient.execute(ApiRequest(url, params, null))
}
