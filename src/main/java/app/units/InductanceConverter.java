/*
 * Stores one inductance in henries, defaulting to 1 mH, and formats it from picohenries up to
 * henries, smallest unit first.
 */
package app.units;

import java.util.Locale;

/**
 * Inductance unit conversion
 */
public class InductanceConverter {
    double henries;

    public InductanceConverter() {
        setHenries(1e-3);
    }

    public void setHenries(double t) {
        this.henries = t;
    }


    public String[] getFormattedValues() {

        return new String[] {
                formatValue(henries * 1e12, 3),    // Picohenries
                formatValue(henries * 1e9, 3),     // Nanohenries
                formatValue(henries * 1e6, 3),     // Microhenries
                formatValue(henries * 1e3, 3),     // Millihenries
                formatValue(henries , 3)   // Henries
        };
    }

    public String formatValue(double value, int digits) {
        final double MIN_ACCURACY = 1;
        // The threshold is always 1, since any power of 1 is 1. Values below it use %.3e, so the
        // default 0.001 H shows as 1.000e-03 in the henries slot.
        double threshold = Math.pow(MIN_ACCURACY, -digits);

        if (value < threshold) {
            return String.format(Locale.getDefault(), "%.3e", value);
        } else {
            return String.format(Locale.getDefault(), "%.3f", value);
        }
    }


}
