/*
 * Exercises the series and parallel screens for resistors, capacitors and inductors. The tab
 * screens are used page by page: page 0 relates two parts to their equivalent, page 1 lists parts
 * for a typed target, and page 2 combines a list of entered parts. Expected strings carry the
 * value, a CR-LF break and the unit as the screens format them.
 */
package com.norritec.act_calculator.ser_para;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import calculators.Ui;
import com.norritec.act_calculator.ser_para.cap.Activity_cap_parallel_tab;
import com.norritec.act_calculator.ser_para.cap.Activity_cap_series_tab;
import com.norritec.act_calculator.ser_para.ind.Activity_ind_parallel_tab;
import com.norritec.act_calculator.ser_para.ind.Activity_ind_series_tab;
import com.norritec.act_calculator.ser_para.res.Activity_res_parallel_tab;
import com.norritec.act_calculator.ser_para.res.Activity_res_series_tab;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeriesParallelTest {
    @Test
    public void resistorsInParallel() {
        Activity_res_parallel_tab a = Ui.open(Activity_res_parallel_tab.class);
        View req = Ui.page(a, 0);
        Ui.enter(req, R.id.btn_r2, "10", 1);                            // 10 k // 10 k
        // Two equal resistors in parallel halve: 10 × 10 / (10 + 10) = 5 kΩ.
        assertEquals("Req\r\n5.000 kΩ", Ui.text(req, R.id.btn_req));
        View comp = Ui.page(a, 1);
        ((EditText) comp.findViewById(R.id.et_R)).setText("5");
        comp.findViewById(R.id.btn_calculate).performClick();
        assertTrue(((ListView) comp.findViewById(R.id.lv_main)).getAdapter().getCount() > 0);
        View mult = Ui.page(a, 2);
        Ui.enter(mult, R.id.btn_add, "100", 0);
        Ui.enter(mult, R.id.btn_add, "100", 0);
        // Two 100 Ω entries in parallel give 50 Ω, and 240 mA is the current 12 V drives through
        // 50 Ω.
        assertTrue(Ui.text(mult, R.id.tv_result).startsWith("Req=50.000 Ω\nCurrent = 240.000 mA"));
    }

    @Test
    public void resistorsInSeriesSolveR2FromReq() {
        Activity_res_series_tab a = Ui.open(Activity_res_series_tab.class);
        View req = Ui.page(a, 0);
        // Picking the R2 option makes R2 the solved value, so the Req entry drives it and the R2
        // button is disabled.
        req.findViewById(R.id.rad_z2).performClick();
        Ui.enter(req, R.id.btn_req, "40", 1);                           // 40 k - 10 k
        // Series resistors add, so R2 = Req − R1 = 40 − 10 = 30 kΩ.
        assertEquals("R2\r\n30.000 kΩ", Ui.text(req, R.id.btn_r2));
        assertTrue(!req.findViewById(R.id.btn_r2).isEnabled());
    }

    @Test
    public void capacitorsInParallelAndSeries() {
        View p = Ui.page(Ui.open(Activity_cap_parallel_tab.class), 0);
        Ui.enter(p, R.id.btn_z2, "10", 1);                              // 10 n + 10 n
        // Parallel capacitors add (10 + 10 = 20 nF), while series ones combine like parallel
        // resistors (10 × 10 / 20 = 5 nF).
        assertEquals("Ceq\r\n20.000 nF", Ui.text(p, R.id.btn_zeq));
        View s = Ui.page(Ui.open(Activity_cap_series_tab.class), 0);
        Ui.enter(s, R.id.btn_z2, "10", 1);
        assertEquals("Ceq\r\n5.000 nF", Ui.text(s, R.id.btn_zeq));
    }

    @Test
    public void capacitorPairsClearOnAnOutOfRangeValue() {
        View comp = Ui.page(Ui.open(Activity_cap_series_tab.class), 1);
        ListView list = comp.findViewById(R.id.lv_main);
        ((EditText) comp.findViewById(R.id.et_C)).setText("10");
        comp.findViewById(R.id.btn_calculate).performClick();
        assertTrue(list.getCount() > 0);
        ((EditText) comp.findViewById(R.id.et_C)).setText("0");
        comp.findViewById(R.id.btn_calculate).performClick();
        assertEquals(0, list.getCount());
    }

    @Test
    public void capacitorStepButtonMovesTheEditedValueToTheNextStandardOne() {
        View mult = Ui.page(Ui.open(Activity_cap_series_tab.class), 2);
        Ui.enter(mult, R.id.btn_add, "4.5", 1);
        ((ListView) mult.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_C_inc).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The shown result text is passed as the failure message, so a mismatch reports what was
        // displayed.
        assertTrue(Ui.text(mult, R.id.tv_result), Ui.text(mult, R.id.tv_result).startsWith("Ceq = 4.700 nF"));
    }

    @Test
    public void inductorsInParallelAndSeries() {
        View p = Ui.page(Ui.open(Activity_ind_parallel_tab.class), 0);
        Ui.enter(p, R.id.btn_l2, "10", 1);                              // 10 µ // 10 µ
        // Inductors combine like resistors: 5 µH in parallel, and 10 + 10 = 20 µH in series below.
        assertEquals("Leq\r\n5.000 uH", Ui.text(p, R.id.btn_leq));
        View s = Ui.page(Ui.open(Activity_ind_series_tab.class), 0);
        Ui.enter(s, R.id.btn_l2, "10", 1);
        assertEquals("Leq\r\n20.000 uH", Ui.text(s, R.id.btn_leq));
    }
}
