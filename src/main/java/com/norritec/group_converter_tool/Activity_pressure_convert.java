/*
 * Keeps seven EditText fields, one per pressure unit in the order bar, kPa, Pa, mmHg, inHg, atm,
 * psi, all showing one pressure held by a shared PressureConverter. onCreate binds the fields,
 * builds one UnitTextWatcher per field with that field's position, attaches them and fills every
 * field through refreshTexts. When the user edits a field, its watcher parses the text, stores it
 * in the model under its position, and rewrites the other six fields from the model's string
 * array. The watcher indexes, the order of the local arrays and the positions in getValues must
 * all agree.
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

import app.units.PressureConverter;

public class Activity_pressure_convert extends MyLangCompat {

    /**
     * presssure unit
     * bar, kPa, Pa, mmHg,inHg, Atm, psi
     */
    EditText barText, kpaText, paText, mmhgText, inhgText,atmText,psiText;
    final String logTag="EECAL";
    Context context=this;
    PressureConverter pressureModel;
    /**
     * Watchers are kept in fields so that refreshTexts and onTextChanged can detach and reattach
     * the same instances that were added, because removal matches the exact listener object.
     */
    UnitTextWatcher barWatcher, kpaWatcher, paWatcher, mmhgWatcher, inhgWatcher, atmWatcher, psiWatcher;

    public void initExtras() {

    }



    public void initViews() {
        barText = findViewById(R.id.et_bar);
        kpaText = findViewById(R.id.et_kpa);
        paText = findViewById(R.id.et_pa);
        mmhgText = findViewById(R.id.et_mmhg);
        inhgText = findViewById(R.id.et_inhg);
        atmText = findViewById(R.id.et_atm);
        psiText = findViewById(R.id.et_psi);
    }

    /**
     * Writes every field from the model with the watchers detached, since setText fires
     * TextWatcher callbacks and would otherwise feed each written string back into the model. It
     * needs pressureModel and all seven watchers to exist, which is why onCreate calls it last.
     */
    public void refreshTexts() {
        EditText[] editTextList={barText,kpaText,paText,mmhgText,inhgText,atmText,psiText};
        UnitTextWatcher[] textWatcherList={barWatcher,kpaWatcher,paWatcher,mmhgWatcher,inhgWatcher,atmWatcher,psiWatcher};

        for (int i=0;i<editTextList.length;i++)
            editTextList[i].removeTextChangedListener(textWatcherList[i]);

        String[] sValues=pressureModel.getValues();
        for (int i=0;i<editTextList.length;i++)
        {
            editTextList[i].setText(sValues[i]);
        }
        for (int i=0;i<editTextList.length;i++)
            editTextList[i].addTextChangedListener(textWatcherList[i]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_convert);

        double inches= DeviceUtil.getScreenSizeInches(this);
        // The negated test also locks portrait when the size comes back as NaN, because any
        // comparison with NaN is false; only 7.0 inches and above keep the default orientation.
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        String s=getString(R.string.pressure_calculator);
        setTitle(s);
        initExtras();

        pressureModel = new PressureConverter();
        barWatcher = new UnitTextWatcher(0);
        kpaWatcher = new UnitTextWatcher(1);
        paWatcher = new UnitTextWatcher(2);
        mmhgWatcher = new UnitTextWatcher(3);
        inhgWatcher=new UnitTextWatcher(4);
        atmWatcher = new UnitTextWatcher(5);
        psiWatcher =  new UnitTextWatcher(6);

        barText.addTextChangedListener(barWatcher);
        kpaText.addTextChangedListener(kpaWatcher);
        paText.addTextChangedListener(paWatcher);
        mmhgText.addTextChangedListener(mmhgWatcher);
        inhgText.addTextChangedListener(inhgWatcher);
        atmText.addTextChangedListener(atmWatcher);
        psiText.addTextChangedListener(psiWatcher);

        refreshTexts();
    }

    /**
     * Binds one field to its unit position: index selects both the model slot written in
     * onTextChanged and the one field left alone when the others are rewritten.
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

            // 0.0 is handed to NumberParser2 as the fallback for text that gives no number, so the
            // other fields are still recomputed from that value.
            double dVal =NumberParser2.parseDouble(sCurrent_text,0.0);   //entered value
            pressureModel.setValue(dVal,index);

            String[] sArray=pressureModel.getValues();
            EditText[] editTextList={barText,kpaText,paText,mmhgText,inhgText,atmText,psiText};
            UnitTextWatcher[] textWatcherList={barWatcher,kpaWatcher,paWatcher,mmhgWatcher,inhgWatcher,atmWatcher,psiWatcher};

            // Every watcher, this one included, is detached before the writes below, so those
            // setText calls cannot re-enter onTextChanged and loop.
            for (int j=0;j<editTextList.length;j++)
                editTextList[j].removeTextChangedListener(textWatcherList[j]);

            for (int j=0;j<editTextList.length;j++)
            {
                // The edited field is skipped so the user's own text and cursor are not replaced
                // by the model's formatted string while typing; its watcher is still reattached.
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
