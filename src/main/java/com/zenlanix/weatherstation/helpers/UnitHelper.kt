/*
 * Converts raw weather readings given in m/s, °C, hPa, km and mm into the units the user picked,
 * and formats them as display strings with localized unit labels. The constructor reads each unit
 * key from the default shared preferences, replaces missing or unknown keys with locale defaults,
 * and writes most of the resolved values back. The getters then compare the held unit key to
 * choose a conversion and a number format, and resolve the label through unitStringResIds.
 * Settings are read only at construction, so a preference changed afterwards is not seen by an
 * existing instance unless its public unit fields are reassigned.
 */
package com.zenlanix.weatherstation.helpers

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import kotlin.math.roundToInt

class UnitHelper (private val context: Context) {
    /**
     * The locale settings influence the default values for various units.
     */
    private val locale = Helper.getLocale(context)

    /**
     * Only a US country code switches the defaults to imperial units; every other country code
     * gets metric defaults.
     */
    private val isUs = locale.country.equals("US", ignoreCase = true)
    private val preferMetric = !isUs

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The unit fields hold preference keys such as "unit_wind_kmh", not display text; every getter
     * branches on these keys.
     */
    var windUnit: String
    var tempUnit: String
    var pressureUnit: String
    private var distanceUnit: String?
    private var precipIntensityUnit: String?
    private var showTempDecimals: Boolean
    private var showTempForecastsDecimals: Boolean
    /**
     * The offset is in the configured pressure unit, not in hPa, and is subtracted both from
     * converted readings and from the normal pressure.
     */
    private var pressureCorrection: Double

    /**
     * Normal pressure in HPa.
     */
    private val normalPressureInHpa = 1013.0
    /**
     * Normal pressure in mm Hg.
     */
    private val normalPressureInMm= 760.0
    /**
     * Normal pressure in inch Hg.
     */
    private val normalPressureInIn = 29.9

    /**
     * Property initializers and init run in textual order, so unitStringResIds, declared further
     * down, is not yet set while this block runs and must not be used here.
     */
    init {
        val defaultWindUnit = if (preferMetric) "unit_wind_kmh" else "unit_wind_mph"
        val defaultTempUnit = if (preferMetric) "unit_temp_c" else "unit_temp_f"
        val defaultPrecipUnit = if (preferMetric) "unit_precip_mm" else "unit_precip_inch"
        val defaultDistanceUnit = if (preferMetric) "unit_distance_km" else "unit_distance_miles"
        val defaultPressureUnit = if (preferMetric) "unit_pressure_hpa" else "unit_pressure_in"

        // Any stored value that is not a known key falls back to the locale default, and the save
        // below persists it. Later lookups in unitStringResIds rely on this.
        windUnit = preferences.getString("units_wind_key", defaultWindUnit)!!
        // For example, a stored "unit_wind_foo" becomes "unit_wind_kmh" outside the US and
        // "unit_wind_mph" in the US.
        if (windUnit != "unit_wind_kmh" && windUnit != "unit_wind_mph"
                && windUnit != "unit_wind_ms" && windUnit != "unit_wind_kt"
                && windUnit != "unit_wind_bft") {
            windUnit = defaultWindUnit
        }

        tempUnit = preferences.getString("units_temp_key", defaultTempUnit)!!
        if (tempUnit != "unit_temp_c" && tempUnit != "unit_temp_f") {
            tempUnit = defaultTempUnit
        }

        pressureUnit = preferences.getString("units_pressure_key", defaultPressureUnit)!!
        if (pressureUnit != "unit_pressure_hpa" && pressureUnit != "unit_pressure_mm"
            && pressureUnit != "unit_pressure_in") {
            pressureUnit = defaultPressureUnit
        }

        // getString returns the default when the key is absent, and the check below also replaces
        // any stored value that is not one of the two known keys.
        distanceUnit = preferences.getString("units_distance_key", defaultDistanceUnit)
        if (distanceUnit != "unit_distance_km" && distanceUnit != "unit_distance_miles") {
            distanceUnit = defaultDistanceUnit
        }

        precipIntensityUnit = preferences.getString("units_precip_key", defaultPrecipUnit)
        if (precipIntensityUnit != "unit_precip_inch" && precipIntensityUnit != "unit_precip_mm") {
            precipIntensityUnit = defaultPrecipUnit
        }

        showTempDecimals = PreferencesHelper.getBooleanOrSetDefault(
            preferences, "show_temp_decimals_key", false)
        // The forecast setting is given the already resolved showTempDecimals as its default, so
        // it follows the current-temperature setting when it has no value of its own.
        showTempForecastsDecimals = PreferencesHelper.getBooleanOrSetDefault(
            preferences, "show_temp_forecast_decimals_key", showTempDecimals)

        // The correction is stored as text. Missing or blank text becomes "0"; a comma decimal
        // separator is accepted, so "1,5" parses to 1.5; text that still fails to parse resets
        // both the field and the saved string to 0.
        var pressure: String? = preferences.getString("pressure_correction_key", null)
        pressureCorrection = 0.0
        if (pressure == null || pressure.trim() == "") {
            pressure = "0"
        } else {
            try {
                pressureCorrection = pressure.replace(",", ".").toDouble()
            } catch (e: NumberFormatException) {
                // Ignore
                pressureCorrection = 0.0
                pressure = "0"
            }
        }
        // Save values, so that default values and defaults for unsuitable values persist.
        preferences
            .edit()
            .putString("units_wind_key", windUnit)
            .putString("units_temp_key", tempUnit)
            .putString("units_pressure_key", pressureUnit)
            .putString("units_distance_key", distanceUnit)
            .putBoolean("show_temp_decimals_key", showTempDecimals)
            .putBoolean(
                "show_temp_forecast_decimals_key", showTempForecastsDecimals)
            .putString("pressure_correction_key", pressure)
            .apply()
    }

