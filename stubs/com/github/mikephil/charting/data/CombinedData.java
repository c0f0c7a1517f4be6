// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a combined chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet> {
    /** add the scatter data */
    public void setData(ScatterData data) {
        dataSets.addAll(data.dataSets);
    }

    /** add the line data */
    public void setData(LineData data) {
        dataSets.addAll(data.dataSets);
    }
}
