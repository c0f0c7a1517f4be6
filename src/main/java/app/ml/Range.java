/*
 * Holds a min and a max bound that can be widened by single values or scaled about their center.
 * copyRanges builds new Range objects rather than sharing them.
 */
package app.ml;

import java.util.ArrayList;
import java.util.List;

public class Range {
    public double max, min;

    public Range(double min_val, double max_val) {
        min = min_val;
        max = max_val;
    }

    public static List<Range> copyRanges(List<Range> old) {
        List<Range> output = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            Range r = old.get(i);
            output.add(new Range(r.min, r.max));
        }
        return output;
    }

    public void include(double val) {
        if (val < min) {
            min = val;
        }
        if (val > max) {
            max = val;
        }
    }

    /**
     * Scales the span by d around its center. For example, min 2 and max 6 with d 1.5 give center
     * 4 and half-length 3, so the range becomes 1 to 7.
     */
    public void expand(double d) {
        double c = (max - min) * 0.5 + min;
        double len = (max - min) * d * 0.5;

        min = c - len;
        max = c + len;
    }
}
