/*
 * Holds display text for the column headings of the component list, one string per column, with no
 * numeric values.
 */
package com.norritec.ee.obvivo.freq;

public class HeaderData_LPF {
    public String str_R,str_C,str_freq,str_delta;

    public HeaderData_LPF() {
    }

    public void Set_R(String s ) {
        str_R = s;
    }

    public void Set_C(String s ) {
        str_C = s;
    }

    public void Set_Freq(String s ) {
        str_freq = s;
    }

    public void Set_Delta(String s ) {
        str_delta = s;
    }
}
