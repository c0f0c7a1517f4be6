/*
 * Keeps six linked heat conduction quantities consistent with a HeatConductionCalculator model
 * while the user edits any of them. One watcher per EditText records which slot changed. After an
 * edit it unhooks all watchers, pushes the parsed value into the model, has the model solve for
 * the slot picked in the radio group, and writes the other fields before hooking the watchers back
 * on. Index i refers to the same quantity in editTexts, watchers, getSelectedIndex and the model's
 * arrays.
 */
package com.norritec.group_heat.act_heat_conduction;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import heatconduction.HeatConductionCalculator;

import java.util.Locale;

public class Activity_heat_conduction extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    RadioGroup radioGroup;
    /**
     * Slots 0 to 5 are conductivity, area, temperature difference, time, thickness and heat
     * transfer, matching the ids bound in initViews and the model's indices.
     */
    EditText[] editTexts = new EditText[6];
    /**
     * Kept the same length as editTexts, because addWatchers and removeWatchers loop over
     * watchers.length and index editTexts with it.
     */
    ConductionInputWatcher[] watchers = new ConductionInputWatcher[6];

    HeatConductionCalculator model;

    /**
     * Needs the layout from setContentView already inflated. The watchers it attaches here are the
     * ones refreshFields later removes and re-adds.
     */
    public void initViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_conductivity);
        editTexts[1] = findViewById(R.id.et_area);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_time);
        editTexts[4] = findViewById(R.id.et_thickness);
        editTexts[5] = findViewById(R.id.et_heat_transfer);

        for (int i = 0; i < 6; i++) {
            watchers[i] = new ConductionInputWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void addWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    /**
     * Turns the checked radio button into the slot to solve for: area 1 through heat transfer 5.
     * Any unmatched id, such as -1 with no selection, leaves 0, the conductivity slot.
     */
    public int getSelectedIndex() {
        int rval = 0;
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_area:
                rval = 1;
                break;
            case R.id.rad_temp_diff:
                rval = 2;
                break;
            case R.id.rad_time:
                rval = 3;
                break;
            case R.id.rad_thickness:
                rval = 4;
                break;
            case R.id.rad_heat_tranfser:
                rval = 5;
                break;
        }
        return rval;
    }

    /**
     * The typed text is parsed with a 0.0 fallback and stored at idx before solving, so the model
     * sees the new value. For example, editing slot 1 while rad_time is checked stores the area,
     * solves slot 3, and rewrites slots 0, 2, 3, 4 and 5 with three decimals. Slot 1 is left alone
     * so the text and cursor being edited are not replaced.
     */
    public void recalculate(int idx, String s) {
        int select_idx = getSelectedIndex();
        double selectedVal = NumberParser2.parseDoubleOrDefault(s, 0.0);
        model.setValue(idx, selectedVal);

        double[] temp = model.calculate(select_idx);
        for (int i = 0; i < temp.length; i++) {
            if (i != idx) {
                editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", temp[i]));
            }
        }
    }

    public void removeWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    /**
     * Solves for slot 5, heat transfer, and writes all six fields, including the solved one, from
     * the model's starting values. The watchers are off during the writes so none of them triggers
     * recalculate.
     */
    public void refreshFields() {

        double[] temp = model.calculate(5);
        removeWatchers();
        for (int i = 0; i < temp.length; i++) {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", temp[i]));
        }
        addWatchers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_conduction);
        double size_inch = DeviceUtil.getScreenSize(this);
        // Small screens, where getScreenSize is below 7.0 or NaN, are fixed to portrait. Larger
        // ones keep the default orientation.
        if (!(size_inch >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Views and watchers must exist before refreshFields touches them.
        initViews();
        setTitle(getString(R.string.heat_conduction));

        // Created before refreshFields and before any watcher can fire, since both use it.
        model = new HeatConductionCalculator();
        refreshFields();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * TextWatcher bound to one slot through index.
     */
    private class ConductionInputWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos = 0;
        int index;

        public ConductionInputWatcher(int idx) {
            index = idx;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text and change start as they were just before the edit.
            previousText = s.toString();
            cursorPos = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(logTag, "afterTextChanged: ");
            String s = editTexts[index].getText().toString();
            // The unhook, recalculate, rehook order prevents a setText chain through the other
            // fields. Without the removal, addWatchers would attach every watcher twice.
            removeWatchers();
            recalculate(index, editable.toString());
            addWatchers();
        }
    }
}
