/*
 * Converts one temperature between Celsius, Fahrenheit and Kelvin shown in three EditText fields
 * at positions 0, 1 and 2, each with a TextView label, backed by a shared TemperatureConverter.
 * onCreate binds the views, sets the unit labels, attaches a UnitTextWatcher per field and fills
 * the fields through refreshTexts. Editing any field parses it, stores it in the model under that
 * field's position and rewrites the other two from getValues with the watchers detached.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import app.units.TemperatureConverter;

public class Activity_temp_converter extends MyLangCompat {

    EditText celsiusText, fahrenheitText, kelvinText;
    TextView celsiusLabel, fahrenheitLabel, kelvinLabel;
    UnitTextWatcher celsiusWatcher, fahrenheitWatcher, kelvinWatcher;
    TemperatureConverter tempModel;
    final String logTag = "EECAL";
    Context context = this;

    /**
     * Writes the unit symbols into the three labels from single Unicode characters; it must run
     * after initViews, because the label fields are null until then.
     */
    public void setUnitLabels() {
        char cBellshape = 0x2103;
        String sCBell = Character.toString(cBellshape); //degree Celsius sign

        char cFBell = 0x2109;
        String sFBell = Character.toString(cFBell); //degree Fahrenheit sign

        celsiusLabel.setText(sCBell);
        fahrenheitLabel.setText(sFBell);
        kelvinLabel.setText("K");
    }

    public void initViews() {
        celsiusText = findViewById(R.id.et_c);
        fahrenheitText = findViewById(R.id.et_f);
        kelvinText = findViewById(R.id.et_k);
        celsiusLabel = findViewById(R.id.tv_c);
        fahrenheitLabel = findViewById(R.id.tv_f);
        kelvinLabel = findViewById(R.id.tv_k);
    }

    /**
     * Puts the model's three strings into the fields by fixed positions 0 Celsius, 1 Fahrenheit, 2
     * Kelvin, detaching the watchers so these writes are not read back as user input.
     */
    public void refreshTexts() {
        EditText[] editTextList = {celsiusText, fahrenheitText, kelvinText};
        UnitTextWatcher[] textWatcherList = {celsiusWatcher, fahrenheitWatcher, kelvinWatcher};

        for (int i = 0; i < editTextList.length; i++)
            editTextList[i].removeTextChangedListener(textWatcherList[i]);

        String[] sValues = tempModel.getValues();
        celsiusText.setText(sValues[0]);
        fahrenheitText.setText(sValues[1]);
        kelvinText.setText(sValues[2]);

        for (int i = 0; i < editTextList.length; i++)
            editTextList[i].addTextChangedListener(textWatcherList[i]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_converter);

        double inches = DeviceUtil.getScreenSizeInches(this);
        // Below 7 inches, or a NaN size, the activity is locked to portrait.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s = getString(R.string.temperature_calculator);
        setTitle(s);
        setUnitLabels();

        tempModel = new TemperatureConverter();
        celsiusWatcher = new UnitTextWatcher(0);
        fahrenheitWatcher = new UnitTextWatcher(1);
        kelvinWatcher = new UnitTextWatcher(2);

        celsiusText.addTextChangedListener(celsiusWatcher);
        fahrenheitText.addTextChangedListener(fahrenheitWatcher);
        kelvinText.addTextChangedListener(kelvinWatcher);

        refreshTexts();
    }

    /**
     * Each instance owns one field; index picks the model slot to set and the field to skip on
     * rewrite.
     */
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

            // 0.0 is passed as the fallback for unparsable text, so it then counts as 0 in the
            // edited unit and the other two fields show that temperature converted.
            double dVal = NumberParser2.parseDouble(sCurrent_text, 0.0);   //entered value
            tempModel.setValue(dVal, index);

            String[] sArray = tempModel.getValues();
            EditText[] editTextList = {celsiusText, fahrenheitText, kelvinText};
            UnitTextWatcher[] textWatcherList = {celsiusWatcher, fahrenheitWatcher, kelvinWatcher};

            // All watchers come off first so the setText calls below do not recurse into this
            // method.
            for (int j = 0; j < editTextList.length; j++)
                editTextList[j].removeTextChangedListener(textWatcherList[j]);

            for (int j = 0; j < editTextList.length; j++) {
                // The edited field is left as typed; only the other two receive converted values.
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
