// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a chart view of line and scatter sets together.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.scatter.i_2;

public class CombinedChart extends Chart<i_2> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
