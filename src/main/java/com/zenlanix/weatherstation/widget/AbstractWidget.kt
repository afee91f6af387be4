/*
 * Base for home-screen widget providers. It ties update scheduling to the first and last widget of
 * each subclass. System updates, option changes and its own update broadcasts all lead to the
 * subclass's updateSingle, and it offers RemoteViews helpers for click targets and the
 * refresh-time label. System callbacks that redraw do so inside the BillingHelper.initialize
 * callback, so nothing is drawn before that callback runs. Broadcasts built by
 * getPendingSelfIntent come back through onReceive, which handles the two custom actions itself
 * and hands everything else to AppWidgetProvider.
 */
package com.zenlanix.weatherstation.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import java.util.Date

/**
 * Base class of all widgets.
 */
abstract class AbstractWidget : AppWidgetProvider() {

    /**
     * Called when the first widget of this concrete class is placed; it passes the runtime
     * subclass, not AbstractWidget, to WidgetHelper.scheduleUpdate.
     */
    override fun onEnabled(context: Context) {
        Log.d(TAG, "onEnabled called for ${this.javaClass}")
        WidgetHelper.scheduleUpdate(context, this.javaClass)
    }

    /**
     * Called after the last widget of this class is removed; cancels for the same class that
     * onEnabled scheduled.
     */
    override fun onDisabled(context: Context) {
        Log.d(TAG, "onDisabled called for ${this.javaClass}")
        WidgetHelper.cancelUpdate(context, this.javaClass)
    }

    /**
     * Every id in the batch is redrawn inside the BillingHelper.initialize callback, with options
     * left null.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d(TAG, "onUpdate ALL with widget IDs ${appWidgetIds.joinToString()}")

        BillingHelper.initialize(context) {
            for (appWidgetId in appWidgetIds) {
                updateSingle(
                    context,
                    appWidgetManager,
                    appWidgetId
                )
            }
        }
    }

    /**
     * Both custom actions return without calling super, since AppWidgetProvider.onReceive has no
     * branch for them. Any other action, including the standard widget broadcasts, falls through
     * to super, which dispatches to onUpdate, onEnabled and the other callbacks.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive with action ${intent.action}")
        when (intent.action) {
            "com.zenlanix.weatherstation.widget.action.UPDATE_ALL" -> {
                updateAll(
                    context
                )
                return
            }
            "com.zenlanix.weatherstation.widget.action.UPDATE_ONE" -> {
                // A missing extra yields INVALID_APPWIDGET_ID, which is passed to updateSingle
                // unchanged.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                updateSingle(
                    context,
                    appWidgetManager,
                    appWidgetId
                )
                // Updating one widget also reschedules the periodic update for its whole class.
                WidgetHelper.scheduleUpdate(context, this.javaClass)
                return
            }
        }
        super.onReceive(context, intent)
    }

    /**
     * Redraws the widget with its new options once billing is initialized.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        BillingHelper.initialize(context) {
            updateSingle(
                context,
                appWidgetManager,
                appWidgetId,
                newOptions
            )
        }
    }

    /**
     * Subclasses draw one widget here. appWidgetOptions is the new options bundle when called from
     * onAppWidgetOptionsChanged and null on every other path in this class.
     */
    protected abstract fun updateSingle(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        appWidgetOptions: Bundle? = null
    )

    /**
     * Builds a broadcast back to this same subclass carrying the widget id. Using appWidgetId as
     * the request code keeps a separate PendingIntent per widget; PendingIntents that differ only
     * in extras are matched as the same one, so every widget would otherwise share the first one's
     * id.
     */
    fun getPendingSelfIntent(
        context: Context?,
        action: String?,
        appWidgetId: Int
    ): PendingIntent? {
        val intent = Intent(
            context,
            javaClass
        )
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        return PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            WidgetHelper.updateFlags
        )
    }

    /**
     * Asks the manager for every id registered under this concrete subclass's ComponentName and
     * reuses onUpdate, so the billing callback path applies here too. With no widgets placed the
     * array is empty and nothing is drawn.
     */
    private fun updateAll(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context.packageName, javaClass.name))
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        private const val TAG = "AbstractWidget"

        /**
         * Request code 0 gives every widget the same PendingIntent, whose intent carries no
         * widget-specific extras.
         */
        fun getMainActivityIntent(context: Context): PendingIntent {
            return PendingIntent.getActivity(
                context,
                0,
                Intent(context,
                    MainActivity::class.java),
                WidgetHelper.updateFlags
            )
        }

        fun setMainActivityOnClick(views: RemoteViews, viewId: Int, mainActivityIntent: PendingIntent) {
            views.setOnClickPendingIntent(viewId, mainActivityIntent)
        }

        /**
         * Shows the menu icon and makes it open the given config activity. The widget id is both
         * the extra and the request code, so each widget's button opens with its own id.
         */
        fun setConfigActivityOnClick(
            context: Context,
            views: RemoteViews,
            appWidgetId: Int,
            type: Class<out AbstractWidgetConfigActivity>
        ) {
            views.setImageViewResource(R.id.widget_menu_button, R.drawable.ic_baseline_more_vert_24)
            val intent =
                Intent(context, type)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            views.setOnClickPendingIntent(
                R.id.widget_menu_button,
                PendingIntent.getActivity(
                    context,
                    appWidgetId, intent, WidgetHelper.nullFlags
                )
            )
        }

        /**
         * showRefreshTime picks where the time appears: 1 uses the top label and icon, 2 the
         * bottom pair, and any other value hides both. For example, 2 leaves only
         * widget_last_updated_bottom and widget_refresh_icon_bottom visible.
         */
        fun setRefreshTime(
            context: Context,
            dateTimeHelper: DateTimeHelper,
            views: RemoteViews,
            showRefreshTime: Int,
            isError: Boolean,
            appWidgetId: Int
        ) {
            val timeStringWithMinutesEvtlWithDate = dateTimeHelper.getTimeStringWithMinutesEvtlWithDate(Date())
            val showTimeId =
                when (showRefreshTime) {
                    1 -> Pair(R.id.widget_last_updated_top,
                        R.id.widget_refresh_icon_top)
                    2 -> Pair(R.id.widget_last_updated_bottom,
                        R.id.widget_refresh_icon_bottom)
                    else -> null
                }

            // All four views are hidden first, so a previously chosen position does not stay
            // visible after the setting changes.
            views.setViewVisibility(R.id.widget_last_updated_top, View.GONE)
            views.setViewVisibility(R.id.widget_refresh_icon_top, View.GONE)
            views.setViewVisibility(R.id.widget_last_updated_bottom, View.GONE)
            views.setViewVisibility(R.id.widget_refresh_icon_bottom, View.GONE)

            showTimeId?.let {
                views.setViewVisibility(it.first, View.VISIBLE)
                // On error the label is recoloured but its text is not set here, so it shows
                // whatever the label already holds rather than the current time.
                if (isError) {
                    views.setTextColor(
                        it.first,
                        getColor(
                            context,
                            R.color.colorTextAccent
                        )
                    )
                } else {
                    views.setTextColor(
                        it.first,
                        getColor(
                            context,
                            R.color.colorText
                        )
                    )
                    views.setTextViewText(
                        it.first,
                        timeStringWithMinutesEvtlWithDate
                    )
                }
                views.setViewVisibility(it.second, View.VISIBLE)
                views.setImageViewResource(
                    it.second,
                    R.drawable.ic_refresh_24dp
                )
            }
        }

        fun getColor(context: Context, colorId: Int): Int {
            return context.resources.getColor(colorId)
        }
    }
}
