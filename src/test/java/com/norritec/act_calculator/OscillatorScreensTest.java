/*
 * Robolectric tests for the oscillator menu and its four oscillator screens. Each screen has a
 * frequency tab and a component-search tab, reached as fragments 0 and 1 of the activity's support
 * fragment manager. The tests type values through the ScreenTestBase dialog helper and read
 * results from a tab's view or from its results list. Other tests cover the menu's navigation and
 * a cancelled save that must keep the search results.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norritec.act_calculator.act_osc.Activity_osc_main;
import com.norritec.act_calculator.act_osc.osc_briravia.Activity_osc_briravia_tab;
import com.norritec.act_calculator.act_osc.osc_cytanex.Activity_osc_cytanex_tab;
import com.norritec.act_calculator.act_osc.osc_phase_shift.Activity_osc_phase_shift_tab;
import com.norritec.act_calculator.act_osc.osc_wien.Activity_osc_wien_tab;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.briravia.BriraviaComputeFragment;
import app.cytanex.CytanexFragment;
import app.wien.WienCompFragment;
import phaseshift.PhaseShiftCalc;
import phaseshift.PhaseShiftComputeFragment;

/** The oscillator menu opens each oscillator, whose two tabs compute the frequency and search components. */
@RunWith(RobolectricTestRunner.class)
public class OscillatorScreensTest extends ScreenTestBase {
    /**
     * Index i relies on the fragment manager listing the tab fragments in page order, with the
     * frequency tab first.
     */
    Fragment tab(int i) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().getFragments().get(i);
    }

    /**
     * getView is null until the fragment's view is created, so this works only after the tab
     * screen is set up.
     */
    void clickIn(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    @Test
    public void menuOpensTheChosenOscillator() {
        open(Activity_osc_main.class);
        ListView list = activity.findViewById(R.id.lv_calculator_main);
        // Row 1 of the menu must start the Wien bridge screen, checked by the class name of the
        // next started intent.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity_osc_wien_tab.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phaseShiftFrequencyAndComponentSearch() {
        open(Activity_osc_phase_shift_tab.class);
        clickIn(tab(0), R.id.btn_c);
        enter("100", 1);
        // 1/(2π·10 kΩ·100 nF·√6)
        assertEquals("Fosc\r\n64.975 Hz", ((TextView) tab(0).getView().findViewById(R.id.btn_fosc)).getText().toString());
        // The frequency is a computed output on this tab, so its button is disabled.
        assertFalse(tab(0).getView().findViewById(R.id.btn_fosc).isEnabled());

        PhaseShiftComputeFragment search = (PhaseShiftComputeFragment) tab(1);
        clickIn(search, R.id.btn_fosc);
        enter("1", 1);
        clickIn(search, R.id.btn_calculate);
        // A 1 kHz search at the unit index 1 must find candidates. Each row must lie within 10 Hz
        // of the target and have its fourth value exactly 29 times its first, the well-known gain
        // of a three-section RC phase-shift oscillator.
        assertFalse(search.results.isEmpty());
        for (PhaseShiftCalc row : search.results) {
            assertTrue(Math.abs(row.getValue(2) - 1000) < 10);
            assertEquals(29 * row.getValue(0), row.getValue(3), 1e-9);
        }
        clickIn(search, R.id.btn_clear);
        // Clearing empties the same list the search filled.
        assertTrue(search.results.isEmpty());
    }

    @Test
    public void wienBridgeComponentSearch() {
        open(Activity_osc_wien_tab.class);
        WienCompFragment search = (WienCompFragment) tab(1);
        clickIn(search, R.id.btn_calculate);
        ListView rows = search.getView().findViewById(R.id.listView1);
        assertTrue(rows.getAdapter().getCount() > 0);
        // The row view is built through the adapter, and its deviation column must be a
        // percentage.
        TextView delta = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_delta);
        assertTrue(delta.getText().toString().endsWith("%"));
    }

    @Test
    public void cytanexComponentSearch() {
        open(Activity_osc_cytanex_tab.class);
        CytanexFragment search = (CytanexFragment) tab(1);
        clickIn(search, R.id.btn_calculate);
        assertFalse(search.results.isEmpty());
    }

    @Test
    public void cytanexSaveCancelledInTheFileManagerKeepsTheResults() {
        open(Activity_osc_cytanex_tab.class);
        CytanexFragment search = (CytanexFragment) tab(1);
        clickIn(search, R.id.btn_calculate);
        clickIn(search, R.id.ibtn_save);
        // backing out of the file manager returns no intent
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(search.results.isEmpty());
    }

    @Test
    public void briraviaComponentSearch() {
        open(Activity_osc_briravia_tab.class);
        BriraviaComputeFragment search = (BriraviaComputeFragment) tab(1);
        clickIn(search, R.id.btn_calculate);
        // no standard pair of the series lies within 1 % of the preset 38 kHz
        assertTrue(search.results.isEmpty());
        clickIn(search, R.id.btn_fosc);
        enter("5.0329", 1);
        clickIn(search, R.id.btn_calculate);
        // 1 mH with 1 µF resonates at 5.0329 kHz
        assertFalse(search.results.isEmpty());
    }
}
