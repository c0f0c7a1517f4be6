/*
 * Shows a Wheatstone bridge with three editable resistors and the computed unknown Rx. Each
 * resistor button opens a ResistorInputDialog. On OK the value goes into the shared
 * BridgeCalculator, Rx is recomputed and all four labels are redrawn. onCreate builds the views
 * before the calculator and the first refresh, because refreshDisplay writes straight into the
 * buttons.
 */
package com.norritec.act_calculator.act_wheatstone;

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
import dialog2.ResistorInputDialog;

// Wheatstone bridge screen: three input resistors and the computed Rx.
public class Activity_wheatstone extends MyLangCompat implements View.OnClickListener {
    Context context;
    final String tag = "EECAL";

    TextView tvResult;
    Button btnR1, btnR2, btnR3;

    BridgeCalculator calculator;

    /**
     * The activity stores itself as context at construction, and that context is handed to the
     * input dialogs.
     */
    public Activity_wheatstone() {
        context = this;
    }

    public void initViews() {
        tvResult = (TextView) findViewById(R.id.tv_result);
        btnR1 = (Button) findViewById(R.id.btn_r1);
        btnR2 = (Button) findViewById(R.id.btn_r2);
        btnR3 = (Button) findViewById(R.id.btn_r3);

        btnR1.setOnClickListener(this);
        btnR2.setOnClickListener(this);
        btnR3.setOnClickListener(this);
    }

    /**
     * Rx is recomputed after every edit so the result label never lags behind the inputs.
     */
    public void applyValue(double val, int idx) {
        calculator.setValue(idx, val);
        calculator.computeRx();
        refreshDisplay();
    }

    public void editR1() {
        editResistor(calculator.idxR1);
    }

    public void editR2() {
        editResistor(calculator.idxR2);
    }

    public void editR3() {
        editResistor(calculator.idxR3);
    }

    /**
     * The names and vals arrays are indexed by idx, which works only for 0 to 2 (R1 to R3). The
     * dialog opens with that resistor's current value.
     */
    public void editResistor(final int idx) {
        String[] names = {"R1", "R2", "R3"};
        double[] vals = {calculator.values[calculator.idxR1],
                calculator.values[calculator.idxR2],
                calculator.values[calculator.idxR3]};
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.init(context, this, names[idx], vals[idx], idx);
        dialog.show();
        // The listener is attached after show(). Only the OK result code triggers a recalculation;
        // any other result leaves all values unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ResistorInputDialog.okCode) {
                    applyValue(dialog.getValue(), dialog.getUnitIndex());
                }
            }
        });
    }

    public void refreshDisplay() {
        btnR1.setText("R1\r\n" + calculator.formatValue(calculator.idxR1));
        btnR2.setText("R2\r\n" + calculator.formatValue(calculator.idxR2));
        btnR3.setText("R3\r\n" + calculator.formatValue(calculator.idxR3));
        tvResult.setText("Rx = " + calculator.formatValue(calculator.idxRx));
    }

    @Override
    public void onClick(View v) {
        if (v == btnR1) editR1();
        if (v == btnR2) editR2();
        if (v == btnR3) editR3();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheatstone);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.wheatstone_Bridge));

        initViews();

        // These start values give Rx = 15000 × 18000 / 10000 = 27000. The fourth slot is the Rx
        // slot, which computeRx overwrites.
        calculator = new BridgeCalculator(new double[]{10000, 15000, 18000, 0});
        calculator.computeRx();
        refreshDisplay();
    }
}
