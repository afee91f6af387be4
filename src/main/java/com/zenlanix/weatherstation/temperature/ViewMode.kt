/*
 * Lists four ways real and apparent temperature share the slots; fromInt matches by ordinal and
 * throws when none matches.
 */
package com.zenlanix.weatherstation.temperature

enum class ViewMode {
    RealTemperatureOnly,
    ApparentTemperatureOnly,
    RealTemperaturePrimary,
    ApparentTemperaturePrimary;

    companion object {
        fun fromInt(number: Int): ViewMode {
            return values().first { it.ordinal == number }
        }
    }
}
