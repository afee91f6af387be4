// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting is not served): turns an axis
// value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * This is abstract here, while MPAndroidChart's getFormattedValue returns
     * String.valueOf(value) by default.
     */
    public abstract String getFormattedValue(float value);
}
