// Stands in for MPAndroidChart's CombinedChart (com.github.mikephil.charting is not served): a chart of bars
// and lines together (CombinedData), the bars drawn first.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends Chart<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
