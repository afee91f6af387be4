/*
 * Holds the views of one hourly row and opens a details popup when its weather icon is tapped. The
 * adapter sets weatherObject on each bind, and the click handler reads it at tap time, so a
 * recycled row shows details for the forecast it currently displays.
 */
package com.zenlanix.weatherstation.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.details.DetailsViewHourly
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.PopupHelper
import com.zenlanix.weatherstation.temperature.TemperatureViewHourly

class HourlyRecyclerViewHolder(private val mainActivity: MainActivity, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    var weatherObject: WeatherObject? = null
    var timeView: TextView
    var weatherIcon: ImageView
    var temperatureView: TemperatureViewHourly

    init {
        timeView = itemView.findViewById(R.id.time_hourly)
        weatherIcon = itemView.findViewById(R.id.weather_icon_hourly)
        temperatureView = itemView.findViewById(R.id.weather_result_hourly)
        weatherIcon.setOnClickListener {
            onButtonShowPopupWindowClick(it)
        }
    }

    private fun onButtonShowPopupWindowClick(view: View) {
        val context = view.context
        val detailsView = DetailsViewHourly(context)
        // Needs a bound forecast; a tap before any bind would throw on the null check.
        detailsView.setData(weatherObject!!, mainActivity)
        PopupHelper.showPopup(view, detailsView, null)
    }
}
