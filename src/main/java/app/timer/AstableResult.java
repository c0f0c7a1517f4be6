/*
 * Holds one astable result row, each quantity both as a number and as display text. Paired setters
 * keep each value together with its text, and dutyCycle holds a percentage.
 */
package app.timer;

public class AstableResult {
    public double frequency;
    public String frequencyText;

    public double dutyCycle;
    public String dutyCycleText;

    public double capacitor;
    public String capacitorText;

    public double ra;
    public String raText;

    public double rb;
    public String rbText;

    public void setRa(double val, String text)
    {
        ra = val;
        raText = text;
    }

    public void setRb(double val, String text)
    {
        rb = val;
        rbText = text;
    }


    public void setCapacitor(double val, String text)
    {
        capacitor = val;
        capacitorText = text;
    }

    public void setFrequency(double val, String text)
    {
        frequency = val;
        frequencyText = text;
    }

    public void setDutyCycle(double val, String text)
    {
        dutyCycle = val;
        dutyCycleText = text;
    }
}
