package com.zenlanix.weatherstation.icons

// Bit flags that combine into a single icon description
object ModularIcon {
    /**
     * Each flag is a distinct power of two, so flags combine with or without overlapping; a new
     * flag must take the next free bit, 1048576.
     */
    val celestialBodySun = 1uL.toULong()
    val celestialBodyMoon = 2uL.toULong()

    val windModerate = 4uL.toULong()
    val windHeavy = 8uL.toULong()

    /**
     * Levels within a group are separate bits, so one value can hold two levels of the same group
     * at once.
     */
    val cloudsVeryFew = 16uL.toULong()
    val cloudsFew = 32uL.toULong()
    val cloudsScattered = 64uL.toULong()
    val cloudsBroken = 128uL.toULong()
    val cloudsOvercast = 256uL.toULong()

    val rainLight = 512uL.toULong()
    val rainModerate = 1024uL.toULong()
    val rainHeavy = 2048uL.toULong()

    val snowLight = 4096uL.toULong()
    val snowModerate = 8192uL.toULong()
    val snowHeavy = 16384uL.toULong()

    val sleetModerate = 32768uL.toULong()
    val sleetHeavy = 65536uL.toULong()

    val lightningModerate = 131072uL.toULong()
    val lightningHeavy = 262144uL.toULong()

    val fogPresent = 524288uL.toULong()

    // True when the given flag is set in this value
    fun has(value: ULong, bit: ULong): Boolean = (value and bit) != 0uL
}
