/*
 * Formats float values in one of three modes fixed at construction. Mode 2 uses a DecimalFormat
 * with a set number of decimals. Modes 0 and 1 read a WeatherUnits object and pick a String.format
 * pattern from its pressure or precipitation unit. The formatter field holds either of these
 * objects, so the mode and the field's type must match.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Arrays;

public final class ValueFormatter extends FloatFormatter {
    public final byte mode;
    public Object formatter;

    public ValueFormatter(int areas) {
        // Any mode other than 0 or 1 reaches the default branch, which casts formatter to
        // DecimalFormat.
        this.mode = (byte) 2;
        this.setDecimalPlaces(areas);
    }

    public void setDecimalPlaces(int places) {
        StringBuffer format = new StringBuffer();

        // Example: 2 places builds ".00", giving the pattern ###,###,###,##0.00, so 1234.5 prints
        // as 1,234.50 with comma grouping. Zero or negative places add nothing and yield whole
        // numbers.
        for(int i = 0; i < places; ++i) {
            if (i == 0) {
                format.append(".");
            }

            format.append("0");
        }

        this.formatter = new DecimalFormat("###,###,###,##0" + format.toString());
    }

    @Override
    public final String format2(float value) {
        switch (this.mode) {
            case 0:
                WeatherUnits pressureUnits = (WeatherUnits) this.formatter;
                Double pressure = (double) value;
                // Pressure in inches keeps one decimal and other units round to whole numbers,
                // e.g. 1013.4 prints as "1013".
                String pressurePattern = Intrinsics.areEqual(pressureUnits.pressureUnit, "unit_pressure_in") ? "%2.1f" : "%2.0f";
                return String.format(pressurePattern, Arrays.copyOf(new Object[]{pressure}, 1));
            case 1:
                WeatherUnits precipUnits = (WeatherUnits) this.formatter;
                Double precip = (double) value;
                // Inch precipitation gets three decimals, anything else two: 0.25 prints as
                // "0.250" or "0.25".
                String precipPattern = Intrinsics.areEqual(precipUnits.precipUnit, "unit_precip_inch") ? "%.3f" : "%.2f";
                return String.format(precipPattern, Arrays.copyOf(new Object[]{precip}, 1));
            default:
                return ((DecimalFormat) this.formatter).format(value);
        }
    }

    public ValueFormatter(WeatherUnits units, byte mode) {
        this.mode = mode;
        this.formatter = units;
    }
}
