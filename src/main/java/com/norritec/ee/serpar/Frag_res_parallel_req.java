/*
 * Works out the equivalent of two resistors, two capacitors or two inductors in parallel from
 * values typed into a fragment. onCreateView inflates the layout and MyInit binds the widgets,
 * fills in default values and sends every button through one shared click listener. The radio
 * group's checked id picks which pair of rows is visible and which branch the calculate, copy and
 * clear handlers take. GetComponentValue turns a field and its spinner into a value in base units,
 * and ShowAutoRange writes a base-unit value back with a unit chosen by its size. The last result
 * of each kind is kept in a field so the copy button can put it into the first entry.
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

public class Frag_res_parallel_req extends Fragment {
    /**
     * These constants index the field and spinner arrays built in GetComponentValue and
     * ShowAutoRange, so their order must stay RA, RB, C1, C2, L1, L2 to match those arrays.
     */
    final int COMP_RA=0;                // resistor
    final int COMP_RB=1;
    final int COMP_C1=2;                // capacitor
    final int COMP_C2=3;
    final int COMP_L1=4;                // inductor
    final int COMP_L2=5;

    RadioGroup rg;
    LinearLayout LL_R1;                 // layout for resistor #1
    LinearLayout LL_R2;                 // layout for resistor #2
    EditText et_RA, et_RB;              // resistor#1/2 fields
    Spinner spinner_RA, spinner_RB;

    LinearLayout LL_C1;                 // layout for capacitor #1
    LinearLayout LL_C2;                 // layout for capacitor #2
    EditText et_C1, et_C2;              // capacitor #1/2 fields
    Spinner spinner_C1, spinner_C2;

    LinearLayout LL_L1;                 // layout for inductor #1
    LinearLayout LL_L2;                 // layout for inductor #2
    EditText et_L1, et_L2;              // inductor #1/2 fields
    Spinner spinner_L1, spinner_L2;

    Button btn_R1_dec, btn_R1_inc;
    Button btn_R2_dec, btn_R2_inc;
    Button btn_C1_dec, btn_C1_inc;
    Button btn_C2_dec, btn_C2_inc;
    Button btn_L1_dec, btn_L1_inc;
    Button btn_L2_dec, btn_L2_inc;
    Button btn_copy, btn_calculate;
    TextView tv_result;
    /**
     * Each table is indexed by the spinner's selected position, so spinner entries must follow the
     * same order: resistors Ohm, kOhm, MOhm; capacitors uF, nF, pF; inductors mH, uH, nH.
     */
    double d_resMultiplier[]=   {1.0,1000.0,1000000.0};             // multiplier table to select resistor unit -> Ohm;
    double d_capMultiplier[]=   {0.000001,0.000000001,0.000000000001};
    double d_indMultiplier[]=   {0.001, 0.000001, 0.000000001};

    /**
     * Results are kept in base units (Ohm, F, H) and stay 0 until a calculation of that kind
     * succeeds; OnBtnCopy_Click writes them back into the first field.
     */
    double d_result_R1=0; // result of parallel resistor
    double d_result_C1=0; // result of parallel caps
    double d_result_L1=0; // result of parallel inductor

    /**
     * Finds the pressed button by comparing it with the stored references, so GetViews must have
     * run before any click. Handlers get null because none of them reads its view argument.
     */
    View.OnClickListener myBtnhandler = new View.OnClickListener() {
        public void onClick(View v) {
            Button  btn = (Button)v;

            if(btn.equals(btn_copy)) {
                OnBtnCopy_Click(null);
            }else if (btn.equals(btn_calculate)) {
                OnBtnCalculate_Click(null);
            }else if (btn.equals(btn_R1_dec)) {
                OnBtn_Ra_Dec_Click(null);
            }else if (btn.equals(btn_R1_inc)) {
                OnBtn_Ra_Inc_Click(null);
            }else if (btn.equals(btn_R2_dec)) {
                OnBtn_Rb_Dec_Click(null);
            }else if (btn.equals(btn_R2_inc)) {
                OnBtn_Rb_Inc_Click(null);
            }else if (btn.equals(btn_C1_dec)) {
                OnBtn_C1_Dec_Click(null);
            }else if (btn.equals(btn_C1_inc)) {
                OnBtn_C1_Inc_Click(null);
            }else if (btn.equals(btn_C2_dec)) {
                OnBtn_C2_Dec_Click(null);
            }else if (btn.equals(btn_C2_inc)) {
                OnBtn_C2_Inc_Click(null);
            }else if (btn.equals(btn_L1_dec)) {
                OnBtn_L1_Dec_Click(null);
            }else if (btn.equals(btn_L1_inc)) {
                OnBtn_L1_Inc_Click(null);
            }else if (btn.equals(btn_L2_dec)) {
                OnBtn_L2_Dec_Click(null);
            }else if (btn.equals(btn_L2_inc)) {
                OnBtn_L2_Inc_Click(null);
            }
        }
    };

    /**
     * INIT
     */
    public void GetViews(View v){
        // Looks up every widget in the inflated view; each cast assumes the layout id refers to a
        // widget of that type, otherwise a ClassCastException is thrown here.
        et_RA= (EditText)v.findViewById(R.id.et_RA);
        et_RB= (EditText)v.findViewById(R.id.et_RB);
        spinner_RA = (Spinner)v.findViewById(R.id.spinner_RA);
        spinner_RB = (Spinner)v.findViewById(R.id.spinner_RB);
        tv_result = (TextView)v.findViewById(R.id.tv_result);

        btn_R1_dec = (Button)v.findViewById(R.id.btn_R1_dec);
        btn_R1_inc = (Button)v.findViewById(R.id.btn_R1_inc);
        btn_R2_dec = (Button)v.findViewById(R.id.btn_R2_dec);
        btn_R2_inc = (Button)v.findViewById(R.id.btn_R2_inc);
        btn_calculate = (Button)v.findViewById(R.id.btn_calculate);
        btn_copy = (Button)v.findViewById(R.id.btn_copy);

        et_C1 = (EditText)v.findViewById(R.id.et_C1);
        et_C2 = (EditText)v.findViewById(R.id.et_C2);
        spinner_C1 = (Spinner)v.findViewById(R.id.spinner_C1);
        spinner_C2 = (Spinner)v.findViewById(R.id.spinner_C2);
        btn_C1_dec = (Button)v.findViewById(R.id.btn_C1_dec);
        btn_C1_inc = (Button)v.findViewById(R.id.btn_C1_inc);
        btn_C2_dec = (Button)v.findViewById(R.id.btn_C2_dec);
        btn_C2_inc = (Button)v.findViewById(R.id.btn_C2_inc);

        et_L1 = (EditText)v.findViewById(R.id.et_L1);
        et_L2 = (EditText)v.findViewById(R.id.et_L2);
        spinner_L1 = (Spinner)v.findViewById(R.id.spinner_L1);
        spinner_L2 = (Spinner)v.findViewById(R.id.spinner_L2);
        btn_L1_dec = (Button)v.findViewById(R.id.btn_L1_dec);
        btn_L1_inc = (Button)v.findViewById(R.id.btn_L1_inc);
        btn_L2_dec = (Button)v.findViewById(R.id.btn_L2_dec);
        btn_L2_inc = (Button)v.findViewById(R.id.btn_L2_inc);
        rg = (RadioGroup)v.findViewById(R.id.radioGroup_LRC);
        LL_R1= (LinearLayout)v.findViewById(R.id.LayoutR1);  //resistor #1
        LL_R2= (LinearLayout)v.findViewById(R.id.LayoutR2); //resistor #2
        LL_C1= (LinearLayout)v.findViewById(R.id.LayoutC1); //capacitor #1
        LL_C2= (LinearLayout)v.findViewById(R.id.LayoutC2); //capacitor #2
        LL_L1= (LinearLayout)v.findViewById(R.id.LayoutL1); //inductor #1
        LL_L2= (LinearLayout)v.findViewById(R.id.LayoutL2); //inductor #2
        // Keeps the visible rows and the copy button label in step with the radio choice after
        // every change.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SetLayoutOnOff();
            }
        });
    }



    public void MyInit(View v) {
        // GetViews must come first, because the default values and listeners below are set on the
        // fields it fills.
        GetViews(v);

        et_RA.setText("10");
        // Position 1 picks the middle entry of each multiplier table, so the defaults are 10 kOhm
        // and 15 kOhm, 10 nF and 22 nF, and 10 uH and 33 uH.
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

        // Called once here so the first display matches the radio button checked in the layout,
        // because the change listener only fires on later changes.
        SetLayoutOnOff();
    }

    /**
     * Shows only the two rows of the chosen kind; the other rows are set to GONE so they take no
     * space. A checked id that matches no case, such as none checked, changes nothing.
     */
    public void SetLayoutOnOff() {
        int id = rg.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_R: // RESISTOR -> 2 layout
                LL_R1.setVisibility(View.VISIBLE);
                LL_R2.setVisibility(View.VISIBLE);
                LL_C1.setVisibility(View.GONE);
                LL_C2.setVisibility(View.GONE);
                LL_L1.setVisibility(View.GONE);
                LL_L2.setVisibility(View.GONE);
                btn_copy.setText("Copy result to R1");
                break;
            case R.id.rad_C:// Capacitor -> 2 Layout
                LL_R1.setVisibility(View.GONE);
                LL_R2.setVisibility(View.GONE);
                LL_C1.setVisibility(View.VISIBLE);
                LL_C2.setVisibility(View.VISIBLE);
                LL_L1.setVisibility(View.GONE);
                LL_L2.setVisibility(View.GONE);
                btn_copy.setText("Copy result to C1");
                break;
            case R.id.rad_L: // Inductor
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
        // MyInit wires the new view before it is returned, so every widget field is set before the
        // user can interact.
        View v =inflater.inflate(R.layout.activity_res_parallel_req,null);
        MyInit(v);
        return v;
    }

    /**
     * Clears only the pair for the current kind plus the result text; the stored d_result fields
     * are kept, so copy still writes the previous result.
     */
    public void OnBtnClear_Click(View v) {
        int id = rg.getCheckedRadioButtonId();
        switch (id) {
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
     * Returns the value in base units as the parsed text times the multiplier at the spinner's
     * position, e.g. "4.7" with spinner_RA at 1 gives 4.7 * 1000 = 4700 Ohm.
     */
    public double GetComponentValue(int icomponentType)
    {
        double d_value=0.0;

        // The arrays are rebuilt from the current fields on every call and are ordered to match
        // the COMP_ constants.
        EditText[] etArray = {et_RA, et_RB, et_C1, et_C2, et_L1, et_L2};
        Spinner spinArray[] = {spinner_RA, spinner_RB, spinner_C1, spinner_C2, spinner_L1, spinner_L2};
        // Rejects any index outside 0 to 5 before it is used to index the arrays.
        if (icomponentType < COMP_RA || icomponentType > COMP_L2) {
            return 0.0;
        }

        switch(icomponentType) {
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
     * Picks the unit by magnitude and shows one decimal: 1500 gives 1500 / 1000 = "1.5 kHz". The
     * range test comes before rounding, so 999.96 shows as "1000.0 Hz". The decimal separator
     * follows the default locale.
     */
    public String GetFreq_toString(double d_freq)
    {
        String s;

        if (d_freq < 1000)  // xx Hz
        {
            s = String.format("%.1f Hz", d_freq);
        } else if (d_freq < 1000000) // KHz
        {
            s = String.format("%.1f kHz", d_freq / 1000.0);
        } else // MHz
        {
            s = String.format("%.1f MHz", d_freq / 1000000.0);
        }

        return s;
    }

    /**
     * Reads the current entry in Ohm, gets the next value from CComponent and writes it back with
     * a suitable unit; the other step handlers follow the same pattern for their own entry and
     * kind.
     */
    public void OnBtn_Ra_Inc_Click(View v) {
        // next resistor value
        double d_next = CComponent.Res_next_value(GetComponentValue(COMP_RA));
        ShowAutoRange(COMP_RA,d_next);
    }



    public void OnBtn_Ra_Dec_Click(View v) {
        // previous resistor value
        double d_next = CComponent.Res_prev_value(GetComponentValue(COMP_RA));
        ShowAutoRange(COMP_RA,d_next);
    }

    public void OnBtn_Rb_Inc_Click(View v) {
        double d_next = CComponent.Res_next_value(GetComponentValue(COMP_RB));
        ShowAutoRange(COMP_RB,d_next);
    }

    public void OnBtn_Rb_Dec_Click(View v) {
        double d_next = CComponent.Res_prev_value(GetComponentValue(COMP_RB));
        ShowAutoRange(COMP_RB,d_next);
    }

    public void OnBtn_C1_Dec_Click(View v) {
        // The literal index 2 equals COMP_C1, and 3, 4 and 5 below equal COMP_C2, COMP_L1 and
        // COMP_L2, because ShowAutoRange uses the same array order.
        ShowAutoRange(2, CComponent.Cap_prev_value(GetComponentValue(COMP_C1)));
    }

    public void OnBtn_C1_Inc_Click(View v) {
        ShowAutoRange(2, CComponent.Cap_next_value(GetComponentValue(COMP_C1)));
    }

    public void OnBtn_C2_Dec_Click(View v) {
        ShowAutoRange(3, CComponent.Cap_prev_value(GetComponentValue(COMP_C2)));
    }

    public void OnBtn_C2_Inc_Click(View v) {
        ShowAutoRange(3, CComponent.Cap_next_value(GetComponentValue(COMP_C2)));
    }

    public void OnBtn_L1_Dec_Click(View v) {
        ShowAutoRange(4, CComponent.Ind_prev_value(GetComponentValue(COMP_L1)));
    }

    public void OnBtn_L1_Inc_Click(View v) {
        ShowAutoRange(4, CComponent.Ind_next_value(GetComponentValue(COMP_L1)));
    }

    public void OnBtn_L2_Dec_Click(View v) {
        ShowAutoRange(5, CComponent.Ind_prev_value(GetComponentValue(COMP_L2)));
    }

    public void OnBtn_L2_Inc_Click(View v) {
        ShowAutoRange(5, CComponent.Ind_next_value(GetComponentValue(COMP_L2)));
    }

    /**
     * Writes a base-unit value with two decimals and sets the spinner to the matching multiplier
     * index. GetComponentValue then reads back the same value up to that rounding.
     */
    public void ShowAutoRange(int iType,double d_value)
    {
        String s;
        EditText[] EditArray = {et_RA, et_RB, et_C1, et_C2, et_L1, et_L2};
        Spinner SpinnerArray[] = {spinner_RA, spinner_RB, spinner_C1, spinner_C2, spinner_L1, spinner_L2};


        // For resistors, exactly 1000 is shown as 1.00 kOhm, because each bound is exclusive on
        // the lower range; 4700 becomes "4.70" with spinner position 1. An iType outside 0 to 5
        // matches none of the three blocks and writes nothing.
        if(iType==0|| iType==1) {   // Resistor
            if (d_value < 1000.0)    // next_Ra <1k
            {
                s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);
            } else if (d_value < 1000000.0)  // next_Ra <1M
            {
                s = String.format("%.2f", d_value / 1000);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);
            } else  // next_Ra>=1M
            {
                s = String.format("%.2f", d_value / 1000000);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);
            }
        }

        if(iType==2|| iType==3) {   // Capacitor
            // Below 1 nF the value is shown in pF (position 2), e.g. 4.7e-10 F becomes 4.7e-10 *
            // 1e12 = "470.00". Zero also lands here as "0.00" pF.
            if (d_value < (1.0 / 1000000000.0))    // d_value in pF range
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e12));
                SpinnerArray[iType].setSelection(2);
            } else if (d_value < (1.0 / 1000000.0))  // d_value in nF range
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e9));
                SpinnerArray[iType].setSelection(1);
            } else  // d_value>=1uF
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e6));
                SpinnerArray[iType].setSelection(0);
            }
        }

        if(iType==4 || iType==5) {  // inductor
            // Below 1 uH the value is shown in nH (position 2), from 1 uH up to 1 mH in uH, and
            // from 1 mH up in mH.
            if (d_value < (1.0 / 1000000.0))    // d_value in nH range
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e9));
                SpinnerArray[iType].setSelection(2); //  nH
            } else if (d_value < (1.0 / 1000.0))  // d_value in uH range
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e6));
                SpinnerArray[iType].setSelection(1); // uH
            } else  // d_value>=1mH
            {
                EditArray[iType].setText(String.format("%.2f", d_value * 1e3));
                SpinnerArray[iType].setSelection(0); //  mH
            }
        }
    }


    /**
     * Resistors and inductors combine as the reciprocal of summed reciprocals, and capacitors
     * simply add. Example: 10 kOhm and 15 kOhm give 1 / (1/10000 + 1/15000) = 6000 Ohm.
     */
    public void OnBtnCalculate_Click(View v) {
        int id = rg.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_R:
                double d_Z1 = GetComponentValue(COMP_RA);
                double d_Z2 = GetComponentValue(COMP_RB);
                // When either value is zero (an empty or zero entry), nothing is updated, so the
                // old result text and the stored d_result_R1 stay as they were.
                if(d_Z1 !=0 && d_Z2!=0) // both non-zero
                {
                    double d_Zeq = 1.0 / ((1.0 / d_Z1) + (1.0 / d_Z2));
                    String s = "Parallel R eq = " + CComponent.GetResString_dp(d_Zeq,true,4);
                    tv_result.setText(s);
                    d_result_R1=d_Zeq;
                }
                break;

            case R.id.rad_C:
                d_Z1 = GetComponentValue(COMP_C1);
                d_Z2 = GetComponentValue(COMP_C2);
                // Capacitors have no zero check, so with empty entries the sum is 0 and it is
                // still shown and stored. Example: 10 nF + 22 nF = 32 nF.
                double d_Zeq = (d_Z1+d_Z2);
                String s = "Parallel C eq = " + CComponent.GetCapString_dp(d_Zeq,true,4);
                tv_result.setText(s);
                d_result_C1=d_Zeq;
                break;
            case R.id.rad_L: // inductor
                d_Z1 = GetComponentValue(COMP_L1);
                d_Z2 = GetComponentValue(COMP_L2);
                if(d_Z1 !=0 && d_Z2!=0) // both non-zero
                {
                    // Example: 10 uH and 33 uH give 1 / (100000 + 30303.03) = about 7.674e-6 H,
                    // i.e. 7.67 uH.
                    d_Zeq =   1.0/((1.0/d_Z1)+(1.0/d_Z2));
                    s = "Parallel L eq = " + CComponent.GetIndString_dp(d_Zeq,true,4);
                    tv_result.setText(s);
                    d_result_L1=d_Zeq;
                }
                break;
        }
    }

    /**
     * Writes the last stored result into the first entry of the current kind. Before any
     * calculation the stored value is 0, which ShowAutoRange shows as "0.00" in the smallest unit
     * (Ohm, pF or nH).
     */
    public void OnBtnCopy_Click(View v) {
        int id = rg.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_R:
                ShowAutoRange(COMP_RA,d_result_R1);
                break;

            case R.id.rad_C:
                ShowAutoRange(COMP_C1,d_result_C1);
                break;
            case R.id.rad_L: // inductor
                ShowAutoRange(COMP_L1,d_result_L1);
                break;
        }
    }

}
