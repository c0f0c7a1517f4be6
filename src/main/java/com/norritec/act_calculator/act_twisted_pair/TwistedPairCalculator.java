/*
 * Computes twisted-pair impedance, per-length inductance, capacitance and delay from separation,
 * diameter and relative dielectric constant, and formats each value as a two-line label. Results
 * are cached fields, so calculate() must run after any input change; the getters only format.
 * Per-length results are stored per inch, and the getters scale them by 1/2.54 when useInches is
 * false.
 */
package com.norritec.act_calculator.act_twisted_pair;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class TwistedPairCalculator {
    final String tag = "EECAL";

    /**
     * Cached results, zero until calculate() first runs.
     */
    double impedance;
    double capacitance;
    double inductance;
    double delay;

    //user data
    double separation = 3;
    double diameter = 0.8;
    double dielectric = 2.2;
    boolean useInches = false; // true: values per inch, false: per cm

    /**
     * Only the ratio 2*separation/diameter enters, so both lengths just need the same unit. With
     * the defaults the ratio is 7.5 and ln 7.5 ≈ 2.015, giving impedance ≈ 80.90*2.015 ≈ 163.0 Ω,
     * inductance ≈ 20.47, capacitance ≈ 0.771 and delay ≈ 0.1257 per inch. When 2*separation
     * equals the diameter, the log is 0, impedance becomes 0 and capacitance divides by zero.
     */
    public void calculate() {
        impedance = (120 / Math.sqrt(dielectric)) * Math.log(2 * separation / diameter);
        delay = Math.sqrt(dielectric) * 0.08472;
        inductance = 10.16 * Math.log(2 * separation / diameter);
        capacitance = 0.7065 * dielectric / Math.log(2 * separation / diameter);
    }

    public String getCapacitanceText(Context ctx) {
        String s = ctx.getString(R.string.capacitance) + "\r\n";
        // 0.3937... is 1/2.54 and converts per-inch to per-cm; for example, 0.771 pF/in becomes
        // about 0.304 pF/cm.
        double multiplier = (useInches) ? 1 : 0.39370078740157477;
        s += String.format(Locale.getDefault(), "%.3f pF/%s", capacitance * multiplier, (useInches) ? "in" : "cm");
        return s;
    }

    public String getDelayText(Context ctx) {
        String s = ctx.getString(R.string.delay) + "\r\n";
        double multiplier = (useInches) ? 1 : 0.39370078740157477;
        s += String.format(Locale.getDefault(), "%.3f ns/%s", delay * multiplier, (useInches) ? "in" : "cm");
        return s;
    }

    public String getDiameterText(Context ctx) {
        String s = ctx.getString(R.string.diameter) + "\r\n";
        s += String.format(Locale.getDefault(), "%.3f mm", diameter);
        return s;
    }

    public String getDielectricText(Context ctx) {
        // "\r\n" puts the name and the value on separate lines of the button. Locale.getDefault()
        // makes the decimal separator follow the device locale.
        String s = ctx.getString(R.string.dielectric) + " \u03b5\r\n";
        s += String.format(Locale.getDefault(), "%.3f", dielectric);
        return s;
    }

    public String getInductanceText(Context ctx) {
        String s = ctx.getString(R.string.inductance) + "\r\n";
        double multiplier = (useInches) ? 1 : 0.39370078740157477;
        s += String.format(Locale.getDefault(), "%.3f nH/%s", inductance * multiplier, (useInches) ? "in" : "cm");
        return s;
    }

    public String getSeparationText(Context ctx) {
        String s = ctx.getString(R.string.separation) + "\r\n";
        s += String.format(Locale.getDefault(), "%.3f mm", separation);
        return s;
    }

    public String getImpedanceText(Context ctx) {
        String s = ctx.getString(R.string.impedance) + "\r\n";
        s += String.format(Locale.getDefault(), "%.3f \u03a9", impedance);
        return s;
    }

}
