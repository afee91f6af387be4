/*
 * Runs the dashboard screen. onCreate wires the buttons and picks the place: a city chosen by
 * name, or else the device's location through LocationHandler. It also sets up the radar, the
 * forecast lists and the items panel. onResume reads the settings again and starts the night
 * display helpers, and onPause stops them along with the refresh timer. A change of place or
 * settings ends in updateWeather, which fetches and stores the weather on the IO dispatcher and
 * hands the result to showWeather. showWeather then feeds the graph, radar, forecast lists and
 * items. weatherCity and weatherLocation decide the place for both the fetch and the radar, so the
 * two always agree.
 */
package com.zenlanix.weatherstation

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlanix.weatherstation.adapters.DailyForecastRecyclerViewAdapter
import com.zenlanix.weatherstation.adapters.HourlyForecastRecyclerViewAdapter
import com.zenlanix.weatherstation.battery.BatteryReceiver
import com.zenlanix.weatherstation.databinding.ActivityMainBinding
import com.zenlanix.weatherstation.databinding.UpdatesSuspendedBinding
import com.zenlanix.weatherstation.details.DetailsViewMain
import com.zenlanix.weatherstation.display.DisplayHelper
import com.zenlanix.weatherstation.display.DisplayOffHelper
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import com.zenlanix.weatherstation.helpers.ForecastHelper
import com.zenlanix.weatherstation.helpers.HandlerWithID
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PopupHelper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.helpers.WhatsNewHelper
import com.zenlanix.weatherstation.history.GraphHelper
import com.zenlanix.weatherstation.history.HistoricalDataManager
import com.zenlanix.weatherstation.history.HistoryType
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.icons.WeatherDrawable
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.location.AutocompleteActivity
import com.zenlanix.weatherstation.location.LatLng
import com.zenlanix.weatherstation.location.LocationHandler
import com.zenlanix.weatherstation.promo.PromoHelper
import com.zenlanix.weatherstation.sunevent.SunriseSunset
import com.zenlanix.weatherstation.temperature.TemperatureAdapter
import com.zenlanix.weatherstation.temperature.ViewMode
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.upgrade.UpgradeActivity
import com.zenlanix.weatherstation.weather.WeatherHelper
import com.zenlanix.weatherstation.weatheritems.ItemsFactory
import com.zenlanix.weatherstation.weatheritems.LayoutEditorActivity
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ZoomClickListener
import unnamed.refreshRadarForLocation

/**
 * The dashboard, the app's launcher screen, shown full screen. The settings are read again on
 * every onResume, so changes made on other screens show when the dashboard comes back.
 */
