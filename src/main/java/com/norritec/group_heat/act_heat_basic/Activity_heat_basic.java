/*
 * Keeps four linked quantities of a basic heat relation in step with a HeatBasicCalculator model
 * as the user types. Each EditText has its own watcher tied to one slot. After an edit, that
 * watcher detaches every watcher, stores the parsed value in the model, asks the model to solve
 * for the slot chosen in the radio group, writes the results back, then reattaches the watchers.
 * Slot i means the same field in editTexts, watchers, getSelectedIndex and the model's setValue
 * and calculate.
 */
package com.norritec.group_heat.act_heat_basic;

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
import heatbasic.HeatBasicCalculator;

import java.util.Locale;

public class Activity_heat_basic extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    RadioGroup radioGroup;
    /**
     * Slot i holds the field bound in initViews. It is also the model index passed to setValue and
     * read back from calculate's result array.
     */
    EditText[] editTexts = new EditText[4];
    /**
     * watchers[i] belongs to editTexts[i]. The same instances are removed and re-added, so
     * removeTextChangedListener can find them.
     */
    BasicInputWatcher[] watchers = new BasicInputWatcher[4];

    HeatBasicCalculator model;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. It
     * attaches each watcher once, so refreshFields starts with them attached.
     */
    public void initViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.et_mass);
        editTexts[1] = findViewById(R.id.et_specific_heat);
        editTexts[2] = findViewById(R.id.et_temp_diff);
        editTexts[3] = findViewById(R.id.et_heat_transfer);

        for (int i = 0; i < 4; i++) {
            watchers[i] = new BasicInputWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void addWatchers() {
        for (int i = 0; i < 4; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    /**
     * Maps the checked radio button to the slot the model solves for. Any other id, including -1
     * when nothing is checked, gives 0, the mass slot.
     */
    public int getSelectedIndex() {
        int rval = 0;
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_delta_temp:
                rval = 2;
                break;
            case R.id.rad_heat_transfer:
                rval = 3;
                break;
            case R.id.rad_specific_heat:
                rval = 1;
                break;
        }
        return rval;
    }

    /**
     * Parses the edited text with parseDoubleOrDefault, using 0.0 as fallback, stores it in slot
     * idx and solves for the selected slot. Every other field is rewritten to three decimals in
     * the default locale: 2.5 becomes "2.500", or "2,500" where the locale uses a comma. The
     * edited field is skipped so the user's own text stays as typed.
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
        for (int i = 0; i < 4; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    /**
     * Fills all four fields from calculate(3), the heat transfer slot. The screen therefore opens
     * with the model's starting values and heat transfer solved from them. Watchers are detached
     * while writing so setText does not feed the formatted text back through recalculate.
     */
    public void refreshFields() {
        double[] temp = model.calculate(3);
        removeWatchers();
        for (int i = 0; i < temp.length; i++) {
            editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", temp[i]));
        }
        addWatchers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_basic);
        // Locks portrait when getScreenSize returns less than 7.0. The negated >= also locks it
        // for NaN, because every comparison with NaN is false.
        double size_inch = DeviceUtil.getScreenSize(this);
        if (!(size_inch >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.group_heat_transfer));

        // Must exist before refreshFields runs or any watcher fires, since both call the model
        // directly.
        model = new HeatBasicCalculator();
        refreshFields();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Per-field TextWatcher. Its index names the slot whose edits it reports.
     */
    private class BasicInputWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos = 0;
        int index;

        public BasicInputWatcher(int idx) {
            index = idx;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            // Detaching around recalculate stops each field it rewrites from triggering another
            // recalculation. Calling addWatchers without this removal first would attach every
            // watcher a second time.
            removeWatchers();
            recalculate(index, editable.toString());
            addWatchers();
        }
    }
}
