// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the listener of picked values.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    /** an entry was picked */
    void onValueSelected(Entry entry, Highlight highlight);

    /** nothing is picked */
    void onNothingSelected();
}
