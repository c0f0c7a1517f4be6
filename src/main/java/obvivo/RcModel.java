/*
 * Holds a resistance, a capacitance and an RC cutoff frequency tied by f = 1 / (2πRC), and derives
 * whichever one recompute is asked for from the other two. The constructor takes R and C and
 * derives the frequency. Setters store a value without recomputing, so callers call recompute
 * afterwards. The label getters format each value as two-line button text.
 */
package obvivo;

import android.content.Context;

import app.export.UnitFormatter;

public class RcModel {
    final String appTag = "EECAL";

    double resistance;
    double capacitance;

    double frequency;

    public RcModel(double resistance, double capacitance) {
        this.resistance = resistance;
        this.capacitance = capacitance;
        recompute(2);
    }

    // Recomputes one value from the other two: 0 = resistance, 1 = capacitance, 2 = frequency.
    // 0.15915494309189535 is 1 / (2 * PI).
    public void recompute(int type) {
        // Codes outside 0 to 2 leave all values unchanged. Because the arithmetic is in double, a
        // zero divisor gives Infinity rather than an exception.
        if ((type < 0) || (type > 2))
            return;

        switch (type) {
            case 0:
                resistance = 0.15915494309189535 / frequency / capacitance;
                break;
            case 1:
                capacitance = 0.15915494309189535 / resistance / frequency;
                break;
            case 2:
                frequency = 0.15915494309189535 / resistance / capacitance;
                break;
        }
    }

    public double getCapacitance() {
        return capacitance;
    }

    public String getCapacitanceLabel() {
        return "C\r\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
    }

    public double getFrequency() {
        return frequency;
    }

    public String getFrequencyLabel(Context context) {
        return "fc\r\n" + UnitFormatter.formatFrequency(frequency);
    }

    public double getResistance() {
        return resistance;
    }

    public String getResistanceLabel() {
        return "R\r\n" + UnitFormatter.formatResistancePrecise(resistance, 3);
    }

    public void setCapacitance(double capacitance) {
        this.capacitance = capacitance;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }
}
