/*
 * Formats (old − new) / old as a percent in the default locale; for example, 200 and 150 with 2
 * decimals give "25.00%".
 */
package app.util;

import java.util.Locale;

public class PercentFormat {
    public  static String formatPercentChange(double old_value, double new_value,int num_decimal_point)
    {
        double diff=old_value-new_value;   // +ve means decrease, -ve means increase
        double percent=diff/old_value*100.0;
        return String.format(java.util.Locale.getDefault(), "%."+num_decimal_point+"f%%",percent);
    }
}
