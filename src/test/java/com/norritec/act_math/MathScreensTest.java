/*
 * Runs the math screens by typing into fields or cell dialogs, pressing calculate and comparing
 * the result text. The screens covered are complex arithmetic, complex determinants and equations,
 * diagonalisation, the matrix editor, and the menus that launch them. open passes the optional
 * mat_dim extra that sized screens read, and click idles the main looper so posted results appear
 * before reading. Complex matrix cells are filled through a dialog: enterCell clicks the cell,
 * writes both parts into the newest dialog and confirms. The menu test checks only the intent each
 * list item starts.
 */
package com.norritec.act_math;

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

import com.norritec.act_math.act_complex_mat.Activity_complex_matrix;
import com.norritec.act_math.act_complex_num.Activity_complex_norm;
import com.norritec.act_math.act_diagonal_main.Activity_diagonal_main;
import com.norritec.act_math.act_diagonal_main.diag2x2.Activity_diag_nxn;
import com.norritec.act_math.act_matrix5x5.Activity_matrix_input;
import com.norritec.act_math.complex_eqn.Activity_complex_eqn_main;
import com.norritec.act_math.complex_eqn.equation.Activity_complex_eqn;
import com.norritec.act_math.complex_matrix_group.Activity_complex_matrix_main;
import com.norritec.act_math.complex_matrix_group.mat2x2.Activity_complex_matrix_nxn;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import algebra2.Matrix2;

/**
 * The math screens compute through the app's own code on what is typed into them.
 */
