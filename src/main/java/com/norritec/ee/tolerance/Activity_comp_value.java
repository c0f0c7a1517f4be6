/*
 * Computes the lower and upper bounds of a resistor, capacitor or inductor value from a nominal
 * value and a percentage tolerance, and shows them as text. The radio group picks the component
 * type, and ShowHide_RLC shows only that type's input row. OnBtnCalculate_Click reads both
 * tolerance spinners and converts all three inputs to base units through the multiplier arrays. It
 * then hands the selected value to the matching Cal_ method. While the sync box is checked, the
 * upper and lower tolerance spinners are kept on the same position.
 */
package com.norritec.ee.tolerance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.R;
import com.norritec.misc.Util;

public class Activity_comp_value extends AppCompatActivity {

    Context context = this;
    RadioGroup rg;
    CheckBox cb_sync;
    LinearLayout LL_R, LL_C, LL_L;
    EditText et_R, et_C, et_L;
    Spinner spinner_R, spinner_C, spinner_L;
    Spinner spinner_upper, spinner_lower;
    TextView tv_result;

    /**
     * Unit factors indexed by spinner_R position (0 → ×1, 1 → ×1e3, 2 → ×1e6), so the spinner's
     * entries must keep this order and count; a position of 3 or more would index past the array.
     */
    double[] d_resMultiplier = {1, 1e3, 1e6};
    /**
     * Capacitance factors by spinner_C position, ×1e-6, ×1e-9 and ×1e-12, turning the typed number
     * into farads.
     */
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};
    /**
     * Inductance factors by spinner_L position, ×1e-3, ×1e-6 and ×1e-9, turning the typed number
     * into henries.
     */
    double[] d_indMultiplier = {1e-3, 1e-6, 1e-9};

    /**
     * Caches every widget reference that the other methods read, so it has to run right after
     * setContentView and before anything touches these fields.
     */
    public void GetViews() {
        et_R = findViewById(R.id.et_R);
        spinner_R = findViewById(R.id.spinner_R);
        et_C = findViewById(R.id.et_C);
        spinner_C = findViewById(R.id.spinner_C);
        et_L = findViewById(R.id.et_L);
        spinner_L = findViewById(R.id.spinner_L);
        rg = findViewById(R.id.radioGroup_LRC);
        LL_R = findViewById(R.id.Layout_R);
        LL_C = findViewById(R.id.Layout_C);
        LL_L = findViewById(R.id.Layout_L);
        spinner_upper = findViewById(R.id.spinner_upper);
        spinner_lower = findViewById(R.id.spinner_lower);
        cb_sync = findViewById(R.id.cb_sync);
        tv_result = findViewById(R.id.tv_result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_value);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();

        //initial setting
        rg.check(R.id.rad_R);
        // rad_R was just checked, so this leaves only the resistor row visible at start.
        ShowHide_RLC();
        // Default inputs: 10 at spinner_R position 1 gives 10 × 1e3 = 10,000 ohms; 4.7 at position
        // 0 gives 4.7e-6; 3.3 at position 1 gives 3.3e-6.
        et_R.setText("10");
        spinner_R.setSelection(1);
        et_C.setText("4.7");
        spinner_C.setSelection(0);
        et_L.setText("3.3");
        spinner_L.setSelection(1);
        // Both tolerance spinners start at position 0, which GetUppertol and GetLowertol read as 1
        // percent.
        spinner_upper.setSelection(0);
        spinner_lower.setSelection(0);
        cb_sync.setChecked(true);
        // Upper and lower spinners mirror each other through these listeners while sync is
        // checked. The echo stops because an already selected position is not selected again.
        spinner_upper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SetUpperIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_lower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SetLowerIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * RLC radio group functions
     **********************************************/
    public void OnRadR_Click(View v) {
        ShowHide_RLC();
    }

    public void OnRadL_Click(View v) {
        ShowHide_RLC();
    }

    public void OnRadC_Click(View v) {
        ShowHide_RLC();
    }

    public void ShowHide_RLC() {
        // Shows the row of the checked button and hides the other two; if the id matches no case,
        // such as -1 when nothing is checked, visibility is left as it was.
        int rc = rg.getCheckedRadioButtonId();
        switch (rc) {
            case R.id.rad_R:
                LL_R.setVisibility(View.VISIBLE);
                LL_C.setVisibility(View.GONE);
                LL_L.setVisibility(View.GONE);
                break;
            case R.id.rad_C:
                LL_R.setVisibility(View.GONE);
                LL_C.setVisibility(View.VISIBLE);
                LL_L.setVisibility(View.GONE);
                break;
            case R.id.rad_L:
                LL_R.setVisibility(View.GONE);
                LL_C.setVisibility(View.GONE);
                LL_L.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * sync and upper, lower spinners
     *****************************************************/
    public void OnBtnSync_Click(View v) {
        // Re-applies the upper position, so that when sync is checked the lower spinner is pulled
        // to match; with sync unchecked nothing changes.
        int pos = spinner_upper.getSelectedItemPosition();
        SetUpperIndex(pos);
    }

    public void SetUpperIndex(int position) {
        // Called from the upper spinner's listener; it copies the position to the lower spinner
        // only while sync is checked and the two differ.
        boolean bSync = cb_sync.isChecked();

        if (bSync && spinner_lower.getSelectedItemPosition() != position) {
            spinner_lower.setSelection(position);
        }
    }

    public void SetLowerIndex(int position) {
        // Mirror of SetUpperIndex for the lower spinner's listener, copying its position to the
        // upper spinner.
        boolean bSync = cb_sync.isChecked();

        if (bSync && spinner_upper.getSelectedItemPosition() != position) {
            spinner_upper.setSelection(position);
        }
    }

    /**
     * get upper, lower tolerance
     *******************************************/
    public double GetUppertol() {
        // Maps spinner position to percent: 0→1, 1→2, 2→5, 3→10, then steps of 10 up to position
        // 10 → 80. Any other position keeps the default 1, and the spinner's entries must match
        // this table.
        int idx = spinner_upper.getSelectedItemPosition();
        double d_value = 1d;

        switch (idx) {
            case 0:
                d_value = 1d;
                break;
            case 1:
                d_value = 2d;
                break;
            case 2:
                d_value = 5d;
                break;
            case 3:
                d_value = 10d;
                break;
            case 4:
                d_value = 20d;
                break;
            case 5:
                d_value = 30d;
                break;
            case 6:
                d_value = 40d;
                break;
            case 7:
                d_value = 50d;
                break;
            case 8:
                d_value = 60d;
                break;
            case 9:
                d_value = 70d;
                break;
            case 10:
                d_value = 80d;
                break;
        }
        return d_value;
    }

    public double GetLowertol() {
        // Same position-to-percent table as GetUppertol, applied to the lower spinner; the two
        // tables must change together.
        int idx = spinner_lower.getSelectedItemPosition();
        double d_value = 1d;

        switch (idx) {
            case 0:
                d_value = 1d;
                break;
            case 1:
                d_value = 2d;
                break;
            case 2:
                d_value = 5d;
                break;
            case 3:
                d_value = 10d;
                break;
            case 4:
                d_value = 20d;
                break;
            case 5:
                d_value = 30d;
                break;
            case 6:
                d_value = 40d;
                break;
            case 7:
                d_value = 50d;
                break;
            case 8:
                d_value = 60d;
                break;
            case 9:
                d_value = 70d;
                break;
            case 10:
                d_value = 80d;
                break;
        }
        return d_value;
    }

    /**
     * get input Req, Ceq, Leq with multiplier
     ******************************************************/
    public double Get_Input_Req() {
        // Parses the typed text with 0d passed as the fallback and scales it by spinner_R's unit
        // factor; for example, "2.2" at position 2 gives 2.2e6.
        return Util.TryParse(et_R.getText().toString(), 0d) * d_resMultiplier[spinner_R.getSelectedItemPosition()];
    }

    public double Get_Input_Ceq() {
        // Capacitance version of Get_Input_Req: "100" at position 1 gives 1e-7.
        return Util.TryParse(et_C.getText().toString(), 0d) * d_capMultiplier[spinner_C.getSelectedItemPosition()];
    }

    public double Get_Input_Leq() {
        // Inductance version: "47" at position 0 gives 0.047.
        return Util.TryParse(et_L.getText().toString(), 0d) * d_indMultiplier[spinner_L.getSelectedItemPosition()];
    }

    /**
     * Calculate button pressed, call calculation function
     * click on calculate button
     *****************************************************************/
    public void OnBtnCalculate_Click(View v) {
        // All three inputs and both tolerances are read before the switch; if the checked id
        // matches no case, the result text is left unchanged.
        double d_upper_tol = GetUppertol();
        double d_lower_tol = GetLowertol();
        double d_value_r = Get_Input_Req();
        double d_value_c = Get_Input_Ceq();
        double d_value_l = Get_Input_Leq();

        int rc = rg.getCheckedRadioButtonId();
        switch (rc) {
            case R.id.rad_R:
                Cal_ResValue(d_value_r, d_upper_tol, d_lower_tol);
                break;
            case R.id.rad_C:
                d_value_l = d_lower_tol;
                Cal_CapValue(d_value_c, d_upper_tol, d_value_l);
                break;
            case R.id.rad_L:
                Cal_IndValue(d_value_l, d_upper_tol, d_lower_tol);
                break;
        }
    }

    /**
     * Calculate result   Resistance, Capacitance, Inductance
     *********************************************************************/
    public void Cal_ResValue(double d_value, double d_upper_tol, double d_lower_tol) {
        double d_upper, d_lower;

        // The two tolerances apply separately: 10,000 with upper 5 and lower 10 gives 10,500 and
        // 9,000. Because the table tops out at 80, the lower bound stays at least 20 percent of a
        // non-negative value.
        d_upper = d_value * (1d + d_upper_tol / 100);
        d_lower = d_value * (1d - d_lower_tol / 100);

        // The lower bound is printed first, then the upper, on separate lines joined by CRLF, each
        // formatted by CComponent's resistance formatter.
        tv_result.setText("Lower value = " + CComponent.GetResString_dp(d_lower, true, 4) + "\r\n"
                + "Upper value = " + CComponent.GetResString_dp(d_upper, true, 4));
    }

    public void Cal_CapValue(double d_value, double d_upper_tol, double d_lower_tol) {
        double d_upper, d_lower;

        // Same bound formula as Cal_ResValue: 4.7e-6 with 20 and 20 gives 5.64e-6 and 3.76e-6.
        d_upper = d_value * (1d + d_upper_tol / 100);
        d_lower = d_value * (1d - d_lower_tol / 100);

        tv_result.setText("Lower value = " + CComponent.GetCapString_dp(d_lower, true, 4) + "\r\n"
                + "Upper value = " + CComponent.GetCapString_dp(d_upper, true, 4));
    }

    public void Cal_IndValue(double d_value, double d_upper_tol, double d_lower_tol) {
        double d_upper, d_lower;

        // Same formula again: 3.3e-6 with 10 and 10 gives 3.63e-6 and 2.97e-6.
        d_upper = d_value * (1d + d_upper_tol / 100);
        d_lower = d_value * (1d - d_lower_tol / 100);

        tv_result.setText("Lower value = " + CComponent.GetIndString_dp(d_lower, true, 4) + "\r\n"
                + "Upper value = " + CComponent.GetIndString_dp(d_upper, true, 4));
    }
}
