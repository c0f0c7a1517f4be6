// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a line data set, under the name the app's shrunk build gives it.
package u0;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class f_2 extends DataSet {
    protected f_2(List<Entry> entries, String label) {
        super(entries, label);
    }
}
