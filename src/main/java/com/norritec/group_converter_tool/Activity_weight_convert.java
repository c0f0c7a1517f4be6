/*
 * Converts one weight between kilograms, grams, pounds and ounces shown in four EditText fields,
 * backed by a shared WeightConverter. onCreate binds the fields, creates a UnitTextWatcher per
 * field with its position, attaches them and fills the fields through refreshTexts. An edit in one
 * field is parsed, stored in the model under that position, and the other three fields are
 * rewritten from getValues with watchers detached.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import app.units.WeightConverter;

public class Activity_weight_convert extends MyLangCompat {

    /**
     * weight unit : kg , lb, g, oz.
     */
    EditText kgText, lbText, gramText, ozText;
    final String logTag = "EECAL";
    Context context = this;
    WeightConverter weightModel;
    /**
     * Positions used by the arrays and watcher indexes are kg 0, gram 1, lb 2, oz 3, which is not
     * the order of these declarations; getValues must follow that same order.
     */
    UnitTextWatcher kgWatcher, lbWatcher, ozWatcher, gramWatcher;

    public void initExtras() {
    }

    public void initViews() {
        kgText = findViewById(R.id.et_kg);
        gramText = findViewById(R.id.et_gram);
        lbText = findViewById(R.id.et_lb);
        ozText = findViewById(R.id.et_oz);
    }

    /**
     * Watchers are removed before filling so the writes do not come back through onTextChanged,
     * and are reattached afterwards.
     */
    public void refreshTexts() {
        EditText[] editTextList = {kgText, gramText, lbText, ozText};
        UnitTextWatcher[] textWatcherList = {kgWatcher, gramWatcher, lbWatcher, ozWatcher};

        for (int i = 0; i < editTextList.length; i++)
            editTextList[i].removeTextChangedListener(textWatcherList[i]);

        String[] sValues = weightModel.getValues();
        // The bound 4 equals the number of fields in editTextList, so adding a unit means changing
        // it as well.
        for (int i = 0; i < 4; i++) {
            editTextList[i].setText(sValues[i]);
        }
        for (int i = 0; i < editTextList.length; i++) {
            editTextList[i].addTextChangedListener(textWatcherList[i]);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_convert);

        double inches = DeviceUtil.getScreenSizeInches(this);
        // Screens under 7 inches, and a NaN size, are locked to portrait.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s = getString(R.string.weight_converter);
        setTitle(s);
        initExtras();

        weightModel = new WeightConverter();
        kgWatcher = new UnitTextWatcher(0);
        gramWatcher = new UnitTextWatcher(1);
        lbWatcher = new UnitTextWatcher(2);
        ozWatcher = new UnitTextWatcher(3);
        kgText.addTextChangedListener(kgWatcher);
        gramText.addTextChangedListener(gramWatcher);
        lbText.addTextChangedListener(lbWatcher);
        ozText.addTextChangedListener(ozWatcher);

        refreshTexts();
    }

    private class UnitTextWatcher implements TextWatcher {

        String last_text = "";
        int start = 0;
        int index = 0;


        public UnitTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            last_text = charSequence.toString();
            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String sCurrent_text = charSequence.toString();

            // 0.0 is the fallback handed to NumberParser2 when the text gives no number.
            double dVal = NumberParser2.parseDouble(sCurrent_text, 0.0);   //entered value
            weightModel.setValue(dVal, index);

            String[] sArray = weightModel.getValues();
            EditText[] editTextList = {kgText, gramText, lbText, ozText};
            UnitTextWatcher[] textWatcherList = {kgWatcher, gramWatcher, lbWatcher, ozWatcher};

            // Detaching all four watchers keeps the writes below from triggering this method
            // again.
            for (int j = 0; j < editTextList.length; j++)
                editTextList[j].removeTextChangedListener(textWatcherList[j]);

            for (int j = 0; j < editTextList.length; j++) {
                // The edited field is skipped so the user's input and cursor are not overwritten
                // mid-typing.
                if (j != index)
                    editTextList[j].setText(sArray[j]);
                editTextList[j].addTextChangedListener(textWatcherList[j]);
            }
            Log.d(logTag, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
