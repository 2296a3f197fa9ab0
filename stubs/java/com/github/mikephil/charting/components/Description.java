// Stand-in for MPAndroidChart (not served here): a chart's description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
