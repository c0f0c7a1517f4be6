/*
 * Robolectric tests that each open one calculator screen, type a value into an input's dialog or
 * field, or pick a spinner entry, and compare the shown text with a hand-worked result. The
 * screen, dialog and text helpers come from ScreenTestBase and share its activity field, so each
 * test must call open before any other helper. The expected strings match the screens' own
 * formatting exactly, including the "\r\n" line breaks and the unit prefixes.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.act_calculator.act_attenuator.Activity_pi_att;
import com.norritec.act_calculator.act_attenuator.Activity_t_att;
import com.norritec.act_calculator.act_bat_capacity.Activity_bat_capacity;
import com.norritec.act_calculator.act_cap_para_trace.Activity_cap_para_trace;
import com.norritec.act_calculator.act_cascade_noise_figure.Activity_cascade_noise_figure;
import com.norritec.act_calculator.act_ce_amp.Activity_ce_amp;
import com.norritec.act_calculator.act_cir_loop.Activity_cir_loop;
import com.norritec.act_calculator.act_coax.Activity_coax;
import com.norritec.act_calculator.act_coil_inductance.Activity_coil_inductance;
import com.norritec.act_calculator.act_converter.Activity_unit_converter;
import com.norritec.act_calculator.act_decibel2.Activity_decibel2;
import com.norritec.act_calculator.act_galvarix.Activity_galvarix;
import com.norritec.act_calculator.act_impedance.Activity_reactance;
import com.norritec.act_calculator.act_ind_color_code.Activity_ind_color_code;
import com.norritec.act_calculator.act_lc_balun.Activity_lc_balun;
import com.norritec.act_calculator.act_led_cal.Activity_led_cal;
import com.norritec.act_calculator.act_ohm.Activity_ohm;
import com.norritec.act_calculator.act_ohm_complex.Activity_ohm_complex;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each calculator screen computes its result from values typed into its dialogs and fields. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest extends ScreenTestBase {
    @Test
    public void piPadResistorsFollowTheAttenuation() {
        // Each test starts a fresh activity, so results depend only on the screen's preset inputs
        // plus the one value typed here.
        open(Activity_pi_att.class);
        click(R.id.btn_att);
        // 20 dB gives q = 10^(20/20) = 10, so (q+1)/(q−1) = 11/9, the same as 99/81 in the
        // expected R1 and R3.
        enter("20", -1);
        // q = 10 at 75 Ω: R1 = R3 = 75·99/81, R2 = 75·0.5·99/10
        assertEquals("R1 : 91.667 Ω\r\nR2 : 371.250 Ω\r\nR3 : 91.667 Ω\r\n", text(R.id.tv_result));
    }

    @Test
    public void teePadResistorsFollowTheSourceImpedance() {
        open(Activity_t_att.class);
        click(R.id.btn_zs);
        // Only the source impedance changes; q = 10^(10/20) ≈ 3.1623 and q² − 1 = 9, so R3 =
        // 2·61.237·3.1623/9 ≈ 43.033 Ω.
        enter("50", 0);
        // 10 dB, Zs 50 Ω, ZL 75 Ω: R3 = 2·√(50·75)·q/(q²−1)
        assertTrue(text(R.id.tv_result), text(R.id.tv_result).contains("R3 : 43.033 Ω"));
        // The button label must also show the new source impedance, formatted to three decimals.
        assertTrue(text(R.id.btn_zs).contains("50.000 Ω"));
    }

    @Test
    public void batteryCapacityGivesWattHoursFromMilliampHours() {
        open(Activity_bat_capacity.class);
        click(R.id.btn_mah);
        enter("2000", -1);
        // Confirming the dialog's first choice solves for Wh. 7.400 Wh from 2 Ah implies a 3.7 V
        // preset voltage, since Wh = Ah·V.
        ok(); // solve Wh (first choice)
        assertEquals("7.400 Wh", text(R.id.btn_wh));
    }

    @Test
    public void traceCapacitanceFollowsPermittivity() {
        open(Activity_cap_para_trace.class);
        click(R.id.btn_er);
        // Traced: 3e-6·0.01524 = 4.572e-8, then ·8.854e-12·9.4 ≈ 3.805e-18, then /1.524e-4 ≈
        // 2.497e-14 F, which rounds to 0.025 pF.
        enter("9.4", -1);
        // C = w·L·ε0·εr/d = 3e-6·0.01524·8.854e-12·9.4/1.524e-4
        assertEquals("Capacitance : 0.025 pF", text(R.id.tv_result));
    }

    @Test
    public void cascadeNoiseFigureUsesFriis() {
        open(Activity_cascade_noise_figure.class);
        ListView list = activity.findViewById(R.id.lv);
        // Clicking row 0 opens the first stage's edit dialog. The row view is built from the
        // adapter, so the test does not wait for the list to lay out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The gain and noise figure fields sit in the dialog's window, so they are found from its
        // decor view and not from the activity.
        android.view.View root = dialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_gain)).setText("20");
        ((TextView) root.findViewById(R.id.et_nf)).setText("1");
        // 10^0.1 ≈ 1.2589 plus (1.9953 − 1)/100 ≈ 0.00995 gives 1.2689, and 10·log10 of that ≈
        // 1.03 dB. The 30 dB total means the other stages add 10 dB to the 20 typed here.
        ok();
        // F = 10·log10(10^0.1 + (10^0.3 − 1)/100)
        assertEquals("G total = 30.0 dB\r\nF total = 1.03 dB", text(R.id.tv_info));
        ((Spinner) activity.findViewById(R.id.spinner_amp)).setSelection(2);
        // Picking spinner position 2 resizes the stage list to four rows.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void biasPointIsShownOnCalculate() {
        open(Activity_ce_amp.class);
        // With only preset values, calculating must already place the transistor in the active
        // region.
        click(R.id.btn_cal);
        assertTrue(text(R.id.tv_result), text(R.id.tv_result).startsWith("Region : Active"));
    }

    @Test
    public void loopInductanceFollowsTheLoopDiameter() {
        open(Activity_cir_loop.class);
        click(R.id.btn_loop_dia);
        // ln(160) − 2 ≈ 3.075, and 1.1·1.256e-6·10·3.075·1e-3 ≈ 4.249e-8 H.
        enter("20", -1);
        // L = 1.1·1.256e-6·10·(ln(160) − 2)·1e-3
        assertEquals("Inductance = 4.249e-08 H", text(R.id.tv_result));
    }

    @Test
    public void coaxImpedanceFollowsTheDiameterRatio() {
        open(Activity_coax.class);
        click(R.id.btn_d2);
        // The ln(3) in the formula means the preset inner diameter is 1.5 when the outer is 4.5.
        // 60/√2.2 ≈ 40.45, times 1.0986 ≈ 44.44 Ω.
        enter("4.5", -1);
        // Z0 = 60/√2.2·ln(3)
        assertTrue(text(R.id.btn_z0), text(R.id.btn_z0).contains("44.44"));
    }

    @Test
    public void coilInductanceGrowsWithTheSquareOfTheTurns() {
        open(Activity_coil_inductance.class);
        click(R.id.btn_turns);
        enter("20", -1);
        // Only the label's substring is checked, so the exact number of leading characters does
        // not matter.
        assertTrue(text(R.id.btn_inductance), text(R.id.btn_inductance).contains("1.974 uH"));
    }

    @Test
    public void lengthConverterShowsEveryUnit() {
        open(Activity_unit_converter.class);
        ((TextView) activity.findViewById(R.id.et_input)).setText("254");
        ((Spinner) activity.findViewById(R.id.spinner_unit)).setSelection(3);
        // 254 of the unit at spinner position 3 must give 10 inches in the first row, as 254 mm =
        // 10 in.
        click(R.id.btn_cal);
        ListView lv = activity.findViewById(R.id.lv);
        TextView inch = lv.getAdapter().getView(0, null, lv).findViewById(android.R.id.text1);
        assertEquals("10.0000", inch.getText().toString());
    }

    @Test
    public void decibelPowerGivesDbm() {
        open(Activity_decibel2.class);
        click(R.id.button1);
        // 1 W is 10·log10(1000 mW) = 30 dBm and 10·log10(1 W) = 0 dBW.
        enter("1", 0);
        assertEquals("dBm\r\n30.000", text(R.id.button2));
        assertEquals("dBW\r\n0", text(R.id.button3));
    }

    @Test
    public void opAmpOutputFollowsTheInput() {
        open(Activity_galvarix.class);
        click(R.id.btn_vin);
        enter("1", 0);
        // The radio button in the dialog chooses Vo as the solved quantity before the dialog is
        // confirmed.
        dialog().findViewById(R.id.rad_cal_vo).performClick();
        ok();
        // A 1 V input giving −2 V means the preset resistors set an inverting gain of −2.
        assertEquals("Vo\r\n-2.000 V", text(R.id.btn_vout));
    }

    @Test
    public void reactanceOfAnInductor() {
        open(Activity_reactance.class);
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so the looper must idle
        // before the result text is updated.
        ShadowLooper.idleMainLooper();
        // 2π·1 MHz·1 mH
        assertEquals("Reactance = 6.283 kΩ", text(R.id.tv_result));
    }

    @Test
    public void inductorColourCodeReadsTheMultiplierBand() {
        open(Activity_ind_color_code.class);
        ((Spinner) activity.findViewById(R.id.spinner3)).setSelection(2);
        // 4.70 mH equals 47 × 10² µH, the reading with the multiplier band at position 2.
        assertEquals("L = 4.70 mH ±10%", text(R.id.tv_value));
    }

    @Test
    public void balunInductanceFollowsTheImpedances() {
        open(Activity_lc_balun.class);
        click(R.id.btn_z2);
        // With both impedances 50 Ω, √(50·50) = 50, and 50/(2π·1e9) ≈ 7.958e-9 H.
        enter("50", 0);
        // L = √(50·50)/(2π·1 GHz)
        assertEquals("L\r\n7.958 nH", text(R.id.btn_ind));
    }

    @Test
    public void ledResistorForSeriesAndParallelLeds() {
        open(Activity_led_cal.class);
        click(R.id.btn_volt);
        enter("12", 0);
        // two red LEDs in series at 20 mA: (12 − 2·1.8)/0.02
        assertEquals("R\r\n420.000 Ω", text(R.id.btn_res));
        // Switching to parallel recomputes at once, without reopening a dialog: 10.2 V / 0.04 A =
        // 255 Ω.
        activity.findViewById(R.id.rad_parallel).performClick();
        // in parallel: (12 − 1.8)/(2·0.02)
        assertEquals("R\r\n255.000 Ω", text(R.id.btn_res));
    }

    @Test
    public void ohmsLawFromTypedVoltageAndCurrent() {
        open(Activity_ohm.class);
        ((TextView) activity.findViewById(R.id.et_voltage)).setText("12");
        ((TextView) activity.findViewById(R.id.et_current)).setText("2");
        click(R.id.btn_calculate);
        // 12 V over 2 gives 6 kΩ only if the current field is in mA: 12/0.002 = 6000 Ω, and
        // 12·0.002 = 0.024 W.
        assertEquals("R = 6.000 kΩ\r\nP = 24.000 mW", text(R.id.tv_result));
    }

    @Test
    public void complexCurrentFromImpedance() {
        open(Activity_ohm_complex.class);
        click(R.id.btn_z);
        // The real and imaginary parts are typed into two fields of the same dialog, found through
        // its decor view.
        android.view.View root = dialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_input_re)).setText("100");
        ((TextView) root.findViewById(R.id.et_input_im)).setText("0");
        ok();
        // I = V/Z with Z = 100 + 0j. |I| = 1.2 A at 30°, so the preset V is 120 V at 30°:
        // 120·cos30°/100 ≈ 1.039 and 120·sin30°/100 = 0.600.
        assertEquals("I\r\n1.039 + 0.600 j", text(R.id.btn_i));
    }
}
