/*
 * Crosstalk calculator screen with six numeric inputs held in one CrosstalkCalculator. Tapping a
 * button opens a DoubleInputDialog for that parameter. An OK result stores the value, recalculates
 * the model and redraws every button and the result text through refreshLabels. The model is
 * calculated once in onCreate, so the screen opens with results for its defaults.
 */
package com.norritec.act_calculator.act_pelvinia;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

import app.calc.crosstalk.CrosstalkCalculator;

/**
 * Pelvinia crosstalk calculator with six inputs. A button's position in buttons[] is the
 * parameter index used by getParam, setParam and getInputText.
 */
public class Activity_pelvinia extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appTag = "EECAL";
    Button btnVoltage, btnRiseTime, btnLength, btnHeight, btnSpacing, btnDielectric;
    /**
     * Filled in initViews. onClick and refreshLabels read it, so initViews must run before either.
     */
    Button[] buttons = new Button[6];
    CrosstalkCalculator model;
    TextView resultText;

    public void initViews() {
        resultText = (TextView) findViewById(R.id.tv_result);

        btnVoltage = (Button) findViewById(R.id.btn_volt);
        btnRiseTime = (Button) findViewById(R.id.btn_risetime);
        btnLength = (Button) findViewById(R.id.btn_length);
        btnHeight = (Button) findViewById(R.id.btn_height);
        btnSpacing = (Button) findViewById(R.id.btn_spacing);
        btnDielectric = (Button) findViewById(R.id.btn_dielectric);

        btnVoltage.setOnClickListener(this);
        btnRiseTime.setOnClickListener(this);
        btnLength.setOnClickListener(this);
        btnHeight.setOnClickListener(this);
        btnSpacing.setOnClickListener(this);
        btnDielectric.setOnClickListener(this);

        buttons[0] = btnVoltage;
        buttons[1] = btnRiseTime;
        buttons[2] = btnLength;
        buttons[3] = btnHeight;
        buttons[4] = btnSpacing;
        buttons[5] = btnDielectric;
    }

    public void editParameter(final int index) {
        // The label order must match buttons[] and the model's parameter indices, each with its
        // unit appended. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException here.
        String labels[] = {
                context.getString(R.string.voltage) + " (v)",
                context.getString(R.string.rise_time) + " (ns)",
                context.getString(R.string.length_of_parallel_routes) + " (cm)",
                context.getString(R.string.substrate_height) + " (\u00ce\u00bcm)",
                context.getString(R.string.trace_spacing) + " (\u00ce\u00bcm)",
                context.getString(R.string.dielectric)
        };
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, labels[index], model.getParam(index));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only an OK result changes the model. The value goes in before calculate so that
                // the redraw shows the updated result.
                if (result == DoubleInputDialog.resultOk) {
                    model.setParam(index, dlg.parseValue());
                    model.calculate();
                    refreshLabels();
                }
            }
        });
    }

    public void refreshLabels() {
        resultText.setText(model.getResultText(context));
        // Each button's text comes from the model at its own index, so all six refresh together
        // even when only one changed.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(model.getInputText(context, i));
        }
    }


    @Override
    public void onClick(View v) {
        // The comparison is against the array slots rather than the named fields; after initViews
        // both refer to the same buttons.
        if (v == buttons[0]) editParameter(0);
        if (v == buttons[1]) editParameter(1);
        if (v == buttons[2]) editParameter(2);
        if (v == buttons[3]) editParameter(3);
        if (v == buttons[4]) editParameter(4);
        if (v == buttons[5]) editParameter(5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelvinia);
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            // Portrait is locked only below version 7.0 as reported by DeviceUtil.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.pelvinia_crosstalk));
        // Built after initViews and calculated before refreshLabels, which reads both inputs and
        // results from it.
        model = new CrosstalkCalculator();
        model.calculate();
        refreshLabels();
    }
}
