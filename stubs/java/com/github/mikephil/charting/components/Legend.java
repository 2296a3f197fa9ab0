// Stand-in for MPAndroidChart (not served here): where a chart's legend stands and how its
// entries are spaced.
package com.github.mikephil.charting.components;

/**
 * Only stores its settings, and each enum has just one of MPAndroidChart's constants; unlike the
 * library, nothing draws this legend.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    LegendVerticalAlignment verticalAlignment;
    LegendHorizontalAlignment horizontalAlignment;
    LegendOrientation orientation;
    boolean drawInside;
    float xEntrySpace, yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
