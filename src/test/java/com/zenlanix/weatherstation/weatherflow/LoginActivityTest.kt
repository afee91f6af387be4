/*
 * Checks the station login screen from end to end. With the service enabled and a token entered,
 * the test button lists the token's stations. OK stores the selected station's id, and a weather
 * fetch made afterwards reports the station status as OK.
 */
package com.zenlanix.weatherstation.weatherflow

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.oslo
import com.zenlanix.weatherstation.standInWithCity
import com.zenlanix.weatherstation.waitUntil
import com.zenlanix.weatherstation.weather.WeatherHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun testListsTheTokensStationsAndOkStoresTheChosenOne() {
        standInWithCity(prefs)
        val binding = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding
        binding.wflEnabled.isChecked = true
        binding.wflApikey.setText("wfl-standin-token-0001")
        binding.wflTestBtn.performClick()
        // The test treats OK turning enabled as the end of the station lookup.
        waitUntil { binding.wflOkBtn.isEnabled }

        val adapter = binding.stationNamesDropDown.adapter
        assertEquals(listOf("Backyard Tempest", "Mountain Tempest"), (0 until adapter.count).map { (adapter.getItem(it) as WeatherFlowStation).name })
        // Index 1 selects the second station, whose id must then be stored as 4712.
        binding.stationNamesDropDown.setSelection(1)
        binding.wflOkBtn.performClick()
        assertEquals("4712", prefs.getString("pref_wfl_station_id", null))
        // The fetch reads the stored station, so wflStatusOk ties the stored id to the weather
        // request.
        assertTrue(runBlocking { WeatherHelper(app, oslo.location).getWeather(false) }.wflStatusOk)
    }
}
