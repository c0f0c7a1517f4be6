package ohm;

/**
 * Voltage, current, resistance and power of one Ohm's law problem, in V, A, Ω and W, with a flag
 * set when the last calculation divided by zero.
 */
public class Ohm_state {
    double voltage;
    double current;
    double resistance;
    double power;
    boolean divide_by_0 = false;

    /** The resistance and power follow from the given voltage and current. */
    public Ohm_state(double voltage, double current) {
        this.voltage = voltage;
        this.current = current;
        this.resistance = voltage / current;
        this.power = voltage * current;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getResistance() {
        return resistance;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public boolean isDivide_by_0() {
        return divide_by_0;
    }
}
