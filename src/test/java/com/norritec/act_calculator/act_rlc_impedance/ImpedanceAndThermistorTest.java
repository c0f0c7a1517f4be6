/*
 * Exercises the RLC impedance calculator and the thermistor beta screen by tapping buttons and
 * answering their dialogs through Ui, then reading the result message or label. When a screen
 * starts a plot or chart, next takes that intent, checks its target class and builds the started
 * screen from it, and plotted reads the first data set of its LineChart. expressionRules builds
 * ImpedanceExpression objects directly to check evaluation order and bracket matching without any
 * screen.
 */
package com.norritec.act_calculator.act_rlc_impedance;

import static com.norritec.act_calculator.Ui.enter;
import static com.norritec.act_calculator.Ui.message;
import static com.norritec.act_calculator.Ui.open;
import static com.norritec.act_calculator.Ui.set;
import static com.norritec.act_calculator.Ui.tap;
import static com.norritec.act_calculator.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Activity_rlc_impedance2;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Capacitor;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.Resistor;
import com.norritec.act_calculator.act_rlc_impedance.plot.Activity_rlc_freq_plot;
import com.norritec.act_calculator.act_thermistor_beta.Activity_thermistor_beta;
import com.norritec.act_calculator.act_thermistor_beta.Activity_thermistor_chart;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The RLC impedance screen evaluates its network at the frequency typed in and hands it to the
 * plot; the thermistor screen solves the beta model and hands it to its chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpedanceAndThermistorTest {

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Takes the next started intent off the queue and fails unless it targets cls. Building
        // the activity from that intent gives it the extras the real start carried.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static List<Entry> plotted(Activity a, int chart) {
        // Only the first data set is read, so the chart must already hold data.
        return ((LineChart) a.findViewById(chart)).getData().dataSets.get(0).entries;
    }

    @Test
    public void seriesRcImpedanceAtTheTypedFrequency() {
        Activity_rlc_impedance2 a = open(Activity_rlc_impedance2.class);
        tap(a, R.id.btn_calculate);
        // One text is typed into the dialog. 2π × 20e3 × 4.7e-6 = 0.5906, so Xc = 1.693 ohm. The
        // message is passed as the assertion text so a failure shows it.
        enter("20");
        // 470 ohm in series with 4.7 uF at 20 kHz: Xc = 1 / (2 pi 20e3 4.7e-6)
        assertTrue(message(), message().contains("20.000 kHz"));
        assertTrue(message(), message().contains("1.693"));
    }

    @Test
    public void ownExpressionIsEvaluatedAndUnmatchedBracketsAreReported() {
        Activity_rlc_impedance2 a = open(Activity_rlc_impedance2.class);
        ((Spinner) a.findViewById(R.id.spinner_rlc)).setSelection(8);
        ShadowLooper.idleMainLooper();
        // 470 // (4.7 uF + 56 uH) at 10 kHz: the LC branch is nearly resonant, j0.1323 ohm
        tap(a, R.id.btn_calculate);
        // enter with no texts keeps the dialog's values and just presses OK. At 10 kHz, XL = 3.519
        // ohm and XC = 3.386 ohm, leaving j0.132 ohm, which stays almost purely reactive in
        // parallel with 470 ohm.
        enter();
        assertTrue(message(), message().contains("Z = 0.132 ∠ 89.984° Ω"));
        // One extra left bracket leaves the brackets unmatched, so the same calculation now
        // reports the bracket error.
        tap(a, R.id.btn_left_bracket);
        tap(a, R.id.btn_calculate);
        enter();
        assertEquals(a.getString(R.string.brackets_not_matched), message());
    }

    @Test
    public void aSingleComponentIsItsOwnImpedanceAndATrailingOperatorIsAnError() {
        Activity_rlc_impedance2 a = open(Activity_rlc_impedance2.class);
        ((Spinner) a.findViewById(R.id.spinner_rlc)).setSelection(8);
        ShadowLooper.idleMainLooper();
        tap(a, R.id.btn_ac);
        tap(a, R.id.btn_res);
        enter("100");
        tap(a, R.id.btn_calculate);
        enter();
        // The result of 100 ∠ 0° shows that after btn_ac the expression holds only the 100 ohm
        // resistor.
        assertTrue(message(), message().contains("Z = 100.000 ∠ 0.000° Ω"));
        // A series operator with nothing after it makes the expression fail to parse.
        tap(a, R.id.btn_ser);
        tap(a, R.id.btn_calculate);
        enter();
        assertEquals(a.getString(R.string.error_in_parsing_expression), message());
    }

    @Test
    public void plotSweepsTheNetworkOverFrequency() {
        Activity_rlc_impedance2 a = open(Activity_rlc_impedance2.class);
        tap(a, R.id.btn_plot);
        Activity_rlc_freq_plot p = next(a, Activity_rlc_freq_plot.class);
        List<Entry> sweep = plotted(p, R.id.linechart);
        // log sweep from 1 Hz to 1 GHz; x holds log10 f, the series RC falls to 470 ohm
        assertEquals(0, sweep.get(0).getX(), 1e-6);
        assertTrue(sweep.get(0).getY() > 30000);
        assertEquals(470, sweep.get(sweep.size() - 1).getY(), 1);
        assertTrue(text(p, R.id.tv_expression).startsWith("Z = "));
    }

    /**
     * Adds each item in order through add_object, whether it is a component or an operator or
     * bracket string.
     */
    static ImpedanceExpression expr(Object... items) {
        ImpedanceExpression e = new ImpedanceExpression();
        for (Object o : items) e.add_object(o);
        return e;
    }

    @Test
    public void expressionRules() {
        Resistor r50 = new Resistor(50.0), r100 = new Resistor(100.0);
        // read left to right: (50 + 100) // 100, unless brackets group it: 50 + (100 // 100)
        assertEquals(60, expr(r50, "+", r100, "//", r100).calculate_nullable().getReal(), 1e-9);
        // Without brackets, 150 // 100 = 150 × 100 / 250 = 60. With them, 100 // 100 = 50, and
        // adding 50 gives 100.
        assertEquals(100, expr(r50, "+", "(", r100, "//", r100, ")").calculate_nullable().getReal(), 1e-9);
        // The closing bracket has no opening one, so the brackets are invalid while the division
        // is still found.
        ImpedanceExpression ratio = expr(r100, "/", new Capacitor(1e-6, 1000.0), ")");
        assertTrue(ratio.is_division_found());
        assertTrue(!ratio.is_valid_brackets());
    }

    @Test
    public void thermistorBetaFollowsTheCalibrationPoints() {
        Activity_thermistor_beta a = open(Activity_thermistor_beta.class);
        set(a, R.id.btn_temp, "5");
        // Setting the temperature to 5 makes the resistance label end with 25.000 kΩ. The β check
        // that follows is ln 2 = 0.6931 divided by 1/278.15 − 1/298.15 = 2.4116e-4, which is about
        // 2874.
        assertTrue(text(a, R.id.btn_res).endsWith("25.000 kΩ"));
        set(a, R.id.btn_r1, "20");
        // ln(20 k / 10 k) / (1/278.15 K - 1/298.15 K)
        assertTrue(text(a, R.id.tv_para).startsWith("β = 2.874e+03"));
        tap(a, R.id.btn_chart);
        Activity_thermistor_chart c = next(a, Activity_thermistor_chart.class);
        List<Entry> curve = plotted(c, R.id.linechart1);
        assertTrue(curve.size() >= 51);
        // The first curve point is the 5 degree calibration point carrying the 20 k typed for R1,
        // so the chart received the edited values.
        assertEquals(5, curve.get(0).getX(), 1e-6);
        assertEquals(20000, curve.get(0).getY(), 1);
    }
}
