/*
 * Guards two advanced screens. The radar screen must label the minimum received power in dBm. The
 * key-detection ADC screen must keep its key-count and resolution choices after another input is
 * edited and the result is calculated.
 */
package com.norritec.act_calculator_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import calculators.Ui;
import com.norritec.act_calculator_adv.act_key_detection_adc.Activity_key_detection_adc;
import com.norritec.act_calculator_adv.act_radar_range.Activity_radar_range;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Advanced calculator screens that showed or kept a wrong value. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedCalcSlipsTest {
    @Test
    public void radarShowsTheMinimumSignalInDbm() {
        Activity_radar_range a = Ui.open(Activity_radar_range.class);
        Ui.enter(a, R.id.btn_item4, "0.5", -1);
        // The entered value must come back as typed, with the dBm unit attached.
        assertEquals("Pr\n0.500 dBm", Ui.text(a, R.id.btn_item4));
    }

    @Test
    public void keyAdcKeepsTheChosenKeysAndBitsAfterR1() {
        Activity_key_detection_adc a = Ui.open(Activity_key_detection_adc.class);
        Spinner keys = a.findViewById(R.id.spinner_no_of_keys), bits = a.findViewById(R.id.spinner_adc);
        keys.setSelection(1);                                              // 3 keys
        bits.setSelection(0);                                              // 8 bit
        Ui.enter(a, R.id.btn_r1, "10", -1);
        a.findViewById(R.id.btn_cal).performClick();
        String r = Ui.text(a, R.id.tv_result);
        // Both spinner positions must survive the R1 entry and the calculation that follows it.
        assertEquals(1, keys.getSelectedItemPosition());
        assertEquals(0, bits.getSelectedItemPosition());
        // With three keys the ladder reaches K3 but no K4, and 8 bits give 2⁸ = 256 ADC codes.
        assertTrue(r, r.contains("K3") && !r.contains("K4") && r.contains("256"));
    }
}
