/*
 * Holds the inductance, capacitance and resonant frequency of an LC circuit that obey f =
 * 1/(2π√(LC)). solveComponent() rewrites one of the three from the other two. The setters only
 * store their value, so the caller must run solveComponent() afterwards. The constructor takes L
 * and C and computes the frequency, so all three are consistent from the start.
 */
package app.rlc.adapter;

import android.content.Context;

import app.export.UnitFormatter;

public class LcSolver {
    double inductance;
    double capacitance;
    double resonantFrequency;
    final String appTag = "EECAL";

    public LcSolver(double inductance, double capacitance) {
        this.inductance = inductance;
        this.capacitance = capacitance;
        solveComponent(2);
    }

    public void solveComponent(int componentIndex) {
        // Indices outside 0 to 2 leave all three values unchanged.
        if (componentIndex < 0 || componentIndex >= 3) return;

        switch (componentIndex) {
            case 0:
                // L = 1/((2πf)²·C), for example 1591.5 Hz with 10 µF gives back about 1 mH; a zero
                // frequency or capacitance gives Infinity instead of an exception.
                this.inductance = 1.0 / Math.pow(2.0 * Math.PI * this.resonantFrequency, 2.0) / this.capacitance;
                break;
            case 1:
                // C = 1/((2πf)²·L), the same rearrangement as the inductance case.
                this.capacitance = 1.0 / Math.pow(2.0 * Math.PI * this.resonantFrequency, 2.0) / this.inductance;
                break;
            case 2:
                // For example, 1 mH and 10 µF give about 1591.5 Hz.
                this.resonantFrequency = 1.0 / (2.0 * Math.PI) / Math.sqrt(this.inductance * this.capacitance);
                break;
        }
    }

    public double getCapacitance() {
        return this.capacitance;
    }

    public String capacitanceText() {
        // Label and value are split by a line break for the two-line button text; the value uses
        // three-digit precision.
        return "C\r\n" + UnitFormatter.formatCapacitancePrecise(this.capacitance, 3);
    }

    public double getResonantFrequency() {
        return this.resonantFrequency;
    }

    public String resonantFrequencyText(Context context) {
        return "fo\r\n" + UnitFormatter.formatFrequency(this.resonantFrequency);
    }

    public double getInductance() {
        return this.inductance;
    }

    public String inductanceText() {
        return "L\r\n" + UnitFormatter.formatInductancePrecise(this.inductance, 3);
    }

    /**
     * Only stores the value; call solveComponent() to bring the other quantities back into line.
     */
    public void setCapacitance(double capacitance) {
        this.capacitance = capacitance;
    }

    public void setResonantFrequency(double resonantFrequency) {
        this.resonantFrequency = resonantFrequency;
    }

    public void setInductance(double inductance) {
        this.inductance = inductance;
    }
}
