// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a line chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.scatter.k_2;

public class LineChart extends Chart<k_2> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
