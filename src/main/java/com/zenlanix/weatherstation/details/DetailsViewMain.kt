/*
 * Fills the current-conditions detail panel from a WeatherInfo. setData turns the epoch time into
 * a Date and inflates details_main into this view. It then sets up the temperature widget, the
 * pressure tendency icon and the total-precipitation text. Last, it passes the shared fields to
 * the inherited InitView. Unlike the hourly panel, it uses the activity-wide temperature mode and
 * an hours-and-minutes time string, and it adds the tendency icon and the precipitation total.
 * Units, time formatting and the hide-equal-temperature flag come from the given MainActivity.
 */
package com.zenlanix.weatherstation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.PressureTendencyHelper
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.temperature.TemperatureView
import java.util.Date

class DetailsViewMain : DetailsView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Sets the weather data and main activity reference for this DetailsViewMain object.
     *
     * @param weatherInfo  the current condition's weather data
     * @param mainActivity the main activity reference
     */
    fun setData(weatherInfo: WeatherInfo, mainActivity: MainActivity) {
        // time must not be null here. A missing time throws NullPointerException before
        // anything is inflated. The value is taken as epoch milliseconds.
        val time: Date = Date(weatherInfo.time!!)
        val dayDescription: String? = weatherInfo.dayDescription
        val temp: Double? = weatherInfo.temp
        val humidity: Int? = weatherInfo.humidity
        val windSpeed: Double? = weatherInfo.windSpeed
        val windDirection: Double? = weatherInfo.windDeg
        val windGust: Double? = weatherInfo.windGust
        val apparentTemp: Double? = weatherInfo.apparentTemp


        // Precipitation
        val precipIntensity: Double? = weatherInfo.precipIntensity
        val precipIntensityTotal: Double? = weatherInfo.precipIntensityTotal
        val precipProbability: Double? = weatherInfo.precipProbability
        val precipHours: Double? = weatherInfo.precipHours

        // Misc
        val dewPoint: Double? = weatherInfo.dewPoint
        val cloudCover: Double? = weatherInfo.cloudCover
        val uvIndex: Double? = weatherInfo.uvIndexDouble
        val uvIndexText: String? = weatherInfo.uvIndexText
        val ozone: Double? = weatherInfo.ozone
        val ozone_concentration: Double? = weatherInfo.ozone_concentration
        val visibility: Double? = weatherInfo.visibility
        val sunHours: Double? = weatherInfo.sunHours
        val pressure: Double? = weatherInfo.pressure
        // The tendency code is only used for the icon below, while pressure itself goes to
        // InitView.
        val pressureTendencyCode: String? = weatherInfo.pressureTendencyCode

        // Save reference to temperatureViewMode.
        val temperatureViewMode = mainActivity.temperatureViewMode

        // Inflate the details_main view.
        View.inflate(getContext(), R.layout.details_main, this)

        // Set up temperature view
        val temperatureView =
            findViewById<TemperatureView>(R.id.details_temperature)
        val helper = mainActivity.unitHelper
        // Temperature and apparent temperature are passed as nullable values, so how a missing
        // value is shown is decided inside setUpTemperatureView.
        setUpTemperatureView(
            temperatureView,
            helper,
            temp,
            apparentTemp,
            temperatureViewMode,
            mainActivity.hideEqualTemp
        )

        // Set up pressure tendency icon view
        val pressureTendencyView =
            findViewById<ImageView>(R.id.details_pressure_tendency_icon)
        // The nullable code is passed as is, and setIcon's parameter type accepts null, so no
        // check is made here.
        PressureTendencyHelper.setIcon(pressureTendencyView, pressureTendencyCode)


        // The !! throws NullPointerException if the helper returns null. That would happen after
        // details_main is already inflated into this view.
        val timeString: String = mainActivity.dateTimeHelper.getTimeStringHoursAndMinutes(time)!!
        val liquidPrecipitation =
            findViewById<TextView>(R.id.details_precip_intensity_total)
        // With no total, the row is set to GONE so it takes no layout space. Otherwise it is made
        // visible and formatted by the unit helper. For example, a null total leaves the row
        // collapsed even if it was visible before.
        if (precipIntensityTotal == null) liquidPrecipitation.visibility =
            GONE else {
            liquidPrecipitation.visibility = VISIBLE
            liquidPrecipitation.text = helper.getPrecipIntensityTotalStr(precipIntensityTotal)
        }

        // Here the formatted timeString takes the place of the Date. The null after
        // precipIntensity matches the hourly panel's call.
        InitView(
            mainActivity,
            timeString, dayDescription, humidity, windSpeed, windDirection, windGust,
            precipIntensity, null, precipProbability, precipHours, dewPoint, cloudCover,
            uvIndex, uvIndexText, ozone, ozone_concentration, visibility, sunHours, pressure
        )
    }
}
