/*
 * Formats chart values in the default locale: 12345.67 gives "12,345.7" with the fraction and
 * "12,346" without, using that locale's grouping and decimal marks.
 */
package com.zenlanix.weatherstation.history

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Axis labels with thousands grouping and one decimal when shouldDisplayFraction, else none.
 */
class NumberFormatter(shouldDisplayFraction: Boolean) : ValueFormatter() {
    private val format = DecimalFormat(if (shouldDisplayFraction) "###,###,###,##0.0" else "###,###,###,##0")

    override fun getFormattedValue(value: Float): String = format.format(value)
}
