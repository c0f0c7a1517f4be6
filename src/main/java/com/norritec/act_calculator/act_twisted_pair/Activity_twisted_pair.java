/*
 * Shows a twisted-pair line calculator in which three input buttons open number dialogs for
 * diameter, separation and dielectric constant, and the inductance, capacitance and delay buttons
 * open unit-choice dialogs. An accepted number is written into the shared TwistedPairCalculator
 * and calculate() runs. After any dialog result, refreshLabels rewrites every button from the
 * calculator's getters. onCreate must bind the buttons, create the calculator and run calculate()
 * before the first refreshLabels. z0Button shows the impedance but gets no click listener, so it
 * opens no dialog.
 */
package com.norritec.act_calculator.act_twisted_pair;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.TwoButtonDialog;
import dialog2.DoubleInputDialog;

public class Activity_twisted_pair extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Button diameterButton, separationButton, dielectricButton;
    Button z0Button, inductanceButton, capacitanceButton, delayButton;
    Context context = this;
    /**
     * Holds both the user inputs and the cached results; it stays null until onCreate, so every
     * dialog and refreshLabels depends on onCreate having run.
     */
    TwistedPairCalculator calculator;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Only six
     * of the seven buttons are registered with this activity as their click listener.
     */
    public void initViews() {
        diameterButton = (Button) findViewById(R.id.btn_dia);
        separationButton = (Button) findViewById(R.id.btn_separation);
        dielectricButton = (Button) findViewById(R.id.btn_dielectric);
        diameterButton.setOnClickListener(this);
        separationButton.setOnClickListener(this);
        dielectricButton.setOnClickListener(this);

        z0Button = (Button) findViewById(R.id.btn_z0);
        inductanceButton = (Button) findViewById(R.id.btn_ind);
        capacitanceButton = (Button) findViewById(R.id.btn_cap);
        delayButton = (Button) findViewById(R.id.btn_delay);
        inductanceButton.setOnClickListener(this);
        capacitanceButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
    }

    /**
     * Capacitance, inductance and delay share the single useInches flag, so a choice made in any of
     * the three unit dialogs switches all three labels. No calculate() is needed because the
     * getters apply the unit factor only when they format the text.
     */
    public void showCapacitanceDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();
        dlg.setup(context, this, getString(R.string.capacitance), "pF/inch", "pF/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {
                // The first choice is the per-inch one, and the getters print "in" when useInches is
                // true.
                if (choose == TwoButtonDialog.RESULT_FIRST) {
                    calculator.useInches = true;
                }
                if (choose == TwoButtonDialog.RESULT_SECOND) {
                    calculator.useInches = false;
                }
                refreshLabels();
            }
        });

    }

    /**
     * Delay depends only on the dielectric, so changing its unit needs no recalculation, only a
     * relabel.
     */
    public void showDelayDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();
        dlg.setup(context, this, getString(R.string.delay), "ns/inch", "ns/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {
                if (choose == TwoButtonDialog.RESULT_FIRST) {
                    calculator.useInches = true;
                }
                if (choose == TwoButtonDialog.RESULT_SECOND) {
                    calculator.useInches = false;
                }
                refreshLabels();
            }
        });

    }

    /**
     * The dialog starts with the current diameter in millimetres. Only an OK result writes the
     * parsed value back. calculate() must come before refreshLabels, because impedance, inductance
     * and capacitance are cached and all depend on the ratio 2*separation/diameter.
     */
    public void showDiameterDialog() {
        final DoubleInputDialog inputDialog = new DoubleInputDialog();
        inputDialog.init(context, this, getString(R.string.diameter) + " mm", calculator.diameter);
        inputDialog.show();
        inputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {
                if (choose == DoubleInputDialog.resultOk) {
                    calculator.diameter = inputDialog.parseValue();
                    calculator.calculate();
                    refreshLabels();
                }
            }
        });
    }

    /**
     * The dielectric constant feeds impedance, delay and capacitance, so an accepted value is
     * followed by a full recalculation before the labels are redrawn.
     */
    public void showDielectricDialog() {
        final DoubleInputDialog inputDialog = new DoubleInputDialog();
        inputDialog.init(context, this, getString(R.string.dielectric), calculator.dielectric);
        inputDialog.show();
        inputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {
                if (choose == DoubleInputDialog.resultOk) {
                    calculator.dielectric = inputDialog.parseValue();
                    calculator.calculate();
                    refreshLabels();
                }
            }
        });
    }

    public void showInductanceDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog();

        dlg.setup(context, this, getString(R.string.inductance), "nH/inch", "nH/cm");
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {

                if (choose == TwoButtonDialog.RESULT_FIRST) {
                    calculator.useInches = true;
                }
                if (choose == TwoButtonDialog.RESULT_SECOND) {
                    calculator.useInches = false;
                }
                refreshLabels();
            }
        });

    }

    /**
     * Same flow as the diameter dialog: separation is the other half of the 2*separation/diameter
     * ratio, so any accepted change must be followed by calculate().
     */
    public void showSeparationDialog() {
        final DoubleInputDialog inputDialog = new DoubleInputDialog();
        inputDialog.init(context, this, getString(R.string.separation) + " mm", calculator.separation);
        inputDialog.show();
        inputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int choose) {
                if (choose == DoubleInputDialog.resultOk) {
                    calculator.separation = inputDialog.parseValue();
                    calculator.calculate();
                    refreshLabels();
                }
            }
        });
    }

    /**
     * Redraws all seven buttons, inputs included, so the input buttons also show the three-decimal
     * formatting the getters apply rather than the raw typed value.
     */
    public void refreshLabels() {
        separationButton.setText(calculator.getSeparationText(context));
        diameterButton.setText(calculator.getDiameterText(context));
        dielectricButton.setText(calculator.getDielectricText(context));
        z0Button.setText(calculator.getImpedanceText(context));
        inductanceButton.setText(calculator.getInductanceText(context));
        capacitanceButton.setText(calculator.getCapacitanceText(context));
        delayButton.setText(calculator.getDelayText(context));
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by object identity, and the checks are independent ifs. A click on
        // z0Button matches none of them.
        if (view == diameterButton) {
            showDiameterDialog();
        }
        if (view == separationButton) {
            showSeparationDialog();
        }
        if (view == dielectricButton) {
            showDielectricDialog();
        }
        if (view == inductanceButton) {
            showInductanceDialog();
        }
        if (view == capacitanceButton) {
            showCapacitanceDialog();
        }
        if (view == delayButton) {
            showDelayDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twisted_pair);
        // Screens smaller than 7 inches are locked to portrait. Because the test is negated rather
        // than written as "< 7.0", a NaN size also takes the portrait branch.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //portrait mode only
        initViews();
        setTitle( getString(R.string.twisted_pair_impedance));
        calculator = new TwistedPairCalculator();
        // Without this first calculate() the cached results would still be zero when refreshLabels
        // formats them.
        calculator.calculate();
        refreshLabels();
    }
}
