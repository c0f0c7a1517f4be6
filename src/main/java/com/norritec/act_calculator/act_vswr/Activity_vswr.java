/*
 * Converts between VSWR, reflection coefficient and return loss. The radio group picks which
 * quantity is the input. refreshInputs shows only that field and refills all three fields from
 * VswrCalc. calculate() parses and checks the selected field, hands it to VswrCalc by index (0
 * VSWR, 1 coefficient, 2 return loss), recalculates and shows the summary.
 */
package com.norritec.act_calculator.act_vswr;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import vswr.VswrCalc;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;

public class Activity_vswr extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String tag = "EECAL";

    Context context = this;

    EditText vswrInput, reflectionCoeInput, returnLossInput;
    Button calculateButton;
    RadioGroup modeGroup;

    TextView resultView;
    VswrCalc calculator;


    public void initViews() {
        modeGroup = findViewById(R.id.rg_vswr);
        vswrInput = findViewById(R.id.et_vswr);
        reflectionCoeInput = findViewById(R.id.et_reflect_coe);
        returnLossInput = findViewById(R.id.et_return_loss);
        resultView = findViewById(R.id.tv_result);

        modeGroup.setOnCheckedChangeListener(this);
        calculateButton = findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(this);

    }

    /**
     * The modeIndex values must match the field order used in refreshInputs and the indices
     * VswrCalc.setValue and formatValue receive. A failed range check shows a message and returns
     * before the calculator is touched.
     */
    public void calculate() {
        int modeIndex = 0;
        int modeSelection = modeGroup.getCheckedRadioButtonId();
        double modeValue = 0;


        // If no radio button is checked, the id is -1, no case matches, and modeIndex 0 with
        // modeValue 0 are passed on unchecked.
        switch (modeSelection) {
            case R.id.rb_vswr:
                modeIndex = 0;
                modeValue = NumberParser2.parseDouble(vswrInput.getText().toString().trim(), 0);
                // Exactly 1 is accepted; 0.9 is rejected.
                if (modeValue < 1) {
                    DialogHelper.showMessageDialog(context, "Message", "VSWR should be larger than 1");
                    return;
                }
                break;
            case R.id.rb_coe:
                modeIndex = 1;
                modeValue = NumberParser2.parseDouble(reflectionCoeInput.getText().toString().trim(), 0);
                // The check accepts the closed range 0 to 1, so both 0 and 1 pass, while 1.2 or
                // -0.1 are rejected.
                if ((modeValue < 0) || (modeValue > 1)) {
                    DialogHelper.showMessageDialog(context, "Message", "Reflection coe. should be in the range (0,1)");
                    return;
                }
                break;
            case R.id.rb_loss:
                modeIndex = 2;
                modeValue = NumberParser2.parseDouble(returnLossInput.getText().toString().trim(), 0);
                // Zero and negative values such as -20 pass; any positive value is rejected.
                if (modeValue > 0) {
                    DialogHelper.showMessageDialog(context, "Message", "Return loss should be small than 0");
                    return;
                }
                break;
        }
        // The value is stored under the same index that recalc then uses to derive the other two
        // quantities, so both calls must receive matching indices before summary() is read.
        calculator.setValue(modeIndex, modeValue);
        calculator.recalc(modeIndex);
        resultView.setText(calculator.summary(context));
        NumberParser2.hideKeyboard(this);
    }

    /**
     * Writes formatted calculator values into all three fields, overwriting anything typed. Array
     * position i must equal the mode index used in calculate().
     */
    public void refreshInputs() {
        int modeSelection = modeGroup.getCheckedRadioButtonId();
        LinearLayout ll_vswr = findViewById(R.id.ll_vswr);
        LinearLayout ll_coe = findViewById(R.id.ll_coe);
        LinearLayout ll_loss = findViewById(R.id.ll_return_loss);

        switch (modeSelection) {
            case R.id.rb_vswr:
                ll_vswr.setVisibility(View.VISIBLE);
                ll_coe.setVisibility(View.GONE);
                ll_loss.setVisibility(View.GONE);
                break;

            case R.id.rb_coe:
                ll_vswr.setVisibility(View.GONE);
                ll_coe.setVisibility(View.VISIBLE);
                ll_loss.setVisibility(View.GONE);
                break;

            case R.id.rb_loss:
                ll_vswr.setVisibility(View.GONE);
                ll_coe.setVisibility(View.GONE);
                ll_loss.setVisibility(View.VISIBLE);
                break;
        }
        EditText et[] = {vswrInput, reflectionCoeInput, returnLossInput};
        for (int i = 0; i < et.length; i++) {
            et[i].setText(calculator.formatValue(i));
        }
    }

    /**
     * Any change of checked button redraws the fields, so switching mode shows the last computed
     * values in the new field.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        refreshInputs();
    }

    @Override
    public void onClick(View view) {
        if (view == calculateButton) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vswr);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //portrait mode only

        setTitle(getString(R.string.VSWR));
        initViews();
        // The calculator must exist before refreshInputs, which calls formatValue on it.
        calculator = new VswrCalc(2);
        refreshInputs();
    }
}
