/*
 * Relates a resistor and a capacitor to the RC time constant and lets the user explore charging
 * over time. Values come from two text fields, each scaled by its unit spinner. The time bar (0 to
 * 5.00 RC) and the percentage bar are kept in step: each listener converts its own reading and
 * sets the other bar. Both labels turn the multiple of RC into seconds through
 * GetTimeConstantString once R and C are both non-zero. The step buttons share one click handler,
 * fetch a neighbouring component value and write it back with ShowAutoRange, which rescales the
 * field and the spinner together.
 */
package com.norritec.ee.obvivo.time;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Frag_time_timeconstant extends Fragment {
    EditText et_R, et_C;
    TextView tv_result, tv_timeconstant, tv_charging;
    Button btn_clear, btn_calculate, btn_R_dec, btn_R_inc, btn_C_dec, btn_C_inc;
    Spinner spinner_R, spinner_C;
    SeekBar seekBar_time, seekBar_pc;
    /**
     * Indexed by spinner_R's selected position, so the spinner entries must be in this order:
     * ohms, kilo-ohms, megaohms.
     */
    double[] d_resMultiplier = {1, 1e3, 1e6};       // resistor multiplier
    /**
     * Indexed by spinner_C's position, giving micro-, nano- and picofarads for entries 0, 1 and 2.
     */
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};       // capacitor multiplier
    /**
     * ShowAutoRange accepts only these two values and ignores any other type.
     */
    final int TYPE_R = 0;          // resistor
    final int TYPE_C = 1;          // capacitor


    public Frag_time_timeconstant() {
    }

    /**
     * Must run before any other method here, since they all read these fields.
     */
    public void GetViews(View v){
        et_R = (EditText) v.findViewById(R.id.et_R);
        et_C = (EditText) v.findViewById(R.id.et_C2);
        spinner_R = (Spinner) v.findViewById(R.id.spinner_R);
        spinner_C = (Spinner) v.findViewById(R.id.spinner_C);
        tv_result = (TextView) v.findViewById(R.id.tv_result);
        seekBar_time = (SeekBar) v.findViewById(R.id.seekBar_time);
        seekBar_pc = (SeekBar) v.findViewById(R.id.seekBar_pc);
        tv_timeconstant = (TextView) v.findViewById(R.id.tv_timeconstant);
        tv_charging = (TextView) v.findViewById(R.id.tv_charging);

        btn_clear = (Button) v.findViewById(R.id.btn_clear);
        btn_calculate = (Button) v.findViewById(R.id.btn_calculate);
        btn_R_dec = (Button) v.findViewById(R.id.btn_R_dec);
        btn_R_inc = (Button) v.findViewById(R.id.btn_R_inc);
        btn_C_dec = (Button) v.findViewById(R.id.btn_C_dec);
        btn_C_inc = (Button) v.findViewById(R.id.btn_C_inc);
    }

    /**
     * Called from onCreateView; the defaults are set before the listeners are attached, so these
     * setup calls do not update the labels.
     */
    public void MyInit(View v){
        GetViews(v);
        seekBar_time.setMax(500);   // range 0 - 5.00 RC
        seekBar_time.setProgress(0);

        // Progress counts hundredths of a percent, so the top of 9932 shows 99.32 %, just under
        // the 100·(1−e⁻⁵) ≈ 99.33 % reached at 5 RC.
        seekBar_pc.setMax(9932);
        seekBar_pc.setProgress(0);

        // Default 10 with spinner entry 1 (×1e3) and 0.1 with entry 0 (×1e-6) give τ = 10e3 ×
        // 0.1e-6 = 1 ms.
        et_R.setText("10");
        spinner_R.setSelection(1);
        et_C.setText("0.1");
        spinner_C.setSelection(0);

        // Time bar progress is hundredths of RC; moving it sets the percentage bar, whose own
        // listener then runs and redraws both labels from the rounded percentage.
        seekBar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                double d_value = (double)progress/100.0 ;
                String s ;
                String strTimeConstant;

                s = String.format("Time t = %.2f RC", d_value);
                strTimeConstant = GetTimeConstantString(d_value);
                if (strTimeConstant.length() != 0) s += " = " + strTimeConstant;
                tv_timeconstant.setText(s);

                // Charge fraction of an RC charging curve, 1 − e^(−t/RC), as a percentage; at 1.00
                // RC this is 63.21 %.
                double d_pc= 100 * (1- Math.pow(Math.E, -d_value));
                String str_percent;
                str_percent = String.format("Charging %.2f %%", d_pc);      // string to show percentage
                // Adding 0.005 before truncating rounds to the nearest hundredth, so 63.2121
                // becomes progress 6321; values past 99.32 % are held at the bar's maximum.
                seekBar_pc.setProgress((int) (100 * (d_pc + 0.005)));         // update progress pc bar
                tv_charging.setText(str_percent);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBar_pc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str_percent;

                // Progress is hundredths of a percent, so 6321 reads as 63.21 %.
                str_percent = String.format("Charging %.2f %%", (double)progress /100.0);             // string to show percentage
                tv_charging.setText(str_percent);
                // Inverts the charging curve, t/RC = −ln(1 − fraction); 6321 gives a fraction of
                // 0.6321 and about 0.99994 RC.
                double d_tau = -Math.log(1 - ((double)progress/100.0/100.0));
                String s ;
                String strTimeConstant;

                s = String.format("Time t = %.2f RC",  d_tau);
                strTimeConstant = GetTimeConstantString(d_tau);
                if (strTimeConstant.length() != 0) s += " = " + strTimeConstant;
                tv_timeconstant.setText(s);

                // Rounds back to hundredths of RC: 0.99994 + 0.005 gives progress 100, the same
                // value that started the exchange from the time bar in that example.
                seekBar_time.setProgress((int)((d_tau + 0.005)*100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });





        // All six buttons share one handler, which tells them apart by comparing the clicked view
        // with each field.
        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
        btn_R_dec.setOnClickListener(myBtnhandler);
        btn_R_inc.setOnClickListener(myBtnhandler);
        btn_C_dec.setOnClickListener(myBtnhandler);
        btn_C_inc.setOnClickListener(myBtnhandler);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_obvivo_time_timeconstant, null);
        MyInit(v);

        return v;
    }

    View.OnClickListener myBtnhandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button)v;
            // The target methods ignore their View argument, so null is passed.
            if (btn.equals(btn_clear) ) OnBtnClear_Click(null);
            else if (btn.equals(btn_calculate) ) OnBtnCalculate_Click(null);
            else if (btn.equals(btn_R_dec) )   OnBtn_Res_Dec_Click(null);
            else if (btn.equals(btn_R_inc) )   OnBtn_Res_Inc_Click(null);
            else if (btn.equals(btn_C_dec) )   OnBtn_Cap_Dec_Click(null);
            else if (btn.equals(btn_C_inc) )   OnBtn_Cap_Inc_Click(null);
        }
    };

    /**
     * Only empties the inputs and the result; the bars and their labels keep their last values.
     */
    public void OnBtnClear_Click(View v) {
        et_R.setText("");
        et_C.setText("");
        tv_result.setText("");
    }


    /**
     * Entered number times the multiplier of the chosen unit, with 0.0 passed to Util.TryParse as
     * the fallback; e.g. 10 with entry 1 gives 10000 Ω.
     */
    public double GetResistor() {
        double d_value = Util.TryParse(et_R.getText().toString(), 0.0);
        int idx = spinner_R.getSelectedItemPosition();
        return (d_value * d_resMultiplier[idx]);
    }

    public double GetCapacitor() {
        double d_value = Util.TryParse(et_C.getText().toString(), 0.0);
        int idx = spinner_C.getSelectedItemPosition();
        return (d_value * d_capMultiplier[idx]);
    }

    /**
     * Shows τ = R × C and refreshes the time label for the current percentage bar position,
     * because that label's seconds depend on R and C.
     */
    public void OnBtnCalculate_Click(View v) {
        double d_res = GetResistor();
        double d_cap = GetCapacitor();

        // A zero resistor or capacitor leaves the previous result on screen.
        if ((d_res != 0) && (d_cap != 0)) {
            double d_time;
            String str_final;
            // For example, 10 kΩ × 0.1 µF = 1e-3 s, which getTime_toString prints as "1.000 ms".
            d_time = d_res * d_cap;
            str_final = "Time constant \u03C4 = " + getTime_toString(d_time);
            tv_result.setText(str_final);


            // Same inverse-curve conversion as the percentage bar's listener, applied to that
            // bar's current progress.
            double d_tau = -Math.log(1 - ((double)seekBar_pc.getProgress()/100.0/100.0));
            String s ;
            String strTimeConstant;

            s = String.format("Time t = %.2f RC",  d_tau);
            strTimeConstant = GetTimeConstantString(d_tau);
            if (strTimeConstant.length() != 0) s += " = " + strTimeConstant;
            tv_timeconstant.setText(s);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //           get time constant string
    //           input   :  n*TimeConstant
    public String GetTimeConstantString(double d_nTau){
        // Reads R and C afresh on every call, so moving a bar reflects edited fields without
        // pressing calculate.
        double d_res = GetResistor();
        double d_cap = GetCapacitor();
        String strTimeConstant = "";

        // Returns an empty string when either value is zero, and callers then leave out the " =
        // ..." part.
        if ((d_res != 0) && (d_cap != 0)) {
            double d_time;
            d_time = d_res * d_cap * d_nTau;
            strTimeConstant = getTime_toString(d_time);
        }
        return strTimeConstant;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //          get time string ,  autorange
    public String getTime_toString(double d_value) {
        String s = "";

        // Picks the unit by threshold: exactly 1e-3 fails the µs test and prints as "1.000 ms",
        // while zero and negative values fall into the ns branch.
        if (d_value < 1e-6) s = String.format("%.3f ns", 1e9 * d_value);
        else if (d_value < 1e-3) s = String.format("%.3f us", 1e6 * d_value);
        else if (d_value < 1) s = String.format("%.3f ms", 1e3 * d_value);
        else s = String.format("%.3f s", d_value);

        return s;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //          show auto range
    public void ShowAutoRange(int iType, double d_value) {
        // Indexed by iType, which matches TYPE_R and TYPE_C.
        EditText[] EditArray = {et_R, et_C};
        Spinner[] SpinnerArray = {spinner_R, spinner_C};
        String s;
        if ( (iType<0) || (iType>1)) return ;

        // Chooses the unit so the shown number stays below 1000 while a larger unit exists; e.g.
        // 4700 Ω shows as "4.70" with the kilo-ohm entry.
        if (iType == TYPE_R) {
            if (d_value < 1e3) {
                s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            } else if (d_value < 1e6) {
                s = String.format("%.2f", d_value / 1e3);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            } else {
                s = String.format("%.2f", d_value / 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            }
        } else {
            // Thresholds mirror d_capMultiplier: below 1e-9 uses pF (entry 2), below 1e-6 uses nF
            // (entry 1), otherwise µF (entry 0); e.g. 2.2e-8 F shows as "22.00" nF.
            if (d_value < 1e-9) {
                s = String.format("%.2f", d_value * 1e12);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            } else if (d_value < 1e-6) {
                s = String.format("%.2f", d_value * 1e9);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            } else {
                s = String.format("%.2f", d_value * 1e6);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            }
        }
    }

    /**
     * Steps from the current capacitance to the value CComponent gives, then rewrites the field
     * and the spinner in a matching unit.
     */
    public void OnBtn_Cap_Inc_Click(View v) {
        double dval = CComponent.Cap_next_value(GetCapacitor());
        ShowAutoRange(TYPE_C, dval);
    }
    public void OnBtn_Cap_Dec_Click(View v) {
        double dval = CComponent.Cap_prev_value(GetCapacitor());
        ShowAutoRange(TYPE_C, dval);
    }
    /**
     * Same as the capacitor buttons, using CComponent's resistor steps.
     */
    public void OnBtn_Res_Inc_Click(View v) {
        double dval = CComponent.Res_next_value(GetResistor());
        ShowAutoRange(TYPE_R, dval);
    }
    public void OnBtn_Res_Dec_Click(View v) {
        double dval = CComponent.Res_prev_value(GetResistor());
        ShowAutoRange(TYPE_R, dval);
    }

}
