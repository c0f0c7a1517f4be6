/*
 * Models an inductor at a given frequency as a purely imaginary, positive reactance, presented as
 * text by its inductance value.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import app.complex.ImpedanceHolder;
import app.export.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class Inductor extends ImpedanceHolder {
    final String tag = "EECAL";
    double inductance;
    double frequency;

    public Inductor(double inductance, double frequency) {
        this.inductance = inductance;
        this.frequency = frequency;
    }

    @Override
    public Complex get_impedance() {
        // XL = 2πfL; for example, f = 1000 Hz and L = 1 mH give about 6.283 Ω, so the impedance is
        // 0 + j6.283. A zero frequency gives 0.
        double xl = 2 * Math.PI * frequency * inductance;
        return new Complex(0, xl);
    }

    @Override
    public String get_impedance_string() {
        return UnitFormatter.formatInductancePrecise(inductance, 3);
    }

    public Inductor my_clone() {
        return new Inductor(inductance, frequency);
    }


    public void set_freq(double frequency) {
        this.frequency = frequency;
    }
}