    /**
     * Maps the unit keys to their string resources.
     */
    private val unitStringResIds = mapOf<String, Int>(
        Pair("unit_wind_mph", R.string.unit_wind_mph),
        Pair("unit_wind_kmh", R.string.unit_wind_kmh),
        Pair("unit_wind_ms", R.string.unit_wind_ms),
        Pair("unit_wind_kt", R.string.unit_wind_kt),
        Pair("unit_wind_bft", R.string.unit_wind_bft),
        Pair("unit_temp_c", R.string.unit_temp_c),
        Pair("unit_temp_f", R.string.unit_temp_f),
        Pair("unit_pressure_hpa", R.string.unit_pressure_hpa),
        Pair("unit_pressure_in", R.string.unit_pressure_in),
        Pair("unit_pressure_mm", R.string.unit_pressure_mm),
        Pair("unit_distance_km", R.string.unit_distance_km),
        Pair("unit_distance_miles", R.string.unit_distance_miles),
        Pair("unit_precip_mm", R.string.unit_precip_mm),
        Pair("unit_precip_inch", R.string.unit_precip_inch))

    // ---------------------------------------------------WIND-----------------------------------------

    /**
     * Gives the wind value converted to the configured unit from a value given in m/s.
     * @return value, possibly converted to km/h, mph, kt or Bft.
     */
    fun getWindValue(metersPerSecond: Double?): Double? {
        // A null reading yields null rather than a converted number.
        if (metersPerSecond == null) return null;
        var value: Double? = metersPerSecond
        // "unit_wind_ms" has no branch, so the value stays in m/s. Example: 10 m/s gives 36.0 in
        // km/h, about 22.37 in mph and about 19.44 in knots.
        when (windUnit) {
            "unit_wind_kmh" -> value = metersPerSecond * 3.6
            "unit_wind_mph" -> value = metersPerSecond * 3.6 * 0.62137119223733 //1 mile = 1.609 km
            "unit_wind_kt" -> value = metersPerSecond * 1.94384
            "unit_wind_bft" -> {
                // The Beaufort case returns the whole scale number as a Double, e.g. 5.0 m/s gives
                // 3.0.
                val bft = getBftFromMs(value)
                value = (if (bft != null) bft.toDouble() else null)
            }
        }
        return value
    }

    private fun getBftFromMs(metersPerSecond: Double?): Int? {
        if (metersPerSecond == null) {
            return null
        }
        // Limit to a precision of 1 decimal, matching the scale limits below.
        val value = (metersPerSecond * 10.0).roundToInt() / 10.0
        // Branches are tried in order, so 0.5, which fits both of the first two ranges, gives 0.
        // After rounding, 1.55 becomes 1.6 and gives 2, and anything above 32.6 gives 12.
        return when {
            0.0 <= value && value <= 0.5 -> 0 //calm
            0.5 <= value && value <= 1.5 -> 1 //light air
            1.6 <= value && value <= 3.3 -> 2 //light breeze
            3.4 <= value && value <= 5.4 -> 3 //gentle breeze
            5.5 <= value && value <= 7.9 -> 4 //moderate breeze
            8.0 <= value && value <= 10.7 -> 5 //fresh breeze
            10.8 <= value && value <= 13.8 -> 6 //strong breeze
            13.9 <= value && value <= 17.1 -> 7 //high wind
            17.2 <= value && value <= 20.7 -> 8 //gale
            20.8 <= value && value <= 24.4 -> 9 //strong gale
            24.5 <= value && value <= 28.4 -> 10 //storm
            28.5 <= value && value <= 32.6 -> 11 //violent storm
            else -> 12 //hurricane force
        }
    }

