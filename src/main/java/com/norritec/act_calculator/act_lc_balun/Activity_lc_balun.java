/*
 * Screen for an LC balun calculation built on one LcResonance model held in balun. Each of the
 * five buttons opens a typed input dialog. An accepted value is stored through applyValue, the
 * model is recalculated in the variant picked by the radio group, and every button text is redrawn
 * from the model. Changing the radio group only changes which buttons are enabled, and new results
 * appear after the next accepted input.
 */
package com.norritec.act_calculator.act_lc_balun;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import calc.lcresonance.LcResonance;

import dialog2.CapacitorInputDialog;
import dialog2.DialogListener;
import dialog2.FrequencyInputDialog;
import dialog2.InductanceDialog;
import dialog2.ResistorInputDialog;

public class Activity_lc_balun extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String appTag = "EECAL";
    Button btnZ1, btnZ2, btnInd, btnCap, btnFreq;
    RadioGroup typeGroup;
    /**
     * Stores the five inputs by index and supplies the labels, values and descriptions the dialogs
     * and buttons show. It stays null until onCreate builds it.
     */
    LcResonance balun;

    public void initViews() {
        typeGroup = (RadioGroup) findViewById(R.id.rg_type);

        btnZ1 = (Button) findViewById(R.id.btn_z1);
        btnZ2 = (Button) findViewById(R.id.btn_z2);
        btnInd = (Button) findViewById(R.id.btn_ind);
        btnCap = (Button) findViewById(R.id.btn_cap);
        btnFreq = (Button) findViewById(R.id.btn_freq);


        btnZ1.setOnClickListener(this);
        btnZ2.setOnClickListener(this);
        btnInd.setOnClickListener(this);
        btnCap.setOnClickListener(this);
        btnFreq.setOnClickListener(this);

        typeGroup.setOnCheckedChangeListener(this);
    }

    public void editImpedance(int index) {
        ResistorInputDialog dlg = new ResistorInputDialog();
        // The dialog opens with the label and current value read from the model at this index.
        // Nothing changes unless the listener sees an OK result.
        dlg.init(context, this, balun.getLabel(context, index), balun.getValue(context, index), index);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ResistorInputDialog.okCode) {
                    applyValue(dlg.getUnitIndex(), dlg.getValue());
                }
            }
        });
    }

    public void editInductance(int index) {
        InductanceDialog dlg = new InductanceDialog();
        dlg.setup(context, this, balun.getLabel(context, index), balun.getValue(context, index));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == InductanceDialog.okCode) {
                    applyValue(index, dlg.getValue());
                }
            }
        });
    }

    public void editCapacitance(final int index) {
        CapacitorInputDialog dlg = new CapacitorInputDialog();
        dlg.init(context, this, balun.getLabel(context, index), balun.getValue(context, index));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == CapacitorInputDialog.resultOk) {
                    applyValue(index, dlg.parseValue());
                }
            }
        });
    }

    public void editFrequency(final int index) {
        FrequencyInputDialog dlg = new FrequencyInputDialog();
        dlg.init(context, this, balun.getLabel(context, index), balun.getValue(context, index));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == FrequencyInputDialog.resultOk) {
                    applyValue(index, dlg.parseValue());
                }
            }
        });
    }

    public void applyValue(int index, double value) {
        // The value must be in the model before recalculating. Texts are refreshed last so that
        // they show the recalculated figures.
        balun.setValue(index, value);
        selectCalcType();
        refreshButtonTexts();
    }

    public void selectCalcType() {
        // Maps the checked radio to a calculation variant: rad_z1 to 0, rad_z2 to 1, rad_ind to 2
        // and rad_freq to 3. With nothing checked the id is -1, no case matches and no calculation
        // runs, though the texts are still refreshed.
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_z1:
                balun.calculate(0);
                break;
            case R.id.rad_z2:
                balun.calculate(1);
                break;
            case R.id.rad_ind:
                balun.calculate(2);
                break;
            case R.id.rad_freq:
                balun.calculate(3);
                break;
        }
    }

    public void refreshButtonTexts() {
        Button[] buttons = {btnZ1, btnZ2, btnInd, btnCap, btnFreq};
        // Index i is both the button's array slot and the model index its description comes from,
        // so the array order btnZ1..btnFreq must match model indices 0 to 4.
        for (int i = 0; i < 5; i++) {
            buttons[i].setText(balun.getDescription(context, i));
        }
    }

    public void updateButtonEnabled() {
        Button[] buttons = {btnZ1, btnZ2, btnInd, btnCap, btnFreq};
        for (int i = 0; i < 5; i++) {
            // Everything is re-enabled first so that switching radios never leaves an earlier
            // choice disabled.
            buttons[i].setEnabled(true);
        }

        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.rad_z1:
                btnZ1.setEnabled(false);
                break;
            case R.id.rad_z2:
                btnZ2.setEnabled(false);
                break;
            case R.id.rad_ind:
                // The inductance choice locks two buttons, inductance and capacitance; every other
                // choice locks one.
                btnInd.setEnabled(false);
                btnCap.setEnabled(false);
                break;
            case R.id.rad_freq:
                btnFreq.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only enabled states change here; the model is not recalculated.
        updateButtonEnabled();
    }

    @Override
    public void onClick(View v) {
        // Each button passes a fixed model index in the same order refreshButtonTexts uses: 0 and
        // 1 for the two impedances, 2 inductance, 3 capacitance, 4 frequency.
        if (v == btnZ1) editImpedance(0);
        if (v == btnZ2) editImpedance(1);
        if (v == btnInd) editInductance(2);
        if (v == btnCap) editCapacitance(3);
        if (v == btnFreq) editFrequency(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_balun);
        // Portrait is locked only when DeviceUtil reports a version below 7.0.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.lc_balun));
        // Built before refreshButtonTexts, which reads it, so the first button texts come from
        // these constructor values.
        balun = new LcResonance(50.0, 75.0, 1e9);
        refreshButtonTexts();
        updateButtonEnabled();
    }
}
