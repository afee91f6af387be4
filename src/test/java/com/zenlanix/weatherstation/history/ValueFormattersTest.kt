/*
 * Checks the axis label formatters. AirPressureValueFormatter and PrecipIntensityValueFormatter
 * take their decimals from the units a UnitHelper reads from preferences. NumberFormatter shows
 * one decimal only when it is built with true. The locale is British English, so thousands get a
 * comma and decimals a dot.
 */
package com.zenlanix.weatherstation.history

import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.helpers.UnitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ValueFormattersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun axisLabelDecimalsFollowTheChosenUnits() {
        // With inches chosen, pressure labels get one decimal and precipitation labels three, as
        // 29.9 and 0.039 show.
        prefs.edit().putString("units_pressure_key", "unit_pressure_in").putString("units_precip_key", "unit_precip_inch").commit()
        val imperial = UnitHelper(context)
        assertEquals("29.9", AirPressureValueFormatter(imperial).getFormattedValue(29.92f))
        assertEquals("0.039", PrecipIntensityValueFormatter(imperial).getFormattedValue(0.0394f))

        // With hPa and mm chosen, pressure labels have no decimals and precipitation labels two.
        prefs.edit().putString("units_pressure_key", "unit_pressure_hpa").putString("units_precip_key", "unit_precip_mm").commit()
        val metric = UnitHelper(context)
        assertEquals("1013", AirPressureValueFormatter(metric).getFormattedValue(1013.25f))
        assertEquals("1.00", PrecipIntensityValueFormatter(metric).getFormattedValue(1f))
    }

    @Test
    fun numberLabelsShowOneDecimalOnlyWhenAskedTo() {
        assertEquals("12.5", NumberFormatter(true).getFormattedValue(12.46f))
        // Without decimals, 1012.4 rounds to 1012 and gets a grouping comma.
        assertEquals("1,012", NumberFormatter(false).getFormattedValue(1012.4f))
    }
}
