/*
 * Holds one candidate LC pair: capacitance, inductance, the frequency that pair gives and that
 * frequency's percent error, each stored as a number and as display text. Each setter fills one
 * number/text pair.
 */
package com.norritec.ee.lccircuit.freq;

public class ComponentData_LC {
	public double d_freq;
	public double d_L;
	public double d_C;
	public double d_delta;
	
	public String str_freq;
	public String str_L;
	public String str_C;
	public String str_delta;				//delta of freq. e.g. 2.3%
	
	
	public void Set_C(double d_value,String str_gen)
	{
		this.d_C=d_value;
		str_C=str_gen;
	}
	
	public void Set_L(double d_value, String str_gen)
	{
		this.d_L=d_value;
		str_L=str_gen;
	}
	
	public void Set_Freq(double d_value, String str_gen)
	{
		d_freq=d_value;
		str_freq=str_gen;
	}
	
	public void Set_Delta(double d_value, String str_gen)
	{
		d_delta=d_value;
		str_delta=str_gen;
	}
	
	
	
	
}
