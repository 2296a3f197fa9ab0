// Stand-in for MPAndroidChart (not served here): a radar chart view that keeps its data and
// settings and draws its web, each data set's polygon between the value axis' minimum (the centre)
// and maximum (the rim), and the corner labels from the x axis' formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;

/**
 * Unlike MPAndroidChart, this stub draws no legend, description, value texts, y-axis labels or
 * marker and has no touch highlighting; their setters only store values, and the x axis' enabled
 * and drawLabels flags are ignored.
 */
public class RadarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private MarkerView marker;
    private float webLineWidth = 1.5f, webLineWidthInner = 0.75f;
    private int webColor = 0xFF7A7A7A, webColorInner = 0xFF7A7A7A, webAlpha = 150;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(RadarData data) {
        this.data = data;
    }

    public RadarData getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    // The chart is drawn whole at once.
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.75f;
        int corners = data.getDataSets().get(0).getEntryCount();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < corners; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, corners), y(cy, radius, i, corners), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        for (int ring = 1; ring <= yAxis.getLabelCount(); ring++) {
            float r = radius * ring / yAxis.getLabelCount();
            float[] values = new float[corners];
            Arrays.fill(values, r);
            canvas.drawPath(polygon(cx, cy, values), paint);
        }

        // The range comes only from bounds that were set or the 0 to 100 defaults; MPAndroidChart
        // derives it from the data when no bounds are set.
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        for (IRadarDataSet set : data.getDataSets()) {
            float[] values = new float[set.getEntryCount()];
            for (int i = 0; i < values.length; i++) {
                float share = (set.getEntryForIndex(i).getValue() - yAxis.getAxisMinimum()) / range;
                values[i] = radius * Math.max(0f, Math.min(1f, share));
            }
            Path path = polygon(cx, cy, values);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }

        // Corner labels appear only when a formatter was set, whereas MPAndroidChart falls back to
        // a default formatter.
        if (xAxis.getValueFormatter() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < corners; i++) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i),
                        x(cx, radius * 1.15f, i, corners), y(cy, radius * 1.15f, i, corners), paint);
            }
        }
    }

    // Corner i of n, the first at the top, going clockwise.
    private static float x(float cx, float r, int i, int n) {
        return cx + r * (float) Math.sin(2 * Math.PI * i / n);
    }

    private static float y(float cy, float r, int i, int n) {
        return cy - r * (float) Math.cos(2 * Math.PI * i / n);
    }

    private static Path polygon(float cx, float cy, float[] radii) {
        Path path = new Path();
        for (int i = 0; i < radii.length; i++) {
            if (i == 0) {
                path.moveTo(x(cx, radii[i], i, radii.length), y(cy, radii[i], i, radii.length));
            } else {
                path.lineTo(x(cx, radii[i], i, radii.length), y(cy, radii[i], i, radii.length));
            }
        }
        path.close();
        return path;
    }
}
