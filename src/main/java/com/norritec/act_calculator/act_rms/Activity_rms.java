/*
 * Converts between the RMS, peak and average voltage of a chosen waveform, with a Sizing object
 * holding all three values and the waveform index. Tapping a button opens a VoltageDialog seeded
 * with that quantity. On RESULT_OK the matching apply method stores the number and asks calc to
 * derive the other two, then updateDisplay rewrites all three button labels. Choosing a waveform
 * in the spinner swaps the picture, sets the index and recomputes. Throughout, RMS maps to calc's
 * value, peak to primary and average to secondary.
 */
package com.norritec.act_calculator.act_rms;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import sizing.Sizing;

import dialog2.DialogListener;
import dialog2.VoltageDialog;

public class Activity_rms extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName="EECAL";
    Sizing calc;
    Spinner spinnerWave;
    ImageView imgWave;
    Button btnRms, btnPeak, btnAverage;

    /**
     * Indexed by spinner position, so the spinner must list at most four waveforms in this order
     * or onWaveSelected goes out of bounds.
     */
    int[] wave_img = {R.drawable.icon_sine180, R.drawable.icon_full180, R.drawable.icon_half180, R.drawable.icon_saw180};

    public void initViews()
    {
        spinnerWave= (Spinner) findViewById(R.id.spinner_rms);
        imgWave = (ImageView) findViewById(R.id.iv_rms);
        btnRms = (Button) findViewById(R.id.btn_rms);
        btnPeak = (Button) findViewById(R.id.btn_peak);
        btnAverage = (Button) findViewById(R.id.btn_avg);
        btnRms.setOnClickListener(this);
        btnPeak.setOnClickListener(this);
        btnAverage.setOnClickListener(this);
    }

    /**
     * Average edits calc's secondary value; any result other than RESULT_OK is ignored and calc
     * stays unchanged.
     */
    public void editAverage() {
        VoltageDialog voltageDialog = new VoltageDialog();
        voltageDialog.setup(context,this,getString(R.string.average),calc.getSecondary());
        voltageDialog.show();
        voltageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id== VoltageDialog.RESULT_OK) {
                    applyAverage(voltageDialog.readValue());
                }
            }
        });
    }

    public void editPeak() {
        VoltageDialog voltageDialog = new VoltageDialog();
        voltageDialog.setup(context,this,getString(R.string.peak),calc.getPrimary());
        voltageDialog.show();
        voltageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id==VoltageDialog.RESULT_OK) {
                    applyPeak(voltageDialog.readValue());
                }
            }
        });
    }

    public void editRms() {
        VoltageDialog voltageDialog = new VoltageDialog();
        voltageDialog.setup(context, this, "RMS", calc.getValue());
        voltageDialog.show();
        voltageDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int msg_id) {
                if (msg_id == VoltageDialog.RESULT_OK) {
                    applyRms(voltageDialog.readValue());
                }
            }
        });
    }

    /**
     * setIndex runs before recompute so the derived values use the new waveform; recompute is the
     * same step applyRms uses after storing RMS.
     */
    public void onWaveSelected(int index) {
        imgWave.setImageResource(wave_img[index]);
        calc.setIndex(index);
        calc.recompute();
        updateDisplay();
    }

    /**
     * Each apply method stores one quantity and then calls its matching derive step: fromSecondary
     * for average, fromPrimary for peak, recompute for RMS.
     */
    public void applyAverage(double val) {
        calc.setSecondary(val);
        calc.fromSecondary();
        updateDisplay();
    }

    public void applyPeak(double val) {
        calc.setPrimary(val);
        calc.fromPrimary();
        updateDisplay();
    }

    public void applyRms(double val) {
        calc.setValue(val);
        calc.recompute();
        updateDisplay();
    }

    /**
     * Redraws all three labels, since changing one quantity changes the other two.
     */
    public void updateDisplay() {
        btnRms.setText("RMS" + "\r\n" + calc.getValueText());
        btnPeak.setText(getString(R.string.peak) + "\r\n" + calc.getPrimaryText());
        btnAverage.setText(getString(R.string.average) + "\r\n" + calc.getSecondaryText());
    }

    @Override
    public void onClick(View view) {
        if (view == btnRms) {
            editRms();
        }
        if (view == btnPeak) {
            editPeak();
        }
        if (view == btnAverage) {
            editAverage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rms);
        double inches = DeviceUtil.getScreenSizeInches(this);
        // Screens under 7 inches, or a NaN size, are locked to portrait.
        if (!(inches >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.rms_calculator));
        initViews();
        // calc must exist before updateDisplay runs and before the spinner listener is attached,
        // since both read it.
        calc = new Sizing(0.707107,0);
        updateDisplay();
        // The listener is attached last, after calc and the views exist, because onWaveSelected
        // uses both.
        spinnerWave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onWaveSelected(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
