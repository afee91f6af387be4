/*
 * Picks, from a list of hourly forecasts, those whose times land on a grid of whole hours spaced
 * forecastInterval apart. getFilteredHourlyForecasts uses the newest forecast time as the end of
 * the grid. getForecastTimeStamps builds the grid, using getTimeForHour for the first slot and
 * addHours for each step after it. The forecasts are then kept or dropped by exact Date equality
 * with a grid slot.
 */
package com.zenlanix.weatherstation.helpers

import com.zenlanix.weatherstation.json.Forecast
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ForecastHelper {

    companion object {
        /**
         * Keeps the input order and returns an empty list unchanged; every forecast needs a
         * non-null time, or the !! calls throw.
         */
        fun getFilteredHourlyForecasts(
            hourlyForecasts: List<Forecast>,
            now: Date,
            locale: Locale,
            forecastInterval: Int,
            currentHourForecast: Boolean
        ): List<Forecast> {
            if (hourlyForecasts.isEmpty()) {
                return hourlyForecasts
            }

            // get latest timestamp
            val latestTimestamp =
                hourlyForecasts.maxOf { forecast -> forecast.time!! }

            val relevantForecastTimestamps =
                getForecastTimeStamps(
                    now,
                    latestTimestamp,
                    forecastInterval,
                    locale,
                    currentHourForecast
                )

            return hourlyForecasts.filter { forecast -> relevantForecastTimestamps.contains(forecast.time!!) }
        }

        /**
         * Example: now at 14:37 with forecastInterval 3 gives 17:00, 20:00, 23:00 and so on, up to
         * and including latestTimestamp; with currentHourForecast true the grid starts at 14:00
         * instead. A forecast at 18:00 then matches no slot and is filtered out.
         */
        private fun getForecastTimeStamps(
            now: Date,
            latestTimestamp: Date,
            forecastInterval: Int,
            locale: Locale,
            currentHourForecast: Boolean
        ): Array<Date> {
            var currentTimestamp: Date
            val timestampList: MutableList<Date> = mutableListOf()
            val calendar = Calendar.getInstance()
            calendar.time = now
            val currentHour = calendar[Calendar.HOUR_OF_DAY]
            currentTimestamp = if (currentHourForecast) {
                getTimeForHour(currentHour)
            } else {
                getTimeForHour(currentHour + forecastInterval)
            }

            while (currentTimestamp <= latestTimestamp) {
                timestampList.add(currentTimestamp)
                currentTimestamp = addHours(currentTimestamp, forecastInterval, locale)
            }

            return timestampList.toTypedArray()
        }

        /**
         * Calendar is lenient by default, so an hour above 23, such as 22 + 3 = 25, rolls over to
         * 01:00 of the next day.
         */
        private fun getTimeForHour(hour: Int): Date {
            // set to beginning of hour
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = hour
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.time
        }

        private fun addHours(time: Date, hours: Int, locale: Locale): Date {
            val cal: Calendar = Calendar.getInstance(locale)
            cal.time = time
            cal.add(Calendar.HOUR_OF_DAY, hours)
            return cal.time
        }

        private fun parseDate(time: String?, parser: SimpleDateFormat): Date? {
            return time?.let {
                try {
                    parser.parse(it)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

}
