/*
 * One row of the LC component list. Each quantity is held twice: once as a raw number and once as
 * its display text. The paired setters write both at the same time. The fields are public, so they
 * stay in step only if callers use those setters.
 */
package app.rlc.adapter;

public class ComponentResult {
    public double inductance;
    public String inductanceText;
    public double capacitance;
    public String capacitanceText;
    /**
     * Signed percentage by which the pair's resonant frequency differs from the requested one.
     */
    public double deviation;
    public String deviationText;
    public double frequency;
    public String frequencyText;

    public void setInductance(double inductance, String inductanceText) {
        this.inductance = inductance;
        this.inductanceText = inductanceText;
    }

    public void setCapacitance(double capacitance, String capacitanceText) {
        this.capacitance = capacitance;
        this.capacitanceText = capacitanceText;
    }

    public void setDeviation(double deviation, String deviationText) {
        this.deviation = deviation;
        this.deviationText = deviationText;
    }

    public void setFrequency(double frequency, String frequencyText) {
        this.frequency = frequency;
        this.frequencyText = frequencyText;
    }
}
