// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a combined chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet> {
    /** add the scatter data */
    public void C(ScatterData data) {
        dataSets.addAll(data.dataSets);
    }

    /** add the line data */
    public void B(LineData data) {
        dataSets.addAll(data.dataSets);
    }
}
