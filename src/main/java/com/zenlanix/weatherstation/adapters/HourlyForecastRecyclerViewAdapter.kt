/*
 * Fills a RecyclerView with one row per hourly WeatherObject, showing its time, a weather icon and
 * a temperature view. A single size factor is read once from the preference
 * "forecast_font_scale_key" when the adapter is built. It scales the time text, the icon's pixel
 * size and the temperature view's font scale, so every row uses the same scale until a new adapter
 * is made. The activity supplies the time formatter, the unit helper and the equal-sign setting
 * each time a row is bound.
 */
package com.zenlanix.weatherstation.adapters

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.DimensionsHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.icons.WeatherDrawable
import com.zenlanix.weatherstation.temperature.TemperatureView
import com.zenlanix.weatherstation.temperature.ViewMode

import kotlin.math.roundToInt

class HourlyForecastRecyclerViewAdapter(
    private val mainActivity: MainActivity,
    private val forecasts: List<WeatherObject>
) : RecyclerView.Adapter<HourlyRecyclerViewHolder>() {
    private val dimensionsHelper: DimensionsHelper
    private val preferences: SharedPreferences

    /**
     * The preference value divided by 100: a stored 125 gives 1.25, and the default 100 gives 1.0,
     * which leaves sizes unchanged.
     */
    private val sizeFactor: Float
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.weather_hourly_list, parent, false)
        return HourlyRecyclerViewHolder(mainActivity, view)
    }

    override fun onBindViewHolder(holder: HourlyRecyclerViewHolder, position: Int) {
        val dateTimeHelper = mainActivity.dateTimeHelper
        val weatherObject = forecasts[position]
        holder.weatherObject = weatherObject
        holder.timeView.text = dateTimeHelper.getTimeStringHours(
            weatherObject.time
        )
        holder.timeView.textSize = dimSize(com.intuit.sdp.R.dimen._12sdp)
        val weatherDrawable =
            WeatherDrawable.getDrawable(mainActivity, weatherObject)
        // Width and height are set on every bind because the scaled size comes from sizeFactor,
        // not from the layout file; assigning the params back makes the view take the new size.
        val layoutParams = holder.weatherIcon.layoutParams
        layoutParams.width = pxSize(com.intuit.sdp.R.dimen._30sdp)
        layoutParams.height = pxSize(com.intuit.sdp.R.dimen._30sdp)
        holder.weatherIcon.layoutParams = layoutParams
        holder.weatherIcon.setImageDrawable(weatherDrawable)
        // The row temperature is the midpoint of the range, e.g. min 10 and max 14 give 12.
        val tempValue: Double =
            (weatherObject.minTemp + weatherObject.maxTemp) / 2
        val apparentTempValue: Double? =
            Helper.getAverage(weatherObject.minApparentTemp, weatherObject.maxApparentTemp)
        prepareTemperatureView(
            holder.temperatureView,
            tempValue,
            apparentTempValue,
            weatherObject.temperatureViewMode
        )
    }

    private fun prepareTemperatureView(
        temperatureView: TemperatureView,
        tempValue: Double,
        apparentTempValue: Double?,
        temperatureViewMode: ViewMode
    ) {
        temperatureView.unitHelper = mainActivity.unitHelper
        temperatureView.viewMode = temperatureViewMode
        temperatureView.realTemperature = tempValue.toFloat()
        // The font scale is given as a percentage, e.g. factor 1.25 becomes 125.
        temperatureView.fontScale = (sizeFactor * 100).roundToInt()
        // The apparent temperature is assigned only when an average came back.
        if (apparentTempValue != null) {
            temperatureView.apparentTemperature = apparentTempValue.toFloat()
        }
        temperatureView.hideEqual = mainActivity.hideEqualTemp
    }

    /**
     * Scales a dimension resource in pixels and rounds to whole pixels, e.g. 60 px at factor 1.25
     * gives 75.
     */
    private fun pxSize(res: Int): Int {
        return (dimensionsHelper.px(res) * sizeFactor).roundToInt()
    }

    private fun dimSize(res: Int): Float {
        return dimensionsHelper.dim(res) * sizeFactor
    }

    override fun getItemCount(): Int {
        return forecasts.size
    }

    init {
        dimensionsHelper = DimensionsHelper(mainActivity.resources)
        preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity)
        sizeFactor =
            PreferencesHelper.getIntAsStringOrSetDefault(preferences, "forecast_font_scale_key", 100) / 100f
    }
}
