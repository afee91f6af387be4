/*
 * Builds the grid of weather item views inside the activity's weather_items container, then fills
 * those views from a WeatherInfo whenever new data arrives. The constructor reads the saved item
 * list and creates one view per enabled item in a wrapping FlexboxLayout. It then applies the
 * wind-symbol, gust and sun-event preferences and swaps that layout into the container. setValues
 * later walks the saved list and finds each item's views again: by resource id for the inflated
 * wind, pressure and minutely-precipitation layouts, and by tags built from the item type for the
 * rest. So the views must exist before values are set. Every size is scaled by a font-scale
 * preference that is read only once, and onSharedPreferenceChanged refreshes only the wind symbol,
 * the gust flag and the sun-event type.
 */
package com.zenlanix.weatherstation.weatheritems

import android.content.SharedPreferences
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.intuit.sdp.R as SdpR
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.ColorHelper
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import com.zenlanix.weatherstation.helpers.DimensionsHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.PressureTendencyHelper
import com.zenlanix.weatherstation.json.MinutelyForecast
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.location.LatLng
import com.zenlanix.weatherstation.sunevent.SunriseSunset
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Owns the FlexboxLayout and every item view in it. An instance reads its preferences only at
 * construction and through onSharedPreferenceChanged, so the item list and the size scale stay
 * fixed for its lifetime.
 */
class ItemsFactory(val mainActivity: MainActivity, preferences: SharedPreferences) {
    /**
     * Holds every item view. All later lookups search only this layout, so a view found here
     * belongs to this factory and not to other parts of the activity.
     */
    private val flexBox: FlexboxLayout = FlexboxLayout(mainActivity)
    private val resources: Resources = mainActivity.resources
    private val dimensionsHelper: DimensionsHelper = DimensionsHelper(resources)
    private val dateTimeHelper: DateTimeHelper = DateTimeHelper(mainActivity)
    /**
     * Saved order and enabled flags of the items. Disabled entries remain in the list, and
     * setValues visits them too; their views just do not exist.
     */
    private val weatherItemInfos: List<ItemInfoElement>
    /**
     * The stored value is a percentage. For example 125 gives 1.25 and the default 100 gives 1.0.
     * pxSize and dimSize multiply every dimension by it.
     */
    private val sizeFactor: Float = preferences.getInt("weather_item_font_scale_key", 100) / 100f
    /**
     * Read by setItemValue and passed to setWind. Only setWindGusts changes it.
     */
    private var showGusts: Boolean = false
    /**
     * Passed as the first argument to SunriseSunset.getSunEventsForDate for both sunrise and
     * sunset. Only setSunEventsType changes it.
     */
    private var sunEventsType: Int = 0

    /**
     * Lazy, so the first text view that uses it computes the scaled 13sdp size once; sizeFactor is
     * already set by then because it is a constructor-time val.
     */
    private val textSize: Float by lazy {
        dimSize(SdpR.dimen._13sdp)
    }

    /**
     * The steps run in a fixed order. The item views are added to flexBox first, because
     * setWindDirectionSymbol looks up wind_arrow and wind_label inside flexBox and does nothing if
     * they are not there yet. The container is replaced last.
     */
    init {
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Zero margins plus MATCH_PARENT make the flexbox fill the weather_items container. Row
        // direction with WRAP lets items flow onto extra lines, and FLEX_START keeps each item at
        // its own height instead of stretching it.
        layoutParams.setMargins(0, 0, 0, 0)
        flexBox.layoutParams = layoutParams
        flexBox.flexDirection = FlexDirection.ROW
        flexBox.flexWrap = FlexWrap.WRAP
        flexBox.alignItems = AlignItems.FLEX_START
        // The list order here becomes the on-screen order, because createItemView appends views in
        // iteration order.
        weatherItemInfos = PersistenceHelper.getWeatherItemInfos(preferences)
        weatherItemInfos.forEach {
            createItemView(it)
        }
        setWindDirectionSymbol(preferences)
        setWindGusts(preferences)
        setSunEventsType(preferences)
        // Removing the old children first means that building a new factory replaces the previous
        // grid instead of stacking a second flexbox beside it.
        mainActivity.findViewById<ViewGroup>(R.id.weather_items).also {
            it.removeAllViews()
            it.addView(flexBox)
        }
    }

