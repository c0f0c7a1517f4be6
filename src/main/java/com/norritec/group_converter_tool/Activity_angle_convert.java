/*
 * Links a degrees field and a radians field through LinkedUnitFields. Typing in either field hands
 * its value and position to AngleConverter, and the other field is rewritten from the formatted
 * values.
 */
package com.norritec.group_converter_tool;

import android.os.Bundle;

import com.norritec.eecalculatorpro.R;

import app.units.AngleConverter;

/**
 * Angle converter: degrees and radians.
 */
public class Activity_angle_convert extends LinkedUnitFields {
    AngleConverter angleModel = new AngleConverter();

    /**
     * index 0 is degrees and index 1 is radians, following the order of the ids given to init.
     */
    void setValue(int index, double value) {
        angleModel.setValue(value, index);
    }

    String[] getValues() {
        return angleModel.getFormattedValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_angle_convert, R.string.angle_calculator, R.id.et_deg, R.id.et_rad);
    }
}
