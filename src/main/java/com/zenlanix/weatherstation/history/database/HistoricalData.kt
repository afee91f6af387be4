/*
 * Turns weather readings into rows of one Room table and can fold a list of rows into one averaged
 * row. Station readings and forecast entries both go through the companion factories, which set
 * timeStr from the shared formatter; forecast rows take the caller's coordinates and isFuture
 * flag. merge fills each null reading of this row from a second row and always returns a row with
 * isFuture false. avg gathers the non-null values of each field across a list and averages them
 * with avgNullable, so a field with no values at all stays null.
 */
package com.zenlanix.weatherstation.history.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenlanix.weatherstation.json.Forecast
import com.zenlanix.weatherstation.json.WeatherInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps either historical data information or  forecast data.
 * The only difference is that forecast data  has isFuture field set to true
 *
 * @property id the local storage identifier
 * @property timeStr the time of the data
 * @property lat latitude of location for which the data is collected
 * @property lon longitude of location for which the data is collected
 */
@Entity(tableName = "historical_values")
data class HistoricalData(

    val time: Long,
    @ColumnInfo(defaultValue = "0")
    val isFuture: Boolean,
    val timeStr: String?,
    val lat: Double,
    val lon: Double,
    val temperature: Double?,
    val temperatureIn: Double?,
    val pressure: Double?,
    val humidity: Int?,
    val humidityIn: Int?,
    val windSpeed: Double?,
    val windDeg: Double?,
    val dewPoint: Double?,

    val apparentTemp: Double?,
    val precipIntensity: Double?,
    val precipIntensityTotal: Double?,
    val precipType: String?,
    val cloudCover: Double?,
    val uvIndexDouble: Double?,

    val ozone: Double?,
    val ozoneConcentration: Double?,

    val solarRadiation: Double?,
    val windGust: Double?,
    val visibility: Double?,
    val co2: Int?,
    val co: Double?,
    val no2: Double?,
    val so2: Double?,
    val pm2_5: Double?,
    val pm10: Double?,
    val us_epa_index: Int?,
    val gb_defra_index: Int?,
    val precip_probability: Double?

)

