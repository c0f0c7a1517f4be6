/*
 * Computes the output frequency and duty cycle of a 555 astable circuit from two resistors and one
 * capacitor, each entered as a number plus a unit spinner. onCreateView inflates the layout, and
 * MyInit looks up the views, fills in defaults and attaches one shared click listener that
 * dispatches by button identity. Every handler reads a component in base units through
 * GetComponentValue, which scales the typed number by the multiplier at the spinner's position.
 * The step buttons pass that value to CComponent's next or previous value helpers, then write it
 * back through ShowAutoRange, which picks a unit and rescales the text so that GetComponentValue
 * reads the same value back.
 */
package com.norritec.ee.timer555;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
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

public class Frag_timer_astable_freq extends Fragment
{
	EditText et_RA, et_RB, et_C;
	Spinner spinner_RA, spinner_RB, spinner_C;
	TextView tv_result;
	Button btn_Ra_dec, btn_Ra_inc, btn_Rb_dec, btn_Rb_inc, btn_C_dec, btn_C_inc;
	Button btn_clear, btn_calculate;
	/**
	 * Component kinds; ShowAutoRange also uses them as indices into its view arrays, so they must
	 * stay 0, 1, 2 in the order RA, RB, C.
	 */
	final int COMP_RA = 0;
	final int COMP_RB = 1;
	final int COMP_C = 2;

	/**
	 * Multipliers are indexed by spinner position: resistor position 1 gives 1000, capacitor
	 * position 1 gives 1e-9, so "4.7" at position 1 reads as 4700 or 4.7e-9. ShowAutoRange must
	 * select the same positions for the same scales.
	 */
	double[] d_resMultiplier =		{1, 1000.0,	1e6};
    double[] d_capMultiplier =		{1e-6, 1e-9,	1e-12};

	public void GetViews(View v)
	{
		et_RA = (EditText) v.findViewById(R.id.et_RA);
		et_RB = (EditText) v.findViewById(R.id.et_RB);
		et_C = (EditText) v.findViewById(R.id.et_C2);
		spinner_RA = (Spinner) v.findViewById(R.id.spinner_RA);
		spinner_RB = (Spinner) v.findViewById(R.id.spinner_RB);
		spinner_C = (Spinner) v.findViewById(R.id.spinner_C);
		tv_result = (TextView) v.findViewById(R.id.tv_result);
		btn_Ra_dec = (Button) v.findViewById(R.id.btn_Ra_dec);
		btn_Ra_inc = (Button) v.findViewById(R.id.btn_Ra_inc);
		btn_Rb_dec = (Button) v.findViewById(R.id.btn_Rb_dec);
		btn_Rb_inc = (Button) v.findViewById(R.id.btn_Rb_inc);
		btn_C_dec = (Button) v.findViewById(R.id.btn_C_dec);
		btn_C_inc = (Button) v.findViewById(R.id.btn_C_inc);
		btn_clear = (Button) v.findViewById(R.id.btn_clear);
		btn_calculate = (Button) v.findViewById(R.id.btn_calculate);
	}

