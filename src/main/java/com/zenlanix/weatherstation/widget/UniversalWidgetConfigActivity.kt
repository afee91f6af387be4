/*
 * Gives AbstractWidgetConfigActivity the redraw for universal widgets: a lambda that passes the
 * context, manager and widget ID to UniversalWidget.updateAppWidget.
 */
package com.zenlanix.weatherstation.widget

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Configures a minimal, middle or big widget; the redraw is UniversalWidget's.
 */
class UniversalWidgetConfigActivity : AbstractWidgetConfigActivity() {
    override fun getUpdateAppWidget(): (context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) -> Unit =
        { context, appWidgetManager, appWidgetId -> UniversalWidget.updateAppWidget(context, appWidgetManager, appWidgetId) }
}
