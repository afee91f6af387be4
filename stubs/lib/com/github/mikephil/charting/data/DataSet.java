// Stands in for MPAndroidChart's DataSet (com.github.mikephil.charting is not served): the entries of one
// series with its label, colours (entry i takes colour i, repeating) and the y axis it is scaled to.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        // Dark grey is the starting colour here, where MPAndroidChart starts a data set with light
        // blue.
        colors.add(Color.DKGRAY);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /**
     * An empty colour list gives dark grey here, where MPAndroidChart's getColor throws.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.DKGRAY : colors.get(index % colors.size());
    }

    /** Value texts above the points are not drawn by this stand-in; the flag is kept as given. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
