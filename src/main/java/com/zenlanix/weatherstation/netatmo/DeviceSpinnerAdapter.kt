/*
 * Supplies station devices to a spinner: the closed view shows only the device name, while each
 * drop-down row adds city and country plus a distance from the saved city. Both view methods
 * recycle rows through a holder kept in the view's tag, and both show placeholders when the device
 * array is empty. The saved city and unit helper are read once at construction, so distances use
 * the city stored at that moment.
 */
package com.zenlanix.weatherstation.netatmo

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
import com.zenlanix.weatherstation.netatmo.api.Device

class DeviceSpinnerAdapter(context: Context, private val devices: Array<Device>) : ArrayAdapter<Device>(
    context,
    android.R.layout.simple_spinner_item,
    devices
) {


    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * A null city still reaches DistanceHelper, as a null latitude and longitude.
     */
    private val city: City? = CityHelper.getCity(sharedPreferences)
    private val unitHelper = UnitHelper(context)

    init {
        // This is the same layout that getDropDownView inflates for its three-field rows.
        setDropDownViewResource(R.layout.spinner_adapter_netatmo_station)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentView: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            currentView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
            holder = ViewHolder(currentView.findViewById(android.R.id.text1))
            currentView.tag = holder
        } else {
            currentView = convertView
            // The cast assumes convertView came from this method, so its tag holds a ViewHolder
            // rather than a DropDownViewHolder.
            holder = convertView.tag as ViewHolder
        }
        if (devices.isEmpty()) {
            holder.text1.text = "---"
        } else {
            val device = devices[position]
            holder.text1.text = device.name
        }
        return currentView
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentView: View
        val holder: DropDownViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            currentView = inflater.inflate(R.layout.spinner_adapter_netatmo_station, parent, false)
            holder = DropDownViewHolder(
                currentView.findViewById(R.id.netatmo_station_name),
                currentView.findViewById(R.id.netatmo_station_city_country),
                currentView.findViewById(R.id.netatmo_station_distance)
            )
            currentView.tag = holder
        } else {
            currentView = convertView
            holder = convertView.tag as DropDownViewHolder
        }
        // Placeholder rows also hide the distance, and this branch avoids an out-of-bounds read of
        // devices[position].
        if (devices.isEmpty()) {
            holder.name.text = "---"
            holder.cityCountry.text = "---"
            holder.distance.visibility = View.GONE
        } else {
            val device = devices[position]
            holder.name.text = device.name
            holder.cityCountry.text = "${device.city}, ${device.country}"
            val distance = DistanceHelper.getDistance(city?.lat, city?.lon, device.latitude, device.longitude)
            // Both branches set visibility, since a recycled row may still carry the other state.
            if (distance == null) {
                holder.distance.visibility = View.GONE
            } else {
                holder.distance.visibility = View.VISIBLE
                // UnitHelper turns the raw distance into display text.
                holder.distance.text = unitHelper.getDistance(distance)
            }
        }
        return currentView
    }

    /**
     * Caches the three lookups so recycled drop-down rows skip findViewById.
     */
    private class DropDownViewHolder(
        val name: TextView,
        val cityCountry: TextView,
        val distance: TextView
    )

    private class ViewHolder(val text1: TextView)
}
