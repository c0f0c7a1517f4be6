/*
 * Relates operating time, failure count and MTBF through mtbf = operatingTime / failures and
 * solves whichever of the three the caller selects by index 0 to 2. The same index order is used
 * by the label, value, display and setter methods. setValue does not recompute, so calculate has
 * to follow it.
 */
package calc.mtbf;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class MtbfCalc {

    public final String tag = "EECAL";
    double operatingTime, failures;
    double mtbf;

    public MtbfCalc(double ot, double f) {
        this.operatingTime = ot;
        this.failures = f;
        // MTBF is derived at construction; for example, 1000 hours with 4 failures gives 250.
        calculate(2);
    }

    public void calculate(int idx) {
        // Indices outside 0 to 2 leave all fields unchanged. In double arithmetic a zero divisor
        // yields Infinity, or NaN for 0/0, instead of throwing.
        if ((idx < 0) || (idx >= 3)) return;
        switch (idx) {
            case 0:
                operatingTime = failures * mtbf;
                break;
            case 1:
                failures = operatingTime / mtbf;
                break;
            case 2:
                mtbf = operatingTime / failures;
                break;
        }
    }

    /**
     * Builds the label, CRLF and the value to one decimal in the default locale. An out-of-range
     * index yields only the CRLF, because the label is empty and no case appends a number.
     */
    public String getDisplayText(Context context, int idx) {
        String s = getLabel(context, idx) + "\r\n";
        double d = getValue(context, idx);
        switch (idx) {
            case 0:
                s += String.format(Locale.getDefault(), "%.1f", d);
                break;
            case 1:
                s += String.format(Locale.getDefault(), "%.1f", d);
                break;
            case 2:
                s += String.format(Locale.getDefault(), "%.1f", d);
                break;
        }
        return s;
    }


    public String getLabel(Context context, int idx) {
        if ((idx >= 0) && (idx < 3)) {
            final String str[] = {context.getString(R.string.operating_time_title),
                    context.getString(R.string.no_of_failure),
                    context.getString(R.string.MTBF_HR)
            };
            return str[idx];
        } else {
            return "";
        }
    }

    public double getValue(Context context, int idx) {
        double arr_d[] = {operatingTime, failures, mtbf};
        if ((idx >= 0) && (idx < 3)) {
            return arr_d[idx];
        } else {
            return 0;
        }
    }

    public void setValue(int idx, double d) {
        if ((idx >= 0) && (idx < 3)) {
            switch (idx) {
                case 0:
                    operatingTime = d;
                    break;
                case 1:
                    failures = d;
                    break;
                case 2:
                    mtbf = d;
                    break;
            }
        }
    }
}
