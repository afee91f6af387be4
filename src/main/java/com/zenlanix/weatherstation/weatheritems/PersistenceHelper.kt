/*
 * Reads and writes the item list as one preference string. Reading always yields every ItemType:
 * entries with unknown names are dropped and absent types are appended disabled. The stored order
 * and flags come back as they were written.
 */
package com.zenlanix.weatherstation.weatheritems

import android.content.SharedPreferences

/**
 * Stores the weather items in the editor's order, each with its enabled and new-line flags, as one
 * string: "WIND,1,0;PRESSURE,1,0;...".
 */
object PersistenceHelper {
    private const val WEATHER_ITEMS_KEY = "weather_items_key"

    /** Shown until the editor stores a choice: the items that need no pro entitlement. */
    private val defaultItems = listOf(
        ItemType.WIND, ItemType.PRESSURE, ItemType.HUMIDITY_OUT, ItemType.PRECIP_1H,
        ItemType.SUNRISE, ItemType.SUNSET, ItemType.CLOUDINESS
    )

    /** Every item type, in the enum's order, the default ones enabled. */
    fun getDefaultWeatherItemInfos(): MutableList<ItemInfoElement> =
        ItemType.values().map { ItemInfoElement(it, it in defaultItems, false) }.toMutableList()

    /**
     * The stored items in their stored order, disabled ones included; a type the store does not
     * hold follows, disabled. With nothing stored: the defaults.
     */
    fun getWeatherItemInfos(prefs: SharedPreferences): MutableList<ItemInfoElement> {
        // No stored string at all gives the defaults rather than an empty list.
        val stored = prefs.getString(WEATHER_ITEMS_KEY, null) ?: return getDefaultWeatherItemInfos()
        // An entry whose name matches no ItemType is dropped, and a missing flag counts as 0. For
        // example, the entry "WIND,1" gives WIND enabled with no line break.
        val items = stored.split(";").mapNotNull { entry ->
            val fields = entry.split(",")
            ItemType.values().firstOrNull { it.name == fields[0] }?.let {
                ItemInfoElement(it, fields.getOrNull(1) == "1", fields.getOrNull(2) == "1")
            }
        }.toMutableList()
        // Types that the stored string lacks are appended in enum order and disabled, so the
        // editor still lists all of them.
        ItemType.values().filter { type -> items.none { it.itemType == type } }
            .forEach { items.add(ItemInfoElement(it, false, false)) }
        return items
    }

    fun storeWeatherItemInfos(prefs: SharedPreferences, items: List<ItemInfoElement>) {
        // For example, WIND enabled without a break followed by PRESSURE disabled with one gives
        // "WIND,1,0;PRESSURE,0,1".
        val value = items.joinToString(";") {
            "${it.itemType.name},${if (it.enabled) 1 else 0},${if (it.newLine) 1 else 0}"
        }
        prefs.edit().putString(WEATHER_ITEMS_KEY, value).apply()
    }
}
