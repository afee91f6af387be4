/*
 * Checks WeatherHelper against StandInServer with provider key 2. A stored city is fetched by its
 * id. An answer other than 200 raises a ktor ResponseException that carries the server's text.
 */
package com.zenlanix.weatherstation.weather

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.oslo
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WeatherHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    @Before
    fun startServer() = StandInServer.ensureStarted()

    @Test
    fun fetchesTheConditionsOfTheStoredCityById() {
        prefs.edit().putString("weather_data_provider_key", "2").commit()
        // The city is stored and read back so that the test passes the id and the location as the
        // app has them.
        CityHelper.storeCity(prefs, oslo, "")
        val city = CityHelper.getCity(prefs)!!

        // getWeather suspends, so runBlocking waits for it on the test thread.
        val info = runBlocking { WeatherHelper(context, city.location, city.id).getWeather(true) }

        assertEquals("Oslo", info.cityName)
        assertEquals(oslo.lat, info.lat!!, 1e-9)
        assertNotNull(info.temp)
        // The server's answer for this city must yield 48 hourly entries.
        assertEquals(48, info.hourlyForecasts.size)
        // time is in epoch milliseconds like Date().time, and it must lie within the last minute.
        assertTrue(Date().time - info.time!! < 60_000)
    }

    @Test
    fun anAnswerOtherThan200ThrowsWithTheServersText() {
        prefs.edit().putString("weather_data_provider_key", "2").commit()
        // runCatching turns the exception into a value, so its type and its message can be checked
        // together.
        val error = runCatching {
            runBlocking { WeatherHelper(context, oslo.location, "no-such-city").getWeather(false) }
        }.exceptionOrNull()
        assertTrue(error is ResponseException && error.message!!.contains("Unknown cityId no-such-city"))
    }
}
