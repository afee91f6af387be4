/*
 * Fills an hourly detail panel from one WeatherObject. setData reads the item's fields and
 * inflates details_hourly into this view. It then sets up the temperature widget through the
 * inherited setUpTemperatureView and hands the other values to the inherited InitView. Units, the
 * hide-equal-temperature flag and time formatting all come from the MainActivity passed in. Each
 * call inflates the layout into this view again.
 */
package com.zenlanix.weatherstation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.temperature.TemperatureView
import java.util.Date

class DetailsViewHourly : DetailsView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setData(weatherInfo: WeatherObject, mainActivity: MainActivity) {
        val time: Date? = weatherInfo.time
        val description: String? = weatherInfo.description
        // The shown temperature is the midpoint of min and max. For example, min 12.0 and max 18.0
        // give (12.0 + 18.0) / 2 = 15.0.
        val temp: Double = (weatherInfo.minTemp + weatherInfo.maxTemp) / 2
        val humidity: Int? = weatherInfo.humidity
        val pressure: Double? = weatherInfo.pressure
        val windSpeed: Double? = weatherInfo.windSpeed
        val windDirection: Double? = weatherInfo.windDeg
        val windGust: Double? = weatherInfo.windGust
        // Apparent temperature comes from Helper.getAverage over the two bounds, and the result
        // may be null.
        val apparentTemp: Double? = Helper.getAverage(
            weatherInfo.minApparentTemp,
            weatherInfo.maxApparentTemp
        )

        // Precipitation
        val precipIntensity: Double? = weatherInfo.precipIntensity
        val precipProbability: Double? = weatherInfo.precipProbability
        val precipHours: Double? = weatherInfo.precipHours

        // Misc
        val dewPoint: Double? = weatherInfo.dewPoint
        val cloudCover: Double? = weatherInfo.cloudCover
        val uvIndex: Double? = weatherInfo.uvIndexDouble
        val uvIndexText: String? = weatherInfo.uvIndexText
        val ozone: Double? = weatherInfo.ozone
        val ozone_concentration: Double? = weatherInfo.ozoneConcentration
        val visibility: Double? = weatherInfo.visibility
        val sunHours: Double? = weatherInfo.sunHours

        // Inflate the details_hourly view.
        View.inflate(getContext(), R.layout.details_hourly, this)

        // Set up temperature view
        val helper = mainActivity.unitHelper
        // This lookup has to come after the inflate above, because details_temperature only exists
        // once details_hourly is attached.
        val temperatureView =
            findViewById<TemperatureView>(R.id.details_temperature)
        // The item's own temperatureViewMode is used here, whereas the main panel takes the mode
        // from the activity.
        setUpTemperatureView(
            temperatureView,
            helper,
            temp,
            apparentTemp,
            weatherInfo.temperatureViewMode,
            mainActivity.hideEqualTemp
        )
        // Arguments are matched to InitView by position, and most neighbours are Double?, so a
        // swap would still compile. The null after precipIntensity fills the same slot that the
        // main panel also leaves null.
        InitView(
            mainActivity,
            mainActivity.dateTimeHelper.getTimeStringEvtlWithDate(time), description,
            humidity, windSpeed, windDirection, windGust, precipIntensity,
            null, precipProbability, precipHours, dewPoint, cloudCover, uvIndex, uvIndexText,
            ozone, ozone_concentration, visibility, sunHours, pressure
        )

    }
}