class MainActivity : FullScreenActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var preferences: SharedPreferences
    /**
     * Rebuilt on every readPreferences. The temperature view gets the new one there, and the graph
     * gets it on the next showGraph.
     */
    lateinit var unitHelper: UnitHelper
    lateinit var dateTimeHelper: DateTimeHelper
    /**
     * Read in readPreferences, where a missing key means true.
     */
    var hideEqualTemp = false
    /**
     * Read in readPreferences and copied into each forecast WeatherObject, so the forecast lists
     * follow a change only after the next fetch.
     */
    var temperatureViewMode = ViewMode.RealTemperatureOnly

    /** The device's location, as LocationHandler last reported it (null: none). */
    var lastLocation: Location? = null
        /**
         * Written only through setLocation, which also asks for a fetch.
         */
        private set

    /**
     * Registered in onResume and unregistered in onPause, so it only receives battery broadcasts
     * while the screen is in front.
     */
    private lateinit var batteryReceiver: BatteryReceiver
    private lateinit var displayHelper: DisplayHelper
    /**
     * Null while DisplayOffHelper.isEnabled is false; a new one is made on each
     * startDisplayHelpers.
     */
    private var displayOffHelper: DisplayOffHelper? = null
    /**
     * The overlay's visibility doubles as the flag that updateWeather checks to skip fetches that
     * were not forced.
     */
    private lateinit var updatesSuspended: UpdatesSuspendedBinding
    private lateinit var locationHandler: LocationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pro-only settings are reset before anything reads them (full_screen_key in super.onCreate)
        // and before the promo: fetchEntitlements answers from its cache, and asks only for what has expired.
        BillingHelper.configure(this)
        EntitlementsHelper.fetchEntitlements(this, timeout = 0)
        EntitlementsHelper.ensureValidValues(this)
        super.onCreate(savedInstanceState)
        // setContentView must come before any view in the binding is touched below.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        dateTimeHelper = DateTimeHelper(this)
        batteryReceiver = BatteryReceiver(binding.battery, binding.batteryPercent)
        displayHelper = DisplayHelper(this, preferences)
        // The overlay is attached to the root and then anchored above the bottom bar; the cast
        // requires the root to be a ConstraintLayout.
        updatesSuspended = UpdatesSuspendedBinding.inflate(layoutInflater, binding.root, true)
        (updatesSuspended.root.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = R.id.bottom_bar_layout

        binding.settingsButton.setOnClickListener {
            // The current place goes along as text, so the settings screen can pass it on to the
            // support screen.
            startActivity(Intent(this, SettingsActivity::class.java).putExtra(POSITION_KEY, position()))
        }
        binding.upgradeButton.setOnClickListener { startActivity(Intent(this, UpgradeActivity::class.java)) }
        // Opens historicalDataDb, which every fetch and onDestroy use, so it must run before
        // anything can call updateWeather.
        initWeather()
        locationHandler = LocationHandler(this)
        binding.gpsButton.setOnClickListener {
            // Clearing the flag first makes weatherCity and weatherLocation prefer the device's
            // location from now on.
            preferences.edit().putBoolean(PREF_CITY_SET_MANUALLY, false).apply()
            locationHandler.setLocationOrAskForPermission()
        }
        // The result is matched by its "city" extra in onActivityResult, not by this request code.
        binding.cityCountry.setOnClickListener { startActivityForResult(Intent(this, AutocompleteActivity::class.java), 0) }
        // A city chosen by name stays chosen until the GPS button is tapped.
        val city = if (preferences.getBoolean(PREF_CITY_SET_MANUALLY, false)) CityHelper.getCity(preferences) else null
        // updateWeather does nothing before the activity is resumed, so during onCreate this only
        // records the place for later fetches.
        if (city != null) useCity(city) else locationHandler.setLocationOrAskForPermission()
        PromoHelper.persistInstallationTime(preferences)
        WhatsNewHelper.showWhatsNew(this) { PromoHelper.askForProIfAppropriate(this) }
        setUpRadar()
        setUpForecastsAndItems()
    }

    override fun onResume() {
        super.onResume()
        // The entitlements decide the pro-only settings. What they reset when the billing service has
        // answered applies at once: the night display lets go under the old settings (the window's
        // brightness too) and starts again under the new ones.
        BillingHelper.initialize(this) {
            // The callback can arrive while the activity is not resumed. The display helpers are
            // then left alone, so a paused screen does not start them.
            val resumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            if (resumed) {
                displayHelper.onPause()
                displayOffHelper?.dispose()
            }
            EntitlementsHelper.ensureValidValues(this)
            // The upgrade button hides once the button entitlement is held.
            binding.upgradeButton.visibility = if (EntitlementsHelper.hasButtonEntitlement) View.GONE else View.VISIBLE
            readPreferences()
            if (resumed) startDisplayHelpers()
            // Like every updateWeather call, this also plans the next timed fetch.
            updateWeather(false)
        }
        // readPreferences sets the keep-screen-on flag before the display helpers start, since
        // DisplayOffHelper works by clearing that flag.
        readPreferences()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
        })
        startDisplayHelpers()
        // Only the radar is reloaded here; the weather itself waits for an updateWeather call.
        refreshRadar()
    }

    /** Night dimming, the screen off at night and the "no updates at night" overlay, as the settings say. */
    private fun startDisplayHelpers() {
        // showUpdatesSuspended asks displayHelper whether it is night, so it runs last, after the
        // helpers have started.
        displayHelper.onResume()
        // DisplayOffHelper reads the night bounds once, so each start gets a new one.
        displayOffHelper = if (DisplayOffHelper.isEnabled(preferences)) DisplayOffHelper(this, preferences) else null
        displayOffHelper?.onResume()
        showUpdatesSuspended()
    }

    override fun onPause() {
        // The planned fetch is dropped; only the next updateWeather call posts it again.
        refreshHandler.removeCallbacks(refreshRunnable)
        unregisterReceiver(batteryReceiver)
        displayHelper.onPause()
        displayOffHelper?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        displayOffHelper?.dispose()
        // Pairs with the registration in setUpForecastsAndItems.
        preferences.unregisterOnSharedPreferenceChangeListener(itemsPreferenceListener)
        // A fetch still running opens and writes the database: it is closed once that fetch has ended
        // (at once when none runs; an ended job calls its handler at once).
        weatherJob?.invokeOnCompletion { historicalDataDb.close() } ?: historicalDataDb.close()
        super.onDestroy()
    }

    private fun readPreferences() {
        // applyFullScreenSetting belongs to FullScreenActivity; it runs again here so a changed
        // full-screen setting applies on return.
        applyFullScreenSetting()
        unitHelper = UnitHelper(this)
        hideEqualTemp = preferences.getBoolean(PREF_HIDE_EQUAL_TEMP, true)
        temperatureViewMode = TemperatureAdapter.getViewMode(preferences)
        binding.temperatureResult.unitHelper = unitHelper
        binding.temperatureResult.viewMode = temperatureViewMode
        binding.temperatureResult.hideEqual = hideEqualTemp
        binding.temperatureResult.fontScale =
            PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_TEMP_FONT_SCALE, 100)
        binding.textClock.applyPreferences()
        binding.batteryPercent.visibility =
            if (preferences.getBoolean(PREF_SHOW_BATTERY_PERCENTS, true)) View.VISIBLE else View.GONE
        // DisplayOffHelper lets the screen go off at night by clearing this flag.
        if (preferences.getBoolean(PREF_SCREEN_ALWAYS_ON, true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The layout keys may have been changed on the settings screen, so the graph and radar
        // areas are laid out again.
        showHistoryOrRadar()
    }

    /**
     * Shows the overlay that tells that the weather is not updated, when updates are off at night
     * and it is night.
     */
    fun showUpdatesSuspended() {
        // Both must hold, and the setting is off by default, so with no stored value the overlay
        // never shows.
        val suspended = preferences.getBoolean(PREF_NO_UPDATES_AT_NIGHT, false) && displayHelper.isNightNow()
        // updateWeather reads this visibility right after calling here to decide whether a fetch
        // that was not forced is skipped.
        updatesSuspended.root.visibility = if (suspended) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The items editor's result rebuilds the weather items panel.
        if (requestCode == EDIT_ITEMS_REQUEST && resultCode == RESULT_OK) showNewWeatherItems()
        // A chosen donation amount is paid through the purchase screen.
        if (resultCode == RESULT_OK && data?.hasExtra("donation_value") == true) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        }
        // A city chosen by name (place search, LocationActivity) is stored and used; none: the GPS location.
        if (resultCode == RESULT_OK && data?.hasExtra("city") == true) {
            // The !! holds because hasExtra has just returned true.
            val city = CityHelper.getCity(data.extras!!)
            // The flag follows whether a city could be read, so an unreadable city falls back to
            // the device's location, as the GPS button does.
            preferences.edit().putBoolean(PREF_CITY_SET_MANUALLY, city != null).apply()
            if (city != null) {
                CityHelper.storeCity(preferences, city, "")
                useCity(city)
            } else locationHandler.setLocationOrAskForPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed on so LocationHandler can go on once the location permission is answered.
        locationHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** Shows a city chosen by name and fetches the weather for it. */
    private fun useCity(city: City) {
        // The name shows before the fetch ends; showWeather writes it again in the same form.
        binding.cityCountry.text = "${city.name}, ${city.country}"
        setLocation(city.location)
    }

    fun setLocation(location: Location?) {
        lastLocation = location
        // Returns at once while not resumed, so a location that arrives early is only recorded.
        updateWeather(false)
    }

    // The weather: fetch, history, current conditions, refresh, details popup.

    /** The one history database that the dashboard opens; every fetch is stored in it. */
    private lateinit var historicalDataDb: HistoricalDataDb

    /** The last weather fetched (null: none yet). */
    var weatherInfo: WeatherInfo? = null
        private set

    /** The history slots of the last fetch, for the graph. */
    var historicalDataManager: HistoricalDataManager? = null
        private set

    /**
     * Runs on the main looper, so refreshRunnable calls updateWeather on the UI thread.
     */
    private val refreshHandler = HandlerWithID(Looper.getMainLooper())
    private val refreshRunnable = Runnable { updateWeather(false) }
    /**
     * The fetch that is running, if any. A second fetch is not started while it is active, and
     * onDestroy waits for it before closing the database.
     */
    private var weatherJob: Job? = null

    private fun initWeather() {
        historicalDataDb = HistoricalDataDb.create(this)
        binding.swipeContainer.setOnRefreshListener { updateWeather(true) }
        binding.temperatureResult.setOnClickListener { showWeatherDetails(it) }
        binding.weatherIcon.setOnClickListener { showWeatherDetails(it) }
    }

    /**
     * Fetches the weather for the device's location that setLocation gave, or else for the stored
     * city, and plans the next fetch refresh_frequency_key minutes later. While updates are
     * suspended at night only a pull to refresh (force) fetches.
     */
    fun updateWeather(force: Boolean) {
        // Returns without fetching or planning a timer while the activity is not in front.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        refreshHandler.removeCallbacks(refreshRunnable)
        val minutes = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_REFRESH_FREQ, 30)
        // The timer is replaced on every call, so the next automatic fetch comes refresh minutes
        // after the latest call. For example, the default 30 gives 1,800,000 ms.
        refreshHandler.postDelayedWithID(REFRESH_RUNNABLE_ID, refreshRunnable, minutes * 60_000L)
        // The overlay is refreshed before the check below reads its visibility.
        showUpdatesSuspended()
        val city = weatherCity()
        val location = weatherLocation(city)
        // A fetch is skipped in three cases: one is already running, no place is known, or the
        // night overlay shows and this is not a pull to refresh.
        if (weatherJob?.isActive == true || location == null ||
            !force && updatesSuspended.root.visibility == View.VISIBLE) {
            // The pull-to-refresh spinner keeps turning only if a fetch is really running.
            binding.swipeContainer.isRefreshing = weatherJob?.isActive == true
            return
        }
        binding.pleaseWait.visibility = View.VISIBLE
        // lifecycleScope cancels the job when the activity is destroyed, and onDestroy's
        // completion handler then closes the database.
        weatherJob = lifecycleScope.launch {
            try {
                // The fetch and the database writes run on the IO dispatcher. The pair of weather
                // and history manager comes back to the main thread for showWeather.
                val (info, manager) = withContext(Dispatchers.IO) {
                    // The helper's history manager reads the database, so the next request asks
                    // only for the slots that are still missing.
                    val weatherHelper = WeatherHelper(this@MainActivity, location, city?.id,
                        dateTimeHelper = dateTimeHelper, unitHelper = unitHelper, dbHelper = historicalDataDb)
                    val manager = weatherHelper.historicalDataManager!!
                    // storeWeather runs before the pair is returned, so the graph reads history
                    // that already holds this fetch.
                    weatherHelper.getWeather(force).also { storeWeather(manager, it, location) } to manager
                }
                showWeather(info, manager, city)
            } catch (e: CancellationException) {
                // Cancellation is thrown again, so the coroutine ends as cancelled and is not
                // reported as a failed update.
                throw e
            } catch (e: Exception) {
                // As the widgets do: the values shown stay, and the update time is marked.
                Log.e(TAG, "Weather update failed", e)
                // The failure text appears only if no update time has been shown yet. Otherwise
                // the last time stays and is only recolored.
                if (binding.lastUpdate.text.isEmpty()) binding.lastUpdate.setText(R.string.weather_update_failed)
                binding.lastUpdate.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorTextAccent))
            } finally {
                // The finally block runs after success, failure and cancellation, so the progress
                // indicators never stay on.
                binding.pleaseWait.visibility = View.GONE
                binding.swipeContainer.isRefreshing = false
            }
        }
    }

    /** A city chosen by name is asked for by its id; else the device's location, else the stored city. */
    private fun weatherCity() =
        if (lastLocation == null || preferences.getBoolean(PREF_CITY_SET_MANUALLY, false)) CityHelper.getCity(preferences) else null

    /**
     * A manual city gives only its own location and never GPS. Otherwise GPS comes first and the
     * stored city is the fallback. A manual flag with no stored city gives null, and updateWeather
     * then skips.
     */
    private fun weatherLocation(city: City?) =
        if (preferences.getBoolean(PREF_CITY_SET_MANUALLY, false)) city?.location else lastLocation ?: city?.location

    /** The dashboard's place as "latitude, longitude", for the support request (null: none yet). */
    private fun position() = (itemsLatLng ?: weatherLocation(weatherCity())?.let { LatLng(it.latitude, it.longitude) })
        ?.let { "${it.latitude}, ${it.longitude}" }

    /** Stores the fetched history, forecasts and current values, and drops what is too old. */
    private suspend fun storeWeather(manager: HistoricalDataManager, info: WeatherInfo, location: Location) {
        // The answer's coordinates win over the requested ones, so the rows are stored at the
        // place the answer names.
        val lat = info.lat ?: location.latitude
        val lon = info.lon ?: location.longitude
        info.historicalForecasts?.let { manager.insertValues(it, lat, lon, false) }
        manager.insertValues(info.hourlyForecasts, lat, lon, true)
        manager.insertCurrent(info)
        // Given the current time in milliseconds; what counts as old is decided by the DAO.
        historicalDataDb.historicalDataDao().deleteOldData(Date().time)
    }

    /**
     * Shows a fetched weather: the current conditions, the place, the time and the data source.
     * Called after each fetch; the parts that show more of it (forecast lists, weather items, graph,
     * radar) hook in here.
     */
    private fun showWeather(info: WeatherInfo, manager: HistoricalDataManager, city: City?) {
        // Kept for the details popup and for rebuilding the items panel after the editor.
        weatherInfo = info
        historicalDataManager = manager
        // A missing temperature is passed on as TemperatureAdapter.MAGIC_NUMBER.
        binding.temperatureResult.realTemperature = info.temp?.toFloat() ?: TemperatureAdapter.MAGIC_NUMBER
        binding.temperatureResult.apparentTemperature = info.apparentTemp?.toFloat() ?: TemperatureAdapter.MAGIC_NUMBER
        val place = city?.location ?: lastLocation
        // With no place at all the day icon is used; otherwise the answer's coordinates come
        // first.
        val isDay = place == null || SunriseSunset.isDay(info.lat ?: place.latitude, info.lon ?: place.longitude)
        binding.weatherIcon.setImageDrawable(WeatherDrawable.getDrawable(this, isDay, info))
        binding.weatherDetail.text = info.description
        // A chosen or stored city shows its own name and country; a fetch by coordinates shows the
        // name that came with the answer.
        binding.cityCountry.text = city?.let { "${it.name}, ${it.country}" } ?: info.cityName
        binding.lastUpdate.text = dateTimeHelper.getTimeStringWithMinutesEvtlWithDate(Date(info.time!!))
        binding.lastUpdate.setTextColor(ContextCompat.getColor(this, R.color.colorText))
        // The provider setting (default 20) goes through resolveApiType. Its text is looked up in
        // the preference values, and the entry at the same index is the name shown.
        val provider = Helper.resolveApiType(PreferencesHelper.getIntAsStringOrSetDefault(preferences, "weather_data_provider_key", 20))
        val providerIndex = resources.getStringArray(R.array.pref_data_provider_values).indexOf(provider.toString())
        binding.poweredBy.text = getString(R.string.weather_powered_by, resources.getStringArray(R.array.pref_data_provider_entries)[providerIndex])
        // The graph, radar, lists and items are filled after the current conditions, from the same
        // info and manager.
        showGraph(manager)
        refreshRadar()
        showForecastsAndItems(info, place)
    }

    /** The history graph of the manager's slots; a chosen type that the entitlement does not allow gives way to the default. */
    private fun showGraph(manager: HistoricalDataManager) {
        // Example: a stored type that the entitlement does not allow falls back to the default. A
        // missing key uses the default's value directly.
        fun type(key: String, default: HistoryType) =
            HistoryType.fromInt(preferences.getString(key, null)?.toInt() ?: default.value)
                .takeIf { it in GraphHelper.getValidHistoryTypes(preferences) } ?: default
        // A new GraphHelper is built for each fetch. Future values default to 6 with pro and 0
        // without, and the line type defaults to 1.
        GraphHelper(binding.graph, this, unitHelper, dateTimeHelper, manager, manager.getTimeStamps().size,
            PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_FUTURE_VALUES_NUMBER, if (EntitlementsHelper.hasProEntitlement) 6 else 0),
            preferences.getBoolean(PREF_RELATIVE_GRAPH_TIMES, false),
            type(PREF_HISTORY_TYPE_LINE, GraphHelper.historyTypeLineDefault), type(PREF_HISTORY_TYPE_BARS, GraphHelper.historyTypeBarsDefault),
            PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_HISTORY_LINE_TYPE, 1)).updateGraph()
    }

    /** The current conditions in detail, in a popup that any touch closes. */
    private fun showWeatherDetails(view: View) {
        // Does nothing before the first fetch.
        val info = weatherInfo ?: return
        val detailsView = DetailsViewMain(this)
        detailsView.setData(info, this)
        PopupHelper.showPopup(view, detailsView, null)
    }

    // Radar (map/RadarView): the zoom buttons, the history/radar switch and the refresh.

    /** The map zooms the zoom buttons step through; radar_zoom_key holds one of them. */
    lateinit var zoomValues: List<Int>

    /** The country code that the map's labels follow. */
    val countryCode: String
        get() = Helper.getLocale(this).country

    private fun setUpRadar() {
        // The zooms run from 4 to 10, so the default 7 is one-based level 4.
        zoomValues = (4..10).toList()
        binding.zoomInRadarButton.setOnClickListener { zoomRadar(it, 1) }
        binding.zoomOutRadarButton.setOnClickListener { zoomRadar(it, -1) }
        binding.switchHistoryRadarButton.setOnClickListener {
            // A missing key counts as true, so the first click hides history and shows radar.
            val showHistory = preferences.getBoolean(PREF_LAYOUT_SHOW_HISTORY, true)
            // Both keys are written in one edit, so after a click exactly one of history and radar
            // is on.
            preferences.edit()
                .putBoolean(PREF_LAYOUT_SHOW_HISTORY, !showHistory)
                .putBoolean(PREF_LAYOUT_SHOW_RADAR, showHistory)
                .apply()
            showHistoryOrRadar()
            // Loads the map when the click has just turned the radar on; refreshRadar returns at
            // once otherwise.
            refreshRadar()
        }
    }

    /** ZoomClickListener stores the zoom at a one-based level of zoomValues; past either end nothing changes. */
    private fun zoomRadar(button: View, step: Int) {
        val zoom = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_RADAR_ZOOM_KEY, DEFAULT_RADAR_ZOOM)
        // Example: zoom 7 is at index 3, so +1 gives level 5, which is zoom 8. A stored zoom
        // missing from the list has index -1, so the level equals the step: +1 gives level 1 (zoom
        // 4), and -1 gives -1, where nothing happens.
        val level = zoomValues.indexOf(zoom) + 1 + step
        if (level in 1..zoomValues.size) {
            ZoomClickListener(level, preferences, this).onClick(button)
            refreshRadar()
        }
    }

    /** The graph or the radar, as the layout keys say; the radar takes the graph's place. */
    private fun showHistoryOrRadar() {
        val showRadar = preferences.getBoolean(PREF_LAYOUT_SHOW_RADAR, false)
        val showHistory = preferences.getBoolean(PREF_LAYOUT_SHOW_HISTORY, true)
        // Example: with both keys true the area shows, the graph hides and the radar takes its
        // place.
        binding.historyLayout.visibility = if (showHistory || showRadar) View.VISIBLE else View.GONE
        binding.graph.visibility = if (showHistory && !showRadar) View.VISIBLE else View.GONE
        val radar = if (showRadar) View.VISIBLE else View.GONE
        binding.radarView.visibility = radar
        binding.zoomInRadarButton.visibility = radar
        binding.zoomOutRadarButton.visibility = radar
        // The switch button is off unless its key is set.
        binding.switchHistoryRadarButton.visibility =
            if (preferences.getBoolean(PREF_LAYOUT_SHOW_SWITCH_BUTTON, false)) View.VISIBLE else View.GONE
    }

    /** Loads the radar for the dashboard's place, the one that updateWeather fetches for, when the radar shows. */
    fun refreshRadar() {
        // The radar is loaded only when the radar key is set.
        if (!preferences.getBoolean(PREF_LAYOUT_SHOW_RADAR, false)) return
        val location = weatherLocation(weatherCity()) ?: return
        val zoom = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_RADAR_ZOOM_KEY, DEFAULT_RADAR_ZOOM)
        // The stored zoom is used, or 7 when none is stored.
        lifecycleScope.launch { refreshRadarForLocation(this@MainActivity, location, zoom, 0) }
    }

    // The forecast lists and the weather items panel (adapters/, weatheritems/).

    /** The panel of weather items, built at the first weather and again after the items editor. */
    private var itemsFactory: ItemsFactory? = null
    /**
     * The place of the last shown weather, kept so showNewWeatherItems can rebuild the panel for
     * it.
     */
    private var itemsLatLng: LatLng? = null
    /**
     * On newer Android versions, clearing the preferences reports a null key; such changes are not
     * forwarded.
     */
    private val itemsPreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key != null) itemsFactory?.onSharedPreferenceChanged(prefs, key)
    }

    private fun setUpForecastsAndItems() {
        // Both forecast lists scroll sideways.
        binding.weatherHourlyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.weatherDailyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.editWeatherItemsButton.setOnClickListener {
            startActivityForResult(Intent(this, LayoutEditorActivity::class.java), EDIT_ITEMS_REQUEST)
        }
        // Registered once here and unregistered in onDestroy.
        preferences.registerOnSharedPreferenceChangeListener(itemsPreferenceListener)
    }

    /**
     * The hourly forecasts (every forecast_interval_key-th hour, with day or night at the place)
     * and the daily ones, each list as its layout key says, and the weather items. The place is
     * the answer's, else the one asked for.
     */
    private fun showForecastsAndItems(info: WeatherInfo, place: Location?) {
        // The answer's coordinates come first; each missing one is taken from the place that was
        // asked for.
        val latLng = LatLng(info.lat ?: place!!.latitude, info.lon ?: place!!.longitude)
        val showHourly = preferences.getBoolean(PREF_LAYOUT_SHOW_HOURLY_FORECASTS, true)
        binding.hourlyForecastsLayout.visibility = if (showHourly) View.VISIBLE else View.GONE
        if (showHourly) {
            // The interval defaults to 3 and the current hour is included by default. Each hour's
            // day or night comes from its own time at latLng.
            val hourly = ForecastHelper.getFilteredHourlyForecasts(info.hourlyForecasts, Date(), Helper.getLocale(this),
                PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_FORECAST_INTERVAL, 3),
                PreferencesHelper.getBooleanOrSetDefault(preferences, PREF_CURRENT_HOUR_FORECAST, true))
            binding.weatherHourlyList.adapter = HourlyForecastRecyclerViewAdapter(this, hourly.map {
                WeatherObject(it.time!!, it, SunriseSunset.isDay(it.time, latLng.latitude, latLng.longitude), temperatureViewMode)
            })
        }
        val showDaily = preferences.getBoolean(PREF_LAYOUT_SHOW_DAILY_FORECASTS, true)
        binding.dailyForecastsLayout.visibility = if (showDaily) View.VISIBLE else View.GONE
        if (showDaily) {
            // Daily forecasts always get day icons.
            binding.weatherDailyList.adapter = DailyForecastRecyclerViewAdapter(this,
                info.dailyForecasts.map { WeatherObject(it.time!!, it, true, temperatureViewMode) })
        }
        itemsLatLng = latLng
        (itemsFactory ?: ItemsFactory(this, preferences).also { itemsFactory = it }).setValues(info, latLng)
    }

    /** The items editor has stored a new choice: the panel is built again with it. */
    private fun showNewWeatherItems() {
        itemsFactory = ItemsFactory(this, preferences)
        // Before the first fetch the new panel stays empty until showForecastsAndItems gives it
        // values.
        weatherInfo?.let { itemsFactory!!.setValues(it, itemsLatLng!!) }
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * The ID under which the timed fetch is posted.
         */
        private const val REFRESH_RUNNABLE_ID = 1
        /**
         * Differs from the 0 used for the city search.
         */
        private const val EDIT_ITEMS_REQUEST = 2
        /**
         * Public so other code can share the default; it must be one of zoomValues for the zoom
         * buttons to step from it.
         */
        const val DEFAULT_RADAR_ZOOM = 7
    }
}
