package ohmcomplex;

import android.content.Context;

import org.apache.commons.math3.complex.Complex;

import app.complex.ComplexFormatter;

/**
 * Ohm's law with phasors: V = I·Z. Index 0 is V, 1 is I and 2 is Z. The power is S = V·I*, whose
 * real part P is the real power and whose imaginary part Q is the reactive power.
 */
public class ComplexCalculator {
    Complex[] values = new Complex[3];

    /** The current follows from the given voltage and impedance. */
    public ComplexCalculator(Complex v, Complex z) {
        values[0] = v;
        values[2] = z;
        setOutput(1);
    }

    public Complex getComplex(int index) {
        return values[index];
    }

    public void setComplex(int index, Complex c) {
        values[index] = c;
    }

    /** Recomputes the value at index from the other two. */
    public void setOutput(int index) {
        switch (index) {
            case 0:
                values[0] = values[1].multiply(values[2]);
                break;
            case 1:
                values[1] = values[0].divide(values[2]);
                break;
            case 2:
                values[2] = values[0].divide(values[1]);
                break;
        }
    }

    public String getLabel(int index, boolean cartesian) {
        boolean ohm = index == 2;
        return cartesian ? ComplexFormatter.formatRectangular(values[index], ohm, 3) : ComplexFormatter.formatPolar(values[index], ohm, 3);
    }

    Complex power() {
        return values[0].multiply(values[1].conjugate());
    }

    public String getApparentPower(boolean cartesian) {
        return (cartesian ? ComplexFormatter.formatRectangular(power(), false, 3) : ComplexFormatter.formatPolar(power(), false, 3)) + " VA";
    }

    public String getRealPower() {
        return ComplexFormatter.formatReal(power(), 3) + " W";
    }

    public String getReactivePower() {
        return ComplexFormatter.formatImaginary(power(), 3);
    }

    public String getReactiveUnit(Context context) {
        return "VAR";
    }
}
