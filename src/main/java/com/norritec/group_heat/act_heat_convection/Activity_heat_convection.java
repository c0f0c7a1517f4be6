/*
 * Ties five heat convection fields to a HeatConvectionCalculator model so that an edit in one
 * field updates the rest. Each field's watcher knows its slot. On a change it turns off every
 * watcher, sets that slot in the model from the parsed text, asks the model to solve for the
 * radio-selected slot, rewrites the remaining fields, and turns the watchers back on. Slot numbers
 * are shared by editTexts, watchers, getSelectedIndex and the arrays the model returns.
 */
package com.norritec.group_heat.act_heat_convection;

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
import heatconvection.HeatConvectionCalculator;

import java.util.Locale;

public class Activity_heat_convection extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    RadioGroup radioGroup;
    /**
     * Slots follow the ids bound in initViews: et_coe, area, temperature difference, time, heat
     * transfer. The same slot numbers index the model.
     */
    EditText[] editTexts = new EditText[5];
    /**
     * One watcher per field, sized like editTexts, since every loop here runs to watchers.length.
     */
    ConvectionInputWatcher[] watchers = new ConvectionInputWatcher[5];

    HeatConvectionCalculator model;

    /**
     * Runs after setContentView so findViewById can resolve the fields. The watchers it attaches
     * are the same objects that later add and remove calls use.
     */
    public void initViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_coe);
        editTexts[1] = findViewById(R.id.et_area);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_time);
        editTexts[4] = findViewById(R.id.et_heat_transfer);

        for (int i = 0; i < watchers.length; i++) {
            watchers[i] = new ConvectionInputWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void addWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    /**
     * Gives the slot the model should solve for. An unmatched id, or -1 when nothing is checked,
     * keeps 0, the et_coe slot.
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
            case R.id.rad_heat_tranfser:
                rval = 4;
                break;
        }
        return rval;
    }

    /**
     * Parses the text with 0.0 as fallback, sets slot idx, then solves for the selected slot. With
     * slot 2 edited and rad_area checked, slot 1 is solved and slots 0, 1, 3 and 4 get
     * three-decimal text in the default locale, while slot 2 keeps what the user typed.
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
     * Solves for slot 4, heat transfer, and fills all five fields, so the screen opens showing the
     * model's starting values. The watchers are detached first so the writes do not call
     * recalculate.
     */
    public void refreshFields() {

        double[] temp = model.calculate(4);
        removeWatchers();
        for (int i = 0; i < temp.length; i++) {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", temp[i]));
        }
        addWatchers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_convection);
        double size_inch = DeviceUtil.getScreenSize(this);
        // Portrait is forced unless getScreenSize reports at least 7.0; a NaN result also forces
        // it.
        if (!(size_inch >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // initViews has to run before refreshFields, which uses editTexts and the watchers.
        initViews();
        setTitle(getString(R.string.heat_convection));

        // The model must exist before refreshFields or any watcher reaches recalculate.
        model = new HeatConvectionCalculator();
        refreshFields();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * TextWatcher whose index selects the slot that the change is reported for.
     */
    private class ConvectionInputWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos = 0;
        int index;

        public ConvectionInputWatcher(int idx) {
            index = idx;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Holds the text and start offset from just before each change.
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
            // Removing the watchers first keeps the fields rewritten by recalculate from firing
            // their own recalculations. Re-adding without that removal would register each watcher
            // twice.
            removeWatchers();
            recalculate(index, editable.toString());
            addWatchers();
        }
    }
}
