/*
 * Adapts an array of WeatherFlow stations to an Android spinner. The collapsed view shows only the
 * station name, while each drop-down row shows the name with the id and, when it can be computed,
 * the distance from the city saved in the default shared preferences. The city and a UnitHelper
 * are set up once at construction, so an existing adapter does not pick up later preference
 * changes. Both view methods recycle rows by storing a holder in the view's tag, and an empty
 * station array renders a "---" placeholder.
 */
package com.zenlanix.weatherstation.weatherflow

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.location.DistanceHelper

class StationSpinnerAdapter(
    context: Context,
    private val stations: Array<WeatherFlowStation>
) :
    ArrayAdapter<WeatherFlowStation>(
        context,
        android.R.layout.simple_spinner_item,
        stations
    ) {
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read once in init and may be null; its lat and lon are passed on to DistanceHelper as
     * nullable values.
     */
    private val city: City?
    private val unitHelper: UnitHelper

    init {
        setDropDownViewResource(R.layout.spinner_adapter_wfl_station)
        city = CityHelper.getCity(sharedPreferences)
        unitHelper = UnitHelper(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_spinner_item, parent, false)
            val text1 = convertView.findViewById<TextView>(android.R.id.text1)
            holder = ViewHolder(text1)
            convertView.tag = holder
        } else {
            // A recycled view must carry the ViewHolder set when it was first inflated here; any
            // other tag makes this cast throw.
            holder = convertView.tag as ViewHolder
        }
        // Placeholder text when no stations are available
        if (stations.size == 0) {
            holder.text1.text = "---"
        } else {
            val station = stations[position]
            holder.text1.text = station.name
        }


        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: DropDownViewHolder

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.spinner_adapter_wfl_station, parent, false)
            val name = convertView.findViewById<TextView>(R.id.wfl_station_name)
            val distance = convertView.findViewById<TextView>(R.id.wfl_station_distance)
            holder = DropDownViewHolder(name, distance)
            convertView.tag = holder
        } else {
            holder = convertView.tag as DropDownViewHolder
        }
        if (stations.size == 0) {
            holder.name.text = "---"
            holder.distance.visibility = View.GONE
        } else {
            val station = stations[position]
            // Shows the name plus the id, so a station named Backyard with id 1234 reads "Backyard
            // (1234)".
            holder.name.text = "${station.name} (${station.id})"
            // Distance from the configured city to the station, if both positions are known
            val distance: Double? = DistanceHelper.getDistance(
                city?.lat,
                city?.lon,
                station.lat,
                station.lon
            )
            // Visibility is set in both branches because a recycled row may still hold the state
            // of the station it showed before.
            if (distance==null) {
                holder.distance.visibility = View.GONE
            } else {
                holder.distance.visibility = View.VISIBLE
                // UnitHelper turns the raw distance value into the displayed text.
                val distanceStr = unitHelper.getDistance(distance)
                holder.distance.text = distanceStr
            }
        }
        return convertView
    }

    /**
     * Holders keep the looked-up TextViews in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder(val text1: TextView)
    private class DropDownViewHolder(val name: TextView, val distance: TextView)
}
