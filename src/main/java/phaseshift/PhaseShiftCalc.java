package phaseshift;

import android.content.Context;

import java.util.Locale;

import app.export.UnitFormatter;

/**
 * RC phase shift oscillator with three equal RC sections: fosc = 1/(2π·R·C·√6). The amplifier
 * needs a gain of 29, so its feedback resistor is Rf = 29·R. Values by index: 0 R, 1 C, 2 fosc,
 * 3 Rf.
 */
public class PhaseShiftCalc {
    double resistance;
    double capacitance;
    double frequency;
    /** Percent off the wanted frequency, set for the rows of a search. */
    double deltaPercent;

    public PhaseShiftCalc(double res, double cap) {
        this.resistance = res;
        this.capacitance = cap;
        recalculate(2);
    }

    /** Type 0 solves R, type 1 solves C and type 2 solves fosc from the other two. */
    public void recalculate(int type) {
        double k = 1 / (2 * Math.PI * Math.sqrt(6));
        switch (type) {
            case 0:
                resistance = k / capacitance / frequency;
                break;
            case 1:
                capacitance = k / resistance / frequency;
                break;
            case 2:
                frequency = k / resistance / capacitance;
                break;
        }
    }

    /** The capacitance that gives the current frequency with the resistance res. */
    public double capacitanceFor(double res) {
        return 1 / (2 * Math.PI * Math.sqrt(6)) / res / frequency;
    }

    public double getValue(int index) {
        switch (index) {
            case 0:
                return resistance;
            case 1:
                return capacitance;
            case 2:
                return frequency;
            case 3:
                return 29 * resistance;
        }
        return 0;
    }

    public void setValue(int index, double value) {
        switch (index) {
            case 0:
                resistance = value;
                break;
            case 1:
                capacitance = value;
                break;
            case 2:
                frequency = value;
                break;
        }
    }

    public String getLabel(Context context, int index) {
        String[] labels = {"R", "C", "Fosc", "Rf"};
        return labels[index];
    }

    /** Label and value of row index on two lines; the R row also gives Rf. */
    public String getRowLabel(Context context, int index) {
        switch (index) {
            case 0:
                return "R\r\n" + UnitFormatter.formatResistanceDetailed(resistance, true, 3)
                        + "\r\nRf = 29R = " + UnitFormatter.formatResistanceDetailed(getValue(3), true, 3);
            case 1:
                return "C\r\n" + UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3);
            default:
                return "Fosc\r\n" + UnitFormatter.formatFrequency(frequency);
        }
    }

    public String getResistanceText() {
        return UnitFormatter.formatResistance(resistance);
    }

    public String getCapacitanceText() {
        return UnitFormatter.formatCapacitance(capacitance);
    }

    public String getFoscText() {
        return UnitFormatter.formatFrequency(frequency);
    }

    public String getDelta() {
        return String.format(Locale.getDefault(), "%+.1f %%", deltaPercent);
    }

    public void setDeltaPercent(double deltaPercent) {
        this.deltaPercent = deltaPercent;
    }
}
