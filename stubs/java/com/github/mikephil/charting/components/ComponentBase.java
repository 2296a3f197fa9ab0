// Stand-in for MPAndroidChart (not served here): what every part of a chart keeps: whether it shows, its
// text size in sp, its text colour and its offsets in dp.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    boolean enabled = true;
    float textSize = 10f, xOffset, yOffset;
    int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
