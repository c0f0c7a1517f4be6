/*
 * Types coefficients into the control-system screens, presses their buttons and checks the printed
 * results. It also checks the alert messages for malformed input and the chart screens that the
 * step buttons start. Coefficients go highest power first, so "2 4" means 2s + 4. The static
 * helpers are shared by every test.
 */
package com.norritec.group_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_control_system_group.act_pole_zero.Activity_pole_zero;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_control.act_1st_order.Activity_1st_order_chart;
import com.norritec.group_control.act_1st_order.Activity_1st_order_system;
import com.norritec.group_control.act_2nd_order.Activity_2nd_order_chart;
import com.norritec.group_control.act_2nd_order.Activity_2nd_order_system;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Transfer functions typed into the control-system screens give their poles, parameters and step
 * responses; malformed ones get the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    static void enter(Activity a, String num, String den) {
        ((EditText) a.findViewById(R.id.et_numerator)).setText(num);
        ((EditText) a.findViewById(R.id.et_denominator)).setText(den);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Drains the main looper after the click, so alerts and started activities are in place
        // when the test looks for them.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static List<Entry> plotted(Activity chart) {
        // Only the first data set of the chart is read.
        return ((LineChart) chart.findViewById(R.id.linechart1)).getData().dataSets.get(0).entries;
    }

    @Test
    public void firstOrderStepResponse() {
        Activity_1st_order_system a = Robolectric.buildActivity(Activity_1st_order_system.class).setup().get();
        // 10/(2s + 4) reduces to 5/(s + 2). That gives a pole at -2, a time constant of 1/2 s and
        // a final value of 5/2 = 2.5.
        enter(a, "10", "2 4");
        click(a, R.id.btn_step);
        assertTrue(text(a, R.id.tv_result).contains("0.5000 s"));   // time constant 1/2

        Intent i = shadowOf(a).getNextStartedActivity();
        Activity_1st_order_chart c = Robolectric.buildActivity(Activity_1st_order_chart.class, i).setup().get();
        List<Entry> pts = plotted(c);
        Entry last = pts.get(pts.size() - 1);
        // 5/(s+2): c(t) = 2.5 (1 - e^-2t), plotted over 5 time constants
        assertEquals(2.5 * (1 - Math.exp(-2 * last.getX())), last.getY(), 1e-4);
        // The last sample is at 2.5 s or later, which is five time constants of 0.5 s.
        assertTrue(last.getX() >= 2.5);
    }

    @Test
    public void firstOrderRejectsWrongOrders() {
        Activity_1st_order_system a = Robolectric.buildActivity(Activity_1st_order_system.class).setup().get();
        // An empty numerator comes first. Each later case overwrites both fields before pressing
        // again.
        enter(a, "", "1 2");
        click(a, R.id.btn_cal);
        assertEquals("Please enter a value.", lastMessage());
        // A first-order numerator is refused, because only a constant is accepted.
        enter(a, "1 2", "1 2");
        click(a, R.id.btn_cal);
        assertEquals("The numerator must be a constant.", lastMessage());
        // A second-order denominator is refused on the step button, and no chart screen is
        // started.
        enter(a, "1", "1 2 3");
        click(a, R.id.btn_step);
        assertTrue(lastMessage().startsWith("The denominator must be a first-order"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void secondOrderPolesAndStepResponse() {
        Activity_2nd_order_system a = Robolectric.buildActivity(Activity_2nd_order_system.class).setup().get();
        // 13/(s² + 4s + 13) has poles (-4 ± √(16 − 52))/2 = -2 ± 3i. The natural frequency is √13
        // ≈ 3.6056, and the system is underdamped because the poles are complex.
        enter(a, "13", "1 4 13");
        click(a, R.id.btn_step);
        String r = text(a, R.id.tv_result);
        assertTrue(r, r.contains("-2.0000 + 3.0000 i") && r.contains("Underdamped") && r.contains("3.6056"));

        Activity_2nd_order_chart c = Robolectric.buildActivity(Activity_2nd_order_chart.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        List<Entry> pts = plotted(c);
        assertEquals(1.0, pts.get(pts.size() - 1).getY(), 0.01);   // settles at 13/13
    }

    @Test
    public void secondOrderWithPolesOnTheRightOpensNoChart() {
        Activity_2nd_order_system a = Robolectric.buildActivity(Activity_2nd_order_system.class).setup().get();
        // s² − s + 1 has poles 0.5 ± 0.866i, both in the right half plane.
        enter(a, "1", "1 -1 1");
        click(a, R.id.btn_step);
        assertTrue(text(a, R.id.tv_result).endsWith("Poles on the right half plane: the system is unstable."));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void secondOrderWithAPositiveRealPoleIsUnstableAndOpensNoChart() {
        Activity_2nd_order_system a = Robolectric.buildActivity(Activity_2nd_order_system.class).setup().get();
        enter(a, "1", "1 2 -3");                                  // poles at 1 and -3
        click(a, R.id.btn_step);
        String r = text(a, R.id.tv_result);
        // The result must show the Unstable label as well as the closing note about the right half
        // plane.
        assertTrue(r, r.contains("Unstable") && r.endsWith("Poles on the right half plane: the system is unstable."));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void polesAndZeros() {
        Activity_pole_zero a = Robolectric.buildActivity(Activity_pole_zero.class).setup().get();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1 3");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 3 2");
        // (s + 3)/(s² + 3s + 2) has a zero at -3 and, from (s + 1)(s + 2), poles at -1 and -2.
        click(a, R.id.btn_root_find);
        String r = text(a, R.id.tv_result);
        assertTrue(r, r.contains("-3.0000") && r.contains("-1.0000") && r.contains("-2.0000"));
    }
}