    /**
     * Gives the unit corresponding with the value returned by getWindValue().
     */
    fun getWindUnitString(): String {
        // Relies on windUnit holding a key of unitStringResIds, which init ensures.
        return context.getString(unitStringResIds[windUnit]!!)
    }

    /**
     * Beaufort values are shown without decimals and all other units with one, e.g. 3.0 m/s in
     * km/h prints "10.8" followed by the unit label.
     */
    fun getWindString(metersPerSecond: Double): String {
        return if (windUnit == "unit_wind_bft")
            java.lang.String.format("%1.0f %s", getWindValue(metersPerSecond), getWindUnitString())
        else
            java.lang.String.format("%1.1f %s", getWindValue(metersPerSecond), getWindUnitString())
    }

    /**
     * Both values go through the same conversion, with the gust value placed in parentheses before
     * the single unit label, e.g. "3 (5)" and the label for Beaufort.
     */
    fun getWindString(metersPerSecond: Double, gustsMetersPerSecond: Double): String {
        return if (windUnit == "unit_wind_bft")
            java.lang.String.format("%1.0f (%1.0f) %s", getWindValue(metersPerSecond), getWindValue(gustsMetersPerSecond), getWindUnitString())
        else
            java.lang.String.format("%1.1f (%1.1f) %s", getWindValue(metersPerSecond), getWindValue(gustsMetersPerSecond), getWindUnitString())
    }

    fun getWindDirString(windDirection: Double): String {
        // The direction is rounded to the nearest of 16 sectors and scaled by 225 to get integer
        // keys; 100° gives 4.44, which rounds to 4, so 900 maps to east, and 350° rounds to 16, so
        // 3600 maps to north just as 0 does. A direction beyond these keys yields an empty string.
        return when ((windDirection / 22.5).roundToInt() * 225 ) {  // 360/16 = 22.5
            0, 3600 -> context.getString(R.string.wind_dir_n)
            225 -> context.getString(R.string.wind_dir_nne)
            450 -> context.getString(R.string.wind_dir_ne)
            675 -> context.getString(R.string.wind_dir_ene)
            900 -> context.getString(R.string.wind_dir_e)
            1125 -> context.getString(R.string.wind_dir_ese)
            1350 -> context.getString(R.string.wind_dir_se)
            1575 -> context.getString(R.string.wind_dir_sse)
            1800 -> context.getString(R.string.wind_dir_s)
            2025 -> context.getString(R.string.wind_dir_ssw)
            2250 -> context.getString(R.string.wind_dir_sw)
            2475 -> context.getString(R.string.wind_dir_wsw)
            2700 -> context.getString(R.string.wind_dir_w)
            2925 -> context.getString(R.string.wind_dir_wnw)
            3150 -> context.getString(R.string.wind_dir_nw)
            3375 -> context.getString(R.string.wind_dir_nnw)
            else -> ""
        }
    }

    // ---------------------------------------------TEMPERATURE-------------------------------------------

    fun getTempValue(degreeC: Double?): Double? {
        // Fahrenheit conversion: 20 °C gives 20 * 9 / 5 + 32 = 68. Any other unit key returns
        // Celsius unchanged.
        return if (degreeC ==null) null else if (tempUnit == "unit_temp_f") degreeC * 9 / 5 + 32 else degreeC
    }

    fun getTempUnitString(): String {
        return context.getString(unitStringResIds[tempUnit]!!)
    }

    fun getTempString(degreeC: Double?, showDegreeSymbol: Boolean, alwaysShowDecimals: Boolean = false): String? {
        // Current-temperature strings take their decimal setting from showTempDecimals.
        return getTempString(degreeC, showDegreeSymbol, alwaysShowDecimals, showTempDecimals)
    }

    fun getTempForecastString(degreeC: Double?, showDegreeSymbol: Boolean, alwaysShowDecimals: Boolean = false): String? {
        // Forecast strings take their decimal setting from showTempForecastsDecimals instead.
        return getTempString(degreeC, showDegreeSymbol, alwaysShowDecimals, showTempForecastsDecimals)
    }

