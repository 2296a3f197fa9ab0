package com.garrotia.dailyhoroscope;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker of the reading's radar chart; its layout is radar_markerview.
 */
public class RadarMarkerView extends MarkerView {

    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
