/*
 * setBit and setVref only store their value; output changes only when recalculate runs, which the
 * constructor does once with every bit at 0.
 */
package dac;

/**
 * 8-bit R-2R ladder DAC: bit 7 is the MSB, and the output is Vo = Vref * code / 256.
 */
public class R2rLadderModel {
    int[] bits = new int[8];
    double vref;
    double output;

    public R2rLadderModel(double vref) {
        this.vref = vref;
        recalculate();
    }

    public int getBit(int bit) {
        return bits[bit];
    }

    public void setBit(int bit, int value) {
        bits[bit] = value;
    }

    public int[] getBits() {
        return bits;
    }

    public double getVref() {
        return vref;
    }

    public void setVref(double vref) {
        this.vref = vref;
    }

    public void recalculate() {
        int code = 0;
        for (int bit = 0; bit < 8; bit++) {
            // Each bit is shifted to its weight: bits 7 and 0 set give 128 + 1 = 129.
            code += bits[bit] << bit;
        }
        // With vref 5 and code 129, output is 5 * 129 / 256 ≈ 2.52 V; all eight bits at 1 give
        // code 255 and 4.98 V.
        output = vref * code / 256.0;
    }

    public double getOutput() {
        return output;
    }
}
