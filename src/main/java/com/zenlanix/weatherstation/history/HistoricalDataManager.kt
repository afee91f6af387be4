/*
 * Builds a row of time slots aligned to whole hours around the current hour, fills them from
 * stored readings near one location, and keeps that slot map current as new data arrives. The
 * constructor computes the slots, blocks on one database read, drops rows outside the allowed
 * distance and averages each slot's window into a map keyed by slot index plus one. insertValues
 * and insertCurrent write to the DAO and then patch the same map in memory. Slots with no data, or
 * with only forecast data, are recorded for getMissingRange.
 */
package com.zenlanix.weatherstation.history

import android.location.Location
import android.util.Log
import com.zenlanix.weatherstation.history.database.HistoricalData
import com.zenlanix.weatherstation.history.database.HistoricalDataDao
import com.zenlanix.weatherstation.json.Forecast
import com.zenlanix.weatherstation.json.WeatherInfo
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Date
import java.util.TreeMap
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

/**
 * Takes care of presenting historical data for selected location, mapping it into array, suitable
 * for graph presentation
 * */
class HistoricalDataManager(
    private val dao: HistoricalDataDao,
    private val numberOfHistoricalData: Int,
    private val numberOfFutureData: Int,
    private val granularityInHours: Int,
    location: Location,
    acceptableDistance: Double
) {
    /**
     * Slot times with no measured data; filled only during construction.
     */
    private val missingDataPoints = mutableListOf<Date>()

    private val granularityInMillis =  granularityInHours * 3600 * 1000L
    /**
     * Half a slot on each side, e.g. 30 minutes for one-hour granularity, so neighbouring slot
     * windows meet without overlapping.
     */
    private val tolerance = granularityInMillis / 2

    private val timeStamps: Array<Date>
    /**
     * Keys start at 1; a key with no entry is a slot with no data.
     */
    private val historicals: MutableMap<Int, HistoricalData>

    fun getHistoricals(): Map<Int, HistoricalData> {
        return historicals
    }

    /**
     * Both values are null when no slot is missing.
     */
    fun getMissingRange(): Pair<Date?, Date?> {
        return missingDataPoints.minOrNull() to missingDataPoints.maxOrNull()
    }

    fun getTimeStamps(): Array<Date> = timeStamps

    init {
        timeStamps = getHistoricalTimeStamps(Date())
        val fromDate = timeStamps.minOrNull()!!
        // Blocks the calling thread until the DAO returns rows starting half a slot before the
        // first slot.
        val hist = runBlocking {
                dao.readByDate(fromDate.time - tolerance)
        }.fold(mutableMapOf<Date, HistoricalData>()) { acc, h ->
            acc.also {
                val hDate = Date(h.time)
                val hLocation = Location("Historical")
                hLocation.latitude = h.lat
                hLocation.longitude = h.lon
                // distanceTo works in metres, so acceptableDistance is in metres; rows with equal
                // times overwrite each other in the map.
                if (location.distanceTo(hLocation) <= acceptableDistance)
                    it[hDate] = h
            }
        }
        historicals = getAvgValues(hist, timeStamps)
    }

    suspend fun insertValues(forecasts: List<Forecast>, lat: Double, lon: Double, isFuture: Boolean) {
        val values = HistoricalData.create(forecasts, lat, lon, isFuture)
        try {
            // Stored forecasts are removed before new ones are written, so future rows are
            // replaced rather than piling up.
            if (isFuture) {
                dao.deleteFutureData()
            }
            dao.insert(*values)
        }
        catch (error: Exception) {
            Log.e(TAG, "injectValues: error on insert", error)
        }
        // Runs even when the insert failed, so the in-memory map can hold values the database
        // lacks.
        injectValues(values)
    }

    private fun injectValues(values: Array<HistoricalData>) {
        for (data in values) {
            for ((index, slot) in timeStamps.withIndex()) {
                // Each value goes to the first slot within five minutes of its time; a forecast
                // never replaces a measured value, while a measured value replaces anything.
                if (abs(data.time - slot.time) <= FIVE_MINUTES_IN_MILLIS) {
                    val old = historicals[index + 1]
                    if (old == null || old.isFuture || !data.isFuture) {
                        historicals[index + 1] = data
                        break
                    }
                }
            }
        }
    }

    suspend fun insertCurrent(weatherInfo: WeatherInfo) {
        val current = HistoricalData.create(weatherInfo)
        dao.insert(current)
        injectCurrent(current)
    }

    fun injectCurrent(weatherInfo: WeatherInfo) {
        val current = HistoricalData.create(weatherInfo)
        injectCurrent(current)
    }

    private fun injectCurrent(current: HistoricalData) {
        // With one-hour granularity, 24 slots and 4 future, the slots run from 5 yesterday evening
        // to 18 today, so for hour 14 the current hour is key 20.
        val currentSlot = numberOfHistoricalData - numberOfFutureData
        if (currentSlot >= 0) {
            // Merges into the value already in that slot instead of replacing it.
            historicals[currentSlot] = historicals[currentSlot]?.merge(current) ?: current
        }
    }

    private fun getHistoricalTimeStamps(now: Date): Array<Date> {
        val timeStamps = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        calendar.time = now
        val hourNow = calendar.get(HOUR_OF_DAY)
        val end = hourNow + numberOfFutureData * granularityInHours
        // Yields numberOfHistoricalData slots: at hour 14 with 24 slots, 4 future and step 1,
        // hours run from -5 to 18.
        val start = hourNow - (numberOfHistoricalData - numberOfFutureData) * granularityInHours + 1
        for (hour in start..end step granularityInHours) {
            timeStamps.add(getTimeForHour(hour))
        }
        return timeStamps.toTypedArray()
    }

    private fun getTimeForHour(hour: Int): Date {
        val calendar = Calendar.getInstance() // Now times, not UTC !
        // The default calendar is lenient, so hours outside 0 to 23 roll into the previous or next
        // day; hour -5 becomes 19:00 yesterday.
        calendar.set(HOUR_OF_DAY, hour)
        calendar.set(MINUTE, 0)
        calendar.set(SECOND, 0)
        calendar.set(MILLISECOND, 0)
        return calendar.time
    }

    private fun getAvgValues(
        source: Map<Date, HistoricalData>,
        timeStamps: Array<Date>
    ): MutableMap<Int, HistoricalData> {
        val historicals = TreeMap<Int, HistoricalData>()
        for ((index, time) in timeStamps.withIndex()) {
            val from = Date(time.time - tolerance)
            val to = Date(time.time + tolerance)
            source
                .filter { (d, _) ->
                    d >= from && d < to
                }
                .values
                .toList()
                .let {
                    // A slot is missing when no row falls in its window, or when the average is
                    // flagged as future; that future average is still stored.
                    if (it.isEmpty()) missingDataPoints.add(time)
                    else {
                        val avg = with(HistoricalData) { it.avg(time.time) }
                        if (avg.isFuture) missingDataPoints.add(time)
                        historicals[index + 1] = avg
                    }
                }
        }
        return historicals
    }

    companion object {
        private const val TAG = "HistoricalDataManager"
        private const val FIVE_MINUTES_IN_MILLIS = 1000 * 60 * 5
    }
}
