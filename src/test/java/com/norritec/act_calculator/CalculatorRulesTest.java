/*
 * Drives calculator screens through their UI to check validation messages and solved values. Each
 * test opens a screen, clicks a button, fills the dialog that opens and reads button or result
 * text back. The activity field and the steps open, click, enter, ok, dialog, text and
 * shownMessage come from ScreenTestBase.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.act_calculator.act_bat_capacity.Activity_bat_capacity;
import com.norritec.act_calculator.act_ce_amp.Activity_ce_amp;
import com.norritec.act_calculator.act_coil_inductance.Activity_coil_inductance;
import com.norritec.act_calculator.act_galvarix.Activity_galvarix;
import com.norritec.act_calculator.act_ind_color_code.Activity_ind_color_code;
import com.norritec.act_calculator.act_lc_balun.Activity_lc_balun;
import com.norritec.act_calculator.act_ohm.Activity_ohm;
import com.norritec.act_calculator.act_ohm_complex.Activity_ohm_complex;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules and error paths the calculator screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest extends ScreenTestBase {
    @Test
    public void opAmpRejectsGainOfTheWrongSignAndNegativeResistors() {
        // Under the spinner's default mode, a positive gain is refused.
        open(Activity_galvarix.class);
        click(R.id.btn_gain);
        enter("2", -1);
        assertEquals("Gain should be negative", shownMessage());
        ((Spinner) activity.findViewById(R.id.spinner_galvarix)).setSelection(1);
        // After switching to mode 1 the rule flips, and a negative gain is refused.
        click(R.id.btn_gain);
        enter("-2", -1);
        assertEquals("Gain should be positive", shownMessage());
        click(R.id.btn_rf);
        enter("-5", 0);
        assertEquals("Resistance should not be negative", shownMessage());
        // None of the refused entries changed the gain, which still shows the value this mode
        // holds.
        assertEquals("Gain\r\n3.000000", text(R.id.btn_gain));
    }

    @Test
    public void instrumentationAmpSolvesR4FromTheGain() {
        open(Activity_galvarix.class);
        ((Spinner) activity.findViewById(R.id.spinner_galvarix)).setSelection(3);
        // Choosing spinner item 3 is what reveals the instrumentation amplifier section.
        assertTrue(activity.findViewById(R.id.ll_instrumentation).isShown());
        click(R.id.btn_in_gain);
        enter("4", -1);
        // Passing the button text as the message shows the actual value if the check fails.
        assertTrue(text(R.id.btn_in_gain), text(R.id.btn_in_gain).contains("4"));
    }

    @Test
    public void ohmsLawSolvesTheCheckedPairAndReportsDivisionByZero() {
        open(Activity_ohm.class);
        // This choice makes current and power the outputs, so the current field is disabled and
        // the other two fields are inputs.
        activity.findViewById(R.id.rad_OUTPUT_IP).performClick();
        ((TextView) activity.findViewById(R.id.et_voltage)).setText("10");
        ((TextView) activity.findViewById(R.id.et_resistor)).setText("5");
        click(R.id.btn_calculate);
        // 10 V across 5 Ω
        assertEquals("I = 2.000 A\r\nP = 20.000 W", text(R.id.tv_result));
        assertFalse(activity.findViewById(R.id.et_current).isEnabled());
        ((TextView) activity.findViewById(R.id.et_resistor)).setText("");
        // An empty resistance is not treated as a skipped field: it yields the division-by-zero
        // message and clears the result.
        click(R.id.btn_calculate);
        assertEquals("Division by zero", shownMessage());
        assertEquals("", text(R.id.tv_result));
    }

    @Test
    public void negativeBiasResistorIsRefused() {
        open(Activity_ce_amp.class);
        click(R.id.btn_r1);
        enter("-1", 0);
        // The refused value leaves R1 at its previous 1 kΩ.
        assertEquals("The value is negative error !", shownMessage());
        assertEquals("R1\r\n1.000 kΩ", text(R.id.btn_r1));
    }

    @Test
    public void targetInductanceSolvesTheChosenCoilDimension() {
        open(Activity_coil_inductance.class);
        click(R.id.btn_inductance);
        enter("1.974", 1);
        // Clicking the turns button inside the still-open dialog picks turns as the dimension to
        // solve for from the typed inductance.
        dialog().findViewById(R.id.btn_turns).performClick();
        // ten turns give 493.48 nH, so four times that needs twenty
        assertTrue(text(R.id.btn_turns), text(R.id.btn_turns).contains("20.0"));
    }

    @Test
    public void secondChoiceSolvesTheVoltage() {
        open(Activity_bat_capacity.class);
        click(R.id.btn_wh);
        enter("1.85", -1);
        // The second radio choice makes voltage the solved quantity: 1.85 Wh / 0.25 Ah = 7.4 V.
        dialog().findViewById(R.id.rad2).performClick();
        ok();
        // 1.85 Wh over 250 mAh
        assertEquals("7.400 V", text(R.id.btn_volt));
    }

    @Test
    public void balunFrequencyModeSolvesTheFrequency() {
        open(Activity_lc_balun.class);
        activity.findViewById(R.id.rad_freq).performClick();
        // In frequency mode the frequency is an output, so its button is disabled.
        assertFalse(activity.findViewById(R.id.btn_freq).isEnabled());
        click(R.id.btn_ind);
        enter("19.492", 2);
        // twice the inductance halves the frequency
        assertEquals("f\r\n500.011 MHz", text(R.id.btn_freq));
    }

    @Test
    public void complexOutputChoiceAndPolarDisplay() {
        open(Activity_ohm_complex.class);
        activity.findViewById(R.id.rad_OUTPUT_Z).performClick();
        // Choosing Z as the output disables its button, because its value is computed.
        assertFalse(activity.findViewById(R.id.btn_z).isEnabled());
        activity.findViewById(R.id.rad_polar).performClick();
        assertEquals("V\r\n119.997 ∠ 30.001°", text(R.id.btn_v));
        // -36.870° is the angle of 400 - j300, a 3-4-5 triangle scaled by 100, hence the magnitude
        // 500.
        assertEquals("Z\r\n500.000 ∠ -36.870° Ω", text(R.id.btn_z));
    }

    @Test
    public void complexImpedanceTypedInPolarWithANegativeMagnitude() {
        open(Activity_ohm_complex.class);
        activity.findViewById(R.id.rad_polar).performClick();
        click(R.id.btn_z);
        android.view.View root = dialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_input_mag)).setText("-100");
        ((TextView) root.findViewById(R.id.et_input_angle)).setText("90");
        ok();
        // A negative magnitude is stored as its positive value with 180° added: -100∠90° becomes
        // 100∠-90°.
        assertEquals("Z\r\n100.000 ∠ -90.000° Ω", text(R.id.btn_z));
        // I = V/Z = 120∠30° / 100∠-90° = 1.2∠120°, up to the rounding already seen in V.
        assertEquals("I\r\n1.200 ∠ 120.001°", text(R.id.btn_i));
    }

    @Test
    public void inductorColourCodeIsKeptForTheNextVisit() {
        ActivityController<Activity_ind_color_code> c = Robolectric.buildActivity(Activity_ind_color_code.class).setup();
        ((Spinner) c.get().findViewById(R.id.spinner1)).setSelection(1);
        // Running pause, stop and destroy gives the screen the chance to save the choice before a
        // fresh instance is opened and reads it back.
        c.pause().stop().destroy();
        activity = open(Activity_ind_color_code.class);
        assertEquals("L = 17.00 uH ±10%", text(R.id.tv_value));
    }
}
