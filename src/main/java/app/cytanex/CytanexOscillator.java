/*
 * Holds one oscillator design point: L, C1, C2, their series value Ceq and Fosc. solve finds any
 * one of L, Ceq or Fosc from the others with f = 1/(2π·√(L·Ceq)). Rows 0 to 3 (L, C1, C2, Fosc)
 * index setValue, valueAt, labelName and labelFor, and callers set a row and then call solve. The
 * constructor and setValue keep Ceq in step with C1 and C2, while solve(1) writes all three
 * directly.
 */
package app.cytanex;

import android.content.Context;

import java.util.Locale;

import app.export.UnitFormatter;

// Represents a single Cytanex oscillator design point (L, C1, C2 → Fosc).
public class CytanexOscillator {

    // ── Design parameters ─────────────────────────────────────────────────────
    double inductance;      // L  (Henry)
    double c1;              // C1 (Farad)
    double c2;              // C2 (Farad)

    // ── Computed fields ───────────────────────────────────────────────────────
    double oscFrequency;        // Fosc (Hz)
    double equivalentCap;       // Ceq  = (C1·C2)/(C1+C2)  (Farad)
    double errorPercent;

    final String tag="EECAL";


    // ── Constructor ───────────────────────────────────────────────────────────
    public CytanexOscillator(double inductance, double c1, double c2) {
        this.inductance = inductance;
        this.c1 = c1;
        this.c2 = c2;

        // If either capacitance is 0, double arithmetic turns 1/0 into Infinity, so Ceq becomes 0
        // and the following solve(2) gives an infinite Fosc.
        equivalentCap = 1 / (1 / c1 + 1 / c2);
        solve(2);
    }

    // ── solve ─────────────────────────────────────────────────────────────────
    public void solve(int col) {
        double L, ceq, fosc;

        // Any col other than 0, 1 or 2 changes nothing. Each case reads the current fields, so
        // equivalentCap must already match C1 and C2.
        switch (col) {
            case 0: // L = 1 / (2π·Fosc)² / Ceq
                ceq = equivalentCap;
                fosc = oscFrequency;
                L = (1.0 / (2 * Math.PI) / fosc / Math.sqrt(ceq));
                // Squares 1/(2π·Fosc·√Ceq); for example, Fosc 48 kHz with Ceq 333.153 nF gives
                // about 33 µH.
                L = Math.pow(L, 2);
                inductance = L;
                break;

            case 1: // C = 1 / (2π·Fosc)² / L
                fosc = oscFrequency;
                L = inductance;
                ceq = 1 / (2 * Math.PI) / fosc / Math.sqrt(L);
                ceq = Math.pow(ceq, 2);
                this.equivalentCap = ceq;
                // Two equal capacitors in series halve, so each is twice the solved Ceq. Example:
                // L 33 µH at 48 kHz gives Ceq ≈ 333.15 nF and C1 = C2 ≈ 666.3 nF, replacing any
                // unequal pair.
                this.c1 = 2.0 * ceq;
                this.c2 = 2.0 * ceq;
                break;

            case 2: // Fosc = 1 / (2π · √(L·Ceq))
                ceq = equivalentCap;
                L = inductance;
                this.oscFrequency = 1 / (2 * Math.PI) / Math.sqrt(L * ceq);
                break;
        }
    }

    /**
     * Reads only oscFrequency, held in the local eqCap, and the argument. It returns
     * 1/((2π·Fosc)²·cap4), the partner value that resonates with cap4 at the current Fosc, and
     * leaves every field unchanged.
     */
    public double inductanceFor(double cap4){
        double eqCap=this.oscFrequency;
        double ind=1 / (2 * Math.PI) / eqCap / java.lang.Math.sqrt(cap4);
        ind=Math.pow(ind,2);
        return ind;
    }

    // ── Formatting helpers ────────────────────────────────────────────────────
    public String formatC1Compact() {
        return UnitFormatter.formatCapacitance(c1);
    }

    public String formatC1() {
        return UnitFormatter.formatCapacitanceDetailed(c1, true, 3);
    }

    public String formatC2() {
        return UnitFormatter.formatCapacitanceDetailed(c2, true, 3);
    }


    public String formatInductance() {
        return UnitFormatter.formatInductance(inductance);
    }

    /**
     * Gives the row name, a CRLF, then the formatted value; rows outside 0 to 3 give an empty
     * string.
     */
    public String labelFor(Context context, int row) {
        String strgLabel = "";
        switch (row) {
            case 0:
                strgLabel = labelName(context, 0) + "\r\n" + formatInductanceFull();
                break;
            case 1:
                strgLabel = labelName(context, 1) + "\r\n" + formatC1();
                break;
            case 2:
                strgLabel = labelName(context, 2) + "\r\n" + formatC2();
                break;
            case 3:
                strgLabel = labelName(context, 3) + "\r\n" + formatOscFrequency();
                break;
        }
        return strgLabel;
    }

    public String labelName(Context context, int row) {
        String result = "";
        switch (row) {
            case 0:
                result = "L";
                break;
            case 1:
                result = "C1";
                break;
            case 2:
                result = "C2";
                break;
            case 3:
                result = "Fosc";
                break;
        }
        return result;
    }

    public double getEquivalentCap() {
        return equivalentCap;
    }

    public double getErrorPercent() {
        return errorPercent;
    }

    /**
     * Rows outside 0 to 3 return 0.
     */
    public double valueAt(int row) {
        double value = 0;
        switch (row) {
            case 0:
                value = inductance;
                break;
            case 1:
                value = c1;

                break;
            case 2:
                value = c2;
                break;
            case 3:
                value = oscFrequency;
                break;
        }
        return value;
    }

    public String formatError() {
        // Always signed with one decimal in the device locale, so 0.625 becomes +0.6 % and the
        // separator may be a comma.
        String strg = String.format(Locale.getDefault(), "%+.1f %%", errorPercent);
        return strg;
    }

    public String formatOscFrequency() {
        return UnitFormatter.formatFrequency(oscFrequency);
    }

    public String formatInductanceFull() {
        return UnitFormatter.formatInductanceDetailed(inductance, true, 3);
    }

    public String describe() {
        String strg = "";
        strg += "Fosc=" + formatOscFrequency() + ", ";
        strg += "L=" + formatInductanceFull() + ", ";
        strg += "C1=" + formatC1() + ", ";
        strg += "C2=" + formatC2() + ", ";
        return strg;

    }

    /**
     * Row 3 sets the target frequency without solving. Ceq is recomputed after any row, even an
     * unknown one, and callers still must call solve to update the dependent value.
     */
    public void setValue(int row, double value) {
        switch (row) {
            case 0:
                inductance = value;
                break;
            case 1:
                c1 = value;
                break;
            case 2:
                c2 = value;
                break;
            case 3:
                oscFrequency = value;
                break;
        }
        equivalentCap = 1 / (1 / c1 + 1 / c2);
    }

    public void setErrorPercent(double error) {
        errorPercent = error;
    }
}