	public void MyInit(View v)
	{
		GetViews(v);
		// With these defaults, RA = RB = 10 × 1000 and C = 1 × 1e-6, so Calculate shows 48.0 Hz
		// and 67 %.
		et_RA.setText("10");
		spinner_RA.setSelection(1);
		et_RB.setText("10");
		spinner_RB.setSelection(1);
		et_C.setText("1");
		spinner_C.setSelection(0);

		// One listener serves all eight buttons and tells them apart by comparing against these
		// fields.
		btn_Ra_dec.setOnClickListener(myBtnhandler);
		btn_Ra_inc.setOnClickListener(myBtnhandler);
		btn_Rb_dec.setOnClickListener(myBtnhandler);
		btn_Rb_inc.setOnClickListener(myBtnhandler);
		btn_C_dec.setOnClickListener(myBtnhandler);
		btn_C_inc.setOnClickListener(myBtnhandler);
		btn_clear.setOnClickListener(myBtnhandler);
		btn_calculate.setOnClickListener(myBtnhandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View v = inflater.inflate(R.layout.activity_timer_astable_freq, null);
		MyInit(v);
		return v;
	}
	
	/**
	 * Only the text is cleared; the spinner selections keep their units.
	 */
	public void OnBtnClear_Click(View v)
	{
		et_RA.setText("");
		et_RB.setText("");
		et_C.setText("");
		tv_result.setText("");
	}

	/**
	 * Returns the component in ohms or farads, and 0 for an unknown type. Text that TryParse
	 * cannot read uses its 0.0 fallback, which Calculate then treats as missing input.
	 */
	public double GetComponentValue(int icomponentType)
    {
        double d_value = 0;
        String strInput;
        int idx;

        if (icomponentType < COMP_RA || icomponentType > COMP_C ) return d_value;

        switch(icomponentType)
        {
            case COMP_RA:
                strInput = et_RA.getText().toString();
                d_value = Util.TryParse(strInput, 0.0);
                idx = spinner_RA.getSelectedItemPosition();
                d_value *= d_resMultiplier[idx];
                break;
            case COMP_RB:
                strInput = et_RB.getText().toString();
                d_value = Util.TryParse(strInput, 0.0);
                idx = spinner_RB.getSelectedItemPosition();
                d_value *= d_resMultiplier[idx];
                break;
            case COMP_C:
                strInput = et_C.getText().toString();
                d_value = Util.TryParse(strInput, 0.0);
                idx = spinner_C.getSelectedItemPosition();
                d_value *= d_capMultiplier[idx];
                break;
        }
        return d_value;
    }

	/**
	 * Scales to Hz, kHz or MHz with one decimal: 48 gives "48.0 Hz", 1500 gives "1.5 kHz" and
	 * 2.5e6 gives "2.5 MHz".
	 */
	public String GetFreq_toString(double d_freq)
    {
        String s;
		if (d_freq < 1e3)
		{
			s = String.format("%.1f Hz", d_freq);
		} else if (d_freq < 1e6)
		{
			s = String.format("%.1f kHz", d_freq/1e3);
		} else
		{
			s = String.format("%.1f MHz", d_freq/1e6);
		}
		return s;
	}

	public void OnBtnCalculate_Click(View v)
	{
	    double d_Ra = GetComponentValue(COMP_RA);
	    double d_Rb = GetComponentValue(COMP_RB);
        double d_cap = GetComponentValue(COMP_C);

        // A zero component leaves the previous result on screen and also avoids dividing by a zero
        // capacitance.
        if (d_Ra==0 || d_Rb==0 || d_cap==0) return;

        // f = 1.44 / ((RA + 2·RB)·C); with RA = RB = 10000 and C = 1e-6, f = 1.44 / 30000 / 1e-6 =
        // 48 Hz.
        double d_freq = 1.44/(2*d_Rb + d_Ra)/d_cap;
        // Equals (RA + RB) / (RA + 2·RB); with RA = RB it is 1 − 1/3 ≈ 0.667, shown as 67 %.
        double d_dutyCycle = 1 - d_Rb/(2*d_Rb + d_Ra);

        // "%%" prints a literal percent sign, and "%.0f" rounds the duty cycle to a whole percent.
        String s = "Freq = " + GetFreq_toString(d_freq) + String.format(" , duty cycle = %.0f %%", 100*d_dutyCycle);

        tv_result.setText(s);
	}

    /**
     * Each step handler follows the same pattern: read in base units, step to the next or previous
     * value, then redisplay with an automatically chosen unit.
     */
    public void OnBtn_Ra_Inc_Click(View v)
    {
        double d_value = GetComponentValue(COMP_RA);
        d_value = CComponent.Res_next_value(d_value);
        ShowAutoRange(COMP_RA, d_value);
    }

    public void OnBtn_Ra_Dec_Click(View v)
    {
        double d_value = GetComponentValue(COMP_RA);
        d_value = CComponent.Res_prev_value(d_value);
        ShowAutoRange(COMP_RA, d_value);
    }

    public void OnBtn_Rb_Inc_Click(View v)
    {
        double d_value = GetComponentValue(COMP_RB);
        d_value = CComponent.Res_next_value(d_value);
        ShowAutoRange(COMP_RB, d_value);
    }

    public void OnBtn_Rb_Dec_Click(View v)
    {
        double d_value = GetComponentValue(COMP_RB);
        d_value = CComponent.Res_prev_value(d_value);
        ShowAutoRange(COMP_RB, d_value);
    }

    public void OnBtn_C_Inc_Click(View v)
    {
        double d_value = GetComponentValue(COMP_C);
        d_value = CComponent.Cap_next_value(d_value);
        ShowAutoRange(COMP_C, d_value);
    }

    public void OnBtn_C_Dec_Click(View v)
    {
        double d_value = GetComponentValue(COMP_C);
        d_value = CComponent.Cap_prev_value(d_value);
        ShowAutoRange(COMP_C, d_value);
    }

    /**
     * Writes d_value into the field for iType, choosing the unit so the shown number falls in a
     * readable range. For example, a resistor of 4700 shows "4.70" at position 1, and a capacitor
     * of 4.7e-8 shows "47.00" at position 1.
     */
    public void ShowAutoRange(int iType, double d_value)
    {
        String s;

        // These arrays are indexed by the COMP_* value, so their order must match those constants.
        EditText[] EditArray = {et_RA, et_RB, et_C};
        Spinner[] SpinnerArray = {spinner_RA, spinner_RB, spinner_C};

        if (iType < COMP_RA || iType > COMP_C) return;

        switch(iType)
        {
            case COMP_RA:
            case COMP_RB:
                if (d_value < 1e3)
                {
                    s = String.format("%.2f", d_value);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(0);
                }
                else if (d_value < 1e6)
                {
                    s = String.format("%.2f", d_value/1e3);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(1);
                }
                else
                {
                    s = String.format("%.2f", d_value/1e6);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(2);
                }
                break;
            // The default label shares the capacitor branch, but the range guard above already
            // returns for any other type.
            default:
            case COMP_C:
                // Below 1e-9 F the value is scaled by 1e12 at position 2, and below 1e-6 F by 1e9
                // at position 1. This mirrors d_capMultiplier in reverse.
                if (d_value < 1e-9)
                {
                    s = String.format("%.2f", d_value * 1e12);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(2);
                }
                else if (d_value < 1e-6)
                {
                    s = String.format("%.2f", d_value * 1e9);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(1);
                }
                else
                {
                    s = String.format("%.2f", d_value * 1e6);
                    EditArray[iType].setText(s);
                    SpinnerArray[iType].setSelection(0);
                }
                break;
        }
    }

	View.OnClickListener myBtnhandler = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The cast assumes this listener is attached only to Button views. The handlers
			// receive null because none of them reads its View argument.
			Button btn = (Button) v;

			if (btn.equals(btn_clear))
			{
				OnBtnClear_Click(null);
			} else if (btn.equals(btn_calculate))
			{
				OnBtnCalculate_Click(null);
			} else if (btn.equals(btn_Ra_dec))
			{
				OnBtn_Ra_Dec_Click(null);
			} else if (btn.equals(btn_Ra_inc))
			{
				OnBtn_Ra_Inc_Click(null);
			} else if (btn.equals(btn_Rb_dec))
			{
				OnBtn_Rb_Dec_Click(null);
			} else if (btn.equals(btn_Rb_inc))
			{
				OnBtn_Rb_Inc_Click(null);
			} else if (btn.equals(btn_C_dec))
			{
				OnBtn_C_Dec_Click(null);
			} else if (btn.equals(btn_C_inc))
			{
				OnBtn_C_Inc_Click(null);
			}
		}
	};
}
