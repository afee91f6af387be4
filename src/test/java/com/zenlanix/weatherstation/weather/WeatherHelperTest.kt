package com.zenlanix.weatherstation.weather

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.history.HistoricalDataManager
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.oslo
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.runBlocking
import org.junit.After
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

    @After
    fun restartServer() = StandInServer.ensureStarted()

    @Test
    fun fetchesTheConditionsOfTheStoredCityById() {
        prefs.edit().putString("weather_data_provider_key", "2").commit()
        CityHelper.storeCity(prefs, oslo, "")
        val city = CityHelper.getCity(prefs)!!

        val info = runBlocking { WeatherHelper(context, city.location, city.id).getWeather(true) }

        assertEquals("Oslo", info.cityName)
        assertEquals(oslo.lat, info.lat!!, 1e-9)
        assertNotNull(info.temp)
        assertEquals(48, info.hourlyForecasts.size)
        assertTrue(Date().time - info.time!! < 60_000)
    }

    @Test
    fun historyIsKeptAndTheNextRequestAsksOnlyForTheMissingHours() {
        val hour = Date().time.let { it - it % 3_600_000 }
        val first = fetchAndStore(HistoricalDataDb.create(context), 6)
        assertEquals((5 downTo 0).map { Date(hour - it * 3_600_000L) }, first.historicalForecasts!!.map { it.time })

        // after a restart with twice the history slots, only the six older hours are asked for
        val second = fetchAndStore(HistoricalDataDb.create(context), 12)
        assertEquals((11 downTo 6).map { Date(hour - it * 3_600_000L) }, second.historicalForecasts!!.map { it.time })
        val rows = runBlocking { HistoricalDataDb.create(context).historicalDataDao().readByDate(0) }
        assertEquals(12, rows.count { !it.isFuture && it.time % 3_600_000 == 0L })
    }

    // As the dashboard does: the manager reads the database, the fetch fills what it lacks
    private fun fetchAndStore(db: HistoricalDataDb, slots: Int): WeatherInfo {
        val location = oslo.location
        val manager = HistoricalDataManager(db.historicalDataDao(), slots, 0, 1, location, 20000.0)
        return runBlocking {
            WeatherHelper(context, location, dbHelper = db, historicalDataManager = manager).getWeather(false).also {
                manager.insertValues(it.historicalForecasts!!, it.lat!!, it.lon!!, false)
                manager.insertCurrent(it)
            }
        }.also { db.close() }
    }

    @Test
    fun anAnswerOtherThan200ThrowsWithTheServersText() {
        prefs.edit().putString("weather_data_provider_key", "2").commit()
        val error = runCatching {
            runBlocking { WeatherHelper(context, oslo.location, "no-such-city").getWeather(false) }
        }.exceptionOrNull()
        assertTrue(error is ResponseException && error.message!!.contains("Unknown cityId no-such-city"))
    }

    @Test
    fun withTheServerDownTheFetchThrowsAndNothingIsStored() {
        StandInServer.stop()
        val db = HistoricalDataDb.create(context)
        val error = runCatching {
            runBlocking { WeatherHelper(context, oslo.location, dbHelper = db).getWeather(false) }
        }.exceptionOrNull()
        assertTrue(error is java.io.IOException)
        assertEquals(0, runBlocking { db.historicalDataDao().readByDate(0) }.size)
    }
}
