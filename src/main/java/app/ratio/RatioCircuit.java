/*
 * Holds three linked values, r1, rf and r2, where r2 is the ratio and the relation r2 = -rf / r1
 * links them. Setters only store a value; solveFor restores the relation by recomputing one of the
 * three from the other two. The label methods format the values as two-line button captions.
 */
package app.ratio;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.util.Locale;

public class RatioCircuit {
    final String tag = "EECAL";

    double r1;
    double r2;
    double rf;

    public RatioCircuit(double r1, double rf) {
        this.r1 = r1;
        this.rf = rf;
        // With the fragment's defaults, 10000 and 100000 give r2 = -10.
        r2 = -rf / r1;
    }

    /**
     * An index other than 0 to 2 leaves all values as they are. A zero divisor follows double
     * arithmetic and yields an infinity or NaN instead of throwing.
     */
    public void solveFor(int index) {
        switch (index) {
            case 0: // for R1
                r1 = -rf / r2;
                break;
            case 1: // for Rf
                rf = -r1 * r2;
                break;
            case 2: // for r2
                r2 = -rf / r1;
                break;
        }
    }

    public double getR1() {
        return r1;
    }

    public String getR1Label() {
        String s = "R1\r\n";
        s = s + UnitFormatter.formatResistancePrecise(r1, 3);
        return s;
    }

    public double getR2() {
        return r2;
    }

    public String getRatioText(Context c) {
        String s = c.getString(R.string.ratio) + "\r\n";
        // Magnitudes below 1e-3 switch to scientific notation so they don't print as 0.00; for
        // example 0.0005 becomes 5.00e-04. The default locale sets the decimal separator.
        if (Math.abs(r2) < 1e-3)
            s = s + String.format(Locale.getDefault(), "%.2e", r2);
        else
            s = s + String.format(Locale.getDefault(), "%.2f", r2);
        return s;
    }

    public double getRf() {

        return rf;
    }

    public String getRfLabel() {
        String s = "Rf\r\n";
        s = s + UnitFormatter.formatResistancePrecise(rf, 3);
        return s;
    }

    public void setR1(double _r1) {
        r1 = _r1;
    }

    public void setR2(double r2) {
        this.r2 = r2;
    }

    public void setRf(double rf) {
        this.rf = rf;
    }


}