{
    /**
     * id sits in the class body, not the constructor, so data class equals, hashCode, toString and
     * copy ignore it. Two rows with equal readings compare equal whatever their ids, and the copy
     * returned by merge starts again at 0. With autoGenerate, Room treats 0 as unset and assigns a
     * fresh key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Merge with a second object: if primary is null, use the secondary values
     */

    fun merge(second: HistoricalData): HistoricalData =
        this.copy(
            isFuture = false,
            temperature = temperature ?: second.temperature,
            temperatureIn = temperatureIn ?: second.temperatureIn ,
            pressure = pressure  ?: second.pressure,
            humidity = humidity  ?: second.humidity,
            humidityIn = humidityIn  ?: second.humidityIn,
            windSpeed = windSpeed  ?: second.windSpeed,
            windDeg = windDeg  ?: second.windDeg,
            dewPoint = dewPoint  ?: second.dewPoint,
            apparentTemp = apparentTemp  ?: second.apparentTemp,
            precipIntensity = precipIntensity  ?: second.precipIntensity,
            precipIntensityTotal = precipIntensityTotal  ?: second.precipIntensityTotal,
            precipType = precipType  ?: second.precipType,
            cloudCover = cloudCover  ?: second.cloudCover,
            uvIndexDouble = uvIndexDouble  ?: second.uvIndexDouble,
            ozone = ozone  ?: second.ozone,
            ozoneConcentration = ozoneConcentration  ?: second.ozoneConcentration,
            solarRadiation = solarRadiation  ?: second.solarRadiation,
            windGust = windGust  ?: second.windGust,
            visibility = visibility  ?: second.visibility,
            co2 = co2  ?: second.co2,
            co = co  ?: second.co,
            no2 = no2  ?: second.no2,
            so2 = so2  ?: second.so2,
            pm2_5 = pm2_5  ?: second.pm2_5,
            pm10 = pm10  ?: second.pm10,
            us_epa_index = us_epa_index  ?: second.us_epa_index,
            gb_defra_index = gb_defra_index  ?: second.gb_defra_index,
            precip_probability = precip_probability  ?: second.precip_probability
        )


    /**
     * Factories and averaging helpers that all share timeFormat. create(WeatherInfo) throws on a
     * null time through the !! operator and stores 0.0 for a missing latitude, longitude or
     * precipIntensity. The forecast factory keeps a missing precipIntensity as null and throws on
     * any entry with a null time.
     */
    companion object {

        // Writes hours, minutes, seconds, milliseconds and a numeric zone offset, then day, month
        // and year, for example "14:05:09.123+0100" followed by the day. It uses the device's
        // default locale and time zone, so the same time value can give different timeStr text on
        // different devices. avg passes it a Long, which DateFormat.format accepts and reads as
        // epoch milliseconds.
        private val timeFormat = SimpleDateFormat("HH:mm:ss.SSSZ dd.MM.yyyy")


        /**
         * Create local storage object from Weather information in local or remote station
         */
        fun create(weatherInfo: WeatherInfo) : HistoricalData =
        HistoricalData(
            time =  weatherInfo.time!!,
            isFuture = false,
            timeStr = timeFormat.format(Date(weatherInfo.time!!)),
            lat = weatherInfo.lat?: 0.0,
            lon = weatherInfo.lon?: 0.0,
            temperature = weatherInfo.temp,
            temperatureIn = weatherInfo.tempIn,
            pressure = weatherInfo.pressure,
            humidity = weatherInfo.humidity,
            humidityIn = weatherInfo.humidityIn,
            windSpeed = weatherInfo.windSpeed,
            windDeg = weatherInfo.windDeg,
            dewPoint = weatherInfo.dewPoint,
            apparentTemp = weatherInfo.apparentTemp,
            precipIntensity = weatherInfo.precipIntensity?: 0.0,
            precipIntensityTotal = weatherInfo.precipIntensityTotal,
            precipType = weatherInfo.precipType,
            cloudCover = weatherInfo.cloudCover,
            uvIndexDouble = weatherInfo.uvIndexDouble,
            ozone = weatherInfo.ozone,
            ozoneConcentration = weatherInfo.ozone_concentration,
            solarRadiation = weatherInfo.solarRadiation,
            windGust = weatherInfo.windGust,
            visibility = weatherInfo.visibility,
            co2 = weatherInfo.co2,
            co = weatherInfo.co,
            no2 = weatherInfo.no2,
            so2 = weatherInfo.so2,
            pm2_5 = weatherInfo.pm2_5,
            pm10 = weatherInfo.pm10,
            us_epa_index = weatherInfo.us_epa_index,
            gb_defra_index = weatherInfo.gb_defra_index,
            precip_probability = weatherInfo.precipProbability
        )

        /**
         * Create local storage objects from forecast data
         *
         * @param forecasts the forecast entries
         * @param lat  latitude
         * @param lon  longitude
         * @param isFuture -- whether the created entries are marked as future data
         */
        fun create(forecasts: List<Forecast>, lat: Double, lon:Double, isFuture: Boolean): Array<HistoricalData> =
            forecasts.map  { forecast ->
                HistoricalData(
                    time =  forecast.time!!.time,
                    isFuture = isFuture,
                    timeStr = timeFormat.format(forecast.time),
                    lat = lat,
                    lon = lon,
                    temperature = forecast.temp,
                    temperatureIn = forecast.tempIn,
                    pressure = forecast.pressure,
                    humidity = forecast.humidity,
                    humidityIn = forecast.humidityIn,
                    windSpeed = forecast.windSpeed,
                    windDeg = forecast.windDeg,
                    dewPoint = forecast.dewPoint,
                    apparentTemp = forecast.apparentTemp,
                    precipIntensity = forecast.precipIntensity,
                    precipIntensityTotal = forecast.precipIntensityTotal,
                    precipType = forecast.precipType,
                    cloudCover = forecast.cloudCover,
                    uvIndexDouble= forecast.uvIndexDouble,
                    ozone = forecast.ozone,
                    ozoneConcentration = forecast.ozone_concentration,
                    solarRadiation = forecast.solarRadiation,
                    windGust = forecast.windGust,
                    visibility = forecast.visibility,
                    co2 = forecast.co2,
                    co = forecast.co,
                    no2 = forecast.no2,
                    so2 = forecast.so2,
                    pm2_5 = forecast.pm2_5,
                    pm10 = forecast.pm10,
                    us_epa_index = forecast.us_epa_index,
                    gb_defra_index = forecast.gb_defra_index,
                    precip_probability = forecast.precipProbability
                )
            }.toTypedArray()

        /**
         * Calculate average readings for list of historical data
         *
         * @param time -- the time assigned to the new object
         *
         * @return averages
          */
        fun List<HistoricalData>.avg(time: Long):HistoricalData {

            // One bucket per field, filled only with non-null readings, so a missing value is left
            // out of the mean instead of counting as zero.
            val apparentTempa =  mutableListOf<Double>()
            val cloudCovera =  mutableListOf<Double>()
            val co2a =  mutableListOf<Int>()
            val dewPointa =  mutableListOf<Double>()
            val humiditya =  mutableListOf<Int>()
            val humidityIna =  mutableListOf<Int>()
            val ozonea =  mutableListOf<Double>()
            val ozoneConcentrationa =  mutableListOf<Double>()
            val precipIntensitya =  mutableListOf<Double>()
            val precipIntensityTotala =  mutableListOf<Double>()
            // Filled like the others, but the result below sets precipType to null, so these
            // strings never reach the returned row.
            val precipTypea =  mutableListOf<String>()
            val pressurea =  mutableListOf<Double>()
            val solarRadiationa =  mutableListOf<Double>()
            val temperaturea =  mutableListOf<Double>()
            val temperatureIna =  mutableListOf<Double>()
            val uvIndexDoublea =  mutableListOf<Double>()
            val visibilitya =  mutableListOf<Double>()
            val windDega =  mutableListOf<Double>()
            val windGusta =  mutableListOf<Double>()
            val windSpeeda =  mutableListOf<Double>()
            val coa =  mutableListOf<Double>()
            val no2a =  mutableListOf<Double>()
            val so2a =  mutableListOf<Double>()
            val pm2_5a =  mutableListOf<Double>()
            val pm10a =  mutableListOf<Double>()
            val us_epa_indexa =  mutableListOf<Int>()
            val gb_defra_indexa =  mutableListOf<Int>()
            val precip_probabilitya =  mutableListOf<Double>()
            // Starts true and is ANDed with every item's flag, so the result is marked future only
            // when all items are. An empty list leaves it true.
            var isFuture = true

            // One pass over the receiver list fills every bucket at once; the order of items does
            // not affect any mean.
            forEach{ item ->
                if (item.apparentTemp != null) apparentTempa += item.apparentTemp
                if (item.cloudCover != null) cloudCovera += item.cloudCover
                // co2 is an Int, so it is averaged with the Int overload, which truncates:
                // readings 400 and 401 give 400.
                if (item.co2 != null) co2a += item.co2
                if (item.dewPoint != null) dewPointa += item.dewPoint
                // Humidity values are Ints and get the truncating average too: 55 and 56 give 55.
                if (item.humidity != null) humiditya += item.humidity
                if (item.humidityIn != null) humidityIna += item.humidityIn
                if (item.ozone != null) ozonea += item.ozone
                if (item.ozoneConcentration != null) ozoneConcentrationa += item.ozoneConcentration
                // Rows built from station readings hold 0.0 where precipIntensity was missing, so
                // those zeros count here and lower the mean.
                if (item.precipIntensity != null) precipIntensitya += item.precipIntensity
                if (item.precipIntensityTotal != null) precipIntensityTotala += item.precipIntensityTotal
                if (item.precipType != null) precipTypea += item.precipType
                if (item.pressure != null) pressurea += item.pressure
                if (item.solarRadiation != null) solarRadiationa += item.solarRadiation
                if (item.temperature != null) temperaturea += item.temperature
                if (item.temperatureIn != null) temperatureIna += item.temperatureIn
                if (item.uvIndexDouble != null) uvIndexDoublea += item.uvIndexDouble
                if (item.visibility != null) visibilitya += item.visibility
                // windDeg, and windGust below it, are collected as well, yet the result sets both
                // to null whatever the inputs hold.
                if (item.windDeg != null) windDega += item.windDeg
                if (item.windGust != null) windGusta += item.windGust
                if (item.windSpeed != null) windSpeeda += item.windSpeed
                if (item.co != null) coa += item.co
                if (item.no2 != null) no2a += item.no2
                if (item.so2 != null) so2a += item.so2
                if (item.pm2_5 != null) pm2_5a += item.pm2_5
                if (item.pm10 != null) pm10a += item.pm10
                // Both air quality indices are Ints, so their mean is truncated: 1 and 2 give 1.
                if (item.us_epa_index != null) us_epa_indexa += item.us_epa_index
                if (item.gb_defra_index != null) gb_defra_indexa += item.gb_defra_index
                if (item.precip_probability != null) precip_probabilitya += item.precip_probability
                // After the loop, isFuture is true only if no item had it false.
                isFuture = isFuture && item.isFuture
            }

            // The averaged row takes its time from the caller and always has lat and lon 0.0.
            // Example: temperatures 20.0, null and 22.0 give the bucket [20.0, 22.0] and a mean of
            // 21.0. If no item has a temperature, the field is null. An empty list gives a row
            // with every reading null and isFuture true.
            return HistoricalData(
                time = time,
                isFuture = isFuture,
                lat = 0.0,
                lon = 0.0,
                timeStr = timeFormat.format(time),
                apparentTemp = avgNullable(apparentTempa),
                cloudCover = avgNullable(cloudCovera),
                co2 = avgNullable(co2a),
                dewPoint = avgNullable(dewPointa),
                humidity = avgNullable(humiditya),
                humidityIn = avgNullable(humidityIna),
                ozone = avgNullable(ozonea),
                ozoneConcentration = avgNullable(ozoneConcentrationa),
                precipIntensity = avgNullable(precipIntensitya),
                precipIntensityTotal = avgNullable(precipIntensityTotala),
                precipType = null,
                pressure = avgNullable(pressurea),
                solarRadiation = avgNullable(solarRadiationa),
                temperature = avgNullable(temperaturea),
                temperatureIn = avgNullable(temperatureIna),
                uvIndexDouble = avgNullable(uvIndexDoublea),
                visibility = avgNullable(visibilitya),
                windDeg = null,
                windGust = null,
                windSpeed = avgNullable(windSpeeda),
                co = avgNullable(coa),
                no2 = avgNullable(no2a),
                so2 = avgNullable(so2a),
                pm2_5 = avgNullable(pm2_5a),
                pm10 = avgNullable(pm10a),
                us_epa_index = avgNullable(us_epa_indexa),
                gb_defra_index = avgNullable(gb_defra_indexa),
                precip_probability = avgNullable(precip_probabilitya)
                )
        }

        // Integer average (truncating), or null for an empty list
        @JvmName("avgNullable_2")
        fun avgNullable(values: List<Int>): Int? =
            if (values.isEmpty()) null
            else
                values.reduce { first, second -> first + second} / values.count()
        // Unlike avgNullable, this returns 0.0 for an empty list, so a caller cannot tell "no
        // data" from a true mean of zero.
        fun avg(values: List<Double>): Double =
            avgNullable(values)?:0.0
        // Uses the same name as the Int overload; the JvmName on that one keeps the two from
        // clashing after generic erasure, since both take a List. It adds the values with reduce
        // and divides by count, so [1.0, 2.0, 4.0] gives 7.0 / 3, about 2.33. An empty list
        // returns null before reduce runs, because reduce throws on an empty list.
        fun avgNullable(values: List<Double>): Double? =
            if (values.isEmpty()) null
        else
            values.reduce { first, second -> first + second} / values.count()
    }
}
