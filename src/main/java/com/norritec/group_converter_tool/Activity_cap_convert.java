package com.norritec.group_converter_tool;

import android.os.Bundle;

import com.norritec.eecalculatorpro.R;

import app.units.CapacitanceConverter;

/**
 * Capacitance converter: pF, nF, µF, mF and F.
 */
public class Activity_cap_convert extends LinkedUnitFields {
    /**
     * Farads per unit of each field, in field order.
     */
    final double[] scales = {1e-12, 1e-9, 1e-6, 1e-3, 1};
    CapacitanceConverter capModel = new CapacitanceConverter();

    void setValue(int index, double value) {
        capModel.setFarads(value * scales[index]);
    }

    String[] getValues() {
        return capModel.getFormattedValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_cap_convert, R.string.capacitance_convert, R.id.et_pf, R.id.et_nf, R.id.et_uf, R.id.et_mf, R.id.et_f);
    }
}
