// Stands in for MPAndroidChart's CombinedData (com.github.mikephil.charting is not served): the line data and
// the bar data of a CombinedChart, each replaced by its setData.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<?>> {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
        collect();
    }

    public void setData(BarData data) {
        barData = data;
        collect();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void collect() {
        getDataSets().clear();
        if (lineData != null) getDataSets().addAll(lineData.getDataSets());
        if (barData != null) getDataSets().addAll(barData.getDataSets());
    }
}
