/*
 * Enum pairing each named module kind with its integer code.
 */
package com.zenlanix.weatherstation.netatmo.api

enum class ModuleType(val value: Int) {
    Main(0), Outdoor(1), Wind(2), Rain(3), Indoor(4), Unknown(5);

    companion object {
        /**
         * Scans all values in order and throws NoSuchElementException for any code other than 0 to
         * 5.
         */
        fun fromInt(value: Int): ModuleType = values().first { it.value == value }
    }
}
