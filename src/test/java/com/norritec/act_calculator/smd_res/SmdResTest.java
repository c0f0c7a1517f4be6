/*
 * Checks both directions of the SMD resistor screen. A marking of the chosen spinner type decodes
 * to a value, and with the value-to-marking option a value and unit give the marking.
 */
package com.norritec.act_calculator.smd_res;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmdResTest {
    /**
     * Sets the marking type, types the marking and runs the calculation. The spinner index picks
     * the marking scheme, so each call must pass the index that fits its marking.
     */
    void decode(Activity_smd_res a, int type, String marking) {
        ((Spinner) a.findViewById(R.id.spinner_marking)).setSelection(type);
        ((EditText) a.findViewById(R.id.et_marking)).setText(marking);
        a.OnBtnCalculate_Click(null);
    }

    @Test
    public void markingsDecodeToValues() {
        Activity_smd_res a = Ui.open(Activity_smd_res.class);
        decode(a, 0, "472");
        // Three-digit code: two significant digits and a multiplier, 47 × 10² = 4700 Ω.
        assertEquals("4.700 kΩ", Ui.text(a, R.id.tv_res_value));
        decode(a, 2, "01C");                                            // EIA-96: 100 x 100
        assertEquals("10.000 kΩ", Ui.text(a, R.id.tv_res_value));
        decode(a, 0, "47");
        // A two-character input does not fit the three-digit type and is reported by toast.
        assertEquals("Invalid marking input !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void valueGivesMarking() {
        Activity_smd_res a = Ui.open(Activity_smd_res.class);
        a.findViewById(R.id.rad_value2marking).performClick();
        ((EditText) a.findViewById(R.id.et_R)).setText("4.7");
        ((Spinner) a.findViewById(R.id.spinner_R)).setSelection(1);     // kΩ
        a.OnBtnCalculate_Click(null);
        // This reverses the first decode: 4.7 kΩ = 47 × 10² encodes as 472.
        assertEquals("472", Ui.text(a, R.id.tv_res_marking));
    }
}
