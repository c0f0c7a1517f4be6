package com.norritec.group_converter_tool;

import android.os.Bundle;

import com.norritec.eecalculatorpro.R;

import app.units.InductanceConverter;

/**
 * Inductance converter: pH, nH, µH, mH and H.
 */
public class Activity_ind_convert extends LinkedUnitFields {
    /**
     * Henries per unit of each field, in field order.
     */
    final double[] scales = {1e-12, 1e-9, 1e-6, 1e-3, 1};
    InductanceConverter indModel = new InductanceConverter();

    void setValue(int index, double value) {
        indModel.setHenries(value * scales[index]);
    }

    String[] getValues() {
        return indModel.getFormattedValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_ind_convert, R.string.inductance_convert, R.id.et_ph, R.id.et_nh, R.id.et_uh, R.id.et_mh, R.id.et_h);
    }
}
