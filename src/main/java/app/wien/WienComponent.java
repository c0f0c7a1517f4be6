/*
 * Holds one Wien-bridge resistor and capacitor pair with its oscillation frequency f = 1/(2πRC),
 * plus a deviation percentage used when the pair is a search result. getValue, setValue, getLabel
 * and getRowLabel address the values by index 0=R, 1=C, 2=Fosc. recalculate uses the same
 * numbering to choose which quantity to derive from the other two.
 */
package app.wien;

import android.content.Context;

import app.export.UnitFormatter;

import java.util.Locale;

/**Wien Bridge Oscillator : R, R, Cap, Cap */
/*f0 = 1/2pi*RC*/
public class WienComponent {
    final String logTag = "EECAL";
    double resistance;  /// resistance
    double capacitance; /// capacitance
    double frequency;
    /**
     * Percentage deviation of frequency from a search target; it stays 0 unless setDeltaPercent is
     * called.
     */
    double deltaPercent;

    public WienComponent(double res, double cap) {
        this.resistance = res;
        this.capacitance = cap;
        // Deriving the frequency here makes all three fields consistent from the start, which
        // modes 0 and 1 of recalculate rely on.
        recalculate(2);   //Calculate Fosc
    }

    public void recalculate(int type) {
        // Each case overwrites one field from the other two; an unknown type changes nothing. For
        // example, mode 1 with R = 10 kΩ and f = 1 kHz gives C = 1/(2π·10000·1000) ≈ 15.9 nF.
        switch (type) {
            case 0: {   //calculate resistor
                resistance = 1 / (2 * Math.PI) / capacitance / frequency;
                return;
            }
            case 1: {   //calculate capacitor
                capacitance = 1 / (2 * Math.PI) / resistance / frequency;
                return;
            }
            case 2: {   //calculate output frequency
                frequency = 1 / (2 * Math.PI) / resistance / capacitance;
                return;
            }
        }
    }
    /** Find the capacitance that gives this frequency with the given resistance */
    public double capacitanceFor(double res) {
        // Uses the stored frequency as the target and changes no state, so it can be called for
        // many candidate resistances in a row.
        double cap = 1 / (2 * Math.PI) / res / frequency;
        return  cap;
    }

    public String capacitanceText() {
        return UnitFormatter.formatCapacitance(capacitance);
    }

    public String capacitanceDetailText() {
        return UnitFormatter.formatCapacitanceDetailed(capacitance, true, 3);
    }

    public String resistanceText() {
        return UnitFormatter.formatResistance(resistance);
    }

    public String resistanceDetailText() {
        return UnitFormatter.formatResistanceDetailed(resistance, true, 3);
    }

    /** Get label and value text of the i-th value */
    public String getRowLabel(Context context, int index) {
        switch (index) {
            case 0: {   //resistance
                return "R\r\n" + resistanceDetailText();
            }
            case 1: {   //capacitance
                return "C\r\n" + capacitanceDetailText();
            }
            case 2: {   //fosc
                return "Fosc\r\n" + getFoscText();
            }
        }
        return "";
    }
    /** Get value by index : [0=>R, 1=>C, 2=>Fosc] */
    public double getValue(int index) {
        switch (index) {
            case 0: {   //resistance
                return resistance;
            }
            case 1: {   //capacitance
                return capacitance;
            }
            case 2: {   //frequency
                return frequency;
            }
        }
        // Unknown indices return 0 here and an empty string from the label methods.
        return 0;
    }

    public double getDeltaPercent() {
        return deltaPercent;
    }
    public  String getDeltaText(){
        Locale locale = Locale.getDefault();
        // Signed, with one decimal; for example, 0.46 gives "+0.5 %".
        String result = String.format(locale,"%+.1f %%", deltaPercent);
        return  result;
    }

    public String getFoscText() {
        return UnitFormatter.formatFrequency(frequency);
    }

    public String describe() {
        String result = "";

        String foscValueText = "Fosc=" +UnitFormatter.formatFrequency( frequency) + ", ";
        String resValueText = "R=" + resistanceDetailText() + ", ";
        String capValueText = "C=" + capacitanceDetailText() + ", ";

        result = foscValueText + resValueText + capValueText;
        return  result;
    }

    /**
     * Stores a value without recalculating; callers must call recalculate afterwards to keep the
     * three quantities consistent.
     */
    public void setValue(int index, double value) {
        switch (index) {
            case 0: {   //resistance
                resistance = value;
                return;
            }
            case 1: {   //capacitance
                capacitance = value;
                return;
            }
            case 2: {   //fosc
                frequency = value;
                return;
            }
        }
    }

    public void setDeltaPercent(double deltaPercent) {
        this.deltaPercent = deltaPercent;
    }

    public String getLabel(Context context, int index) {
        switch (index) {
            case 0: {   //resistance
                return "R";
            }
            case 1: {   //capacitance
                return "C";
            }
            case 2: {   //frequency
                return "Fosc";
            }
        }
        return "";
    }
}
