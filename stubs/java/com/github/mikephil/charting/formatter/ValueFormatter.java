// Stand-in for MPAndroidChart (not served here): writes an axis value as a label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
