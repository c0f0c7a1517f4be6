/*
 * Solves an LC circuit in which the inductor and capacitor reactances both equal r, the geometric
 * mean of two impedances Z1 and Z2, at frequency f. Five values share the index order 0 Z1, 1 Z2,
 * 2 L, 3 C, 4 f across the getters and setValue. setValue stores one value without recomputing, so
 * a caller sets its inputs and then calls calculate.
 */
package calc.lcresonance;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

public class LcResonance {
    final String tag = "EECAL";
    double z1, z2, frequency;
    double inductance, capacitance;


    /**
     * Z1, Z2 and f are taken as given and L and C are derived at once, so every getter returns a
     * result right after construction.
     */
    public LcResonance(double z1, double z2, double f) {
        this.z1 = z1;
        this.z2 = z2;
        this.frequency = f;
        calculate(2);
    }

    /**
     * Recomputes the dependent values for the given row.
     *
     * @param j selected row
     */
    public void calculate(int j) {

        // Row 2 keeps Z1, Z2 and f and solves L and C from r = sqrt(Z1*Z2). For example, Z1 = 50,
        // Z2 = 200 and f = 1 MHz give r = 100, L = 100/(2π·1e6) ≈ 15.9 µH and C = 1/(2π·1e6·100) ≈
        // 1.59 nF.
        if (j == 2) {
            double r = Math.sqrt(z1 * z2);
            inductance = r / 2 / Math.PI / frequency;
            capacitance = 1 / (2 * Math.PI) / frequency / r;
        } else if (j == 3) {
            // Row 3 keeps Z1, Z2 and L and solves the frequency at which the inductor reactance
            // equals r, then C at that frequency. Any row other than 0 to 3 changes nothing.
            double r = Math.sqrt(z1 * z2);
            frequency = r / inductance / 2 / Math.PI;
            capacitance = 1 / (2 * Math.PI) / frequency / r;
        } else if (j == 0) {
            // Rows 0 and 1 keep f and L, take the inductor reactance xl as the new mean, and solve
            // the missing impedance as xl² divided by the other one. A zero divisor gives Infinity
            // or NaN rather than an exception.
            double xl = 2 * Math.PI * frequency * inductance;
            z1 = xl * xl / z2;
            capacitance = 1 / (2 * Math.PI) / frequency / xl;
        } else if (j == 1) {
            double xl = 2 * Math.PI * frequency * inductance;
            z2 = xl * xl / z1;
            capacitance = 1 / (2 * Math.PI) / frequency / xl;
        }
    }

    public String getLabel(Context context, int idx) {
        String s[] = {"Z1", "Z2", "L", "C", "f"};
        if ((idx >= 0) && (idx < 5)) {
            return s[idx];
        } else {
            return "";
        }
    }

    public double getValue(Context context, int idx) {
        double x[] = {z1, z2, inductance, capacitance, frequency};
        if ((idx >= 0) && (idx < 5)) {
            return x[idx];
        } else {
            return 0;
        }
    }

    /**
     * Any index outside 0 to 3, negatives included, falls through to the frequency text. Each
     * result is a label line and a formatted value joined by CRLF.
     */
    public String getDescription(Context context, int idx) {
        String s;
        if (idx == 0) {
            s = "Z1 " + context.getString(R.string.balanced) + "\r\n" + UnitFormatter.formatResistancePrecise(z1, 1);
        } else if (idx == 1) {
            s = "Z2 " + context.getString(R.string.unbalanced) + "\r\n" + UnitFormatter.formatResistancePrecise(z2, 1);
        } else if (idx == 2) {
            s = "L\r\n" + UnitFormatter.formatInductancePrecise(inductance, 3);
        } else if (idx == 3) {
            s = "C\r\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
        } else {
            s = "f\r\n" + UnitFormatter.formatFrequencyPrecise(frequency, 3);
        }
        return s;
    }

    public void setValue(int idx, double d) {
        // Out-of-range indices are ignored without any signal.
        if ((idx >= 0) && (idx < 5)) {
            if (idx == 0) {
                z1 = d;
            } else if (idx == 1) {
                z2 = d;
            } else if (idx == 2) {
                inductance = d;
            } else if (idx == 3) {
                capacitance = d;
            } else {
                frequency = d;
            }
        }
    }
}
