/*
 * Robolectric tests for a second set of calculator screens. Each test opens a screen with the
 * static Ui helpers, changes one input by its dialog, an edit field, a radio group or a spinner,
 * and checks the recomputed text. Ui.open returns the built activity, and later set, tap and text
 * calls take that activity explicitly, so one test can open two screens in turn. No state is
 * shared between tests. Expected numbers come from each screen's preset values together with the
 * single value changed.
 */
package com.norritec.act_calculator;

import static com.norritec.act_calculator.Ui.enter;
import static com.norritec.act_calculator.Ui.message;
import static com.norritec.act_calculator.Ui.open;
import static com.norritec.act_calculator.Ui.set;
import static com.norritec.act_calculator.Ui.tap;
import static com.norritec.act_calculator.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.act_calculator.act_pelvinia.Activity_pelvinia;
import com.norritec.act_calculator.act_pole_zero.Activity_pole_zero;
import com.norritec.act_calculator.act_power_cal.Activity_power_cal;
import com.norritec.act_calculator.act_power_diss.Activity_dissipation;
import com.norritec.act_calculator.act_range_cal.Activity_range_cal;
import com.norritec.act_calculator.act_rect_loop.Activity_rect_loop;
import com.norritec.act_calculator.act_res_color_code.Activity_res_color_code;
import com.norritec.act_calculator.act_rlc_resonant_circuit.Activity_rlc_resonant_circuit;
import com.norritec.act_calculator.act_rms.Activity_rms;
import com.norritec.act_calculator.act_single_wire_ind.Activity_single_wire_ind;
import com.norritec.act_calculator.act_skin_depth.Activity_skin_depth;
import com.norritec.act_calculator.act_std_value.Activity_std_cap;
import com.norritec.act_calculator.act_std_value.Activity_std_ind;
import com.norritec.act_calculator.act_std_value.Activity_std_res;
import com.norritec.act_calculator.act_temp_cal.Activity_temp_cal;
import com.norritec.act_calculator.act_temp_coe.Activity_temp_coe;
import com.norritec.act_calculator.act_trace_width.Activity_trace_width;
import com.norritec.act_calculator.act_transformer.Activity_transformer;
import com.norritec.act_calculator.act_twisted_pair.Activity_twisted_pair;
import com.norritec.act_calculator.act_vswr.Activity_vswr;
import com.norritec.act_calculator.act_wheatstone.Activity_wheatstone;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each calculator screen recomputes its result from a value typed into the dialog of one of its
 * inputs (or into its fields) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsBScreensTest {

    @Test
    public void crosstalkVoltageScalesWithTheAggressorVoltage() {
        Activity_pelvinia a = open(Activity_pelvinia.class);
        set(a, R.id.btn_volt, "10");
        // A prefix check, so only the voltage line is pinned and the coefficient line may vary.
        assertTrue(text(a, R.id.tv_result).startsWith("Crosstalk voltage = 1.822 V"));
    }

    @Test
    public void powerUsesPowerFactorAndThreePhaseRoot() {
        Activity_power_cal a = open(Activity_power_cal.class);
        set(a, R.id.btn_pf, "0.8");
        // 110 V × 5 A × 0.8 = 440 W with the single-phase preset.
        assertTrue(text(a, R.id.tv_power).contains("P = 440.00 W"));
        ((RadioGroup) a.findViewById(R.id.rg_type)).check(R.id.rad_three_phase);
        // 110 V x 5 A x sqrt(3)
        assertTrue(text(a, R.id.tv_power).contains("S = 952.63 VA"));
    }

    @Test
    public void junctionTemperatureFollowsThePowerThroughTheThermalChain() {
        Activity_dissipation a = open(Activity_dissipation.class);
        set(a, R.id.btn_power, "4");
        // The dialog stays open after set, and its btn2 chooses Tj as the solved quantity.
        Ui.dialog().findViewById(R.id.btn2).performClick();
        // solve for Tj: 35 C + 4 W x (20 + 1 + 15) C/W
        assertTrue(text(a, R.id.btn_junction).contains("179.0"));
    }

    @Test
    public void rangeValueMapsLinearlyOntoTheOtherRange() {
        Activity_range_cal a = open(Activity_range_cal.class);
        set(a, R.id.btn1_value, "5");
        // 0..5 onto 4..20
        assertTrue(text(a, R.id.btn2_value).endsWith("20.000000"));
    }

    @Test
    public void loopAndWireInductancesFollowTheirSize() {
        Activity_rect_loop loop = open(Activity_rect_loop.class);
        // The loop result before the edit is kept so the test can prove the width change altered
        // it.
        String before = text(loop, R.id.tv_result);
        set(loop, R.id.btn_width, "10");
        assertTrue(!before.equals(text(loop, R.id.tv_result)));
        Activity_single_wire_ind wire = open(Activity_single_wire_ind.class);
        set(wire, R.id.btn_length, "6");
        // 2l (ln(2l/d (1 + sqrt(1 + (d/2l)^2))) - sqrt(1 + (d/2l)^2) + 1/4 + d/2l) nH, l = 6, d = 0.3 cm
        assertEquals("Inductance = 4.388e-08 H", text(wire, R.id.tv_result));
    }

    @Test
    public void temperatureScalesConvertTogether() {
        Activity_temp_cal a = open(Activity_temp_cal.class);
        set(a, R.id.btn_c, "100");
        // 100·9/5 + 32 = 212 °F.
        assertEquals("212.0 °F", text(a, R.id.btn_f));
        Activity_temp_coe c = open(Activity_temp_coe.class);
        set(c, R.id.btn_max_temp, "100");
        // 470 ohm x (1 + 250 ppm x 75 C)
        assertTrue(text(c, R.id.tv_result).contains("478.813 Ω"));
    }

    @Test
    public void traceWidthGrowsWithCurrentByTheIpcRule() {
        Activity_trace_width a = open(Activity_trace_width.class);
        set(a, R.id.btn_current, "2");
        // Both units are checked; 80 mil is about 2.03 mm.
        assertTrue(text(a, R.id.tv_result).startsWith("Trace width = 80.0 mil or 2.033 mm"));
    }

    @Test
    public void twistedPairImpedanceUsesTheSeparation() {
        Activity_twisted_pair a = open(Activity_twisted_pair.class);
        set(a, R.id.btn_separation, "4");
        // 120 / sqrt(2.2) x ln(2 x 4 / 0.8)
        assertTrue(text(a, R.id.btn_z0).contains("186.288 Ω"));
    }

    @Test
    public void bridgeSolvesTheUnknownArm() {
        Activity_wheatstone a = open(Activity_wheatstone.class);
        set(a, R.id.btn_r1, "20");
        // 15 k x 18 k / 20 k
        assertEquals("Rx = 13.500 kΩ", text(a, R.id.tv_result));
    }

    @Test
    public void resonanceFollowsEachComponentButton() {
        Activity_rlc_resonant_circuit a = open(Activity_rlc_resonant_circuit.class);
        set(a, R.id.btn_ind, "10");
        // 10 µH with the 22 nF preset: √(10e-6·22e-9) ≈ 4.690e-7 s, and 1/(2π·4.690e-7) ≈ 339.319
        // kHz.
        assertTrue(text(a, R.id.tv_result).contains("339.319 kHz"));
        tap(a, R.id.btn_cap);
        // Opening the capacitor dialog must prefill its first edit field with the current 22 nF
        // value.
        assertEquals("22.000", Ui.firstEdit(Ui.dialog().getWindow().getDecorView()).getText().toString());
    }

    @Test
    public void rmsFactorsFollowTheWaveform() {
        Activity_rms a = open(Activity_rms.class);
        ((Spinner) a.findViewById(R.id.spinner_rms)).setSelection(2);
        // Spinner selection is delivered through the main looper, so it must idle before the
        // buttons update.
        ShadowLooper.idleMainLooper();
        // half-wave rectified: peak = 2 RMS, average = RMS / (pi / 2)
        assertTrue(text(a, R.id.btn_peak).endsWith("1.414 V"));
        // Peak 1.414 V means RMS 0.7071 V, and 0.7071/1.5708 ≈ 0.450158 V.
        assertTrue(text(a, R.id.btn_avg).endsWith("450.158 mV"));
    }

    @Test
    public void skinDepthAtOneMegahertzInCopper() {
        Activity_skin_depth a = open(Activity_skin_depth.class);
        ((EditText) a.findViewById(R.id.et_freq)).setText("1");
        // These screens compute only when the calculate button is tapped, not as the field
        // changes.
        tap(a, R.id.btn_calculate);
        // Copper at 1 MHz gives a skin depth of about 65 µm.
        assertTrue(text(a, R.id.tv_result).contains("65.19"));
    }

    @Test
    public void standardValuesAreTheNearestOfEachSeries() {
        Activity_std_res r = open(Activity_std_res.class);
        ((EditText) r.findViewById(R.id.et_input)).setText("4.6");
        tap(r, R.id.btn_find);
        assertTrue(text(r, R.id.tv_info).startsWith("E24 (5%) : 4.7 kΩ"));
        Activity_std_cap c = open(Activity_std_cap.class);
        ((EditText) c.findViewById(R.id.et_input)).setText("5.5");
        tap(c, R.id.btn_find);
        // 5.5 nF lies 0.8 from 4.7 and 1.3 from 6.8, so E6 picks 4.7, while E12 has 5.6 exactly
        // 0.1 away.
        assertTrue(text(c, R.id.tv_info).contains("E6 (20%) : 4.7 nF"));
        assertTrue(text(c, R.id.tv_info).contains("E12 (10%) : 5.6 nF"));
        Activity_std_ind l = open(Activity_std_ind.class);
        // No value is typed, so the screen's preset input must map to 3.9 µH in E12.
        tap(l, R.id.btn_find);
        assertTrue(text(l, R.id.tv_info).contains("E12 (10%) : 3.9 uH"));
    }

    @Test
    public void transformerSolvesTheCheckedQuantity() {
        Activity_transformer a = open(Activity_transformer.class);
        ((EditText) a.findViewById(R.id.et_ratio)).setText("10");
        tap(a, R.id.btn_calculate);
        assertTrue(text(a, R.id.tv_result).contains("11.000"));
        ((RadioGroup) a.findViewById(R.id.rg_type)).check(R.id.rad_find_ratio);
        // Choosing to find the ratio hides the ratio input row entirely (GONE, not INVISIBLE).
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_ratio).getVisibility());
    }

    @Test
    public void vswrGivesReflectionAndReturnLossAndRejectsBelowOne() {
        Activity_vswr a = open(Activity_vswr.class);
        ((EditText) a.findViewById(R.id.et_vswr)).setText("3");
        tap(a, R.id.btn_calculate);
        // Γ = (3 − 1)/(3 + 1) = 0.5, and 20·log10(0.5) ≈ −6.0206 dB.
        assertTrue(text(a, R.id.tv_result).contains("Reflection coe. = 0.5000"));
        assertTrue(text(a, R.id.tv_result).contains("Return loss = -6.0206 dB"));
        ((EditText) a.findViewById(R.id.et_vswr)).setText("0.5");
        tap(a, R.id.btn_calculate);
        // A VSWR below 1 is rejected with a message instead of producing a result.
        assertEquals("VSWR should be larger than 1", message());
        ((RadioGroup) a.findViewById(R.id.rg_vswr)).check(R.id.rb_loss);
        ((EditText) a.findViewById(R.id.et_return_loss)).setText("-20");
        tap(a, R.id.btn_calculate);
        // −20 dB gives Γ = 0.1, so VSWR = 1.1/0.9 ≈ 1.2222.
        assertTrue(text(a, R.id.tv_result).contains("VSWR = 1.2222"));
    }

    @Test
    public void colourBandsGiveTheResistance() {
        Activity_res_color_code a = open(Activity_res_color_code.class);
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(2);
        ShadowLooper.idleMainLooper();
        assertTrue(text(a, R.id.tv_value).startsWith("2.7 kΩ"));
    }

    @Test
    public void polesAndZerosAreTheRootsOfThePolynomials() {
        Activity_pole_zero a = open(Activity_pole_zero.class);
        // coefficients in ascending powers: 1 - 3s + 2s^2
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1,-3,2");
        tap(a, R.id.btn_root_find);
        // 2s² − 3s + 1 = 0 has roots 0.5 and 1, listed in ascending order with four decimals.
        assertTrue(text(a, R.id.tv_result).startsWith("Zeros :\n  0.5000\n  1.0000"));
    }

    @Test
    public void aConstantNumeratorHasNoZeros() {
        Activity_pole_zero a = open(Activity_pole_zero.class);
        // 5 / (1 - 3s + 2s^2): no zeros, poles at 0.5 and 1
        ((EditText) a.findViewById(R.id.et_numerator)).setText("5");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1,-3,2");
        tap(a, R.id.btn_root_find);
        // A single coefficient is a degree-0 polynomial, so the zeros section is empty and
        // directly followed by the poles.
        assertTrue(text(a, R.id.tv_result).startsWith("Zeros :\n\nPoles :\n  0.5000\n  1.0000"));
    }
}
