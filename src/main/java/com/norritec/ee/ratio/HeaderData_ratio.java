/*
 * Holds five header label strings, each stored by its own setter and read from the public fields;
 * any field never set stays null.
 */
package com.norritec.ee.ratio;

public class HeaderData_ratio {
    public String str_Ra;
    public String str_Rb;
    public String str_C;
    public String str_freq;
    public String str_dc;

    public void Set_Ra(String s) {
        str_Ra = s;
    }

    public void Set_Rb(String s) {
        str_Rb = s;
    }

    public void Set_C(String s) {
        str_C = s;
    }

    public void Set_Freq(String s) {
        str_freq = s;
    }

    public void Set_dutyCycle(String s) {
        str_dc = s;
    }
}
