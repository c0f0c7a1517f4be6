/*
 * Holds one candidate filter design row: resistance, capacitance, achieved cutoff frequency and
 * its percent deviation, each kept both as a number and as the display text set alongside it.
 */
package com.norritec.ee.obvivo.freq;

public class ComponentData_LPF {
    public double d_R,d_C,d_freq, d_delta;
    public String str_R,str_C,str_freq,str_delta;

    public ComponentData_LPF() {
    }

    public void Set_R(double d_value , String s ) {
        d_R = d_value;
        str_R = s;
    }

    public void Set_C(double d_value , String s ) {
        d_C = d_value;
        str_C = s;
    }

    public void Set_Freq(double d_value , String s ) {
        d_freq = d_value;
        str_freq = s;
    }

    public void Set_Delta(double d_value , String s ) {
        d_delta = d_value;
        str_delta = s;
    }
}
