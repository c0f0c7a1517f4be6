// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a scatter chart.
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {
}
