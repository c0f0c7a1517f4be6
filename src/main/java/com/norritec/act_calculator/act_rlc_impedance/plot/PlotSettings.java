/*
 * Holds a serializable frequency-sweep setup: lower and upper bounds in hertz, sample count and
 * scale. The defaults are 1 Hz to 1 GHz, 200 points and log scale. set normalizes a whole update,
 * and the static helpers map the points spinner to and from its five values.
 */
package com.norritec.act_calculator.act_rlc_impedance.plot;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;

import java.io.Serializable;

public class PlotSettings implements Serializable {
    final String tag = "EECAL";

    private double fL=1, fH=1.0e9;
    private int points = 200;
    private boolean logScale = true;

    public double get_fH(){return fH;}
    public double get_fL(){return fL;}
    public int get_points() {return  points;}
    public boolean is_logScale(){return logScale;}

    public PlotSettings set_fL(double f1){
        fL = f1;
        return this;
    }

    public PlotSettings set_fH(double f2){
        fH = f2;
        return this;
    }

    public PlotSettings set_poinst(int p){
        points  = p;
        return this;
    }

    public PlotSettings my_clone(){
        PlotSettings copy = new PlotSettings();
        copy.fL = fL;
        copy.fH = fH;
        copy.points = points;
        copy.logScale = logScale;
        return copy;
    }

    /**
     * Zero bounds become 1, then a reversed pair is swapped: set(1e6, 0, 200, true) gives fL = 1
     * and fH = 1e6.
     */
    public void set(double a, double b, int p, boolean log){
        if(a==0) a=1;   // for log, it cannot log(0)
        if(b==0) b=1;
        fL = a;
        fH = b;
        points = p;
        logScale = log;
        if(fL>fH){
            fL = b;
            fH = a;
        }
    }

    public String print(Context ctx) {
        String s = "";
        String s1 ;
        s1 = UnitFormatter.formatFrequency(fL) + " ~ " + UnitFormatter.formatFrequency(fH);
        s1 = s1 + "\r\n" + points + " " + ctx.getString(R.string.points);
        s = s + s1;
        return s;
    }

    /**
     * Positions 0 to 4 map to 100, 200, 500, 1000 and 2000 points; any other position gives 500.
     */
    public static int spinner_pos_to_value(Context ctx, int spinner_pos){
        int val=500;
        switch (spinner_pos){
            case 0: val = 100; break;
            case 1: val = 200; break;
            case 2: val = 500; break;
            case 3: val = 1000; break;
            case 4: val = 2000; break;
            default: break;
        }
        return val;
    }

    /**
     * A count outside the five listed values maps to position 0, so a setting of 300 shows as 100
     * and reads back as 100.
     */
    public static int value_to_spinner_pos(Context ctx, int val){
        int spinner_pos = 0;
        switch (val){
            case 100: spinner_pos = 0; break;
            case 200: spinner_pos = 1; break;
            case 500: spinner_pos = 2; break;
            case 1000: spinner_pos = 3; break;
            case 2000: spinner_pos = 4; break;
            default: break;
        }
        return spinner_pos;
    }
}
