/*
 * Holds one forecast entry with nullable weather values, read by kotlinx.serialization and passed
 * between components as a Parcelable. The parcel is written and read in one fixed order of 40
 * values: values() lists them and createFromParcel reads them back by index, so the two must
 * change together. The derived time is computed again from dateTime whenever an instance is built,
 * including when it is built from a parcel.
 */
package com.zenlanix.weatherstation.json

import android.os.Parcel
import android.os.Parcelable
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

/**
 * One hourly, daily or historical forecast of the weather response. temp and apparentTemp default to
 * the middle of their min and max. The Parcel form writes every field in declaration order.
 */
@Serializable
data class Forecast(
    val description: String?,
    val minTemp: Double? = null,
    val maxTemp: Double? = null,
    val minApparentTemp: Double? = null,
    val maxApparentTemp: Double? = null,
    val tempIn: Double? = null,
    val icon: String?,
    val modularIcon: ULong?,
    val pressure: Double?,
    val humidity: Int?,
    val humidityIn: Int? = null,
    val windSpeed: Double?,
    val windDeg: Double?,
    val dateTime: String,
    val moonPhase: Double? = null,
    val precipIntensity: Double? = null,
    val precipIntensityTotal: Double? = null,
    val precipProbability: Double? = null,
    val precipType: String? = null,
    val cloudCover: Double? = null,
    val uvIndexDouble: Double? = null,
    val uvIndexText: String? = null,
    val ozone: Double? = null,
    val ozone_concentration: Double? = null,
    val solarRadiation: Double? = null,
    val windGust: Double? = null,
    val visibility: Double? = null,
    val dewPoint: Double? = null,
    val precipHours: Double? = null,
    val sunHours: Double? = null,
    val co2: Int? = null,
    val co: Double? = null,
    val no2: Double? = null,
    val so2: Double? = null,
    val pm2_5: Double? = null,
    val pm10: Double? = null,
    val us_epa_index: Int? = null,
    val gb_defra_index: Int? = null,
    val temp: Double? = if (minTemp != null && maxTemp != null) (minTemp + maxTemp) / 2 else null,
    val apparentTemp: Double? =
        if (minApparentTemp != null && maxApparentTemp != null) (minApparentTemp + maxApparentTemp) / 2 else null,
) : Parcelable {

    // Derived from dateTime, so it is neither serialized nor parcelled
    @Transient
    val time: Date? = DateTimeHelper.universalDateTimeFormat.parse(dateTime)

    // Index i here is v[i] in createFromParcel, so a new field needs the same index in both places
    // and a larger count there. temp and apparentTemp are written too, so a value given explicitly
    // survives the round trip and is not replaced by the midpoint; min 10 and max 16 give 13 only
    // by default.
    private fun values(): List<Any?> = listOf(
        description, minTemp, maxTemp, minApparentTemp, maxApparentTemp, tempIn, icon, modularIcon?.toLong(),
        pressure, humidity, humidityIn, windSpeed, windDeg, dateTime, moonPhase, precipIntensity,
        precipIntensityTotal, precipProbability, precipType, cloudCover, uvIndexDouble, uvIndexText, ozone,
        ozone_concentration, solarRadiation, windGust, visibility, dewPoint, precipHours, sunHours, co2, co,
        no2, so2, pm2_5, pm10, us_epa_index, gb_defra_index, temp, apparentTemp
    )

    // writeValue tags each value with its type, so nulls and the mixed Int, Double and String
    // entries read back as themselves. modularIcon goes as the Long with the same 64 bits, so
    // values above Long.MAX_VALUE come back unchanged after toULong.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        values().forEach { dest.writeValue(it) }
    }

    // No file descriptors are written, hence 0.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Forecast> {
            override fun createFromParcel(parcel: Parcel): Forecast {
                // Reads exactly as many values as values() wrote, in the same order; if the count
                // or order differs, the casts below no longer match the values read.
                val v = List(40) { parcel.readValue(Forecast::class.java.classLoader) }
                // Passing all 40 arguments, temp and apparentTemp included, bypasses their
                // midpoint defaults. v[13] is cast without ? because dateTime is required.
                return Forecast(
                    v[0] as String?, v[1] as Double?, v[2] as Double?, v[3] as Double?, v[4] as Double?,
                    v[5] as Double?, v[6] as String?, (v[7] as Long?)?.toULong(), v[8] as Double?, v[9] as Int?,
                    v[10] as Int?, v[11] as Double?, v[12] as Double?, v[13] as String, v[14] as Double?,
                    v[15] as Double?, v[16] as Double?, v[17] as Double?, v[18] as String?, v[19] as Double?,
                    v[20] as Double?, v[21] as String?, v[22] as Double?, v[23] as Double?, v[24] as Double?,
                    v[25] as Double?, v[26] as Double?, v[27] as Double?, v[28] as Double?, v[29] as Double?,
                    v[30] as Int?, v[31] as Double?, v[32] as Double?, v[33] as Double?, v[34] as Double?,
                    v[35] as Double?, v[36] as Int?, v[37] as Int?, v[38] as Double?, v[39] as Double?
                )
            }

            override fun newArray(size: Int): Array<Forecast?> = arrayOfNulls(size)
        }
    }
}
