package com.norritec.act_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.act_math.act_matrix5x5.Activity_matrix_nxn;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tools that the group lists name and no part held: each computes through the app's own code
 * on what is typed into it.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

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
        Intent i = new Intent().putExtra("mat_dim", 3);
        Activity_matrix_nxn a = Robolectric.buildActivity(Activity_matrix_nxn.class, i).setup().get();
        assertEquals("Matrix 3x3", a.getTitle().toString());
        typeGrid(a, R.id.fragment_container_a, "1 2 3", "0 1 4", "5 6 0");
        typeGrid(a, R.id.fragment_container_b, "1 2 3", "2 4 6", "0 0 1");
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(2);
        click(a, R.id.btn_cal);
        assertEquals("A⁻¹ = [-24.0000 18.0000 5.0000 ] [ 20.0000 -15.0000 -4.0000 ] [ -5.0000 4.0000 1.0000 ]",
                text(a, R.id.tv_info).replaceAll("\\s+", " ").trim());

        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(3);   // B has two dependent rows
        click(a, R.id.btn_cal);
        assertEquals("The inverse of B does not exist.", text(a, R.id.tv_info));
    }
}
