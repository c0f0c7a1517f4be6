/*
 * Computes capacitor combinations, where the rules are the reverse of resistors: in series the
 * reciprocals add, and in parallel the values add. calc keeps first, second and total consistent
 * by solving one of them from the other two. total combines the whole values list, and the format
 * methods print capacitances with three digits of precision.
 */
package app.rlc;

import app.export.UnitFormatter;

import java.util.Locale;

public class CapacitorCalc extends CombinationCalc {
    final String appTag = "EECAL";

    /**
     * The base constructor calls calc(2), which dispatches to the override below, so total is set
     * by capacitor rules from the start.
     */
    public CapacitorCalc(double c1, double c2, boolean parallel) {
        super(c1, c2, parallel);
    }

    /**
     * Series 10 and 10 give a total of 5; case 0 then recovers first = 1/(1/5 - 1/10) = 10.
     * Parallel 10 and 10 give 20, and case 0 gives 20 - 10 = 10. Any update_index other than 0, 1
     * or 2 changes nothing.
     */
    @Override
    public void calc(int update_index) {
        if (!parallel) {
            switch (update_index) {
                case 0:     //total is fixed , find c1
                    first = 1 / ((1 / total) - (1 / second));
                    break;
                case 1:     //total is fixed, find c2
                    second = 1 / ((1 / total) - (1 / first));
                    break;
                case 2:     //update total
                    total = 1 / ((1 / first) + (1 / second));
                    break;
            }
        } else {
            switch (update_index) {
                case 0:     //total is fixed , find c1
                    first = total - second;
                    break;
                case 1:     //total is fixed, find c2
                    second = total - first;
                    break;
                case 2:     //update total
                    total = first + second;
                    break;
            }
        }
    }

    /**
     * In series an empty list gives 1/0, which is infinity, and any zero value also makes the
     * result infinity or NaN. In parallel an empty list gives 0.
     */
    public double total() {
        double total = 0;
        if (!parallel) {
            for (int i = 0; i < values.size(); i++) {
                total += 1 / values.get(i);
            }
            total = 1 / total;
        } else {
            for (int i = 0; i < values.size(); i++) {
                total += values.get(i);
            }
        }
        return total;
    }


    /**
     * Index 0, 1 and 2 map to first, second and total; any other index returns "".
     */
    public String formatComponent(int index) {
        String s = "";
        double[] c = {first, second, total};
        if (index >= 0 && index < c.length) {
            s = UnitFormatter.formatCapacitancePrecise(c[index], 3);
        }
        return s;
    }

    public String labelOf(int index) {
        // Labels count from 1, so index 0 becomes C1.
        return String.format(Locale.getDefault(), "C%d", index + 1);
    }

    /**
     * Reads from the values list rather than the first and second fields, so the index must be
     * inside that list.
     */
    public String formatValue(int index) {
        double d = this.getValue(index);
        return UnitFormatter.formatCapacitancePrecise(d, 3);
    }
}
