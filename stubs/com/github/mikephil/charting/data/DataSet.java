// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the entries and look of one data set.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {
    public final List<Entry> entries;
    public final String label;
    public int color = Color.BLUE;
    public boolean drawValues = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 17f;
    public boolean highlightEnabled = true;

    public DataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    /** set color */
    public void setColor(int color) {
        this.color = color;
    }

    /** draw values or not */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /** value text color */
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /** value text size */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** highlight on touch or not */
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /**
     * Draws the set; xy holds the pixel position of each entry (x0, y0, x1, y1, ...). Sizes are in
     * dp, so density turns them into pixels.
     */
    public abstract void draw(Canvas canvas, Paint paint, float[] xy, float density);
}
