/*
 * Robolectric tests that each pin one screen's result on inputs also worked by hand, covering unit
 * fractions, reopened values, formula terms and what a screen shows after an edit. Most tests use
 * the ScreenTestBase helpers. The tab screen test uses the calculators.Ui helpers, which work on
 * one page view, and the crosstalk test uses the same-package Ui.set, which types a value for one
 * button of the activity. The plot test adds a watchdog thread so that a frequency sweep that
 * never ends fails the test instead of hanging the run.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.norritec.act_calculator.act_cascade_noise_figure.Activity_cascade_noise_figure;
import com.norritec.act_calculator.act_impedance.Activity_reactance;
import com.norritec.act_calculator.act_pelvinia.Activity_pelvinia;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Activity_rlc_impedance2;
import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.act_calculator.ser_para.ind.Activity_ind_parallel_tab;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Timer;
import java.util.TimerTask;

/** Calculator screens that gave a wrong result on the inputs of a by-hand check. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorSlipsTest extends ScreenTestBase {

    @Test
    public void parallelInductorsSolveTheCheckedL1() {
        // Page 0 of the tab activity holds the calculator. The solve-for radio must be chosen
        // before the values are entered, so that L1 is the computed value.
        View p = calculators.Ui.page(open(Activity_ind_parallel_tab.class), 0);
        p.findViewById(R.id.rad_z1).performClick();
        calculators.Ui.enter(p, R.id.btn_l2, "47", 1);
        // 1/10 − 1/47 = 0.1 − 0.021277 = 0.078723, and its inverse is ≈ 12.703 µH.
        calculators.Ui.enter(p, R.id.btn_leq, "10", 1);
        // 1 / (1/10 µ - 1/47 µ)
        assertEquals("L1\r\n12.703 uH", calculators.Ui.text(p, R.id.btn_l1));
        assertEquals("L2\r\n47.000 uH", calculators.Ui.text(p, R.id.btn_l2));
    }

    @Test
    public void reactanceKeepsTheFractionOfTheTypedFrequency() {
        open(Activity_reactance.class);
        click(R.id.btn_freq);
        // 2.5 at the unit index 1 must stay 2500 Hz and not be truncated: 1/(2π·2500·10e-6) =
        // 1/0.15708 ≈ 6.366 Ω.
        enter("2.5", 1);
        click(R.id.btn_cap);
        enter("10", 0);
        // 1 / (2π·2.5 kHz·10 µF)
        assertEquals("Reactance = 6.366 Ω", text(R.id.tv_result));
        assertTrue(text(R.id.btn_freq), text(R.id.btn_freq).contains("2.500 kHz"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void plotOpensOnAnExpressionThatDoesNotCompute() {
        // a sweep that never ends is stopped here (Robolectric's own timeout only interrupts)
        Thread test = Thread.currentThread();
        // A daemon timer, so a leftover timer thread does not keep the JVM alive after the tests.
        Timer watchdog = new Timer(true);
        // Thread.stop ends the test thread 30 s in if the plot never finishes building. It is
        // deprecated, hence the SuppressWarnings.
        watchdog.schedule(new TimerTask() { public void run() { test.stop(); } }, 30000);
        open(Activity_rlc_impedance2.class);
        ((Spinner) activity.findViewById(R.id.spinner_rlc)).setSelection(8);
        // The spinner selection takes effect only after the main looper runs its posted callback.
        ShadowLooper.idleMainLooper();
        click(R.id.btn_ac);
        click(R.id.btn_res);
        enter("100", 0);
        click(R.id.btn_res);
        enter("200", 0);
        click(R.id.btn_plot);
        // The plot screen is built by hand from the intent the calculator started, because
        // Robolectric does not launch it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity_rlc_freq_plot p = Robolectric.buildActivity(Activity_rlc_freq_plot.class, started).setup().get();
        // Reaching this line means the plot finished, so the watchdog is cancelled before the
        // assertion.
        watchdog.cancel();
        // An expression that cannot be evaluated must still yield a chart whose first data set is
        // empty, not a crash.
        assertEquals(0, ((LineChart) p.findViewById(R.id.linechart)).getData().dataSets.get(0).entries.size());
    }

    @Test
    public void cascadeStageRowShowsTheEditedValues() {
        open(Activity_cascade_noise_figure.class);
        ListView list = activity.findViewById(R.id.lv);
        // Unlike the screen test, this clicks the laid-out child view, so the row shown on screen
        // is the one checked afterwards.
        list.performItemClick(list.getChildAt(0), 0, 0);
        View root = dialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_gain)).setText("20");
        ((TextView) root.findViewById(R.id.et_nf)).setText("1");
        ok();
        // After the dialog is confirmed, the visible row text must reflect the new gain.
        assertEquals("G1=20.0 dB", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void crosstalkRoundTripUsesNsPerFoot() {
        open(Activity_pelvinia.class);
        Ui.set(activity, R.id.btn_length, "2");
        // √(0.475·4.5 + 0.67) ≈ 1.6756, times 1.017 ≈ 1.704 ns/ft. 4 cm ≈ 0.1312 ft gives 0.2236
        // ns, and 5·0.5·0.2236 ≈ 0.559 V. 20·log10(0.559/5) ≈ −19.03 dB.
        Ui.set(activity, R.id.btn_dielectric, "4.5");
        // 1.017·√(0.475·4.5 + 0.67) ns/ft · 2·2 cm = 0.224 ns against 1 ns: 5 V · 0.5 · 0.224
        assertEquals("Crosstalk voltage = 0.559 V\r\nCrosstalk coefficient = -19.030 dB", text(R.id.tv_result));
        // The coupling 1 / (1 + (S/H)²) falls as the traces move apart: H = 500, S = 1000 µm gives 0.2
        Ui.set(activity, R.id.btn_height, "500");
        // Coupling falls from 0.5 to 0.2, a factor of 0.4: 0.559·0.4 ≈ 0.224 V.
        assertEquals("Crosstalk voltage = 0.224 V\r\nCrosstalk coefficient = -26.989 dB", text(R.id.tv_result));
        // S/H = 4 gives coupling 1/17 ≈ 0.0588: 5·0.5·0.2236·(0.0588/0.5) ≈ 0.066 V, and
        // 20·log10(0.066/5) ≈ −37.62 dB.
        Ui.set(activity, R.id.btn_spacing, "2000");
        assertEquals("Crosstalk voltage = 0.066 V\r\nCrosstalk coefficient = -37.618 dB", text(R.id.tv_result));
        // Both labels must keep the typed values after the recalculations.
        assertTrue(text(R.id.btn_height).endsWith("500.000  μm") && text(R.id.btn_spacing).endsWith("2000.000 μm"));
    }
}
