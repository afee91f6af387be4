/*
 * Lets storeChoice read an id and a name from any spinner item.
 */
package com.zenlanix.weatherstation.netatmo.api

/**
 * What the station and module spinners show of a Netatmo device or module.
 */
interface BaseType {
    val id: String
    val name: String
}
