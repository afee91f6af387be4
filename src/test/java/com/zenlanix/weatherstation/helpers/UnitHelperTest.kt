/*
 * Robolectric tests of UnitHelper under a British English locale. The unit choices are written to
 * the default SharedPreferences before each helper is built, because the helper reads them when it
 * is constructed.
 */
package com.zenlanix.weatherstation.helpers

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class UnitHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun convertsToTheChosenUnitsWithTheirResourceStrings() {
        prefs.edit().putString("units_temp_key", "unit_temp_f").putString("units_wind_key", "unit_wind_bft")
            .putString("units_pressure_key", "unit_pressure_in").commit()
        val helper = UnitHelper(context)
        // 20 becomes 68 because 20 × 9/5 + 32 = 68; 1013 becomes 29.91 inHg at about 0.02953 inHg
        // per hPa.
        assertEquals("68°", helper.getTempString(20.0, true))
        assertEquals("°F", helper.getTempUnitString())
        assertEquals("5 Bft", helper.getWindString(10.0))
        assertEquals("29.91 inHg", helper.getPressureString(1013.0))
    }

    @Test
    fun unknownStoredUnitFallsBackToTheLocaleDefaultAndIsSaved() {
        // An unknown unit falls back to °C, the locale default, and is written back. The
        // correction "1,5" uses a decimal comma, and 1013.5 is expected to show as 1012, which is
        // 1013.5 less 1.5.
        prefs.edit().putString("units_temp_key", "kelvin").putString("pressure_correction_key", "1,5").commit()
        val helper = UnitHelper(context)
        assertEquals("°C", helper.getTempUnitString())
        assertEquals("unit_temp_c", prefs.getString("units_temp_key", null))
        assertEquals("1012 hPa", helper.getPressureString(1013.5))
    }

    @Test
    fun windDirectionSnapsToSixteenSectors() {
        val helper = UnitHelper(context)
        // Directions snap to sixteen sectors of 22.5°: 350 is nearest 360 (N), 40 is nearest 45
        // (NE) and 250 is nearest 247.5 (WSW).
        assertEquals("N", helper.getWindDirString(350.0))
        assertEquals("NE", helper.getWindDirString(40.0))
        assertEquals("WSW", helper.getWindDirString(250.0))
    }
}
