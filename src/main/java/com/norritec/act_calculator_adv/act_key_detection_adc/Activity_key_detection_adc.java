/*
 * Computes the resistor values and ADC reading ranges for several keys read through one ADC input,
 * based on the key count and ADC resolution picked in two spinners. An AdcRange model holds R1,
 * the key count and the bit count. Startup and each new R1 value go through updateR1Button, which
 * writes the R1 text and moves both spinners to the model's values. The calculate button copies
 * the spinners into the model and prints R1 and R2 onward, each with its nearest E96 value and
 * percent deviation. It then prints the ADC range for each key and for no key pressed.
 */
package com.norritec.act_calculator_adv.act_key_detection_adc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.PercentFormat;
import app.util.ShareUtil;

import adc.range.AdcRange;

import app.export.UnitFormatter;

import dialog2.DialogListener;
import dialog2.ResistorInputDialog;

public class Activity_key_detection_adc extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    Spinner spinnerKeys;
    Spinner spinnerAdc;
    TextView resultView;
    /**
     * Holds the state shared by the dialog, the spinners and calculate; it is created in onCreate
     * before any click can reach it.
     */
    AdcRange model;
    Button buttonR1;
    Button buttonCal;

    public void initViews() {
        spinnerKeys = (Spinner) findViewById(R.id.spinner_no_of_keys);
        spinnerAdc = (Spinner) findViewById(R.id.spinner_adc);
        resultView = (TextView) findViewById(R.id.tv_result);
        buttonR1 = (Button) findViewById(R.id.btn_r1);
        buttonCal = (Button) findViewById(R.id.btn_cal);

        buttonR1.setOnClickListener(this);
        buttonCal.setOnClickListener(this);
    }

    /**
     * Apply new value of r1 from resistor input dialog
     *
     * @param new_r1
     */
    public void applyR1(double new_r1) {
        // Stores the dialog value through setVref; calculate and updateR1Button read the same
        // property back as R1 via getVref and getVrefText.
        model.setVref(new_r1);
        // updateR1Button moves the spinners to the model, so the user's choice is kept there first.
        model.setCount(spinnerKeys.getSelectedItemPosition() + 2);
        model.setBits(spinnerAdc.getSelectedItemPosition() + 8);
        updateR1Button();
    }

    /**
     * Recalculate and redisplay results
     */
    public void calculate() {
        int i;
        int nKey, nBits;
        double p[];
        String rangestr[];
        double r_std;

        // Spinner position 0 means two keys; applyR1 does the same and updateR1Button undoes it
        // with c - 2, so change these offsets together.
        nKey = spinnerKeys.getSelectedItemPosition() + 2;
        model.setCount(nKey);

        // Spinner position 0 means an 8-bit ADC, as in applyR1; updateR1Button undoes it with n - 8.
        nBits = spinnerAdc.getSelectedItemPosition() + 8;
        model.setBits(nBits);


        AppState.ESeries old_e = AppState.getInstance().getResistorSeries();
        AppState.getInstance().setSeries(AppState.ESeries.e96);
        String delim = ShareUtil.getDelimiter();
        StringBuilder sb = new StringBuilder();

        // Both arrays are read right after setCount and setBits, so they match the current spinner
        // choice rather than the last calculation.
        p = model.computeRatios();
        rangestr = model.getRangeLabels();

        sb.append("R1=" + UnitFormatter.formatResistancePrecise(model.getVref(),3) + "\n");
        // Index 0 is skipped because R1 is printed from getVref above; for four keys this prints
        // R2, R3 and R4 from p[1] to p[3].
        for (i = 1; i < nKey; i++) {
            r_std = UnitFormatter.nearestResistorStandard(p[i]);
            // Each line shows the computed value, the nearest standard value and how far the
            // standard value is from the computed one, to one decimal place.
            sb.append("R" + (i + 1) + "=" + UnitFormatter.formatResistancePrecise(p[i], 3)
                + " ~" + UnitFormatter.formatResistancePrecise(r_std,3) + " E96"
            + " (" + PercentFormat.formatPercentChange(p[i], r_std,1) + ")" + "\n" );
        }
        // Prints one range for each key, from rangestr[0] to rangestr[nKey - 1].
        for (i = 0; i < nKey; i++) {
            sb.append("K" + (i+1) + delim + " " + getString(R.string.adc_value)  + "=" + rangestr[i] + "\n");
        }
        // The last label is treated as the no-key range; for four keys the loop above uses indexes
        // 0 to 3 and this line uses the final entry.
        sb.append(getString(R.string.no_key_pressed) + delim + " " + getString(R.string.adc_value)  + "=" + rangestr[rangestr.length - 1] + "\n");
        AppState.getInstance().setSeries(old_e);
        resultView.setText(sb.toString());
    }


    /**
     * Open R1 dialog
     */
    public void openR1Dialog() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, this, "R1", model.getVref());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == ResistorInputDialog.okCode) {
                    applyR1(dialog.getValue());
                }
            }
        });
    }

    public void updateR1Button() {

        // Written as arrays over a single button, so the loop runs once and labels only R1.
        Button btn[] = new Button[]{buttonR1};
        String title[] = new String[]{"R1"};
        int i;
        String btn_txt;

        for (i = 0; i < btn.length; i++) {
            btn_txt = title[i] + "\r\n" + model.getVrefText();
            btn[i].setText(btn_txt);
            btn[i].setEnabled(true);
        }

        int n = model.getBits();
        // Position is bits minus 8 and key count minus 2, which undoes the offsets in calculate
        // and applyR1; for a 10-bit model the ADC spinner moves to position 2.
        spinnerAdc.setSelection(n - 8);

        int c = model.getCount();
        spinnerKeys.setSelection(c - 2);


    }

    @Override
    public void onClick(View v) {
        if (v == buttonR1) {
            openR1Dialog();
        }

        if (v == buttonCal) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_detection_adc);
        // Screens under 7 inches are locked to portrait; larger ones keep rotating.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.multikey_adc));

        // The model must exist before updateR1Button, which reads its text, bit count and key
        // count.
        model = new AdcRange();
        updateR1Button();
    }
}
