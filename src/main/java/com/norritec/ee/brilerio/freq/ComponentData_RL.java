/*
 * Holds one result row of the RL filter search: resistor, inductor, achieved cutoff frequency and
 * its percent deviation, each kept as a number plus a display string, with one Set_ method filling
 * each pair.
 */
package com.norritec.ee.brilerio.freq;

public class ComponentData_RL {



    public double d_R;
    public double d_L;
    public String str_R;
    public String str_L;

    public double d_delta;
    public String str_delta;

    public double d_freq;
    public String str_freq;

    public void Set_R(double d_value,String s)
    {
        d_R=d_value;
        str_R=s;
    }

    public void Set_L(double d_value,String s)
    {
        d_L=d_value;
        str_L=s;
    }
    public void Set_Freq(double d_value,String s)
    {
        d_freq=d_value;
        str_freq=s;
    }
    public void  Set_Delta(double d_value,String s)
    {
        d_delta=d_value;
        str_delta=s;
    }
}
