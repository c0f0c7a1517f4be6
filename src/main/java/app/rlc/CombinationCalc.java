/*
 * Holds a two-component combination with resistor-style rules: in series the values add, and in
 * parallel the reciprocals add. calc keeps first, second and total consistent by recomputing
 * whichever one its index names. values holds any number of components for the subclasses' total
 * methods. voltage starts at 12 and is used by ResistorCalc's report.
 */
package app.rlc;

import java.util.ArrayList;

public class CombinationCalc {
    public double total;
    final String tag = "EECAL";
    public double voltage;
    public double first;
    public double second;
    boolean parallel;
    public ArrayList<Double> values;

    public CombinationCalc(double r1, double r2, boolean parallel) {
        this.first = r1;
        this.second = r2;
        this.parallel = parallel;
        this.voltage = 12;

        // Runs before values is created, and dispatches to any subclass override, so calc must not
        // use values.
        calc(2);
        values = new ArrayList<>();

    }

    /**
     * Index 0 solves first, 1 solves second, and 2 recomputes total. Parallel 100 and 100 give 50,
     * and case 0 with total 50 recovers 1/(1/50 - 1/100) = 100. When total equals second in
     * parallel case 0, the division gives infinity.
     */
    public void calc(int update_index) {
        if (parallel) {
            switch (update_index) {
                case 0:     //total is fixed , find r1
                    first = 1 / ((1 / total) - (1 / second));
                    break;
                case 1:     //total is fixed, find r2
                    second = 1 / ((1 / total) - (1 / first));
                    break;
                case 2:     //update total
                    total = 1 / ((1 / first) + (1 / second));
                    break;
            }
        } else {
            switch (update_index) {
                case 0:     //total is fixed , find r1
                    first = total - second;
                    break;
                case 1:     //total is fixed, find r2
                    second = total - first;
                    break;
                case 2:     //update total
                    total = first + second;
                    break;
            }
        }
    }

    /**
     * Throws for an index outside the list. setValue likewise only replaces an existing entry and
     * never grows the list.
     */
    public double getValue(int index) {
        return values.get(index);
    }

    public void setValue(int index, double d) {
        values.set(index, d);
    }
}
