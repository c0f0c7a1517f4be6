/*
 * Computes the cutoff frequency of an RC filter from a resistor and a capacitor, each entered as a
 * number with a unit spinner. It also lets the user step either part to its next or previous
 * standard value. Every button reads the current text and spinner through GetComponentValue, so
 * the spinner positions must match the multiplier arrays. Stepping writes the new value back
 * through ShowAutoRange, which picks the unit for the shown number. The calculate button then
 * reads that value back the same way.
 */
package com.norritec.ee.obvivo.freq;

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

public class Frag_freq_cutoff extends Fragment {

    EditText    et_R,et_C;
    Spinner     spinner_R,spinner_C;
    Button      btn_clear, btn_calculate, btn_R_dec, btn_R_inc, btn_C_dec, btn_C_inc;
    TextView    tv_result;

    /**
     * Type codes used by GetComponentValue and ShowAutoRange, and the index into ShowAutoRange's
     * view arrays.
     */
    final int COMP_R=0;
    final int COMP_C=1;
    /**
     * Resistor spinner positions 0, 1 and 2 scale by 1, 1e3 and 1e6.
     */
    double[] d_resMultiplier=new double[]{1,1e3,1e6};
    /**
     * Capacitor positions 0, 1 and 2 mean µF, nF and pF; ShowAutoRange sets the same positions.
     */
    double[] d_capMultiplier=new double[]{1e-6,1e-9,1e-12};

    public void GetViews(View v) {
        et_R=(EditText)v.findViewById(R.id.et_RA);
        et_C=(EditText)v.findViewById(R.id.et_C2);
        spinner_R=(Spinner) v.findViewById(R.id.spinner_RA);
        spinner_C=(Spinner) v.findViewById(R.id.spinner_C);
        tv_result =(TextView)v.findViewById(R.id.tv_result);
        btn_clear = (Button)v.findViewById(R.id.btn_clear);
        btn_calculate = (Button)v.findViewById(R.id.btn_calculate);
        btn_R_dec = (Button)v.findViewById(R.id.btn_R_dec);
        btn_R_inc = (Button)v.findViewById(R.id.btn_R_inc);
        btn_C_dec = (Button)v.findViewById(R.id.btn_C_dec);
        btn_C_inc = (Button)v.findViewById(R.id.btn_C_inc);
    }


