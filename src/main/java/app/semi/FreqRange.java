/*
 * Holds a frequency range whose bounds are read and written by index (0 = min, 1 = max) and
 * formatted as two-line labels for the GUI. After each setBound call, min does not exceed max.
 */
package app.semi;

import app.export.UnitFormatter;

public class FreqRange {
    final String tag = "EECAL";
    final int size = 2;
    double min;
    double max;

    public FreqRange(double a, double b) {
        min = a;
        max = b;
    }

    //for GUI
    public String describe(int index) {
        String s_min = "";
        String s_max = "";
        String s = "";

        s_min = "f min" + "\n" + UnitFormatter.formatFrequencyPrecise(min, 3);
        s_max = "f max" + "\n" + UnitFormatter.formatFrequencyPrecise(max, 3);
        // Indices other than 0 and 1 give "".
        if (index == 0) s = s_min;
        else if (index == 1) s = s_max;
        return s;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    //0 or 1
    public double getBound(int index) {
        double[] v = {min, max};
        // -999 marks an out-of-range index.
        if ((index < 0) | index >= size) {
            return -999;
        } else return v[index];
    }

    public void setBound(int index, double v) {
        if (index == 0) min = v;
        else if (index == 1) max = v;
        //ensure min <max
        if (min > max) {
            double tmp = min;
            min = max;
            max = tmp;
        }
    }
}