@RunWith(RobolectricTestRunner.class)
public class MathScreensTest {
    static <T extends Activity> T open(Class<T> c, int matDim) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        // A dimension of 0 or less leaves the extra out, for screens that take no size.
        if (matDim > 0) {
            i.putExtra("mat_dim", matDim);
        }
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Flushes work posted during start-up before the test looks for views.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Enters a value into a complex matrix cell through its input dialog. */
    static void enterCell(Activity a, int container, int cell, String re, String im) {
        // The cell is found inside its container, because the A, B and result containers all use
        // the same cell ids.
        click(a.findViewById(container), cell);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's fields are in its own window, so they are found from its decor view.
        type(d.getWindow().getDecorView(), R.id.et_input_re, re);
        type(d.getWindow().getDecorView(), R.id.et_input_im, im);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void complexNumberInParallel() {
        Activity_complex_norm a = open(Activity_complex_norm.class, 0);
        View v = a.getWindow().getDecorView();
        type(v, R.id.et_z1_re, "3");
        type(v, R.id.et_z1_im, "4");
        type(v, R.id.et_z2_re, "3");
        type(v, R.id.et_z2_im, "-4");
        ((Spinner) a.findViewById(R.id.spinner_operation)).setSelection(5);
        click(v, R.id.btn_cal);
        assertEquals("4.1667", text(v, R.id.tv_result));
    }

    @Test
    public void complexMatrixDeterminant() {
        Activity_complex_matrix a = open(Activity_complex_matrix.class, 0);
        View v = a.getWindow().getDecorView();
        type(v, R.id.et_a11_re, "1");
        type(v, R.id.et_a11_im, "1");
        type(v, R.id.et_a12_re, "2");
        // An empty imaginary part counts as 0.
        type(v, R.id.et_a12_im, "");
        type(v, R.id.et_a21_re, "3");
        type(v, R.id.et_a21_im, "0");
        type(v, R.id.et_a22_re, "4");
        type(v, R.id.et_a22_im, "-1");
        // det = (1 + j)(4 − j) − 2·3 = (5 + 3j) − 6 = −1 + 3j.
        click(v, R.id.btn_cal);
        assertEquals("-1.0000 + 3.0000j", text(v, R.id.tv_result));
    }

    @Test
    public void complexMatrixCellEditChangesDeterminant() {
        Activity_complex_matrix_nxn a = open(Activity_complex_matrix_nxn.class, 2);
        // Only a11 is entered; the other cells keep the values the screen starts with.
        enterCell(a, R.id.fragment_container_a, R.id.btn_a11, "2", "0");
        click(a.getWindow().getDecorView(), R.id.btn_cal);
        assertEquals("det(A)= 11.00 + 6.00 i", text(a.getWindow().getDecorView(), R.id.tv_info));
    }

    @Test
    public void complexEquationsAreSolved() {
        Activity_complex_eqn a = open(Activity_complex_eqn.class, 2);
        enterCell(a, R.id.fragment_container_b, R.id.btn_a11, "2", "0");
        // Solving makes the result container visible, with each unknown in its own cell.
        click(a.getWindow().getDecorView(), R.id.btn_calculate);
        View x = a.findViewById(R.id.fragment_container_result);
        assertEquals(View.VISIBLE, x.getVisibility());
        assertEquals("0.83", text(x, R.id.btn_a11));
        // A complex result is shown as the real part, a line break, then the imaginary part with
        // j.
        assertEquals("0.17+\r\n-0.67j", text(x, R.id.btn_a21));
    }

    @Test
    public void diagonalisationOfTypedMatrix() {
        Activity_diag_nxn a = open(Activity_diag_nxn.class, 2);
        View m = a.findViewById(R.id.fragment_container_a);
        type(m, R.id.et_a11, "4");
        type(m, R.id.et_a12, "1");
        type(m, R.id.et_a21, "2");
        type(m, R.id.et_a22, "3");
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(2);
        // For [[4, 1], [2, 3]] the trace is 7 and the determinant 10, so λ² − 7λ + 10 = 0 gives 5
        // and 2.
        click(a.getWindow().getDecorView(), R.id.btn_cal);
        String out = text(a.getWindow().getDecorView(), R.id.tv_info);
        assertTrue(out, out.contains("λ1 = 5.00") && out.contains("λ2 = 2.00"));
        // P D P^-1, built from the eigen decomposition, gives back the typed matrix
        assertTrue(out, out.endsWith("PDP-1 =\n[4.00 1.00 ]\r\n[2.00 3.00 ]\r\n\n"));

        // a rotation has complex eigenvalues and no real diagonal form
        type(m, R.id.et_a11, "0");
        // a21 keeps its 2, so the matrix is [[0, −1], [2, 0]] with λ² = −2, and its eigenvalues
        // are ±j√2.
        type(m, R.id.et_a12, "-1");
        type(m, R.id.et_a22, "0");
        click(a.getWindow().getDecorView(), R.id.btn_cal);
        assertEquals("No diagonal matrix found.", text(a.getWindow().getDecorView(), R.id.tv_info));
    }

    @Test
    public void matrixEditorReturnsTheEditedMatrix() throws Exception {
        Activity_diag_nxn a = open(Activity_diag_nxn.class, 2);
        // Pressing the matrix A button starts the editor and waits for its result rather than
        // editing in place.
        click(a.getWindow().getDecorView(), R.id.btn_matrix_a);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_matrix_input.class.getName(), edit.getComponent().getClassName());

        Activity_matrix_input e = Robolectric.buildActivity(Activity_matrix_input.class, edit).setup().get();
        type(e.findViewById(R.id.fragment_container_a), R.id.et_a11, "7");
        // OK closes the editor and returns the edited Matrix2 under matrix, with matrix_index 0
        // naming A.
        click(e.getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(e.isFinishing());
        Matrix2 m = (Matrix2) shadowOf(e).getResultIntent().getSerializableExtra("matrix");
        assertEquals(7.0, m.getEntry(0, 0), 1e-9);
        assertEquals(0, shadowOf(e).getResultIntent().getIntExtra("matrix_index", -1));
    }

    @Test
    public void menusOpenTheirTools() {
        Activity_math_main m = open(Activity_math_main.class, 0);
        // Item 1 of the math menu opens the complex-matrix screen.
        shadowOf((ListView) m.findViewById(R.id.lv)).performItemClick(1);
        assertEquals(Activity_complex_matrix.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        Activity_complex_eqn_main e = open(Activity_complex_eqn_main.class, 0);
        shadowOf((ListView) e.findViewById(R.id.lv)).performItemClick(2);
        // In the sized menus the dimension passed is the item position plus 2: item 2 gives 4,
        // item 3 gives 5 and item 1 gives 3.
        assertEquals(4, shadowOf(e).getNextStartedActivity().getIntExtra("mat_dim", 0));

        Activity_complex_matrix_main c = open(Activity_complex_matrix_main.class, 0);
        shadowOf((ListView) c.findViewById(R.id.lv)).performItemClick(3);
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(Activity_complex_matrix_nxn.class.getName(), i.getComponent().getClassName());
        assertEquals(5, i.getIntExtra("mat_dim", 0));

        Activity_diagonal_main d = open(Activity_diagonal_main.class, 0);
        shadowOf((ListView) d.findViewById(R.id.lv)).performItemClick(1);
        assertEquals(3, shadowOf(d).getNextStartedActivity().getIntExtra("mat_dim", 0));
    }
}
