/*
 * Checks the delta–star converters. The delta-to-star and star-to-delta screens are filled in
 * directly or left at their own values, and their calculate handler is called with a null view.
 * The resistor, capacitor and complex screens convert whichever side was edited into the other.
 * Results are read from the dialog text or from the two-line button labels.
 */
package com.norritec.act_calculator.melvitec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import calculators.Ui;
import com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap;
import com.norritec.act_calculator.star_delta_complex.Activity_star_delta_complex;
import com.norritec.act_calculator.star_delta_res.Activity_star_delta_res;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DeltaStarTest {
    @Test
    public void deltaToStarShowsWyeResistors() {
        Activity_delta2_star a = Ui.open(Activity_delta2_star.class);
        ((EditText) a.findViewById(R.id.et_ra)).setText("30");
        ((EditText) a.findViewById(R.id.et_rb)).setText("30");
        ((EditText) a.findViewById(R.id.et_rc)).setText("30");
        // The handler gets null in place of the clicked view. Three equal 30 ohm delta resistors
        // give 30 × 30 / 90 = 10 ohm per wye arm.
        a.OnCalculateBtn_Click(null);
        assertTrue(Ui.dialogText().contains("R1 = 10.000000 Ω"));
    }

    @Test
    public void deltaToStarRefusesEmptyResistors() {
        Activity_delta2_star a = Ui.open(Activity_delta2_star.class);
        ((EditText) a.findViewById(R.id.et_ra)).setText("");
        ((EditText) a.findViewById(R.id.et_rb)).setText("");
        ((EditText) a.findViewById(R.id.et_rc)).setText("");
        // Empty fields make the sum zero, which is refused with a message instead of being divided
        // by.
        a.OnCalculateBtn_Click(null);
        assertTrue(Ui.dialogText().contains("Ra + Rb + Rc must not be zero."));
    }

    @Test
    public void starToDeltaOpensItsFormula() {
        Activity_star2_delta a = Ui.open(Activity_star2_delta.class);
        a.OnCalculateBtn_Click(null);
        assertTrue(Ui.dialogText().contains("Ra = 140.000000 Ω"));
        a.OnEquationBtn_Click(null);
        assertEquals(Activity_star_equation.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingOneSideConvertsTheOther() {
        Activity_star_delta_res r = Ui.open(Activity_star_delta_res.class);
        Ui.enter(r, R.id.btn_za, "30", 0);
        assertEquals("R1\r\n18.15 Ω", Ui.text(r, R.id.btn_z1));
        Ui.enter(r, R.id.btn_z1, "10", 0);                        // wye side edited: delta follows
        assertEquals("Ra\r\n35.43 Ω", Ui.text(r, R.id.btn_za));
        // The capacitor screen converts the same way: 70 typed for C1 gives Ca = 35.00 uF.
        Activity_star_delta_cap c = Ui.open(Activity_star_delta_cap.class);
        Ui.enter(c, R.id.btn_z1, "70", 0);
        assertEquals("Ca\r\n35.00 uF", Ui.text(c, R.id.btn_za));
    }

    @Test
    public void complexNetworkTakesCartesianInput() {
        Activity_star_delta_complex a = Ui.open(Activity_star_delta_complex.class);
        Ui.enter(a, R.id.btn_za, "30", -1);                       // 30 + j0 in the first field
        // The same 30 with no imaginary part gives the 18.15 Ω that the resistor screen shows for
        // Za = 30.
        assertEquals("Z1\r\n18.15 Ω", Ui.text(a, R.id.btn_z1));
    }
}
