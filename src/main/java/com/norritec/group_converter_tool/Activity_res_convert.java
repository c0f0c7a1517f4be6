/*
 * Shows one resistance in five EditText fields ordered mohm, ohm, kohm, megaohm, gohm, backed by a
 * ResistanceConverter that is set in ohms. Each field has a UnitTextWatcher carrying its position;
 * on an edit the watcher scales the typed number to ohms, stores it and rewrites the other four
 * fields from getFormattedValues. refreshTexts fills all five fields at start-up with the watchers
 * detached. Field positions, watcher indexes and the multiplier table must line up.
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

import app.units.ResistanceConverter;

public class Activity_res_convert extends MyLangCompat {

    EditText mohmText, ohmText, kohmText, megaohmText, gohmText;
    UnitTextWatcher mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher;
    ResistanceConverter resistanceModel;
    final String logTag = "EECAL";
    Context context = this;

    public void initViews() {
        mohmText = findViewById(R.id.et_mohm);
        ohmText = findViewById(R.id.et_ohm);
        kohmText = findViewById(R.id.et_kohm);
        megaohmText = findViewById(R.id.et_megaohm);
        gohmText = findViewById(R.id.et_gohm);
    }

    /**
     * Detaches all watchers before the writes so the programmatic setText calls do not trigger
     * onTextChanged and recompute the model from its own output; it must run after resistanceModel
     * and the watchers are built.
     */
    public void refreshTexts() {
        EditText[] editTextList = {mohmText, ohmText, kohmText, megaohmText, gohmText};
        UnitTextWatcher[] textWatcherList = {mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher};

        for (int i = 0; i < editTextList.length; i++)
            editTextList[i].removeTextChangedListener(textWatcherList[i]);

        String[] sValues = resistanceModel.getFormattedValues();
        for (int i = 0; i < editTextList.length; i++) {
            editTextList[i].setText(sValues[i]);
        }
        for (int i = 0; i < editTextList.length; i++)
            editTextList[i].addTextChangedListener(textWatcherList[i]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_convert);

        double inches = DeviceUtil.getScreenSizeInches(this);
        // Screens under 7 inches, and a NaN size, fail the test and are locked to portrait.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s = getString(R.string.resistance_convert);
        setTitle(s);
        initExtras();

        resistanceModel = new ResistanceConverter();
        mohmWatcher = new UnitTextWatcher(0);
        ohmWatcher = new UnitTextWatcher(1);
        kohmWatcher = new UnitTextWatcher(2);
        megaohmWatcher = new UnitTextWatcher(3);
        gohmWatcher = new UnitTextWatcher(4);

        mohmText.addTextChangedListener(mohmWatcher);
        ohmText.addTextChangedListener(ohmWatcher);
        kohmText.addTextChangedListener(kohmWatcher);
        megaohmText.addTextChangedListener(megaohmWatcher);
        gohmText.addTextChangedListener(gohmWatcher);

        refreshTexts();
    }

    public void initExtras() {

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

            double dVal = NumberParser2.parseDouble(sCurrent_text, 0.0);   //entered value
            // Factor from each field's unit to ohms, indexed like the field arrays. Example: 4.7
            // typed in kohmText (index 2) becomes 4.7 × 1e3 = 4700, and getFormattedValues then
            // gives all five renderings of 4700 ohms.
            double[] mult = {1e-3, 1e0, 1e3, 1e6, 1e9};
            dVal *= mult[index];
            resistanceModel.setOhms(dVal);

            String[] sArray = resistanceModel.getFormattedValues();
            EditText[] editTextList = {mohmText, ohmText, kohmText, megaohmText, gohmText};
            UnitTextWatcher[] textWatcherList = {mohmWatcher, ohmWatcher, kohmWatcher, megaohmWatcher, gohmWatcher};

            // All watchers come off first so the writes below cannot re-enter this method.
            for (int j = 0; j < editTextList.length; j++)
                editTextList[j].removeTextChangedListener(textWatcherList[j]);

            for (int j = 0; j < editTextList.length; j++) {
                // The edited field keeps the user's text; only the other four are overwritten, and
                // every watcher is put back on in the same pass.
                if (j != index) editTextList[j].setText(sArray[j]);
                editTextList[j].addTextChangedListener(textWatcherList[j]);
            }

            Log.d(logTag, "onTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
