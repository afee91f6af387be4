// Stands in for MPAndroidChart's Legend (com.github.mikephil.charting is not served): the entries given by
// setCustom, drawn in one row where the alignments put them.
package com.github.mikephil.charting.components;

/**
 * Holds the entries that setCustom gives and the two alignments. Its LegendForm has only DEFAULT
 * and its vertical alignment has no CENTER, unlike MPAndroidChart, whose enums hold more values.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { DEFAULT }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    private LegendEntry[] entries = new LegendEntry[0];
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public void setCustom(LegendEntry[] entries) {
        this.entries = entries == null ? new LegendEntry[0] : entries;
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }
}
