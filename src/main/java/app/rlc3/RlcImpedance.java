/*
 * Models a network with L, C and R1 in parallel, followed by R2 in series, and offers two ways to
 * evaluate it. buildExpression hands the topology to an ImpedanceExpression as a sequence of
 * tokens. getMagnitude computes |Z| at one frequency directly, using Apache Commons Math complex
 * numbers. All four components share one index scheme (0 = L, 1 = R1, 2 = C, 3 = R2) across
 * getValue, setValue, getLabel and describeValue.
 */
package app.rlc3;

import app.export.UnitFormatter;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Inductor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Resistor;

import org.apache.commons.math3.complex.Complex;

public class RlcImpedance {
    final String tag = "EECAL";
    double capacitance;
    double resistance1;
    double inductance;
    double resistance2;

    /**
     * The argument order follows the index scheme (L, R1, C, R2), not the order of the fields.
     */
    public RlcImpedance(double l, double r1, double c, double r2) {
        this.capacitance = c;
        this.resistance1 = r1;
        this.inductance = l;
        this.resistance2 = r2;
    }

    public String describeValue(int i) {
        String r1str = "R1\n" + UnitFormatter.formatResistancePrecise(resistance1, 3);
        String r2str = "R2\n" + UnitFormatter.formatResistancePrecise(resistance2, 3);
        String lstr = "L\n" + UnitFormatter.formatInductancePrecise(inductance, 3);
        String cstr = "C\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);

        String s = "";
        // Any index outside 0 to 3 leaves the empty string.
        if (i == 1) s = r1str;
        if (i == 3) s = r2str;
        if (i == 0) s = lstr;
        if (i == 2) s = cstr;
        return s;
    }

    /*expression Z= (L//C//R1) + R2*/
    public ImpedanceExpression buildExpression() {
        // Tokens are added in infix order. The parentheses group the three parallel branches
        // before R2 is added in series.
        ImpedanceExpression loc = new ImpedanceExpression();
        loc.add_object("(");
        loc.add_object(new Inductor(inductance, 1e6));
        loc.add_object("//");
        loc.add_object(new Capacitor(capacitance, 1e6));
        loc.add_object("//");
        loc.add_object(new Resistor(resistance1));
        loc.add_object(")");
        loc.add_object("+");
        loc.add_object(new Resistor(resistance2));
        return loc;
    }

    /*Z magnitude*/
    public double getMagnitude(double f) {
        // Sums the admittances of L, C and R1, inverts the sum, then adds R2. For L = 1 mH and C =
        // 1 µF, ω = 1/√(LC) ≈ 31623 rad/s (f ≈ 5033 Hz). At that frequency −j/(ωL) and +jωC
        // cancel, leaving |Z| = R1 + R2.
        double w = 2 * Math.PI * f;
        Complex Z_L = new Complex(0.0, w * inductance);
        // After the next line Z_C holds 1/(jωC). The reciprocal taken in the admittance sum turns
        // it back into jωC.
        Complex Z_C = new Complex(0, w * capacitance);
        Z_C = Z_C.reciprocal();
        Complex Z_R1 = new Complex(resistance1, 0.0);
        Complex Z_R2 = new Complex(resistance2, 0.0);
        Complex Z_in = Z_L.reciprocal();
        Z_in = Z_in.add(Z_C.reciprocal());
        Z_in = Z_in.add(Z_R1.reciprocal());
        Z_in = Z_in.reciprocal().add(Z_R2);
        return Z_in.abs();
    }

    /*give 0-3*/
    public double getValue(int index) {
        double[] val = {inductance,
                resistance1,//1
                capacitance,//2
                resistance2//3
        };
        // -999 signals an out-of-range index.
        if ((index < 0) | (index >= 4)) return -999;
        else return val[index];
    }

    /*give 0-3*/
    public void setValue(int index, double v) {
        // Any other index changes nothing.
        if (index == 1) resistance1 = v;
        else if (index == 3) resistance2 = v;
        else if (index == 0) inductance = v;
        else if (index == 2) capacitance = v;
    }

    public String getLabel(int index) {
        if (index == 1) return "R1";
        else if (index == 3) return "R2";
        else if (index == 0) return "L";
        else if (index == 2) return "C";
        else return "";
    }
}
