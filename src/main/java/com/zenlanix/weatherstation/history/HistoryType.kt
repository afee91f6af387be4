/*
 * Lists the kinds of weather history series, each with an integer code from 1 to 25, and maps each
 * kind to its short and long display strings. fromInt turns a code back into its constant, and
 * minValue and maxValue give the lowest and highest codes. The two label functions pick a string
 * resource and resolve it through the given context. Their when expressions have no else branch,
 * so a new constant needs a branch in both before the file compiles.
 */
package com.zenlanix.weatherstation.history

import android.annotation.SuppressLint
import android.content.Context
import com.zenlanix.weatherstation.R

@SuppressLint("UseSparseArrays")
enum class HistoryType(val value: Int) {
    /**
     * The codes must stay distinct so that fromInt has exactly one match. Changing a number
     * changes which constant an existing code decodes to.
     */
    WIND_SPEED(1),
    HUMIDITY_OUT(2),
    HUMIDITY_IN(3),
    PRESSURE(4),
    UV(5),
    PRECIP_1H(6),
    PRECIP_24H(7),
    DEW_POINT(8),
    CO2(9),
    CLOUDINESS(10),
    TEMPERATURE(11),
    APPARENT_TEMPERATURE(12),
    TEMPERATURE_IN(13),
    OZONE(14),
    VISIBILITY(15),
    OZONE_CONCENTRATION(16),
    SOLAR_RADIATION(17),
    CO(18),
    NO2(19),
    SO2(20),
    PM2_5(21),
    PM10(22),
    US_EPA_INDEX(23),
    GB_DEFRA_INDEX(24),
    PRECIP_PROBABILITY(25);

    companion object {
        /**
         * This is a linear scan over all constants. A code with no matching constant, such as 0 or
         * 26, makes first throw NoSuchElementException rather than return null.
         */
        fun fromInt(value: Int) = HistoryType.values().first { it.value == value }
        /**
         * This is computed once, when the companion object is initialized. With the current codes
         * minValue is 1 and maxValue is 25. A check against minValue..maxValue rules out every
         * unknown code only while the codes have no gaps.
         */
        val minValue = HistoryType.values().minOf { it.value }
        val maxValue = HistoryType.values().maxOf { it.value }

        fun getShortLabel(context: Context, valueType: HistoryType): String =
            context.resources.getString(
                when (valueType) {
                    // Short labels merge related kinds: all three precipitation kinds share one
                    // string, as do both ozone kinds. A short label therefore cannot tell those
                    // types apart.
                    PRECIP_1H, PRECIP_24H, PRECIP_PROBABILITY -> R.string.history_label_precip
                    OZONE, OZONE_CONCENTRATION -> R.string.history_label_ozone
                    CO -> R.string.history_label_co
                    NO2 -> R.string.history_label_no2
                    SO2 -> R.string.history_label_so2
                    PM2_5 -> R.string.history_label_pm2_5
                    PM10 -> R.string.history_label_pm10
                    US_EPA_INDEX -> R.string.history_label_us_epa_index
                    GB_DEFRA_INDEX -> R.string.history_label_gb_defra_index
                    SOLAR_RADIATION -> R.string.history_label_solar_radiation
                    TEMPERATURE -> R.string.history_label_temperature
                    APPARENT_TEMPERATURE -> R.string.history_label_apparent_temperature
                    TEMPERATURE_IN -> R.string.history_label_temperature_in
                    DEW_POINT -> R.string.history_label_dew_point
                    HUMIDITY_IN -> R.string.history_label_humidity_in
                    HUMIDITY_OUT -> R.string.history_label_humidity_out
                    CLOUDINESS -> R.string.history_label_cloudiness
                    VISIBILITY -> R.string.history_label_visibility
                    PRESSURE -> R.string.history_label_air_pressure
                    WIND_SPEED -> R.string.history_label_wind_speed
                    CO2 -> R.string.history_label_co2
                    UV -> R.string.history_label_uv
                }
            )

        /**
         * Unlike getShortLabel, this gives every constant its own resource, so it can tell apart
         * the kinds that share a short label.
         */
        fun getLongLabel(context: Context, valueType: HistoryType): String =
            context.resources.getString(
                when (valueType) {
                    PRECIP_1H -> R.string.weather_item_precip_1h
                    PRECIP_24H -> R.string.weather_item_precip_24h
                    PRECIP_PROBABILITY -> R.string.weather_item_precip_probability
                    OZONE -> R.string.weather_item_ozone_density
                    OZONE_CONCENTRATION -> R.string.weather_item_ozone_concentration
                    CO -> R.string.weather_item_co_concentration
                    NO2 -> R.string.weather_item_no2_concentration
                    SO2 -> R.string.weather_item_so2_concentration
                    PM2_5 -> R.string.weather_item_pm2_5_concentration
                    PM10 -> R.string.weather_item_pm10_concentration
                    US_EPA_INDEX -> R.string.weather_item_us_epa_index
                    GB_DEFRA_INDEX -> R.string.weather_item_gb_defra_index
                    SOLAR_RADIATION -> R.string.weather_item_solar_radiation
                    TEMPERATURE -> R.string.weather_item_temperature
                    APPARENT_TEMPERATURE -> R.string.weather_item_apparent_temperature
                    TEMPERATURE_IN -> R.string.weather_item_temperature_in
                    DEW_POINT -> R.string.weather_item_dew_point
                    HUMIDITY_IN -> R.string.weather_item_humidity_in
                    HUMIDITY_OUT -> R.string.weather_item_humidity_out
                    CLOUDINESS -> R.string.weather_item_cloudiness
                    VISIBILITY -> R.string.weather_item_visibility
                    PRESSURE -> R.string.weather_item_air_pressure
                    WIND_SPEED -> R.string.weather_item_wind_speed
                    CO2 -> R.string.weather_item_co2
                    UV -> R.string.weather_item_uv
                }
            )
    }
}
