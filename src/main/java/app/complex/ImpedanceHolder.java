package app.complex;

import java.io.Serializable;

import qb.a_2;

/**
 * Serializable base for anything that supplies an impedance as a_2 plus its display text.
 */
public abstract class ImpedanceHolder implements Serializable {
    final String appName = "EECAL";

    /**
     * Get impedance as a complex number
     */
    public abstract a_2 get_impedance();

    /**
     * Return impedance string, should include ohm symbol
     */
    public abstract String get_impedance_string();
}
