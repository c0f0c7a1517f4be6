/*
 * Lets the user enter either a frequency or a period and shows the other, converted by a
 * FrequencyConverter. The mode radio group picks the direction, which decides which button stays
 * editable and which convert mode runs. Each button opens a matching input dialog. On OK the value
 * is written into the converter, converted, and both buttons are relabelled by refreshButtons,
 * which also runs on every mode change.
 */
package com.norritec.act_calculator.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.converter.FrequencyConverter;

import app.util.DeviceUtil;

import dialog2.FrequencyInputDialog;
import dialog2.TimeInputDialog;

// Frequency/period conversion screen; index 0 is the frequency, index 1 the period.
public class Activity_freq_time extends MyLangCompat implements View.OnClickListener {
    Context context;
    final String tag = "EECAL";
    Button btnFreq, btnPeriod;
    RadioGroup radioGroupMode;
    FrequencyConverter converter;

    double[] freqFactors = {1, 1e3, 1e6, 1e9}; // Hz, kHz, MHz, GHz
    double[] periodFactors = {1, 1e-3, 1e-6, 1e-9}; // s, ms, us, ns

    public Activity_freq_time() {
        context = this;
    }

    public void initViews() {
        radioGroupMode = (RadioGroup) findViewById(R.id.radioGroup1);
        btnFreq = (Button) findViewById(R.id.btn_freq);
        btnPeriod = (Button) findViewById(R.id.btn_period);
        btnFreq.setOnClickListener(this);
        btnPeriod.setOnClickListener(this);

        radioGroupMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    /**
     * The dialog opens with the converter's current frequency and its label. On the resultOk code
     * the parsed value is applied to slot 0; any other result changes nothing.
     */
    public void editFreq() {
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, this, converter.label(context, 0), converter.valueAt(0));
        dialog.show();
        dialog.setListener(new dialog2.DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == FrequencyInputDialog.resultOk) {
                    applyFreq(0, dialog.parseValue());
                }
            }
        });
    }

    /**
     * This follows the same flow as editFreq but for the period. This dialog reports OK through
     * okCode and returns its number through getValue.
     */
    public void editPeriod() {
        final TimeInputDialog dialog = new TimeInputDialog();
        dialog.init(context, this, converter.label(context, 1), converter.valueAt(1));
        dialog.show();
        dialog.setListener(new dialog2.DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == TimeInputDialog.okCode) {
                    applyPeriod(1, dialog.getValue());
                }
            }
        });
    }

    /**
     * solveType stays 1 when no mode button is checked. rad_freq2time selects 1 and rad_time2freq
     * selects 0. The enabled state set here does not last: refreshButtons at the end re-enables
     * both buttons and then disables the one matching the mode.
     */
    public void applyFreq(int idx, double value) {
        converter.setValue(idx, value);
        int solveType = 1;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                btnPeriod.setEnabled(false);
                solveType = 1;
                break;
            case R.id.rad_time2freq:
                btnFreq.setEnabled(false);
                solveType = 0;
                break;
        }
        converter.convert(solveType);
        refreshButtons();
    }

    /**
     * Mirrors applyFreq for slot 1 (the period) and uses the same mode-to-solveType mapping.
     */
    public void applyPeriod(int idx, double value) {
        converter.setValue(idx, value);
        int solveType = 1;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                btnPeriod.setEnabled(false);
                solveType = 1;
                break;
            case R.id.rad_time2freq:
                btnFreq.setEnabled(false);
                solveType = 0;
                break;
        }
        converter.convert(solveType);
        refreshButtons();
    }

    /**
     * Both buttons are re-enabled and relabelled from converter.describe before the mode check, so
     * switching modes turns a previously disabled button back on. With no mode checked, both stay
     * enabled.
     */
    public void refreshButtons() {
        Button[] allbtn = {btnFreq, btnPeriod};
        for (int i = 0; i < allbtn.length; i++) {
            allbtn[i].setEnabled(true);
            allbtn[i].setText(converter.describe(context, i));
        }
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                btnPeriod.setEnabled(false);
                break;
            case R.id.rad_time2freq:
                btnFreq.setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnFreq) editFreq();
        if (v == btnPeriod) editPeriod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq_time);
        // The orientation is locked to portrait only when DeviceUtil reports a version below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews needs the layout from setContentView. The converter must exist before
        // refreshButtons reads labels from it.
        initViews();
        setTitle(getString(R.string.frequency_period_conversion));
        converter = new FrequencyConverter(24.576e6);
        refreshButtons();
    }
}
