/*
 * Lets the user enter four trace parameters through numeric dialogs and shows the capacitance
 * computed by a TraceCapacitance object. Each parameter button opens a dialog for its index. The
 * accepted value goes through setValue into calc, calc recalculates, and updateDisplay rewrites
 * every button label and the result. The mm/mil radio choice is read fresh on every call and
 * passed to calc as a flag, so calc, not this activity, handles the unit.
 */
package com.norritec.act_calculator.act_cap_para_trace;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.pelvinia.TraceCapacitance;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

public class Activity_cap_para_trace extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Button thicknessButton, lengthButton, separationButton, erButton;
    TextView resultText;
    Context context = this;
    TraceCapacitance calc;
    RadioButton mmRadio, milRadio;
    RadioGroup unitGroup;
    final int firstIndex = 0, secondIndex = 1;

    /**
     * Bind all view objects.
     */
    public void bindViews() {
        resultText = findViewById(R.id.tv_result);
        unitGroup = findViewById(R.id.rg_unit);
        mmRadio = findViewById(R.id.rad_mm);
        milRadio = findViewById(R.id.rad_mil);
        thicknessButton = findViewById(R.id.btn_thickness);
        lengthButton = findViewById(R.id.btn_length);
        separationButton = findViewById(R.id.btn_separation);
        erButton = findViewById(R.id.btn_er);
        thicknessButton.setOnClickListener(this);
        lengthButton.setOnClickListener(this);
        separationButton.setOnClickListener(this);
        erButton.setOnClickListener(this);
        // Switching units only redraws: no stored value is changed here, and calc is asked to
        // format the values under the new unit flag.
        unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateDisplay();
            }
        });

    }

    /**
     * Open numeric input dialog for one trace parameter.
     */
    public void editValue(final int index) {
        boolean use_mm;

        use_mm = unitGroup.getCheckedRadioButtonId()==R.id.rad_mm;

        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog opens with the current value in the selected unit; the listener is attached
        // after show, and the index is captured for the callback.
        dialog.init(context, this, calc.getParamName(context, index, use_mm), calc.getValue(index, use_mm));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String s, int id) {
                // Cancelled or other results leave the parameter unchanged.
                if (id == DoubleInputDialog.resultOk) {
                    setValue(index, dialog.parseValue());
                }
            }
        });
    }

    /**
     * Store one parameter value and recompute.
     */
    public void setValue(int index, double value) {
        boolean use_mm;

        use_mm = unitGroup.getCheckedRadioButtonId()==R.id.rad_mm;

        calc.setValue(index, use_mm, value);
        Log.d(TAG, "set_value: " + calc.getSummary(use_mm));
        // calculate runs after the new value is stored and before updateDisplay, so the result
        // text reflects this edit.
        calc.calculate();
        updateDisplay();
        Log.d(TAG, "after cal : " + calc.getSummary(use_mm));
    }

    /**
     * Redraw button labels and capacitance result.
     */
    public void updateDisplay() {
        boolean use_mm;
        use_mm = (unitGroup.getCheckedRadioButtonId() == R.id.rad_mm);

        // Array order must match the indices used in onClick: thickness 0, length 1, separation 2,
        // er 3.
        Button[] b = new Button[] {thicknessButton, lengthButton, separationButton, erButton};

        for (int i =0; i< b.length;i++) {
            b[i].setText(calc.formatResult(context, i, use_mm));
        }
        resultText.setText(calc.getCapacitanceText(context));

    }

    @Override
    public void onClick(View view) {
        if (view == thicknessButton) editValue(0);
        if (view == lengthButton) editValue(1);
        if (view == separationButton) editValue(2);
        if (view == erButton) editValue(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_para_trace);

        // Screens under 7 inches are locked to portrait.
        if (DeviceUtil.getScreenInches(this)<7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.cap_para_trace));

        bindViews();
        // Initial values for indices 0 to 3, in the same order as the buttons; updateDisplay then
        // fills the labels before any edit.
        calc = new TraceCapacitance(3e-6, 0.01524, 0.0001524, 4.7);
        updateDisplay();
    }
}