    fun getTempString(degreeC: Double?, showDegreeSymbol: Boolean, alwaysShowDecimals: Boolean, showDecimals: Boolean): String? {
        if (degreeC == null) {
            return null
        }
        val value = getTempValue(degreeC)
        // Round half to even to one decimal.
        val valueRounded = Math.rint(value!! * 10) / 10

        val degreeSymbol = if (showDegreeSymbol) "°" else ""
        val format: String
        // Either the caller's alwaysShowDecimals or the stored setting forces one decimal;
        // otherwise the value is printed as a whole number.
        if (alwaysShowDecimals || showDecimals) {
            format = "%2.1f%s"
        } else {
            format = "%2.0f%s"
        }
        return String.format(format, valueRounded, degreeSymbol)
    }

    // ---------------------------------------------AIR PRESSURE-------------------------------------------

    fun getPressureValue(hPa: Double?): Double? {
        // A null reading is returned unchanged, so the result is null.
        if (hPa == null) return hPa;
        var value: Double = hPa
        // Example: 1013 hPa gives about 759.8 in mm Hg and about 29.91 in inches of mercury before
        // the correction is subtracted.
        when (pressureUnit) {
            "unit_pressure_mm" -> value /= 1.33322368421053
            "unit_pressure_in" -> value /= 33.86388
            "unit_pressure_hpa" -> {} // good value
        }

        // Adjust pressure, if configured
        value -= pressureCorrection
        return value
    }

    fun getPressureUnitString(): String {
        return context.getString(unitStringResIds[pressureUnit]!!)
    }

    fun getPressureString(hPa: Double?): String? {
        if (hPa == null) return null
        val value = getPressureValue(hPa)
        // Inches of mercury get two decimals because a whole number would hide most changes; hPa
        // and mm are shown as whole numbers.
        return if (pressureUnit == "unit_pressure_in") {
            java.lang.String.format("%2.2f %s", value, getPressureUnitString())
        } else {
            java.lang.String.format("%2.0f %s", value, getPressureUnitString())
        }
    }

    /**
     * The value is formatted as given, so the caller passes a value already converted by
     * getPressureValue; inches get one decimal on graph labels.
     */
    fun getPressureStringForGraph(pressureValue: Double): String {
        return if (pressureUnit == "unit_pressure_in") {
            String.format("%2.1f", pressureValue)
        } else {
            String.format("%2.0f", pressureValue)
        }
    }

    /**
     * Normal pressure in the pressure unit configured.
     */
    fun getNormalPressure(): Double {
        // A reference value is kept for each unit instead of being converted from hPa, so the
        // normal line uses the round figures 1013, 760 or 29.9.
        var normalPressure = when (pressureUnit) {
            "unit_pressure_mm" -> normalPressureInMm
            "unit_pressure_in" -> normalPressureInIn
            else -> normalPressureInHpa
        }
        // The same correction as in getPressureValue is subtracted, so the normal line stays in
        // step with the corrected readings.
        normalPressure -= pressureCorrection
        return normalPressure
    }

    // ----------------------------------------------DISTANCE--------------------------------------------

    /**
     * Gives the distance converted to suitable units.
     * @param km distance given in km.
     * @return distance in km or miles
     */
    fun getDistanceValue(km: Double?): Int? {
        // Example: 16 km in miles is 16 / 1.60934, about 9.94, which rounds to 10.
        return if (km == null) {
            null
        } else (if (distanceUnit == "unit_distance_miles") km / 1.60934 else km).roundToInt()
    }

    /**
     * Gives the distance as a string.
     * @param km distance given in km.
     * @return distance in km or miles as a formatted string.
     */
    fun getDistance(km: Double): String {
        var value = km
        if (distanceUnit == "unit_distance_miles") {
            value /= 1.60934
        }
        // The decimal count is chosen after conversion: 5 km in miles is about 3.11, printed as
        // "3.1", while 20 km is about 12.43, printed as "12".
        var format = if (value < 10) {
            "%.1f %s"
        } else {
            "%.0f %s"
        }
        return String.format(format, value, getDistanceUnit())
    }

    // --------------------------------------------PRECIPITATION-------------------------------------

    /**
     * Gives the precipitation intensity converted to suitable units.
     * @param mm intensity in mm
     * @return intensity in mm or inch
     */
    fun getPrecipIntensityValue(mm: Double?): Double? {
        // Example: 10 mm gives about 0.394 in inches; the millimetre unit returns the input
        // unchanged.
        return if (mm == null) {
            null
        } else if (precipIntensityUnit == "unit_precip_inch") mm / 25.4 else mm
    }

