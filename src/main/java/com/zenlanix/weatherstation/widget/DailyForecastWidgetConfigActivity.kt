/*
 * Gives AbstractWidgetConfigActivity the redraw for daily-forecast widgets: a lambda that passes
 * the context, manager and widget ID to DailyForecastWidget.updateAppWidget.
 */
package com.zenlanix.weatherstation.widget

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Configures a daily-forecast widget; the redraw is DailyForecastWidget's.
 */
class DailyForecastWidgetConfigActivity : AbstractWidgetConfigActivity() {
    override fun getUpdateAppWidget(): (context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) -> Unit =
        { context, appWidgetManager, appWidgetId -> DailyForecastWidget.updateAppWidget(context, appWidgetManager, appWidgetId) }
}
