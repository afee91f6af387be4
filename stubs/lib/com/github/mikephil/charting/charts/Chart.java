// Stands in for MPAndroidChart's chart base classes (com.github.mikephil.charting is not served): a view
// that keeps its data, axes, legend and settings and draws them plainly: bars, then lines, scaled to the
// axes' set bounds or else to the data, grid lines and labels at rounded steps, the highlighted value and
// the legend. It neither scrolls nor zooms. Sizes given to it are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    /**
     * MPAndroidChart's default text reads "No chart data available.".
     */
    private String noDataText = "No chart data";
    private float minOffset = 15f;
    private float highlightX = Float.NaN;
    private int highlightDataSet = -1;
    private boolean touchEnabled = true;
    // Kept as the app sets them; this stand-in has no zoom or scroll to switch off.
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scrollDisabled;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private float dp;
    private float xMin;
    private float xMax;
    private float[] leftRange;
    private float[] rightRange;

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    /** Marks the entry nearest to x in the given data set; a line set draws its highlight lines there. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightX = x;
        highlightDataSet = dataSetIndex;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void disableScroll() {
        scrollDisabled = true;
    }

    /**
     * Touch goes only to the plain view here. MPAndroidChart also highlights the tapped value and
     * drags or zooms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    private LineData lineData() {
        if (data instanceof CombinedData) return ((CombinedData) data).getLineData();
        return data instanceof LineData ? (LineData) data : null;
    }

    private BarData barData() {
        if (data instanceof CombinedData) return ((CombinedData) data).getBarData();
        return data instanceof BarData ? (BarData) data : null;
    }

    private List<DataSet<?>> allSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (lineData() != null) sets.addAll(lineData().getDataSets());
        if (barData() != null) sets.addAll(barData().getDataSets());
        return sets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dp = getResources().getDisplayMetrics().density;
        if (data == null) {
            if (noDataText != null) {
                textPaint(legend.getTextColor(), 12f, Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // Each side keeps what its labels and the legend need, and at least the minimum offset.
        float off = minOffset * dp;
        float top = 0f;
        float bottom = 0f;
        LegendEntry[] entries = legend.isEnabled() ? legend.getEntries() : new LegendEntry[0];
        float legendHeight = 0f;
        if (entries.length > 0) {
            legendHeight = Math.max(legend.getTextSize(), 8f) * dp * 1.5f;
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) bottom += legendHeight;
            else top += legendHeight;
        }
        computeRanges();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float height = xAxis.getTextSize() * dp * 1.5f;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += height;
            else top += height;
        }
        content.set(Math.max(off, labelWidth(axisLeft, leftRange)), Math.max(off, top),
                getWidth() - Math.max(off, labelWidth(axisRight, rightRange)), getHeight() - Math.max(off, bottom));

        drawGrids(canvas, true);
        canvas.save();
        canvas.clipRect(content);
        drawBars(canvas);
        drawLines(canvas);
        drawHighlight(canvas);
        canvas.restore();
        drawGrids(canvas, false);
        drawXLabels(canvas);
        drawYLabels(canvas, axisLeft, leftRange);
        drawYLabels(canvas, axisRight, rightRange);
        if (entries.length > 0) drawLegend(canvas, entries, legendHeight);
    }

    private void computeRanges() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : allSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        BarData bars = barData();
        if (bars != null && min <= max) {
            min -= bars.getBarWidth() / 2f;
            max += bars.getBarWidth() / 2f;
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : (min <= max ? min : 0f);
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : (min <= max ? max : 1f);
        if (xMax <= xMin) xMax = xMin + 1f;
        leftRange = yRange(axisLeft);
        rightRange = yRange(axisRight);
    }

    /**
     * Data bounds are used as they are. Unless a bound is set, MPAndroidChart's YAxis widens them
     * by 10% of the range at each end.
     */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : allSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) continue;
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) min = axis.getAxisMinimum();
        if (axis.isAxisMaxCustom()) max = axis.getAxisMaximum();
        if (max <= min) {
            if (axis.isAxisMaxCustom()) min = max - 1f;
            else max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private float[] rangeOf(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
    }

    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) values.add(min + (max - min) * i / (count - 1));
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        if (axis.isGranularityEnabled()) step = Math.max(step, axis.getGranularity());
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) values.add((float) v);
        return values;
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value);
        return new DecimalFormat("#.##").format(value);
    }

    private void textPaint(int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(sizeDp * dp);
        paint.setTextAlign(align);
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        textPaint(axis.getTextColor(), axis.getTextSize(), Paint.Align.LEFT);
        float width = 0f;
        for (float v : labelValues(axis, range[0], range[1])) width = Math.max(width, paint.measureText(label(axis, v)));
        return width + 4f * dp;
    }

    private void drawGrids(Canvas canvas, boolean behindData) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x40808080);
        paint.setStrokeWidth(dp);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled() && xAxis.isDrawGridLinesBehindDataEnabled() == behindData) {
            for (float v : labelValues(xAxis, xMin, xMax)) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.isDrawGridLinesBehindDataEnabled() != behindData) continue;
            float[] range = axis == axisLeft ? leftRange : rightRange;
            for (float v : labelValues(axis, range[0], range[1])) {
                canvas.drawLine(content.left, py(v, range), content.right, py(v, range), paint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        BarData bars = barData();
        if (bars == null) return;
        float half = bars.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : bars.getDataSets()) {
            float[] range = rangeOf(set);
            float base = Math.max(range[0], Math.min(0f, range[1]));
            List<? extends Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                paint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half), py(Math.max(e.getY(), base), range),
                        px(e.getX() + half), py(Math.min(e.getY(), base), range), paint);
            }
        }
    }

    private void segment(LineDataSet.Mode mode, float x0, float y0, float x1, float y1) {
        if (mode == LineDataSet.Mode.STEPPED) {
            path.lineTo(x1, y0);
            path.lineTo(x1, y1);
        } else if (mode == LineDataSet.Mode.LINEAR) {
            path.lineTo(x1, y1);
        } else {
            // Any mode other than STEPPED and LINEAR bends with control points at the middle x,
            // which is MPAndroidChart's horizontal-Bézier shape. Its cubic-Bézier mode instead
            // shapes each curve from the neighbouring points and a cubic intensity.
            float mid = (x0 + x1) / 2f;
            path.cubicTo(mid, y0, mid, y1, x1, y1);
        }
    }

    private void drawLines(Canvas canvas) {
        LineData lines = lineData();
        if (lines == null) return;
        for (LineDataSet set : lines.getDataSets()) {
            float[] range = rangeOf(set);
            List<Entry> entries = set.getEntries();
            int n = entries.size();
            if (n == 0) continue;
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                xs[i] = px(entries.get(i).getX());
                ys[i] = py(entries.get(i).getY(), range);
            }
            if (set.isDrawFilledEnabled()) {
                path.reset();
                path.moveTo(xs[0], content.bottom);
                path.lineTo(xs[0], ys[0]);
                for (int i = 1; i < n; i++) segment(set.getMode(), xs[i - 1], ys[i - 1], xs[i], ys[i]);
                path.lineTo(xs[n - 1], content.bottom);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            for (int i = 1; i < n; i++) {
                path.reset();
                path.moveTo(xs[i - 1], ys[i - 1]);
                segment(set.getMode(), xs[i - 1], ys[i - 1], xs[i], ys[i]);
                paint.setColor(set.getColor(i - 1));
                canvas.drawPath(path, paint);
            }
            if (!set.isDrawCirclesEnabled()) continue;
            paint.setStyle(Paint.Style.FILL);
            List<Integer> circleColors = set.getCircleColors();
            for (int i = 0; i < n; i++) {
                paint.setColor(circleColors.isEmpty() ? set.getColor(i) : circleColors.get(i % circleColors.size()));
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * dp, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * dp / 2f, paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (Float.isNaN(highlightX) || !data.isHighlightEnabled()) return;
        if (highlightDataSet < 0 || highlightDataSet >= data.getDataSets().size()) return;
        // Only a line set shows a highlight here. MPAndroidChart also highlights a bar, drawing it
        // over in the set's highlight colour.
        if (!(data.getDataSets().get(highlightDataSet) instanceof LineDataSet)) return;
        LineDataSet set = (LineDataSet) data.getDataSets().get(highlightDataSet);
        Entry nearest = null;
        for (Entry e : set.getEntries()) {
            if (nearest == null || Math.abs(e.getX() - highlightX) < Math.abs(nearest.getX() - highlightX)) nearest = e;
        }
        if (nearest == null) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(set.getHighlightLineWidth() * dp);
        float x = px(nearest.getX());
        float y = py(nearest.getY(), rangeOf(set));
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        textPaint(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + paint.getTextSize() * 1.2f : content.top - paint.getTextSize() * 0.4f;
        float end = -Float.MAX_VALUE; // right edge of the last label drawn, with a space's gap
        for (float v : labelValues(xAxis, xMin, xMax)) {
            String text = label(xAxis, v);
            float x = px(v);
            float half = paint.measureText(text) / 2f;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            // A label that would run into the one drawn before it is skipped, so each drawn one reads.
            if (text.isEmpty() || x - half < end) continue;
            canvas.drawText(text, x, y, paint);
            end = x + half + paint.measureText(" ");
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        boolean left = axis == axisLeft;
        textPaint(axis.getTextColor(), axis.getTextSize(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - 2f * dp : content.right + 2f * dp;
        for (float v : labelValues(axis, range[0], range[1])) {
            canvas.drawText(label(axis, v), x, py(v, range) + paint.getTextSize() / 3f, paint);
        }
    }

    private void drawLegend(Canvas canvas, LegendEntry[] entries, float height) {
        float off = minOffset * dp;
        textPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
        float total = 0f;
        for (LegendEntry entry : entries) total += formSize(entry) + 4f * dp + paint.measureText(labelOf(entry)) + 12f * dp;
        total -= 12f * dp;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? off
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - off - total
                : (getWidth() - total) / 2f;
        float centre = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - height / 2f : height / 2f;
        for (LegendEntry entry : entries) {
            float size = formSize(entry);
            paint.setColor(entry.formColor);
            canvas.drawRect(x, centre - size / 2f, x + size, centre + size / 2f, paint);
            x += size + 4f * dp;
            paint.setColor(legend.getTextColor());
            canvas.drawText(labelOf(entry), x, centre + paint.getTextSize() / 3f, paint);
            x += paint.measureText(labelOf(entry)) + 12f * dp;
        }
    }

    private float formSize(LegendEntry entry) {
        return (Float.isNaN(entry.formSize) ? 8f : entry.formSize) * dp;
    }

    private static String labelOf(LegendEntry entry) {
        return entry.label == null ? "" : entry.label;
    }
}
