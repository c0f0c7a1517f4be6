/*
 * Holds five public strings, for frequency, duty cycle, Ra, Rb and C. Each setter only assigns its
 * field, with no formatting or checks.
 */
package com.norritec.ee.timer555;

public class HeaderData_timer {
    public String str_freq;
    public String str_dc;
    public String str_Ra;
    public String str_Rb;
    public String str_C;

    public void Set_Ra(String sRa)
    {
        str_Ra =  sRa;
    }
    public void Set_Rb(String sRb)
    {
        str_Rb =  sRb;
    }
    public void Set_C(String sC)
    {
        str_C =  sC;
    }
    public void Set_Freq(String sFreq)
    {
        str_freq=  sFreq;
    }
    public void Set_dutyCycle(String sDC)
    {
        str_dc=  sDC;
    }


}
