// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet> {
    public final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<? extends T> dataSets) {
        this.dataSets.addAll(dataSets);
    }

    /** add a data set */
    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }
}
