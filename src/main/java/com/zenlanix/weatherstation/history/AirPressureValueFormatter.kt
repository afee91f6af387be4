/*
 * Widens each chart value from Float to Double and passes it to UnitHelper's pressure text for
 * graphs, with no unit conversion here.
 */
package com.zenlanix.weatherstation.history

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zenlanix.weatherstation.helpers.UnitHelper

/**
 * Pressure axis labels, already in the user's unit: inHg with one decimal, the other units none.
 */
class AirPressureValueFormatter(private val unitHelper: UnitHelper) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = unitHelper.getPressureStringForGraph(value.toDouble())
}
