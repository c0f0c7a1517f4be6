/*
 * Computes the cutoff frequency of an RL filter, fc = R/(2πL), from a resistance and an inductance
 * that the user types in with a unit chosen on a spinner. GetComponentValue turns each text and
 * spinner pair into ohms or henries, and the calculate handler shows the result in tv_result. The
 * increment and decrement buttons step a value to the next or previous standard value of the
 * E-series currently stored in CGlobal. ShowAutoRange then writes the stepped value back with a
 * fitting unit, so the next press starts from it. One shared listener sends all six button clicks
 * to their handlers, and the listeners are only attached after onCreateView has called MyInit.
 */
package com.norritec.ee.brilerio.freq;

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
import com.norritec.eecalculatorpro.CStdValue;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.CGlobal;
import com.norritec.misc.Util;

public class Frag_filter_cutoff extends Fragment {
    EditText et_R, et_L;
    Spinner spinner_R, spinner_L;
    Button btn_L_inc,btn_L_dec,btn_R_inc,btn_R_dec,btn_calculate,btn_clear;
    TextView tv_result;
    final int COMP_R=0,COMP_L=1;

    /**
     * Indexed by spinner position: 0 is Ω, 1 is kΩ and 2 is MΩ, the same order ShowAutoRange
     * selects, so the spinner items must keep this order.
     */
    double[] d_resMultiplier ={1,1e3,1e6};
    double[] d_capMultiplier ={1e-6,1e-9,1e-12};
    /**
     * Indexed by spinner position: 0 is mH, 1 is µH and 2 is nH, which matches the selections made
     * in ShowAutoRange.
     */
    double[] d_indMultiplier ={1e-3,1e-6,1e-9};

    public void GetViews(View v) {
        et_R=(EditText)v.findViewById(R.id.et_R);
        et_L=(EditText)v.findViewById(R.id.et_L);
        spinner_R=(Spinner) v.findViewById(R.id.spinner_R);
        spinner_L=(Spinner) v.findViewById(R.id.spinner_L);
        btn_clear=(Button)v.findViewById(R.id.btn_clear);
        btn_calculate=(Button)v.findViewById(R.id.btn_calculate);
        btn_R_inc=(Button)v.findViewById(R.id.btn_R_inc);
        btn_R_dec=(Button)v.findViewById(R.id.btn_R_dec);
        btn_L_inc=(Button)v.findViewById(R.id.btn_L_inc);
        btn_L_dec=(Button)v.findViewById(R.id.btn_L_dec);
        tv_result=(TextView) v.findViewById(R.id.tv_result);
    }

    protected void MyInit(View v) {
        GetViews(v);
        //component set to default value and units
        et_R.setText("10");
        // Index 1 makes the default resistance 10 kΩ, and index 0 below makes the default
        // inductance 1 mH.
        spinner_R.setSelection(1);
        et_L.setText("1");
        spinner_L.setSelection(0);
        //button click handler
        btn_clear=(Button)v.findViewById(R.id.btn_clear);
        btn_calculate=(Button)v.findViewById(R.id.btn_calculate);
        btn_R_inc=(Button)v.findViewById(R.id.btn_R_inc);
        btn_R_dec=(Button)v.findViewById(R.id.btn_R_dec);
        btn_L_inc=(Button)v.findViewById(R.id.btn_L_inc);
        btn_L_dec=(Button)v.findViewById(R.id.btn_L_dec);
        // All six buttons share myBtnhandler, which tells them apart by comparing the clicked view
        // with these fields.
        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
        btn_R_inc.setOnClickListener(myBtnhandler);
        btn_R_dec.setOnClickListener(myBtnhandler);
        btn_L_inc.setOnClickListener(myBtnhandler);
        btn_L_dec.setOnClickListener(myBtnhandler);
    }

