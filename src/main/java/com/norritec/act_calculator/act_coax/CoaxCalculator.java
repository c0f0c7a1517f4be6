/*
 * Holds the coax inputs (diameters in mm, relative dielectric constant) and derives impedance,
 * per-inch inductance, capacitance and delay, plus a cutoff frequency in GHz. Callers set fields
 * directly, call calculate, then read the formatted text methods.
 */
package com.norritec.act_calculator.act_coax;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class CoaxCalculator {
    final String logTag = "EECAL";
    double dielectricConstant = 2.2;
    double diameter2 = 3.0;
    double diameter1 = 1.5;
    double impedance;
    double inductance;
    double capacitance;
    double delay;
    double cutoffFrequency;
    boolean useInches = false;

    /**
     * With the defaults, the cutoff is 11.8 / (1.483 × 2.25 × π) × 25.4 ≈ 28.6 GHz.
     */
    public void calculate() {
        // With the defaults (εr 2.2, D2/D1 = 2), sqrt(2.2) ≈ 1.483 and ln 2 ≈ 0.693, so Z ≈
        // 60/1.483 × 0.693 ≈ 28.04 Ω, delay ≈ 0.1257 ns/in, L ≈ 3.521 nH/in and C ≈ 4.476 pF/in.
        impedance = 60 / (Math.sqrt(dielectricConstant)) * Math.log(diameter2 / diameter1);
        delay = Math.sqrt(dielectricConstant) * 84.72 * 0.001;
        inductance = 5.08 * Math.log(diameter2 / diameter1);
        capacitance = 1.41 * dielectricConstant / Math.log(diameter2 / diameter1);
        // 11.8 GHz*inch over the mean circumference; diameters are in mm
        cutoffFrequency = ((11.8 / (Math.sqrt(dielectricConstant) * (diameter2 + diameter1) / 2 * Math.PI)) * 25.4);
    }

    public String impedanceText(Context context) {
        // Formatting uses the device locale, so the decimal separator may be a comma.
        return context.getString(R.string.impedance) + "\r\n" + String.format(Locale.getDefault(), "%.3f \u03a9", impedance);
    }

    public String dielectricText(Context context) {
        return context.getString(R.string.dielectric) + " \u03b5\r\n" + String.format(Locale.getDefault(), "%.3f", dielectricConstant);
    }

    public String diameter1Text() {
        return "D1\r\n" + String.format(Locale.getDefault(), "%.3f mm", diameter1);
    }

    public String diameter2Text() {
        return "D2\r\n" + String.format(Locale.getDefault(), "%.3f mm", diameter2);
    }

    public String inductanceText(Context context) {
        // Results are stored per inch; multiplying by 0.3937 (inches per cm) gives per cm, e.g.
        // 3.521 nH/in shows as 1.386 nH/cm. The same factor is used in capacitanceText and
        // delayText.
        double convert = useInches ? 1 : 0.39370078740157477;
        return context.getString(R.string.inductance) + "\r\n" + String.format(Locale.getDefault(), "%.3f nH/%s", inductance * convert, useInches ? "in" : "cm");
    }

    public String capacitanceText(Context context) {
        double convert = useInches ? 1 : 0.39370078740157477;
        return context.getString(R.string.capacitance) + "\r\n" + String.format(Locale.getDefault(), "%.3f pF/%s", capacitance * convert, useInches ? "in" : "cm");
    }

    public String delayText(Context context) {
        double convert = useInches ? 1 : 0.39370078740157477;
        return context.getString(R.string.delay) + "\r\n" + String.format(Locale.getDefault(), "%.3f ns/%s", delay * convert, useInches ? "in" : "cm");
    }

    public String cutoffFrequencyText(Context context) {
        return context.getString(R.string.cutoff_freq) + "\r\n" + String.format(Locale.getDefault(), "%.3f GHz", cutoffFrequency);
    }
}
