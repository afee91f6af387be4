/*
 * Binds a fixed list of daily WeatherObject forecasts to rows inflated from weather_daily_list,
 * each held by a DailyRecyclerViewHolder. A scale factor is read once from forecast_font_scale_key
 * when the adapter is built. It multiplies every text and icon size and is also handed to the
 * temperature views as a percentage. For each row, onBindViewHolder fills in the weekday text, a
 * weather icon and the min and max TemperatureViews, using MainActivity's dateTimeHelper,
 * unitHelper and hideEqualTemp. A changed font scale setting takes effect only in a newly created
 * adapter.
 */
package com.zenlanix.weatherstation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.PREF_FORECAST_FONT_SCALE
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.DimensionsHelper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.icons.WeatherDrawable
import com.zenlanix.weatherstation.temperature.TemperatureView
import com.zenlanix.weatherstation.temperature.ViewMode

import kotlin.math.roundToInt

/**
 * [RecyclerView.Adapter] that can display a [WeatherObject].
 */
class DailyForecastRecyclerViewAdapter(private val mainActivity: MainActivity,
                                       private val forecasts: List<WeatherObject>
) : RecyclerView.Adapter<DailyRecyclerViewHolder>() {
    private val dimensionsHelper = DimensionsHelper(mainActivity.resources)
    private val preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity)
    /**
     * The stored percent becomes a factor, so 120 gives 1.2 and 80 gives 0.8. It is read only
     * here, so the value stays fixed for this adapter's lifetime.
     */
    private val sizeFactor = PreferencesHelper.getIntAsStringOrSetDefault(preferences,
            PREF_FORECAST_FONT_SCALE, 100) .toFloat()/100f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.weather_daily_list, parent, false)
        return DailyRecyclerViewHolder(mainActivity, view)
    }

    override fun onBindViewHolder(holder: DailyRecyclerViewHolder, position: Int) {
        val weatherObject = forecasts[position]
        // The holder keeps the bound object so that an icon tap opens details for the row
        // currently shown, even after the holder has been recycled.
        holder.weatherObject = weatherObject
        holder.timeView.text = mainActivity.dateTimeHelper.getWeekDayStringShort(weatherObject.time)
        holder.timeView.textSize = dimSize(com.intuit.sdp.R.dimen._12sdp)

        val drawable = WeatherDrawable.getDrawable(mainActivity, weatherObject)
        val lp = holder.weatherIcon.layoutParams
        // Width and height both use the scaled 30sdp size, so the icon stays square at any scale.
        lp.width = pxSize(com.intuit.sdp.R.dimen._30sdp)
        lp.height = pxSize(com.intuit.sdp.R.dimen._30sdp)
        holder.weatherIcon.layoutParams = lp
        holder.weatherIcon.setImageDrawable(drawable)

        val minTemp = weatherObject.minTemp
        val maxTemp = weatherObject.maxTemp

        val minApparentTemp = weatherObject.minApparentTemp
        val maxApparentTemp = weatherObject.maxApparentTemp
        prepareTemperatureView(holder.temperatureViewMin, minTemp, minApparentTemp, weatherObject.temperatureViewMode)
        prepareTemperatureView(holder.temperatureViewMax, maxTemp, maxApparentTemp, weatherObject.temperatureViewMode)
        holder.threeDots.textSize = dimSize(com.intuit.sdp.R.dimen._12sdp)
    }

    private fun prepareTemperatureView(
        temperatureView: TemperatureView,
        tempValue: Double,
        apparentTempValue: Double?,
        temperatureViewMode: ViewMode
    ) {

        var viewMode: ViewMode = temperatureViewMode
        temperatureView.unitHelper = mainActivity.unitHelper
        when (viewMode) {
            // Each daily view shows a single temperature, so the Primary modes collapse to their
            // Only variants. Any other mode passes through unchanged.
            ViewMode.ApparentTemperaturePrimary -> viewMode = ViewMode.ApparentTemperatureOnly
            ViewMode.RealTemperaturePrimary -> viewMode = ViewMode.RealTemperatureOnly
            else -> {}
        }
        temperatureView.viewMode = viewMode
        temperatureView.realTemperature = tempValue.toFloat()
        // Turns the factor back into a percent. For example, 1.2 gives 120, which matches the
        // integer read from preferences.
        temperatureView.fontScale = (100f*sizeFactor).roundToInt()

        // When the value is null, apparentTemperature is not assigned here and keeps whatever the
        // view already holds.
        if (apparentTempValue != null) {
            temperatureView.apparentTemperature = apparentTempValue.toFloat()
        }
        temperatureView.hideEqual = mainActivity.hideEqualTemp
    }

    /**
     * pxSize rounds to whole pixels for layout params, while dimSize keeps a Float for textSize.
     * For example, 30sdp resolving to 40 px with a factor of 1.2 gives 48.
     */
    private fun pxSize(size: Int) = (dimensionsHelper.px(size) * sizeFactor).roundToInt()
    private fun dimSize(size: Int) = (dimensionsHelper.dim(size) * sizeFactor)

    override fun getItemCount(): Int = forecasts.size

}
