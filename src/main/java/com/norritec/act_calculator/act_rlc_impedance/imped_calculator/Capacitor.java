/*
 * Models a capacitor at a given frequency as a purely imaginary, negative reactance, and presents
 * its capacitance rather than its impedance as text.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import app.complex.ImpedanceHolder;
import app.export.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Capacitor extends ImpedanceHolder {
    final String tag = "EECAL";
    double capacitance;
    double frequency;

    public Capacitor(double capacitance, double frequency) {
        this.capacitance = capacitance;
        this.frequency = frequency;
    }


    @Override
    public Complex get_impedance() {
        // Xc = 1/(2πfC); for example, f = 1000 Hz and C = 1 µF give about 159.15 Ω, so the
        // impedance is 0 − j159.15. A zero frequency or capacitance makes Xc Infinity.
        double xc = 1 / (2 * Math.PI * frequency * capacitance);
        Complex z = new Complex(0, -xc);
        return z;
    }

    public Capacitor my_clone() {
        return new Capacitor(capacitance, frequency);
    }


    public void set_freq(double frequency) {
        this.frequency = frequency;
    }

    @Override
    public String get_impedance_string() {
        return  UnitFormatter.formatCapacitancePrecise(capacitance, 3);
    }
}
