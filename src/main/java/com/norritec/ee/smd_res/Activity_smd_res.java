/*
 * Converts between a resistor value and its SMD marking in both directions. The radio group picks
 * the direction, and the marking spinner picks the format: 3-digit, 4-digit or EIA-96. The
 * calculate handler routes to one of four helpers. These call CStdValue, then either fill the
 * marking and value text views or show a toast. The radio handlers switch which input panel is
 * visible, and the table button opens an HTML reference page.
 */
package com.norritec.ee.smd_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.ee.resource.Activity_html;
import com.norritec.eecalculatorpro.CComponent;
import com.norritec.eecalculatorpro.CStdValue;
import com.norritec.eecalculatorpro.R;
import com.norritec.eecalculatorpro.ReturnType;
import com.norritec.misc.Util;

public class Activity_smd_res extends AppCompatActivity {
    Context context = this;
    RadioGroup rg;
    EditText et_R, et_marking;
    Spinner spinner_R, spinner_marking;
    TextView tv_res_marking, tv_res_value;
    /**
     * Indexed by spinner_R's position: ohms, kilo-ohms, mega-ohms.
     */
    double[] d_resMultiplier = {1.0, 1000.0, 1000000.0};      //R, K, M
    double[] d_capMultiplier = {1e-6, 1e-9, 1e-12};     //uF, nF, pF
    double[] d_indMultiplier = {1e-3, 1e-6, 1e-9};            //mH, uH, nH
    /**
     * Positions in spinner_marking. The spinner entries must keep this order, because both the
     * dispatch and the digit helpers compare against these constants.
     */
    final int SPIN_3DIGIT = 0;
    final int SPIN_4DIGIT = 1;
    final int SPIN_EIA96 = 2;
    LinearLayout ll_marking, ll_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smd_res);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views are bound before the seed marking and panel visibility are applied, because both
        // use the bound widgets.
        GetViews();

        setTitle("SMD Resistor value");
        et_marking.setText("473");
        // Applies the radio group's initial checked state, so only one input panel shows at start.
        EnableEditTextByRadioButton();
        tv_res_marking.setText("");
        tv_res_value.setText("");
    }

    public void GetViews() {
        rg = findViewById(R.id.rg);
        et_R = findViewById(R.id.et_R);
        et_marking = findViewById(R.id.et_marking);
        spinner_R = findViewById(R.id.spinner_R);
        spinner_marking = findViewById(R.id.spinner_marking);
        tv_res_marking = findViewById(R.id.tv_res_marking);
        tv_res_value = findViewById(R.id.tv_res_value);
        ll_marking = findViewById(R.id.ll_marking);
        ll_value = findViewById(R.id.ll_value);
    }

    /**
     * Parses et_R with 0.0 passed as the fallback and scales it by the unit spinner; "47" with K
     * selected gives 47000.
     */
    public double Get_Input_Req() {
        return (Util.TryParse(et_R.getText().toString(), 0.0) * d_resMultiplier[spinner_R.getSelectedItemPosition()]);
    }

    public void OnBtnCalculate_Click(View v) {

        boolean bValueToMarking, bEIA96;
        // Only rad_value2marking selects value-to-marking; any other checked state, including
        // none, goes the marking-to-value way.
        if (rg.getCheckedRadioButtonId() == R.id.rad_value2marking) {
            bValueToMarking = true;
        } else {
            bValueToMarking = false;
        }
        if (spinner_marking.getSelectedItemPosition() == SPIN_EIA96) {
            bEIA96 = true;
        } else {
            bEIA96 = false;
        }
        // Both inputs are read in either mode, but each branch uses only one of them. Upper-casing
        // the marking lets a typed "4r7" match the R-decimal rule later.
        double d_valueR = Get_Input_Req();
        String strMarking = et_marking.getText().toString().toUpperCase();
        if (bValueToMarking) {
            if (bEIA96) {
                Cal_valuetoMarking_eia96(d_valueR);
            } else {
                Cal_valuetoMarking_34digits(d_valueR);
            }
        }
        if (!bValueToMarking) {
            if (bEIA96) {
                Cal_Marking_eia96_to_Value(strMarking);
            } else {
                Cal_Marking_34digits_to_Value(strMarking);
            }
        }
    }

    /**
     * An empty string from GetEIA96_Marking means the value has no EIA-96 code. In that case both
     * outputs are cleared before the toast, so no stale pair is left on screen.
     */
    public void Cal_valuetoMarking_eia96(double d_value) {
        CStdValue std = new CStdValue();
        String strMarking = std.GetEIA96_Marking(d_value);
        if (strMarking.length() == 0) {
            tv_res_marking.setText("");
            tv_res_value.setText("");
            Toast.makeText(context, "Invalid value for EIA-96", Toast.LENGTH_SHORT).show();
        } else {
            tv_res_marking.setText(strMarking);
            tv_res_value.setText(CComponent.GetResString_dp_ignoreTolerance(d_value, 3));
        }

    }

    /**
     * A null result is reported by toast only, so the outputs keep whatever the previous
     * calculation wrote.
     */
    public void Cal_Marking_eia96_to_Value(String s) {
        CStdValue std = new CStdValue();
        Double d = std.ConvertEIA96_Marking_toValue(context, s);
        if (d != null) {
            String s2 = CComponent.GetResString_dp_ignoreTolerance(d, 3);
            tv_res_marking.setText(s);
            tv_res_value.setText(s2);
        } else {
            Toast.makeText(context, "Error in marking !", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Maps the spinner position to a digit count. The EIA-96 position returns at once;
     * OnBtnCalculate_Click already sends that case elsewhere.
     */
    public void Cal_valuetoMarking_34digits(double d_value) {
        int idx = spinner_marking.getSelectedItemPosition();
        int digits;
        if (idx == SPIN_3DIGIT) {
            digits = 3;
        } else if (idx == SPIN_4DIGIT) {
            digits = 4;
        } else {
            return;
        }
        CStdValue std = new CStdValue();
        String strMarking;
        if (digits == 3) {
            strMarking = std.Get_SMD_Marking_3digit(d_value);
        } else {
            strMarking = std.Get_SMD_Marking_4digit(d_value);
        }

        // An empty marking means the value cannot be written in the chosen digit count; both
        // outputs are cleared and the toast names that count.
        if (strMarking.length() == 0) {
            tv_res_marking.setText("");
            tv_res_value.setText("");
            Toast.makeText(context, "Invalid value for " + digits + " digits marking", Toast.LENGTH_SHORT).show();
        } else {
            tv_res_marking.setText(strMarking);
            tv_res_value.setText(CComponent.GetResString_dp_ignoreTolerance(d_value, 3));
        }
    }

    /**
     * Trims the marking, then records, without acting on it yet, whether its length matches the
     * selected format. Markings containing R are decoded first and so skip that length check.
     */
    public void Cal_Marking_34digits_to_Value(String s) {
        int idx = spinner_marking.getSelectedItemPosition();
        int digits;
        boolean bErrorFlag = false;
        s = s.trim();
        if (idx == SPIN_3DIGIT) {
            digits = 3;
            if (s.length() != digits) {
                bErrorFlag = true;
            }
        } else if (idx == SPIN_4DIGIT) {
            digits = 4;
            if (s.length() != digits) {
                bErrorFlag = true;
            }
        } else {
            return;
        }
        // Every R is replaced by a decimal point, and a leading point gets a "0" in front: "4R7"
        // becomes "4.7" and "R10" becomes "0.10", giving 0.1 ohm. Text that still fails to parse
        // falls back to 0.0. The result is taken as ohms with no multiplier.
        int pos = s.toUpperCase().indexOf("R");        // R marks the decimal point (e.g. 4R7, R10)
        if (pos != -1) {
            String s2 = s;
            char topleft = '.';
            s2 = s2.replace(s2.charAt(pos), topleft);
            if (pos == 0) {
                s2 = "0" + s2;

            }
            double d_value = Util.TryParse(s2, 0.0);
            String s3 = CComponent.GetResString_dp_ignoreTolerance(d_value, 3);
            tv_res_marking.setText(s);
            tv_res_value.setText(s3);
            return;
        }

        // Reached only by markings without R, so a wrong length is rejected here before CStdValue
        // sees it.
        if (bErrorFlag) {
            Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
            return;
        }

        CStdValue std = new CStdValue();
        ReturnType ret = std.GetValue_fromMarking(s);

        if (ret == null) {
            Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
        } else {
            int retcode = ret.GetReturnCode();
            // Both success and a non-preferred number show the decoded value; the latter adds a
            // warning toast. A null value inside the result leaves the outputs unchanged.
            if (retcode == ReturnType.RETCODE_SUCCESS || retcode == ReturnType.RETCODE_INVALID_PREFER_NUM) {
                Double d_value = ret.GetDoubleValue();
                if (d_value != null) {
                    tv_res_marking.setText(s);
                    tv_res_value.setText(CComponent.GetResString_dp_ignoreTolerance(d_value, 3));
                    if (ret.GetReturnCode() == ReturnType.RETCODE_INVALID_PREFER_NUM) {
                        Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
                    }

                }
            } else if (ret.IsFail()) {
                tv_res_marking.setText("");
                tv_res_value.setText("");
                Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void OnRadResToMarking_Click(View v) {
        EnableEditTextByRadioButton();
    }

    public void OnRadMarkingToRes_Click(View v) {
        EnableEditTextByRadioButton();
    }

    /**
     * The marking panel shows only when rad_marking2value is checked; any other state shows the
     * value panel. GONE removes the hidden panel from the layout instead of leaving blank space.
     */
    public void EnableEditTextByRadioButton() {
        if (rg.getCheckedRadioButtonId() == R.id.rad_marking2value) {
            ll_marking.setVisibility(View.VISIBLE);
            ll_value.setVisibility(View.GONE);
        } else {
            ll_marking.setVisibility(View.GONE);
            ll_value.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens the HTML viewer with a title and an asset file name placed in the extras under the
     * keys TITLE and ASSET_HTML.
     */
    public void OnBtnTable_Click(View v) {
        Bundle b = new Bundle();
        b.putString("TITLE", "SMD resistor marking");
        b.putString("ASSET_HTML", "smd_marking.htm");
        Intent intent = new Intent(context, Activity_html.class).putExtras(b);
        this.startActivity(intent);
    }
}
