// Stand-in for MPAndroidChart (not served here): the data sets of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData {
    private final List<IRadarDataSet> dataSets;
    private boolean drawValues = true;
    private int valueTextColor;

    public RadarData(List<IRadarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }
}
