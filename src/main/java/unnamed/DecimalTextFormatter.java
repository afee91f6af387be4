/*
 * Turns chart values into grouped decimal text with a fixed count of fraction digits. The
 * DecimalFormat pattern is built once in the constructor and reused for every value formatted.
 */
package unnamed;

import java.text.DecimalFormat;

public final class DecimalTextFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final int decimals;
    public final DecimalFormat formatter;

    public DecimalTextFormatter(int decimals) {
        this.decimals = decimals;
        // Builds the fraction part of the pattern with the requested number of digits.
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < decimals) {
            // The point is added only before the first fraction digit. With decimals 2 the pattern
            // is ###,###,###,##0.00, and with 0 or less there is no point and values print as
            // whole numbers.
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
            i++;
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    @Override
    public final String getFormattedValue(float value) {
        return this.formatter.format(value);
    }
}
