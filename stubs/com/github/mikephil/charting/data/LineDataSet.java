// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a line data set.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/**
 * A line set that draws straight segments and solid dots; MPAndroidChart by default also cuts a
 * hole in each circle.
 */
public class LineDataSet extends LineRadarDataSet {
    public float lineWidth = 1f;
    public int circleColor = Color.BLUE;
    public float circleRadius = 4f;
    public boolean drawCircles = true;
    public int highlightColor = Color.RED;
    public float highlightLineWidth = 0.5f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** line width in dp */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /** circle color */
    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** circle radius in dp */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    /** draw circles or not */
    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /** highlight color */
    public void setHighLightColor(int color) {
        this.highlightColor = color;
    }

    /** highlight line width in dp */
    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float[] xy, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth * density);
        for (int i = 2; i < xy.length; i += 2) {
            canvas.drawLine(xy[i - 2], xy[i - 1], xy[i], xy[i + 1], paint);
        }
        if (!drawCircles) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        for (int i = 0; i < xy.length; i += 2) {
            canvas.drawCircle(xy[i], xy[i + 1], circleRadius * density, paint);
        }
    }
}
