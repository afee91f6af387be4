/*
 * Copies one parsed Forecast into a flat display row, fixing its time, day-or-night flag and
 * temperature view mode at construction. Apart from the two temperature bounds, every value stays
 * nullable and passes through unchanged, so each screen that shows a field must handle it being
 * missing.
 */
package com.zenlanix.weatherstation.entity

import com.zenlanix.weatherstation.json.Forecast
import com.zenlanix.weatherstation.temperature.ViewMode
import java.util.Date

/**
 * One hourly or daily forecast row as the lists, popups and widgets show it. A forecast without
 * a minimum or maximum uses its temperature for both.
 */
class WeatherObject(val time: Date, forecast: Forecast, val isDay: Boolean, val temperatureViewMode: ViewMode) {
    val description: String? = forecast.description
    /**
     * Each bound falls back on its own: a forecast with temp 18.0 and only maxTemp 22.0 gives
     * minTemp 18.0 and maxTemp 22.0; with neither a bound nor temp, both become 0.0.
     */
    val minTemp: Double = forecast.minTemp ?: forecast.temp ?: 0.0
    val maxTemp: Double = forecast.maxTemp ?: forecast.temp ?: 0.0
    val minApparentTemp: Double? = forecast.minApparentTemp
    val maxApparentTemp: Double? = forecast.maxApparentTemp
    val humidity: Int? = forecast.humidity
    val pressure: Double? = forecast.pressure
    val windSpeed: Double? = forecast.windSpeed
    val windDeg: Double? = forecast.windDeg
    val windGust: Double? = forecast.windGust
    val precipIntensity: Double? = forecast.precipIntensity
    val precipIntensityTotal: Double? = forecast.precipIntensityTotal
    val precipProbability: Double? = forecast.precipProbability
    val precipHours: Double? = forecast.precipHours
    val precipType: String? = forecast.precipType
    val dewPoint: Double? = forecast.dewPoint
    val cloudCover: Double? = forecast.cloudCover
    val uvIndexDouble: Double? = forecast.uvIndexDouble
    val uvIndexText: String? = forecast.uvIndexText
    val ozone: Double? = forecast.ozone
    val ozoneConcentration: Double? = forecast.ozone_concentration
    val visibility: Double? = forecast.visibility
    val sunHours: Double? = forecast.sunHours
    val weatherIcon: String? = forecast.icon
    val modularIcon: ULong? = forecast.modularIcon
}
