// Stand-in for MPAndroidChart (not served here): the value axis from a radar chart's centre
// to its rim.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    float maxWidth;

    public void setMaxWidth(float width) {
        maxWidth = width;
    }
}
