/*
 * Checks the RLC equivalent-circuit screens. The menu list starts the capacitor model. The
 * resistor model computes an impedance, leaves out the capacitor branch when C is zero, and hands
 * its expression to the frequency plot screen.
 */
package com.norritec.act_calculator_adv.rlc_eq_circuit_main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import calculators.Ui;
import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_cap.Activity_eq_cap;
import com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_res.Activity_eq_res;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EqCircuitTest {
    @Test
    public void listOpensTheCapacitorModel() {
        Activity_rlc_eq_circuit_main a = Ui.open(Activity_rlc_eq_circuit_main.class);
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        lv.performItemClick(null, 2, 2);
        // Item position 2 must start the capacitor model screen; the started intent is read back
        // rather than launched.
        assertEquals(Activity_eq_cap.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resistorModelImpedanceAndPlot() {
        Activity_eq_res a = Ui.open(Activity_eq_res.class);
        // 3.520 kΩ is the impedance at the screen's opening values.
        assertEquals("Impedance : 3.520 kΩ", Ui.text(a, R.id.tv_output));
        Ui.enter(a, R.id.btn_cap, "0", -1);                             // no parallel C: only R and L
        assertEquals("Impedance : 4.700 kΩ", Ui.text(a, R.id.tv_output));
        a.findViewById(R.id.btn_chart).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_rlc_freq_plot.class.getName(), i.getComponent().getClassName());
        // Building the plot screen from the received intent fails the test if the handed-over
        // expression cannot be set up.
        Robolectric.buildActivity(Activity_rlc_freq_plot.class, i).setup();   // the plot opens on the expression
    }
}
