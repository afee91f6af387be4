package com.zenlanix.weatherstation.icons

// Bit flags that combine into a single icon description
object ModularIcon {
    /**
     * Each flag is a distinct power of two, so flags combine with or without overlapping; a new
     * flag must take the next free bit, 1048576.
     */
    val CelestialBodySun = 1uL.toULong()
    val CelestialBodyMoon = 2uL.toULong()

    val WindModerate = 4uL.toULong()
    val WindHeavy = 8uL.toULong()

    /**
     * Levels within a group are separate bits, so one value can hold two levels of the same group
     * at once.
     */
    val CloudsVeryFew = 16uL.toULong()
    val CloudsFew = 32uL.toULong()
    val CloudsScattered = 64uL.toULong()
    val CloudsBroken = 128uL.toULong()
    val CloudsOvercast = 256uL.toULong()

    val RainLight = 512uL.toULong()
    val RainModerate = 1024uL.toULong()
    val RainHeavy = 2048uL.toULong()

    val SnowLight = 4096uL.toULong()
    val SnowModerate = 8192uL.toULong()
    val SnowHeavy = 16384uL.toULong()

    val SleetModerate = 32768uL.toULong()
    val SleetHeavy = 65536uL.toULong()

    val LightningModerate = 131072uL.toULong()
    val LightningHeavy = 262144uL.toULong()

    val FogPresent = 524288uL.toULong()

    // True when the given flag is set in this value
    fun ULong.has(bit: ULong): Boolean = (this and bit) != 0uL
}
