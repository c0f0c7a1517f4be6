// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the range and labels of an axis.
package com.github.mikephil.charting.components;

import java.text.DecimalFormat;

import chart.format.ValueFormatter;

public class AxisBase extends ComponentBase {
    /** NaN while the range follows the data */
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;
    public int labelCount = 6;
    public boolean forceLabels = false;
    public ValueFormatter formatter;

    /** axis minimum */
    public void setAxisMinimum(float min) {
        this.minimum = min;
    }

    /** axis maximum */
    public void setAxisMaximum(float max) {
        this.maximum = max;
    }

    /** number of labels; force puts them exactly on the range ends */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    /** label formatter */
    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String label(float value) {
        return formatter != null ? formatter.formatValue(value) : new DecimalFormat("0.###").format(value);
    }
}