    /**
     * Creates nothing for a disabled item. Because the value setters look views up and skip the
     * item when the lookup fails, a disabled item ends up with no view and no value.
     */
    private fun createItemView(itemInfoElement: ItemInfoElement) {
        if (itemInfoElement.enabled) {
            val itemType = itemInfoElement.itemType
            // Wind, pressure and minutely precipitation use their own layouts with fixed view ids.
            // Every other type gets a generic icon-plus-text row, with placeholder text until real
            // values arrive.
            val view: View = when (itemType) {
                ItemType.WIND -> inflateView(R.layout.weather_item_wind)
                ItemType.PRESSURE -> inflateView(R.layout.weather_item_pressure)
                ItemType.PRECIP_MINUTELY -> inflateView(R.layout.weather_item_precip_minutely)
                ItemType.HUMIDITY_OUT -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_humidity_out,
                    R.string.dummy_percent
                )
                ItemType.HUMIDITY_IN -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_humidity_in,
                    R.string.dummy_percent
                )
                ItemType.PRECIP_PROBABILITY -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_umbrella_question,
                    R.string.dummy_percent
                )
                ItemType.PRECIP_1H -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_umbrella,
                    R.string.dummy_weather
                )
                ItemType.PRECIP_24H -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_umbrella,
                    R.string.dummy_weather
                )
                ItemType.SUNRISE -> createView(
                    itemInfoElement.itemType,
                    R.drawable.sunrise,
                    R.string.dummy_time
                )
                ItemType.SUNSET -> createView(
                    itemInfoElement.itemType,
                    R.drawable.sunset,
                    R.string.dummy_time
                )
                ItemType.DEW_POINT -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_dewpoint,
                    R.string.dummy_degree
                )
                ItemType.CO2 -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_co2,
                    R.string.dummy_weather
                )
                ItemType.CLOUDINESS -> createView(
                    itemInfoElement.itemType,
                    R.drawable.cloud_dark,
                    R.string.dummy_percent
                )
                ItemType.TEMPERATURE_IN -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_temperature_in,
                    R.string.dummy_degree
                )
                ItemType.OZONE -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_ozone,
                    R.string.dummy_weather
                )
                ItemType.OZONE_CONCENTRATION -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_ozone,
                    R.string.dummy_weather
                )
                ItemType.VISIBILITY -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_visibility,
                    R.string.dummy_weather
                )
                ItemType.UV -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_uv,
                    R.string.dummy_weather
                )
                ItemType.MIN_TEMPERATURE -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_temperature_min,
                    R.string.dummy_degree
                )
                ItemType.MAX_TEMPERATURE -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_temperature_max,
                    R.string.dummy_degree
                )
                ItemType.SOLAR_RADIATION -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_solar_radiation,
                    R.string.dummy_generic_value
                )
                ItemType.CO -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_co,
                    R.string.dummy_weather
                )

                ItemType.NO2 -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_no2,
                    R.string.dummy_weather
                )

                ItemType.SO2 -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_so2,
                    R.string.dummy_weather
                )

                ItemType.PM2_5 -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_pm2_5,
                    R.string.dummy_weather
                )

                ItemType.PM10 -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_pm10,
                    R.string.dummy_weather
                )

                ItemType.US_EPA_INDEX -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_epa,
                    R.string.dummy_weather
                )
                ItemType.GB_DEFRA_INDEX -> createView(
                    itemInfoElement.itemType,
                    R.drawable.ic_defra,
                    R.string.dummy_weather
                )
            }
            // Layout params are replaced here for every view, including inflated ones, so the
            // flexbox margins and line breaks always come from setLayoutParams.
            setLayoutParams(view, itemInfoElement.newLine)
            flexBox.addView(view)
        }
    }

    /**
     * With a null root the inflated view is returned on its own and not attached to any parent. It
     * gets its FlexboxLayout params later in setLayoutParams.
     */
    private fun inflateView(resource: Int): View {
        return LayoutInflater.from(flexBox.context).inflate(resource, null, true)
    }

    /**
     * Builds a horizontal LinearLayout with an icon and a text view. Each of the three parts gets
     * a tag derived from the item type, and setStandardView and setHumidityOut use those tags to
     * find the parts again.
     */
    private fun createView(itemType: ItemType, drawableId: Int, dummyTextResId: Int?): View {
        val typeName = itemType.toString()
        val layout = LinearLayout(flexBox.context).apply {
            // The tags are the only link between this view and its value setter. For example, a
            // type whose toString is "UV" gets the tags "UV_layout", "UV_image" and "UV_text", and
            // they must match what textTag, imageTag and layoutTag produce later.
            tag = layoutTag(typeName)
        }
        val image = ImageView(flexBox.context)
        image.layoutParams = imageLayoutParams(marginEnd = true)
        image.setImageResource(drawableId)
        image.tag = imageTag(typeName)
        layout.addView(image)
        val textView = TextView(flexBox.context)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The already-scaled size is passed to setTextSize(float), so the font-scale preference
        // affects the text as well as the icons.
        textView.setTextSize(textSize)
        textView.tag = textTag(typeName)
        // A null id leaves the text empty. Every call in createItemView passes a string id.
        dummyTextResId?.let {
            textView.text = resources.getString(it)
        }
        layout.addView(textView)
        return layout
    }

    /**
     * Each item gets wrap-content size, a scaled 8sdp gap after it and a scaled 4sdp gap below it.
     */
    private fun setLayoutParams(view: View, newLine: Boolean) {
        val layoutParams =
            FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.marginStart = 0
        // Only the view whose id is precip_minutely_layout gets a negative top margin, which pulls
        // the chart item up by a scaled 4sdp. Every other item starts at the top of its line.
        layoutParams.topMargin = if (view.id == R.id.precip_minutely_layout) {
            pxSize(SdpR.dimen._minus4sdp)
        } else {
            0
        }
        layoutParams.marginEnd = pxSize(SdpR.dimen._8sdp)
        layoutParams.bottomMargin = pxSize(SdpR.dimen._4sdp)
        // When newLine is true, the flexbox starts a new line before this item even if the item
        // would still fit on the current one.
        layoutParams.isWrapBefore = newLine
        view.layoutParams = layoutParams
    }

    /**
     * Call this only after the constructor has built the views. It walks the full saved list, so
     * disabled items are visited, but their setters find no views and change nothing.
     */
    fun setValues(weatherInfo: WeatherInfo, latLng: LatLng) {
        weatherItemInfos.forEach {
            setItemValue(it, weatherInfo, latLng)
        }
    }

    /**
     * Converts each reading to display text with the activity's unitHelper and hands it to the
     * matching setter. A null text from a conversion hides that item instead of showing a
     * placeholder.
     */
    private fun setItemValue(
        itemInfoElement: ItemInfoElement,
        weatherInfo: WeatherInfo,
        latLng: LatLng
    ) {
        val itemType = itemInfoElement.itemType
        when (itemType) {
            // Passes the current gust flag, so a change to show_gusts_key shows up only at the
            // next setValues call.
            ItemType.WIND -> setWind(weatherInfo, showGusts)
            ItemType.PRESSURE -> setPressure(weatherInfo)
            ItemType.PRECIP_MINUTELY -> setPrecipMinutely(weatherInfo)
            ItemType.HUMIDITY_OUT -> setHumidityOut(weatherInfo)
            ItemType.HUMIDITY_IN -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getPercentString(weatherInfo.humidityIn)
            )
            ItemType.PRECIP_PROBABILITY -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getPercentString(weatherInfo.precipProbability)
            )
            ItemType.PRECIP_1H -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getPrecipIntensityStr(weatherInfo.precipIntensity)
            )
            ItemType.PRECIP_24H -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getPrecipIntensityTotalStr(weatherInfo.precipIntensityTotal)
            )
            // Sunrise and sunset ignore weatherInfo. They are computed from the location and the
            // current time on each call.
            ItemType.SUNRISE -> setSunrise(latLng)
            ItemType.SUNSET -> setSunset(latLng)
            ItemType.DEW_POINT -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getTempString(weatherInfo.dewPoint, true)
            )
            ItemType.CO2 -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getCo2Str(weatherInfo.co2)
            )
            ItemType.CLOUDINESS -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getPercentString(weatherInfo.cloudCover)
            )
            ItemType.TEMPERATURE_IN -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getTempString(weatherInfo.tempIn, true)
            )
            ItemType.OZONE -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getOzoneDensityStr(weatherInfo.ozone)
            )
            ItemType.OZONE_CONCENTRATION -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.ozone_concentration)
            )
            ItemType.VISIBILITY -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getDistanceStr(weatherInfo.visibility)
            )
            ItemType.UV -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getIndexStr(weatherInfo.uvIndexDouble)
            )
            ItemType.MIN_TEMPERATURE -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getTempString(weatherInfo.minTemp, true)
            )
            ItemType.MAX_TEMPERATURE -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getTempString(weatherInfo.maxTemp, true)
            )
            ItemType.SOLAR_RADIATION -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getSolarRadiationStr(weatherInfo.solarRadiation)
            )

            ItemType.CO -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.co)
            )

            ItemType.NO2 -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.no2)
            )

            ItemType.SO2 -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.so2)
            )

            ItemType.PM2_5 -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.pm2_5)
            )

            ItemType.PM10 -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getConcentrationStr(weatherInfo.pm10)
            )

            ItemType.US_EPA_INDEX -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getIndexStr(weatherInfo.us_epa_index)
            )
            ItemType.GB_DEFRA_INDEX -> setStandardView(
                itemInfoElement.itemType,
                mainActivity.unitHelper.getIndexStr(weatherInfo.gb_defra_index)
            )
        }
    }

    /**
     * Reacts to three keys only. Any other key, including the font scale, is ignored, so those
     * settings take effect only when a new factory is built.
     */
    fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String) {
        when (key) {
            "direction_wind_key" -> setWindDirectionSymbol(preferences)
            "show_gusts_key" -> setWindGusts(preferences)
            "sun_events_key" -> setSunEventsType(preferences)
        }
    }

    /**
     * Switches between the rotated arrow image and the text direction label. It does nothing when
     * the wind item is disabled, because the lookups then return null.
     */
    private fun setWindDirectionSymbol(preferences: SharedPreferences) {
        val windArrowImage = flexBox.findViewById<ImageView>(R.id.wind_arrow)
        val windTv = flexBox.findViewById<TextView>(R.id.wind_label)
        // The stored preference value is read only when both views exist. A value outside 0 to 3
        // leaves both views as they were.
        if (windArrowImage != null && windTv != null) {
            val keyValue = PreferencesHelper.getIntAsStringOrSetDefault(
                preferences,
                "direction_wind_key",
                1
            )
            // 0: plain arrow, 1: round arrow, 2: reversed arrow, 3: text label only
            when (keyValue) {
                0 -> {
                    windArrowImage.visibility = View.VISIBLE
                    windTv.visibility = View.GONE
                    windArrowImage.setImageResource(R.drawable.arrow)
                }
                1 -> {
                    windArrowImage.visibility = View.VISIBLE
                    windTv.visibility = View.GONE
                    windArrowImage.setImageResource(R.drawable.ic_round_arrow)
                }
                2 -> {
                    windArrowImage.visibility = View.VISIBLE
                    windTv.visibility = View.GONE
                    windArrowImage.setImageResource(R.drawable.ic_arrow_reverse)
                }
                3 -> {
                    windArrowImage.visibility = View.GONE
                    windTv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stores the flag but does not redraw. The wind text picks it up at the next setWind call.
     */
    private fun setWindGusts(preferences: SharedPreferences) {
        showGusts = PreferencesHelper.getBooleanOrSetDefault(preferences, "show_gusts_key", false)
    }

    /**
     * Stores the type but does not recompute. The sunrise and sunset times use it at the next
     * setValues call.
     */
    private fun setSunEventsType(preferences: SharedPreferences) {
        sunEventsType = PreferencesHelper.getIntAsStringOrSetDefault(
            preferences,
            "sun_events_key",
            0
        )
    }

    /**
     * The showGusts parameter shadows the field of the same name; the caller passes the field's
     * current value.
     */
    private fun setWind(weatherInfo: WeatherInfo, showGusts: Boolean) {
        val windTvResult = flexBox.findViewById<TextView>(R.id.wind_result)
        val windIconImage = flexBox.findViewById<ImageView>(R.id.wind_icon)
        val windArrowImage = flexBox.findViewById<ImageView>(R.id.wind_arrow)
        val windTvDir = flexBox.findViewById<TextView>(R.id.wind_label)
        val windLayout = flexBox.findViewById<View>(R.id.wind_layout)
        // All five views must be present. A missing view skips the update and leaves the previous
        // text in place.
        if (windLayout != null && windTvResult != null && windIconImage != null && windArrowImage != null && windTvDir != null) {
            // Speed and direction are both required. If either one is null, the whole wind item is
            // hidden rather than showing partial data.
            if (weatherInfo.windSpeed != null && weatherInfo.windDeg != null) {
                windLayout.visibility = View.VISIBLE
                windIconImage.layoutParams = imageLayoutParams(marginEnd = true)
                // Gusts are shown only when the preference is on and a gust value exists.
                // Otherwise the single-value form of getWindString is used, so a missing gust
                // never hides the item.
                windTvResult.text =
                    if (showGusts && weatherInfo.windGust != null) mainActivity.unitHelper.getWindString(
                        weatherInfo.windSpeed,
                        weatherInfo.windGust
                    ) else mainActivity.unitHelper.getWindString(weatherInfo.windSpeed)
                windTvResult.setTextSize(textSize)
                // The arrow image is rotated by the wind direction in degrees. For example, a
                // windDeg of 90 turns it a quarter turn clockwise.
                windArrowImage.rotation = weatherInfo.windDeg.toFloat()
                windArrowImage.layoutParams = imageLayoutParams()
                windTvDir.text = mainActivity.unitHelper.getWindDirString(weatherInfo.windDeg)
                windTvDir.setTextSize(textSize)
            } else {
                windLayout.visibility = View.GONE
            }
        }
    }

    /**
     * A null pressure hides the item. Otherwise the value text, the scaled icon params and the
     * tendency icon from pressureTendencyCode are set before the layout is made visible.
     */
    private fun setPressure(weatherInfo: WeatherInfo) {
        val pressureTv = flexBox.findViewById<TextView>(R.id.pressure_result)
        val pressureIconImage = flexBox.findViewById<ImageView>(R.id.pressure_icon)
        val pressureArrowImage = flexBox.findViewById<ImageView>(R.id.pressure_tendency_icon)
        val pressureLayout = flexBox.findViewById<View>(R.id.pressure_layout)
        if (pressureLayout != null && pressureTv != null && pressureArrowImage != null && pressureIconImage != null) {
            if (weatherInfo.pressure == null) {
                pressureLayout.visibility = View.GONE
            } else {
                pressureIconImage.layoutParams = imageLayoutParams(marginEnd = true)
                pressureTv.text = mainActivity.unitHelper.getPressureString(weatherInfo.pressure)
                pressureTv.setTextSize(textSize)
                // PressureTendencyHelper chooses the arrow drawable. The layout params are set
                // afterward, so the image is always scaled to the standard icon size.
                PressureTendencyHelper.setIcon(
                    pressureArrowImage,
                    weatherInfo.pressureTendencyCode
                )
                pressureArrowImage.layoutParams = imageLayoutParams()
                pressureLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks up the generic tagged views like setStandardView does, but also changes the icon,
     * which is why it is handled separately.
     */
    private fun setHumidityOut(weatherInfo: WeatherInfo) {
        val typeName = ItemType.HUMIDITY_OUT.toString()
        val tvResult = flexBox.findViewWithTag<TextView>(textTag(typeName))
        val iconImage = flexBox.findViewWithTag<ImageView>(imageTag(typeName))
        val layout = flexBox.findViewWithTag<View>(layoutTag(typeName))
        if (layout != null && tvResult != null && iconImage != null) {
            val humidityOut = weatherInfo.humidity
            val humidityIn = weatherInfo.humidityIn
            if (humidityOut == null) {
                layout.visibility = View.GONE
            } else {
                layout.visibility = View.VISIBLE
                tvResult.text = mainActivity.unitHelper.getPercentString(humidityOut)
                tvResult.setTextSize(textSize)
                // Outdoor humidity gets the plain humidity icon when there is no indoor reading.
                // When an indoor reading exists, it gets the outdoor-specific icon so that the two
                // items can be told apart.
                val icon = if (humidityIn == null) R.drawable.humidity else R.drawable.ic_humidity_out
                iconImage.setImageDrawable(
                    Helper.getDrawableCompat(
                        flexBox.context,
                        icon
                    )
                )
                iconImage.layoutParams = imageLayoutParams(marginEnd = true)
            }
        }
    }

    /**
     * Draws the per-minute precipitation forecast as a small filled line chart. The x-axis is
     * labeled with times counted from the first forecast, and a vertical highlight marks the
     * current minute.
     */
    private fun setPrecipMinutely(weatherInfo: WeatherInfo) {
        val chartMinutely = flexBox.findViewById<LineChart>(R.id.precip_minutely_result)
        val minutelyLayout = flexBox.findViewById<View>(R.id.precip_minutely_layout)
        val minutelyIcon = flexBox.findViewById<View>(R.id.precip_minutely_icon)
        val minutelyTv = flexBox.findViewById<TextView>(R.id.precip_minutely_label)

        // Returns without changes when the minutely item is disabled, because the chart and its
        // layout are missing from flexBox.
        if (chartMinutely == null || minutelyLayout == null) {
            return
        }
        // Each point has x equal to the list index and y equal to the intensity converted to the
        // user's unit. For example, three forecasts give x values 0, 1 and 2.
        val forecasts: List<MinutelyForecast>? = weatherInfo.minutelyForecasts
        val values: List<Entry>? = forecasts?.mapIndexed { index, forecast ->
            val value = mainActivity.unitHelper.getPrecipIntensityValue(forecast.precipIntensity)!!
            Entry(index.toFloat(), value.toFloat())
        }
        // No forecasts, or an empty list, hides the item and skips all chart setup.
        if (values == null || values.isEmpty()) {
            minutelyLayout.visibility = View.GONE
            return
        }
        // Reached only with a non-empty list. Its first entry must have a time, or this line
        // throws. That time anchors the x-axis labels and the highlight.
        val initialTime = weatherInfo.minutelyForecasts!![0].time!!

        chartMinutely.removeAllViews()

        // The axis label color comes from the theme, and the label size is a scaled 5sdp, much
        // smaller than the item text.
        val graphXAxisColor = ColorHelper.getColorFromAttr(R.attr.colorGraphXAxisLabels, mainActivity)
        val graphXAxisSize =  dimSize(SdpR.dimen._5sdp)
        // The icon uses the standard scaled square plus a 1sdp top margin.
        minutelyIcon.layoutParams = imageLayoutParams().apply {
            topMargin = pxSize(SdpR.dimen._1sdp)
        }
        minutelyTv.setTextSize(textSize)
        minutelyTv.text = mainActivity.unitHelper.getPrecipIntensityUnit()

        // The chart has a fixed scaled size of 70sdp by 24sdp, so the whole forecast is squeezed
        // into that width however many points there are.
        val chartWidth = pxSize(SdpR.dimen._70sdp)
        val chartHeight = pxSize(SdpR.dimen._24sdp)
        val params = LinearLayout.LayoutParams(chartWidth, chartHeight)
        chartMinutely.layoutParams = params

        chartMinutely.xAxis.also { xAxis: XAxis ->
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setTextSize(graphXAxisSize)
            xAxis.textColor = graphXAxisColor
            // TimeValueFormatter gets initialTime, so each x index is turned into a time label
            // relative to the first forecast.
            xAxis.valueFormatter = TimeValueFormatter(dateTimeHelper, initialTime)
            xAxis.setAvoidFirstLastClipping(false)
            xAxis.setDrawGridLines(true)
        }
        // Passing null as the label leaves the set unnamed. Since the legend is turned off below,
        // no label is shown.
        val dataSet: LineDataSet = LineDataSet(values, null).apply {
            val graphDataSetColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet2Values, mainActivity)
            this.setColors(*intArrayOf(graphDataSetColor))
            this.fillColor = graphDataSetColor
            this.fillAlpha = 255
            this.setDrawCircles(false)
            this.setDrawFilled(true)
            this.lineWidth = dimensionsHelper.dim(SdpR.dimen._1sdp)
            // The data is tied to the right axis, which is the only one with labels and grid
            // lines. The left axis is kept but draws no labels or grid.
            this.axisDependency = YAxis.AxisDependency.RIGHT
            this.setDrawValues(false)
            this.highLightColor = ColorHelper.getColorFromAttr(R.attr.colorGraphDataSet1Values, mainActivity)
            this.highlightLineWidth = dimensionsHelper.dim(SdpR.dimen._2sdp)
            this.setDrawVerticalHighlightIndicator(true)
            this.setDrawHorizontalHighlightIndicator(false)
        }
        chartMinutely.getAxis(YAxis.AxisDependency.LEFT).also { yAxis: YAxis ->
            yAxis.setDrawGridLines(false)
            yAxis.setDrawLabels(false)
        }
        // Fixing the minimum at zero and forcing exactly two labels gives a baseline of 0 and a
        // label for the top of the scale.
        chartMinutely.getAxis(YAxis.AxisDependency.RIGHT).also { yAxis: YAxis ->
            yAxis.setDrawGridLines(true)
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yAxis.setTextSize(graphXAxisSize)
            yAxis.textColor = graphXAxisColor
            yAxis.axisMinimum = 0f
            yAxis.setLabelCount(2, true)
        }

        val data = LineData(dataSet).also {
            it.isHighlightEnabled = true
        }
        chartMinutely.also {
            it.data = data
            it.isClickable = false
            it.setScaleYEnabled(false)
            it.setDoubleTapToZoomEnabled(false)
            it.disableScroll()
            it.description = null
            it.legend.isEnabled = false
            // The highlight goes at the index for the current minute. Dataset index 0 is used
            // because there is only one set.
            it.highlightValue(getHighlightedPosition(initialTime, Date(), values.size), 0)
            it.setMinOffset(dimSize(SdpR.dimen._8sdp))
            // Touch, scrolling, Y scaling and double-tap zoom are all turned off, so the chart
            // stays a static image and the highlight set above cannot be moved by the user.
            it.setTouchEnabled(false)
            it.setNoDataText(null)
            it.invalidate()
        }
        minutelyLayout.visibility = View.VISIBLE
    }

    /**
     * Turns the time elapsed since the first forecast into a chart x position, in whole minutes.
     */
    private fun getHighlightedPosition(
        initialTime: Date,
        currentTime: Date,
        datasetSize: Int
    ): Float {
        // Milliseconds become minutes, rounded up. For example, 150000 ms after initialTime gives
        // 2.5 minutes, which ceil makes 3.
        val diffInMinutes: Double =
            ceil((currentTime.time - initialTime.time).toDouble() / 1000 / 60)
        // A negative difference, meaning the forecast starts in the future, falls back to 0. So
        // does a difference beyond datasetSize. With 60 points, a difference of 61 becomes 0 while
        // 60 is kept.
        return if (diffInMinutes < 0 || diffInMinutes > datasetSize) 0f else diffInMinutes.toFloat()
    }

    /**
     * Computes the sun events for today at the given location on every call. Element 0 of the
     * result is used as sunrise.
     */
    private fun setSunrise(latLng: LatLng) {
        val now = Calendar.getInstance()
        val sunEvents = SunriseSunset.getSunEventsForDate(
            sunEventsType,
            now,
            latLng.latitude,
            latLng.longitude
        )
        // A null result from getSunEventsForDate gives a null sunrise. If the formatted time is
        // then null, setStandardView hides the item.
        val sunrise = sunEvents?.get(0)
        setStandardView(ItemType.SUNRISE, mainActivity.dateTimeHelper.getTimeStringHoursAndMinutes(sunrise?.time))
    }

    private fun setSunset(latLng: LatLng) {
        val now = Calendar.getInstance()
        val sunEvents = SunriseSunset.getSunEventsForDate(
            sunEventsType,
            now,
            latLng.latitude,
            latLng.longitude
        )
        // Element 1 is used as sunset, with the same null handling as in setSunrise.
        val sunset = sunEvents?.get(1)
        setStandardView(ItemType.SUNSET, mainActivity.dateTimeHelper.getTimeStringHoursAndMinutes(sunset?.time))
    }

    /**
     * Shared setter for the generic tagged items. It finds the layout and text view through the
     * tags made by createView and does nothing when either one is missing, for example when the
     * item is disabled.
     */
    private fun setStandardView(itemType: ItemType, textValue: String?) {
        val typeName = itemType.toString()
        val tv = flexBox.findViewWithTag<TextView>(textTag(typeName))
        val layout = flexBox.findViewWithTag<View>(layoutTag(typeName))
        if (layout != null && tv != null) {
            // A null value hides the whole row. A non-null value also makes the row visible again,
            // so an item hidden earlier reappears once data returns.
            if (textValue == null) {
                layout.visibility = View.GONE
            } else {
                tv.text = textValue
                layout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns a square scaled 15sdp icon size with optional scaled 5sdp gaps at the start and end.
     * The icon is centered vertically against the text next to it.
     */
    private fun imageLayoutParams(marginStart: Boolean = false, marginEnd: Boolean = false): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            pxSize(SdpR.dimen._15sdp),
            pxSize(SdpR.dimen._15sdp)
        )
        if (marginStart) {
            layoutParams.marginStart = pxSize(SdpR.dimen._5sdp)
        }

        if (marginEnd) {
            layoutParams.marginEnd = pxSize(SdpR.dimen._5sdp)
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        return layoutParams
    }

    /**
     * Converts a dimension resource to whole pixels after scaling. For example, 20 px at a factor
     * of 1.25 becomes 25, and 10.5 would round to 11.
     */
    private fun pxSize(@DimenRes resId: Int) : Int {
        val px = dimensionsHelper.px(resId)
        return (sizeFactor * px).roundToInt()
    }

    /**
     * The fractional form of pxSize with no rounding, used for text sizes, chart label sizes and
     * chart offsets.
     */
    private fun dimSize(@DimenRes resId: Int) : Float {
        val dim = dimensionsHelper.dim(resId)
        return sizeFactor * dim
    }

    /**
     * These three suffix helpers must stay in step with the tags set in createView, because the
     * value setters find views only by these strings.
     */
    private fun textTag(typeName: String) = typeName + "_text"

    private fun layoutTag(typeName: String) = typeName + "_layout"

    private fun imageTag(typeName: String) = typeName + "_image"
}
