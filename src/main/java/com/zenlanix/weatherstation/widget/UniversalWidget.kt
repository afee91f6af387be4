/*
 * Builds the RemoteViews for a resizable weather widget: it picks a background layout, looks up
 * the widget's city, and then fills the current conditions, an hourly strip and extra readings
 * according to the widget's size. updateSingle asks the companion's updateAppWidget for a
 * RemoteViews object and attaches refresh click intents to it. updateAppWidget returns at once and
 * launches a main-thread coroutine. That coroutine fetches the weather, writes into the same views
 * instance and then pushes it to the AppWidgetManager. If fetching or rendering throws, the
 * coroutine pushes only a partial update carrying an error refresh state. setView and
 * initTemperatureAdapter are shared by the current-conditions block and each hourly slot.
 */
package com.zenlanix.weatherstation.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.PressureTendencyHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.icons.WeatherDrawable
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.netatmo.NetatmoClient
import com.zenlanix.weatherstation.sunevent.SunriseSunset
import com.zenlanix.weatherstation.temperature.TemperatureAdapter
import com.zenlanix.weatherstation.temperature.ViewMode
import com.zenlanix.weatherstation.temperature.WidgetTemperatureAdapter
import com.zenlanix.weatherstation.weather.WeatherHelper
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base for concrete widget providers; all rendering lives in the companion so it can be called
 * without an instance.
 */
abstract class UniversalWidget : AbstractWidget() {

    /**
     * Renders one widget and makes the refresh icons and last-updated labels, top and bottom, send
     * the UPDATE_ONE action for this widget id. The intents are attached to the same RemoteViews
     * instance that updateAppWidget's coroutine later pushes, so they are part of that push.
     */
    override fun updateSingle(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        appWidgetOptions: Bundle?
    ) {
        // The returned views may still be without weather data, because the data is filled in
        // asynchronously.
        val views = updateAppWidget(context, appWidgetManager, appWidgetId)
        val clickView = listOf(
            R.id.widget_refresh_icon_bottom,
            R.id.widget_refresh_icon_top,
            R.id.widget_last_updated_bottom,
            R.id.widget_last_updated_top
        )
        clickView.forEach { id ->
            views.setOnClickPendingIntent(
                id,
                getPendingSelfIntent(context, "com.zenlanix.weatherstation.widget.action.UPDATE_ONE", appWidgetId)
            )
        }

    }

