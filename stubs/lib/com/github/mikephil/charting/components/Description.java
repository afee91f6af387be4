// Stands in for MPAndroidChart's Description (com.github.mikephil.charting is not served): the chart's
// description; the app only clears it, so this stand-in neither holds nor draws any text.
package com.github.mikephil.charting.components;

public class Description {
}
