/*
 * Coaxial-line calculator screen with three input buttons for inner diameter D1, outer diameter D2
 * and dielectric constant. Each opens a numeric dialog that writes straight into the
 * package-visible fields of a CoaxCalculator, reruns calculate and refreshes every label through
 * updateButtons. The inductance, capacitance and delay buttons instead open a two-choice dialog
 * that only flips the model's shared useInches flag. That flag changes how those three per-length
 * results are formatted, without recalculating. The impedance and cutoff buttons are display-only.
 */
package com.norritec.act_calculator.act_coax;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.TwoButtonDialog;

public class Activity_coax extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    CoaxCalculator model;

    Button d1Button;
    Button d2Button;
    Button dielectricButton;
    Button inductanceButton;
    Button capacitanceButton;
    Button delayButton;
    Button impedanceButton;
    Button cutoffButton;

    public void initViews() {
        d1Button = findViewById(R.id.btn_d1);
        d2Button = findViewById(R.id.btn_d2);
        dielectricButton = findViewById(R.id.btn_dielectric);
        d1Button.setOnClickListener(this);
        d2Button.setOnClickListener(this);
        dielectricButton.setOnClickListener(this);

        // Impedance and cutoff buttons get no click listener, so they only show results; onClick
        // has no branch for them either.
        impedanceButton = findViewById(R.id.btn_z0);
        inductanceButton = findViewById(R.id.btn_ind);
        capacitanceButton = findViewById(R.id.btn_cap);
        delayButton = findViewById(R.id.btn_delay);
        cutoffButton = findViewById(R.id.btn_cutoff);
        inductanceButton.setOnClickListener(this);
        capacitanceButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
    }

    /**
     * All three unit dialogs set the same model.useInches flag, so choosing inches here also
     * switches capacitance and delay to per-inch, and vice versa.
     */
    public void showInductanceDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();
        dlg.setup(context, this, getString(R.string.inductance), "nH/inch", "nH/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == TwoButtonDialog.RESULT_FIRST) {
                    model.useInches = true;
                }
                if (code == TwoButtonDialog.RESULT_SECOND) {
                    model.useInches = false;
                }
                // Refresh runs for any result code; a code that is neither choice leaves the flag
                // unchanged and just redraws the same text. No calculate call is needed because
                // units only affect formatting in the model's text methods.
                updateButtons();
            }
        });
    }

    public void showCapacitanceDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();
        dlg.setup(context, this, getString(R.string.capacitance), "pF/inch", "pF/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == TwoButtonDialog.RESULT_FIRST) {
                    model.useInches = true;
                }
                if (code == TwoButtonDialog.RESULT_SECOND) {
                    model.useInches = false;
                }
                updateButtons();
            }
        });
    }

    public void showDelayDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();
        dlg.setup(context, this, getString(R.string.delay), "ns/inch", "ns/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == TwoButtonDialog.RESULT_FIRST) {
                    model.useInches = true;
                }
                if (code == TwoButtonDialog.RESULT_SECOND) {
                    model.useInches = false;
                }
                updateButtons();
            }
        });
    }

    /**
     * The numeric dialogs for D1, D2 and dielectric constant follow one pattern: prefill with the
     * current field, and on OK store the parsed value, recompute every derived quantity, then
     * redraw.
     */
    public void showDielectricDialog() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, getString(R.string.dielectric) + " \u03b5", model.dielectricConstant);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == DoubleInputDialog.resultOk) {
                    // The value is stored without range checks; for example, equal diameters make
                    // the log ratio zero, giving zero impedance and inductance and an infinite
                    // capacitance in the next calculate.
                    model.dielectricConstant = dlg.parseValue();
                    model.calculate();
                    updateButtons();
                }
            }
        });
    }

    public void showD1Dialog() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, getString(R.string.diameter) + " D1 / mm", model.diameter1);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == DoubleInputDialog.resultOk) {
                    model.diameter1 = dlg.parseValue();
                    model.calculate();
                    updateButtons();
                }
            }
        });
    }

    public void showD2Dialog() {
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.init(context, this, getString(R.string.diameter) + " D2 / mm", model.diameter2);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == DoubleInputDialog.resultOk) {
                    model.diameter2 = dlg.parseValue();
                    model.calculate();
                    updateButtons();
                }
            }
        });
    }

    /**
     * Writes all eight labels from the model, so it must follow any calculate call for results to
     * stay in step with inputs.
     */
    public void updateButtons() {
        d2Button.setText(model.diameter2Text());
        d1Button.setText(model.diameter1Text());
        dielectricButton.setText(model.dielectricText(context));
        impedanceButton.setText(model.impedanceText(context));
        cutoffButton.setText(model.cutoffFrequencyText(context));
        inductanceButton.setText(model.inductanceText(context));
        capacitanceButton.setText(model.capacitanceText(context));
        delayButton.setText(model.delayText(context));
    }

    @Override
    public void onClick(View v) {
        // Each clicked button maps to one dialog; the dialogs that change inputs recalculate,
        // while the unit dialogs only reformat.
        if (v == d1Button) showD1Dialog();
        if (v == d2Button) showD2Dialog();
        if (v == dielectricButton) showDielectricDialog();
        if (v == inductanceButton) showInductanceDialog();
        if (v == capacitanceButton) showCapacitanceDialog();
        if (v == delayButton) showDelayDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coax);
        // Portrait is forced only when DeviceUtil.getVersion reports a value below 7.0.
        if (!(DeviceUtil.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        setTitle(getString(R.string.coax_impedance));
        // calculate must run once before updateButtons, otherwise the result fields still hold the
        // default 0.0 and the labels would show 0.000.
        model = new CoaxCalculator();
        model.calculate();
        updateButtons();
    }
}
