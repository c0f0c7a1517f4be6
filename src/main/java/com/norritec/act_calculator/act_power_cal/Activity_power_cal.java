/*
 * Computes apparent, real and reactive power from voltage, current and power factor that the user
 * enters through input dialogs. onCreate builds a single PowerCalculator from 110, 5, 0.95 and a
 * false flag, and every handler reads and writes that instance. Each dialog's OK callback stores
 * one value, calls recalculate and then refreshResults, which redraws the three input buttons and
 * the power text. The phase radio group follows the same store, recalculate, refresh order.
 * initViews must run before refreshResults, because refreshResults writes to the views that
 * initViews looks up.
 */
package com.norritec.act_calculator.act_power_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.electrical.PowerCalculator;
import app.util.DeviceUtil;

import dialog2.CurrentInputDialog;
import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.VoltageDialog;

public class Activity_power_cal extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String tag = "EECAL";
    Context context = this;
    RadioGroup rgType;
    Button btnVoltage, btnCurrent, btnPowerFactor;
    TextView tvPower;
    PowerCalculator calculator;

    public void initViews() {
        rgType = findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(this);
        btnVoltage = findViewById(R.id.btn_v);
        btnCurrent = findViewById(R.id.btn_i);
        btnPowerFactor = findViewById(R.id.btn_pf);
        btnVoltage.setOnClickListener(this);
        btnCurrent.setOnClickListener(this);
        btnPowerFactor.setOnClickListener(this);
        tvPower = findViewById(R.id.tv_power);
    }

    /**
     * Opens the current dialog prefilled with the calculator's present value and stores the parsed
     * entry only on OK.
     */
    public void calcCurrent() {
        final double current = calculator.getCurrent();
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.init(context, this, "I", current);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int resultCode) {
                // Any result other than OK leaves the calculator untouched, so cancelling keeps
                // the previous current.
                if (resultCode == CurrentInputDialog.resultOk) {
                    calculator.setCurrent(dialog.parseValue());
                    // recalculate runs between the setter and refreshResults so the displayed
                    // power texts come from the new inputs rather than the old ones.
                    calculator.recalculate();
                    refreshResults();
                }
            }
        });
    }

    public void calcPowerFactor() {
        final double pf = calculator.getPowerFactor();
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(context, this, "PF", pf);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int resultCode) {
                if (resultCode == DoubleInputDialog.resultOk) {
                    calculator.setPowerFactor(dialog.parseValue());
                    calculator.recalculate();
                    refreshResults();
                }
            }
        });
    }

    public void calcVoltage() {
        final double voltage = calculator.getVoltage();
        final VoltageDialog dialog = new VoltageDialog();
        // The voltage dialog uses setup, readValue and RESULT_OK, unlike the init, parseValue and
        // resultOk calls of the other two dialogs.
        dialog.setup(context, this, "V", voltage);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String dialogname, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    calculator.setVoltage(dialog.readValue());
                    calculator.recalculate();
                    refreshResults();
                }
            }
        });
    }

    public void refreshResults() {
        btnVoltage.setText(calculator.voltageText());
        btnCurrent.setText(calculator.currentText());
        btnPowerFactor.setText(calculator.powerFactorText());

        // Builds three CRLF-terminated lines, one each for S, P and Q. The Q line also carries the
        // reactive type name in parentheses.
        String sb = "";
        sb = sb + getString(R.string.apparent_power) + ", S = " + calculator.apparentPowerText() + "\r\n";
        sb = sb + getString(R.string.real_power) + ", P = " + calculator.activePowerText() + "\r\n";
        sb = sb + getString(R.string.reactive_power) + ", Q = " + calculator.reactivePowerText() + " (" + calculator.reactiveTypeName(context) + ")\r\n";
        tvPower.setText(sb);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The mode is read from the group's checked id instead of the i argument; any checked
        // button other than rad_three_phase means single phase.
        boolean use_3phase = (rgType.getCheckedRadioButtonId() == R.id.rad_three_phase);
        calculator.setThreePhase(use_3phase);
        calculator.recalculate();
        refreshResults();
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, and a clicked view can match at most one of the three
        // buttons.
        if (v == btnVoltage) {
            calcVoltage();
        }
        if (v == btnCurrent) {
            calcCurrent();
        }
        if (v == btnPowerFactor) {
            calcPowerFactor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_cal);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.power_calculator));
        // The calculator must exist before refreshResults, which reads every displayed text from
        // it.
        calculator = new PowerCalculator(110.0, 5.0, 0.95, false);
        refreshResults();
    }
}
