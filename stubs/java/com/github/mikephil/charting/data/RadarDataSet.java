// Stand-in for MPAndroidChart (not served here): a radar data set: its values, its line and
// its fill.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart, the label and both highlight flags are only stored, because nothing draws
 * a legend or highlights an entry.
 */
public class RadarDataSet implements IRadarDataSet {
    private final List<RadarEntry> entries;
    private final String label;
    private int color = 0xFF000000, fillColor = 0xFF000000, fillAlpha = 85;
    private boolean drawFilled, drawHighlightCircle, drawHighlightIndicators = true;
    private float lineWidth = 2.5f;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        drawHighlightCircle = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }
}
