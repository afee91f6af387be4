/*
 * Draws stored and forecast weather values on a combined chart, with one value type as a line and
 * another as bars, and decides which value types the user may pick. updateGraph first sets the
 * shared text size, then builds the x axis from the manager's timestamps. It then calls
 * setUpYAxis, which gets scaling and values from GraphMetaData, sets up both y axes, and adds the
 * line and bar sets to one CombinedData before it is handed to the chart. Points whose x index
 * falls in the last futureCount slots get a separate "future" color. The companion builds the list
 * of selectable types from the entitlement and the preference values.
 */
package com.zenlanix.weatherstation.history

import android.content.Context
import android.content.SharedPreferences
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.ColorHelper
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import com.zenlanix.weatherstation.helpers.DimensionsHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import java.util.Date
import kotlin.math.roundToInt

/**
 * Values are plotted at x indices, and count is the number of slots on the x axis. futureCount is
 * how many of the highest indices are drawn in the future colors. historyLineType chooses the line
 * curve style in setUpLine.
 */
class GraphHelper constructor(
    private val graph: CombinedChart,
    private val context: Context,
    private val unitHelper: UnitHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val historicalDataManager: HistoricalDataManager,
    private val count: Int,
    private val futureCount: Int,
    private val relativeGraphTimes: Boolean,
    private val lineValueType: HistoryType,
    private val barsValueType: HistoryType,
    private val historyLineType: Int
) {

    /**
     * Starts at 0 and is only filled in by updateGraph, so setUpAxis and the legend read the real
     * size only when they run after that assignment.
     */
    private var textSize = 0f
    private val dimensionsHelper = DimensionsHelper(context.resources)


    fun updateGraph() {
        // Clears any child views the chart holds before it is configured again, so repeated calls
        // do not pile them up.
        graph.removeAllViews()

        textSize = dimensionsHelper.dim(com.intuit.sdp.R.dimen._8sdp)
        val xAxisLabelColor = ColorHelper.getColorFromAttr(R.attr.colorGraphXAxisLabels, context)
        val legendColor = ColorHelper.getColorFromAttr(R.attr.colorGraphLegendLabels, context)
        val xAxis = graph.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // The half-slot margins centre index 1 and index count inside the axis. For example,
            // count = 24 gives a range of 0.5 to 24.5, which also leaves room for the 0.7-wide
            // bars at both ends.
            axisMinimum = 0.5f
            axisMaximum = count + 0.5f
            granularity = 1f
            textSize = this@GraphHelper.textSize
            textColor = xAxisLabelColor
            // Both label builders return timestamps.size + 2 strings, with the timestamp at
            // position i stored at index i + 1. This lines labels up with x indices that start at
            // 1, and leaves index 0 and the last index empty.
            valueFormatter =
                IndexAxisValueFormatter(
                    if (relativeGraphTimes)
                        getRelativeHorizontalLabels(historicalDataManager.getTimeStamps()) else
                        getHorizontalLabels(historicalDataManager.getTimeStamps())
                )
        }
        // setUpYAxis fills this object with one LineData and one BarData, and only then is it
        // assigned to the chart below.
        val combinedData = CombinedData()
        setUpYAxis(combinedData, lineValueType, barsValueType)
        graph.legend.apply {
            // The legend is built by hand with the two base colors, so the future colors never
            // show in it. Its labels are the same strings that are passed as data set labels.
            setCustom(
                arrayOf(
                    LegendEntry(
                        getAxisLabel(lineValueType),
                        Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null,
                        ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet1Values, context)
                    ),
                    LegendEntry(
                        getAxisLabel(barsValueType),
                        Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null,
                        ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet2Values, context)
                    )
                )
            )
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            textSize = this@GraphHelper.textSize
            textColor = legendColor
        }
        // The data is set first and invalidate comes last, so the chart redraws with the new data
        // and the changed axis settings.
        graph.run {
            data = combinedData
            isClickable = false
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            disableScroll()
            description = null
            invalidate()
        }

    }

    private fun setUpYAxis(
        combinedData: CombinedData,
        leftValueType: HistoryType,
        rightValueType: HistoryType
    ) {
        val leftAxis = graph.axisLeft.apply {
            setDrawGridLines(true)
            textColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet1AxisLabels, context)
        }

        val rightAxis = graph.axisRight.apply {
            setDrawGridLines(false)
            textColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet2AxisLabels, context)
        }

        // The result is a pair: first holds the min, max, formatter and values for the left axis
        // and the line, and second holds them for the right axis and the bars.
        val graphsMetaData = GraphMetaData.create(
            leftValueType, rightValueType,
            historicalDataManager.getHistoricals(), unitHelper
        )
        setUpAxis(leftAxis, graphsMetaData.first)
        setUpAxis(rightAxis, graphsMetaData.second)
        setUpLine(
            graphsMetaData.first.graphValues,
            YAxis.AxisDependency.LEFT,
            combinedData,
            getAxisLabel(leftValueType)
        )
        setUpBars(
            graphsMetaData.second.graphValues,
            YAxis.AxisDependency.RIGHT,
            combinedData,
            getAxisLabel(rightValueType)
        )
    }

    /**
     * Applies one GraphMetaData to one axis. A null min or max gives the bound back to the chart's
     * automatic scaling from the data; a value fixes the bound.
     */
    private fun setUpAxis(axis: YAxis, graphMetaData: GraphMetaData) {
        axis.textSize = textSize
        axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axis.setDrawGridLinesBehindData(false)
        // false means about five labels are asked for, not forced, so the chart may round the step
        // to tidy values.
        axis.setLabelCount(5, false)
        when (val min = graphMetaData.min) {
            null -> axis.resetAxisMinimum()
            else -> axis.axisMinimum = min.toFloat()
        }
        when (val max = graphMetaData.max) {
            null -> axis.resetAxisMaximum()
            else -> axis.axisMaximum = max.toFloat()
        }
        axis.valueFormatter = graphMetaData.valueFormatter
    }

    /**
     * Adds the unit in parentheses when there is one; for example, a name N with unit "%" gives "N
     * (%)". Value types with no unit get the bare name.
     */
    private fun getAxisLabel(valueType: HistoryType): String {
        val name = getName(valueType)
        val unit = getUnit(valueType)
        return when (unit) {
            null -> name
            else -> "$name ($unit)"
        }
    }

    private fun setUpLine(
        values: Map<Int, Double>,
        axisDependency: YAxis.AxisDependency,
        combinedData: CombinedData,
        label: String?
    ) {
        // Map keys become x indices and values become y values. Entry order follows the map's
        // iteration order.
        val entries: List<Entry> = values.map { Entry(it.key.toFloat(), it.value.toFloat()) }
        val dataSet = LineDataSet(entries, label).apply {
            val color = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet1Values, context)
            val futureColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet1FutureValues, context)
            // Gives one color per entry, taking the key at the same iteration position, so the
            // colors line up with entries. With count = 24 and futureCount = 6, keys 19 to 24 get
            // futureColor and keys up to 18 get the base color.
            colors = (0 until values.size).map { i ->
                if (values.keys.elementAtOrNull(i)?.let { it > count - futureCount } == true) futureColor else color
            }
            lineWidth = dimensionsHelper.dim(com.intuit.sdp.R.dimen._2sdp)
            // The circle color list is replaced by the single base color, so data point circles
            // keep the base color even for future points.
            circleColors.clear()
            circleColors.add(color)
            circleHoleColor = color
            circleRadius = dimensionsHelper.dim(com.intuit.sdp.R.dimen._2sdp)
            // The values 2, 3 and 4 pick a specific mode; any other value, including 1 and 0,
            // falls back to cubic bezier.
            mode = when (historyLineType) {
                2 -> LineDataSet.Mode.HORIZONTAL_BEZIER
                3 -> LineDataSet.Mode.LINEAR
                4 -> LineDataSet.Mode.STEPPED
                else -> LineDataSet.Mode.CUBIC_BEZIER
            }
            // Turns off the number drawn beside each point; the values are read from the right
            // axis labels instead.
            setDrawValues(false)
            this.axisDependency = axisDependency
        }
        combinedData.setData(LineData(dataSet))
    }

    private fun setUpBars(
        values: Map<Int, Double>,
        axisDependency: YAxis.AxisDependency,
        combinedData: CombinedData,
        label: String?
    ) {
        val entries: List<BarEntry> = values.map { BarEntry(it.key.toFloat(), it.value.toFloat()) }
        val dataSet = BarDataSet(entries, label).apply {
            val color = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet2Values, context)
            val futureColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet2FutureValues, context)
            // Uses the same future rule as the line: keys above count - futureCount get the future
            // bar color.
            colors = (0 until values.size).map { i ->
                if (values.keys.elementAtOrNull(i)?.let { it > count - futureCount } == true) futureColor else color
            }
            setDrawValues(false)
            this.axisDependency = axisDependency
        }
        // The bar width is in x units, so a width of 0.7 leaves a gap of 0.3 between neighbouring
        // slots, which are 1 apart.
        val barData = BarData(dataSet).apply { barWidth = 0.7f }
        combinedData.setData(barData)
    }

    /**
     * Labels each timestamp with its offset from now, in whole hours rounded to the nearest hour.
     * For example, 90 minutes ahead gives 5,400,000 / 3,600,000 = 1.5, which rounds to 2 and is
     * shown as "+2" followed by the hours unit string. Past times keep the minus sign that the
     * format adds, and 0 gets no sign.
     */
    private fun getRelativeHorizontalLabels(timeStamps: Array<Date>): Array<String> {
        val labels = Array(timeStamps.size + 2) { "" }
        // "now" is read once, so every label is measured from the same moment.
        val now = Date()
        timeStamps.forEachIndexed { index, ts ->
            val hours = ((ts.time - now.time).toDouble() / (1000 * 3600)).roundToInt()
            labels[index + 1] = String.format(
                Helper.getLocale(context), "%d%s", hours, context.resources.getString(R.string.unit_hours)
            ).let { s -> if (hours > 0) "+$s" else s }
        }
        return labels
    }

    /**
     * Produces the same padded layout as the relative version, with each slot formatted as a clock
     * time by dateTimeHelper.
     */
    private fun getHorizontalLabels(timeStamps: Array<Date>): Array<String> {
        val labels = Array(timeStamps.size + 2) { "" }
        timeStamps.forEachIndexed { index, ts ->
            labels[index + 1] = dateTimeHelper.getTimeStringHours(ts)
        }
        return labels
    }

    private fun getName(valueType: HistoryType): String = HistoryType.getShortLabel(context, valueType)

    /**
     * The when is an expression over the enum, so Kotlin requires every HistoryType case to be
     * handled; a new enum value will not compile until it is added here. The index types and UV
     * return null, so their labels carry no unit.
     */
    private fun getUnit(valueType: HistoryType): String? {
        return when (valueType) {
            HistoryType.TEMPERATURE,
            HistoryType.APPARENT_TEMPERATURE,
            HistoryType.TEMPERATURE_IN,
            HistoryType.DEW_POINT
            -> unitHelper.getTempUnitString()
            HistoryType.HUMIDITY_IN,
            HistoryType.HUMIDITY_OUT,
            HistoryType.PRECIP_PROBABILITY,
            HistoryType.CLOUDINESS
            -> "%"
            HistoryType.VISIBILITY -> unitHelper.getDistanceUnit()
            HistoryType.PRESSURE -> unitHelper.getPressureUnitString()

            HistoryType.CO2 -> context.getString(R.string.unit_ppm)
            HistoryType.OZONE -> context.getString(R.string.unit_dobson_unit)
            HistoryType.OZONE_CONCENTRATION, HistoryType.CO, HistoryType.NO2, HistoryType.SO2,
            HistoryType.PM2_5, HistoryType.PM10 ->
                context.getString(R.string.unit_microgram_per_cubic_meter)

            HistoryType.SOLAR_RADIATION -> context.getString(R.string.unit_watt_per_square_meter)
            HistoryType.PRECIP_1H -> unitHelper.getPrecipIntensityUnit()
            HistoryType.PRECIP_24H -> unitHelper.getPrecipIntensityTotalUnit()
            HistoryType.WIND_SPEED -> unitHelper.getWindUnitString()
            HistoryType.US_EPA_INDEX,
            HistoryType.GB_DEFRA_INDEX,
            HistoryType.UV
            -> null
        }
    }

    companion object {
        /**
         * These are the line and bar types offered when no choice has been made. Both also appear
         * in freeItems.
         */
        val historyTypeLineDefault = HistoryType.TEMPERATURE
        val historyTypeBarsDefault = HistoryType.PRESSURE

        /**
         * Users without the pro entitlement get exactly this fixed list, whatever the preferences
         * say.
         */
        private val freeItems = listOf(
            HistoryType.TEMPERATURE,
            HistoryType.CLOUDINESS,
            HistoryType.PRECIP_1H,
            HistoryType.HUMIDITY_OUT,
            HistoryType.WIND_SPEED,
            HistoryType.PRESSURE
        )

        private val proItems = listOf(
            HistoryType.TEMPERATURE,
            HistoryType.APPARENT_TEMPERATURE,
            HistoryType.HUMIDITY_OUT,
            HistoryType.WIND_SPEED,
            HistoryType.DEW_POINT
        )

        /**
         * For pro users, the list starts from proItems, then each enabled integration flag adds
         * its types, and then the provider id adds more. addAll does not remove duplicates, so a
         * type such as PRESSURE can appear more than once when several sources supply it.
         */
        fun getValidHistoryTypes(preferences: SharedPreferences): List<HistoryType> {
            if (!EntitlementsHelper.hasProEntitlement) {
                return freeItems
            }
            // The list is copied so that the additions never change the shared proItems list.
            val items = proItems.toMutableList()
            if (preferences.getBoolean("pref_netatmo_enabled", false)) {
                items.addAll(
                    listOf(
                        HistoryType.PRESSURE,
                        HistoryType.HUMIDITY_IN,
                        HistoryType.CO2,
                        HistoryType.TEMPERATURE_IN,
                        HistoryType.PRECIP_24H
                    )
                )
            }
            if (preferences.getBoolean("pref_wu_enabled", false)) {
                items.addAll(
                    listOf(
                        HistoryType.PRESSURE,
                        HistoryType.PRECIP_24H,
                        HistoryType.SOLAR_RADIATION
                    )
                )
            }
            if (preferences.getBoolean("pref_wfl_enabled", false)) {
                items.addAll(
                    listOf(
                        HistoryType.PRESSURE,
                        HistoryType.PRECIP_24H,
                        HistoryType.SOLAR_RADIATION,
                        HistoryType.UV
                    )
                )
            }
            // Additional types depend on the selected weather data provider id
            when (PreferencesHelper.getIntAsStringOrSetDefault(
                preferences, "weather_data_provider_key", 20
            )
            ) {
                // A provider id with no branch below adds nothing beyond the entries collected so
                // far. The fallback value 20 passed above matches the last branch.
                0 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.UV,
                            HistoryType.PRECIP_PROBABILITY
                        )
                    )
                }
                2 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.PRECIP_24H,
                            HistoryType.UV,
                            HistoryType.PRECIP_PROBABILITY
                        )
                    )
                }
                4 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.OZONE_CONCENTRATION,
                            HistoryType.UV,
                            HistoryType.CO,
                            HistoryType.NO2,
                            HistoryType.SO2,
                            HistoryType.PM2_5,
                            HistoryType.PM10,
                            HistoryType.US_EPA_INDEX,
                            HistoryType.GB_DEFRA_INDEX,
                            HistoryType.PRECIP_PROBABILITY
                        )
                    )
                }
                // Unlike the other provider branches, this one adds no PRESSURE, so pressure is
                // offered only if an integration flag has added it.
                11 -> {
                    items.addAll(
                        listOf(
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.PRECIP_PROBABILITY
                        )
                    )
                }
                13 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.PRECIP_PROBABILITY,
                            HistoryType.SOLAR_RADIATION,
                            HistoryType.VISIBILITY
                        )
                    )
                }
                15 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.SOLAR_RADIATION,
                            HistoryType.UV,
                            HistoryType.PRECIP_PROBABILITY
                        )
                    )
                }
                20 -> {
                    items.addAll(
                        listOf(
                            HistoryType.PRESSURE,
                            HistoryType.CLOUDINESS,
                            HistoryType.PRECIP_1H,
                            HistoryType.VISIBILITY,
                            HistoryType.SOLAR_RADIATION,
                            HistoryType.UV,
                            HistoryType.PRECIP_PROBABILITY,
                            HistoryType.OZONE
                        )
                    )
                }
            }

            // Order is kept: pro base types first, then integration types, then provider types.
            return items
        }
    }

}
