// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a y axis, under the name the app's shrunk build gives it.
package p0;

import com.github.mikephil.charting.components.AxisBase;

public class i_2 extends AxisBase {
}