    public Frag_filter_cutoff() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_brilerio_frag_cutoff, null);
        // MyInit runs on every view creation, so a recreated view starts again from the default
        // values.
        MyInit(v);
        return v;
    }

    public void OnBtnClear_Click(View v) {
        et_R.setText("");
        et_L.setText("");
        tv_result.setText("");
    }

    /**
     * Parses the text with Util.TryParse, passing 0.0 as the fallback, then scales it by the
     * multiplier for the spinner position. For example, "4.7" with the R spinner at 1 gives 4700
     * Ω. A type outside COMP_R..COMP_L returns 0.
     */
    public double GetComponentValue(int icomponentType) {
        double d_value = 0.0;

        if (icomponentType < 0 || icomponentType > COMP_L) {
            return d_value;
        }
        switch (icomponentType) {
            case COMP_R: {

                String strInput = et_R.getText().toString();
                d_value = Util.TryParse(strInput, 0.0);
                int idx = spinner_R.getSelectedItemPosition();
                d_value *= d_resMultiplier[idx];
                break;
            }
            case COMP_L: {

                String strInput = et_L.getText().toString();
                d_value = Util.TryParse(strInput, 0.0);
                int idx = spinner_L.getSelectedItemPosition();
                d_value *= d_indMultiplier[idx];
                break;
            }
        }
        return d_value;
    }

    //Button click handler
    View.OnClickListener myBtnhandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button) v;

            // A view that is none of the six buttons falls through every branch and is ignored.
            if (btn.equals(btn_clear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(null);
            } else if (btn.equals(btn_R_inc)) {
                OnBtn_R_Inc_Click(null);
            } else if (btn.equals(btn_R_dec)) {
                OnBtn_R_Dec_Click(null);
            } else if (btn.equals(btn_L_inc)) {
                OnBtn_L_Inc_Click(null);
            } else if (btn.equals(btn_L_dec)) {
                OnBtn_L_Dec_Click(null);
            }
        }
    };

    public void OnBtnCalculate_Click(View v) {
        double d_R = GetComponentValue(COMP_R);
        double d_ind = GetComponentValue(COMP_L);

        // A zero value is taken as missing input, and returning here also keeps the division below
        // from dividing by zero; the previous result text stays as it was.
        if (d_R == 0 || d_ind == 0) {
            return;
        }
        // With the defaults, 10e3 / (2π × 1e-3) ≈ 1.59e6 Hz, which GetFreqString formats for
        // display.
        double d_cutoff_Freq=d_R/(2.0*Math.PI*d_ind);
        String s = "Cutoff frequency fc = " + CComponent.GetFreqString(d_cutoff_Freq);
        tv_result.setText(s);
    }

    public void OnBtn_R_Inc_Click(View v) {
        CStdValue stdValue = new CStdValue();
        // The current value in ohms is stepped within the resistor E-series held by the CGlobal
        // singleton, and ShowAutoRange writes the result back into the field.
        double d_next = stdValue.GetNextResValue(CGlobal.getInstance().Get_Res_E_serie(), GetComponentValue(COMP_R));

        ShowAutoRange(COMP_R,d_next);
    }

    public void OnBtn_R_Dec_Click(View v) {
        CStdValue stdValue = new CStdValue();
        double d_next = stdValue.GetPrevResValue(CGlobal.getInstance().Get_Res_E_serie(), GetComponentValue(COMP_R));

        ShowAutoRange(COMP_R,d_next);
    }

    public void OnBtn_L_Inc_Click(View v) {
        CStdValue stdValue = new CStdValue();
        double d_value=GetComponentValue(COMP_L);
        // The value is read a second time for the lookup; d_value only feeds the verbose log line.
        double d_next = stdValue.GetNextIndValue(CGlobal.getInstance().Get_Ind_E_serie(), GetComponentValue(COMP_L));

        Log.v("Inductor", "Inductor " + d_value + " next -> " + d_next);
        ShowAutoRange(COMP_L,d_next);
    }

    public void OnBtn_L_Dec_Click(View v) {
        CStdValue stdValue = new CStdValue();
        double d_value=GetComponentValue(COMP_L);
        double d_next = stdValue.GetPrevIndValue(CGlobal.getInstance().Get_Ind_E_serie(), GetComponentValue(COMP_L));

        Log.v("Inductor", "Inductor " + d_value + " next -> " + d_next);
        ShowAutoRange(COMP_L,d_next);
    }

    /**
     * Picks the unit that keeps the shown number in a readable range and sets the matching spinner
     * position, so GetComponentValue reads the same value back. %.2f rounds to two decimals, so
     * any finer digits are lost. For example, 4700 Ω shows "4.70" in kΩ.
     */
    public void ShowAutoRange(int iType,double d_value) {
        EditText[] EditArray = {et_R, et_L};
        Spinner[] SpinnerArray = {spinner_R, spinner_L};

        if (iType < 0 || iType > COMP_L) {
            return;
        }

        if (iType == COMP_R) {

            // Resistances below 1e3 stay in Ω, below 1e6 they go to kΩ, and anything larger goes
            // to MΩ.
            if (d_value < 1e3) {
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);//Ohm
            } else if (d_value < 1e6) {
                String s = String.format("%.2f", d_value / 1e3);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);//kohm
            } else {
                String s = String.format("%.2f", d_value / 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);//Mohm
            }

        } else {
            // Inductances below 1e-6 H show in nH and below 1e-3 H in µH. Everything else uses mH,
            // so 2 H shows as "2000.00".
            if (d_value < 1e-6) {
                String s = String.format("%.2f", d_value * 1e9);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);//nH
            } else if (d_value < 1e-3) {
                String s = String.format("%.2f", d_value * 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1); //uH
            } else {
                String s = String.format("%.2f", d_value * 1e3);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0); //mH
            }
        }
    }
}
