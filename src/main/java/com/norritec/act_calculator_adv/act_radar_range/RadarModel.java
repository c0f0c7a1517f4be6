/*
 * Holds the radar equation inputs and turns them into a detection range. Gain and the minimum
 * detectable signal are kept as linear values (ratio and watts). Their setters take dB and dBm,
 * and their getters return dB and dBm, so the dialogs always work in decibels. Power stays in
 * watts, and a flag chooses whether it is displayed in watts or dBm. Display text comes from
 * getTitle and getValueText using indexes 0 to 4.
 */
package com.norritec.act_calculator_adv.act_radar_range;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.decibel.DecibelConverter;

import app.export.UnitFormatter;

import java.util.Locale;

public class RadarModel {
    /**
     * Rounded speed of light in m/s, used only to turn the frequency into a wavelength.
     */
    final double lightSpeed = 3e8;
    double power = 3;          // in Watt
    double frequency = 50e6;   // in Hz
    double gain = 100;         // linear gain (ratio)
    double minDetectSignal = 1e-13;   // in Watt
    double crossSection = 3;   // in square meter
    /**
     * Only picks the display unit in formatPower; the stored power is in watts either way.
     */
    boolean powerInWatts = false;

    public void setPowerInWatts(boolean powerInWatts) {
        this.powerInWatts = powerInWatts;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setGain(double db_gain) {
        // Gain is squared in computeRange, so each dB entered here adds 2 dB to the numerator.
        this.gain = DecibelConverter.dbToRatio(db_gain);
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setMinDetectSignal(double dbm_minDetectSignal) {
        // Stored in watts because computeRange divides by it directly.
        this.minDetectSignal = DecibelConverter.dbmToWatts(dbm_minDetectSignal);
    }

    public void setCrossSection(double crossSection) {
        this.crossSection = crossSection;
    }

    /**
     * This methods compute range of radar
     *
     * @return (double) range in meters
     */
    public double computeRange() {
        double numerator, denominator, wavelength;

        // With the defaults, the wavelength is 3e8 / 50e6 = 6 m. The numerator is 3 × 100 × 100 ×
        // 36 × 3 = 3.24e6. The denominator is about 1984.4 × 1e-13 ≈ 1.98e-10. The fourth root of
        // about 1.63e16 is about 11300 m. A frequency of 0 makes the wavelength and the range
        // Infinity.
        wavelength = lightSpeed / this.frequency;
        numerator = power * this.gain * this.gain * wavelength * wavelength * crossSection;
        // (4π)³ ≈ 1984.4 is the constant of the monostatic radar equation, with the same gain used
        // for transmit and receive.
        denominator = Math.pow(4 * Math.PI, 3) * minDetectSignal;

        return Math.pow(numerator / denominator, 0.25);
    }

    /**
     * This method return parameter value as text.
     *
     * @param ctx   , context
     * @param index (int) , parameter index
     * @return (String) , parameter value in string.
     */
    public String getValueText(Context ctx, int index) {
        // Short symbols placed above each value on its button, in the same index order as
        // getTitle.
        String[] hdr = new String[]{ "Pt","F","G","A","Pr"};
        switch (index) {
            case 0:
                return hdr[index] + "\n" + formatPower();
            case 1:
                return hdr[index] + "\n" +  UnitFormatter.formatFrequencyPrecise(frequency, 3) ;
            case 2:
                return hdr[index] + "\n" +  formatGain();
            case 3:
                return hdr[index] + "\n" +  String.format(Locale.getDefault(), "%.2f", crossSection) + " m\u00B2";
            case 4:
                return hdr[index] + "\n" + formatMinDetectSignal();
        }

        // Any index outside 0 to 4 gives an empty label, and getTitle does the same.
        return "";
    }

    private String formatGain() {
        double db_gain = DecibelConverter.ratioToDb(this.gain);
        String  str= String.format(Locale.getDefault(), "%.2f", db_gain) + " dB";
        return str;
    }

    private String formatMinDetectSignal() {
        double dbm_minDetectSignal = DecibelConverter.wattsToDbm(this.minDetectSignal);
        return String.format(Locale.getDefault(), "%.3f", dbm_minDetectSignal) + " dBm";

    }

    private String formatPower() {
        // Watt display goes through UnitFormatter. Otherwise the watts are converted to dBm and
        // shown with three decimals.
        if (powerInWatts) {
            return UnitFormatter.formatPower(this.power, true, 3);
        } else {
            double dbm = DecibelConverter.wattsToDbm(this.power);
            return String.format(Locale.getDefault(), "%.3f", dbm) + " dBm";
        }
    }


    /**
     * Return parameter name as string , like Tx Power, frequency, antenna gain ...
     *
     * @param ctx   , context
     * @param index (int), parameter index
     * @return (String), parameter name
     */
    public String getTitle(Context ctx, int index) {
        switch (index) {
            case 0:
                return ctx.getString(R.string.transmitting_power) + "\n";
            case 1:
                return ctx.getString(R.string.frequency) + "\n";
            case 2:
                return ctx.getString(R.string.antenna_gain) + "\n";
            case 3:
                return ctx.getString(R.string.cross_section_target)+ "\n";
            case 4:
                return ctx.getString(R.string.min_detect_signal) + "\n";
        }
        return "";
    }

    public double getFrequency() {
        return frequency;
    }

    public double getGain() {
        // Returns dB, not the stored ratio, so the value can be passed back to setGain unchanged.
        return DecibelConverter.ratioToDb(this.gain);
    }

    /**
     * Returns watts whatever powerInWatts says; the unit flag is passed to the power dialog
     * separately.
     */
    public double getPower() {
        return power;
    }

    public double getMinDetectSignal() {
        return DecibelConverter.wattsToDbm(this.minDetectSignal);
    }

    public double getCrossSection() {
        return crossSection;
    }
}
