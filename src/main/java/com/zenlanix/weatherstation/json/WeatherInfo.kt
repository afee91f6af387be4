/*
 * WeatherInfo holds one weather snapshot: current readings, minutely, hourly, daily and historical
 * forecasts, air-pollution values, an error message and three per-source status flags. It can be
 * decoded from JSON through kotlinx.serialization and passed between Android components through a
 * hand-written Parcelable implementation. writeToParcel writes every property in one fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence. The two sides
 * share no state, so the order is their only contract. Adding, removing or reordering a property
 * on one side without matching the other shifts every later read, which yields wrong values or a
 * failed read.
 */
package com.zenlanix.weatherstation.json

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Constructor parameters without a default, such as version, lat, lon, temp, description, icon,
 * modularIcon, the four forecast lists and the three status flags, must be present in decoded JSON
 * under default Json settings even when their type is nullable. pressureTendencyCode and time are
 * var, so they can change after construction, and as data-class properties they still take part in
 * equals, hashCode and copy.
 */
@Serializable
data class WeatherInfo(
    val version: Int?,
    val cityName: String? = null,
    val cityId: String? = null,
    val lat: Double?,
    val lon: Double?,
    val temp: Double?,
    val tempTendencyCode: String? = null,
    val tempIn: Double? = null,
    val tempInTendencyCode: String? = null,
    val pressure: Double? = null,
    val pressureTendencyText: String? = null,
    var pressureTendencyCode: String? = null,
    val humidity: Int? = null,
    val humidityIn: Int? = null,
    val windSpeed: Double? = null,
    val windDeg: Double? = null,
    val description: String?,
    val dayDescription: String? = null,
    val icon: String?,
    val modularIcon: ULong?,
    val minutelyForecasts: List<MinutelyForecast>?,
    val hourlyForecasts: List<Forecast>,
    val dailyForecasts: List<Forecast>,
    val historicalForecasts: List<Forecast>?,
    val dewPoint: Double? = null,
    val apparentTemp: Double? = null,
    val precipIntensity: Double? = null,
    val precipIntensityTotal: Double? = null,
    val precipProbability: Double? = null,
    val precipType: String? = null,
    val cloudCover: Double? = null,
    val uvIndexDouble: Double? = null,
    val uvIndexText: String? = null,
    val ozone: Double? = null,
    val ozone_concentration: Double? = null,
    val windGust: Double? = null,
    val visibility: Double? = null,
    val precipHours: Double? = null,
    val sunHours: Double? = null,
    val co2: Int? = null,
    val moonPhase: Double? = null,
    val minTemp: Double? = null,
    val maxTemp: Double? = null,
    val minApparentTemp: Double? = null,
    val maxApparentTemp: Double? = null,
    val solarRadiation: Double? = null,
    val errorMessage: String? = null,
    //AIR POLLUTION
    val co: Double? = null,
    val no2: Double? = null,
    val so2: Double? = null,
    val pm2_5: Double? = null,
    val pm10: Double? = null,
    val us_epa_index: Int? = null,
    val gb_defra_index: Int? = null,
    var time: Long? = null,
    val netatmoStatusOk: Boolean,
    val wuStatusOk: Boolean,
    val wflStatusOk: Boolean,
) : Parcelable {
    // Returning 0 declares that the parcel contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable number is written as an int presence flag, then the value only when the flag
    // is 1. Strings are written bare, and lists are written as a count followed by their elements.
    // The flags value is passed unchanged to each nested forecast.
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // As an example, version 3 writes the ints 1 and 3, while a null version writes a single
        // 0. The reader reads the flag first and reads the value only when the flag is non-zero.
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }

        // writeString accepts null itself and readString returns it as null, so string properties
        // need no presence flag.
        dest.writeString(cityName)
        dest.writeString(cityId)

        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }

        if (lon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lon)
        }

        if (temp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(temp)
        }

        // tempTendencyCode sits between temp and tempIn in the stream, and the reader keeps the
        // same position.
        dest.writeString(tempTendencyCode)

        if (tempIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tempIn)
        }
        dest.writeString(tempInTendencyCode)

        if (pressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(pressure)
        }
        dest.writeString(pressureTendencyText)
        dest.writeString(pressureTendencyCode)

        // humidity and humidityIn are Ints, so they are written with writeInt and must be read
        // with readInt rather than readDouble.
        if (humidity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(humidity)
        }
        if (humidityIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(humidityIn)
        }
        if (windSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(windSpeed)
        }
        if (windDeg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(windDeg)
        }
        dest.writeString(description)
        dest.writeString(dayDescription)
        dest.writeString(icon)
        // The unsigned icon value is stored in a signed long with the same bits, and the reader
        // restores it with toULong. For example, ULong.MAX_VALUE is written as -1 and comes back
        // as ULong.MAX_VALUE.
        if (modularIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(modularIcon.toLong())
        }

        // A nullable list writes a presence flag, then its size, then each element. An empty list
        // writes 1 then 0, while null writes only 0, so the two cases stay distinct after reading.
        if (minutelyForecasts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minutelyForecasts.size)
            for (element in minutelyForecasts) {
                // Each element writes its own fields. The reader rebuilds elements through the
                // Parcelize-generated creator for MinutelyForecast, so this writer and that
                // creator must agree on layout.
                element.writeToParcel(dest, flags)
            }
        }

        // hourlyForecasts is non-null, so only its size and elements are written, with no presence
        // flag. The reader likewise reads the count directly.
        dest.writeInt(hourlyForecasts.size)
        for (element in hourlyForecasts) {
            element.writeToParcel(dest, flags)

        }

        // dailyForecasts follows the same size-then-elements layout as hourlyForecasts, with no
        // presence flag.
        dest.writeInt(dailyForecasts.size)
        for (element in dailyForecasts) {
            element.writeToParcel(dest, flags)
        }

        // historicalForecasts is nullable, so it uses the flag, size and elements layout of
        // minutelyForecasts.
        if (historicalForecasts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(historicalForecasts.size)
            for (element in historicalForecasts) {
                element.writeToParcel(dest, flags)
            }
        }

        if (dewPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dewPoint)
        }
        if (apparentTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(apparentTemp)
        }

        if (precipIntensity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(precipIntensity)
        }

        if (precipIntensityTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(precipIntensityTotal)
        }
        if (precipProbability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(precipProbability)
        }
        // precipType is a string written bare, in the middle of the numeric block, and the reader
        // takes it at the same point.
        dest.writeString(precipType)

        if (cloudCover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(cloudCover)
        }

        if (uvIndexDouble == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(uvIndexDouble)
        }
        dest.writeString(uvIndexText)

        if (ozone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ozone)
        }
        if (ozone_concentration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ozone_concentration)
        }

        if (windGust == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(windGust)
        }

        if (visibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(visibility)
        }
        if (precipHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(precipHours)
        }
        if (sunHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sunHours)
        }
        // co2 is an Int, unlike the surrounding Double readings, so both sides use the int calls.
        if (co2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(co2)
        }
        if (moonPhase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(moonPhase)
        }

        if (minTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minTemp)
        }
        if (maxTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxTemp)
        }
        if (minApparentTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minApparentTemp)
        }
        if (maxApparentTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxApparentTemp)
        }

        if (solarRadiation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(solarRadiation)
        }

        // errorMessage falls between solarRadiation and the pollution values, and both sides keep
        // that position.
        dest.writeString(errorMessage)

        if (co == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(co)
        }
        if (no2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(no2)
        }
        if (so2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(so2)
        }
        if (pm2_5 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(pm2_5)
        }
        if (pm10 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(pm10)
        }
        // The two air-quality indexes are Ints and are parcelled with writeInt and readInt.
        if (us_epa_index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(us_epa_index)
        }
        if (gb_defra_index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gb_defra_index)
        }

        // time is a var member property, so Kotlin cannot smart-cast it after the null check. The
        // value is therefore unwrapped explicitly when written.
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time!!)
        }

        // Each Boolean is written as the int 1 or 0. The reader treats any non-zero int as true.
        dest.writeInt(if (netatmoStatusOk) 1 else 0)
        dest.writeInt(if (wuStatusOk) 1 else 0)
        dest.writeInt(if (wflStatusOk) 1 else 0)
    }

    // Android locates the creator by the static field name CREATOR. @JvmField exposes this
    // property as that static field instead of behind a getter.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherInfo> {
            // Each nullable read first consumes the presence flag with readInt. A 0 yields null
            // without reading further, which matches the single int the writer emits for null.
            override fun createFromParcel(parcel: Parcel): WeatherInfo {
                // Kotlin evaluates arguments in the order they appear at the call site, even when
                // they are named. So the order of these named arguments is the read order, and it
                // must match writeToParcel, not the constructor's declaration order.
                return WeatherInfo(
                    version = if (parcel.readInt() == 0) null else parcel.readInt(),
                    cityName = parcel.readString(),
                    cityId = parcel.readString(),
                    lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    lon = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    temp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    tempTendencyCode = parcel.readString(),
                    tempIn = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    tempInTendencyCode = parcel.readString(),
                    pressure = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    pressureTendencyText = parcel.readString(),
                    pressureTendencyCode = parcel.readString(),
                    humidity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    humidityIn = if (parcel.readInt() == 0) null else parcel.readInt(),
                    windSpeed = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    windDeg = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    description = parcel.readString(),
                    dayDescription = parcel.readString(),
                    icon = parcel.readString(),
                    modularIcon = if (parcel.readInt() == 0) null else parcel.readLong()
                        .toULong(),
                    minutelyForecasts =
                    if (parcel.readInt() == 0) null else ArrayList<MinutelyForecast>().apply {
                        // The element count read here drives repeat. Each createFromParcel call
                        // must consume exactly the bytes its element wrote, or the following lists
                        // are misread.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<MinutelyForecast>().createFromParcel(parcel))
                        }
                    },

                    hourlyForecasts = ArrayList<Forecast>().apply {
                        // The hourly list starts directly with its count because its writer emits
                        // no presence flag.
                        repeat(parcel.readInt()) {
                            add(Forecast.CREATOR.createFromParcel(parcel))
                        }
                    },
                    dailyForecasts = ArrayList<Forecast>().apply {
                        // The daily list is read the same way, right after the hourly elements.
                        repeat(parcel.readInt()) {
                            add(Forecast.CREATOR.createFromParcel(parcel))
                        }
                    },

                    historicalForecasts =
                    if (parcel.readInt() == 0) null else ArrayList<Forecast>().apply {
                        // The count is read only after a non-zero flag, matching the writer's
                        // flag-then-size order for historicalForecasts.
                        repeat(parcel.readInt()) {
                            add(Forecast.CREATOR.createFromParcel(parcel))
                        }
                    },
                    dewPoint = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    apparentTemp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    precipIntensity = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    precipIntensityTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    precipProbability = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    precipType = parcel.readString(),
                    cloudCover = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    uvIndexDouble = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    uvIndexText = parcel.readString(),
                    ozone = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    ozone_concentration = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    windGust = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    visibility = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    precipHours = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    sunHours = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    co2 = if (parcel.readInt() == 0) null else parcel.readInt(),
                    moonPhase = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    minTemp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    maxTemp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    minApparentTemp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    maxApparentTemp = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    solarRadiation = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    errorMessage = parcel.readString(),
                    co = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    no2 = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    so2 = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    pm2_5 = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    pm10 = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    us_epa_index = if (parcel.readInt() == 0) null else parcel.readInt(),
                    gb_defra_index = if (parcel.readInt() == 0) null else parcel.readInt(),
                    time = if (parcel.readInt() == 0) null else parcel.readLong(),
                    netatmoStatusOk = parcel.readInt() != 0,
                    wuStatusOk = parcel.readInt() != 0,
                    wflStatusOk = parcel.readInt() != 0,
                )
            }

            // Returns an array of the requested length with every slot null, for the platform to
            // fill when it reads typed arrays of WeatherInfo.
            override fun newArray(size: Int): Array<WeatherInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