    fun getDistanceInKm(value: Double): Int {
        // Works in the opposite direction from getDistanceValue, taking a value in the configured
        // unit, e.g. 10 miles gives 16.09, which rounds to 16 km.
        return (if (distanceUnit == "unit_distance_miles") value * 1.60934 else value).roundToInt()
    }

    fun getDistanceUnit(): String {
        return context.getString(unitStringResIds[distanceUnit]!!)
    }

    fun getPrecipIntensityUnit(): String {
        return context.getString(unitStringResIds[precipIntensityUnit]!!)
    }

    fun getPrecipIntensityTotalUnit(): String {
        // Totals use separate label resources from intensities but the same unit choice.
        return if (precipIntensityUnit == "unit_precip_inch") context.getString(R.string.unit_precip_inch_total)
             else context.getString(R.string.unit_precip_mm_total)
    }

    fun getDistanceStr(km: Double?): String? {
        // The distance is rounded to a whole number by getDistanceValue before it is formatted
        // with %d.
        return if (km == null) null else java.lang.String.format("%d %s", getDistanceValue(km), getDistanceUnit())
    }

    fun getCo2Str(co2: Int?): String? {
        return if (co2 == null) null else java.lang.String.format("%d %s", co2, context.getString(R.string.unit_ppm))
    }

    fun getSolarRadiationStr(sr: Double?): String? {
        return if (sr == null) null else java.lang.String.format("%.2f %s", sr, context.getString(R.string.unit_watt_per_square_meter))
    }

    fun getPrecipIntensityStr(mm: Double?): String? {
        return getPrecipIntensityStr(mm, getPrecipIntensityUnit())
    }

    fun getPrecipIntensityTotalStr(mm: Double?): String? {
        return getPrecipIntensityStr(mm, getPrecipIntensityTotalUnit())
    }

    /**
     * Intensity and total strings share this conversion and format and differ only in the label
     * passed in. Inches get three decimals, so 1 mm prints as "0.039" rather than "0.04".
     */
    private fun getPrecipIntensityStr(mm: Double?, unit: String): String? {
        val value = getPrecipIntensityValue(mm)
        value ?: return null
        val format = if (precipIntensityUnit == "unit_precip_inch") {
            "%.3f %s"
        } else {
            "%.2f %s"
        }
        return String.format(format, value, unit)
    }

    // When a precipitation amount forecasted or measured only shall be shown, without unit.
    fun getPrecipIntensityStrWithoutUnit(precip: Double?): String {
        // Null gives an empty string, not null, and the value is not converted, so the caller
        // passes an amount already in the configured unit.
        if (precip == null) {
            return ""
        }
        val format = if (precipIntensityUnit == "unit_precip_inch") {
            "%.3f"
        } else {
            "%.2f"
        }
        return String.format(format, precip)
    }

    // ------------------------------------------------OTHERS--------------------------------------------

    /**
     * gives the percent value with a percentage symbol.
     * e.g. 76 % for value 76
     */
    fun getPercentString(percentValue: Int?): String? {
        return if (percentValue == null) null else String.format("%d %%", percentValue)
    }

    /**
     * gives the percent value with a percentage symbol.
     * e.g. 76 % for value .76
     */
    fun getPercentString(percentValue: Double?): String? {
        // The input is a fraction multiplied by 100, so 0.76 prints as "76 %".
        return if (percentValue == null) null else String.format("%.0f %%", percentValue * 100)
    }

    fun getIndexStr(doubleValue: Double?): String? {
        if (doubleValue == null) {
            return null
        }
        // Whole values drop their decimals, so 3.0 prints "3" while 3.14159 prints "3.14".
        return if (doubleValue == doubleValue.roundToInt().toDouble()) {
           String.format("%.0f", doubleValue)
        } else {
            String.format("%.2f", doubleValue)
        }
    }

    fun getIndexStr(intValue: Int?): String? {
        return intValue?.toString()
    }

    /**
     * Ozone density is given in Dobson Units
     */
    fun getOzoneDensityStr(ozoneValue: Double?): String? {
        return if (ozoneValue == null) {
            null
        } else String.format("%.1f %s", ozoneValue, context.getString(R.string.unit_dobson_unit))
    }

    /**
     * Ozon, particulate matters in microgram per cubic meter.
     */
    fun getConcentrationStr(ozoneValue: Double?): String? {
        return if (ozoneValue == null) {
            null
        } else String.format("%.1f %s", ozoneValue, context.getString(R.string.unit_microgram_per_cubic_meter))
    }

     fun getHoursStr(sunHours: Double): String {
        // One decimal, with the hour label appended directly and no space in between.
        return String.format("%.1f%s", sunHours, context.getString(R.string.unit_hours))
    }
}
