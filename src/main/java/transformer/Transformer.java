/*
 * Models an ideal transformer through five linked values: primary and secondary voltage and
 * current, and the ratio turns_ratio, shown as Vp/Vs. The constructor derives the secondary
 * voltage and primary current from the values given. Setters only store a value; a later recompute
 * call with a code restores one relation, so callers set the changed value first and then call
 * recompute.
 */
package transformer;

import android.content.Context;

import app.export.UnitFormatter;

import java.util.Locale;

public class Transformer {

    double primary_voltage;
    double secondary_voltage;
    double primary_current;
    double secondary_current;
    double turns_ratio;

    /**
     * E.g. vp = 240, ns_np = 10 and Is = 2 give a secondary voltage of 24 and a primary current of
     * 0.2; an ns_np of 0 gives infinite or NaN doubles rather than an exception.
     */
    public Transformer(double vp, double ns_np, double Is) {
        primary_voltage = vp;  //set fixed value
        turns_ratio = ns_np;
        secondary_current = Is;

        secondary_voltage = vp / ns_np;
        primary_current = Is / ns_np;
    }

    public void recompute(int last_change) {

        // Each code rewrites exactly one field from the others; a code outside 0 to 4 leaves every
        // field unchanged.
        switch (last_change) {
            case 0:  // turns ratio changed. fixed secondary_voltage
                primary_voltage = secondary_voltage * turns_ratio;
                break;
            case 1: //fixed primary voltage ,changed secondary voltage
                secondary_voltage = primary_voltage / turns_ratio;
                break;
            case 2: //fixed secondary current ,changed primary current
                primary_current = secondary_current / turns_ratio;
                break;
            case 3: //fixed primary current, changed secondary current
                secondary_current = primary_current * turns_ratio;
                break;
            // A secondary voltage of 0 makes the ratio infinite.
            case 4: // recompute turns ratio from the voltages
                turns_ratio = primary_voltage / secondary_voltage;
                break;
        }
    }

    public double getPrimaryCurrent() {
        return primary_current;
    }

    public double getSecondaryCurrent() {
        return secondary_current;
    }

    public double getPrimaryVoltage() {
        return primary_voltage;
    }

    public double getSecondaryVoltage() {
        return secondary_voltage;
    }

    public double getTurnsRatio() {
        return turns_ratio;
    }

    public String formatPrimaryCurrent() {
        return "Ip = " + UnitFormatter.formatCurrent(primary_current, true, 3);
    }

    public String formatSecondaryCurrent() {
        return "Is = " + UnitFormatter.formatCurrent(secondary_current, true, 3);
    }

    public String formatTurnsRatio(Context context) {
        String stemp;
        // Ratios below 0.01 switch to scientific notation, e.g. 0.005 gives "Vp/Vs = 5.00e-03",
        // since two fixed decimals would show 0.00.
        if (turns_ratio < 0.01) {
            stemp = String.format(Locale.getDefault(), "%s = %.2e", "Vp/Vs", turns_ratio);
        } else {
            stemp = String.format(Locale.getDefault(), "%s = %.2f", "Vp/Vs", turns_ratio);
        }

        return stemp;
    }

    public String formatPrimaryVoltage() {
        return "Vp = " + UnitFormatter.formatVoltage(primary_voltage, true, 3);
    }

    public String formatSecondaryVoltage() {
        return "Vs = " + UnitFormatter.formatVoltage(secondary_voltage, true, 3);
    }

    public void setPrimaryCurrent(double primary_current) {
        this.primary_current = primary_current;
    }

    public void setSecondaryCurrent(double secondary_current) {
        this.secondary_current = secondary_current;
    }

    public void setPrimaryVoltage(double primary_voltage) {
        this.primary_voltage = primary_voltage;
    }

    public void setSecondaryVoltage(double secondary_voltage) {
        this.secondary_voltage = secondary_voltage;
    }

    public void setTurnsRatio(double turns_ratio) {
        this.turns_ratio = turns_ratio;
    }
}
