// Stands in for MPAndroidChart's ChartData (com.github.mikephil.charting is not served): the data sets a
// chart shows, and whether a highlighted value is drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets = new ArrayList<>();
    private boolean highlightEnabled = true;

    public List<T> getDataSets() {
        return dataSets;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
