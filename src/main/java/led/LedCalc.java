/*
 * Computes either the series resistor or the LED current for a string of LEDs on one supply, and
 * formats the results through UnitFormatter. calculate reads the fields set by the constructor and
 * the setters, and the text getters read what it left behind, so calculate must run after each
 * change for the texts to match. The resistor starts at 0 and is filled only by calculate(true) or
 * setResistor.
 */
package led;

import app.export.UnitFormatter;

/**
 * Series resistor for n LEDs on a supply V. In series the LEDs share one current If:
 * R = (V - n·Vf) / If. In parallel each LED takes If through the one resistor:
 * R = (V - Vf) / (n·If).
 */
public class LedCalc {
    double voltage;
    double vf;
    double ledCurrent;
    int numLed;
    boolean parallel;
    double resistor;

    public LedCalc(double voltage, double vf, double ledCurrent, int numLed, boolean parallel) {
        this.voltage = voltage;
        this.vf = vf;
        this.ledCurrent = ledCurrent;
        this.numLed = numLed;
        this.parallel = parallel;
    }

    /**
     * true solves the resistor from the LED current; false solves the LED current from the
     * resistor.
     */
    public void calculate(boolean solveResistor) {
        // The resistor drops one Vf in parallel and n·Vf in series. In series with V = 12, n = 3
        // and Vf = 2, the drop is 6 V and n is 1, so If = 0.02 gives R = 300 Ω. In parallel with V
        // = 5, n = 3 and Vf = 2, the drop is 3 V and R = 3 / (3·0.02) = 50 Ω.
        double drop = parallel ? voltage - vf : voltage - numLed * vf;
        double n = parallel ? numLed : 1;
        if (solveResistor) {
            resistor = drop / (n * ledCurrent);
        } else {
            // The resistor must be set first. With the 50 Ω example this gives 3 / 50 / 3 = 0.02
            // A. A zero resistor or current gives Infinity or NaN, not an exception.
            ledCurrent = drop / resistor / n;
        }
    }

    double totalCurrentValue() {
        return parallel ? numLed * ledCurrent : ledCurrent;
    }

    public String getTotalCurrent() {
        return UnitFormatter.formatCurrent(totalCurrentValue(), true, 3);
    }

    public String getLedCurrent() {
        return UnitFormatter.formatCurrent(ledCurrent, true, 3);
    }

    public String getPowerResistor() {
        double i = totalCurrentValue();
        // Uses the total current: 0.06² · 50 = 0.18 W in the parallel example, which equals drop
        // times current.
        return UnitFormatter.formatPower(i * i * resistor, true, 3);
    }

    public String getPowerLed() {
        return UnitFormatter.formatPower(vf * ledCurrent, true, 3);
    }

    public String getVoltageText() {
        return UnitFormatter.formatVoltage(voltage, true, 3);
    }

    public String getResistorText() {
        return UnitFormatter.formatResistanceDetailed(resistor, true, 3);
    }

    public String getVfText() {
        return UnitFormatter.formatVoltage(vf, true, 3);
    }

    public String getIfText() {
        return UnitFormatter.formatCurrent(ledCurrent, true, 3);
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getResistor() {
        return resistor;
    }

    public void setResistor(double resistor) {
        this.resistor = resistor;
    }

    public double getVf() {
        return vf;
    }

    public void setVf(double vf) {
        this.vf = vf;
    }

    public double getIf() {
        return ledCurrent;
    }

    public void setIf(double ledCurrent) {
        this.ledCurrent = ledCurrent;
    }

    public int getNumLed() {
        return numLed;
    }

    public void setNumLed(int numLed) {
        this.numLed = numLed;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }
}
