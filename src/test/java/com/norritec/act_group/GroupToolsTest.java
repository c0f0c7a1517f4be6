/*
 * Exercises tools reached from the group lists: the matrix inverse, the Bode plot with its chart
 * and export, poles and zeros to a transfer function, and the softcopy screen. Each test builds
 * the activity, types into its fields and reads the result text. click idles the main looper after
 * every press so posted updates land before the assertions. answer confirms the newest alert,
 * typing a real part first only when one is given. The Bode test follows data across screens, and
 * the result text, the intent sent to the chart and the exported file must agree on the same
 * points.
 */
package com.norritec.act_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_math.act_matrix5x5.Activity_matrix_nxn;
import com.norritec.act_softcopy.Activity_softcopy_main;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.FileProviderCache;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_control.act_bode.Activity_bode_main;
import com.norritec.group_control.act_pole_zero_to_pq.Activity_pole_zero_2_pq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The tools that the group lists name: each computes through the app's own code
 * on what is typed into it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupToolsTest {
    /**
     * Idling after the click lets work that the screen posts to the main thread finish before its
     * views are read.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Types space-separated rows into the 3×3 grid inside the given container. Rows and entries
     * beyond those given keep their current text.
     */
    static void typeGrid(Activity a, int container, String... rows) {
        int[][] ids = {{R.id.et_a11, R.id.et_a12, R.id.et_a13}, {R.id.et_a21, R.id.et_a22, R.id.et_a23},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33}};
        View grid = a.findViewById(container);
        for (int r = 0; r < rows.length; r++) {
            String[] v = rows[r].split(" ");
            for (int c = 0; c < v.length; c++) ((EditText) grid.findViewById(ids[r][c])).setText(v[c]);
        }
    }

    @Test
    public void matrixInverseOfTypedMatrix() {
        // mat_dim sets the size of the matrix the screen builds, and the title shows that size.
        Intent i = new Intent().putExtra("mat_dim", 3);
        Activity_matrix_nxn a = Robolectric.buildActivity(Activity_matrix_nxn.class, i).setup().get();
        assertEquals("Matrix 3x3", a.getTitle().toString());
        // A has determinant 1, so its inverse has the integer entries asserted below. B's second
        // row is twice its first, so det B = 0.
        typeGrid(a, R.id.fragment_container_a, "1 2 3", "0 1 4", "5 6 0");
        typeGrid(a, R.id.fragment_container_b, "1 2 3", "2 4 6", "0 0 1");
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(2);
        click(a, R.id.btn_cal);
        // Collapsing whitespace lets the check ignore how the screen separates rows.
        assertEquals("A⁻¹ = [-24.0000 18.0000 5.0000 ] [ 20.0000 -15.0000 -4.0000 ] [ -5.0000 4.0000 1.0000 ]",
                text(a, R.id.tv_info).replaceAll("\\s+", " ").trim());

        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(3);   // B has two dependent rows
        click(a, R.id.btn_cal);
        assertEquals("The inverse of B does not exist.", text(a, R.id.tv_info));
    }

    @Test
    public void bodeMagnitudePhaseChartAndExport() throws Exception {
        Activity_bode_main a = Robolectric.buildActivity(Activity_bode_main.class).setup().get();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1000");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 1000");
        ((EditText) a.findViewById(R.id.et_freq1)).setText("10");
        ((EditText) a.findViewById(R.id.et_freq2)).setText("100000");
        // Frequencies are read in rad/s. H(s) = 1000/(s + 1000) has |H| = 1/√2, which is −3.01 dB,
        // and a phase of −45° at ω = 1000.
        click(a, R.id.rad_rad);
        click(a, R.id.btn_magnitude);
        assertTrue(text(a, R.id.tv_result), text(a, R.id.tv_result).contains("\n1000\t-3.01\t-45.00\r"));   // corner at 1000 rad/s

        // Computing the magnitude also starts the chart screen; its intent is fed to a new chart
        // activity so the plotted series can be checked.
        Intent i = shadowOf(a).getNextStartedActivity();
        Activity_chart_line_common_linear c = Robolectric.buildActivity(Activity_chart_line_common_linear.class, i).setup().get();
        List<Entry> pts = ((LineChart) c.findViewById(R.id.linechart)).getData().dataSets.get(0).entries;
        // Four decades from 10 to 100000 over 51 points gives a step of 0.08 in log10(ω).
        assertEquals(51, pts.size());
        assertEquals(5f, pts.get(50).getX(), 1e-4f);                 // x is log10(ω)
        assertEquals(-40.0, pts.get(50).getY(), 0.01);               // two decades above the corner

        FileProviderCache.clear();
        click(a, R.id.btn_export);
        // The exported file is found by its bode_ prefix in the app's share folder.
        File[] files = new File(((Myapp) a.getApplication()).getSharePath()).listFiles((d, n) -> n.startsWith("bode_"));
        // The export is written in UTF-16, so it must be decoded the same way.
        String exported = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_16);
        // Export rows are numbered from 1, so row 26 is index 25: 10^(1 + 25 × 0.08) = 1000.
        assertTrue(exported, exported.contains("\n26\t1000.00\t-3.01\t-45.00\r"));

        ((EditText) a.findViewById(R.id.et_freq1)).setText("0");
        // With the lower frequency at 0, calculating shows the range error alert instead of
        // results.
        click(a, R.id.btn_cal);
        assertEquals(a.getString(R.string.bode_freq_range_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    static void answer(String real) {
        // Acts on the newest alert. A null value skips typing, for a confirmation that only needs
        // OK.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (real != null) ((EditText) d.findViewById(R.id.et_input_re)).setText(real);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void polesAndZerosToTransferFunction() {
        Activity_pole_zero_2_pq a = Robolectric.buildActivity(Activity_pole_zero_2_pq.class).setup().get();
        // Adds a pole at −5 through its input dialog.
        click(a, R.id.btn_add_pole);
        answer("-5");
        ListView zeros = a.findViewById(R.id.lv_zeros);
        // Calls the long-press listener directly for the first zero, then confirms its removal,
        // which leaves no zeros.
        zeros.getOnItemLongClickListener().onItemLongClick(zeros, null, 0, 0);
        answer(null);
        assertEquals(0, zeros.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.et_gain)).setText("2");
        // The expected Q(s) fits starting poles whose product is s² + 4s + 13 (−2 ± 3j): (s +
        // 5)(s² + 4s + 13) = s³ + 9s² + 33s + 65.
        click(a, R.id.btn_cal);
        // 2 / ((s + 5)(s^2 + 4 s + 13))
        assertEquals("P(s) = 2.0 \r\nQ(s) = s^3 + 9.0 s^2 + 33.0 s + 65.0 ", text(a, R.id.tv_result));
    }

    @Test
    public void softcopyOpensWithItsTitle() {
        Activity_softcopy_main a = Robolectric.buildActivity(Activity_softcopy_main.class).setup().get();
        // Checks only that the screen builds and sets its title.
        assertEquals("Softcopy", a.getTitle().toString());
    }
}
