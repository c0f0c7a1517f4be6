/*
 * Keeps six numeric fields in step with a RadiationCalculator: editing a field stores its parsed
 * value, solves in the mode picked by the radio group and rewrites the other fields. Each field
 * has its own ValueWatcher, and every watcher is detached while the activity writes text itself,
 * so its own setText calls don't start another solve. On creation the views are bound, the model
 * is built and all fields are filled from a mode-3 solve.
 */
package com.norritec.group_heat.act_heat_radiation;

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

import app.radiation.RadiationCalculator;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.Locale;

public class Activity_heat_radiation extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    RadioGroup radioGroup;
    /**
     * A field's slot here is also the value index passed to heatModel.setValue and the position of
     * its value in solve results.
     */
    EditText[] editTexts = new EditText[6];
    ValueWatcher[] watchers = new ValueWatcher[6];
    RadiationCalculator heatModel;

    private class ValueWatcher implements TextWatcher {
        /**
         * Slot of the watched field, used both for editTexts and as the heatModel value index.
         */
        int index;
        String lastText = "";
        int cursorStart = 0;

        public ValueWatcher(int index) {
            this.index = index;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            lastText = charSequence.toString();
            cursorStart = i;

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(logTag, "afterTextChanged: ");

            String str_value_current = editTexts[index].getText().toString();

            // Removing all watchers first keeps the setText calls in onValueChanged from firing
            // afterTextChanged on the other fields and solving again in a loop; they are
            // re-attached once the fields are written.
            removeTextWatchers();
            onValueChanged(index, editable.toString());
            addTextWatchers();


        }
    }

    public void initViews() {
        radioGroup = findViewById(R.id.rg);
        editTexts[0] = findViewById(R.id.emissivity);
        editTexts[1] = findViewById(R.id.et_area);
        editTexts[2] = findViewById(R.id.et_temp1);
        editTexts[3] = findViewById(R.id.et_temp2);
        editTexts[4] = findViewById(R.id.et_time);
        editTexts[5] = findViewById(R.id.et_heat_transfer);


        for (int i = 0; i < watchers.length; i++) {
            watchers[i] = new ValueWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void addTextWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    /**
     * Maps the checked button to a solve mode: area 1, time 2, heat transfer 3; any other id,
     * including -1 when nothing is checked, leaves 0.
     */
    public int getSelectedMode() {
        int mode = 0;
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_area:
                mode = 1;
                break;
            case R.id.rad_time:
                mode = 2;
                break;
            case R.id.rad_heat_tranfser:
                mode = 3;
                break;
        }
        return mode;
    }

    public void onValueChanged(int index, String val) {
        int mode = getSelectedMode();
        double dval = NumberParser2.parseDouble(val, 0.0);
        heatModel.setValue(index, dval);
        // rst is indexed against editTexts, so it can hold at most six values. The edited field is
        // skipped so the user's text stays as typed; the others get three decimals in the device
        // locale, e.g. 12.5 becomes "12.500", or "12,500" where a comma is the decimal mark.
        double[] rst = heatModel.solve(mode);
        for (int i = 0; i < rst.length; i++) {
            if (i != index) {
                editTexts[i].setText(String.format(Locale.getDefault(), "%.3f", rst[i]));
            }
        }
    }

    public void removeTextWatchers() {
        for (int i = 0; i < watchers.length; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    /**
     * Fills every field from a mode-3 solve, whichever radio button is checked.
     */
    public void refreshFields() {
        int mode = 3;
        double[] rst = heatModel.solve(mode);

        // Watchers are already attached by initViews, so without this each setText would run
        // onValueChanged and solve again from partly written fields.
        removeTextWatchers();
        for (int i = 0; i < rst.length; i++) {
            String str_val = String.format(Locale.getDefault(), "%.3f", rst[i]);
            editTexts[i].setText(str_val);
        }
        addTextWatchers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_radiation);
        // Screens under 7 inches are locked to portrait; larger ones keep free rotation.
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //將螢幕設定為直式顯示
        }

        initViews();

        this.setTitle(getString(R.string.heat_radiation));
        heatModel = new RadiationCalculator();

        // heatModel is created just above because refreshFields solves it straight away.
        refreshFields();
        return;
    }

    @Override
    public void onClick(View view) {

    }
}
