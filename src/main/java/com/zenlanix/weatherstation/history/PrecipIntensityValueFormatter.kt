/*
 * Widens each chart value from Float to Double and passes it to UnitHelper for its precipitation
 * text without a unit; no conversion happens here.
 */
package com.zenlanix.weatherstation.history

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zenlanix.weatherstation.helpers.UnitHelper

/**
 * Precipitation axis labels, already in the user's unit: inches with three decimals, mm with two.
 */
class PrecipIntensityValueFormatter(private val unitHelper: UnitHelper) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = unitHelper.getPrecipIntensityStrWithoutUnit(value.toDouble())
}
