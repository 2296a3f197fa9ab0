// Stand-in for MPAndroidChart (not served here): the axis around a radar chart, one label a
// corner.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
