// Stand-in for MPAndroidChart (not served here): the view a chart shows over a chosen value,
// built from a layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.RadarChart;

public class MarkerView extends RelativeLayout {
    RadarChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(RadarChart chart) {
        this.chart = chart;
    }
}
