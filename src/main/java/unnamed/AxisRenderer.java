/*
 * Computes the tick values for a chart axis and writes them into the shared TickConfig.
 * adjustBounds may first replace the requested minimum and maximum with the value range currently
 * visible in the content rectangle, and it always ends by calling computeTicks. computeTicks
 * stores the tick positions, how many of them are valid and how many decimals their labels need.
 * The entries array is reused and only ever grown, so entryCount, not entries.length, tells how
 * many values are valid.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AxisRenderer extends ViewBase {
    public final Projection projection;
    public Paint fillPaint;
    public Paint gridPaint;
    public Paint axisPaint;
    public final TickConfig tickConfig;

    public AxisRenderer(ChartState chartState, Projection projection, TickConfig tickConfig) {
        super(chartState);
        this.projection = projection;
        this.tickConfig = tickConfig;
        if (chartState != null) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. These paints are created only when a chart state is
            // given; without one, fillPaint, gridPaint and axisPaint stay null.
            this.fillPaint = new Paint(1);
            this.gridPaint = new Paint();
            // -7829368 is Color.GRAY. An alpha of 90 out of 255 makes the grid lines faint.
            this.gridPaint.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            this.gridPaint.setAlpha(90);
            this.axisPaint = new Paint();
            // -16777216 is Color.BLACK, so axis lines are opaque black.
            this.axisPaint.setColor(-16777216);
            this.axisPaint.setStrokeWidth(1.0f);
            this.axisPaint.setStyle(Paint.Style.STROKE);
            new Paint(1).setStyle(Paint.Style.STROKE);
        }
    }

    public void adjustBounds(float minValue, float maxValue) {
        ChartState chartState = (ChartState) this.chartState;
        if (chartState != null) {
            RectF bounds = chartState.contentRect;
            // The visible range replaces the arguments only when the content area is wider than 10
            // px and the chart is zoomed vertically (scaleY above 1). Otherwise the caller's
            // values pass through unchanged.
            if (bounds.width() > 10.0f && chartState.scaleY > 1.0f) {
                float top = bounds.top;
                float left = bounds.left;
                float bottom = bounds.bottom;
                Projection proj = this.projection;
                PooledPointD topPoint = PooledPointD.obtain(0.0d, 0.0d);
                // The top edge of the content rectangle supplies the maximum value and the bottom
                // edge the minimum. Only the y component of each converted point is used.
                proj.pixelToValue(left, top, topPoint);
                PooledPointD bottomPoint = PooledPointD.obtain(0.0d, 0.0d);
                proj.pixelToValue(left, bottom, bottomPoint);
                minValue = (float) bottomPoint.y;
                maxValue = (float) topPoint.y;
                // Both pooled points go back to the pool once their y values have been copied, so
                // they must not be read after this.
                PooledPointD.recycle(topPoint);
                PooledPointD.recycle(bottomPoint);
            }
        }
        computeTicks(minValue, maxValue);
    }

    public void computeTicks(float minValue, float maxValue) {
        TickConfig config = this.tickConfig;
        byte maxTicks = config.labelCount;
        double range = Math.abs(maxValue - minValue);

        // A label count of zero, an empty range (min equal to max) or an infinite range gives an
        // empty tick list with a count of zero.
        if (maxTicks == 0 || range <= 0.0 || Double.isInfinite(range)) {
            config.entries = new float[0];
            config.entryCount = 0;
            return;
        }

        // The raw spacing is range divided by the label count, rounded by niceNumber. For example,
        // a range of 100 with 5 labels starts from 20 before rounding.
        double spacing = NumberUtils.niceNumber(range / maxTicks);
        // With granularity on, the spacing is never below 1, so ticks never fall between whole
        // units.
        if (config.granularityEnabled && spacing < 1.0) {
            spacing = 1.0;
        }

        // pow10 is the power of ten at the spacing's magnitude. If pow10 is 10 and the spacing is
        // 70, then 70/10 = 7 > 5, so the spacing is raised to 100.
        double pow10 = NumberUtils.niceNumber(Math.pow(10.0, (int) Math.log10(spacing)));
        if ((int) (spacing / pow10) > 5) {
            spacing = Math.floor(pow10 * 10.0);
        }

        // Forced labels give exactly labelCount entries that step evenly from min to max. This
        // branch ignores the rounded spacing. For example, min 0, max 100 and 5 labels give 0, 25,
        // 50, 75, 100.
        if (config.forceLabels) {
            // evenly spaced labels starting at the minimum
            spacing = (float) range / (maxTicks - 1);
            int count = maxTicks;
            config.entryCount = count;
            if (config.entries.length < count) {
                config.entries = new float[count];
            }
            for (int i = 0; i < count; i++) {
                config.entries[i] = minValue;
                minValue = (float) (minValue + spacing);
            }
        } else {
            // low is the first multiple of spacing at or above min. For example, min 3 with
            // spacing 5 gives 5.
            double low = spacing == 0.0 ? 0.0 : Math.ceil(minValue / spacing) * spacing;
            double high;
            if (spacing == 0.0) {
                high = 0.0;
            } else {
                // This is the largest multiple of spacing at or below max; for example, max 47
                // with spacing 10 gives 40. Raising it by one ulp keeps that last tick from being
                // dropped by rounding in the loop below.
                double floored = Math.floor(maxValue / spacing) * spacing;
                high = floored;
                if (floored != Double.POSITIVE_INFINITY) {
                    // step to the next double so the upper bound is included
                    high = Double.longBitsToDouble(Double.doubleToRawLongBits(floored + 0.0) + (floored + 0.0 >= 0.0 ? 1L : -1L));
                }
            }

            int count = 0;
            if (spacing != 0.0) {
                double v = low;
                // Counts the ticks from low to high; for example, low 10, high 40 and spacing 10
                // give 4. A zero spacing gives no ticks.
                while (v <= high) {
                    count++;
                    v += spacing;
                }
            }
            config.entryCount = count;
            if (config.entries.length < count) {
                config.entries = new float[count];
            }
            double value = low;
            for (int i = 0; i < count; i++) {
                // This turns -0.0 into +0.0, because -0.0 == 0.0 holds. Without it a label could
                // read "-0".
                if (value == 0.0) {
                    value = 0.0;
                }
                config.entries[i] = (float) value;
                value += spacing;
            }
        }

        // For spacings below 1 the label needs enough decimals to show the step. For example, 0.1
        // gives ceil(1) = 1 and 0.05 gives ceil(1.30) = 2. Spacings of 1 or more use whole
        // numbers.
        if (spacing < 1.0) {
            config.decimals = (int) Math.ceil(-Math.log10(spacing));
        } else {
            config.decimals = 0;
        }
    }
}
