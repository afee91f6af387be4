/*
 * The weather values the panel knows about. Because they are stored by name, renaming a constant
 * drops its stored settings: the renamed type is then appended disabled. The declaration order is
 * also the order of the defaults.
 */
package com.zenlanix.weatherstation.weatheritems

/**
 * The weather items the panel can show. The name (toString) tags the views of a plain item and is
 * what PersistenceHelper stores.
 */
enum class ItemType {
    WIND,
    PRESSURE,
    PRECIP_MINUTELY,
    HUMIDITY_OUT,
    HUMIDITY_IN,
    PRECIP_PROBABILITY,
    PRECIP_1H,
    PRECIP_24H,
    SUNRISE,
    SUNSET,
    DEW_POINT,
    CO2,
    CLOUDINESS,
    TEMPERATURE_IN,
    OZONE,
    OZONE_CONCENTRATION,
    VISIBILITY,
    UV,
    MIN_TEMPERATURE,
    MAX_TEMPERATURE,
    SOLAR_RADIATION,
    CO,
    NO2,
    SO2,
    PM2_5,
    PM10,
    US_EPA_INDEX,
    GB_DEFRA_INDEX
}
