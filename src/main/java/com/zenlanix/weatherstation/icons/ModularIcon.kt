package com.zenlanix.weatherstation.icons

// Bit flags that combine into a single icon description
object ModularIcon {
    /**
     * Each flag is a distinct power of two, so flags combine with or without overlapping; a new
     * flag must take the next free bit, 1048576.
     */
    val celestialBodySun = 1uL
    val celestialBodyMoon = 2uL

    val windModerate = 4uL
    val windHeavy = 8uL

    /**
     * Levels within a group are separate bits, so one value can hold two levels of the same group
     * at once.
     */
    val cloudsVeryFew = 16uL
    val cloudsFew = 32uL
    val cloudsScattered = 64uL
    val cloudsBroken = 128uL
    val cloudsOvercast = 256uL

    val rainLight = 512uL
    val rainModerate = 1024uL
    val rainHeavy = 2048uL

    val snowLight = 4096uL
    val snowModerate = 8192uL
    val snowHeavy = 16384uL

    val sleetModerate = 32768uL
    val sleetHeavy = 65536uL

    val lightningModerate = 131072uL
    val lightningHeavy = 262144uL

    val fogPresent = 524288uL

    // True when the given flag is set in this value
    fun has(value: ULong, bit: ULong): Boolean = (value and bit) != 0uL
}
