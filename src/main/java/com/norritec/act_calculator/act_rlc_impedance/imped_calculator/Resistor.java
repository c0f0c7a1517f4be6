/*
 * Models a resistor as a purely real impedance, presented as text by its formatted resistance.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import app.complex.ImpedanceHolder;
import app.export.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Resistor extends ImpedanceHolder {
    final String tag = "EECAL";
    double resistance;

    public Resistor(double resistance) {
        this.resistance = resistance;
    }

    @Override
    public Complex get_impedance() {
        // There is no reactance: 100 Ω gives 100 + j0 at any frequency, so this class needs no
        // frequency setter.
        Complex z = new Complex(resistance, 0);
        return z;
    }

    @Override
    public String get_impedance_string() {
        return UnitFormatter.formatResistancePrecise(resistance, 3);
    }

    public Resistor my_clone() {
        return new Resistor(resistance);
    }
}
