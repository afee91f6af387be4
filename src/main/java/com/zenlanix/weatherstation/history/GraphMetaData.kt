/*
 * Builds the axis settings for a chart that plots two history series side by side. For each
 * requested HistoryType, create pulls one Double per entry out of the HistoricalData map, converts
 * it with UnitHelper and drops entries with no value. It then derives an axis min/max for that
 * type and picks a label formatter from the final range. When both types are in the same
 * temperature or humidity group, the two ranges are merged before the formatters are chosen, so
 * both axes share bounds and formatting. All helpers live in the companion object and are
 * stateless apart from constant lists.
 */
package com.zenlanix.weatherstation.history

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.history.HistoryType.*
import com.zenlanix.weatherstation.history.database.HistoricalData
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * A null min or max means the axis gets no fixed bound, which is what precipitation types produce.
 * graphValues uses the same Int keys as the input map but holds only the entries that had a value
 * for this type.
 */
class GraphMetaData(
        val min: Double?,
        val max: Double?,
        val valueFormatter: ValueFormatter,
        val graphValues: Map<Int, Double>
) {
    companion object {
        fun create(
                firstHistoryType: HistoryType,
                secondHistoryType: HistoryType,
                historyDatas: Map<Int, HistoricalData>,
                unitHelper: UnitHelper
        ): Pair<GraphMetaData, GraphMetaData> {
            // Values are converted to display units here, so every later range calculation works
            // in the units the user sees.
            val firstValuesMap =
                    historyDatas
                            .mapValues {
                                getValue(it.value, firstHistoryType, unitHelper)
                            }
                            .filterNotNullValues()
            var firstRange = getMinMax(firstValuesMap, firstHistoryType, unitHelper)

            val secondValuesMap =
                    historyDatas
                            .mapValues {
                                getValue(it.value, secondHistoryType, unitHelper)
                            }
                            .filterNotNullValues()
            var secondRange = getMinMax(secondValuesMap, secondHistoryType, unitHelper)

            // Related types share one common axis range
            if (areRelated(firstHistoryType, secondHistoryType)) {
                // This runs before the formatters are built, so both series decide about showing
                // fractions from the same merged span.
                val mergedRange = mergeMinMax(firstRange, secondRange)
                firstRange = mergedRange
                secondRange = mergedRange
            }

            val firstValueFormatter = getValueFormatter(firstHistoryType, unitHelper, firstRange)
            val secondValueFormatter = getValueFormatter(secondHistoryType, unitHelper, secondRange)

            return Pair(
                    GraphMetaData(firstRange.first, firstRange.second, firstValueFormatter, firstValuesMap),
                    GraphMetaData(secondRange.first, secondRange.second, secondValueFormatter, secondValuesMap),
            )
        }

        /**
         * The casts give the pair the type Pair<Double?, Double?>, so it matches the other
         * getMinMax branches.
         */
        private val nullPair =
                Pair(
                        null as Double?,
                        null as Double?
                )

        /**
         * TEMPERATURE_IN is left out, so indoor temperature never shares an axis with the outdoor
         * temperature types.
         */
        private val tempHistoryTypes =
                listOf(
                        HistoryType.TEMPERATURE,
                        HistoryType.APPARENT_TEMPERATURE,
                        HistoryType.DEW_POINT)
        private val humidityHistoryTypes =
                listOf(
                        HistoryType.HUMIDITY_IN,
                        HistoryType.HUMIDITY_OUT)

        /**
         * Each bound is merged on its own, and a null side takes the other side's value. For
         * example, (null, 5) and (2, 8) give (2, 8). A bound is null only when it is null on both
         * sides.
         */
        private fun mergeMinMax(
                firstRange: Pair<Double?, Double?>,
                secondRange: Pair<Double?, Double?>
        ): Pair<Double?, Double?> {
            val min: Double? =
                    if (firstRange.first == null) {
                        secondRange.first
                    } else if (secondRange.first == null) {
                        firstRange.first
                    } else {
                        min(firstRange.first!!, secondRange.first!!)
                    }
            val max: Double? =
                    if (firstRange.second == null) {
                        secondRange.second
                    } else if (secondRange.second == null) {
                        firstRange.second
                    } else {
                        max(firstRange.second!!, secondRange.second!!)
                    }

            return Pair(min, max)
        }

        /**
         * For example, TEMPERATURE with DEW_POINT is related, but TEMPERATURE with TEMPERATURE_IN
         * or HUMIDITY_IN is not.
         */
        private fun areRelated(first: HistoryType, second: HistoryType): Boolean =
            (tempHistoryTypes.contains(first) && tempHistoryTypes.contains(second)) ||
                    (humidityHistoryTypes.contains(first) && humidityHistoryTypes.contains(second))

        /**
         * Keeps only entries whose value is non-null and narrows the value type to V; the
         * surviving entries stay in the map's iteration order.
         */
        fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
            return this.mapNotNull { entry -> entry.value?.let { entry.key to it } }.toMap()
        }

        /**
         * The when has no else branch, so a new HistoryType fails to compile until it gets a
         * branch here, in getMinMax and in getValueFormatter. A null result drops that entry from
         * the series.
         */
        private fun getValue(historicalData: HistoricalData, valueType: HistoryType, unitHelper: UnitHelper): Double? {
            return when (valueType) {
                PRECIP_1H -> unitHelper.getPrecipIntensityValue(historicalData.precipIntensity)
                PRECIP_24H -> unitHelper.getPrecipIntensityValue(historicalData.precipIntensityTotal)
                OZONE -> historicalData.ozone
                OZONE_CONCENTRATION -> historicalData.ozoneConcentration
                CO -> historicalData.co
                NO2 -> historicalData.no2
                SO2 -> historicalData.so2
                PM2_5 -> historicalData.pm2_5
                PM10 -> historicalData.pm10
                US_EPA_INDEX -> historicalData.us_epa_index?.toDouble()
                GB_DEFRA_INDEX -> historicalData.gb_defra_index?.toDouble()
                SOLAR_RADIATION -> historicalData.solarRadiation
                TEMPERATURE -> unitHelper.getTempValue(historicalData.temperature)
                APPARENT_TEMPERATURE -> unitHelper.getTempValue(historicalData.apparentTemp)
                TEMPERATURE_IN -> unitHelper.getTempValue(historicalData.temperatureIn)
                HUMIDITY_IN -> historicalData.humidityIn?.toDouble()
                HUMIDITY_OUT -> historicalData.humidity?.toDouble()
                VISIBILITY -> unitHelper.getDistanceValue(historicalData.visibility)?.toDouble()
                UV -> historicalData.uvIndexDouble
                DEW_POINT -> unitHelper.getTempValue(historicalData.dewPoint)
                PRESSURE -> unitHelper.getPressureValue(historicalData.pressure)
                WIND_SPEED -> unitHelper.getWindValue(historicalData.windSpeed)
                // Cloud cover and precipitation probability are multiplied by 100 before plotting,
                // and a missing value stays null through the safe call.
                CLOUDINESS -> historicalData.cloudCover?.times(100)
                CO2 -> historicalData.co2?.toDouble()
                PRECIP_PROBABILITY -> historicalData.precip_probability?.times(100)
            }
        }

        /**
         * Precipitation returns no bounds, and the other non-pressure types use a lower bound
         * clamped at zero. Temperatures may go negative, and pressure is centered on the helper's
         * normal pressure.
         */
        private fun getMinMax(
                values: Map<Int, Double>,
                valueType: HistoryType,
                unitHelper: UnitHelper
        ): Pair<Double?, Double?> =
                when (valueType) {
                    PRECIP_1H, PRECIP_24H ->
                            nullPair
                    OZONE,
                    OZONE_CONCENTRATION,
                    CO,
                    NO2,
                    SO2,
                    PM2_5,
                    PM10,
                    US_EPA_INDEX,
                    GB_DEFRA_INDEX,
                    SOLAR_RADIATION,
                    HUMIDITY_IN,
                    HUMIDITY_OUT,
                    VISIBILITY,
                    UV,
                    WIND_SPEED,
                    CLOUDINESS,
                    CO2,
                    PRECIP_PROBABILITY ->
                            getPositiveMinMax(values.values)
                    TEMPERATURE, APPARENT_TEMPERATURE, TEMPERATURE_IN, DEW_POINT ->
                            getTemperatureMinMax(values.values)
                    PRESSURE ->
                            getPressureMinMax(values.values, unitHelper)
                }

        private fun getValueFormatter(
                valueType: HistoryType,
                unitHelper: UnitHelper,
                minMax: Pair<Double?, Double?>
        ): ValueFormatter {
            // Fractions are shown only when both bounds exist and span less than 4. For example,
            // the range (-0.4, 4.4) spans 4.8, so labels are whole numbers.
            val shouldDisplayFraction =
                    if(minMax.first != null && minMax.second != null) {
                        abs(minMax.first!! - minMax.second!!) < 4
                    } else {
                        false
                    }
            return when (valueType) {
                PRECIP_1H,
                PRECIP_24H ->
                        PrecipIntensityValueFormatter(unitHelper)

                OZONE,
                OZONE_CONCENTRATION,
                CO,
                NO2,
                SO2,
                PM2_5,
                PM10,
                US_EPA_INDEX,
                GB_DEFRA_INDEX,
                SOLAR_RADIATION,
                TEMPERATURE,
                APPARENT_TEMPERATURE,
                TEMPERATURE_IN,
                HUMIDITY_IN,
                HUMIDITY_OUT,
                VISIBILITY,
                UV,
                DEW_POINT,
                WIND_SPEED,
                CLOUDINESS,
                CO2,
                PRECIP_PROBABILITY -> NumberFormatter(shouldDisplayFraction)
                PRESSURE -> AirPressureValueFormatter(unitHelper)
            }
        }

        // Widens the range alternately downwards and upwards until its span is divisible by 4
        private fun getTemperatureMinMax(values: Collection<Double>): Pair<Double, Double> {
            // roundToLong throws on NaN. An empty collection yields (0.0, 0.0), because a span of
            // 0 is already divisible by 4 and 10% of 0 adds nothing.
            val min = values.minOrNull()
            val max = values.maxOrNull()

            var minValue = min?.roundToLong()?.minus(1.0) ?: 0.0
            var maxValue = max?.roundToLong()?.plus(1.0) ?: 0.0
            var lowerFirst = true

            // Both bounds are whole numbers, so each step grows the span by 1 and the loop ends
            // within three steps. For example, values 21.4 to 27.6 start at 20..29 (span 9). The
            // loop steps to 19..29, then 19..30, then 18..30 (span 12), and padding gives (16.8,
            // 31.2).
            while ((maxValue - minValue) % 4 != 0.0) {
                when (lowerFirst) {
                    true -> {
                    minValue -= 1
                        lowerFirst = false
                    }
                    false -> {
                        maxValue += 1
                        lowerFirst = true
                    }
                }
            }
            return addPercent(minValue, maxValue, 10)
        }

        // Same as getTemperatureMinMax, but the lower bound never goes below zero
        private fun getPositiveMinMax(values: Collection<Double>): Pair<Double, Double> {
            val min = values.minOrNull()
            val max = values.maxOrNull()

            // Once the lower bound is pinned at 0, the lower steps no longer widen the span, so
            // only the upper steps make progress. For example, values 0 to 0 start at 0..1 and end
            // at 0..4, which padding turns into (-0.4, 4.4). The padded lower bound can therefore
            // still be negative.
            var minValue = max(min?.roundToLong()?.minus(1.0) ?: 0.0, 0.0)
            var maxValue = max?.roundToLong()?.plus(1.0) ?: 0.0
            var lowerFirst = true

            while ((maxValue - minValue) % 4 != 0.0) {
                when (lowerFirst) {
                    true -> {
                        minValue = max(minValue - 1, 0.0)
                        lowerFirst = false
                    }
                    false -> {
                        maxValue += 1
                        lowerFirst = true
                    }
                }
            }
            return addPercent(minValue, maxValue, 10)
        }

        /**
         * Adds the given percent of the span to each side. For example, 18..30 with 10% adds 1.2
         * on each side.
         */
        private fun addPercent(minValue: Double, maxValue: Double, percent: Int): Pair<Double, Double> {
            val availableSpace = abs(maxValue - minValue) * percent / 100
            return Pair(
                    minValue - availableSpace,
                    maxValue + availableSpace
            )
        }

        // Largest deviation of the positive values from normal pressure, rounded up
        private fun getPressureRange(helper: UnitHelper, values: Collection<Double>): Double {
            var maxDelta = 0.0
            for (pressure in values) {
                // Readings of zero or below are skipped, so they never set the deviation. If no
                // reading is positive, the deviation stays 0.
                if (pressure > 0) {
                    val delta = abs(helper.getNormalPressure() - pressure)
                    if (delta > maxDelta) maxDelta = delta
                }
            }
            // When normal pressure is below 100, the deviation is rounded up to a step of 0.2; for
            // example, 0.43 becomes ceil(2.15) / 5 = 0.6. Otherwise it is rounded up to a whole
            // number, so 7.2 becomes 8.
            return if (helper.getNormalPressure() < 100) {
                ceil(5 * maxDelta) / 5
            } else {
                ceil(maxDelta)
            }
        }

        private fun getPressureMinMax(
                values: Collection<Double>,
                unitHelper: UnitHelper
        ): Pair<Double, Double> {
            val delta: Double = getPressureRange(unitHelper, values)
            // The range is symmetric around normal pressure and is narrowed to Float before
            // padding is applied.
            val min: Float = (unitHelper.getNormalPressure() - delta).toFloat()
            val max: Float = (unitHelper.getNormalPressure() + delta).toFloat()
            // Padding is 5% of the span, with a minimum of 0.1 when both bounds are at most 100
            // and 3.0 otherwise. For example, with normal pressure 1013 and a deviation of 8, the
            // bounds are 1005 and 1021. The 5% padding is 0.8, so the 3.0 minimum applies and the
            // result is (1002, 1024).
            val padding = (max - min) * 0.05
            val effectivePadding =
                    max(
                            padding,
                            if (max <= 100f && min <= 100f) {
                                0.1
                            } else {
                                3.0
                            })
            return Pair(
                    min - effectivePadding,
                    max + effectivePadding
            )
        }
    }
}
