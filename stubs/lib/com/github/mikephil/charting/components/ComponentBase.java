// Stands in for MPAndroidChart's ComponentBase (com.github.mikephil.charting is not served): what axes and
// legend share, an enabled flag and the text size (in dp) and colour of their labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The size is kept as given and read back in dp. MPAndroidChart clamps it to 6 to 24 dp and
     * stores it in pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
