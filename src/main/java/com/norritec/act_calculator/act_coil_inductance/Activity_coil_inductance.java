/*
 * Coil calculator screen backed by a CoilCalculator, with four buttons that edit diameter, height,
 * turns and relative permeability through numeric dialogs. Each accepted edit stores the value and
 * runs solver code 4 before relabelling all five buttons. The fifth button takes a target
 * inductance and stores it in value slot 4. It then opens a CoilFindDialog whose result code picks
 * which quantity to solve for via runSolverAndRefresh. The integer codes 0, 1, 2 and 4 are shared
 * between dialogs, model value slots and the two solver switches.
 */
package com.norritec.act_calculator.act_coil_inductance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import coil2.CoilCalculator;
import coil2.CoilFindDialog;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.InductanceDialog;

public class Activity_coil_inductance extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    CoilCalculator model;

    Button diameterButton;
    Button heightButton;
    Button turnsButton;
    Button permeabilityButton;
    Button inductanceButton;
    public void initViews() {
        diameterButton = findViewById(R.id.btn_dia);
        turnsButton = findViewById(R.id.btn_turns);
        heightButton = findViewById(R.id.btn_height);
        permeabilityButton = findViewById(R.id.btn_ur);
        inductanceButton = findViewById(R.id.btn_inductance);
        diameterButton.setOnClickListener(this);
        turnsButton.setOnClickListener(this);
        heightButton.setOnClickListener(this);
        permeabilityButton.setOnClickListener(this);
        inductanceButton.setOnClickListener(this);
    }

    /**
     * Dispatches a code to a model method; 0, 1, 2 and 4 are handled, and any other code,
     * including 3, does nothing. Callers in this class only pass 4.
     */
    public void runSolver(int code) {
        switch (code) {
            case 0:
                model.calcDiameter();
                break;
            case 1:
                model.calcLength();
                break;
            case 2:
                model.calcRadius();
                break;
            case 4:
                model.calcResistance();
                break;
        }
    }

    /**
     * Used for the find dialog's result: codes 0 to 2 solve for one quantity, and any other code
     * runs no solver but the buttons are still refreshed.
     */
    public void runSolverAndRefresh(int code) {
        switch (code) {
            case 0:
                model.calcDiameter();
                break;
            case 1:
                model.calcLength();
                break;
            case 2:
                model.calcRadius();
                break;
        }
        updateButtons();
    }

    public void showParamDialog(int index) {
        // Indexed by the same slot number as model.getValue. Entry 4 is empty because the
        // inductance button opens showTargetInductanceDialog instead, so onClick only passes 0 to
        // 3 here.
        String[] inductanceTitle = {
                context.getString(R.string.diameter) + " (mm)",
                context.getString(R.string.height) + " (mm)",
                context.getString(R.string.turns),
                context.getString(R.string.relative_permeability) + " \u03bcr",
                ""
        };

        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, inductanceTitle[index], model.getValue(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == DoubleInputDialog.resultOk) {
                    setValueAndSolve(index, dialog.parseValue());
                }
            }
        });
    }

    public void showTargetInductanceDialog() {
        InductanceDialog dialog = new InductanceDialog();
        dialog.setup(context, this, context.getString(R.string.inductance), model.getValue(4));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == InductanceDialog.okCode) {
                    setInductanceAndFind(dialog.getValue());
                }
            }
        });
    }

    public void setInductanceAndFind(double lVal) {
        // The target is stored before the find dialog opens, so whichever solver the user picks
        // sees the new value; even if no solver code is chosen, slot 4 keeps the new target.
        model.setValue(4, lVal);
        CoilFindDialog dialog = new CoilFindDialog();
        dialog.init(context, this, context.getString(R.string.find));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                Log.d(logTag, "onDialogOK: " + code);
                runSolverAndRefresh(code);
            }
        });
    }

    public void setValueAndSolve(int index, double value) {
        model.setValue(index, value);
        // After any single input changes, code 4 runs calcResistance on the model before the
        // labels are redrawn.
        runSolver(4);
        updateButtons();
    }

    public void updateButtons() {
        Button[] buttons = new Button[5];
        buttons[0] = diameterButton;
        buttons[1] = heightButton;
        buttons[2] = turnsButton;
        buttons[3] = permeabilityButton;
        buttons[4] = inductanceButton;
        String[] buttonTitles = {
                getString(R.string.diameter),
                getString(R.string.height),
                getString(R.string.turns),
                "\u03bcr",
                getString(R.string.inductance)
        };

        // The getter for each row is picked by index, so buttons, titles and getters must stay in
        // the same order, or a label would pair one title with another quantity's value.
        String sValue = "";
        for (int i = 0; i < 5; i++) {
            String sTitle = buttonTitles[i];
            if (i == 0) sValue = model.getDiameterText();
            if (i == 1) sValue = model.getLengthText();
            if (i == 2) sValue = model.getRadiusText();
            if (i == 3) sValue = model.getFactorText();
            if (i == 4) sValue = model.getResistanceText();
            buttons[i].setText(sTitle + "\r\n" + sValue);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == diameterButton) showParamDialog(0);
        if (v == heightButton) showParamDialog(1);
        if (v == turnsButton) showParamDialog(2);
        if (v == permeabilityButton) showParamDialog(3);
        if (v == inductanceButton) showTargetInductanceDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coil_inductance);
        // Portrait is forced only when DeviceUtil.getVersion reports a value below 7.0.
        if (!(DeviceUtil.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.coil_inductance));
        initViews();
        model = new CoilCalculator();
        // The model is solved once with code 4 before the first updateButtons, matching what
        // setValueAndSolve does after each edit.
        runSolver(4);
        updateButtons();
    }
}
