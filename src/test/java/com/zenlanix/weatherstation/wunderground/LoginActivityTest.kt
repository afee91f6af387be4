/*
 * Checks the station login screen's test and OK buttons against StandInServer. A valid key shows
 * the station that was found, and OK stores the station id that the next weather fetch uses. A
 * rejected key shows the failure text with the HTTP status line and leaves OK disabled.
 */
package com.zenlanix.weatherstation.wunderground

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.oslo
import com.zenlanix.weatherstation.waitUntil
import com.zenlanix.weatherstation.weather.WeatherHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun start() = StandInServer.ensureStarted()

    /**
     * Builds a fresh screen, enables the service, enters both values and presses test. It then
     * waits for the result text. apply returns the binding for the assertions.
     */
    private fun test(stationId: String, apiKey: String) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.apply {
        wuEnabled.isChecked = true
        wuStationId.setText(stationId)
        wuApikey.setText(apiKey)
        wuTestBtn.performClick()
        waitUntil { wuTestState.text.isNotEmpty() }
    }

    @Test
    fun testShowsTheStationsObservationAndOkStoresWhatTheWeatherRequestSends() {
        CityHelper.storeCity(prefs, oslo, "")
        // The id is typed with a leading space in lower case. It must come back as "IOSLO123" in
        // both the result text and the preferences.
        val binding = test(" ioslo123", "wu-standin-key-0001")
        // The message argument prints the actual text if the check fails.
        assertTrue(binding.wuTestState.text.toString(), binding.wuTestState.text.startsWith("Station found\nIOSLO123, Frogner, "))
        binding.wuOkBtn.performClick()
        assertEquals("IOSLO123", prefs.getString("pref_wu_station_id", null))
        // wuStatusOk on the next fetch shows that the stored id reached the weather request.
        assertTrue(runBlocking { WeatherHelper(app, oslo.location).getWeather(false) }.wuStatusOk)
    }

    @Test
    fun aWrongKeyIsToldAndOkStaysOff() {
        val binding = test("IOSLO123", "no-such-key")
        // The failure string is filled with the status line "401 Unauthorized".
        assertEquals(app.getString(R.string.wu_test_failed_wrong_apikey).format("401 Unauthorized"), binding.wuTestState.text)
        assertFalse(binding.wuOkBtn.isEnabled)
    }
}
