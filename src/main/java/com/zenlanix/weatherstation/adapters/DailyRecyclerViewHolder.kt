/*
 * Holds one daily forecast row's views, found once in the inflated layout, together with the
 * WeatherObject that DailyForecastRecyclerViewAdapter last bound to it. Tapping the weather icon
 * builds a DetailsViewDaily for that object and shows it in a popup anchored at the icon.
 */
package com.zenlanix.weatherstation.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.details.DetailsViewDaily
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.PopupHelper
import com.zenlanix.weatherstation.temperature.TemperatureViewDaily

class DailyRecyclerViewHolder(private val mainActivity: MainActivity, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    var timeView: TextView = itemView.findViewById<View>(R.id.time) as TextView
    var weatherIcon: ImageView = itemView.findViewById<View>(R.id.weather_icon) as ImageView
    var temperatureViewMin: TemperatureViewDaily =
        itemView.findViewById<View>(R.id.temperature_min) as TemperatureViewDaily
    var temperatureViewMax: TemperatureViewDaily =
        itemView.findViewById<View>(R.id.temperature_max) as TemperatureViewDaily
    var threeDots: TextView = itemView.findViewById<View>(R.id.three_dots) as TextView
    /**
     * This stays null until the first bind. The click handler asserts it is non-null, so the icon
     * must not be tappable before onBindViewHolder sets it.
     */
    var weatherObject: WeatherObject? = null


    private fun onButtonShowPopupWindowClick(view: View) {
        val context = view.context
        val details = DetailsViewDaily(context)
        details.setData(weatherObject!!, mainActivity)
        PopupHelper.showPopup(view, details, null)
    }

    /**
     * The listener is attached once per holder and reads weatherObject only at click time, so it
     * follows each rebinding without being reattached.
     */
    init {
        weatherIcon.setOnClickListener { view: View ->
            onButtonShowPopupWindowClick(view)
        }

    }
}
