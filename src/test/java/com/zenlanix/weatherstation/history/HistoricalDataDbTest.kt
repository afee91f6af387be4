/*
 * Checks that HistoricalDataDb opens a database left at schema version 9, brings it to version 13
 * and keeps its rows. The test writes the old table by hand with SQLiteDatabase, stamps it as
 * version 9, then reads everything back through the DAO. The isFuture column, absent from the old
 * schema, must come back false for the old row.
 */
package com.zenlanix.weatherstation.history

import android.database.sqlite.SQLiteDatabase
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoricalDataDbTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aVersion9DatabaseIsMigratedTo13AndKeepsItsRows() {
        // The file gets the name the app's database opens. Parent directories are created because
        // the databases folder need not exist yet in a new test environment.
        val file = context.getDatabasePath("historical_data.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `historical_values` (`time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `temperature` REAL, `temperatureIn` REAL, `pressure` REAL, `humidity` INTEGER, `humidityIn` INTEGER, `windSpeed` REAL, `windDeg` REAL, `dewPoint` REAL, `apparentTemp` REAL, `precipIntensity` REAL, `precipIntensityTotal` REAL, `precipType` TEXT, `cloudCover` REAL, `uvIndexDouble` REAL, `ozone` REAL, `ozoneConcentration` REAL, `solarRadiation` REAL, `windGust` REAL, `visibility` REAL, `co2` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("INSERT INTO historical_values (time, lat, lon, temperature) VALUES (?, ?, ?, ?)", arrayOf<Any>(1000L, 59.9, 10.7, 12.5))
            // The stored user version of 9 is what makes opening through create start upgrading
            // from version 9.
            it.version = 9
        }

        // Reading with 0 as the date bound includes the single row written at time 1000.
        val rows = runBlocking { HistoricalDataDb.create(context).historicalDataDao().readByDate(0) }

        assertEquals(listOf(12.5), rows.map { it.temperature })
        assertFalse(rows[0].isFuture)
    }
}
