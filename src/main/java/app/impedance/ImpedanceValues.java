/*
 * Holds one resistance, inductance and capacitance for a circuit where R and L are in series and
 * that branch is in parallel with C. Values are read and written by index 0, 1 and 2 (R, L, C),
 * and the same index picks the label. buildExpression turns the current values into a token
 * expression for ImpedanceExpression, while getImpedanceAt computes the magnitude directly with
 * complex arithmetic.
 */
package app.impedance;

import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Resistor;

import app.export.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class ImpedanceValues {
    final String logTag = "EECAL";
    /**
     * Index 0 in getValue, setValue and getComponentLabel; inductance is 1 and capacitance is 2.
     */
    double resistance;
    double inductance;
    double capacitance;

    public ImpedanceValues(double r, double l, double c) {
        resistance = r;
        inductance = l;
        capacitance = c;
    }

    /**
     * Build the formatted component label for index (0=R, 1=L, 2=C)
     */
    public String getComponentLabel(int index) {
        // Any index other than 0, 1 or 2 falls through to an empty label.
        if (index == 0) {
            return "R\n" + UnitFormatter.formatResistancePrecise(resistance, 3);
        } else if (index == 1) {
            return "L\n" + UnitFormatter.formatInductancePrecise(inductance, 3);
        } else if (index == 2) {
            return "C\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
        }
        return "";
    }

    /**
     * Build the ImpedanceExpression for Z = (R + L) // C
     */
    public ImpedanceExpression buildExpression() {
        ImpedanceExpression expression = new ImpedanceExpression();
        // Tokens are added in infix order; the parentheses make R + L combine before the parallel
        // "//" with C.
        expression.add_object("(");
        expression.add_object(new Resistor(resistance));
        expression.add_object("+");
        expression.add_object(new Inductor(inductance, 1e6));
        expression.add_object(")");
        expression.add_object("//");
        expression.add_object(new Capacitor(capacitance, 1e6));
        return expression;
    }

    /**
     * Compute the impedance magnitude at given frequency.
     */
    public double getImpedanceAt(double frequency) {
        double omega = 2.0 * Math.PI * frequency;
        Complex z_l = new Complex(0, inductance * omega);
        Complex z_r = new Complex(resistance, 0);
        Complex y_c = new Complex(0, capacitance * omega).reciprocal();
        // z1 is the admittance of the series R + L branch, and adding the reciprocal of y_c adds
        // the capacitor admittance jωC; the last reciprocal turns the total admittance back into
        // impedance. Example with L = 0, R = 1 and ωC = 1: z2 = 1 + j, so the result is |1/(1+j)|
        // ≈ 0.707.
        Complex z1 = z_r.add(z_l).reciprocal();
        Complex z2 = z1.add(y_c.reciprocal());
        Complex z_result = z2.reciprocal();
        return z_result.abs();
    }

    /**
     * Get the current value for index (0=R, 1=L, 2=C)
     */
    public double getValue(int index) {
        double[] values = {resistance, inductance, capacitance};
        if (index >= 0 && index < values.length) {
            return values[index];
        }
        // Out-of-range indexes return -999 instead of throwing.
        return -999;
    }

    /**
     * Set the value for index (0=R, 1=L, 2=C)
     */
    public void setValue(int index, double value) {
        // Indexes other than 0, 1 and 2 are ignored.
        if (index == 0) {
            resistance = value;
        } else if (index == 1) {
            inductance = value;
        } else if (index == 2) {
            capacitance = value;
        }
    }
}
