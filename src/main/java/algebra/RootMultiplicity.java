/*
 * Pairs a root with how many times it repeats; PartialFractionSolver2 builds these from its merged
 * lists and reads both values when generating fraction terms.
 */
package algebra;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

public class RootMultiplicity implements Serializable
{
    final String logTag = "EECAL";

    private Complex complex;
    private int repeatCount;

    public RootMultiplicity(Complex root, int  n) {
        complex = root;
        repeatCount = n;
    }
    //-------------getter functions.
    public Complex get_complex() {
        return complex;
    }

    public int get_repeat_count() {
        return repeatCount;
    }
}
