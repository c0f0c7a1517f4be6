/*
 * Holds one row of R, C, pulse and delta values, each as a number beside its display string. Each
 * setter assigns one pair together, and the public fields can also be read directly.
 */
package com.norritec.ee.timer555;

public class ComponentData_timer_mono {
	public double d_R,d_C;
	public double d_pulse,d_delta;
	public String str_R,str_C,str_pulse,str_delta;

    public ComponentData_timer_mono()
    {

    }
    public void Set_R(double d_value,String s)
    {
        d_R=d_value;
        str_R=s;
    }
    public void Set_C(double d_value,String s)
    {
        d_C=d_value;
        str_C=s;
    }
    public void Set_pulse(double d_value,String s)
    {
        d_pulse=d_value;
        str_pulse=s;
    }
    public void Set_delta(double d_value,String s)
    {
        d_delta=d_value;
        str_delta=s;
    }

}
