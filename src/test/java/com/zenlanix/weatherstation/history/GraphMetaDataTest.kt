/*
 * Checks how GraphMetaData.create turns slot-keyed HistoricalData rows into axis bounds, plotted
 * values and label formatting for a pair of history types. A UnitHelper reads the unit preferences
 * and decides how the values are converted and labelled. Temperature and dew point share one axis.
 * The pressure axis is centred on normal pressure. Switching the pressure unit to inHg changes
 * both the bounds and the axis formatter.
 */
package com.zenlanix.weatherstation.history

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.history.database.HistoricalData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class GraphMetaDataTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An all-null record with zero time and coordinates; each case copies it and sets only the
     * fields it plots, so every other type finds no values.
     */
    private val empty = HistoricalData(0, false, null, 0.0, 0.0, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    @Test
    fun relatedTemperaturesShareOneAxisAndPressureCentresOnNormalPressure() {
        val slots = mapOf(
            1 to empty.copy(temperature = 18.3, dewPoint = 12.0, pressure = 1000.0),
            2 to empty.copy(temperature = 22.4, dewPoint = 14.0, pressure = 1020.0))
        val (temp, dew) = GraphMetaData.create(HistoryType.TEMPERATURE, HistoryType.DEW_POINT, slots, UnitHelper(context))
        // temperature 18.3..22.4 gives 15.2..24.8, dew point 12..14 gives 10.6..15.4: both take 10.6..24.8
        assertEquals(10.6, temp.min!!, 1e-9)
        assertEquals(24.8, temp.max!!, 1e-9)
        assertEquals(temp.min, dew.min)
        assertEquals(mapOf(1 to 18.3, 2 to 22.4), temp.graphValues)

        // Pressures of 1000 and 1020 hPa give an axis of 997..1029, whose midpoint is 1013, so the
        // range is centred on that value rather than on the data's own middle.
        val (_, hpa) = GraphMetaData.create(HistoryType.TEMPERATURE, HistoryType.PRESSURE, slots, UnitHelper(context))
        assertEquals(997.0, hpa.min!!, 1e-3)
        assertEquals(1029.0, hpa.max!!, 1e-3)

        // commit() writes synchronously, so the next create call and its new UnitHelper already
        // see the inHg choice.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("units_pressure_key", "unit_pressure_in").commit()
        val (_, inHg) = GraphMetaData.create(HistoryType.TEMPERATURE, HistoryType.PRESSURE, slots, UnitHelper(context))
        // 1000 hPa is 29.53 inHg: 0.37 below 29.9 rounds up to 0.4, padded by the 0.1 floor
        assertEquals(29.4, inHg.min!!, 1e-3)
        assertEquals(30.4, inHg.max!!, 1e-3)
        // Axis labels in inHg keep one decimal, so 30.12 is shown as 30.1.
        assertEquals("30.1", inHg.valueFormatter.getFormattedValue(30.12f))
    }
}
