// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a line data set.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet extends DataSet {
    protected LineRadarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
