/*
 * Lets the user solve for one transformer quantity from two others. A radio group picks the
 * unknown: secondary or primary voltage, turns ratio, or secondary or primary current.
 * updateVisibility shows only the two input rows needed and prefills them from the Transformer.
 * The Calculate button then reads them back through getValue, stores them, recomputes and prints
 * the formatted result. The indexVp to indexRatio constants are the shared key: they select the
 * edit text and spinner in getValue and showValue, set the order of the view arrays, and name the
 * target passed to recompute. Values pass between screen and model in base units, and each spinner
 * adds a power-of-1000 prefix.
 */
package com.norritec.act_calculator.act_transformer;

import transformer.Transformer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.Locale;

public class Activity_transformer extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String appName = "EECAL";
    Transformer calculator;
    RadioGroup radioType;
    LinearLayout layoutVp, layoutVs, layoutIp, layoutIs, layoutRatio;
    EditText editVp, editVs, editIp, editIs, editRatio;
    Spinner spinnerVp, spinnerVs, spinnerIp, spinnerIs;
    TextView resultView;
    Button btnCalculate;

    /**
     * Multipliers by spinner position: 0 is the base unit, 1 is milli and 2 is micro. showValue
     * selects positions with the same meaning, so a value written out reads back unchanged.
     */
    double[] voltageScales = {1.0, 1e-3, 1e-6};
    double[] currentScales = {1.0, 1e-3, 1e-6};
    double[] ratioScales = {1.0, 1e3, 1e6};
    double[] spareScales = {1.0, 1e-3, 1e-6};

    /**
     * These must stay compile-time constants because getValue uses them as switch labels. Their
     * order must also match the view arrays in showValue and updateVisibility.
     */
    final int indexVp = 0;
    final int indexVs = 1;
    final int indexIp = 2;
    final int indexIs = 3;
    final int indexRatio = 4;

    public void initViews() {
        radioType = findViewById(R.id.rg_type);
        layoutVp = findViewById(R.id.ll_vp);
        layoutVs = findViewById(R.id.ll_vs);
        layoutIp = findViewById(R.id.ll_ip);
        layoutIs = findViewById(R.id.ll_is);
        layoutRatio = findViewById(R.id.ll_ratio);
        editVp = findViewById(R.id.et_vp);
        editVs = findViewById(R.id.et_vs);
        editIp = findViewById(R.id.et_ip);
        editIs = findViewById(R.id.et_is);
        editRatio = findViewById(R.id.et_ratio);
        spinnerVp = findViewById(R.id.spinner_vp);
        spinnerVs = findViewById(R.id.spinner_vs);
        spinnerIp = findViewById(R.id.spinner_ip);
        spinnerIs = findViewById(R.id.spinner_is);
        resultView = findViewById(R.id.tv_result);

        //call back
        radioType.setOnCheckedChangeListener(this);
        btnCalculate = findViewById(R.id.btn_calculate);
        btnCalculate.setOnClickListener(this);
    }

    //get value and return the real value
    public double getValue(int index) {
        // The scale stays 1 for the ratio, which has no spinner, and val stays 0 for an index that
        // matches no case.
        double val = 0, scale = 1;
        switch (index) {
            case indexVp:
                // Example: typing 5 with the Vp spinner at position 1 gives 5 * 1e-3 = 0.005 V.
                val = NumberParser2.parseDouble(editVp.getText().toString(), 1);
                scale = voltageScales[spinnerVp.getSelectedItemPosition()];
                break;
            case indexVs:
                val = NumberParser2.parseDouble(editVs.getText().toString(), 1);
                scale = voltageScales[spinnerVs.getSelectedItemPosition()];
                break;
            case indexIp:
                val = NumberParser2.parseDouble(editIp.getText().toString(), 1);
                scale = currentScales[spinnerIp.getSelectedItemPosition()];
                break;
            case indexIs:
                val = NumberParser2.parseDouble(editIs.getText().toString(), 1);
                scale = currentScales[spinnerIs.getSelectedItemPosition()];
                break;
            case indexRatio:
                val = NumberParser2.parseDouble(editRatio.getText().toString(), 1);
                break;
        }
        val *= scale;
        return val;
    }

    public void calculate() {
        // Each case stores only the two inputs its mode shows, then asks the calculator to
        // recompute the selected unknown; the other quantities are not set here. If no radio
        // button is checked, the id matches no case and nothing is computed or shown.
        int id = radioType.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_find_vs:
                calculator.setPrimaryVoltage(getValue(indexVp));
                calculator.setTurnsRatio(getValue(indexRatio));
                calculator.recompute(indexVs);
                resultView.setText(calculator.formatSecondaryVoltage());
                break;
            case R.id.rad_find_vp:
                calculator.setSecondaryVoltage(getValue(indexVs));
                calculator.setTurnsRatio(getValue(indexRatio));
                calculator.recompute(indexVp);
                resultView.setText(calculator.formatPrimaryVoltage());
                break;
            case R.id.rad_find_ratio:
                calculator.setSecondaryVoltage(getValue(indexVs));
                calculator.setPrimaryVoltage(getValue(indexVp));
                calculator.recompute(indexRatio);
                resultView.setText(calculator.formatTurnsRatio(context));
                break;
            case R.id.rad_find_is:
                calculator.setPrimaryCurrent(getValue(indexIp));
                calculator.setTurnsRatio(getValue(indexRatio));
                calculator.recompute(indexIs);
                resultView.setText(calculator.formatSecondaryCurrent());
                break;
            case R.id.rad_find_ip:
                calculator.setSecondaryCurrent(getValue(indexIs));
                calculator.setTurnsRatio(getValue(indexRatio));
                calculator.recompute(indexIp);
                resultView.setText(calculator.formatPrimaryCurrent());
                break;
        }
    }

    //show the value in xxx (xxx is power of 3)
    public void showValue(double val, int index) {
        String strVal = "";
        Spinner[] spinnerList = {spinnerVp, spinnerVs, spinnerIp, spinnerIs};
        EditText[] editList = {editVp, editVs, editIp, editIs, editRatio};
        // Voltages and currents are scaled to a prefix and the matching spinner position is
        // selected, so getValue reads back the same magnitude. The ratio is printed as is with
        // three decimals.
        if (index == indexVp || index == indexVs || index == indexIp || index == indexIs) {

            // Anything below 1e-9, including zero and negative values, is shown in scientific
            // notation with the spinner at the base unit.
            if (val < 1e-9) {                           //below nano, scientific notation
                strVal = String.format(Locale.getDefault(), "%.3e", val);
                spinnerList[index].setSelection(0);
            } else if (val < 1e-6) {                     //micro
                strVal = String.format(Locale.getDefault(), "%.3f", val * 1e6);
                spinnerList[index].setSelection(2);
            } else if (val < 1e-3) {                    //micro
                strVal = String.format(Locale.getDefault(), "%.3f", val * 1e6);
                spinnerList[index].setSelection(2);
            } else if (val < 1) {                      //milli
                strVal = String.format(Locale.getDefault(), "%.3f", val * 1e3);
                spinnerList[index].setSelection(1);
            } else {                            //None
                strVal = String.format(Locale.getDefault(), "%.3f", val);
                spinnerList[index].setSelection(0);
            }
        } else {
            strVal = String.format(Locale.getDefault(), "%.3f", val);
        }
        editList[index].setText(strVal);
    }

    /**
     * Hiding all five rows first leaves only the rows for the checked mode visible. Those rows are
     * refilled from the calculator, so switching modes shows the last stored inputs instead of
     * whatever text the fields held before.
     */
    public void updateVisibility() {
        int id = radioType.getCheckedRadioButtonId();
        LinearLayout[] layoutList = {layoutVp, layoutVs, layoutIp, layoutIs, layoutRatio};
        for (LinearLayout v : layoutList) {
            v.setVisibility(View.GONE);
        }

        switch (id) {
            case R.id.rad_find_vs:
                layoutVp.setVisibility(View.VISIBLE);
                layoutRatio.setVisibility(View.VISIBLE);
                showValue(calculator.getPrimaryVoltage(), indexVp);
                showValue(calculator.getTurnsRatio(), indexRatio);
                break;
            case R.id.rad_find_vp:
                layoutVs.setVisibility(View.VISIBLE);
                layoutRatio.setVisibility(View.VISIBLE);
                showValue(calculator.getSecondaryVoltage(), indexVs);
                showValue(calculator.getTurnsRatio(), indexRatio);
                break;
            case R.id.rad_find_ratio:
                layoutVp.setVisibility(View.VISIBLE);
                layoutVs.setVisibility(View.VISIBLE);
                showValue(calculator.getPrimaryVoltage(), indexVp);
                showValue(calculator.getSecondaryVoltage(), indexVs);
                break;
            case R.id.rad_find_is:
                layoutIp.setVisibility(View.VISIBLE);
                layoutRatio.setVisibility(View.VISIBLE);
                showValue(calculator.getPrimaryCurrent(), indexIp);
                showValue(calculator.getTurnsRatio(), indexRatio);
                break;
            case R.id.rad_find_ip:
                layoutIs.setVisibility(View.VISIBLE);
                layoutRatio.setVisibility(View.VISIBLE);
                showValue(calculator.getSecondaryCurrent(), indexIs);
                showValue(calculator.getTurnsRatio(), indexRatio);
                break;
        }

    }

    //call back of radio buttons
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateVisibility();
        // Clears the previous answer, since it belongs to the mode that was just left.
        resultView.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformer);
        // Devices reported below Android 7.0 are held in portrait, as on the trace width screen.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.transformer));
        // Must exist before updateVisibility, which reads the stored values to fill the visible
        // rows. Which rows appear first depends on the radio button the layout checks.
        calculator = new Transformer(110.0, 22.0, 5.0);
        updateVisibility();

    }

    @Override
    public void onClick(View view) {
        // Results are computed only on this button press, not while the fields are edited, so the
        // result view stays empty or stale until then.
        if (view == btnCalculate) {
            calculate();
        }
    }
}
