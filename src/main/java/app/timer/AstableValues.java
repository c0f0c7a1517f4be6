/*
 * Holds Ra, Rb, C and frequency for an astable timer linked by f = 1.44 / ((Ra + 2Rb) · C). solve
 * rewrites one of the four from the other three. The setters only store values, so a caller
 * changes inputs and then calls solve to restore consistency.
 */
package app.timer;

import android.content.Context;

import app.export.UnitFormatter;

import com.norritec.eecalculatorpro.R;

public class AstableValues {
    final String tag = "EECAL";
    double ra, rb, capacitance;
    double frequency;

    public AstableValues(double ra, double rb, double c) {
        this.ra = ra;
        this.rb = rb;
        this.capacitance = c;

        // Solving frequency here means all four values agree from construction on.
        solve(3);
    }

    /**
     * Type 0 solves Ra, 1 Rb, 2 C and 3 frequency; any other value changes nothing. For example, C
     * = 1 µF, f = 48 Hz and Rb = 10 kΩ give Ra = 1.44 / 1e-6 / 48 − 20000 = 10 kΩ.
     */
    public void solve(int type)
    {
        switch (type)
        {
            case 0: //solve ra
                // When 1.44 / (C · f) is smaller than 2 · Rb, the result for Ra comes out
                // negative.
                ra = 1.44 / capacitance / frequency - 2 * rb;
                break;
            case 1: //solve rb
                rb = (1.44 / capacitance / frequency - ra) * 0.5;
                break;
            case 2: //solve c
                capacitance = 1.44 / (ra + 2 * rb) / frequency;
                break;
            case 3: //solve freq
                frequency = 1.44 / (ra + 2 * rb) / capacitance;
                break;
        }
    }

    public double getCapacitance() {
        return capacitance;
    }

    public String capacitanceText()
    {
        // Label and value are split by CRLF so the button shows them on two lines.
        return "C\r\n" + UnitFormatter.formatCapacitancePrecise(capacitance, 3);
    }

    public double getFrequency() {
        return frequency;
    }

    public String frequencyText(Context ctx)
    {
        return ctx.getString(R.string.frequency) + "\r\n" + UnitFormatter.formatFrequency(frequency);
    }

    public double getRa() {
        return ra;
    }

    public String raText()
    {
        return "Ra\r\n" + UnitFormatter.formatResistancePrecise(ra, 3);
    }

    public double getRb() {
        return rb;
    }

    public String rbText()
    {
        return "Rb\r\n" + UnitFormatter.formatResistancePrecise(rb, 3);
    }

    public void setCapacitance(double capacitance) {
        this.capacitance = capacitance;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setRa(double ra) {
        this.ra = ra;
    }

    public void setRb(double rb) {
        this.rb = rb;
    }
}
