/*
 * Edits three linked values, operating time, failure count and MTBF, and recalculates one of them
 * from the other two. A radio group picks which value is derived. Each button opens an input
 * dialog for its value. When the dialog returns OK, the value goes into MtbfCalc, the model
 * recalculates using the selected type, and all three buttons are relabelled from the model.
 */
package com.norritec.act_calculator_adv.act_mtbf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import calc.mtbf.MtbfCalc;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

public class Activity_mtbf extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    Button btnOperatingTime;
    Button btnFailures;
    Button btnMtbf;
    RadioGroup rgType;
    /**
     * Shared by the dialogs and updateButtons; index 0, 1 and 2 mean the same values here as in
     * getSelectedType.
     */
    MtbfCalc model;

    public void initViews() {
        btnOperatingTime = (Button) findViewById(R.id.btn_operating_time);
        btnFailures = (Button) findViewById(R.id.btn_failures);
        btnMtbf = (Button) findViewById(R.id.btn_mtbf);

        btnOperatingTime.setOnClickListener(this);
        btnFailures.setOnClickListener(this);
        btnMtbf.setOnClickListener(this);

        rgType = (RadioGroup) findViewById(R.id.rg_type);
    }

    public void applyValue(int valueIndex, double newValue) {
        // The edited value is stored first, so calculate sees it. Relabelling comes last, so the
        // derived value shows its new result.
        model.setValue(valueIndex, newValue);
        int type = getSelectedType();
        model.calculate(type);
        updateButtons();
    }

    // 0 = operating time, 1 = number of failures, 2 = MTBF
    public int getSelectedType() {
        int id = rgType.getCheckedRadioButtonId();
        // No checked button, or any ID not listed, falls through to 2, which makes MTBF the
        // derived value.
        int type = 2;
        switch (id) {
            case R.id.rad_operating_time:
                type = 0;
                break;
            case R.id.rad_failures:
                type = 1;
                break;
        }
        return type;
    }

    public void openValueDialog(int valueIndex) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog is prefilled with the model's current label and value for the same index it
        // will write back to.
        dialog.init(context, this, model.getLabel(context, valueIndex), model.getValue(context, valueIndex));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String return_info, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    // valueIndex is captured by the listener, so the result goes to the value the
                    // dialog was opened for, even if another button is pressed before it closes.
                    applyValue(valueIndex, dialog.parseValue());
                }
            }
        });
    }

    public void updateButtons() {
        Button btn[] = new Button[]{btnOperatingTime, btnFailures, btnMtbf};
        int i;

        // Button order matches the value index, so button i shows getDisplayText for value i.
        for (i = 0; i < btn.length; i++) {
            btn[i].setText(model.getDisplayText(context, i));
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnOperatingTime) {
            openValueDialog(0);
        }

        if (v == btnFailures) {
            openValueDialog(1);
        }

        if (v == btnMtbf) {
            openValueDialog(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtbf);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.MTBF));
        // Created after initViews and before updateButtons, because updateButtons reads every
        // button label from it.
        model = new MtbfCalc(50000.0, 2.0);
        updateButtons();

    }
}
