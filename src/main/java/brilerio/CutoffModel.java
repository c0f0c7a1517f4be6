/*
 * Holds R in ohms, L in henries and fc in hertz for fc = R/(2πL), and solves for whichever one
 * calculate is told to. Setters store a value without recomputing, so a caller must call calculate
 * after changing an input.
 */
package brilerio;

import android.content.Context;

import app.export.UnitFormatter;

///////////////////////////////////////////////////////////////////////////
// Cutoff frequency of RL LPF and HPF
// fc = r /(2 * pi * l)
///////////////////////////////////////////////////////////////////////////
public class CutoffModel {
    final String tag = "EECAL";
    double r;   //resistance in ohm
    double l;   //inductance in H
    double fc;  //cutoff frequency, fc= r / (2 * PI * l)

    public CutoffModel(double r1, double l1) {
        r = r1;
        l = l1;
        calculate(2);
    }

    public void calculate(int type) {
        //type= 0:r , 1:l , 2: fc
        if (type < 0 || type >= 3) return;
        // Codes outside 0 to 2 return with nothing changed. Example for type 1 with R = 1000 and
        // fc = 1000: L = 1000/(2π·1000) ≈ 0.159 H. A zero divisor gives an infinite double, not an
        // exception.
        switch (type) {
            case 0: //R
                r = fc * (2 * Math.PI) * l;
                break;
            case 1: //L
                l = r / ((2 * Math.PI) * fc);
                break;
            case 2: //Fc
                fc = r / (2 * Math.PI * l);

                break;
            default:
                break;
        }
    }

    public double getFc() {
        return fc;
    }

    public String describeFc(Context c) {
        String s = "fc";
        // A line break splits label and value so a button shows them on two lines.
        s += "\r\n";
        s += UnitFormatter.formatFrequency(fc);
        return s;
    }

    public double getL() {
        return l;
    }

    public String describeL() {
        String s = "L";
        s += "\r\n";
        s += UnitFormatter.formatInductancePrecise(l,3);
        return s;
    }

    public double getR() {
        return r;
    }

    public String describeR() {
        String s = "R";
        s += "\r\n";
        s += UnitFormatter.formatResistancePrecise(r,3);

        return s;
    }

    public void setFc(double value) {
        fc = value;
    }

    public void setL(double value) {
        l = value;
    }

    public void setR(double value) {
        r = value;
    }
}
