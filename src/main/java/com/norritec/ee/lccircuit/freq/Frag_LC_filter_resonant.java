/*
 * Computes the resonant frequency of a capacitor and inductor entered with unit spinners, and
 * steps either value through standard component values. GetComponentValue scales each entry by its
 * spinner multiplier to farads or henries, and Calculate applies f = 1/(2π√(LC)) to the results.
 * Each step button passes the current value to CComponent's next or previous lookup. ShowAutoRange
 * then writes the result back, choosing the unit and spinner position so the number shows with two
 * decimals.
 */
package com.norritec.ee.lccircuit.freq;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Frag_LC_filter_resonant extends Fragment {

	EditText et_C, et_L;
	Button btn_clear, btn_calculate,btn_C_inc,btn_C_dec,btn_L_inc,btn_L_dec;
	TextView tv_result;
	Spinner spinner_C,spinner_L;
	
	/**
	 * Type codes that also index the edit and spinner arrays in ShowAutoRange.
	 */
	final int COMP_C=0;
	final int COMP_L=1;
	
	
	double[] d_resMultiplier={1, 1000, 1000000};
	/**
	 * Capacitance spinner position 0, 1, 2 selects µF, nF, pF.
	 */
	double[] d_capMultiplier={1.0e-6, 1.0e-9, 1.0e-12};
	/**
	 * Inductance spinner position 0, 1, 2 selects mH, µH, nH.
	 */
	double[] d_indMultiplier={1.0e-3, 1.0e-6, 1.0e-9};

	
	
	public void GetViews(View v)
	{
		et_C=(EditText) v.findViewById(R.id.et_C);
		et_L=(EditText) v.findViewById(R.id.et_L);
		spinner_C=(Spinner) v.findViewById(R.id.spinner_C);
		spinner_L=(Spinner) v.findViewById(R.id.spinner_L);
		btn_clear=(Button) v.findViewById(R.id.btn_clear);
		btn_calculate=(Button) v.findViewById(R.id.btn_calculate);
		btn_C_inc=(Button) v.findViewById(R.id.btn_C_inc);
		btn_C_dec=(Button) v.findViewById(R.id.btn_C_dec);
		btn_L_inc=(Button) v.findViewById(R.id.btn_L_inc);
		btn_L_dec=(Button) v.findViewById(R.id.btn_L_dec);
		tv_result=(TextView) v.findViewById(R.id.tv_result);
	}

	protected void MyInit(View v)
	{
		GetViews(v);
		// The defaults are 10 µF and 1 mH, since position 0 is the largest unit on both spinners.
		et_C.setText("10");
		spinner_C.setSelection(0);
		et_L.setText("1");
		spinner_L.setSelection(0);

		btn_clear=(Button) v.findViewById(R.id.btn_clear);
		btn_calculate=(Button) v.findViewById(R.id.btn_calculate);
		btn_C_inc=(Button) v.findViewById(R.id.btn_C_inc);
		btn_C_dec=(Button) v.findViewById(R.id.btn_C_dec);
		btn_L_inc=(Button) v.findViewById(R.id.btn_L_inc);
		btn_L_dec=(Button) v.findViewById(R.id.btn_L_dec);

		btn_clear.setOnClickListener(myBtnhandler);
		btn_calculate.setOnClickListener(myBtnhandler);
		btn_C_inc.setOnClickListener(myBtnhandler);
		btn_C_dec.setOnClickListener(myBtnhandler);
		btn_L_inc.setOnClickListener(myBtnhandler);
		btn_L_dec.setOnClickListener(myBtnhandler);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		View v=inflater.inflate(R.layout.activity_lccircuit_frag_resonant, null);
		MyInit(v);

		return v;
	}

	public void OnBtnClear_Click(View v)
	{
		et_C.setText("");
		et_L.setText("");
		tv_result.setText("");
	}

	public double GetComponentValue(int icomponentType)		// COMP_C, COMP_L
	{
		double d_value=0;

		// Any type code other than COMP_C or COMP_L yields 0.
		if (icomponentType<COMP_C || icomponentType>COMP_L) return 0; 

		switch (icomponentType)
		{
		case COMP_C:
			String strInput=et_C.getText().toString();
			// Empty or unparsable text gives 0.
			d_value=Util.TryParse(strInput, 0.0);
			int idx=spinner_C.getSelectedItemPosition();
			d_value=d_value*d_capMultiplier[idx];
			break;
		case COMP_L:
			strInput=et_L.getText().toString();
			d_value=Util.TryParse(strInput, 0.0);
			idx=spinner_L.getSelectedItemPosition();
			d_value=d_value*d_indMultiplier[idx];
			break;
		}
		return d_value;
	}

	public void OnBtnCalculate_Click(View v)
	{
		double d_C=GetComponentValue(COMP_C);
		double d_ind=GetComponentValue(COMP_L);

		// A zero from either field, including empty text, skips the calculation and leaves the
		// previous result shown.
		if (d_C==0 || d_ind==0)
			return;

		// Example: 10 µF and 1 mH give √(1e-5·1e-3) = 1e-4, so f = 1/(2π·1e-4) ≈ 1591.5 Hz.
		double d_resonant_Freq=1/(2*Math.PI*Math.sqrt(d_C*d_ind));
		String s="Resonant frequency fo = " + CComponent.GetFreqString(d_resonant_Freq);
		tv_result.setText(s);

	}

	public void OnBtn_C_Inc_Click(View v)
	{
		double d_value;
		double d_cur,d_next;
		// This first lookup only feeds the log; the shown value comes from a second read of the
		// field below.
		d_cur=GetComponentValue(COMP_C);
		d_next=CComponent.Cap_next_value(d_cur);
		Log.v("Cap", "Current cap " + d_cur + " -> " + d_next);
		
		d_value=CComponent.Cap_next_value(GetComponentValue(COMP_C));
		ShowAutoRange(COMP_C, d_value);
	}

	public void OnBtn_C_Dec_Click(View v)
	{
		double d_value;
		double d_cur,d_next;
		d_cur=GetComponentValue(COMP_C);
		d_next=CComponent.Cap_next_value(d_cur);
		Log.v("Cap", "Current cap " + d_cur + " -> " + d_next);
		
		// Steps to the previous standard capacitance, read fresh from the field; the lookup above
		// only feeds the log.
		d_value=CComponent.Cap_prev_value(GetComponentValue(COMP_C));
		ShowAutoRange(COMP_C, d_value);
	}

	public void OnBtn_L_Inc_Click(View v)
	{
		// Reads the inductance in henries, steps it with Ind_next_value and writes it back in an
		// automatically chosen unit.
		ShowAutoRange(COMP_L, CComponent.Ind_next_value(GetComponentValue(COMP_L)));
	}

	public void OnBtn_L_Dec_Click(View v)
	{
		ShowAutoRange(COMP_L, CComponent.Ind_prev_value(GetComponentValue(COMP_L)));
	}

	/**
	 * Dispatches every button by identity; the handlers receive null because none of them uses its
	 * View argument.
	 */
	View.OnClickListener myBtnhandler=new View.OnClickListener()
	{

		public void onClick(View v) 
		{
			Button btn=(Button) v;

			if (btn.equals(btn_clear))
			{
				OnBtnClear_Click(null);
			}
			else if (btn.equals(btn_calculate))
			{
				OnBtnCalculate_Click(null);
			}
			else if (btn.equals(btn_C_inc))
			{
				OnBtn_C_Inc_Click(null);
			}
			else if (btn.equals(btn_C_dec))
			{
				OnBtn_C_Dec_Click(null);
			}
			else if (btn.equals(btn_L_inc))
			{
				OnBtn_L_Inc_Click(null);
			}
			else if (btn.equals(btn_L_dec))
			{
				OnBtn_L_Dec_Click(null);
			}
		}
	};

	/**
	 * Picks the largest unit that keeps the number at or above 1 and selects the matching spinner
	 * position. The positions must line up with the multiplier arrays for the value to read back
	 * unchanged.
	 */
	public void ShowAutoRange(int iType, double d_value)
	{
		EditText[] EditArray ={et_C , et_L};
		Spinner[] SpinnerArray={spinner_C, spinner_L};
		
		if (iType<COMP_C || iType>COMP_L) return;

		// Capacitance: below 1 nF is shown in pF (position 2), below 1 µF in nF (position 1), else
		// in µF. Example: 4.7e-9 F is not below 1e-9 but is below 1e-6, so it shows as 4.70 with
		// position 1.
		if (iType==0)
		{
			if (d_value<1e-9)
			{
				// %.2f keeps two decimals, so any finer part of the value is lost the next time
				// the field is read.
				String s=String.format("%.2f", d_value*1.0e12);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(2);
			}
			else if (d_value<1.0e-6)
			{
				String s=String.format("%.2f", d_value*1.0e9);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(1);
			}
			else
			{
				String s=String.format("%.2f", d_value*1.0e6);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(0);
			}
		}
		else
		{
			// Inductance: below 1 µH is shown in nH (position 2), below 1 mH in µH (position 1),
			// else in mH. Example: 2.2e-4 H shows as 220.00 with position 1.
			if (d_value<1e-6)
			{
				String s=String.format("%.2f", d_value*1.0e9);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(2);
			}
			else if (d_value<1.0e-3)
			{
				String s=String.format("%.2f", d_value*1.0e6);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(1);
			}
			else
			{
				String s=String.format("%.2f", d_value*1.0e3);
				EditArray[iType].setText(s);
				SpinnerArray[iType].setSelection(0);
			}
		}

	}

}
