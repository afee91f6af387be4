/*
 * Builds and sends a weather request to a backend and returns the decoded WeatherInfo. The
 * constructor reads provider and history settings from the default shared preferences, creates a
 * HistoricalDataManager when none is passed in, and loads the two endpoint URLs from string
 * resources. getWeather first lets netatmoClient refresh its tokens, then picks the city or the
 * location endpoint, collects parameters through getParametersMap and posts them as a JSON body.
 * The parameters combine location, units, entitlement-based values, an optional history window
 * taken from the manager's missing range, and credentials for optional external stations.
 */
package com.zenlanix.weatherstation.weather

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.text.format.DateUtils
import android.util.Log

import androidx.preference.PreferenceManager

import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.RequestHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.history.HistoricalDataManager
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.netatmo.NetatmoClient
import com.zenlanix.weatherstation.stats.StatsHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WeatherHelper(
    val context: Context,
    private val location: Location,
    private val cityId: String? = null,
    private val locationRequired: Boolean = false,
    val dateTimeHelper: DateTimeHelper = DateTimeHelper(context),
    val unitHelper: UnitHelper = UnitHelper(context),
    dbHelper: HistoricalDataDb = HistoricalDataDb.create(context),
    private val netatmoClient: NetatmoClient = NetatmoClient(context),
    historicalDataManager: HistoricalDataManager? = null
) {

    /**
     * Always non-null once init finishes, because init builds a manager whenever the constructor
     * argument is null. getParametersMap relies on this with its !! access.
     */
    var historicalDataManager: HistoricalDataManager? = historicalDataManager
        private set

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read once per instance, so a later change to this preference takes effect only in a new
     * WeatherHelper.
     */
    private val dataProviderType: Int = PreferencesHelper.getIntAsStringOrSetDefault(preferences, "weather_data_provider_key", 20)
    private val apiType: Int
    private val WEATHER_BY_ID_URL: String
    private val WEATHER_BY_LOCATION_URL: String

    companion object {
        private val TAG = "WeatherHelper"
        private val timeZoneUtc = TimeZone.getTimeZone("UTC")
        /**
         * Formats history bounds in UTC with a literal Z suffix, whatever the device time zone is.
         */
        private val historyParameterDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = timeZoneUtc }
        /**
         * Shared by every WeatherHelper instance rather than created per request.
         */
        private val httpClient: HttpClient = RequestHelper.createJsonClient()
    }

    init {
        apiType = Helper.resolveApiType(dataProviderType)
        if (this.historicalDataManager == null) {
            val historyValuesNumber = PreferencesHelper.getIntAsStringOrSetDefault(preferences, "history_values_number_key", 12)
            // The entitlement only changes the default passed to the preference helper; it does
            // not override a value read from preferences.
            val futureValueNumberDefault = if (EntitlementsHelper.hasProEntitlement) 6 else 0
            val futureValueNumber = PreferencesHelper.getIntAsStringOrSetDefault(preferences, "future_values_number_key", futureValueNumberDefault)
            val intervalValue = PreferencesHelper.getIntAsStringOrSetDefault(preferences, "history_interval_key", 1)
            // The !! throws if getDistanceValue returns null. The default is 20.0 passed through
            // getDistanceValue, and the stored number goes back through getDistanceInKm, so the
            // manager receives that result times 1000, in metres.
            val defaultDistanceInKm = unitHelper.getDistanceValue(20.0)!!
            val distanceInKm = unitHelper.getDistanceInKm(PreferencesHelper.getIntAsStringOrSetDefault(
                preferences,
                "history_distance_key",
                defaultDistanceInKm
            ).toDouble())
            this.historicalDataManager = HistoricalDataManager(
                dbHelper.historicalDataDao(),
                historyValuesNumber,
                futureValueNumber,
                intervalValue,
                location,
                distanceInKm * 1000.0 // m
            )
        }
        // Both URLs are read from string resources once per instance, after the history setup.
        WEATHER_BY_ID_URL = context.getString(R.string.weather_by_city_url)
        WEATHER_BY_LOCATION_URL = context.getString(R.string.weather_by_location_url)
    }

    suspend fun getWeather(force: Boolean): WeatherInfo {
        // Runs before getParametersMap, which reads netatmoClient.isLoggedInAndValid and
        // accessToken, so the parameters reflect any refresh done here.
        if (netatmoClient.enabled) {
            netatmoClient.eventuallyRefreshTokens().let {
                Log.i(TAG, "Netatmo token refreshed: $it")
            }
        }

        // The city endpoint is used only for provider type 2 with a non-empty cityId; every other
        // case sends coordinates instead.
        val cityIdSet = dataProviderType == 2 &&
                !cityId.isNullOrEmpty()
        val url = if (cityIdSet) WEATHER_BY_ID_URL else WEATHER_BY_LOCATION_URL
        val params = getParametersMap(force, cityIdSet)
        // token values are masked in the log
        Log.v(
            TAG,
            "Weather URL: $url&${params.entries.map { "${it.key}=${if (it.key == "netatmoToken" || it.key == "wuApiKey" || it.key == "wflToken") "***" else it.value}" }.joinToString("&")}"
        )
        val response: HttpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(params)
        }
        // Any status other than 200 throws, including other 2xx codes, and the raw body text goes
        // into the exception message.
        if (response.status != HttpStatusCode.OK) {
            throw ResponseException(
                response,
                "Invalid response: Status: ${response.status}, Content: ${response.body<String>()}",
            )
        }
        return response.body<WeatherInfo>().let {
            // The time is overwritten with the device clock in epoch milliseconds rather than
            // taken from the response.
            it.time = Date().time
            it
        }
    }

    private fun getParametersMap(
        force: Boolean,
        cityIdSet: Boolean
    ): Map<String, String> {

        // If the preference is absent, the key is left out of the map rather than sent with an
        // empty value.
        fun addArg(args: MutableMap<String, String>, pref: String, arg: String) {
            val value = preferences.getString(pref, null)
            if (value != null) {
                args.put(arg, value)
            }
        }

        // A premium entitlement selects 15, otherwise 30, and the value is always sent as ct.
        val ct = if (EntitlementsHelper.hasPremiumEntitlement) 15 else 30
        val args = mutableMapOf<String, String>()
        if (cityIdSet) {
            // cityIdSet already checked that cityId is non-empty, so this !! cannot fail.
            args["cityId"] = cityId!!
        } else {
            // unless the exact location is required, coordinates are rounded to three decimals
            fun anonymizeCoordinate(value: Double) = Math.rint(value * 1000) / 1000
            // Example: 52.51234 becomes rint(52512.34) / 1000 = 52.512. Math.rint rounds exact
            // halves to the even neighbour.
            val latitude = if (locationRequired) location.latitude else anonymizeCoordinate(location.latitude)
            val longitude = if (locationRequired) location.longitude else anonymizeCoordinate(location.longitude)
            args["lat"] = latitude.toString()
            args["lon"] = longitude.toString()
            args["locationRequired"] = if (locationRequired) "1" else "0"
        }
        args["lang"] = Helper.getLocale(context).language
        args["api"] = apiType.toString()
        args["version"] = "20254"
        args["flavor"] = "googleFree"
        args["tempUnit"] = unitHelper.tempUnit
        args["windUnit"] = unitHelper.windUnit
        args["pressureUnit"] = unitHelper.pressureUnit
        // The f key is sent only when forced; otherwise it is absent.
        if (force) {
            args["f"] = "1"
        }
        args["ct"] = ct.toString()
        // Depends on historicalDataManager having been set by init.
        val range = historicalDataManager!!.getMissingRange()
        val currentTime = System.currentTimeMillis()
        // Truncates the epoch time to a whole hour, e.g. 10:37:12.500 becomes 10:00:00.000
        // (counted in UTC).
        val currentTimeStart = Date(currentTime - currentTime % DateUtils.HOUR_IN_MILLIS)

        // A history window is sent only when both ends of the missing range exist and the range
        // starts before the current whole hour.
        if (range.first != null && range.second != null && range.first!! < currentTimeStart) {
            val maxHistoryStartDate =
                dateTimeHelper.getCurrentDate(-1)
            // The window is clamped: its start is raised to maxHistoryStartDate, and its end is
            // kept at or above that date and capped at currentTimeStart. Example with
            // maxHistoryStartDate 08:00, range 06:00 to 12:30 and currentTimeStart 11:00:
            // historyFrom becomes 08:00 and historyTo becomes 11:00. A range lying wholly before
            // maxHistoryStartDate adds no history keys.
            if (range.first!! >= maxHistoryStartDate || range.second!! >= maxHistoryStartDate) {
                val historyFrom = if (range.first!! >= maxHistoryStartDate) range.first!! else maxHistoryStartDate
                val historySecond = if (range.second!! >= maxHistoryStartDate) range.second!! else maxHistoryStartDate
                val historyTo = if (historySecond <= currentTimeStart) historySecond else currentTimeStart
                args["historyFrom"] =
                    historyParameterDateFormat.format(historyFrom)
                args["historyTo"] =
                    historyParameterDateFormat.format(historyTo)
            }
        }
        // Only the token is required once the client reports a valid login; each of the five
        // station IDs is added only if its preference exists.
        if (netatmoClient.isLoggedInAndValid) {
            args["netatmoToken"] = netatmoClient.accessToken
            addArg(args, "pref_netatmo_station_id", "station")
            addArg(args, "pref_netatmo_indoor_id", "indoor")
            addArg(args, "pref_netatmo_outdoor_id", "outdoor")
            addArg(args, "pref_netatmo_wind_id", "wind")
            addArg(args, "pref_netatmo_rain_id", "rain")
        }
        if (preferences.getBoolean("pref_wu_enabled", false)) {
            val wuToken = preferences.getString("pref_wu_apikey", null)
            val wuStationId = preferences.getString("pref_wu_station_id", null)
            // Both the key and the station ID must be stored; if either is missing, neither is
            // sent.
            if (wuToken != null && wuStationId != null) {
                args["wuApiKey"] = wuToken
                args["wuStationId"] = wuStationId

            }
        }
        if (preferences.getBoolean("pref_wfl_enabled", false)) {
            val wflToken = preferences.getString("pref_wfl_apikey", null)
            val wflStationId = preferences.getString("pref_wfl_station_id", null)
            // Same rule as above: token and station ID are sent together or not at all.
            if (wflToken != null && wflStationId != null) {
                args["wflToken"] = wflToken
                args["wflStationId"] = wflStationId

            }
        }
        // The counter is incremented on every parameter build, so each getWeather call advances
        // it; the s key is sent only for a positive value.
        val launchCounter = StatsHelper.incrementCounter(preferences)
        if (launchCounter > 0) args["s"] = launchCounter.toString()
        return args
    }

}
