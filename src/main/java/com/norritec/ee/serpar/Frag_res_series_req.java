/*
 * Computes the equivalent of two resistors, two capacitors or two inductors in series.
 * onCreateView inflates the layout, and MyInit binds the widgets, loads default values and sends
 * every button through one click listener. The radio group decides which pair of input rows is
 * visible and which formula OnBtnCalculate_Click applies. Each input is a number in an EditText
 * plus a unit spinner: GetComponentValue turns that pair into a base-unit value, and ShowAutoRange
 * turns a base value back into the pair. The step buttons and the copy button both rely on that
 * round trip.
 */
package com.norritec.ee.serpar;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Frag_res_series_req extends Fragment {
    EditText et_RA, et_RB;
    Spinner spinner_RA, spinner_RB;
    TextView tv_result;
    Button btn_R1_dec,btn_R1_inc, btn_R2_dec, btn_R2_inc;
    EditText et_C1, et_C2;
    Spinner spinner_C1, spinner_C2;
    Button btn_C1_dec, btn_C1_inc, btn_C2_dec, btn_C2_inc;
    EditText et_L1, et_L2;
    Spinner spinner_L1, spinner_L2;
    Button btn_L1_dec, btn_L1_inc, btn_L2_dec, btn_L2_inc;
    RadioGroup rg;
    LinearLayout LL_R1, LL_R2, LL_C1, LL_C2, LL_L1, LL_L2;
    Button btn_calculate, btn_copy;

    /**
     * Indices into the EditText and Spinner array literals built in GetComponentValue and
     * ShowAutoRange. The order RA, RB, C1, C2, L1, L2 must match those arrays, and the range check
     * relies on COMP_RA being the lowest and COMP_L2 the highest.
     */
    final int COMP_RA=0, COMP_RB=1, COMP_C1=2, COMP_C2=3, COMP_L1=4, COMP_L2=5;
    /**
     * Base-unit scale for each spinner position. The resistance table ascends, while the
     * capacitance and inductance tables descend, so position 2 is the smallest unit for those two;
     * ShowAutoRange picks positions that agree with these tables.
     */
    double[] d_resMultiplier={1,1e3,1e6};
    double[] d_capMultiplier={1e-6,1e-9,1e-12};
    double[] d_indMultiplier={1e-3,1e-6,1e-9};
    /**
     * Last series result for each type, read by OnBtnCopy_Click; each stays 0 until Calculate
     * succeeds for its type, so copying before then writes 0.00.
     */
    double d_result_R1 = 0;
    double d_result_C1=0;
    double d_result_L1=0;

    /**
     * Binds every widget field and must run before any other method here, since they all
     * dereference these fields. It also hooks the radio group so that every selection change
     * reapplies SetLayoutOnOff.
     */
    public void GetViews(View v)
    {
        et_RA = (EditText) v.findViewById(R.id.et_RA);
        et_RB= (EditText) v.findViewById(R.id.et_RB);
        spinner_RA = (Spinner) v.findViewById(R.id.spinner_RA);
        spinner_RB = (Spinner) v.findViewById(R.id.spinner_RB);
        tv_result = (TextView) v.findViewById(R.id.tv_result);
        btn_R1_dec = (Button) v.findViewById(R.id.btn_R1_dec);
        btn_R1_inc = (Button) v.findViewById(R.id.btn_R1_inc);
        btn_R2_inc = (Button) v.findViewById(R.id.btn_R2_inc);
        btn_R2_dec = (Button) v.findViewById(R.id.btn_R2_dec);

        et_C1 = (EditText)v.findViewById(R.id.et_C1);
        et_C2 = (EditText)v.findViewById(R.id.et_C2);
        spinner_C1 = (Spinner)v.findViewById(R.id.spinner_C1);
        spinner_C2 = (Spinner)v.findViewById(R.id.spinner_C2);
        btn_C1_dec = (Button)v.findViewById(R.id.btn_C1_dec);
        btn_C1_inc = (Button)v.findViewById(R.id.btn_C1_inc);
        btn_C2_inc = (Button)v.findViewById(R.id.btn_C2_inc);
        btn_C2_dec = (Button)v.findViewById(R.id.btn_C2_dec);

        et_L1 = (EditText)v.findViewById(R.id.et_L1);
        et_L2 = (EditText)v.findViewById(R.id.et_L2);
        spinner_L1 = (Spinner)v.findViewById(R.id.spinner_L1);
        spinner_L2 = (Spinner)v.findViewById(R.id.spinner_L2);
        btn_L1_dec = (Button)v.findViewById(R.id.btn_L1_dec);
        btn_L1_inc = (Button)v.findViewById(R.id.btn_L1_inc);
        btn_L2_inc = (Button)v.findViewById(R.id.btn_L2_inc);
        btn_L2_dec = (Button)v.findViewById(R.id.btn_L2_dec);

        rg = (RadioGroup)v.findViewById(R.id.radioGroup_LRC);

        LL_R1 = (LinearLayout)v.findViewById(R.id.LayoutR1);
        LL_R2 = (LinearLayout)v.findViewById(R.id.LayoutR2);
        LL_C1 = (LinearLayout)v.findViewById(R.id.LayoutC1);
        LL_C2 = (LinearLayout)v.findViewById(R.id.LayoutC2);
        LL_L1 = (LinearLayout)v.findViewById(R.id.LayoutL1);
        LL_L2 = (LinearLayout)v.findViewById(R.id.LayoutL2);

        btn_calculate = (Button)v.findViewById(R.id.btn_calculate);
        btn_copy = (Button)v.findViewById(R.id.btn_copy);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SetLayoutOnOff();
            }
        });


    }

    /**
     * Called from onCreateView. It binds the views, loads the defaults (10 and 15, 10 and 22, 10
     * and 33, each at spinner position 1) and attaches the shared listener to all fourteen
     * buttons. It then syncs row visibility with whichever radio button starts checked.
     */
    public void MyInit(View v)
    {
        GetViews(v);
        et_RA.setText("10");
        // Position 1 scales resistance by 1e3, so the default RA reads as 10000.
        spinner_RA.setSelection(1);
        et_RB.setText("15");
        spinner_RB.setSelection(1);
        et_C1.setText("10");
        spinner_C1.setSelection(1);
        et_C2.setText("22");
        spinner_C2.setSelection(1);
        et_L1.setText("10");
        spinner_L1.setSelection(1);
        et_L2.setText("33");
        spinner_L2.setSelection(1);
        btn_R1_dec.setOnClickListener(myBtnhandler);
        btn_R1_inc.setOnClickListener(myBtnhandler);
        btn_R2_dec.setOnClickListener(myBtnhandler);
        btn_R2_inc.setOnClickListener(myBtnhandler);
        btn_C1_dec.setOnClickListener(myBtnhandler);
        btn_C1_inc.setOnClickListener(myBtnhandler);
        btn_C2_dec.setOnClickListener(myBtnhandler);
        btn_C2_inc.setOnClickListener(myBtnhandler);
        btn_L1_dec.setOnClickListener(myBtnhandler);
        btn_L1_inc.setOnClickListener(myBtnhandler);
        btn_L2_dec.setOnClickListener(myBtnhandler);
        btn_L2_inc.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
        btn_copy.setOnClickListener(myBtnhandler);
        SetLayoutOnOff();
    }

    /**
     * Shows only the two rows of the checked type, hides the other four and relabels the copy
     * button with its target. With no button checked, the id is -1, no case matches and nothing
     * changes.
     */
    public void SetLayoutOnOff()
    {
        int id;

        id = rg.getCheckedRadioButtonId();
        switch (id)
        {
            case R.id.rad_R:
                LL_R1.setVisibility(View.VISIBLE);
                LL_R2.setVisibility(View.VISIBLE);
                LL_C1.setVisibility(View.GONE);
                LL_C2.setVisibility(View.GONE);
                LL_L1.setVisibility(View.GONE);
                LL_L2.setVisibility(View.GONE);
                btn_copy.setText("Copy result to R1");
                break;
            case R.id.rad_C:
                LL_R1.setVisibility(View.GONE);
                LL_R2.setVisibility(View.GONE);
                LL_C1.setVisibility(View.VISIBLE);
                LL_C2.setVisibility(View.VISIBLE);
                LL_L1.setVisibility(View.GONE);
                LL_L2.setVisibility(View.GONE);
                btn_copy.setText("Copy result to C1");
                break;
            case R.id.rad_L:
                LL_R1.setVisibility(View.GONE);
                LL_R2.setVisibility(View.GONE);
                LL_C1.setVisibility(View.GONE);
                LL_C2.setVisibility(View.GONE);
                LL_L1.setVisibility(View.VISIBLE);
                LL_L2.setVisibility(View.VISIBLE);
                btn_copy.setText("Copy result to L1");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so nothing is attached here; the returned view becomes the
        // fragment's content.
        View v = inflater.inflate(R.layout.activity_res_series_req, null);
        MyInit(v);
        return v;



    }

    /**
     * Blanks both inputs of the checked type and the result text. Other types' fields and the
     * stored results keep their contents.
     */
    public void OnBtnClear_Click(View v)
    {
        int id = rg.getCheckedRadioButtonId();

        switch (id)
        {
            case R.id.rad_R:
                et_RA.setText("");
                et_RB.setText("");
                break;
            case R.id.rad_C:
                et_C1.setText("");
                et_C2.setText("");
                break;
            case R.id.rad_L:
                et_L1.setText("");
                et_L2.setText("");
                break;
        }

        tv_result.setText("");

    }

    /**
     * Parses the text with Util.TryParse, using 0.0 as the fallback, then scales it by the
     * multiplier at the spinner's selected position. For example, RA "10" at position 1 gives 10 ×
     * 1e3 = 10000, and C2 "22" at position 1 gives 22 × 1e-9 = 2.2e-8. Any type outside
     * COMP_RA..COMP_L2 yields 0.
     */
    public double GetComponentValue(int icomponentType)
    {
        double d_value=0;
        final EditText etArray[] = {et_RA, et_RB, et_C1, et_C2, et_L1, et_L2};
        final Spinner spinArray[] = {spinner_RA, spinner_RB, spinner_C1, spinner_C2, spinner_L1, spinner_L2};

        if ((icomponentType >= COMP_RA && icomponentType <= COMP_L2) == false) return 0;
        switch (icomponentType)
        {
            case COMP_RA:
            case COMP_RB:
                d_value = Util.TryParse(etArray[icomponentType].getText().toString(), 0.0);
                d_value *= d_resMultiplier[spinArray[icomponentType].getSelectedItemPosition()];
                break;
            case COMP_C1:
            case COMP_C2:
                d_value = Util.TryParse(etArray[icomponentType].getText().toString(), 0.0);
                d_value *= d_capMultiplier[spinArray[icomponentType].getSelectedItemPosition()];
                break;
            case COMP_L1:
            case COMP_L2:
                d_value = Util.TryParse(etArray[icomponentType].getText().toString(), 0.0);
                d_value *= d_indMultiplier[spinArray[icomponentType].getSelectedItemPosition()];
                break;
        }
        return d_value;
    }

    /**
     * Uses one decimal and switches units at 1e3 and 1e6, so 1500 gives "1.5 kHz" and 2.5e6 gives
     * "2.5 MHz"; everything from 1e6 upward stays in MHz.
     */
    public String GetFreq_toString(double d_freq)
    {
        String s;
        if (d_freq < 1e3)
            s = String.format("%.1f Hz", d_freq);
        else if (d_freq < 1e6)
            s = String.format("%.1f kHz",d_freq / 1e3);
        else
            s = String.format("%.1f MHz", d_freq/1e6);
        return s;
    }

    //==========================================================
    //                 Auto increment/decrement
    //==========================================================
    public void OnBtn_Ra_Inc_Click(View v)
    {
        // Each step handler reads the current value in base units and asks CComponent for the next
        // or previous value. It writes that value back through ShowAutoRange, which may also
        // switch the unit spinner.
        double d_now = GetComponentValue(COMP_RA);
        double d_next = CComponent.Res_next_value(d_now);
        ShowAutoRange(COMP_RA, d_next);
    }

    public void OnBtn_Ra_Dec_Click(View v)
    {
        double d_now = GetComponentValue(COMP_RA);
        double d_prev = CComponent.Res_prev_value(d_now);
        ShowAutoRange(COMP_RA, d_prev);

    }



    public void OnBtn_Rb_Inc_Click(View v)
    {
        double d_now = GetComponentValue(COMP_RB);
        double d_next = CComponent.Res_next_value(d_now);
        ShowAutoRange(COMP_RB, d_next);

    }

    public void OnBtn_Rb_Dec_Click(View v)
    {

        double d_now = GetComponentValue(COMP_RB);
        double d_prev = CComponent.Res_prev_value(d_now);
        ShowAutoRange(COMP_RB, d_prev);

    }


    /**
     * The capacitor and inductor handlers follow the same read, step and write-back pattern with
     * the Cap_ and Ind_ helpers.
     */
    public void OnBtn_C1_Dec_Click(View v)
    {
        double d_now = GetComponentValue(COMP_C1);
        ShowAutoRange(COMP_C1, CComponent.Cap_prev_value(d_now));
    }

    public void OnBtn_C1_Inc_Click(View v)
    {
        double d_now = GetComponentValue(COMP_C1);
        double d_next = CComponent.Cap_next_value(d_now);
        ShowAutoRange(COMP_C1, d_next);
    }

    public void OnBtn_C2_Dec_Click(View v)
    {
        double d_now = GetComponentValue(COMP_C2);
        ShowAutoRange(COMP_C2, CComponent.Cap_prev_value(d_now));
    }

    public void OnBtn_C2_Inc_Click(View v)
    {
        double d_now = GetComponentValue(COMP_C2);
        double d_next = CComponent.Cap_next_value(d_now);
        ShowAutoRange(COMP_C2, d_next);
    }

    public void OnBtn_L1_Dec_Click(View v)
    {
        double d_now = GetComponentValue(COMP_L1);
        ShowAutoRange(COMP_L1, CComponent.Ind_prev_value(d_now));
    }

    public void OnBtn_L1_Inc_Click(View v)
    {
        double d_now = GetComponentValue(COMP_L1);
        double d_next = CComponent.Ind_next_value(d_now);
        ShowAutoRange(COMP_L1, d_next);
    }

    public void OnBtn_L2_Dec_Click(View v)
    {
        double d_now = GetComponentValue(COMP_L2);
        ShowAutoRange(COMP_L2, CComponent.Ind_prev_value(d_now));
    }

    public void OnBtn_L2_Inc_Click(View v)
    {
        double d_now = GetComponentValue(COMP_L2);
        double d_next = CComponent.Ind_next_value(d_now);
        ShowAutoRange(COMP_L2, d_next);
    }

    /**
     * Writes a base-unit value into the EditText and spinner of iType, formatted to two decimals
     * in the unit that keeps the number below 1000 where possible. For a resistor, 25000 shows as
     * "25.00" at position 1. For a capacitor, 4.7e-9 is not below 1e-9 but is below 1e-6, so it
     * shows as "4.70" at position 1. The chosen positions match the multiplier tables, so
     * GetComponentValue reads back the same value up to rounding.
     */
    public void ShowAutoRange(int iType, double d_value)
    {
        final EditText EditArray[] ={et_RA, et_RB, et_C1, et_C2, et_L1, et_L2};
        final Spinner SpinnerArray[] = {spinner_RA,spinner_RB, spinner_C1, spinner_C2, spinner_L1, spinner_L2};

        if (iType == COMP_RA || iType == COMP_RB)
        {
            if (d_value < 1000)
            {
                // Anything under 0.005, including 0, shows as "0.00".
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            }
            else if (d_value < 1e6)
            {
                String s = String.format("%.2f", d_value/1e3);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            }
            else {
                String s = String.format("%.2f", d_value/1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            }
        }

        if (iType == COMP_C1 || iType == COMP_C2)
        {
            // Capacitance tiers are tested smallest first, so the spinner index descends: below
            // 1e-9 uses position 2 (×1e12), below 1e-6 uses position 1, and the rest use position
            // 0.
            if (d_value < 1e-9)
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e12));
                SpinnerArray[iType].setSelection(2);
            }
            else if (d_value < 1e-6)
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e9));
                SpinnerArray[iType].setSelection(1);
            }
            else
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e6));
                SpinnerArray[iType].setSelection(0);
            }
        }

        if (iType == COMP_L1 || iType == COMP_L2)
        {
            // Inductance uses the same descending scheme, one decade group higher: below 1e-6 uses
            // position 2 (×1e9), below 1e-3 uses position 1, and the rest use position 0.
            if (d_value < 1e-6)
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e9));
                SpinnerArray[iType].setSelection(2);
            }
            else if (d_value < 1e-3)
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e6));
                SpinnerArray[iType].setSelection(1);
            }
            else{
                EditArray[iType].setText(String.format("%.2f", d_value * 1e3));
                SpinnerArray[iType].setSelection(0);
            }
        }
    }



    //==================================================================
    //          Calculate
    //==================================================================
    public void OnBtnCalculate_Click(View v)
    {
        // Resistances and inductances add, while capacitances combine as the reciprocal of the
        // summed reciprocals. With the defaults, R gives 10000 + 15000 = 25000, and C gives 10e-9
        // × 22e-9 / 32e-9 = 6.875e-9. The result is formatted by CComponent and stored for the
        // copy button.
        double d_Z1,d_Z2,d_Zeq;
        String s;
        int id = rg.getCheckedRadioButtonId();

        switch (id)
        {
            case R.id.rad_R:
                d_Z1 = GetComponentValue(COMP_RA);
                d_Z2 = GetComponentValue(COMP_RB);
                d_Zeq = d_Z1 + d_Z2;
                 s = "Series R eq = " + CComponent.GetResString_dp(d_Zeq,true,4);
                tv_result.setText(s);
                d_result_R1 =d_Zeq;
                break;
            case R.id.rad_C:
                d_Z1 = GetComponentValue(COMP_C1);
                d_Z2 = GetComponentValue(COMP_C2);
                // Returns before the reciprocals whenever either input parses to 0, so the shown
                // text and d_result_C1 keep their previous values.
                if (d_Z1==0||d_Z2==0) return;
                d_Zeq = 1/(1/d_Z1 + 1/d_Z2);
                 s = "Series C eq = " + CComponent.GetCapString_dp(d_Zeq,true,4);
                tv_result.setText(s);
                d_result_C1 = d_Zeq;
                break;
            case R.id.rad_L:
                d_Z1 = GetComponentValue(COMP_L1);
                d_Z2 = GetComponentValue(COMP_L2);
                d_Zeq = d_Z1 + d_Z2;
                s = "Series L eq = " + CComponent.GetIndString_dp(d_Zeq,true,4);
                tv_result.setText(s);
                d_result_L1 =d_Zeq;
                break;
        }

    }


    //==========================================================
    //                Copy equivalent value
    //==========================================================

    public void OnBtnCopy_Click(View v)
    {
        // Writes the stored result for the checked type into its first input (RA, C1 or L1), so
        // that result can be chained into another series step.
        int id = rg.getCheckedRadioButtonId();

        switch (id)
        {
            case R.id.rad_R:
                ShowAutoRange(COMP_RA, d_result_R1);
                break;
            case R.id.rad_C:
                ShowAutoRange(COMP_C1, d_result_C1);
                break;
            case R.id.rad_L:
                ShowAutoRange(COMP_L1, d_result_L1);
                break;
        }
    }




    //==========================================================
    //                BUTTONS
    //==========================================================
    View.OnClickListener myBtnhandler = new View.OnClickListener() {
        // Shared by all fourteen buttons; each click is matched against the bound fields. The
        // handlers ignore their View argument, so null is passed.
        public void onClick(View v) {
            Button btn = (Button) v;
            if (btn.equals(btn_copy))
            {
                OnBtnCopy_Click(null);
            }
            else if (btn.equals(btn_calculate))
            {
                OnBtnCalculate_Click(null);
            }
            else if (btn.equals(btn_R1_dec))
            {
                OnBtn_Ra_Dec_Click(null);
            }
            else if (btn.equals(btn_R1_inc))
            {
                OnBtn_Ra_Inc_Click(null);
            }
            else if (btn.equals(btn_R2_dec))
            {
                OnBtn_Rb_Dec_Click(null);
            }
            else if (btn.equals(btn_R2_inc))
            {
                OnBtn_Rb_Inc_Click(null);
            }
            else if (btn.equals(btn_C1_dec))
            {
                OnBtn_C1_Dec_Click(null);
            }
            else if (btn.equals(btn_C1_inc))
            {
                OnBtn_C1_Inc_Click(null);
            }
            else if (btn.equals(btn_C2_dec))
            {
                OnBtn_C2_Dec_Click(null);
            }
            else if (btn.equals(btn_C2_inc))
            {
                OnBtn_C2_Inc_Click(null);
            }
            else if (btn.equals(btn_L1_dec))
            {
                OnBtn_L1_Dec_Click(null);
            }
            else if (btn.equals(btn_L1_inc))
            {
                OnBtn_L1_Inc_Click(null);
            }
            else if (btn.equals(btn_L2_dec))
            {
                OnBtn_L2_Dec_Click(null);
            }
            else if (btn.equals(btn_L2_inc))
            {
                OnBtn_L2_Inc_Click(null);
            }

        }

    };

}
