/*
 * Holds one sample of a frequency response: the frequency, gain in decibels, phase in degrees, the
 * complex value they came from and a caller-supplied extra number.
 * ResponseExporter.computeResponse fills it through the setters.
 */
package app.response;

import org.apache.commons.math3.complex.Complex;

public class FrequencyPoint {
    double frequency;                   //in Hz or rad/s
    double magDb;                        //dB
    double phaseDeg;                    //deg
    Complex complex;
    double extraValue;

    public double getFrequency() {
        return frequency;
    }

    public double getMagDb() {
        return magDb;
    }

    public double getPhaseDeg() {
        return phaseDeg;
    }

    public double getExtraValue() {
        return extraValue;
    }

    /**
     * String.format is called without a Locale here, so the default format locale applies;
     * frequency gets one decimal, and magnitude and phase get two.
     */
    public String describe() {
        return String.format("f=\"%.1f\" mag_db=\"%.2f\" phase_deg=\"%.2f\"", frequency, magDb, phaseDeg);
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setMagDb(double m) {
        this.magDb = m;
    }

    public void setPhaseDeg(double p) {
        this.phaseDeg = p;
    }

    public void setComplex(Complex c) {
        this.complex = c;
    }

    public void setExtraValue(double value) {
        extraValue = value;
    }
}
