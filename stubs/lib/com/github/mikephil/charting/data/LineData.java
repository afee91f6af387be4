// Stands in for MPAndroidChart's LineData (com.github.mikephil.charting is not served): the line series of a
// chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        getDataSets().addAll(Arrays.asList(dataSets));
    }
}
