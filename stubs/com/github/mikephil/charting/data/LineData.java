// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineRadarDataSet> {
    public LineData() {
    }

    public LineData(List<LineRadarDataSet> dataSets) {
        super(dataSets);
    }
}
