package com.norritec.group_converter_tool;

import android.os.Bundle;

import com.norritec.eecalculatorpro.R;

import app.units.LengthConverter;

/**
 * Length converter: inches, mils, centimetres and millimetres.
 */
public class Activity_length_converter extends LinkedUnitFields {
    LengthConverter lengthModel = new LengthConverter();

    void setValue(int index, double value) {
        lengthModel.setValue(value, index);
    }

    String[] getValues() {
        return lengthModel.getValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_length_converter, R.string.length_converter, R.id.et_inch, R.id.et_mil, R.id.et_cm, R.id.et_mm);
    }
}
