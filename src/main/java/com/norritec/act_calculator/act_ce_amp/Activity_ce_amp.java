/*
 * Collects seven bias parameters for a transistor stage through type-specific dialogs and shows
 * the result from BiasCircuit on demand. The resistor, beta and voltage buttons each open their
 * own dialog for a fixed parameter index. An accepted value is written into calc, and
 * refreshButtons rewrites every label. The result text changes only when the calculate button runs
 * calc.calculate, so after an edit it stays as it was until that button is pressed again. calc
 * must exist before refreshButtons runs, which onCreate ensures.
 */
package com.norritec.act_calculator.act_ce_amp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import sybelor.BiasCircuit;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class Activity_ce_amp extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Button r1Button, r2Button, rcButton, reButton, betaButton, vccButton, vbeButton, calcButton;
    BiasCircuit calc;
    TextView resultText;
    Context context = this;

    /**
     * Bind all view objects.
     */
    public void bindViews() {
        vccButton = findViewById(R.id.btn_vcc);
        betaButton = findViewById(R.id.btn_beta);
        r1Button = findViewById(R.id.btn_r1);
        r2Button = findViewById(R.id.btn_r2);
        rcButton = findViewById(R.id.btn_rc);
        reButton = findViewById(R.id.btn_re);
        vbeButton = findViewById(R.id.btn_vbe);

        vccButton.setOnClickListener(this);
        betaButton.setOnClickListener(this);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        rcButton.setOnClickListener(this);
        reButton.setOnClickListener(this);
        vbeButton.setOnClickListener(this);
        calcButton = findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        resultText = findViewById(R.id.tv_result);
    }

    /**
     * Store one bias parameter and refresh the button labels.
     */
    public void setParam(int column, double val) {
        // Negative values are rejected with a message and zero is accepted, whereas the beta and
        // voltage dialogs silently drop zero or negative input.
        if (val<0) {
            DialogHelper.showMessageDialog(context, "Message", "The value is negative error !");
            return;
        }

        calc.setParameter(column, val);
        refreshButtons();
    }


    /**
     * Open the beta input dialog.
     */
    public void editBeta(final int index) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // Opened with an empty message line and the current value of the given index.
        dialog.initWithMessage(context, this, calc.getParameterLabel(context, index), "", calc.getParameter(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id != ResistorInputDialog.okCode) return;
                // A zero or negative beta is ignored without notice, which leaves the old value in
                // place.
                if (dialog.parseValue() <= 0) return;
                calc.setParameter(index, dialog.parseValue());
                refreshButtons();
            }
        });
    }


    /**
     * Calculate and show the bias result.
     */
    public void calculate() {
        calc.calculate();
        resultText.setText(calc.describe(context));
        // The result is written before scrolling, so the scroll reaches the end of the new text.
        scrollToBottom();
    }

    /**
     * Open the resistor input dialog.
     */
    public void editResistor(final int index) {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        // The index is handed to the dialog, but the value is stored under the column the dialog
        // reports through getUnitIndex, and it passes through setParam's negative check.
        dialog.init(context, this, calc.getParameterLabel(context, index), calc.getParameter(index), index);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id != ResistorInputDialog.okCode) return;
                setParam(dialog.getUnitIndex(), dialog.getValue());
            }
        });
    }

    /**
     * Open the voltage input dialog.
     */
    public void editVoltage(final int index) {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, calc.getParameterLabel(context, index), calc.getParameter(index));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                if (id != ResistorInputDialog.okCode) return;
                // Only positive voltages are stored; others are dropped without a message.
                if (dialog.readValue() <= 0) return;
                calc.setParameter(index, dialog.readValue());
                refreshButtons();
            }
        });
    }

    /**
     * Scroll the result view to the bottom.
     */
    public void scrollToBottom() {
        final ScrollView sv_result = findViewById(R.id.scrollview);
        // Posting runs the scroll after the current event finishes, so the new text has been laid
        // out when fullScroll measures the height.
        sv_result.post(new Runnable() {
            @Override
            public void run() {
                sv_result.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    /**
     * Refresh all parameter button labels.
     */
    public void refreshButtons() {
        // Array position is the parameter index: resistors 0 to 3, beta 4, and voltages 5 and 6,
        // matching onClick.
        Button[] btn = new Button[]{
                r1Button,
                r2Button,
                rcButton,
                reButton,
                betaButton,
                vccButton,
                vbeButton
        };

        for (int i = 0; i < btn.length; i++) {
            btn[i].setText(calc.getParameterLabelValue(context, i));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == r1Button) editResistor(0);
        if (view == r2Button) editResistor(1);
        if (view == rcButton) editResistor(2);
        if (view == reButton) editResistor(3);
        if (view == betaButton) editBeta(4);
        if (view == vccButton) editVoltage(5);
        if (view == vbeButton) editVoltage(6);
        if (view == calcButton) calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_amp);

        // Screens under 7 inches are locked to portrait.
        if (DeviceUtil.getScreenInches(this)<7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.bjt_bias_voltage));

        bindViews();
        // Created after bindViews and before refreshButtons, which reads every label from it.
        calc = new BiasCircuit();
        refreshButtons();
    }
}
