/*
 * Holds one accepted R and L pair from the cutoff sweep, keeping each quantity both as a number
 * and as the text RowAdapter shows; each setter writes the number and its text together so the two
 * cannot drift apart.
 */
package brilerio;

////////////////////////////////////////////////////
// Component Row
// A pair of R and L for certain frequency
////////////////////////////////////////////////////
public class CompRow {
    public double frequency;
    public String frequencyText;
    public double resistance;
    public String resistanceText;
    public double inductance;
    public String inductanceText;
    /**
     * Signed deviation of the recomputed cutoff from the target, in percent.
     */
    public double deltaPercent;
    public String deltaText;

    public void setInductance(double l,String s)
    {
        inductance = l;
        inductanceText = s;
    }

    public void setResistance(double r,String s)
    {
        resistance = r;
        resistanceText = s;
    }

    public void setDelta(double d,String s)
    {
        deltaPercent = d;
        deltaText = s;
    }

    public void setFrequency(double f,String s)
    {
        frequency = f;
        frequencyText = s;
    }
}
