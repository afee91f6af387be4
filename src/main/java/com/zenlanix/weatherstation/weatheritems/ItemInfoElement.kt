/*
 * Holds one weather item's type with its mutable enabled and new-line flags.
 */
package com.zenlanix.weatherstation.weatheritems

data class ItemInfoElement (val itemType: ItemType, var enabled: Boolean, var newLine: Boolean)
