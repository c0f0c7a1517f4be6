/*
 * Robolectric tests for the RC, RL and LC tab screens, using the calculators.Ui helpers that
 * address a single page of a tab activity by index. Each test enters one component value on the
 * cutoff or resonance page and checks the computed frequency or capacitance. Most tests then run
 * the component search page through componentRows and expect at least one result row. The last
 * test confirms an LC frequency dialog unchanged and checks that the stored value keeps more
 * digits than the label shows.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import calculators.Ui;
import com.norritec.act_calculator.brilerio.freq.Activity_RL_tab;
import com.norritec.act_calculator.lccircuit.freq.Activity_LC_tab;
import com.norritec.act_calculator.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Page indices differ by screen: the RC and RL cutoff pages are at 2 with components at 3, while
 * the LC resonance page is at 1 with components at 2.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTabsTest {
    /** Types 1 kHz into a component page, calculates and returns the number of result rows. */
    static int componentRows(View comp) {
        ((EditText) comp.findViewById(R.id.et_freq2)).setText("1");
        ((Spinner) comp.findViewById(R.id.spinner_freq)).setSelection(1);
        // The frequency and its unit are set before the click, since the search reads them at
        // calculate time.
        comp.findViewById(R.id.btn_calculate).performClick();
        // The adapter's count is returned, so the caller can check that rows were produced without
        // needing the list laid out.
        return ((ListView) comp.findViewById(R.id.listView1)).getAdapter().getCount();
    }

    @Test
    public void rcCutoffAndComponents() {
        Activity_rc_freq_tab a = Ui.open(Activity_rc_freq_tab.class);
        View cut = Ui.page(a, 2);
        Ui.enter(cut, R.id.btn_res, "1", 1);                            // 1 kΩ, 1 µF
        // 1/(2π·1000·1e-6) ≈ 159.155 Hz.
        assertEquals("fc\r\n159.155 Hz", Ui.text(cut, R.id.btn_fc));
        assertTrue(componentRows(Ui.page(a, 3)) > 0);
    }

    @Test
    public void rlCutoffAndComponents() {
        Activity_RL_tab a = Ui.open(Activity_RL_tab.class);
        View cut = Ui.page(a, 2);
        Ui.enter(cut, R.id.btn_res, "1", 1);                            // 1 kΩ, 1 mH: R / 2πL
        // 1000/(2π·1e-3) ≈ 159 155 Hz, shown as 159.155 kHz.
        assertEquals("fc\r\n159.155 kHz", Ui.text(cut, R.id.btn_fc));
        assertTrue(componentRows(Ui.page(a, 3)) > 0);
    }

    @Test
    public void lcResonanceAndComponents() {
        Activity_LC_tab a = Ui.open(Activity_LC_tab.class);
        View res = Ui.page(a, 1);
        // The radio must be set before entry so that C is solved from the frequency.
        res.findViewById(R.id.rad_cap).performClick();
        Ui.enter(res, R.id.btn_fc, "1", 1);                             // 1 kHz with 1 mH
        // C = 1/((2π·1000)²·1e-3) = 1/39478 ≈ 25.330 µF.
        assertEquals("C\r\n25.330 uF", Ui.text(res, R.id.btn_cap));
        assertTrue(componentRows(Ui.page(a, 2)) > 0);
    }

    @Test
    public void lcFrequencyConfirmedUnchangedKeepsItsDigits() {
        View res = Ui.page(Ui.open(Activity_LC_tab.class), 1);
        res.findViewById(R.id.rad_cap).performClick();
        Ui.enter(res, R.id.btn_fc, "1.23456", 1);                       // shown as 1.235 kHz
        res.findViewById(R.id.btn_fc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 25.330/1.23456² ≈ 16.619 µF. Recomputing from the shown 1.235 kHz would instead give ≈
        // 16.607, so the full digits must survive the confirm.
        assertEquals("C\r\n16.619 uF", Ui.text(res, R.id.btn_cap));
    }
}
