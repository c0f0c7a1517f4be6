/*
 * Holds the three resistors of a delta network and of the equivalent wye network and converts
 * between them. The constructor takes the delta values and computes the wye ones at once.
 * Positions 0 to 5 address deltaA, deltaB, deltaC, wyeA, wyeB, wyeC for reading, formatting and
 * setting. setValue does not recompute the other network, so callers run deltaToWye or wyeToDelta
 * afterwards.
 */
package torravo;

import app.export.UnitFormatter;

public class ResistorNetwork {
    double deltaA, deltaB, deltaC;            // delta resistor
    double wyeA, wyeB, wyeC;                   // wye resistor
    final int valueCount = 6;
    final String tag = "EECAL";

    public ResistorNetwork(double deltaA, double deltaB, double deltaC) {
        this.deltaA = deltaA;
        this.deltaB = deltaB;
        this.deltaC = deltaC;
        deltaToWye();
    }

    /**
     * Each wye resistor is the product of two delta resistors over their sum. Example: deltas 10,
     * 20, 30 (sum 60) give wyeA = 600/60 = 10, wyeB = 300/60 = 5, wyeC = 200/60 ≈ 3.333. A zero
     * sum gives NaN or infinity, not an exception.
     */
    public void deltaToWye()                // find wye resistor from delta resistor
    {
        double sum = deltaA + deltaB + deltaC;
        wyeA = deltaB * deltaC / sum;
        wyeB = deltaC * deltaA / sum;
        wyeC = deltaA * deltaB / sum;
    }

    /**
     * Inverse step: each delta is the sum of pairwise wye products over one wye value. With 10, 5,
     * 3.333 the sum is 100, giving back 10, 20 and 30.
     */
    public void wyeToDelta()
    {
        double sum = (wyeA * wyeB + wyeA * wyeC + wyeB * wyeC);
        deltaA = sum / wyeA;
        deltaB = sum / wyeB;
        deltaC = sum / wyeC;
    }

    public double getValue(int pos)                 // get resistance value
    {
        // Out-of-range positions read as 0 instead of throwing.
        if (pos < 0 || pos >=valueCount)
            return 0;
        double[] t = {deltaA, deltaB, deltaC, wyeA, wyeB, wyeC};
        return t[pos];
    }

    public String getValueText(int pos)                  // get value text
    {
        String valuetext = "";
        double[] t = {deltaA, deltaB, deltaC, wyeA, wyeB, wyeC};
        if (pos < 0 || pos >=valueCount)
            return valuetext;
        // Formatted through UnitFormatter with precision 2; out-of-range positions give an empty
        // string.
        return UnitFormatter.formatResistancePrecise(t[pos],2);
    }

    /**
     * Out-of-range positions are ignored silently.
     */
    public void setValue(int pos, double value) {
        if (pos < 0 || pos >= valueCount)
            return;
        switch (pos) {
            case 0:
                deltaA = value;
                break;
            case 1:
                deltaB = value;
                break;
            case 2:
                deltaC = value;
                break;
            case 3:
                wyeA = value;
                break;
            case 4:
                wyeB = value;
                break;
            case 5:
                wyeC = value;
                break;
        }
    }
}
