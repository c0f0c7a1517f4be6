/*
 * Checks one result per advanced calculator screen: the key-detection resistor ladder, MTBF, radar
 * range, system reliability, the reliability curve and the two-port parameter conversion, mostly
 * starting from the values each screen opens with.
 */
package com.norritec.act_calculator_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import calculators.Ui;
import com.norritec.act_calculator_adv.act_key_detection_adc.Activity_key_detection_adc;
import com.norritec.act_calculator_adv.act_mtbf.Activity_mtbf;
import com.norritec.act_calculator_adv.act_radar_range.Activity_radar_range;
import com.norritec.act_calculator_adv.act_reliability_graph.Activity_reliability_graph;
import com.norritec.act_calculator_adv.act_reliability_system.Activity_reliability_system;
import com.norritec.act_calculator_adv.act_two_port_network.Activity_two_port_network;
import com.norritec.eecalculatorpro.R;

import app.network.twoport.TwoPortParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedCalcTest {
    @Test
    public void keyLadderForTwoKeys() {
        Activity_key_detection_adc a = Ui.open(Activity_key_detection_adc.class);
        ((Spinner) a.findViewById(R.id.spinner_no_of_keys)).setSelection(0);   // 2 keys
        a.findViewById(R.id.btn_cal).performClick();
        String r = Ui.text(a, R.id.tv_result);
        // With two keys, R2 is 10 kΩ, and K1 covers ADC codes from 0 up to but not including 1024.
        assertTrue(r, r.contains("R2=10.000 kΩ") && r.contains("K1, ADC value=[0,1024)"));
    }

    @Test
    public void mtbfFromOperatingTimeAndFailures() {
        Activity_mtbf a = Ui.open(Activity_mtbf.class);
        Ui.enter(a, R.id.btn_operating_time, "1000", -1);
        Ui.enter(a, R.id.btn_failures, "4", -1);
        // MTBF = operating time / failures = 1000 h / 4 = 250 h.
        assertEquals("MTBF (hours)\r\n250.0", Ui.text(a, R.id.btn_mtbf));
    }

    @Test
    public void radarRangeFollowsTheTargetArea() {
        Activity_radar_range a = Ui.open(Activity_radar_range.class);
        assertEquals("Range:11303.914 m", Ui.text(a, R.id.tv_result));
        // Range grows with the fourth root of the target area. 48 is 16 times the opening area of
        // 3, and 16^(1/4) = 2.
        Ui.enter(a, R.id.btn_item3, "48", -1);                    // 16 x area: range doubles
        // Twice 11303.914 is 22607.828; the last digit differs only through rounding.
        assertEquals("Range:22607.829 m", Ui.text(a, R.id.tv_result));
    }

    @Test
    public void systemsInSeriesAndParallel() {
        Activity_reliability_system a = Ui.open(Activity_reliability_system.class);
        // The three results fit system values 0.7, 0.8 and 0.9: series 0.7 × 0.8 × 0.9 = 0.504,
        // parallel 1 − 0.3 × 0.2 × 0.1 = 0.994, and two in parallel 1 − 0.3 × 0.2 = 0.94.
        assertEquals("Overall reliability = 0.504", Ui.text(a, R.id.tv_result));
        a.findViewById(R.id.rad_parallel).performClick();
        assertEquals("Overall reliability = 0.994", Ui.text(a, R.id.tv_result));
        a.findViewById(R.id.rad_2_sys).performClick();
        assertEquals("Overall reliability = 0.940", Ui.text(a, R.id.tv_result));
        Ui.enter(a, R.id.btn_system1, "1.5", -1);                 // out of 0..1: refused
        assertEquals(a.getString(R.string.INPUT_0_1_RANGE_ERR), ShadowToast.getTextOfLatestToast());
        // The refused 1.5 must leave System 1 at its earlier 0.700.
        assertEquals("System 1\r\n0.700", Ui.text(a, R.id.btn_system1));
    }

    @Test
    public void reliabilityCurveIsPlotted() {
        Activity_reliability_graph a = Ui.open(Activity_reliability_graph.class);
        Ui.enter(a, R.id.btn_mtbf, "1000", -1);
        assertEquals("MTBF (hours)\r\n1000", Ui.text(a, R.id.btn_mtbf));
        com.github.mikephil.charting.charts.LineChart c = a.findViewById(R.id.linechart);
        // Only the existence of chart data is checked, not its points.
        assertTrue(c.getData() != null);
    }

    @Test
    public void zParametersConvertToY() {
        Activity_two_port_network a = Ui.open(Activity_two_port_network.class);
        ListView lv = a.findViewById(R.id.lv);
        TwoPortParams y = (TwoPortParams) lv.getAdapter().getItem(0);       // z = [[1,2],[4,-1]]
        // z = [[1,2],[4,−1]] has determinant −1 − 8 = −9, so y = z⁻¹ = [[1/9, 2/9],[4/9, −1/9]],
        // giving y11 = 1/9 and y22 = −1/9.
        assertEquals(1.0 / 9, y.getArray()[0][0].getReal(), 1e-9);
        assertEquals(-1.0 / 9, y.getArray()[1][1].getReal(), 1e-9);
        a.onNetworkSelected(0);                                           // the y entry becomes the edited matrix
        a.findViewById(R.id.rad_y).performClick();
        // With the y entry selected and the y view chosen, the matrix buttons show y11 = 1/9 to
        // four places.
        assertEquals("y11\r\n0.1111", Ui.text(a, R.id.btn_a11));
    }
}
