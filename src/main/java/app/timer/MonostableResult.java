/*
 * Holds one monostable result row, with each of frequency, duty cycle, capacitor and resistor
 * stored as a number plus its display text. A paired setter for each quantity keeps the value and
 * its text together.
 */
package app.timer;

public class MonostableResult {
    public double frequency;
    public String frequencyText;

    public double dutyCycle;
    public String dutyCycleText;

    public double capacitor;
    public String capacitorText;

    public double resistor;
    public String resistorText;


    public void setCapacitor(double val, String text)
    {
        capacitor = val;
        capacitorText = text;
    }

    public void setResistor(double val, String text)
    {
        resistor = val;
        resistorText = text;
    }

    public void setDutyCycle(double val, String text)
    {
        dutyCycle = val;
        dutyCycleText = text;
    }

    public void setFrequency(double val, String text)
    {
        frequency = val;
        frequencyText = text;
    }
}
