/*
 * Binds the abstract display hooks of TemperatureAdapter to two concrete TextViews. The base class
 * decides the values, colours and sizes, and whether the secondary temperature shows; this class
 * only applies them. Text goes through getTempString, and the showDecimals lambda is handed on to
 * TemperatureAdapter.
 */
package com.zenlanix.weatherstation.temperature

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Writes the temperatures of a TemperatureView into its two TextViews.
 */
class ViewTemperatureAdapter(
        context: Context,
        private val primaryView: TextView,
        private val secondaryView: TextView,
        showDecimals: () -> Boolean) : TemperatureAdapter(context, showDecimals) {

    /**
     * Public and on by default, so the owner can turn the degree symbol off.
     */
    public override var showDegreeSymbol: Boolean = true

    override fun setPrimaryTempViewValue(value: Float) {
        primaryView.text = getTempString(value)
    }

    override fun setSecondaryTempViewValue(value: Float) {
        secondaryView.text = getTempString(value)
    }

    override fun hideSecondaryTemperature() {
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        secondaryView.visibility = View.GONE
    }

    override fun showSecondaryTemperature() {
        secondaryView.visibility = View.VISIBLE
    }

    override fun setPrimaryTempViewTextColor(color: Int) {
        primaryView.setTextColor(color)
    }

    override fun setSecondaryTempViewTextColor(color: Int) {
        secondaryView.setTextColor(color)
    }

    override fun setPrimaryTempViewTextSize(size: Float) {
        // Sizes arrive in pixels. COMPLEX_UNIT_PX keeps TextView from scaling them again as sp.
        primaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun setSecondaryTempViewTextSize(size: Float) {
        secondaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
