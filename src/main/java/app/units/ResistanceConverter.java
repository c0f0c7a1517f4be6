/*
 * Stores one resistance in ohms, defaulting to 4700, and formats it as milliohms, ohms, kiloohms,
 * megaohms and gigaohms, in that order.
 */
package app.units;

import java.util.Locale;

/**
 * Resistance unit conversion
 */
public class ResistanceConverter {

    double ohms;

    public ResistanceConverter() {
        setOhms(4700.0);
    }

    public void setOhms(double t) {
        this.ohms = t;
    }

    public String[] getFormattedValues() {
        return new String[] {
                formatValue(ohms * 1e3, 3),   // Milliohms
                formatValue(ohms, 3),         // Ohms
                formatValue(ohms / 1e3, 3),   // Kiloohms
                formatValue(ohms / 1e6, 3),   // Megaohms
                formatValue(ohms / 1e9, 3)    // Gigaohms
        };
    }

    public String formatValue(double value, int digits) {
        final double MIN_ACCURACY = 1;
        // This evaluates to 1 for any digits. Values below it use %.3e, so 4700 Ω gives 4.700 kΩ
        // but 4.700e-03 MΩ.
        double threshold = Math.pow(MIN_ACCURACY, -digits);

        if (value < threshold) {
            return String.format(Locale.getDefault(), "%.3e", value);
        } else {
            return String.format(Locale.getDefault(), "%.3f", value);
        }
    }
}
