/*
 * Schedules, cancels and triggers refreshes for the home-screen weather widgets. Each widget
 * provider class gets its own periodic WorkManager job. The job is named after the class's simple
 * name and carries an integer type index, which getTypeFromIndex maps back to a class.
 * getWorkManager lazily initialises WorkManager before any enqueue or cancel. updateAllWidgets
 * instead sends an immediate ACTION_UPDATE_ALL broadcast to each of the four provider classes, and
 * getWidthHeight reads orientation-specific size bounds from a widget's options bundle.
 */
package com.zenlanix.weatherstation.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import java.util.concurrent.TimeUnit

object WidgetHelper {
    private val TAG = "WidgetHelper"

    const val ACTION_UPDATE_ALL = "com.zenlanix.weatherstation.widget.action.UPDATE_ALL"
    const val ACTION_UPDATE_ONE = "com.zenlanix.weatherstation.widget.action.UPDATE_ONE"
    const val WIDGET_WORKER_PARAM_KEY_TYPE = "type"

    const val WIDGET_TYPE_UNKNOWN = 100
    const val WIDGET_TYPE_MINIMAL = 1
    const val WIDGET_TYPE_MIDDLE = 2
    const val WIDGET_TYPE_BIG = 3
    const val WIDGET_TYPE_DAILY_FORECAST = 4

    /**
     * FLAG_IMMUTABLE exists only from API 23, so older devices get plain FLAG_UPDATE_CURRENT;
     * recent platforms reject PendingIntents that declare no mutability flag.
     */
    val updateFlags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    /**
     * Same immutability rule without FLAG_UPDATE_CURRENT, so this is 0 below API 23.
     */
    val nullFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

    // Period and initial delay are both twice the configured refresh frequency.
    fun scheduleUpdate(context: Context, type: Class<out AppWidgetProvider>) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The base value is the fallback handed to the preference helper, so premium users get a
        // shorter default. For example, a non-premium user on the default gets 30 * 2 = 60
        // minutes, while a premium user gets 15 * 2 = 30.
        val baseFrequency = if (EntitlementsHelper.hasPremiumEntitlement) 15 else 30
        val frequency = PreferencesHelper.getIntAsStringOrSetDefault(
            preferences,
            "refresh_frequency_key",
            baseFrequency
        ) * 2
        // The constraints below let the job run only with a network connection and a battery that
        // is not low, so actual runs can come later than the period.
        val request = PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, frequency.toLong(), TimeUnit.MINUTES)
                .setInitialDelay(frequency.toLong(), TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build())
                .setInputData(Data.Builder()
                        .putInt(WIDGET_WORKER_PARAM_KEY_TYPE, getIndexFromType(type))
                        .build())
        .build()
        Log.i(TAG, "Scheduling PeriodicWorkRequest with name ${type.simpleName} every $frequency minutes")
        // KEEP leaves an already-enqueued job with this name untouched, so a changed frequency
        // takes effect only after cancelUpdate has removed the old job.
        getWorkManager(context).enqueueUniquePeriodicWork(type.simpleName, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancelUpdate(context: Context, type: Class<out AppWidgetProvider>) {
        Log.i(TAG, "Cancelling UniqueWork with name ${type.simpleName}")
        // Uses the same simpleName key as scheduleUpdate, so only this widget class's job is
        // cancelled.
        getWorkManager(context).cancelUniqueWork(type.simpleName)
    }

    /**
     * WorkManager's start-up initializer is not in this build's manifest, so the first use
     * initialises it with the default configuration.
     */
    @Synchronized
    private fun getWorkManager(context: Context): WorkManager {
        // @Synchronized on the object stops two threads from both seeing WorkManager uninitialised
        // and calling initialize twice, which throws.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        }
        return WorkManager.getInstance(context)
    }

    fun getIndexFromType(type: Class<out AppWidgetProvider>): Int {
        // Any class other than the four known widgets maps to WIDGET_TYPE_UNKNOWN (100), which
        // getTypeFromIndex turns back into null.
        return when (type) {
            MinimalWidget::class.java -> WIDGET_TYPE_MINIMAL
            MiddleWidget::class.java -> WIDGET_TYPE_MIDDLE
            BigWidget::class.java -> WIDGET_TYPE_BIG
            DailyForecastWidget::class.java -> WIDGET_TYPE_DAILY_FORECAST
            else -> WIDGET_TYPE_UNKNOWN
        }
    }

    fun getTypeFromIndex(index: Int): Class<out AbstractWidget>? {
        return when (index) {
            WIDGET_TYPE_MINIMAL -> MinimalWidget::class.java
            WIDGET_TYPE_MIDDLE -> MiddleWidget::class.java
            WIDGET_TYPE_BIG -> BigWidget::class.java
            WIDGET_TYPE_DAILY_FORECAST -> DailyForecastWidget::class.java
            else -> null
        }
    }

    fun getWidthHeight(isPortrait: Boolean, options: Bundle): Pair<Int, Int> {
        // Bundle.getInt yields 0 for an absent key, so missing options give a 0 dimension rather
        // than an error.
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // Portrait uses min width and max height; landscape uses max width and min height.
        return when (isPortrait) {
            true -> minWidth to maxHeight
            false -> maxWidth to minHeight
        }
    }

    private fun updateParticularType(context: Context, type: Class<out AbstractWidget>) {
        // The explicit intent targets only the given provider class, so each broadcast reaches one
        // widget type, and that provider decides what ACTION_UPDATE_ALL refreshes.
        Intent(context, type)
                .also { intent ->
                    intent.action = ACTION_UPDATE_ALL
                    context.sendBroadcast(intent)
                }
    }

    fun updateAllWidgets(context: Context) {
        // One broadcast goes to each known widget class; a new widget type must be added here as
        // well as in both index mappings.
        updateParticularType(context, MinimalWidget::class.java)
        updateParticularType(context, MiddleWidget::class.java)
        updateParticularType(context, BigWidget::class.java)
        updateParticularType(context, DailyForecastWidget::class.java)
    }
}
