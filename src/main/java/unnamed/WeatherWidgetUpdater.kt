/*
 * Fills a home-screen widget's RemoteViews with fetched weather data, then pushes it through
 * AppWidgetManager. update is the entry point: it fetches a WeatherInfo off the main thread and
 * reads display preferences from SharedPreferences, writing defaults back when they are missing.
 * It then fills the current-conditions views, the hourly slots and the pressure, wind and humidity
 * block, each shown or hidden by widget size and data availability. bindHourlyForecast and
 * bindWidget all write into the same RemoteViews instance, so nothing is sent until update's final
 * updateAppWidget call. Any exception switches to the error layout and a partial update instead.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.zenlanix.weatherstation.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object WeatherWidgetUpdater {
    /**
     * Binds one primary/secondary temperature pair through TemperatureViewBuilder, which writes
     * into the given views under the two view ids. Used both for the main reading and for each
     * hourly slot.
     */
    fun bindWidget(
        context: Context,
        views: RemoteViews,
        units: WeatherUnits,
        tempMode: TemperatureMode,
        colorCold: Int,
        colorNeutral: Int,
        colorWarm: Int,
        hideEqualTemp: Boolean,
        realTemp: Double?,
        apparentTemp: Double?,
        primaryViewId: Int,
        secondaryViewId: Int
    ) {
        val builder = TemperatureViewBuilder(
            context, views, primaryViewId, secondaryViewId, units, tempMode, DefaultSerialization()
        )
        // Each colour is set and applied in turn, cold, then neutral, then warm, before any
        // temperature is assigned.
        builder.setColorCold(colorCold).applyColors()
        builder.setColorNeutral(colorNeutral).applyColors()
        builder.setColorWarm(colorWarm).applyColors()
        // A null temperature is simply not assigned to the builder, so build runs with whatever
        // the builder holds for that field.
        if (realTemp != null) {
            builder.primaryTemp = realTemp.toFloat()
        }
        if (apparentTemp != null) {
            builder.secondaryTemp = apparentTemp.toFloat()
        }
        builder.setHideEqual(hideEqualTemp).build()
    }

    /**
     * Fills one hourly slot from hourlyForecasts[index]. It returns false when the index is past
     * the end of the list or the forecast has no time, and the caller then hides the slot. It
     * returns true once the time text, icon and temperatures are written.
     */
    fun bindHourlyForecast(
        weatherInfo: WeatherInfo,
        location: Location,
        tempMode: TemperatureMode,
        views: RemoteViews,
        locationSource: WeatherSource,
        context: Context,
        units: WeatherUnits,
        colorCold: Int,
        colorNeutral: Int,
        colorWarm: Int,
        hideEqualTemp: Boolean,
        index: Int,
        timeViewId: Int,
        iconViewId: Int,
        primaryViewId: Int,
        secondaryViewId: Int
    ): Boolean {
        val forecast = weatherInfo.hourlyForecasts.getOrNull(index)
        if (forecast != null && forecast.time != null) {
            val time = forecast.time
            // Solar data for the forecast's own time and the given coordinates feeds the holder,
            // which the icon lookup below reads.
            val holder = WeatherDataHolder(
                time,
                forecast,
                solarInfo(time, location.latitude, location.longitude),
                tempMode
            )
            // The pair passed on as realTemp is the mean of the holder's primary and secondary
            // temperatures. The apparent value is the midpoint of tempMin and tempMax, or null if
            // either is missing.
            val realTemp = (holder.primaryTemp() + holder.secondaryTemp()) / 2.0
            val apparentTemp =
                if (forecast.tempMin != null && forecast.tempMax != null) (forecast.tempMax + forecast.tempMin) / 2.0 else null
            // The time text uses the weather source's formatter, the same one passed to
            // applyLayout at the end of update.
            views.setTextViewText(timeViewId, locationSource.timeFormatter.format(time))
            views.setImageViewBitmap(iconViewId, WeatherIcons.fromWeatherData(context, holder).toBitmap())
            bindWidget(
                context,
                views,
                units,
                tempMode,
                colorCold,
                colorNeutral,
                colorWarm,
                hideEqualTemp,
                realTemp,
                apparentTemp,
                primaryViewId,
                secondaryViewId
            )
            return true
        }
        return false
    }

    /**
     * Fills every widget section from one fresh fetch and sends the result for appWidgetId.
     * widgetWidth and widgetHeight choose which sections appear, and location is used only for the
     * hourly icons' solar data.
     */
    suspend fun update(
        weatherSource: WeatherSource,
        client: NetatmoClient,
        views: RemoteViews,
        context: Context,
        isNightMode: Boolean,
        prefs: SharedPreferences,
        clickIntent: PendingIntent,
        source: LocationData,
        units: WeatherUnits,
        widgetWidth: Int,
        widgetHeight: Int,
        widgetStyle: Int,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        location: Location
    ) {
        // Any failure while fetching or binding falls back to the error layout
        try {
            // Only the fetch runs on Dispatchers.Default; all view binding after it runs in the
            // caller's coroutine context.
            val info: WeatherInfo = withContext(Dispatchers.Default) {
                WeatherRequestFetch(weatherSource, offline = false)()
            }

            // The re-login banner appears only when Netatmo is enabled in the client's preferences
            // and the fetch reported the status "reauth". Otherwise the banner is hidden so it
            // does not linger from an earlier update.
            if (client.prefs.getBoolean("pref_netatmo_enabled", false) && info.netatmoStatus == "reauth") {
                views.setViewVisibility(R.id.netatmo_error_layout, View.VISIBLE)
                views.setOnClickPendingIntent(
                    R.id.netatmo_error_login,
                    PendingIntent.getActivity(context, 0, client.buildLoginIntent(), PendingIntent.FLAG_IMMUTABLE)
                )
            } else {
                views.setViewVisibility(R.id.netatmo_error_layout, View.GONE)
            }

            views.setImageViewBitmap(
                R.id.widget_weather_icon,
                WeatherIcons.fromForecast(context, isNightMode, info).toBitmap()
            )
            // Equal primary and secondary temperatures are hidden unless the user turned this
            // preference off.
            val hideEqualTemp = prefs.getBoolean("hide_equal_temp_key", true)
            val defaultTempMode = if (EntitlementsHelper.entitledPro) 1 else 0
            // The temperature mode is stored as a string. When it is absent, the default is
            // written back, but this run still uses the in-memory default.
            val tempPreference = prefs.getString("temperature_mode_key", null)
            if (tempPreference == null) {
                val editor = prefs.edit()
                editor.putString("temperature_mode_key", defaultTempMode.toString())
                editor.apply()
            }
            // A stored value that is not an integer falls back to the default instead of failing
            // the whole update.
            val tempPreferenceInt = try {
                tempPreference?.toInt() ?: defaultTempMode
            } catch (e: NumberFormatException) {
                defaultTempMode
            }
            // Without the Pro entitlement, or with value 0, the mode is always
            // RealTemperatureOnly. For entitled users, values 1 to 3 pick a mode and any other
            // number also gives RealTemperatureOnly.
            val tempModeFromPreference =
                if (EntitlementsHelper.entitledPro && tempPreferenceInt != 0) {
                    when (tempPreferenceInt) {
                        1 -> TemperatureMode.RealTemperaturePrimary
                        2 -> TemperatureMode.ApparentTemperatureOnly
                        3 -> TemperatureMode.ApparentTemperaturePrimary
                        else -> TemperatureMode.RealTemperatureOnly
                    }
                } else TemperatureMode.RealTemperatureOnly

            // A widget under 150 high has room for one temperature only. For example,
            // ApparentTemperaturePrimary at height 120 becomes ApparentTemperatureOnly, and both
            // the main reading and every hourly slot use this mode.
            val tempMode = when {
                widgetHeight < 150 && tempModeFromPreference == TemperatureMode.RealTemperaturePrimary -> TemperatureMode.RealTemperatureOnly
                widgetHeight < 150 && tempModeFromPreference == TemperatureMode.ApparentTemperaturePrimary -> TemperatureMode.ApparentTemperatureOnly
                else -> tempModeFromPreference
            }

            // These three colours are shared by the main temperature and all hourly slots.
            val colorCold = context.resources.getColor(R.color.colorTextColdDark)
            val colorNeutral = context.resources.getColor(R.color.colorText)
            val colorWarm = context.resources.getColor(R.color.colorTextWarmDark)
            // The current-hour setting defaults to true. When the key is missing, true is stored
            // and used.
            val showCurrentForecast =
                if (prefs.contains("current_hour_forecast_key")) prefs.getBoolean("current_hour_forecast_key", true)
                else {
                    val editor = prefs.edit()
                    editor.putBoolean("current_hour_forecast_key", true)
                    editor.apply()
                    true
                }

            // The main reading passes info.temp and info.apparentTemp, which bindWidget skips when
            // null.
            bindWidget(
                context, views, units, tempMode, colorCold, colorNeutral, colorWarm, hideEqualTemp, info.temp,
                info.apparentTemp, R.id.widget_primary_temperature, R.id.widget_secondary_temperature
            )
            views.setOnClickPendingIntent(R.id.widget_primary_temperature, clickIntent)
            views.setOnClickPendingIntent(R.id.widget_secondary_temperature, clickIntent)
            views.setTextViewText(R.id.widget_city_country, source.label)

            // With no precipitation probability, the umbrella and percentage are hidden together.
            // Otherwise both are shown and open clickIntent.
            if (info.precipProbability == null) {
                views.setViewVisibility(R.id.widget_precip_probability, View.GONE)
                views.setViewVisibility(R.id.widget_umbrella, View.GONE)
            } else {
                views.setViewVisibility(R.id.widget_precip_probability, View.VISIBLE)
                views.setViewVisibility(R.id.widget_umbrella, View.VISIBLE)
                views.setImageViewResource(R.id.widget_umbrella, R.drawable.ic_umbrella_question)
                views.setTextViewText(R.id.widget_precip_probability, units.formatPercentage(info.precipProbability))
                views.setOnClickPendingIntent(R.id.widget_umbrella, clickIntent)
                views.setOnClickPendingIntent(R.id.widget_precip_probability, clickIntent)
            }

            // Only the first character is upper-cased, using the default locale. A null or empty
            // description is passed to the view unchanged.
            var description = info.description
            if (description != null && description.length != 0) {
                description = description.substring(0, 1).uppercase(Locale.getDefault()) + description.substring(1)
            }
            views.setTextViewText(R.id.widget_weather_detail, description)

            // The city label needs a width above 100, and the hourly strip below needs a width
            // above 192.
            if (widgetWidth > 100) views.setViewVisibility(R.id.widget_city_country, View.VISIBLE)
            else views.setViewVisibility(R.id.widget_city_country, View.GONE)

            if (widgetWidth > 192) {
                views.setViewVisibility(R.id.widget_hourly_forecasts, View.VISIBLE)
                // Number of hourly slots that fit into the widget height
                var slotCount = widgetHeight.floorDiv(72)
                // Hiding the current hour frees slot 0 but keeps the count of visible rows. For
                // example, height 220 gives 220 floorDiv 72 = 3, raised to 4, and slots 1 to 3 are
                // shown.
                if (!showCurrentForecast) slotCount++
                for (i in 0..<14) {
                    // Slot i always shows hourlyForecasts[i], so hiding slot 0 drops the first
                    // forecast instead of shifting the list. Slots past slotCount are hidden.
                    // HourlyLayout.viewIds is read for all 14 indexes, so a shorter array throws
                    // here and the error layout is shown.
                    if (i < slotCount && (i != 0 || showCurrentForecast)) {
                        val isBound = bindHourlyForecast(
                            info, location, tempMode, views, weatherSource, context, units, colorCold,
                            colorNeutral, colorWarm, hideEqualTemp, i, HourlyLayout.slots[i].textViewId,
                            HourlyLayout.slots[i].imageViewId, HourlyLayout.slots[i].primaryId,
                            HourlyLayout.slots[i].secondaryId
                        )
                        if (isBound) views.setViewVisibility(HourlyLayout.viewIds[i], View.VISIBLE)
                        else views.setViewVisibility(HourlyLayout.viewIds[i], View.GONE)
                    } else views.setViewVisibility(HourlyLayout.viewIds[i], View.GONE)
                }
                views.setOnClickPendingIntent(R.id.widget_hourly_forecasts, clickIntent)
            } else views.setViewVisibility(R.id.widget_hourly_forecasts, View.GONE)

            // The extra block needs a height above 300 and all four of pressure, wind direction,
            // wind speed and humidity. One null hides the whole block.
            if (widgetHeight <= 300 || info.pressure == null || info.windDeg == null || info.windSpeed == null || info.humidity == null)
                views.setViewVisibility(R.id.widget_additional_info, View.GONE)
            else {
                views.setViewVisibility(R.id.widget_additional_info, View.VISIBLE)
                views.setImageViewResource(R.id.widget_pressure_icon, R.drawable.air_pressure)
                views.setTextViewText(R.id.widget_pressure_result, units.formatPressure(info.pressure))
                // Hourly forecasts without a time are skipped here. The first one later than now
                // is taken as the one-hour reference.
                val oneHourForecast = info.hourlyForecasts.firstOrNull { it.time?.after(Date()) == true }
                // When the current pressure is lower than the reference forecast's, the code is
                // "R". When it is higher, the code is "F", and when equal, "S". The code is null
                // when there is no future forecast with a pressure.
                val oneHourForecastPressure = oneHourForecast?.pressure
                val delta = if (info.pressure != null && oneHourForecastPressure != null)
                    if (info.pressure < oneHourForecastPressure) "R"
                    else if (info.pressure > oneHourForecastPressure) "F" else "S"
                else null
                views.setTendencyIcon(context, parseTendency(delta))
                views.setImageViewResource(R.id.widget_wind_icon, R.drawable.windsack)
                // The wind degree is snapped to the nearest multiple of 45. For example, 350 / 45
                // = 7.78 rounds to 8, giving 360, which falls to the else drawable in every arrow
                // style, the same as 0.
                val windDirection = (info.windDeg / 45.0).roundToInt() * 45
                // The wind style preference defaults to 1 and is written back when missing. A
                // non-numeric value also gives 1 but is left stored. A number outside 0 to 3
                // matches no branch, so the arrow and label views keep their earlier state.
                val windArrowPreference = prefs.getString("direction_wind_key", null)
                val windArrowPreferenceInt =
                    if (windArrowPreference == null) {
                        val editor = prefs.edit()
                        editor.putString("direction_wind_key", 1.toString())
                        editor.apply()
                        1
                    }
                    else
                        try {
                            windArrowPreference.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                when (windArrowPreferenceInt) {
                    0 -> {
                        views.setViewVisibility(R.id.widget_wind_arrow, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_wind_label, View.GONE)
                        views.setImageViewResource(
                            R.id.widget_wind_arrow, when (windDirection) {
                                45 -> R.drawable.arrow_ne
                                90 -> R.drawable.arrow_e
                                135 -> R.drawable.arrow_se
                                180 -> R.drawable.arrow_s
                                225 -> R.drawable.arrow_sw
                                270 -> R.drawable.arrow_w
                                315 -> R.drawable.arrow_nw
                                else -> R.drawable.arrow
                            }
                        )
                    }

                    1 -> {
                        views.setViewVisibility(R.id.widget_wind_arrow, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_wind_label, View.GONE)
                        views.setImageViewResource(
                            R.id.widget_wind_arrow, when (windDirection) {
                                45 -> R.drawable.ic_round_arrow_ne
                                90 -> R.drawable.ic_round_arrow_e
                                135 -> R.drawable.ic_round_arrow_se
                                180 -> R.drawable.ic_round_arrow_s
                                225 -> R.drawable.ic_round_arrow_sw
                                270 -> R.drawable.ic_round_arrow_w
                                315 -> R.drawable.ic_round_arrow_nw
                                else -> R.drawable.ic_round_arrow
                            }
                        )
                    }

                    // Style 2 maps each direction to the drawable that style 0 uses for the
                    // direction 180 degrees away. For example, 45 gets the drawable style 0 uses
                    // for 225.
                    2 -> {
                        views.setViewVisibility(R.id.widget_wind_arrow, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_wind_label, View.GONE)
                        views.setImageViewResource(
                            R.id.widget_wind_arrow, when (windDirection) {
                                45 -> R.drawable.arrow_sw
                                90 -> R.drawable.arrow_w
                                135 -> R.drawable.arrow_nw
                                180 -> R.drawable.arrow
                                225 -> R.drawable.arrow_ne
                                270 -> R.drawable.arrow_e
                                315 -> R.drawable.arrow_se
                                else -> R.drawable.arrow_s
                            }
                        )
                    }

                    // Style 3 replaces the arrow with a text label from units.windDirection, using
                    // the raw degree rather than the snapped value.
                    3 -> {
                        views.setViewVisibility(R.id.widget_wind_arrow, View.GONE)
                        views.setViewVisibility(R.id.widget_wind_label, View.VISIBLE)
                        views.setTextViewText(R.id.widget_wind_label, units.windDirection(info.windDeg))
                    }
                }
                views.setTextViewText(R.id.widget_wind_result, units.formatWindSpeed(info.windSpeed))
                views.setImageViewResource(R.id.widget_humidity_icon, R.drawable.humidity)
                views.setTextViewText(R.id.widget_humidity_result, units.formatPercentInt(info.humidity))
            }
            // The last flag selects the normal layout here and the error layout in the catch
            // block. The success path sends a full update, while the failure path only merges
            // changes into the widget's existing views.
            applyLayout(context, weatherSource.timeFormatter, views, widgetStyle, false)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
            applyLayout(context, weatherSource.timeFormatter, views, widgetStyle, true)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }
    }
}
