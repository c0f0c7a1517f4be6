/*
 * Computes inductor combinations, which follow the same rules as resistors. It keeps the inherited
 * calc unchanged, with series values adding and parallel reciprocals adding. total applies those
 * rules to the values list, and the format methods print inductances labelled L1, L2 and so on.
 */
package app.rlc;

import app.export.UnitFormatter;

import java.util.Locale;

public class InductorCalc extends CombinationCalc {
    final String appTag = "EECAL";

    public InductorCalc(double r1, double r2, boolean parallel) {
        super(r1, r2, parallel);
    }

    /**
     * Parallel 2 and 2 give 1/(0.5 + 0.5) = 1. With an empty list, parallel gives 1/0, which is
     * infinity, and series gives 0.
     */
    public double total() {
        double total = 0;
        if (parallel) {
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
            s = UnitFormatter.formatInductancePrecise(c[index], 3);
        }
        return s;
    }

    public String labelOf(int index) {
        return String.format(Locale.getDefault(), "L%d", index + 1);

    }

    /**
     * Reads from the values list, so the index must be inside it.
     */
    public String formatValue(int index) {
        double d = this.getValue(index);
        return UnitFormatter.formatInductancePrecise(d, 3);
    }
}
