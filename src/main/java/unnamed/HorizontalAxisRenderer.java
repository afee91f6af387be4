/*
 * Draws a horizontal chart axis: tick values are converted to pixels through the projection, then
 * labels and vertical grid lines are drawn inside the chart's content rectangle. adjustBounds
 * narrows the value range to what is visible when zoomed and hands it to computeTicks, which also
 * measures the label height into the axis. drawLabels and drawGridLines both read the axis's
 * valuePositions and entryCount. Pooled objects (FSize, PooledPointD, the PaintUtils metrics and
 * bounds) are borrowed and given back within each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class HorizontalAxisRenderer extends AxisRenderer {
    public Path gridPath;
    public float[] gridPositions;
    public RectF clipBounds;

    public float[] valuePositions;
    public HorizontalAxis axis;

    @Override // unnamed.AxisRenderer
    public final void adjustBounds(float f, float f2) {
        RectF contentRect = ((ChartState) this.chart).contentRect;
        float f3 = contentRect.top;
        // With 10 pixels or less of content width, or with no zoom (zoomMax not above zoomMin and
        // zoomMin at most 1), the caller's f and f2 reach computeTicks unchanged.
        if (contentRect.width() > 10.0f) {
            ChartState chartState = (ChartState) this.chart;
            if (chartState.zoomMax > chartState.zoomMin || chartState.zoomMin > 1.0f) {
                float f4 = contentRect.left;
                float f5 = contentRect.top;
                StatHelper projection = this.projection;
                // The left and right content edges are converted to chart values and only x is
                // kept, so the visible range becomes f to f2; both pooled points are recycled once
                // their x is read and must not be used afterwards.
                PooledPointD obtain = PooledPointD.obtain(0.0d, 0.0d);
                projection.pixelsToValue(f4, f5, obtain);
                float f6 = contentRect.right;
                PooledPointD obtain2 = PooledPointD.obtain(0.0d, 0.0d);
                projection.pixelsToValue(f6, f3, obtain2);
                float f7 = (float) obtain.x;
                float f8 = (float) obtain2.x;
                PooledPointD.recycle(obtain);
                PooledPointD.recycle(obtain2);
                f2 = f8;
                f = f7;
            }
        }
        computeTicks(f, f2);
    }

    @Override // unnamed.AxisRenderer
    public final void computeTicks(float f, float f2) {
        // The base class runs first; the lines after it only measure label text and set the axis's
        // labelRotatedHeight.
        super.computeTicks(f, f2);
        HorizontalAxis axis = this.axis;
        String maxFormattedText = axis.getLabel();
        Paint textPaint = this.fillPaint;
        textPaint.setTypeface(null);
        textPaint.setTextSize(axis.textSize);
        // Width comes from measuring the axis label string, and height from measuring the letter
        // "Q".
        FSize textSizeFSize = PaintUtils.calcTextSize(textPaint, maxFormattedText);
        float f3 = textSizeFSize.width;
        float labelLineHeight = PaintUtils.calcTextHeight(textPaint, "Q");
        // The rotation angle is fixed at 0, so cos is 1 and sin is 0 and the rotated box equals
        // the unrotated one: f3 wide by labelLineHeight high.
        float labelWidth = Math.abs((float) Math.cos(0.0) * f3);
        float cos = Math.abs((float) Math.sin(0.0) * labelLineHeight) + labelWidth;
        float width = Math.abs((float) Math.sin(0.0) * f3) + Math.abs((float) Math.cos(0.0) * labelLineHeight);
        FSize labelLineSize = (FSize) FSize.POOL.obtain();
        labelLineSize.width = cos;
        labelLineSize.height = width;
        Math.round(f3);
        Math.round(labelLineHeight);
        Math.round(labelLineSize.width);
        // Only the rounded rotated height is stored; e.g. a line height of 11.6 gives
        // labelRotatedHeight 12.
        axis.labelRotatedHeight = Math.round(labelLineSize.height);
        // Both FSize objects go back to the pool here and are not touched afterwards.
        FSize.POOL.recycle(labelLineSize);
        FSize.POOL.recycle(textSizeFSize);
    }

    public HorizontalAxisRenderer(ChartState chartState, StatHelper projection, TickConfig tickConfig) {
        super(chartState, projection, tickConfig);
    }

    public final void drawLabels(Canvas canvas, float f, LabelAnchor anchor) {
        ChartState chart = (ChartState) this.chart;
        TickConfig axis = this.axis;
        float[] fArr = axis.valuePositions;
        // Each tick takes an x,y pair; only x is filled with the value and y stays 0, since the
        // label's vertical place comes from f.
        int length = axis.entryCount * 2;
        float[] fArr2 = new float[length];
        for (int i = 0; i < length; i += 2) {
            fArr2[i] = fArr[i / 2];
        }
        // Converts the pairs in place from chart values to pixels.
        this.projection.pointValuesToPixel(fArr2);
        for (int i2 = 0; i2 < length; i2 += 2) {
            float f2 = fArr2[i2];
            // Only the x pixel of the label is checked against the content bounds.
            if (chart.isWithinX(f2)) {
                FloatFormatter formatter = axis.formatter;
                // The formatter is created on first use and rebuilt when a DecimalTextFormatter's
                // decimal count no longer matches axis.decimals, then cached on the axis;
                // formatters of other types are used as set.
                if (formatter == null) {
                    formatter = new DecimalTextFormatter(axis.decimals);
                    axis.formatter = formatter;
                } else if ((formatter instanceof DecimalTextFormatter) && ((DecimalTextFormatter) formatter).decimals != axis.decimals) {
                    formatter = new DecimalTextFormatter(axis.decimals);
                    axis.formatter = formatter;
                }
                String valueText = formatter.format(axis.valuePositions[i2 / 2]);
                Paint.FontMetrics metrics = PaintUtils.FONT_METRICS;
                Paint paint = this.fillPaint;
                float fontHeight = paint.getFontMetrics(metrics);
                int length1 = valueText.length();
                Rect bounds = PaintUtils.TEXT_BOUNDS;
                paint.getTextBounds(valueText, 0, length1, bounds);
                // These offsets put the text's left ink edge and its ascent at the anchor point;
                // e.g. bounds.left 2 and ascent -10 give x -2 and y 10 before any anchor shift.
                float x = 0.0F - bounds.left;
                float y = -metrics.ascent + 0.0F;
                Paint.Align currentAlign = paint.getTextAlign();
                // Alignment is forced to LEFT for the offset math and restored after drawing, so
                // the shared paint keeps its own setting.
                paint.setTextAlign(Paint.Align.LEFT);
                // Anchor factors shift the text by fractions of its width and of the font's line
                // spacing; e.g. xFactor 0.5 on a 30-pixel-wide label moves it 15 pixels left,
                // centring it on the tick.
                if (anchor.xFactor != 0.0F || anchor.yFactor != 0.0F) {
                    x -= bounds.width() * anchor.xFactor;
                    y -= fontHeight * anchor.yFactor;
                }
                canvas.drawText(valueText, x + f2, y + f, paint);
                paint.setTextAlign(currentAlign);
            }
        }
    }

    public final void drawGridLines(Canvas canvas) {
        int i = 0;
        ChartState chart = (ChartState) this.chart;
        // Nothing is drawn unless the axis is enabled with grid lines on; the canvas is saved so
        // that restoreToCount removes the clip set below.
        if (this.axis.drawGridLines && this.axis.enabled) {
            int i2 = canvas.save();
            this.clipBounds.set(chart.contentRect);
            // The clip is widened by one pixel on the left and right so lines lying on the exact
            // content edges are not cut off.
            this.clipBounds.inset(-1.0F, 0.0F);
            canvas.clipRect(this.clipBounds);
            float[] fArr = this.gridPositions;
            TickConfig tickConfig = this.tickConfig;
            // The cached array is reallocated only when its length differs from two floats per
            // tick; otherwise it is reused across calls.
            if (fArr.length != tickConfig.entryCount * 2) {
                this.gridPositions = new float[this.axis.entryCount * 2];
            }
            float[] fArr2 = this.gridPositions;
            int i3 = 0;
            while (i3 < fArr2.length) {
                // Both slots of each pair get the tick value; after projection only the x pixel is
                // used.
                fArr2[i3] = this.axis.valuePositions[i3 / 2];
                fArr2[i3 + 1] = this.axis.valuePositions[i3 / 2];
                i3 += 2;
            }
            this.projection.pointValuesToPixel(fArr2);
            // The grid paint is reset on each call to a fixed color, a 1-pixel stroke and no path
            // effect.
            this.gridPaint.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            this.gridPaint.setPathEffect(null);
            Path gridClippingPath = this.gridPath;
            gridClippingPath.reset();
            while (i < fArr2.length) {
                float x2 = fArr2[i];
                float y2 = fArr2[i + 1];
                // Each tick becomes a vertical line spanning the content rectangle from bottom to
                // top; the path is reset after each draw so lines do not pile up in it.
                gridClippingPath.moveTo(x2, chart.contentRect.bottom);
                gridClippingPath.lineTo(x2, chart.contentRect.top);
                canvas.drawPath(gridClippingPath, this.gridPaint);
                gridClippingPath.reset();
                i += 2;
            }
            canvas.restoreToCount(i2);
        }
    }
}
