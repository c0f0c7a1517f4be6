/*
 * Converts one speed between km/h, mph and knots shown in three EditText fields at positions 0, 1
 * and 2, backed by a shared SpeedConverter. onCreate binds the fields, attaches a UnitTextWatcher
 * per field and fills them through refreshTexts. An edit in any field is parsed, stored in the
 * model under that field's position, and the other two fields are rewritten from getValues while
 * the watchers are detached.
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

import app.units.SpeedConverter;

public class Activity_speed_convert extends MyLangCompat {

    EditText kmhText, mphText, knotText;
    UnitTextWatcher kmhWatcher, mphWatcher, knotWatcher;
    SpeedConverter speedModel;
    final String logTag="EECAL";
    Context context=this;


    public void initViews() {
        kmhText = findViewById(R.id.et_kmh);
        mphText = findViewById(R.id.et_mph);
        knotText = findViewById(R.id.et_knot);
    }

    /**
     * Fills the fields by fixed positions 0 for km/h, 1 for mph and 2 for knots, with watchers
     * removed so the writes do not feed back into the model.
     */
    public void refreshTexts() {
        EditText[] editTextList={kmhText, mphText, knotText};
        UnitTextWatcher[] textWatcherList={kmhWatcher, mphWatcher, knotWatcher};

        for (int i=0;i<editTextList.length;i++)
            editTextList[i].removeTextChangedListener(textWatcherList[i]);

        String[] sValues = speedModel.getValues();
        kmhText.setText(sValues[0]);
        mphText.setText(sValues[1]);
        knotText.setText(sValues[2]);

        for (int i=0;i<editTextList.length;i++)
            editTextList[i].addTextChangedListener(textWatcherList[i]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_convert);

        double inches= DeviceUtil.getScreenSizeInches(this);
        // Smaller screens, and a NaN size reading, are locked to portrait.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s=getString(R.string.speed_calculator);
        setTitle(s);
        initExtras();

        speedModel =new SpeedConverter();
        kmhWatcher = new UnitTextWatcher(0);
        mphWatcher = new UnitTextWatcher(1);
        knotWatcher = new UnitTextWatcher(2);

        kmhText.addTextChangedListener(kmhWatcher);
        mphText.addTextChangedListener(mphWatcher);
        knotText.addTextChangedListener(knotWatcher);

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

            // 0.0 is the fallback given to NumberParser2 when the text yields no number.
            double dVal =NumberParser2.parseDouble(sCurrent_text,0.0);   //entered value
            speedModel.setValue(dVal,index);

            String[] sArray=speedModel.getValues();
            EditText[] editTextList={kmhText, mphText, knotText};
            UnitTextWatcher[] textWatcherList={kmhWatcher, mphWatcher, knotWatcher};

            // Detaching every watcher first stops the setText calls below from firing
            // onTextChanged again.
            for (int j=0;j<editTextList.length;j++)
                editTextList[j].removeTextChangedListener(textWatcherList[j]);

            for (int j=0;j<editTextList.length;j++)
            {
                // The field the user is typing in is not rewritten, so the text being entered
                // stays as typed.
                if (j!=index)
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
