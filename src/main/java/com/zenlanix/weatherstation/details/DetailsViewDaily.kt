/*
 * Shows one day's forecast. setData inflates the daily layout into this view, configures its
 * minimum and maximum TemperatureViews through the shared base helper, and hands the remaining
 * readings to InitView. The weekday-with-date label comes from the activity's dateTimeHelper.
 * Inflation must come first, because both the temperature lookups and InitView search the inflated
 * children.
 */
package com.zenlanix.weatherstation.details

import android.content.Context
import android.util.AttributeSet
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.temperature.TemperatureView

class DetailsViewDaily : DetailsView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Each call inflates the layout again and appends it to this view, so it is meant to be called
     * once per instance.
     */
    fun setData(weatherInfo: WeatherObject, mainActivity: MainActivity) {
        val time = weatherInfo.time
        val description = weatherInfo.description
        val minTemp = weatherInfo.minTemp
        val maxTemp = weatherInfo.maxTemp
        val humidity = weatherInfo.humidity
        val pressure = weatherInfo.pressure
        val windSpeed = weatherInfo.windSpeed
        val windDeg = weatherInfo.windDeg
        val windGust = weatherInfo.windGust
        val minApparentTemp = weatherInfo.minApparentTemp
        val maxApparentTemp = weatherInfo.maxApparentTemp
        val precipIntensity = weatherInfo.precipIntensity
        val precipIntensityTotal = weatherInfo.precipIntensityTotal
        val precipProbability = weatherInfo.precipProbability
        val precipHours = weatherInfo.precipHours
        val dewPoint = weatherInfo.dewPoint
        val cloudCover = weatherInfo.cloudCover
        val uvIndexDouble = weatherInfo.uvIndexDouble
        val uvIndexText = weatherInfo.uvIndexText
        val ozone = weatherInfo.ozone
        val ozoneConcentration = weatherInfo.ozoneConcentration
        val visibility = weatherInfo.visibility
        val sunHours = weatherInfo.sunHours

        // Attaches details_daily as children of this view, making the ids used below and in
        // InitView resolvable.
        inflate(context, R.layout.details_daily, this)

        val unitHelper =
             mainActivity.unitHelper
        val temperatureViewModePreference =
            mainActivity.temperatureViewMode
        val hideEqualTemp =
            mainActivity.hideEqualTemp

        val minTempView =
            findViewById<TemperatureView>(R.id.details_min_temperature)
        val maxTempView =
            findViewById<TemperatureView>(R.id.details_max_temperature)

        // Minimum and maximum each pair the real value with its own apparent value, under the same
        // mode preference and hide-equal flag. The entitlement check therefore applies to each
        // view separately.
        setUpTemperatureView(
            minTempView, unitHelper, minTemp,
            minApparentTemp, temperatureViewModePreference, hideEqualTemp
        )

        setUpTemperatureView(
            maxTempView, unitHelper, maxTemp,
            maxApparentTemp, temperatureViewModePreference, hideEqualTemp
        )

        // The time is turned into a weekday-with-date string here; every other field goes to
        // InitView unchanged. Any field that is null hides its row.
        this.InitView(
            mainActivity, mainActivity.dateTimeHelper.getWeekDayWithDate(time), description, humidity, windSpeed,
            windDeg, windGust, precipIntensity, precipIntensityTotal, precipProbability, precipHours, dewPoint, cloudCover, uvIndexDouble, uvIndexText,
            ozone, ozoneConcentration, visibility, sunHours, pressure
        )
    }
}
