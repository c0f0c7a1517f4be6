/*
 * Models a circuit in which capacitor C is in parallel with resistor R2, and that pair is in
 * series with resistor R1 and inductor L. Components are addressed by index (0 is C, 1 is R1, 2 is
 * L, 3 is R2), and describe, getValue, setValue and getLabel share this numbering. impedanceAt
 * returns the magnitude of the total complex impedance at a given frequency. buildExpression lists
 * the same components as tokens for ImpedanceExpression.
 */
package app.rlc2;

import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Resistor;

import app.export.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class RlcCircuit {



    double inductance, capacitance, resistance1, resistance2;
    final String TAG="EECAL";

    public RlcCircuit(double c, double r1, double l, double r2) {
        capacitance = c;
        resistance1 = r1;
        inductance = l;
        resistance2 = r2;
    }

    public String describe(int i) {
        String s = "";
        if (i == 1) {
            s = "R1\n" +UnitFormatter.formatResistancePrecise(resistance1, 3);
        } else if (i == 3) {
            s = "R2\n" + UnitFormatter.formatResistancePrecise(resistance2, 3);
        } else if (i == 2) {
            s = "L\n" + UnitFormatter.formatInductancePrecise(inductance, 3);
        } else if (i == 0) {
            s = "C\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
        }
        return s;
    }

    /**
     * Tokens follow the same grouping as impedanceAt: C and R2 together in parentheses, then R1,
     * then L.
     */
    public ImpedanceExpression buildExpression() {
        ImpedanceExpression imp = new ImpedanceExpression();
        imp.add_object("(");
        imp.add_object(new Capacitor(capacitance, 1E6));
        imp.add_object("//");
        imp.add_object(new Resistor(resistance2));
        imp.add_object(")");
        imp.add_object("+");
        imp.add_object(new Resistor(resistance1));
        imp.add_object("+");
        imp.add_object(new Inductor(inductance, 1E6));
        return imp;
    }


    /**
     * Uses angular frequency w = 2πf. Inverting 1/(jwC) gives the admittance jwC, which is added
     * to 1/R2 and inverted again to get the parallel impedance; then R1 and jwL are added.
     * Example: with f = 1/(2π), w is 1, and with R2 = 100, C = 0.01, R1 = 0 and L = 50, the
     * parallel part is 1/(0.01 + 0.01j) = 50 − 50j. Adding j50 gives 50, so the result is 50.
     */
    public double impedanceAt(double f) {
        Complex r2 = new Complex(resistance2, 0);
        double w = 2 * Math.PI * f;
        Complex cap = new Complex(0, capacitance * w);   //1/jwC
        cap = cap.reciprocal();
        Complex div = (r2.reciprocal().add(cap.reciprocal())).reciprocal();
        Complex r1 = new Complex(resistance1, 0);
        Complex l = new Complex(0, w * inductance);
        Complex total = div.add(r1).add(l);
        return total.abs();
    }


    public double getValue(int i) {
        // Indices outside 0..3 return -999.
        double d = -999;
        // The array order must match the index scheme: C, R1, L, R2.
        double[] a = {capacitance, resistance1, inductance, resistance2};
        if (i >= 0 && i < 4) {
            d = a[i];
        }
        return d;
    }

    /**
     * Indices outside 0..3 leave every value unchanged.
     */
    public void setValue(int i, double d) {
        if (i == 1) {
            resistance1 = d;
        } else if (i == 3) {
            resistance2 = d;
        } else if (i == 2) {
            inductance = d;
        } else if (i == 0) {
            capacitance = d;
        }
    }

    public String getLabel(int i) {
        String s = "";
        if (i == 1) {
            s = "R1";
        } else if (i == 3) {
            s = "R2";
        } else if (i == 2) {
            s = "L";
        } else if (i == 0) {
            s = "C";
        }
        return s;
    }
}
