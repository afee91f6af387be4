package com.zenlanix.weatherstation

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.battery.BatteryReceiver
import com.zenlanix.weatherstation.databinding.ActivityMainBinding
import com.zenlanix.weatherstation.databinding.UpdatesSuspendedBinding
import com.zenlanix.weatherstation.display.DisplayHelper
import com.zenlanix.weatherstation.display.DisplayOffHelper
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.helpers.WhatsNewHelper
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.location.AutocompleteActivity
import com.zenlanix.weatherstation.location.LocationHandler
import com.zenlanix.weatherstation.promo.PromoHelper
import com.zenlanix.weatherstation.temperature.TemperatureAdapter
import com.zenlanix.weatherstation.temperature.ViewMode
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.upgrade.UpgradeActivity
import kotlinx.coroutines.launch
import unnamed.ZoomClickListener
import unnamed.refreshRadarForView

/**
 * The dashboard, the app's launcher screen, shown full screen. The settings are read again on
 * every onResume, so changes made on other screens show when the dashboard comes back.
 */
class MainActivity : FullScreenActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var preferences: SharedPreferences
    lateinit var unitHelper: UnitHelper
    lateinit var dateTimeHelper: DateTimeHelper
    var hideEqualTemp = false
    var temperatureViewMode = ViewMode.RealTemperatureOnly

    /** The device's location, as LocationHandler last reported it (null: none). */
    var lastLocation: Location? = null
        private set

    private lateinit var batteryReceiver: BatteryReceiver
    private lateinit var displayHelper: DisplayHelper
    private var displayOffHelper: DisplayOffHelper? = null
    private lateinit var updatesSuspended: UpdatesSuspendedBinding
    private lateinit var locationHandler: LocationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        dateTimeHelper = DateTimeHelper(this)
        batteryReceiver = BatteryReceiver(binding.battery, binding.batteryPercent)
        displayHelper = DisplayHelper(this, preferences)
        updatesSuspended = UpdatesSuspendedBinding.inflate(layoutInflater, binding.root, true)
        (updatesSuspended.root.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = R.id.bottom_bar_layout

        binding.settingsButton.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.upgradeButton.setOnClickListener { startActivity(Intent(this, UpgradeActivity::class.java)) }
        locationHandler = LocationHandler(this)
        binding.gpsButton.setOnClickListener {
            preferences.edit().putBoolean(PREF_CITY_SET_MANUALLY, false).apply()
            locationHandler.setLocationOrAskForPermission()
        }
        binding.cityCountry.setOnClickListener { startActivityForResult(Intent(this, AutocompleteActivity::class.java), 0) }
        // A city chosen by name stays chosen until the GPS button is tapped.
        val city = if (preferences.getBoolean(PREF_CITY_SET_MANUALLY, false)) CityHelper.getCity(preferences) else null
        if (city != null) useCity(city) else locationHandler.setLocationOrAskForPermission()
        PromoHelper.persistInstallationTime(preferences)
        WhatsNewHelper.showWhatsNew(this) { PromoHelper.askForProIfAppropriate(this) }
        setUpRadar()
    }

    override fun onResume() {
        super.onResume()
        // The entitlements decide the pro-only settings, so they are checked before the settings are
        // read again, and once more when the billing service has answered.
        BillingHelper.initialize(this) {
            EntitlementsHelper.ensureValidValues(this)
            binding.upgradeButton.visibility = if (EntitlementsHelper.hasButtonEntitlement) View.GONE else View.VISIBLE
            readPreferences()
        }
        readPreferences()
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
        })
        displayHelper.onResume()
        // DisplayOffHelper reads the night bounds once, so each resume gets a new one.
        displayOffHelper = if (DisplayOffHelper.isEnabled(preferences)) DisplayOffHelper(this, preferences) else null
        displayOffHelper?.onResume()
        showUpdatesSuspended()
        refreshRadar()
    }

    override fun onPause() {
        unregisterReceiver(batteryReceiver)
        displayHelper.onPause()
        displayOffHelper?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        displayOffHelper?.dispose()
        super.onDestroy()
    }

    private fun readPreferences() {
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
        showHistoryOrRadar()
    }

    /**
     * Shows the overlay that tells that the weather is not updated, when updates are off at night
     * and it is night.
     */
    fun showUpdatesSuspended() {
        val suspended = preferences.getBoolean(PREF_NO_UPDATES_AT_NIGHT, false) && displayHelper.isNightNow()
        updatesSuspended.root.visibility = if (suspended) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chosen donation amount is paid through the purchase screen.
        if (resultCode == RESULT_OK && data?.hasExtra("donation_value") == true) {
            startActivity(Intent(this, UpgradeActivity::class.java))
        }
        // A city chosen by name (place search, LocationActivity) is stored and used; none: the GPS location.
        if (resultCode == RESULT_OK && data?.hasExtra("city") == true) {
            val city = CityHelper.getCity(data.extras!!)
            preferences.edit().putBoolean(PREF_CITY_SET_MANUALLY, city != null).apply()
            if (city != null) {
                CityHelper.storeCity(preferences, city, "")
                useCity(city)
            } else locationHandler.setLocationOrAskForPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** Shows a city chosen by name and fetches the weather for it. */
    private fun useCity(city: City) {
        binding.cityCountry.text = "${city.name}, ${city.country}"
        setLocation(city.location)
    }

    fun setLocation(location: Location?) {
        lastLocation = location
    }

    // Radar (map/RadarView): the zoom buttons, the history/radar switch and the refresh.

    /** The map zooms the zoom buttons step through; radar_zoom_key holds one of them. */
    lateinit var zoomValues: List<Int>

    /** The country code that the map's labels follow. */
    val countryCode: String
        get() = Helper.getLocale(this).country

    private fun setUpRadar() {
        zoomValues = (4..10).toList()
        binding.zoomInRadarButton.setOnClickListener { zoomRadar(it, 1) }
        binding.zoomOutRadarButton.setOnClickListener { zoomRadar(it, -1) }
        binding.switchHistoryRadarButton.setOnClickListener {
            // A missing key counts as true, so the first click hides history and shows radar.
            val showHistory = preferences.getBoolean(PREF_LAYOUT_SHOW_HISTORY, true)
            preferences.edit()
                .putBoolean(PREF_LAYOUT_SHOW_HISTORY, !showHistory)
                .putBoolean(PREF_LAYOUT_SHOW_RADAR, showHistory)
                .apply()
            showHistoryOrRadar()
            refreshRadar()
        }
    }

    /** ZoomClickListener stores the zoom at a one-based level of zoomValues; past either end nothing changes. */
    private fun zoomRadar(button: View, step: Int) {
        val zoom = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_RADAR_ZOOM_KEY, DEFAULT_RADAR_ZOOM)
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
        binding.historyLayout.visibility = if (showHistory || showRadar) View.VISIBLE else View.GONE
        binding.graph.visibility = if (showHistory && !showRadar) View.VISIBLE else View.GONE
        val radar = if (showRadar) View.VISIBLE else View.GONE
        binding.radarView.visibility = radar
        binding.zoomInRadarButton.visibility = radar
        binding.zoomOutRadarButton.visibility = radar
        binding.switchHistoryRadarButton.visibility =
            if (preferences.getBoolean(PREF_LAYOUT_SHOW_SWITCH_BUTTON, false)) View.VISIBLE else View.GONE
    }

    /** Loads the radar for the dashboard's place, when the radar shows. */
    fun refreshRadar() {
        if (!preferences.getBoolean(PREF_LAYOUT_SHOW_RADAR, false)) return
        val zoom = PreferencesHelper.getIntAsStringOrSetDefault(preferences, PREF_RADAR_ZOOM_KEY, DEFAULT_RADAR_ZOOM)
        lifecycleScope.launch { refreshRadarForView(this@MainActivity, binding.radarView, zoom, 0) }
    }

    companion object {
        const val DEFAULT_RADAR_ZOOM = 7
    }
}
