/*
 * Checks the two resistor-ratio screens. The divider screen lists pairs whose A/(A+B) meets the
 * typed ratio. The R1/R2 screen lists pairs whose A/B meets it, and refuses ratios outside 0 to 1
 * with a dialog and an empty list.
 */
package com.norritec.act_calculator.ratio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import calculators.Ui;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ratio.list.RegulatorItem;

@RunWith(RobolectricTestRunner.class)
public class RatioTest {
    @Test
    public void dividerPairsMeetTheRatio() {
        Activity_divider a = Ui.open(Activity_divider.class);
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("0.25");
        a.OnBtnCalculate_Click(null);
        ListView lv = a.findViewById(R.id.lv_main);
        assertTrue(lv.getAdapter().getCount() > 0);
        RegulatorItem r = (RegulatorItem) lv.getAdapter().getItem(0);
        // For 0.25 a pair such as 1 k and 3 k gives 1/(1+3) = 0.25, and the first listed pair must
        // land within 0.01 of it.
        assertEquals(0.25, r.resistorA / (r.resistorA + r.resistorB), 0.01);
    }

    @Test
    public void ratiosOutsideZeroToOneAreRefused() {
        Activity_r1r2 a = Ui.open(Activity_r1r2.class);
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("2");
        a.OnBtnCalculate_Click(null);
        assertTrue(Ui.dialogText().contains(a.getString(R.string.INPUT_0_1_RANGE_ERR)));
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_main)).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("0.5");
        a.OnBtnCalculate_Click(null);
        RegulatorItem r = (RegulatorItem) ((ListView) a.findViewById(R.id.lv_main)).getAdapter().getItem(0);
        // Here the ratio is A/B rather than A/(A+B), so 0.5 means B is twice A.
        assertEquals(0.5, r.resistorA / r.resistorB, 0.01);
    }

    @Test
    public void aRefusedRatioEmptiesTheShownList() {
        Activity_r1r2 a = Ui.open(Activity_r1r2.class);
        // The list view is fetched once, so the final check sees the same view that held the
        // earlier results.
        ListView lv = a.findViewById(R.id.lv_main);
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("0.5");
        a.OnBtnCalculate_Click(null);
        assertTrue(lv.getCount() > 0);
        ((EditText) a.findViewById(R.id.et_Ratio)).setText("2");
        a.OnBtnCalculate_Click(null);
        // The refused ratio must empty the list the 0.5 run filled, not leave its pairs on screen.
        assertEquals(0, lv.getCount());
    }
}
