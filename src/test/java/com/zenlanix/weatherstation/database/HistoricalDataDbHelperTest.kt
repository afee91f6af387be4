/*
 * Stores three pressure and temperature readings with HistoricalDataDbHelper, reads them back
 * through HistoricalDataManager with a radius of 50,000 around 48, 11, and then empties the
 * database.
 */
package com.zenlanix.weatherstation.database

import com.zenlanix.weatherstation.helpers.HistoricalDataManager
import com.zenlanix.weatherstation.helpers.UnitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class HistoricalDataDbHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun oldHistoryKeepsNearbyReadingsInThreeHourSlots() {
        val db = HistoricalDataDbHelper(context)
        val now = Date()
        db.storeHistoricalValue(now, 1020.0, 21.0, 48.0, 11.0)
        db.storeHistoricalValue(Date(now.time - 3 * 3600_000L), 1010.0, 15.0, 48.0, 11.0)
        db.storeHistoricalValue(Date(now.time - 1000), 990.0, 5.0, 52.0, 13.0) // 500 km away: dropped
        val manager = HistoricalDataManager(db, UnitHelper(context), 48.0, 11.0, 50_000.0)
        // The two nearby readings, three hours apart, land on x values 4 and 5, one slot apart and
        // in time order; the distant reading adds no point.
        assertEquals(listOf(4f to 1010f, 5f to 1020f), manager.pressureValues.map { it.x to it.y })
        // The minimum temperature is 15, not 5, so the distant reading is also left out of the
        // temperatures.
        assertEquals(15f, manager.minTemperature)

        db.deleteAllData()
        // Reading from time 0 covers every stored row, so a size of 0 means the database is empty.
        assertEquals(0, db.readHistoricalData(Date(0)).size)
    }
}
