/*
 * Reads the widget type index from the work's input data, turns it into a widget class and
 * broadcasts ACTION_UPDATE_ALL to that class, so its provider redraws every instance.
 */
package com.zenlanix.weatherstation.widget

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic work that WidgetHelper.scheduleUpdate enqueues for one widget class: it asks that
 * class to update all its widgets.
 */
class WidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // When getTypeFromIndex gives null, the work fails and sends no broadcast.
        val type = WidgetHelper.getTypeFromIndex(
            inputData.getInt(WidgetHelper.WIDGET_WORKER_PARAM_KEY_TYPE, WidgetHelper.WIDGET_TYPE_UNKNOWN)
        ) ?: return Result.failure()
        applicationContext.sendBroadcast(Intent(applicationContext, type).setAction(WidgetHelper.ACTION_UPDATE_ALL))
        return Result.success()
    }
}
