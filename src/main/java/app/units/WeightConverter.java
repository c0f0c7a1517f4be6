package app.units;

import java.util.Locale;

/**
 * Weight unit converter, using kg as base unit. Unit codes and positions in getValues: kg 0,
 * gram 1, lb 2, oz 3.
 */
public class WeightConverter {
    /**
     * Units per kg.
     */
    final double[] perKg = {1.0, 1000.0, 2.20462262, 35.2739619};
    double kg;

    public WeightConverter() {
        setValue(1, 0);
    }

    /**
     * Set value to object with given unit; a unit outside 0 to 3 changes nothing.
     */
    public void setValue(double val, int unit) {
        if (unit >= 0 && unit < perKg.length) {
            kg = val / perKg[unit];
        }
    }

    /**
     * Formatted value for every unit, with six decimals in the device locale.
     */
    public String[] getValues() {
        String[] s = new String[perKg.length];
        for (int i = 0; i < perKg.length; i++) {
            s[i] = String.format(Locale.getDefault(), "%.6f", kg * perKg[i]);
        }
        return s;
    }
}
