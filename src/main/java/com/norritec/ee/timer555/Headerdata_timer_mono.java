/*
 * Holds four public strings, for pulse, delta, R and C. Each setter only assigns its field, so any
 * formatting has to happen before a value is set.
 */
package com.norritec.ee.timer555;

public class Headerdata_timer_mono {
    public String str_pulse;
    public String str_delta;
    public String str_R;
    public String str_C;

    public void Set_R(String sRa)
    {
        str_R =  sRa;
    }

    public void Set_C(String sC)
    {
        str_C =  sC;
    }
    public void Set_pulse(String sFreq)
    {
        str_pulse=  sFreq;
    }
    public void Set_delta(String sDC)
    {
        str_delta =  sDC;
    }


}
