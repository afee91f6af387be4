/*
 * Shows the temperatures on an app widget through a RemoteViews, addressing the two text views by
 * id. All display logic comes from TemperatureAdapter; this class only turns its slot calls into
 * RemoteViews text, color and visibility updates. Changes are only recorded in the RemoteViews
 * object, and nothing here applies them to a widget. unitHelper is assigned before viewMode
 * because the mode setter formats both temperatures again.
 */
package com.zenlanix.weatherstation.temperature

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.zenlanix.weatherstation.helpers.UnitHelper

class WidgetTemperatureAdapter(
        context: Context,
        private val views: RemoteViews, private val primaryTempViewId: Int, private val secondaryTempViewId: Int,
        unitHelper: UnitHelper, viewMode: ViewMode, showDecimals: () -> Boolean
) : com.zenlanix.weatherstation.temperature.TemperatureAdapter(context, showDecimals) {

    init {
        this.unitHelper = unitHelper
        this.viewMode = viewMode
    }

    override var showDegreeSymbol = true

    override fun setPrimaryTempViewValue(value: Float) {
        views.setTextViewText(primaryTempViewId, getTempString(value))
    }

    override fun setSecondaryTempViewValue(value: Float) {
        views.setTextViewText(secondaryTempViewId, getTempString(value))
    }

    override fun showSecondaryTemperature() {
        views.setViewVisibility(secondaryTempViewId, View.VISIBLE)
    }

    override fun hideSecondaryTemperature() {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        views.setViewVisibility(secondaryTempViewId, View.GONE)
    }

    override fun setPrimaryTempViewTextColor(color: Int) {
        views.setTextColor(primaryTempViewId, color)
    }

    override fun setSecondaryTempViewTextColor(color: Int) {
        views.setTextColor(secondaryTempViewId, color)
    }

    /**
     * Sizes are ignored here, so fontScale and the font sizes have no visible effect on the
     * widget.
     */
    override fun setPrimaryTempViewTextSize(size: Float) {
        // TODO: Not implemented on widget, is it worth it?
    }

    override fun setSecondaryTempViewTextSize(size: Float) {
        // TODO: Not implemented on widget, is it worth it?
    }
}
