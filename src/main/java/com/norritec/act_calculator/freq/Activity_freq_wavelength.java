/*
 * Lets the user enter a frequency or a wavelength and shows the other, using a
 * WavelengthConverter. A second radio group picks full, half or quarter wavelength. That type is
 * read fresh on every edit, apply and refresh, and passed into the converter's setValue, label,
 * valueAt and describe. The mode group decides which button is editable and which convert mode
 * runs. A change in either group relabels both buttons, and OK in either dialog stores the value,
 * converts, and relabels.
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

import app.converter.WavelengthConverter;

import app.util.DeviceUtil;

import dialog2.FrequencyInputDialog;
import dialog2.LengthInputDialog;

// Frequency/wavelength conversion screen; index 0 is the frequency, index 1 the wavelength.
public class Activity_freq_wavelength extends MyLangCompat implements View.OnClickListener {
    Context context;
    final String tag = "EECAL";
    Button btnFreq, btnWavelength;
    RadioGroup radioGroupMode, radioGroupType;
    WavelengthConverter converter;

    double[] freqFactors = {1, 1e3, 1e6, 1e9}; // Hz, kHz, MHz, GHz
    double[] periodFactors = {1, 1e-3, 1e-6, 1e-9};
    int selectedType = 0;


    public Activity_freq_wavelength() {
        context = this;
    }

    public void initViews() {
        radioGroupMode = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroupType = findViewById(R.id.rg_type_wavelength);
        btnFreq = findViewById(R.id.btn_freq);
        btnWavelength = findViewById(R.id.btn_wavelength2);

        btnFreq.setOnClickListener(this);
        btnWavelength.setOnClickListener(this);

        radioGroupMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
        // A type change only relabels the buttons and does not call convert, so the stored values
        // are redrawn through describe under the new type.
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshButtons();
            }
        });
    }

    // 0 = full wavelength, 1 = half wavelength, 2 = quarter wavelength
    public int getWavelengthType() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to default and
        // counts as full wavelength (0).
        switch (radioGroupType.getCheckedRadioButtonId()) {
            case R.id.rad_quater_lamda:
                return 2;
            case R.id.rad_half_lamda:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * waveType is read when the dialog opens, so its label and starting value match the type
     * selected at that moment. applyFreq reads the type again when the result arrives.
     */
    public void editFreq() {
        int waveType = getWavelengthType();
        final FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(context, this, converter.label(context, 0, waveType), converter.valueAt(0, waveType));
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
     * Unlike the other dialogs, LengthInputDialog is prepared with setup rather than init. On
     * okCode its value goes to slot 1.
     */
    public void editWavelength() {
        int waveType = getWavelengthType();
        final LengthInputDialog dialog = new LengthInputDialog();
        dialog.setup(context, this, converter.label(context, 1, waveType), converter.valueAt(1, waveType));
        dialog.show();
        dialog.setListener(new dialog2.DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == LengthInputDialog.okCode) {
                    applyWavelength(1, dialog.getValue());
                }
            }
        });
    }

    /**
     * The value is stored together with the wave type selected at apply time. solveType is 1 for
     * rad_freq or when no mode is checked, and 0 for rad_wavelength. refreshButtons then resets
     * the enabled states from the mode.
     */
    public void applyFreq(int idx, double value) {
        int waveType = getWavelengthType();
        converter.setValue(idx, value, waveType);

        int solveType = 1;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                btnWavelength.setEnabled(false);
                solveType = 1;
                break;
            case R.id.rad_wavelength:
                btnFreq.setEnabled(false);
                solveType = 0;
                break;
        }
        converter.convert(solveType);
        refreshButtons();
    }

    /**
     * Mirrors applyFreq for slot 1, the wavelength, with the same mode-to-solveType mapping and
     * the wave type read at apply time.
     */
    public void applyWavelength(int idx, double value) {
        int waveType = getWavelengthType();
        converter.setValue(idx, value, waveType);

        int solveType = 1;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                btnWavelength.setEnabled(false);
                solveType = 1;
                break;
            case R.id.rad_wavelength:
                btnFreq.setEnabled(false);
                solveType = 0;
                break;
        }
        converter.convert(solveType);
        refreshButtons();
    }

    /**
     * The type is read once so both labels use the same one. All buttons are re-enabled before the
     * mode disables one, so with no mode checked both stay editable.
     */
    public void refreshButtons() {
        int waveType = getWavelengthType();
        Button[] allbtn = {btnFreq, btnWavelength};
        for (int i = 0; i < allbtn.length; i++) {
            allbtn[i].setEnabled(true);
            allbtn[i].setText(converter.describe(context, i, waveType));
        }
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                btnWavelength.setEnabled(false);
                break;
            case R.id.rad_wavelength:
                btnFreq.setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnFreq) editFreq();
        if (v == btnWavelength) editWavelength();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq_wavelength);
        // The orientation is locked to portrait only when DeviceUtil reports a version below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews needs the inflated layout. The converter must be created before refreshButtons
        // asks it for labels.
        initViews();
        setTitle(getString(R.string.frequency_wavelength_conversion));
        converter = new WavelengthConverter(2.4e9);
        refreshButtons();
    }
}
