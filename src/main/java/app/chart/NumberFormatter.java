/*
 * Turns numbers into text for chart labels and readouts. formatSi scales a value into SI-prefixed
 * form and formatFixed prints plain fixed-point, both using the caller's decimal count and the
 * default locale's decimal separator.
 */
package app.chart;

import java.util.Locale;

public class NumberFormatter {
    /**
     * Thresholds are checked from the largest down, and the first match picks the prefix. For
     * example, 4.7e-5 with 2 decimals passes only the 1e-6 test and gives "47.00μ". Negative
     * values and values below 1e-12 match no test and fall through to scientific form.
     */
    public static String formatSi(double value, int decimal_places) {

        // decimal_places must be zero or more, or the built pattern is invalid and String.format
        // throws.
        String formatStr = "%." + decimal_places + "f";
        String formatStr1="%." + decimal_places + "e";

        // 处理零值
        if (value == 0.0) {return "0";}
        if (value >= 1.0E12) {return String.format(Locale.getDefault(),formatStr + "T", value / 1.0E12);}   // Tera
        if (value >= 1.0E9) {return String.format(Locale.getDefault(),formatStr + "G", value / 1.0E9);}     // Giga
        if (value >= 1.0E6) {return String.format(Locale.getDefault(),formatStr + "M", value / 1.0E6);}      // Mega
        if (value >= 1000) {return String.format(Locale.getDefault(),formatStr + "k", value / 1000);}        // Kilo
        if (value >= 1) {return String.format(Locale.getDefault(),formatStr, value);}                        // 无后缀
        if (value >= 1.0E-3) {return String.format(Locale.getDefault(),formatStr + "m", value * 1000);}      // Milli
        if (value >= 1.0E-6) {return String.format(Locale.getDefault(),formatStr + "\u03bc", value * 1.0E6);}      // Micro
        if (value >= 1.0E-9) {return String.format(Locale.getDefault(),formatStr + "n", value * 1.0E9);}      // Nano
        if (value >= 1.0E-12) {return String.format(Locale.getDefault(),formatStr + "p", value * 1.0E12);}     // Pico

        return String.format(Locale.getDefault(),formatStr1 , value);

    }

    public static String formatFixed(double value, int decimal_places) {
        String formatStr = "%." + decimal_places + "f";

        return String.format(Locale.getDefault(),formatStr, value);
    }
}