    public void MyInit(View v) {
        GetViews(v);

        // Defaults: 10 at position 1 is 10 kΩ, and 1 at position 0 is 1 µF, which together give
        // about 15.9 Hz.
        et_R.setText("10");
        spinner_R.setSelection(1);

        et_C.setText("1");
        spinner_C.setSelection(0);



        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
        btn_R_dec.setOnClickListener(myBtnhandler);
        btn_R_inc.setOnClickListener(myBtnhandler);
        btn_C_dec.setOnClickListener(myBtnhandler);
        btn_C_inc.setOnClickListener(myBtnhandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        v=inflater.inflate(R.layout.activity_obvivo_freq_cutoff,null);
        MyInit(v);

        return v;
    }

    //! Clear all EditTexts
    public void OnBtnClear_Click(View v) {
        et_R.setText("");
        et_C.setText("");
        tv_result.setText("");
    }

    public double GetComponentValue(int icomponentType)  {
        //icomponentType=0 --> resistor
        //icomponentType=1 --> capacitor
        String strInput;
        int idx;
        double d_value=0;

        // Any other type code returns 0, the same value that unparseable text gives.
        if (icomponentType < 0 || icomponentType > 1) return 0;

        switch(icomponentType) {
            case 0:
                strInput=et_R.getText().toString();
                d_value=Util.TryParse(strInput,0.0);
                idx = spinner_R.getSelectedItemPosition( );
                d_value *= d_resMultiplier[idx];
                break;

            case 1:
                strInput=et_C.getText().toString();
                d_value=Util.TryParse(strInput,0.0);
                idx = spinner_C.getSelectedItemPosition( );
                d_value *= d_capMultiplier[idx];
                break;
        }
        return d_value;
    }

    public String GetFreq_toString(double d_freq)   {
        String s;

        // Example: 15.915 Hz prints as 15.9 Hz and 22000 Hz as 22.0 kHz; anything from 1e6 up,
        // however large, is shown in MHz.
        if (d_freq < 1000) s=String.format("%.1f Hz",d_freq);
        else if (d_freq < 1e6) s=String.format("%.1f kHz",d_freq/1e3);
        else s=String.format("%.1f MHz",d_freq/1e6);
        return s;
    }

    public void OnBtnCalculate_Click(View v) {
        String s;
        double d_R,d_cap,d_cutoff_Freq;

        d_R= GetComponentValue(COMP_R);
        d_cap= GetComponentValue(COMP_C);

        // A zero from either field, including blank or unparseable text, leaves the previous
        // result shown and returns without a message.
        if (d_R == 0 || d_cap == 0) return;

        // With 10 kΩ and 1 µF this is 1/(2π × 0.01) ≈ 15.9 Hz.
        d_cutoff_Freq=  1 / (2 * Math.PI * d_R * d_cap);
        s = "Cutoff Frequency = " + GetFreq_toString(d_cutoff_Freq);
        tv_result.setText(s);
    }

    View.OnClickListener myBtnhandler = new View.OnClickListener() {

        //! Handler for 6 buttons
        @Override
        public void onClick(View view) {

            // The cast relies on all six registered views being Buttons, as MyInit sets up.
            Button btn = (Button) view;
            if (btn.equals(btn_clear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(null);
            } else if (btn.equals(btn_R_dec)) {
                OnBtn_R_Dec_Click(null);
            } else if (btn.equals(btn_R_inc)) {
                OnBtn_R_Inc_Click(null);
            } else if (btn.equals(btn_C_dec)) {
                OnBtn_C_Dec_Click(null);
            } else if (btn.equals(btn_C_inc)) {
                OnBtn_C_Inc_Click(null);
            }
        }
    };

    public void OnBtn_R_Inc_Click(View v) {
        double d_value;

        // The value is read in ohms, stepped by the standard-value helper, then written back with
        // its unit chosen again.
        d_value = GetComponentValue(COMP_R);
        d_value = CComponent.Res_next_value(d_value);
        ShowAutoRange(COMP_R, d_value);
    }
    public void OnBtn_R_Dec_Click(View v) {
        double d_value;

        d_value = GetComponentValue(COMP_R);
        d_value = CComponent.Res_prev_value(d_value);
        ShowAutoRange(COMP_R, d_value);
    }
    public void OnBtn_C_Inc_Click(View v) {
        double d_value;

        d_value = GetComponentValue(COMP_C);

        d_value = CComponent.Cap_next_value(d_value);
        ShowAutoRange(COMP_C, d_value);
    }
    public void OnBtn_C_Dec_Click(View v) {
        double d_value;

        d_value = GetComponentValue(COMP_C);

        d_value = CComponent.Cap_prev_value(d_value);
        ShowAutoRange(COMP_C, d_value);
    }

    //! Show on Edittext, adjust spinner selection.
    public void ShowAutoRange(int iType, double d_value) {

        // Indexed by type code: 0 selects the resistor views and 1 the capacitor views.
        EditText[] EditArray = {et_R,et_C};
        Spinner[] SpinnerArray = {spinner_R,spinner_C};

        if (iType< 0 || iType > 1) return;

        if ( iType == 0) {    // Resistance type
            // Below 1e3 the value is shown in ohms at position 0, below 1e6 in kilo-ohms at
            // position 1, and otherwise in mega-ohms; 4700 shows as 4.70 at position 1.
            if (d_value < 1e3) {
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            } else if (d_value < 1e6) {
                String s = String.format("%.2f", d_value / 1e3);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            } else {
                String s = String.format("%.2f", d_value / 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            }
        } else {        //Capacitor type
            // Capacitor positions run opposite to the resistor order: 4.7e-8 F is under 1e-6, so
            // it shows 47.00 at position 1 (nF), and 2.2e-10 F shows 220.00 at position 2 (pF).
            if (d_value < 1e-9) {         // 0~1n. Show as pF.
                String s = String.format("%.2f", d_value * 1e12);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            } else if (d_value < 1e-6) {    // 1n~1u. Show as nF.
                String s = String.format("%.2f", d_value * 1e9);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            } else {                      // Show as uF
                String s = String.format("%.2f", d_value * 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            }
        }
    }
}
