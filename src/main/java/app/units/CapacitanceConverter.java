/*
 * Stores one capacitance in farads, defaulting to 1 nF, and formats it as picofarads, nanofarads,
 * microfarads, millifarads and farads, in that order.
 */
package app.units;

import java.util.Locale;

public class CapacitanceConverter {
    double farads;

    public CapacitanceConverter() {
        setFarads(1e-9);
    }

    public void setFarads(double t) {
        this.farads = t;
    }


    public String[] getFormattedValues() {

        return new String[] {
                formatValue(farads * 1e12, 3),    // Picofarads
                formatValue(farads * 1e9, 3),     // Nanofarads
                formatValue(farads * 1e6, 3),     // Microfarads
                formatValue(farads * 1e3, 3),     // Millifarads
                formatValue(farads , 3)   // Farads
        };
    }

    public String formatValue(double value, int digits) {
        final double MIN_ACCURACY = 1;
        // Math.pow(1, -digits) is always 1, so any value below 1, including zero and negatives, is
        // shown in %.3e form; e.g. 1 nF as microfarads, 0.001, becomes 1.000e-03.
        double threshold = Math.pow(MIN_ACCURACY, -digits);

        if (value < threshold) {
            return String.format(Locale.getDefault(), "%.3e", value);
        } else {
            return String.format(Locale.getDefault(), "%.3f", value);
        }
    }

}
