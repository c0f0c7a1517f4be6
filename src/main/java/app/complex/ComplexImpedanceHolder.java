/*
 * Wraps a fixed Complex impedance as an ImpedanceHolder, returning it unchanged and rendering it
 * in rectangular form with three decimals and the ohm symbol.
 */
package app.complex;

import org.apache.commons.math3.complex.Complex;

public class ComplexImpedanceHolder extends ImpedanceHolder {
    Complex impedance;
    final String tag = "EECAL";

    public ComplexImpedanceHolder(Complex c) {
        this.impedance = c;
    }

    @Override
    public Complex get_impedance() {
        return this.impedance;
    }

    @Override
    public String get_impedance_string() {
        return ComplexFormatter.formatRectangular(impedance,true,3);
    }
}
