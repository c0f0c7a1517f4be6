/*
 * Computes the output pulse width of a 555 monostable stage from one resistor and one capacitor,
 * using t = 1.1·R·C. onCreateView inflates the layout, and MyInit binds the widgets, fills in
 * defaults and routes every button to one shared listener that dispatches by button identity. Each
 * value is read back as its edit box text times the multiplier picked by its unit spinner, so the
 * code works in ohms and farads. The step buttons ask CComponent for a neighbouring part value,
 * and ShowAutoRange writes it back with a fitting unit so the text and spinner stay in step.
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

public class Frag_timer_monostable_pulse extends Fragment {
    EditText et_R, et_C;
    TextView tv_result;
    Button btn_R_inc, btn_R_dec, btn_C_inc, btn_C_dec, btn_calculate, btn_clear;
    Spinner spinner_R, spinner_C;

    /**
     * Indices into the parallel edit and spinner arrays built in ShowAutoRange: TYPE_R selects the
     * resistor pair and TYPE_C the capacitor pair.
     */
    final int TYPE_R = 0;
    final int TYPE_C = 1;
    /**
     * Resistor scale factors indexed by spinner position: 0, 1 and 2 mean ohm, kilohm and megohm,
     * matching the selections ShowAutoRange makes. If the spinner entries were in another order,
     * every conversion would be off by factors of 1000.
     */
    double d_resMultiplier[] = {1.0, 1000.0, 1000000.0};
    /**
     * Capacitor scale factors by spinner position: 0 is microfarad, 1 nanofarad and 2 picofarad,
     * which is the reverse of the resistor order.
     */
    double d_capMultiplier[] = {1e-6, 1e-9, 1e-12};

    /**
     * This must run before any other method here, because all of them dereference these fields.
     * The capacitor box is bound to the et_C2 id.
     */
    public void GetViews(View v) {
        et_R =  (EditText) v.findViewById(R.id.et_R);
        et_C =  (EditText) v.findViewById(R.id.et_C2);
        spinner_R = (Spinner) v.findViewById(R.id.spinner_R);
        spinner_C = (Spinner) v.findViewById(R.id.spinner_C);
        tv_result = (TextView) v.findViewById(R.id.tv_result);

        btn_R_dec = (Button) v.findViewById( R.id.btn_R_dec);
        btn_R_inc = (Button) v.findViewById( R.id.btn_R_inc);
        btn_C_dec = (Button) v.findViewById( R.id.btn_C_dec);
        btn_C_inc = (Button) v.findViewById( R.id.btn_C_inc);

        btn_clear = (Button) v.findViewById(R.id.btn_clear);
        btn_calculate = (Button) v.findViewById(R.id.btn_calculate);
    }

    /**
     * The defaults of 10 kOhm and 0.1 uF give 1e4 × 1e-7 = 1e-3 s, so the first Calculate shows
     * 1.1 ms.
     */
    public void MyInit( View v)
    {
        GetViews(v);
        et_R.setText( "10");
        spinner_R.setSelection(1);      // KOhm
        et_C.setText( "0.1");
        spinner_C.setSelection(0);       // uF

        btn_R_dec.setOnClickListener(myBtnhandler);
        btn_R_inc.setOnClickListener(myBtnhandler);
        btn_C_dec.setOnClickListener(myBtnhandler);
        btn_C_inc.setOnClickListener(myBtnhandler);
        btn_clear.setOnClickListener(myBtnhandler);
        btn_calculate.setOnClickListener(myBtnhandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_timer_monostable_pulse, null);
        MyInit(v);
        return v;
    }

    /**
     * The View argument is not read, so the listener passes null.
     */
    public void OnBtnClear_Click(View v)
    {
        et_R.setText( "");
        et_C.setText( "");
        tv_result.setText( "");
    }

    /**
     * Passes 0.0 as the second argument to Util.TryParse and scales the result by the selected
     * multiplier. For example, "4.7" with kOhm selected gives 4700.0 ohms.
     */
    public double GetResistor()
    {
        double d_value = Util.TryParse(et_R.getText().toString(), 0.0 );
        int idx = spinner_R.getSelectedItemPosition();
        return d_value * d_resMultiplier[idx];
    }

    /**
     * Works like GetResistor but returns farads: "100" with nF selected gives 1e-7.
     */
    public double GetCapacitor()
    {
        double d_value = Util.TryParse(et_C.getText().toString(), 0.0 );
        int idx = spinner_C.getSelectedItemPosition();
        return d_value * d_capMultiplier[idx];
    }

    /**
     * A result is written only when both values are non-zero. Otherwise the earlier result text
     * stays as it was.
     */
    public void OnBtnCalculate_Click(View v)
    {
        double d_res = GetResistor();
        double d_cap = GetCapacitor();
        if (d_res != 0.0 && d_cap != 0.0)
        {
            // Ohms times farads gives seconds directly.
            double d_time = 1.1 * d_res * d_cap;
            String s = "output pulse width = " + getTime_toString( d_time);
            tv_result.setText(s);
        }
    }

    /**
     * Chooses ns, us, ms or s by threshold and prints three decimals. For example, 5e-7 s becomes
     * "500.000 ns". 1.1e-3 s is not below 1e-3, so it becomes "1.100 ms". Any value from 1 s
     * upward stays in seconds.
     */
    public String getTime_toString( double d_value)
    {
        String s;
        if ( d_value < 1e-6)
        {
            d_value = d_value * 1e9;
            s = String.format( "%.3f ns", d_value);
        }
        else if (d_value < 1e-3)
        {
            d_value = d_value * 1e6;
            s = String.format( "%.3f us", d_value);
        }
        else if (d_value < 1.0)
        {
            d_value = d_value * 1e3;
            s = String.format( "%.3f ms", d_value);
        }
        else
        {
            s = String.format( "%.3f s", d_value);
        }
        return s;
    }


    /**
     * One listener serves all six buttons. It compares the clicked view with the cached button
     * fields, so GetViews must already have run. A view that matches none of them is ignored.
     */
    Button.OnClickListener myBtnhandler  = new Button.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            if (btn.equals( btn_clear))
            {
                OnBtnClear_Click(null);
            }
            else if (btn.equals( btn_calculate))
            {
                OnBtnCalculate_Click(null);
            }
            else if (btn.equals( btn_R_dec))
            {
                OnBtn_Res_Dec_Click(null);
            }
            else if (btn.equals( btn_R_inc))
            {
                OnBtn_Res_Inc_Click(null);
            }
            else if (btn.equals( btn_C_dec))
            {
                OnBtn_Cap_Dec_Click(null);
            }
            else if (btn.equals( btn_C_inc))
            {
                OnBtn_Cap_Inc_Click(null);
            }
        }
    };

    /**
     * Writes a value in ohms or farads back into the edit box and spinner of the given type, with
     * two decimals. For example, 4700 ohms becomes "4.70" with kOhm selected, and 4.7e-8 F becomes
     * "47.00" with nF. A value exactly on a boundary moves to the larger unit, so 1000 ohms shows
     * "1.00" kOhm. Any type other than 0 or 1 is ignored.
     */
    public void ShowAutoRange( int iType, double d_value)
    {
        EditText[] EditArray = { et_R, et_C};
        Spinner[] SpinnerArray = { spinner_R, spinner_C};

        if (iType < 0 || iType > 1) return;

        if (iType == TYPE_R) {

            if (d_value < 1e3) {
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);        // Ohm
            } else if (d_value < 1e6) {
                d_value /= 1e3;
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);        // kOhm
            } else {
                d_value /= 1e6;
                String s = String.format("%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);        // MOhm
            }
        } else {
            if ( d_value< 1e-9) {
                d_value *= 1e12;
                String s = String.format( "%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(2);        // pF
            } else if (d_value < 1e-6) {
                d_value *= 1e9;
                String s = String.format( "%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(1);        // nF
            } else {
                d_value *= 1e6;
                String s = String.format( "%.2f", d_value);
                EditArray[iType].setText(s);
                SpinnerArray[iType].setSelection(0);        // uF
            }
        }
    }

    /**
     * The stepped value goes through ShowAutoRange, so the unit spinner can change together with
     * the number.
     */
    public void OnBtn_Cap_Inc_Click(View v)
    {
        double dNext = CComponent.Cap_next_value( GetCapacitor());  //get next capacitor value.
        ShowAutoRange( TYPE_C, dNext);
    }

    public void OnBtn_Cap_Dec_Click(View v)
    {
        double dPrev = CComponent.Cap_prev_value( GetCapacitor());  //get prev capacitor value.
        ShowAutoRange( TYPE_C, dPrev);
    }

    /**
     * Like the capacitor steps, this rescales the shown unit to fit the new resistance.
     */
    public void OnBtn_Res_Inc_Click(View v)
    {
        double dNext = CComponent.Res_next_value( GetResistor());  //get next resistor value.
        ShowAutoRange( TYPE_R, dNext);
    }

    public void OnBtn_Res_Dec_Click(View v)
    {
        double dPrev = CComponent.Res_prev_value( GetResistor());  //get previous resistor value.
        ShowAutoRange( TYPE_R, dPrev);
    }
}
