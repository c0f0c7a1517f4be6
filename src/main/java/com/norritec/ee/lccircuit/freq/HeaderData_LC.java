/*
 * Holds the display text of one header row, with one setter for each of its four text columns.
 */
package com.norritec.ee.lccircuit.freq;

public class HeaderData_LC {
	
	public String str_R;
	public String str_freq;
	public String str_C;
	public String str_delta;				//delta of freq. e.g. 2.3%
	
	public void Set_R(String str_gen)
	{
		str_R=str_gen;
	}
	
	public void Set_C(String str_gen)
	{
		str_C=str_gen;		
	}
	
	public void Set_Freq(String str_gen)
	{
		str_freq=str_gen;
	}
	
	public void Set_Delta(String str_gen)
	{
		str_delta=str_gen;
	}
}
