package app.units;

import java.util.Locale;

public class SpeedConverter {

    // constant value
    final int INDEX_KMH = 0;
    final int INDEX_MPH = 1;
    final int INDEX_KNOTS = 2;
    /**
     * Factors are per km/h. Inputs in mph or knots are divided back to km/h first.
     */
    final double mphPerKmh = 0.621371192;  // 1 km/h = 0.621371192 mph
    final double knotsPerKmh = 0.539956803;

    // member variables
    double kmh;
    double mph;
    double knots;

    // Constructor to initialize values
    public SpeedConverter() {
        // 25 km/h gives 15.534 mph and 13.499 knots.
        setValue(25, INDEX_KMH); // Default value: 25 km/h
    }

    /**
     * Set value to object with given unit
     *
     * @param val value in the given unit
     * @param UNIT Km/H->0, mph->1,...
     */
    public void setValue(double val, int UNIT) {
        if (UNIT == INDEX_KMH) {
            kmh = val;
            mph = kmh * mphPerKmh;
            knots = kmh * knotsPerKmh;
        } else if (UNIT == INDEX_MPH) {
            mph = val;
            kmh = mph / mphPerKmh;
            knots = kmh * knotsPerKmh;
        } else {
            // Any UNIT other than INDEX_KMH or INDEX_MPH is taken as knots.
            knots = val;
            kmh = knots / knotsPerKmh;
            mph = kmh * mphPerKmh;
        }
    }

    /**
     * Get formatted value for every unit and return as array of Strings
     *
     * @return array of formatted string
     */
    public String[] getValues() {
        return new String[]{
                String.format(Locale.getDefault(), "%.3f", kmh),
                String.format(Locale.getDefault(), "%.3f", mph),
                String.format(Locale.getDefault(), "%.3f", knots)
        };
    }
}
