/*
 * Computes the three resistors of a tee pad that matches source impedance zs to load zl at a loss
 * of attenuationDb, and formats results as resistance text. compute() must run after any field
 * change and before describe() or any read of r1..r3.
 */
package com.norritec.act_calculator.act_attenuator;

import app.export.UnitFormatter;

public class TeeAttenuator {
    double r1, r2, r3;                  //res result for T pad
    double zs, zl, attenuationDb;       //zs=source impedance, zl=load impedance, attenuationDb = attenuation in dB

    public TeeAttenuator(double zs, double zl, double attenuationDb) {
        this.zs = zs;
        this.zl = zl;
        this.attenuationDb = attenuationDb;
    }

    public void compute()
    {
        // With zs = zl = 75 Ω at 10 dB, q² = 10, so r3 = 2·75·3.162/9 ≈ 52.70 Ω and then r1 = r2 =
        // 75·11/9 − 52.70 ≈ 38.96 Ω. r3 is computed first because r1 and r2 subtract it. At 0 dB
        // r3 is Infinity and r1 and r2 become NaN.
        double q=Math.pow(10,attenuationDb/20);
        r3=2*Math.sqrt(zs*zl)*q/(q*q-1);
        r1=zs*(q*q+1)/(q*q-1)-r3;
        r2=zl*(q*q+1)/(q*q-1)-r3;
    }

    public  String describe()
    {
        String sz="",szline;

        szline="R1 : " + UnitFormatter.formatResistanceDetailed(r1,true,3) +"\r\n";
        sz=sz+szline;
        szline="R2 : " + UnitFormatter.formatResistanceDetailed(r2,true,3) +"\r\n";
        sz=sz+szline;
        szline="R3 : " + UnitFormatter.formatResistanceDetailed(r3,true,3) +"\r\n";
        sz=sz+szline;
        return sz;

    }

    public String formatZs()
    {
        return UnitFormatter.formatResistanceDetailed(zs,true,3);
    }

    public String formatZl()
    {
        return UnitFormatter.formatResistanceDetailed(zl,true,3);
    }
}
