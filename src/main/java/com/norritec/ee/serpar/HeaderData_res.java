/*
 * Holds five public strings, Ra, Rb, C, frequency and duty cycle, each also assignable through its
 * own setter.
 */
package com.norritec.ee.serpar;

public class HeaderData_res {
    public String str_Ra, str_Rb, str_C, str_freq, str_dc;

    public void Set_Ra(String s)
    {
        str_Ra = s;
    }
    public void Set_Rb(String s)
    {
        str_Rb = s;
    }
    public void Set_C(String s)
    {
        str_C = s;
    }
    public void Set_Freq(String s)
    {
        str_freq = s;
    }
    public void Set_dutyCycle(String s)
    {
        str_dc = s;
    }



}
