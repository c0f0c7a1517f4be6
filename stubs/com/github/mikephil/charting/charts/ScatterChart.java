// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a scatter chart view and its point shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends Chart<ScatterData> {
    /** point shapes */
    public enum ScatterShape {SQUARE, CIRCLE, TRIANGLE, CROSS, X}

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
