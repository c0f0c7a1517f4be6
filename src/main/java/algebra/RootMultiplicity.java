package algebra;

import java.io.Serializable;

import qb.a_2;

/**
 * One distinct root together with how many times it repeats in the denominator.
 */
public class RootMultiplicity implements Serializable
{
    final String logTag = "EECAL";

    private a_2 complex;
    private int repeatCount;

    public RootMultiplicity(a_2 root, int  n) {
        complex = root;
        repeatCount = n;
    }
    //-------------getter functions.
    public a_2 get_complex() {
        return complex;
    }

    public int get_repeat_count() {
        return repeatCount;
    }
}
