// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a combined chart, under the name the app's shrunk build gives it.
package app.chart.scatter;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public class i_2 extends ChartData<DataSet> {
    /** add the scatter data */
    public void C(r_2 data) {
        dataSets.addAll(data.dataSets);
    }

    /** add the line data */
    public void B(k_2 data) {
        dataSets.addAll(data.dataSets);
    }
}
