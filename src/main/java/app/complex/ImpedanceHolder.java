package app.complex;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

/**
 * Serializable base for anything that supplies an impedance as Complex plus its display text.
 */
public abstract class ImpedanceHolder implements Serializable {
    final String appName = "EECAL";

    /**
     * Get impedance as a complex number
     */
    public abstract Complex get_impedance();

    /**
     * Return impedance string, should include ohm symbol
     */
    public abstract String get_impedance_string();
}
