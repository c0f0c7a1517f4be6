/*
 * Shows a three-input calculator whose values live in a CoilInductanceCalc model. Each button
 * opens a numeric dialog for one parameter index, and an accepted value is written back with
 * setParam. The model then recalculates, and updateTexts redraws the result and all three button
 * labels. The index passed around (0 loop diameter, 1 wire diameter, 2 relative permeability) ties
 * together the buttons array, the dialog titles and the model's parameter slots.
 */
package com.norritec.act_calculator.act_cir_loop;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.calc.inductor.CoilInductanceCalc;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

public class Activity_cir_loop extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    CoilInductanceCalc model;

    TextView resultText;
    Button loopDiameterButton;
    Button wireDiameterButton;
    Button dielectricButton;
    /**
     * Slot order must match the parameter indexes used by showInputDialog and the model, since
     * updateTexts labels buttons[i] with the summary of parameter i.
     */
    Button[] buttons = new Button[3];

    public void initViews() {
        resultText = findViewById(R.id.tv_result);
        loopDiameterButton = findViewById(R.id.btn_loop_dia);
        wireDiameterButton = findViewById(R.id.btn_wire_dia);
        dielectricButton = findViewById(R.id.btn_dielectric);

        loopDiameterButton.setOnClickListener(this);
        wireDiameterButton.setOnClickListener(this);
        dielectricButton.setOnClickListener(this);
        buttons[0] = loopDiameterButton;
        buttons[1] = wireDiameterButton;
        buttons[2] = dielectricButton;
    }

    public void showInputDialog(int index) {
        String[] titles = {
                context.getString(R.string.loop_diameter) + " D (mm)",
                context.getString(R.string.wire_diameter) + " d (mm)",
                context.getString(R.string.relative_permeability)
        };

        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, titles[index], model.getParam(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                // Only an OK result changes the model; any other code leaves the values and labels
                // as they were.
                if (code == DoubleInputDialog.resultOk) {
                    model.setParam(index, dialog.parseValue());
                    model.calculate();
                    updateTexts();
                }
            }
        });
    }

    public void updateTexts() {
        resultText.setText(model.getResultText(context));
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(model.getParamSummary(context, i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loopDiameterButton) showInputDialog(0);
        if (v == wireDiameterButton) showInputDialog(1);
        if (v == dielectricButton) showInputDialog(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cir_loop);
        // Portrait is forced only when DeviceUtil.getVersion reports a value below 7.0; otherwise
        // orientation is left to the system.
        if (!(DeviceUtil.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.wire_loop_inductance));
        // The model must exist and be calculated before updateTexts, which reads its result and
        // parameter summaries.
        model = new CoilInductanceCalc();
        model.calculate();
        updateTexts();
    }
}
