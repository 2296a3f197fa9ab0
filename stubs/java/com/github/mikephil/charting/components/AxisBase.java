// Stand-in for MPAndroidChart (not served here): an axis: its range, its number of labels
// and how its labels are written.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    ValueFormatter valueFormatter;
    int labelCount = 6;
    /**
     * Fixed at 0 to 100 unless set, whereas MPAndroidChart derives the bounds from the data.
     */
    float axisMinimum = 0f, axisMaximum = 100f;
    boolean drawLabels = true;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }
}
