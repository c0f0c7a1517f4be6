// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the data of a scatter chart, under the name the app's shrunk build gives it.
package app.chart.scatter;

import com.github.mikephil.charting.data.ChartData;

public class r_2 extends ChartData<s_2> {
}
