/*
 * Builds the daily forecast widget's RemoteViews at once and fills them later from a coroutine.
 * updateAppWidget picks the layout from the stored transparency, wires the click targets and
 * returns the views straight away. The coroutine then fetches the weather, fills or hides each of
 * the 14 day slots and pushes the result to the AppWidgetManager. updateSingle adds refresh-on-tap
 * to the returned views. Per-widget settings live under preference keys suffixed with the widget
 * id.
 */
package com.zenlanix.weatherstation.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.icons.WeatherDrawable
import com.zenlanix.weatherstation.temperature.TemperatureAdapter
import com.zenlanix.weatherstation.temperature.ViewMode
import com.zenlanix.weatherstation.weather.WeatherHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The daily-forecast widget: one slot per day with its weekday, icon and highest and lowest
 * temperature, as many days as its width holds (up to 14). Place, transparency and refresh time
 * come from DailyForecastWidgetConfigActivity, as for the universal widgets.
 */
class DailyForecastWidget : AbstractWidget() {

    override fun updateSingle(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        appWidgetOptions: Bundle?
    ) {
        // Nothing is sent to the manager here. These intents reach the widget with the coroutine's
        // update, because they are set on the same RemoteViews object that it pushes.
        val views = updateAppWidget(context, appWidgetManager, appWidgetId, appWidgetOptions)
        // Each of the four views, in its top and bottom variants, triggers ACTION_UPDATE_ONE for
        // this widget only.
        listOf(
            R.id.widget_refresh_icon_bottom,
            R.id.widget_refresh_icon_top,
            R.id.widget_last_updated_bottom,
            R.id.widget_last_updated_top
        ).forEach { id ->
            views.setOnClickPendingIntent(
                id,
                getPendingSelfIntent(context, WidgetHelper.ACTION_UPDATE_ONE, appWidgetId)
            )
        }
    }

