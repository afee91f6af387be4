// Stands in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting is not served): the
// label of x value i is values[i], rounded to the nearest index; outside the array it is empty.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart gives an empty label unless the value is a whole index, but here 1.6
        // rounds to 2 and takes values[2].
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
