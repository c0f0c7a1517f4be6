/*
 * Computes the overall reliability of two or three components wired in series or in parallel. Two
 * radio groups choose the component count and the arrangement, and three buttons open dialogs that
 * set each component's reliability between 0 and 1. Every change is written into the DaltaTorData
 * model. updateDisplay then swaps the block diagram, relabels the buttons and shows or hides the
 * third one, and updateResult prints the combined value taken from the model. The model has to be
 * built in onCreate before the first updateDisplay, which reads it.
 */
package com.norritec.act_calculator_adv.act_reliability_system;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.semi.DoublePair;
import app.util.DeviceUtil;
import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import daltator.data.DaltaTorData;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class Activity_reliability_system extends MyLangCompat implements View.OnClickListener {

    final String tag = "EECAL";
    Context context = this;
    /**
     * Holds the component values and the arrangement; all button labels and the result are read
     * back from it.
     */
    DaltaTorData model;

    ImageView diagramView;
    RadioGroup typeGroup;
    RadioGroup configGroup;
    Button system1Button;
    Button system2Button;
    Button system3Button;
    TextView resultView;

    public void initViews() {
        diagramView = findViewById(R.id.iv);
        typeGroup = findViewById(R.id.rg_type);
        // Both groups route straight into the model setters, so each radio change immediately
        // recomputes the diagram and the result.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTypeChanged();
            }
        });
        configGroup = findViewById(R.id.rg_cfg);
        configGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onConfigChanged();
            }
        });

        system1Button = findViewById(R.id.btn_system1);
        system2Button = findViewById(R.id.btn_system2);
        system3Button = findViewById(R.id.btn_system3);
        system1Button.setOnClickListener(this);
        system2Button.setOnClickListener(this);
        system3Button.setOnClickListener(this);

        resultView = findViewById(R.id.tv_result);
    }

    //region onSomethingChanged -- series vs parallel, two vs three systems
    public void onConfigChanged() {
        int id = configGroup.getCheckedRadioButtonId();
        boolean series = (id == R.id.rad_series);
        model.setParallel(series);
        updateDisplay();
        updateResult();
    }

    public void onTypeChanged() {
        int id = typeGroup.getCheckedRadioButtonId();
        boolean threeSystems = (id == R.id.rad_3_sys);
        model.setThirdSystemEnabled(threeSystems);
        updateDisplay();
        updateResult();
    }
    //endregion

    //region edit component
    public void setComponentReliability(int index, double value) {
        model.setValue(index, value);
        updateDisplay();
        updateResult();
    }

    public void editComponent(final int index) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The DoublePair gives the dialog its allowed range of 0.0 to 1.0; the title and starting
        // value come from the model for this index.
        dialog.initWithRange(
                context,
                this,
                model.getSystemName(context, index),
                model.getValueOrZero(context, index),
                new DoublePair(0.0, 1.0)
        );
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultcode) {
                if (resultcode == DoubleInputDialog.resultOk) {
                    setComponentReliability(index, dialog.parseValue());
                }
            }
        });
    }
    //endregion

    //region update system
    public void updateResult() {
        double reliability = model.getCombinedProbability();
        // Formatted to three decimals in the device locale, so 0.9576 prints as 0.958, with a
        // comma as the decimal mark in some locales.
        String S = String.format(Locale.getDefault(), "%s = %.3f", getString(R.string.overall_reliability), reliability);
        resultView.setText(S);
    }

    public void updateDisplay() {
        // update diagram
        int index;
        int threesys = (typeGroup.getCheckedRadioButtonId() == R.id.rad_3_sys) ? 1 : 0;
        int parallel = (configGroup.getCheckedRadioButtonId() == R.id.rad_parallel) ? 1 : 0;
        // Packs the two choices into 0 to 3 to index map. Parallel with three systems gives 2*1 +
        // 1 = 3, which selects img_par3; series with two gives 0, which selects img_ser2. Unless
        // rad_parallel is checked, the state counts as series.
        index = parallel * 2 + threesys;

        final int[] map = {
                R.drawable.img_ser2,
                R.drawable.img_ser3,
                R.drawable.img_par2,
                R.drawable.img_par3
        };
        diagramView.setImageResource(map[index]);

        // update button label and visibility
        Button[] but = {system1Button, system2Button, system3Button};
        for (int i = 0; i < 3; i++) {
            // Only the third button depends on the count. It is removed from the layout (GONE) for
            // two systems, yet its label is still refreshed.
            if ((i == 2)) {
                if (threesys == 0) {
                    but[i].setVisibility(View.GONE);
                } else {
                    but[i].setVisibility(View.VISIBLE);
                }
            }
            String s = model.getDisplayText(context, i);
            but[i].setText(s);
        }
        updateResult();
    }

    @Override
    public void onClick(View v) {
        // Button order maps to model indices 0, 1 and 2.
        if (v == system1Button) editComponent(0);
        if (v == system2Button) editComponent(1);
        if (v == system3Button) editComponent(2);
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_system);
        // Devices that report a version below 7.0 are held in portrait; from 7.0 up the default
        // orientation is kept.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            // portrait mode
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The radio listeners attached here call into model, which is only created a few lines
        // below.
        initViews();
        setTitle(getString(R.string.reliability_of_systems));
        // Starting reliabilities for components one, two and three.
        double[] f = {0.7, 0.8, 0.9};
        model = new DaltaTorData(f, true);
        updateDisplay();
    }
}
