/*
 * Holds four display strings for a header (frequency, R, C and delta); each setter only stores its
 * argument in the matching public field.
 */
package com.norritec.ee.brilerio.freq;

public class HeaderData_RL  {
    public String str_freq;
    public String str_R;
    public String str_C;
    public String str_delta;

    public void Set_R(String str_R) {
        this.str_R=str_R;
    }
    public void Set_C(String str_C) {
        this.str_C=str_C;
    }
    public void Set_Freq(String str) {
        this.str_freq=str;
    }
    public void Set_Delta(String str) {
        this.str_delta=str;
    }
}