    companion object {
        /**
         * The day slots: the slot, its weekday, icon and temperature views.
         */
        private val dayIds = arrayOf(
            Quadruple(R.id.day1, R.id.time1, R.id.weather_icon1, R.id.temperature1),
            Quadruple(R.id.day2, R.id.time2, R.id.weather_icon2, R.id.temperature2),
            Quadruple(R.id.day3, R.id.time3, R.id.weather_icon3, R.id.temperature3),
            Quadruple(R.id.day4, R.id.time4, R.id.weather_icon4, R.id.temperature4),
            Quadruple(R.id.day5, R.id.time5, R.id.weather_icon5, R.id.temperature5),
            Quadruple(R.id.day6, R.id.time6, R.id.weather_icon6, R.id.temperature6),
            Quadruple(R.id.day7, R.id.time7, R.id.weather_icon7, R.id.temperature7),
            Quadruple(R.id.day8, R.id.time8, R.id.weather_icon8, R.id.temperature8),
            Quadruple(R.id.day9, R.id.time9, R.id.weather_icon9, R.id.temperature9),
            Quadruple(R.id.day10, R.id.time10, R.id.weather_icon10, R.id.temperature10),
            Quadruple(R.id.day11, R.id.time11, R.id.weather_icon11, R.id.temperature11),
            Quadruple(R.id.day12, R.id.time12, R.id.weather_icon12, R.id.temperature12),
            Quadruple(R.id.day13, R.id.time13, R.id.weather_icon13, R.id.temperature13),
            Quadruple(R.id.day14, R.id.time14, R.id.weather_icon14, R.id.temperature14)
        )

        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            appWidgetOptions: Bundle? = null
        ): RemoteViews {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing setting defaults to 1, the semi-transparent layout, and any value other
            // than 0 or 2 also ends there.
            val layoutId = when (prefs.getInt("widget_transparency${appWidgetId}", 1)) {
                0 -> R.layout.widget_daily_forecast_transparent
                2 -> R.layout.widget_daily_forecast_not_transparent
                else -> R.layout.widget_daily_forecast_semi_transparent
            }
            val views = RemoteViews(context.packageName, layoutId)
            // Options passed in with the call are used directly; otherwise the current ones are
            // read from the manager.
            val options = appWidgetOptions ?: appWidgetManager.getAppWidgetOptions(appWidgetId)
            // Only the width is used, to count the slots. The portrait flag is passed on to
            // WidgetHelper.
            val (width, _) = WidgetHelper.getWidthHeight(
                context.resources.getBoolean(R.bool.portrait), options
            )

            // The widget's own city comes first, then the app-wide one. With neither, the bare
            // layout is returned without a fetch, and nothing is sent to the manager.
            val cityStored =
                CityHelper.getCity(prefs, appWidgetId.toString())
                    ?: CityHelper.getCity(prefs)
                    ?: return views
            val refreshPeriod = prefs.getInt("widget_show_refresh_time${appWidgetId}", 0)
            val weatherHelper = WeatherHelper(context, cityStored.location, cityStored.id)
            val unitHelper = weatherHelper.unitHelper
            val intent = getMainActivityIntent(context)
            // Set before the fetch, so it is part of whichever update the coroutine sends, on
            // success or on failure.
            setConfigActivityOnClick(
                context, views, appWidgetId, DailyForecastWidgetConfigActivity::class.java
            )

            // A fresh scope for each update, tied to no lifecycle. The job runs on the main thread
            // until it finishes, and the views returned below are not yet filled when the caller
            // gets them.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                try {
                    val weather = weatherHelper.getWeather(false)
                    val viewMode = TemperatureAdapter.getViewMode(prefs)
                    // The apparent temperature is used when it is the only mode or the primary
                    // one.
                    val apparent = viewMode == ViewMode.ApparentTemperatureOnly ||
                        viewMode == ViewMode.ApparentTemperaturePrimary
                    // One slot per 72 width, as the hourly row of the universal widget
                    val daysCount = width.floorDiv(72)
                    dayIds.forEachIndexed { i, (day, time, icon, temperature) ->
                        val forecast = weather.dailyForecasts.getOrNull(i)
                        val forecastTime = forecast?.time
                        if (i < daysCount && forecast != null && forecastTime != null) {
                            val weatherObject = WeatherObject(forecastTime, forecast, true, viewMode)
                            // In apparent mode, a day without an apparent value falls back to the
                            // plain value.
                            val max = if (apparent) weatherObject.maxApparentTemp ?: weatherObject.maxTemp else weatherObject.maxTemp
                            val min = if (apparent) weatherObject.minApparentTemp ?: weatherObject.minTemp else weatherObject.minTemp
                            views.setViewVisibility(day, View.VISIBLE)
                            views.setTextViewText(time, weatherHelper.dateTimeHelper.getWeekDayStringShort(forecastTime))
                            views.setImageViewBitmap(
                                icon,
                                WeatherDrawable.getDrawable(context, weatherObject).toBitmap()
                            )
                            // The highest temperature comes first, then the lowest, separated by "
                            // / ".
                            views.setTextViewText(
                                temperature,
                                "${unitHelper.getTempString(max, true)} / ${unitHelper.getTempString(min, true)}"
                            )
                            // Each visible slot opens the main activity when tapped.
                            setMainActivityOnClick(views, day, intent)
                        } else {
                            // Slots are hidden explicitly, because the same slot may have been
                            // shown in an earlier update of this widget.
                            views.setViewVisibility(day, View.GONE)
                        }
                    }
                    setRefreshTime(
                        context, weatherHelper.dateTimeHelper,
                        views, refreshPeriod, false, appWidgetId
                    )
                    // A full update replaces the widget's views, including the click intents set
                    // by updateSingle and setConfigActivityOnClick.
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                } catch (e: Exception) {
                    // As the universal widget: only the refresh time turns to the error colour
                    setRefreshTime(
                        context, weatherHelper.dateTimeHelper,
                        views, refreshPeriod, true, appWidgetId
                    )
                    // A partial update applies only what views holds, namely the refresh time and
                    // the click intents. The days the widget already shows stay, apart from any
                    // slot the loop changed before the exception.
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                }
            }
            // Returned before the coroutine has run, so the caller gets the views without the
            // forecast.
            return views
        }
    }
}
