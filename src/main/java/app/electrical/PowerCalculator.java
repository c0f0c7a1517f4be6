/*
 * Computes the power triangle from voltage, current and power factor for single- or three-phase
 * supply, and formats each quantity for display. The constructor calculates at once, but the
 * setters only store their value, so recalculate() must run after any setter before the getters'
 * text methods show current results. The sign of the power factor carries through to reactive
 * power, and reactiveTypeName() classifies the load from that sign.
 */
package app.electrical;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.util.Locale;

public class PowerCalculator {
    double reactivePower, apparentPower, activePower;
    double voltage;
    double current;
    double powerFactor;
    boolean threePhase;
    String tag = "EECAL";

    public PowerCalculator(double voltage, double current, double powerFactor, boolean threePhase) {
        this.voltage = voltage;
        this.current = current;
        this.powerFactor = powerFactor;
        this.threePhase = threePhase;
        recalculate();
    }

    public void recalculate() {
        double phaseFactor = 1.0;
        if (threePhase) {
            // Three-phase apparent power uses √3·V·I; for example, 400 V and 10 A give about
            // 6928.2 VA instead of 4000 VA.
            phaseFactor = Math.sqrt(3.0);
        }
        apparentPower = voltage * current * phaseFactor;
        // P = PF·S, so a power factor of 0.8 on 1000 VA gives 800 W.
        activePower = powerFactor * apparentPower;
        // Q = √(S² − P²), e.g. 1000 VA at PF 0.8 gives P = 800 W and Q = 600 VAR; a power factor
        // above 1 in magnitude makes the root NaN. Q takes the sign of the power factor, so a
        // negative (leading) power factor gives a negative, capacitive Q.
        reactivePower = Math.copySign(Math.sqrt(apparentPower * apparentPower - activePower * activePower), powerFactor);
    }

    public String apparentPowerText() {
        // Formatted with the device locale, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.2f", apparentPower) + " VA";
    }

    public double getCurrent() {
        return current;
    }

    public String currentText() {
        return "I\r\n" + UnitFormatter.formatCurrent(current, true, 2);
    }

    public double getPowerFactor() {
        return powerFactor;
    }

    public String powerFactorText() {
        return "PF\r\n" + String.format(Locale.getDefault(), "%.2f", powerFactor);
    }

    public String reactivePowerText() {
        return UnitFormatter.formatPower(reactivePower, true, 2) + " VAR";
    }

    public String reactiveTypeName(Context context) {
        // Below 0.001 VAR in magnitude the load counts as resistive, which covers a power factor
        // of exactly 1, where Q is 0.
        if (Math.abs(reactivePower) < 0.001) {
            return context.getString(R.string.resistive);
        }
        // A positive Q comes from a positive power factor and is shown as inductive; a negative Q
        // is shown as capacitive.
        if (reactivePower > 0) {
            return context.getString(R.string.inductive);
        }
        return context.getString(R.string.capacitive);
    }

    public String activePowerText() {
        return UnitFormatter.formatPower(activePower, true, 2);
    }

    public double getVoltage() {
        return voltage;
    }

    public String voltageText() {
        return "V\r\n" + UnitFormatter.formatVoltage(voltage, true, 2);
    }

    /**
     * Like the other setters, this only stores the value; call recalculate() afterwards.
     */
    public void setCurrent(double current) {
        this.current = current;
    }

    public void setPowerFactor(double powerFactor) {
        this.powerFactor = powerFactor;
    }

    public void setThreePhase(boolean threePhase) {
        this.threePhase = threePhase;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
