package app.complex;

import qb.a_2;

public class ComplexImpedanceHolder extends ImpedanceHolder {
    a_2 impedance;
    final String tag = "EECAL";

    /**
     * Keeps the given reference; no copy is made.
     */
    public ComplexImpedanceHolder(a_2 c) {
        this.impedance = c;
    }

    @Override
    public a_2 get_impedance() {
        return this.impedance;
    }

    @Override
    public String get_impedance_string() {
        // Rectangular form, three decimals, with the ohm symbol the base contract asks for.
        return ComplexFormatter.formatRectangular(impedance,true,3);
    }
}
