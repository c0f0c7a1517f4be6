/*
 * Holds one calculated result row: Ra, Rb, C, frequency and duty cycle. Each value is kept as a
 * number plus its display text, and every setter writes both halves of one pair together.
 */
package com.norritec.ee.timer555;

public class ComponentData_timer {
	public double d_Ra,d_Rb,d_C;
	public double d_freq;
	public double d_duty;
	public String str_dc;
	public String str_freq;
	public String str_Ra,str_Rb,str_C;
	public ComponentData_timer()
	{

	}
	public void Set_Ra(double d_value,String s)
	{
		d_Ra=d_value;
		str_Ra=s;
	}
	public void Set_Rb(double d_value,String s)
	{
		d_Rb=d_value;
		str_Rb=s;
	}
	public void Set_C(double d_value,String s)
	{
		d_C=d_value;
		str_C=s;
	}
	public void Set_Freq(double d_value,String s)
	{
		d_freq=d_value;
		str_freq=s;
	}
	public void Set_dutyCycle(double d_value,String s)
	{
		d_duty=d_value;
		str_dc=s;
	}
}
