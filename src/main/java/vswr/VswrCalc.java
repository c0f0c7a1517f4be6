package vswr;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

/**
 * VSWR, reflection coefficient and return loss of a line. Index 0 is the VSWR, 1 the reflection
 * coefficient (0..1) and 2 the return loss in dB (0 or below).
 */
public class VswrCalc {
    double[] values = new double[3];

    public VswrCalc(double vswr) {
        setValue(0, vswr);
        recalc(0);
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    /**
     * Derives the other two quantities from the one at index.
     */
    public void recalc(int index) {
        double coe;
        if (index == 0) {
            coe = (values[0] - 1) / (values[0] + 1);
        } else if (index == 1) {
            coe = values[1];
        } else {
            coe = Math.pow(10, values[2] / 20);
        }
        values[0] = (1 + coe) / (1 - coe);
        values[1] = coe;
        values[2] = 20 * Math.log10(coe);
    }

    public String formatValue(int index) {
        return String.format(Locale.getDefault(), "%.4f", values[index]);
    }

    public String summary(Context context) {
        return context.getString(R.string.VSWR) + " = " + formatValue(0) + "\r\n"
                + "Reflection coe. = " + formatValue(1) + "\r\n"
                + "Return loss = " + formatValue(2) + " dB";
    }
}
