/*
 * Backs an editor list where each row shows one weather item with its icon and label, an enabled
 * checkbox, a new-line checkbox and a drag handle for reordering. onBindViewHolder writes checkbox
 * changes straight into the bound ItemInfoElement, and onRowMoved reorders data in place, so a
 * caller reads the edited order and flags back from data. The item types allowed by the
 * entitlement, the preference flags and the weather_data_provider_key value are computed once, at
 * construction. Rows whose type is not among them are drawn at half opacity but stay editable.
 */
package com.zenlanix.weatherstation.weatheritems

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper

import java.util.Collections

/**
 * data is reordered in place by onRowMoved through Collections.swap, so its backing list must
 * accept element replacement even though it is typed as List.
 */
class RecyclerViewAdapter(
    private val context: Context,
    var data: List<ItemInfoElement>,
    private val startDragListener: StartDragListener
) : RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Holds resource ids for a row's icon and label, plus the element's enabled and newLine flags
     * as they were when getLayoutInfo ran.
     */
    data class ItemLayoutInfo(
        val drawable: Int,
        val label: Int,
        val enabled: Boolean,
        val newLine: Boolean
    )

    /**
     * These are the types allowed when hasProEntitlement is false; getValidItemTypes returns this
     * list unchanged, with no preference or provider additions.
     */
    private val freeItems =
        listOf(
            ItemType.CLOUDINESS,
            ItemType.PRECIP_1H,
            ItemType.HUMIDITY_OUT,
            ItemType.WIND,
            ItemType.PRESSURE,
            ItemType.SUNRISE,
            ItemType.SUNSET,
        )

    /**
     * This is the starting set for entitled users, before preference and provider additions. It
     * lacks PRESSURE, CLOUDINESS and PRECIP_1H, which only come from those additions.
     */
    private val proItems = listOf(
        ItemType.HUMIDITY_OUT,
        ItemType.WIND,
        ItemType.MIN_TEMPERATURE,
        ItemType.MAX_TEMPERATURE,
        ItemType.SUNRISE,
        ItemType.SUNSET,
        ItemType.DEW_POINT,
    )

    private val validItemTypes: List<ItemType>

    /**
     * Computed once here, so entitlement or preference changes made while this adapter lives do
     * not change the dimming until a new adapter is created.
     */
    init {
        validItemTypes = getValidItemTypes(PreferenceManager.getDefaultSharedPreferences(context))
    }

    /**
     * Exposes the same list used for dimming rows; it may hold duplicate entries, since several
     * additions repeat a type.
     */
    fun getValidItemTypes() = validItemTypes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.weather_items_editor_row, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemInfoElement = data[position]

        val layoutInfo = getLayoutInfo(itemInfoElement)

        val resources = context.resources
        holder.itemLabel.text = resources.getString(layoutInfo.label)
        // The tag is set before isChecked. On a recycled holder, the listener from the previous
        // bind is still attached, and the isChecked assignment fires it. Because that listener
        // reads the element from the tag, it writes this element's own value back instead of
        // changing the previously bound element.
        holder.itemEnabled.tag = itemInfoElement
        holder.itemEnabled.isChecked = layoutInfo.enabled
        holder.newLine.tag = itemInfoElement
        holder.newLine.isChecked = layoutInfo.newLine
        holder.itemIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                layoutInfo.drawable,
                context.getTheme()
            )
        )
        // Pressing the handle starts a drag through startDragListener. Returning false leaves the
        // touch unconsumed, so other handling of the event still runs.
        holder.dragHandle.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.requestDrag(holder)
            }
            false
        }

        // Types outside validItemTypes get half opacity. For example, without the pro entitlement
        // a DEW_POINT row is drawn at 0.5 while a WIND row stays at 1.0. Only alpha changes; the
        // checkboxes stay usable.
        val dimFactor = if (validItemTypes.contains(itemInfoElement.itemType)) 1.0F else 0.5F
        holder.itemLabel.alpha = dimFactor
        holder.itemIcon.alpha = dimFactor
        holder.itemEnabled.alpha = dimFactor
        holder.newLine.alpha = dimFactor

        // Listeners are replaced on each bind and look the element up through the tag, so they
        // write to whichever element the holder currently shows.
        holder.itemEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
            val itemInfoElement = buttonView.tag as ItemInfoElement
            itemInfoElement.enabled = isChecked
        }
        holder.newLine.setOnCheckedChangeListener { buttonView, isChecked ->
            val itemInfoElement = buttonView.tag as ItemInfoElement
            itemInfoElement.newLine = isChecked
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Moves the element at fromPosition to toPosition by swapping neighbours one step at a time,
     * shifting everything in between by one place. For example, moving from 1 to 4 swaps (1,2),
     * (2,3), (3,4), so the moved element ends at 4 and the former 2..4 end at 1..3. Moving from 4
     * to 1 swaps (4,3), (3,2), (2,1). Equal positions make the downTo range empty, so nothing is
     * swapped.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }

        // This is notified after data is reordered, so RecyclerView animates the same move that
        // data now holds.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Dims the whole row while it is dragged, and onRowClear restores it. This alpha is set on the
     * row view, apart from the per-child alpha set in onBindViewHolder.
     */
    override fun onRowSelected(myViewHolder: MyViewHolder?) {
        myViewHolder?.rowView?.alpha = 0.7F
    }

    override fun onRowClear(myViewHolder: MyViewHolder?) {
        myViewHolder?.rowView?.alpha = 1.0F
    }

    /**
     * Finds the row's child views once per holder, so onBindViewHolder can reuse them across
     * rebinds.
     */
    inner class MyViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView) {
        val dragHandle = rowView.findViewById<ImageView>(R.id.drag_indicator)
        val itemLabel = rowView.findViewById<TextView>(R.id.item_label)
        val itemIcon = rowView.findViewById<ImageView>(R.id.item_icon)
        val itemEnabled = rowView.findViewById<AppCompatCheckBox>(R.id.item_enabled)
        val newLine = rowView.findViewById<AppCompatCheckBox>(R.id.new_line_before)
    }

    /**
     * Maps an item type to its icon and label resources and copies the element's two flags. The
     * when has no else branch, so each ItemType value needs a branch here for the code to compile.
     * Some types share an icon: the three precipitation types all use ic_umbrella, and the two
     * ozone types share ic_ozone.
     */
    fun getLayoutInfo(itemInfo: ItemInfoElement): ItemLayoutInfo {
        val (drawable: Int, label: Int) =
            when (itemInfo.itemType) {
                ItemType.WIND -> Pair(R.drawable.windsack, R.string.weather_item_wind)
                ItemType.HUMIDITY_OUT -> Pair(
                    R.drawable.ic_humidity_out,
                    R.string.weather_item_humidity_out
                )
                ItemType.HUMIDITY_IN -> Pair(
                    R.drawable.ic_humidity_in,
                    R.string.weather_item_humidity_in
                )
                ItemType.PRESSURE -> Pair(
                    R.drawable.air_pressure,
                    R.string.weather_item_air_pressure
                )
                ItemType.PRECIP_PROBABILITY -> Pair(
                    R.drawable.ic_umbrella_question,
                    R.string.weather_item_precip_probability
                )
                ItemType.PRECIP_1H -> Pair(R.drawable.ic_umbrella, R.string.weather_item_precip_1h)
                ItemType.PRECIP_24H -> Pair(
                    R.drawable.ic_umbrella,
                    R.string.weather_item_precip_24h
                )
                ItemType.PRECIP_MINUTELY -> Pair(
                    R.drawable.ic_umbrella,
                    R.string.weather_item_precip_minutely
                )
                ItemType.SUNRISE -> Pair(R.drawable.sunrise, R.string.weather_item_sunrise)
                ItemType.SUNSET -> Pair(R.drawable.sunset, R.string.weather_item_sunset)
                ItemType.DEW_POINT -> Pair(R.drawable.ic_dewpoint, R.string.weather_item_dew_point)
                ItemType.CO2 -> Pair(R.drawable.ic_co2, R.string.weather_item_co2)
                ItemType.CLOUDINESS -> Pair(
                    R.drawable.cloud_dark,
                    R.string.weather_item_cloudiness
                )
                ItemType.TEMPERATURE_IN -> Pair(
                    R.drawable.ic_temperature_in,
                    R.string.weather_item_temperature_in
                )
                ItemType.OZONE -> Pair(
                    R.drawable.ic_ozone,
                    R.string.weather_item_ozone_density
                )
                ItemType.OZONE_CONCENTRATION -> Pair(
                    R.drawable.ic_ozone,
                    R.string.weather_item_ozone_concentration
                )
                ItemType.CO -> Pair(
                    R.drawable.ic_co,
                    R.string.weather_item_co_concentration
                )
                ItemType.NO2 -> Pair(
                    R.drawable.ic_no2,
                    R.string.weather_item_no2_concentration
                )
                ItemType.SO2 -> Pair(
                    R.drawable.ic_so2,
                    R.string.weather_item_so2_concentration
                )
                ItemType.PM2_5 -> Pair(
                    R.drawable.ic_pm2_5,
                    R.string.weather_item_pm2_5_concentration
                )
                ItemType.PM10 -> Pair(
                    R.drawable.ic_pm10,
                    R.string.weather_item_pm10_concentration
                )
                ItemType.US_EPA_INDEX -> Pair(
                    R.drawable.ic_epa,
                    R.string.weather_item_us_epa_index
                )
                ItemType.GB_DEFRA_INDEX -> Pair(
                    R.drawable.ic_defra,
                    R.string.weather_item_gb_defra_index
                )
                ItemType.VISIBILITY -> Pair(
                    R.drawable.ic_visibility,
                    R.string.weather_item_visibility
                )
                ItemType.UV -> Pair(R.drawable.ic_uv, R.string.weather_item_uv)
                ItemType.MIN_TEMPERATURE -> Pair(
                    R.drawable.ic_temperature_min,
                    R.string.weather_item_min_temperature
                )
                ItemType.MAX_TEMPERATURE -> Pair(
                    R.drawable.ic_temperature_max,
                    R.string.weather_item_max_temperature
                )
                ItemType.SOLAR_RADIATION -> Pair(
                    R.drawable.ic_solar_radiation,
                    R.string.weather_item_solar_radiation
                )
            }
        return ItemLayoutInfo(
            drawable = drawable,
            label = label,
            enabled = itemInfo.enabled,
            itemInfo.newLine
        )
    }


    /**
     * Without hasProEntitlement it returns freeItems. Otherwise it starts from a copy of proItems
     * and appends types for each of pref_netatmo_enabled, pref_wu_enabled and pref_wfl_enabled
     * that is true, then for the weather_data_provider_key value. Additions are not deduplicated:
     * with pref_wu_enabled and provider 0, PRESSURE appears twice. A provider value without a
     * branch adds nothing.
     */
    private fun getValidItemTypes(preferences: SharedPreferences): List<ItemType> {
        if (!EntitlementsHelper.hasProEntitlement) {
            return freeItems
        }
        // Copied so that the additions below do not modify proItems.
        val items = proItems.toMutableList()
        if (preferences.getBoolean("pref_netatmo_enabled", false)) {
            items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.HUMIDITY_IN,
                    ItemType.CO2,
                    ItemType.TEMPERATURE_IN,
                    ItemType.PRECIP_24H
                )
            )
        }
        if (preferences.getBoolean("pref_wu_enabled", false)) {
            items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.PRECIP_24H,
                    ItemType.SOLAR_RADIATION
                )
            )
        }

        if (preferences.getBoolean("pref_wfl_enabled", false)) {
            items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.PRECIP_24H,
                    ItemType.SOLAR_RADIATION,
                    ItemType.UV
                )
            )
        }

        // 20 is the default passed to the helper, and it matches one of the branches below.
        val provider =
            PreferencesHelper.getIntAsStringOrSetDefault(
                preferences,
                "weather_data_provider_key",
                20
            )

        // Items offered by the selected weather data provider
        when (provider) {
            0 -> items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.CLOUDINESS,
                    ItemType.PRECIP_1H,
                    ItemType.VISIBILITY,
                    ItemType.PRECIP_PROBABILITY,
                    ItemType.PRECIP_MINUTELY,
                    ItemType.UV
                )
            )

            2 -> {
                items.addAll(
                    listOf(
                        ItemType.PRESSURE,
                        ItemType.CLOUDINESS,
                        ItemType.PRECIP_PROBABILITY,
                        ItemType.PRECIP_1H,
                        ItemType.VISIBILITY,
                        ItemType.PRECIP_24H,
                        ItemType.UV
                    )
                )
            }

            15 -> items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.CLOUDINESS,
                    ItemType.PRECIP_1H,
                    ItemType.VISIBILITY,
                    ItemType.PRECIP_PROBABILITY,
                    ItemType.SOLAR_RADIATION,
                    ItemType.UV
                )
            )

            13 -> items.addAll(
                listOf(
                    ItemType.PRESSURE,
                    ItemType.CLOUDINESS,
                    ItemType.PRECIP_1H,
                    ItemType.PRECIP_PROBABILITY,
                    ItemType.SOLAR_RADIATION,
                    ItemType.VISIBILITY

                )
            )

            // This branch adds no PRESSURE, so for provider 11 PRESSURE is allowed only if one of
            // the three preference flags above is set.
            11 -> {
                items.addAll(
                    listOf(
                        ItemType.CLOUDINESS,
                        ItemType.PRECIP_1H,
                        ItemType.PRECIP_PROBABILITY,
                        ItemType.VISIBILITY
                    )
                )
            }

            20 -> {
                items.addAll(
                    listOf(
                        ItemType.PRESSURE,
                        ItemType.CLOUDINESS,
                        ItemType.PRECIP_1H,
                        ItemType.VISIBILITY,
                        ItemType.PRECIP_PROBABILITY,
                        ItemType.PRECIP_MINUTELY,
                        ItemType.SOLAR_RADIATION,
                        ItemType.UV,
                        ItemType.OZONE
                    )
                )
            }

            4 -> {
                items.addAll(
                    listOf(
                        ItemType.PRESSURE,
                        ItemType.CLOUDINESS,
                        ItemType.PRECIP_1H,
                        ItemType.VISIBILITY,
                        ItemType.PRECIP_PROBABILITY,
                        ItemType.OZONE_CONCENTRATION,
                        ItemType.UV,
                        ItemType.CO,
                        ItemType.NO2,
                        ItemType.SO2,
                        ItemType.PM2_5,
                        ItemType.PM10,
                        ItemType.US_EPA_INDEX,
                        ItemType.GB_DEFRA_INDEX

                    )
                )
            }
        }

        // Duplicates remain in the list; onBindViewHolder only tests membership with contains, so
        // they do not change the dimming.
        return items
    }

}
