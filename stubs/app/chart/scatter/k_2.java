// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a line chart, under the name the app's shrunk build gives it.
package app.chart.scatter;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

import u0.f_2;

public class k_2 extends ChartData<f_2> {
    public k_2() {
    }

    public k_2(List<f_2> dataSets) {
        super(dataSets);
    }
}