    /**
     * Stateless helpers; every call builds its own RemoteViews, helpers and coroutine.
     */
    companion object {
        private const val TAG = "UniversalWidget"

        /**
         * Container ids of the 14 hourly slots, indexed in parallel with viewIds by the slot loop
         * in updateAppWidget.
         */
        private val hourIds = arrayOf (
            R.id.hour1, R.id.hour2, R.id.hour3, R.id.hour4,
            R.id.hour5, R.id.hour6, R.id.hour7, R.id.hour8,
            R.id.hour9, R.id.hour10, R.id.hour11, R.id.hour12,
            R.id.hour13, R.id.hour14
            )

        /**
         * Per-slot child view ids in the order time, icon, temperature, apparent temperature,
         * which is the order setView takes them as its last four arguments.
         */
        private val viewIds = arrayOf(
            Quadruple(R.id.time1, R.id.weather_icon1, R.id.temperature1, R.id.apparent_temperature1),
            Quadruple(R.id.time2, R.id.weather_icon2, R.id.temperature2, R.id.apparent_temperature2),
            Quadruple(R.id.time3, R.id.weather_icon3, R.id.temperature3, R.id.apparent_temperature3),
            Quadruple(R.id.time4, R.id.weather_icon4, R.id.temperature4, R.id.apparent_temperature4),
            Quadruple(R.id.time5, R.id.weather_icon5, R.id.temperature5, R.id.apparent_temperature5),
            Quadruple(R.id.time6, R.id.weather_icon6, R.id.temperature6, R.id.apparent_temperature6),
            Quadruple(R.id.time7, R.id.weather_icon7, R.id.temperature7, R.id.apparent_temperature7),
            Quadruple(R.id.time8, R.id.weather_icon8, R.id.temperature8, R.id.apparent_temperature8),
            Quadruple(R.id.time9, R.id.weather_icon9, R.id.temperature9, R.id.apparent_temperature9),
            Quadruple(R.id.time10, R.id.weather_icon10, R.id.temperature10, R.id.apparent_temperature10),
            Quadruple(R.id.time11, R.id.weather_icon11, R.id.temperature11, R.id.apparent_temperature11),
            Quadruple(R.id.time12, R.id.weather_icon12, R.id.temperature12, R.id.apparent_temperature12),
            Quadruple(R.id.time13, R.id.weather_icon13, R.id.temperature13, R.id.apparent_temperature13),
            Quadruple(R.id.time14, R.id.weather_icon14, R.id.temperature14, R.id.apparent_temperature14)
        )


        /**
         * Returns the views at once. The content is written later by a coroutine that also
         * performs the actual updateAppWidget or partiallyUpdateAppWidget call. If no city is
         * stored, the bare layout is returned with no click handlers and no coroutine.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            appWidgetOptions: Bundle? = null
        ): RemoteViews {

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // The widget background setting is stored per widget id and defaults to 1 when
            // missing.
            val background = prefs.getInt("widget_transparency${appWidgetId}", 1)
            // 0 selects the transparent layout and 2 the opaque one. Any other value, including
            // the default 1, selects the semi-transparent layout.
            var layoutId = when (background) {
                0 -> R.layout.widget_universal_transparent
                2 -> R.layout.widget_universal_not_transparent
                else -> R.layout.widget_universal_semi_transparent
            }

            val views = RemoteViews(context.packageName, layoutId)
            // Caller-supplied options are used first, so an options-changed callback can render
            // with the new size before the manager returns it.
            val options = appWidgetOptions ?: appWidgetManager.getAppWidgetOptions(appWidgetId)
            // The width and height returned here drive every size threshold below: under 150 for
            // the temperature mode, over 100 and over 192 for height, and over 300 for the
            // extra-info row.
            val (width, height) = WidgetHelper.getWidthHeight(
                context.resources.getBoolean(R.bool.portrait), options
            )

            // A city saved for this widget id takes precedence, and the app-wide city is used as a
            // fallback.
            val cityStored =
                CityHelper.getCity(prefs, appWidgetId.toString())
                    ?: CityHelper.getCity(prefs)
            if (cityStored == null) {
                return views
            }

            val showRefreshTime = prefs.getInt("widget_show_refresh_time${appWidgetId}", 0)
            val coordinates = cityStored.location
            // Day or night is decided here for the current moment and used only for the main icon.
            // Each hourly slot computes its own value for its forecast time.
            val isDay = SunriseSunset.isDay(coordinates.latitude, coordinates.longitude)
            // The same client is passed to the weather helper and checked afterwards, so its
            // enabled flag and login intent match the request that was made.
            val netatmoClient = NetatmoClient(context)
            val weatherHelper = WeatherHelper(
                context,
                coordinates,
                cityStored.id,
                netatmoClient = netatmoClient,
            )
            val unitHelper = weatherHelper.unitHelper
            val intent = AbstractWidget.getMainActivityIntent(context)

            AbstractWidget.setMainActivityOnClick(views, R.id.widget_weather_icon, intent)
            AbstractWidget.setConfigActivityOnClick(
                context, views, appWidgetId, UniversalWidgetConfigActivity::class.java
            )

            // A fresh Job is created per call and is not kept or cancelled anywhere here. On
            // Dispatchers.Main, every RemoteViews mutation below runs on the main thread.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                try {
                    // Everything from this fetch to the final push is inside one try. Any
                    // exception in the fetch or while filling views skips the full update and
                    // falls through to the error branch.
                    val weather = weatherHelper.getWeather(false)

                    // The error banner is shown only when Netatmo is in use and the fetch reported
                    // a bad status. Tapping its login button opens the client's login intent as an
                    // activity with request code 0.
                    if (netatmoClient.enabled && !weather.netatmoStatusOk) {
                        views.setViewVisibility(R.id.netatmo_error_layout, View.VISIBLE)
                        val loginIntent = netatmoClient.loginIntent
                        loginIntent.let {
                            views.setOnClickPendingIntent(
                                R.id.netatmo_error_login,
                                PendingIntent.getActivity(context, 0, it, WidgetHelper.nullFlags)

                            )
                        }
                    } else {
                        views.setViewVisibility(R.id.netatmo_error_layout, View.GONE)
                    }
                    val drawable =
                        WeatherDrawable.getDrawable(context, isDay, weather)

                    views.setImageViewBitmap(
                        R.id.widget_weather_icon,
                        drawable.toBitmap()
                    )


                    val hideEqual = prefs.getBoolean(
                        "hide_equal_temp_key", true
                    )
                    // On narrow widgets there is no room for two temperatures. For example, at a
                    // width of 120 RealTemperaturePrimary becomes RealTemperatureOnly and
                    // ApparentTemperaturePrimary becomes ApparentTemperatureOnly, while other
                    // modes are left as they are.
                    var viewMode = TemperatureAdapter.getViewMode(prefs)
                    if (width < 150 && viewMode == ViewMode.RealTemperaturePrimary) {
                        viewMode = ViewMode.RealTemperatureOnly
                    } else {
                        if (width < 150 && viewMode == ViewMode.ApparentTemperaturePrimary) {
                            viewMode = ViewMode.ApparentTemperatureOnly
                        }
                    }
                    val fontColorColder =
                        AbstractWidget.getColor(context, R.color.colorTextColdDark)
                    val fontColorNeutral = AbstractWidget.getColor(context, R.color.colorText)
                    val fontColorWarmer =
                        AbstractWidget.getColor(context, R.color.colorTextWarmDark)
                    // This flag decides whether hourly slot 0 is shown. The hourly loop below
                    // compensates for it so that the number of visible slots stays the same.
                    val showFourHours =
                        PreferencesHelper.getBooleanOrSetDefault(
                            prefs,
                            "current_hour_forecast_key",
                            true
                        )
                    // Fills the large current temperature pair from the current readings. A null
                    // temp or apparentTemp is simply not passed to the adapter.
                    initTemperatureAdapter(
                        context,
                        views,
                        unitHelper,
                        viewMode,
                        fontColorColder,
                        fontColorNeutral,
                        fontColorWarmer,
                        hideEqual,
                        weather.temp,
                        weather.apparentTemp,
                        R.id.widget_primary_temperature,
                        R.id.widget_secondary_temperature
                    )
                    AbstractWidget.setMainActivityOnClick(
                        views,
                        R.id.widget_primary_temperature,
                        intent
                    )

                    AbstractWidget.setMainActivityOnClick(
                        views,
                        R.id.widget_secondary_temperature,
                        intent
                    )

                    views.setTextViewText(
                        R.id.widget_city_country,
                        cityStored.name
                    )

                    // A missing probability hides both the umbrella and the percentage. Otherwise
                    // both are shown and open the main activity when tapped.
                    if (weather.precipProbability == null) {
                        views.setViewVisibility(R.id.widget_precip_probability, View.GONE)
                        views.setViewVisibility(R.id.widget_umbrella, View.GONE)
                    } else {
                        views.setViewVisibility(R.id.widget_precip_probability, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_umbrella, View.VISIBLE)
                        views.setImageViewResource(
                            R.id.widget_umbrella,
                            R.drawable.ic_umbrella_question
                        )
                        views.setTextViewText(
                            R.id.widget_precip_probability,
                            unitHelper.getPercentString(
                                weather.precipProbability
                            )
                        )
                        AbstractWidget.setMainActivityOnClick(
                            views,
                            R.id.widget_umbrella,
                            intent
                        )
                        AbstractWidget.setMainActivityOnClick(
                            views,
                            R.id.widget_precip_probability,
                            intent
                        )
                    }

                    views.setTextViewText(
                        R.id.widget_weather_detail, Helper.capitalizeFirstLetter(
                            weather.description
                        )
                    )

                    // The city name is shown only when the height exceeds 100, and the hourly
                    // strip only when it exceeds 192.
                    if (height > 100) {
                        views.setViewVisibility(R.id.widget_city_country, View.VISIBLE)
                    } else {
                        views.setViewVisibility(R.id.widget_city_country, View.GONE)
                    }

                    if (height > 192) {

                        views.setViewVisibility(R.id.widget_hourly_forecasts, View.VISIBLE)
                        // Each slot takes 72 units of width. For example, width 300 gives 4. When
                        // slot 0 is suppressed, the count becomes 5, so indices 1 to 4 are shown
                        // and 4 slots stay visible.
                        var hourlyForecastsCount = width.floorDiv(72)
                        if (!showFourHours) {
                            hourlyForecastsCount++
                        }

                        // All 14 slots are visited so that slots beyond the count are hidden
                        // explicitly and not left from an earlier render.
                        for (i in 0..13) {
                            // Slot i uses hourly forecast i. Index 0 is skipped when showFourHours
                            // is false.
                            if (i < hourlyForecastsCount && (i != 0 || showFourHours)) {
                                val quadruple = viewIds[i]
                                var done = setView(
                                    weather,
                                    coordinates,
                                    viewMode,
                                    views,
                                    weatherHelper,
                                    context,
                                    unitHelper,
                                    fontColorColder,
                                    fontColorNeutral,
                                    fontColorWarmer,
                                    hideEqual,
                                    i,
                                    quadruple.first, quadruple.second,
                                    quadruple.third, quadruple.fourth
                                )
                                // setView returns false when the forecast list has no entry i or
                                // that entry has no time, and the slot is then hidden.
                                if (done) {
                                    views.setViewVisibility(hourIds[i], View.VISIBLE)
                                } else {
                                    views.setViewVisibility(hourIds[i], View.GONE)
                                }
                            } else {
                                views.setViewVisibility(hourIds[i], View.GONE)
                            }
                        }
                        AbstractWidget.setMainActivityOnClick(
                            views,
                            R.id.widget_hourly_forecasts,
                            intent
                        )
                    } else {
                        views.setViewVisibility(R.id.widget_hourly_forecasts, View.GONE)
                    }

                    // The extra-info row needs width over 300 and all four readings present. If
                    // any one of them is null, the whole row is hidden, not just that reading.
                    if (width > 300
                        && weather.pressure != null
                        && weather.windDeg != null
                        && weather.windSpeed != null
                        && weather.humidity != null
                    ) {
                        views.setViewVisibility(R.id.widget_additional_info, View.VISIBLE)
                        views.setImageViewResource(
                            R.id.widget_pressure_icon,
                            R.drawable.air_pressure
                        )
                        views.setTextViewText(
                            R.id.widget_pressure_result,
                            unitHelper.getPressureString(
                                weather.pressure
                            )
                        )

                        // This finds the first hourly entry strictly after now, skipping entries
                        // without a time. If none exists, the tendency is computed against null.
                        val lastForecast =
                            weather.hourlyForecasts.find {
                                it.time?.after(Date()) == true
                            }

                        // The tendency compares the current pressure with the next future hour's
                        // pressure, or with null when no such hour exists.
                        val tendencyCode =
                            PressureTendencyHelper.getCodeFromPressure(
                                weather.pressure,
                                lastForecast?.pressure
                            )
                        // A null degree makes the local setImageViewResource overload hide the
                        // tendency icon. Otherwise the right-pointing arrow is rotated by that
                        // many degrees.
                        val tendencyDegree =
                            PressureTendencyHelper.getDegree(tendencyCode)
                        views.setImageViewResource(
                            context,
                            R.id.widget_pressure_tendency_icon,
                            R.drawable.ic_baseline_arrow_right_24,
                            tendencyDegree
                        )

                        views.setImageViewResource(
                            R.id.widget_wind_icon,
                            R.drawable.windsack
                        )
                        // Snaps the direction to the nearest multiple of 45. For example, 100 / 45
                        // = 2.22 rounds to 2, giving 90. 350 rounds to 8, giving 360, which
                        // matches no case in the arrow mappers and falls to their else drawable,
                        // the same one used for 0.
                        val angle = (weather.windDeg / 45.toDouble()).roundToInt() * 45
                        // The stored direction style defaults to 1. A value outside 0 to 3 matches
                        // no branch, so neither the arrow nor the label is updated or toggled.
                        when (
                            PreferencesHelper.getIntAsStringOrSetDefault(
                                prefs,
                                "direction_wind_key",
                                1
                            )
                        ) {
                            0 -> { // Arrow
                                views.setViewVisibility(
                                    R.id.widget_wind_arrow, View.VISIBLE
                                )
                                views.setViewVisibility(
                                    R.id.widget_wind_label, View.GONE
                                )
                                views.setImageViewResource(
                                    R.id.widget_wind_arrow, getArrow(angle)
                                )
                            }
                            1 -> { // RoundArrow
                                views.setViewVisibility(
                                    R.id.widget_wind_arrow, View.VISIBLE
                                )
                                views.setViewVisibility(
                                    R.id.widget_wind_label, View.GONE
                                )
                                views.setImageViewResource(
                                    R.id.widget_wind_arrow, getRoundArrow(angle)
                                )
                            }
                            2 -> { // ReverseArrow
                                views.setViewVisibility(
                                    R.id.widget_wind_arrow, View.VISIBLE
                                )
                                views.setViewVisibility(
                                    R.id.widget_wind_label, View.GONE
                                )
                                views.setImageViewResource(
                                    R.id.widget_wind_arrow, getReverseArrow(angle)
                                )


                            }
                            3 -> { // letters
                                // Text mode hides the arrow image and shows the direction string
                                // built from the unrounded windDeg, not from the snapped angle.
                                views.setViewVisibility(
                                    R.id.widget_wind_arrow, View.GONE
                                )
                                views.setViewVisibility(
                                    R.id.widget_wind_label, View.VISIBLE
                                )
                                views.setTextViewText(
                                    R.id.widget_wind_label,
                                    unitHelper.getWindDirString(weather.windDeg)
                                )
                            }
                        }

                        views.setTextViewText(
                            R.id.widget_wind_result,
                            unitHelper.getWindString(weather.windSpeed)
                        )
                        views.setImageViewResource(R.id.widget_humidity_icon, R.drawable.humidity)
                        views.setTextViewText(
                            R.id.widget_humidity_result,
                            unitHelper.getPercentString(weather.humidity)
                        )
                    } else {
                        views.setViewVisibility(R.id.widget_additional_info, View.GONE)
                    }

                    // The final false marks a successful refresh. The full views, including the
                    // intents attached by updateSingle, are then pushed in one updateAppWidget
                    // call.
                    AbstractWidget.setRefreshTime(
                        context, weatherHelper.dateTimeHelper,
                        views, showRefreshTime, false, appWidgetId
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, views)

                } catch (e: Exception) {
                    // The failure path flags an error refresh time and uses
                    // partiallyUpdateAppWidget. That merges these views into what the widget
                    // already shows instead of replacing its layout with half-filled views.
                    AbstractWidget.setRefreshTime(
                        context, weatherHelper.dateTimeHelper,
                        views, showRefreshTime, true, appWidgetId
                    )
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                }
            }

            // This is returned before the coroutine has written anything into it.
            return views
        }

        /**
         * Rotates a drawable's bitmap around its origin. createBitmap resizes the result to the
         * rotated bounds, so 90 degrees turns a w×h bitmap into h×w, and filtering smooths the
         * edges.
         */
        private fun Drawable.rotated(degrees: Float): Bitmap {
            val bitmap = this.toBitmap()
            val matrix = Matrix().apply { postRotate(degrees) }
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        /**
         * Overload used for the pressure tendency icon. A null angle hides the view. A non-null
         * angle shows it and sets a rotated bitmap. If the drawable cannot be loaded, the view is
         * made visible but keeps its previous image.
         */
        private fun RemoteViews.setImageViewResource(
            context: Context,
            viewId: Int,
            srcId: Int,
            angle: Float?
        ) {

            if (angle == null) {
                this.setViewVisibility(viewId, View.GONE)
            } else {
                this.setViewVisibility(viewId, View.VISIBLE)
                Helper.getDrawableCompat(context, srcId)?.let {
                    setImageViewBitmap(
                        viewId, it.rotated(angle)
                    )
                }
            }
        }

        /**
         * Maps a snapped angle from 0 to 360 to a compass arrow drawable. Only the seven non-zero
         * multiples of 45 below 360 have their own case; 0, 360 and any other value use the else
         * drawable.
         */
        private fun getArrow(windDirection: Int) = when (windDirection) {
            45 -> R.drawable.arrow_ne
            90 -> R.drawable.arrow_e
            135 -> R.drawable.arrow_se
            180 -> R.drawable.arrow_s
            225 -> R.drawable.arrow_sw
            270 -> R.drawable.arrow_w
            315 -> R.drawable.arrow_nw
            else -> R.drawable.arrow
        }

        /**
         * Same keys as getArrow, but each angle gets the drawable pointing the opposite way. For
         * example, 45 gives the south-west arrow and 0 or 360 give the south arrow.
         */
        private fun getReverseArrow(windDirection: Int) = when (windDirection) {
            45 -> R.drawable.arrow_sw
            90 -> R.drawable.arrow_w
            135 -> R.drawable.arrow_nw
            180 -> R.drawable.arrow
            225 -> R.drawable.arrow_ne
            270 -> R.drawable.arrow_e
            315 -> R.drawable.arrow_se
            else -> R.drawable.arrow_s
        }

        /**
         * Same angle keys as getArrow, using the round arrow drawable set.
         */
        private fun getRoundArrow(windDirection: Int) = when (windDirection) {
            45 -> R.drawable.ic_round_arrow_ne
            90 -> R.drawable.ic_round_arrow_e
            135 -> R.drawable.ic_round_arrow_se
            180 -> R.drawable.ic_round_arrow_s
            225 -> R.drawable.ic_round_arrow_sw
            270 -> R.drawable.ic_round_arrow_w
            315 -> R.drawable.ic_round_arrow_nw
            else -> R.drawable.ic_round_arrow
        }

        /**
         * Resolves a theme attribute and returns its raw data field. No check is made on whether
         * resolution succeeded.
         */
        private fun getColor(context: Context, attr: Int): Int {
            val typedValue = TypedValue()
            val theme = context.theme
            theme.resolveAttribute(attr, typedValue, true)
            return typedValue.data
        }

        /**
         * Builds a WidgetTemperatureAdapter bound to the primary and secondary text views and a
         * lambda that always returns false. The adapter is neither stored nor returned, so any
         * effect on the views comes from its constructor and the property assignments that follow.
         */
        private fun initTemperatureAdapter(
            context: Context,
            views: RemoteViews,
            unitHelper: UnitHelper,
            viewMode: ViewMode,
            fontColorColder: Int,
            fontColorNeutral: Int,
            fontColorWarmer: Int,
            hideEqual: Boolean,
            temperature: Double?,
            apparentTemperature: Double?,
            primary: Int,
            secondary: Int
        ) {
            WidgetTemperatureAdapter(
                context,
                views,
                primary,
                secondary,
                unitHelper,
                viewMode
            ) { false }.also {
                it.fontColorColder = fontColorColder
                it.fontColorNeutral = fontColorNeutral
                it.fontColorWarmer = fontColorWarmer
                // Null temperatures are not assigned, so the adapter keeps whatever value it
                // starts with.
                temperature?.let { t ->
                    it.realTemperature = t.toFloat()
                }
                apparentTemperature?.let { t ->
                    it.apparentTemperature = t.toFloat()
                }
                it.hideEqual = hideEqual
            }
        }

        /**
         * Fills one hourly slot from forecast index i. It returns true only when the slot was
         * written, which lets the caller choose the slot's visibility.
         */
        private fun setView(
            weatherInfo: WeatherInfo,
            coordinates: Location,
            viewMode: ViewMode,
            views: RemoteViews,
            weatherHelper: WeatherHelper,
            context: Context,
            unitHelper: UnitHelper,
            fontColorColder: Int,
            fontColorNeutral: Int,
            fontColorWarmer: Int,
            hideEqual: Boolean,
            i: Int,
            time: Int,
            icon: Int,
            temperature: Int,
            apparentTemperature: Int
        ): Boolean {

            val forecast = weatherInfo.hourlyForecasts.getOrNull(i) ?: return false
            val forecastTime = forecast.time ?: return false

            // Day or night is computed for the forecast's own time at the city's coordinates, so
            // night icons show for night hours even during the day.
            val weatherObject = WeatherObject(
                forecastTime,
                forecast,
                SunriseSunset.isDay(
                    forecastTime, coordinates.latitude, coordinates.longitude
                ),
                viewMode
            )
            // The slot temperature is the midpoint of the forecast's range. For example, a minimum
            // of 10 and a maximum of 14 give 12.
            val realTemperature = (weatherObject.minTemp + weatherObject.maxTemp) / 2
            val apparentTemp = Helper.getAverage(
                weatherObject.minApparentTemp,
                weatherObject.maxApparentTemp
            )
            views.setTextViewText(
                time,
                weatherHelper.dateTimeHelper.getTimeStringHoursAndMinutesNoAmPm(forecastTime)
            )
            views.setImageViewBitmap(
                icon,
                WeatherDrawable.getDrawable(context, weatherObject).toBitmap()
            )

            // Reuses the same adapter setup as the current temperature, with the slot's
            // temperature and apparent-temperature view ids as the primary and secondary targets.
            initTemperatureAdapter(
                context,
                views,
                unitHelper,
                viewMode,
                fontColorColder,
                fontColorNeutral,
                fontColorWarmer,
                hideEqual,
                realTemperature,
                apparentTemp,
                temperature,
                apparentTemperature
            )

            return true
        }
    }
}
