/*
 * Computes the three resistors of a pi pad that matches source impedance zs to load zl at a loss
 * of attenuationDb, and formats inputs and results as resistance strings. Callers set the fields
 * and then call compute() before reading r1..r3 or describe().
 */
package com.norritec.act_calculator.act_attenuator;

import app.export.UnitFormatter;

public class PiAttenuator
{
    double r1, r2, r3;
    double zs, zl, attenuationDb;

    public PiAttenuator(double zs, double zl, double attenuationDb)
    {
        this.zs = zs;
        this.zl = zl;
        this.attenuationDb = attenuationDb;
    }

    public void compute()
    {
        // q is the voltage ratio 10^(dB/20). At 10 dB q ≈ 3.162 and q² = 10, so with zs = zl = 75
        // Ω, r1 = r3 = 675/4.675 ≈ 144.4 Ω and r2 ≈ 106.7 Ω. At 0 dB with equal impedances, r1 and
        // r3 are 0/0, which is NaN.
        double q = Math.pow(10, attenuationDb / 20.0);
        r1 = zs * (q * q - 1) / (q * q - 2 * q * Math.sqrt(zs / zl) + 1);
        r2 = Math.sqrt(zs * zl) * 0.5 * (q * q - 1) / q;
        r3 = zl * (q * q - 1) / (q * q - 2 * q / Math.sqrt(zs / zl) + 1);
    }

    public String describe()
    {
        // Builds one line per resistor, each ending in \r\n, formatted to 3 significant places.
        String sz = "", szline;

        szline = "R1 : " + UnitFormatter.formatResistanceDetailed(r1, true, 3) + "\r\n";
        sz = sz + szline;
        szline = "R2 : " + UnitFormatter.formatResistanceDetailed(r2, true, 3) + "\r\n";
        sz = sz + szline;
        szline = "R3 : " + UnitFormatter.formatResistanceDetailed(r3, true, 3) + "\r\n";
        sz = sz + szline;
        return sz;

    }

    public String formatZs()
    {
        return UnitFormatter.formatResistanceDetailed(zs, true, 3);
    }

    public String formatZl()
    {
        return UnitFormatter.formatResistanceDetailed(zl, true, 3);
    }
}
