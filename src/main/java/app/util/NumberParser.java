/*
 * Parses numbers with the default locale's NumberFormat and returns the caller's default when the
 * text can't be parsed.
 */
package app.util;

import java.text.NumberFormat;
import java.text.ParseException;

public class NumberParser {

    public static double parseDouble(String s, double default_val) {
        double result = default_val;
        try {
            NumberFormat nf = NumberFormat.getInstance();
            // Parsing stops at the first unusable character, so "12abc" gives 12, while an empty
            // string throws ParseException and yields the default.
            Number num = nf.parse(s);
            result = num.doubleValue();
        } catch (ParseException e) {
        }
        return result;
    }

    public static float parseFloat(String s, float default_val) {
        float result = default_val;
        try {
            NumberFormat nf = NumberFormat.getInstance();
            Number num = nf.parse(s);
            result = num.floatValue();
        } catch (ParseException e) {
        }
        return result;
    }
}
