/*
 * Drives the tabbed ratio, divider and regulator screens through their ViewPager pages. page
 * selects a tab and returns its fragment's view, search types a target, presses calculate and
 * reads back the result list, and the calculator pages are fed with Ui.enter after a value button
 * is tapped. Each test first checks that every pair found lands within about 1 % of the target,
 * then checks a calculator tab against a worked formula or a refusal message. Every helper idles
 * the main looper after acting, so work posted to the main thread is done before anything is read.
 */
package com.norritec.act_calculator;

import static com.norritec.act_calculator.Ui.enter;
import static com.norritec.act_calculator.Ui.message;
import static com.norritec.act_calculator.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norritec.act_calculator.act_ratio_calculator.Activity_ratio_tab;
import com.norritec.act_calculator.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.act_calculator.act_regulator_shunt.Activity_431_tab;
import com.norritec.act_calculator.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.act_calculator.act_voltage_divider.Activity_voltage_divider_tab;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The tabbed screens: the component tabs search standard resistor pairs for a typed target, the
 * calculator tabs solve their circuit from the values entered.
 */
@RunWith(RobolectricTestRunner.class)
public class RegulatorTabsTest {

    /**
     * Selects the tab and idles the looper so the pager attaches its fragment. The view comes from
     * getItem(index), so that call must return the fragment the pager is showing, because a
     * fragment that was never attached has a null view.
     */
    static View page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static void click(View page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String label(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Types the target, presses calculate and returns the rows found as {column texts}. */
    static String[][] search(View page, int field, String target, int calc, int list) {
        ((EditText) page.findViewById(field)).setText(target);
        click(page, calc);
        ListView lv = page.findViewById(list);
        String[][] rows = new String[lv.getAdapter().getCount()][];
        for (int i = 0; i < rows.length; i++) {
            // Each row view is built by the adapter rather than taken from the ListView's
            // children, so every result is read even if the list never laid it out. The fourth
            // column is the one the tests compare with the target.
            View row = lv.getAdapter().getView(i, null, lv);
            rows[i] = new String[]{label(row, R.id.tvlist_ra), label(row, R.id.tvlist_rb), label(row, R.id.tvlist_dc), label(row, R.id.tvlist_freq)};
        }
        return rows;
    }

    static double number(String s) {
        // Strips every character except digits, dots and signs before parsing, so a cell such as
        // "0.301 V" reads as 0.301. A text with no digits left makes parseDouble throw.
        return Double.parseDouble(s.replaceAll("[^0-9.+-]", ""));
    }

    @Test
    public void ratioPairsAreWithinOnePercentAndTheAmplifierRatioFollowsR1() {
        Activity_ratio_tab a = open(Activity_ratio_tab.class);
        String[][] rows = search(page(a, 1), R.id.et_Ratio, "0.3", R.id.btn_cal, R.id.lv_main);
        assertTrue(rows.length > 0);
        // 0.003 is 1 % of the 0.3 target.
        for (String[] r : rows) assertEquals(0.3, number(r[3]), 0.003);
        View cal = page(a, 0);
        click(cal, R.id.btn_r1);
        enter("20");
        // -Rf / R1 = -100 k / 20 k
        assertTrue(label(cal, R.id.btn_ratio).endsWith("-5.00"));
    }

    @Test
    public void backingOutOfTheRatioSavePickerKeepsTheRows() {
        Activity_ratio_tab a = open(Activity_ratio_tab.class);
        View comp = page(a, 1);
        String[][] rows = search(comp, R.id.et_Ratio, "0.3", R.id.btn_cal, R.id.lv_main);
        click(comp, R.id.ibtn_save);
        // Takes the picker intent that the save button started, so it can be answered as cancelled
        // with no data. The row count read before must survive that answer.
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);       // Back in the file manager
        assertEquals(rows.length, ((ListView) comp.findViewById(R.id.lv_main)).getAdapter().getCount());
    }

    @Test
    public void galvarixSaveThatCannotBeWrittenOffersNoShare() {
        Activity_reg_galvarix_tab a = open(Activity_reg_galvarix_tab.class);
        View comp = page(a, 1);
        search(comp, R.id.et_vout, "5", R.id.btn_calculate, R.id.listView1);
        click(comp, R.id.ibtn_save);
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Points the save at reg.csv under the app's share path, and the test expects that write
        // to fail with the toast checked below.
        String path = ((Myapp) a.getApplication()).getSharePath() + "/reg.csv";
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("FILENAME", path));
        assertEquals("SD card not found", ShadowToast.getTextOfLatestToast());
        // The picker intent was already taken off the queue above, so null here means no share
        // screen was started after the failed write.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void dividerPairsMatchTheRatioAndTheOutputFollowsR2() {
        Activity_voltage_divider_tab a = open(Activity_voltage_divider_tab.class);
        String[][] rows = search(page(a, 1), R.id.et_Ratio, "0.25", R.id.btn_cal, R.id.lv_main);
        assertTrue(rows.length > 0);
        // 0.0025 is 1 % of the 0.25 target.
        for (String[] r : rows) assertEquals(0.25, number(r[3]), 0.0025);
        View req = page(a, 0);
        click(req, R.id.btn_r2);
        enter("10");
        // 5 V x 10 k / (10 k + 10 k)
        assertTrue(label(req, R.id.btn_vout).endsWith("2.50 V"));
    }

    @Test
    public void lm317PairsGiveTheOutputAndLowOutputsAreRefused() {
        Activity_linear_tab a = open(Activity_linear_tab.class);
        View comp = page(a, 1);
        String[][] rows = search(comp, R.id.et_vout, "5", R.id.btn_calculate, R.id.listView1);
        assertTrue(rows.length > 0);
        // 0.05 is 1 % of the 5 V target; the TL431 and galvarix lists use the same tolerance.
        for (String[] r : rows) assertEquals(5, number(r[3]), 0.05);
        // 1 V lies below the 1.25 V the regulator can reach, so the search is refused with a
        // message dialog instead of rows.
        search(comp, R.id.et_vout, "1", R.id.btn_calculate, R.id.listView1);
        assertEquals("Vout must larger than 1.25 v", message());
        View cal = page(a, 2);
        // R2 and R1 are typed into the dialogs their buttons open. With 720 and 240 the ratio term
        // is 1.25 × 4 = 5.000 V and the current term adds 0.036 V, giving 5.036.
        click(cal, R.id.btn_r2);
        enter("720");
        click(cal, R.id.btn_r1);
        enter("240");
        // 1.25 V (1 + 720 / 240) + 50 uA x 720
        assertTrue(label(cal, R.id.btn_vout).endsWith("5.036 v"));
    }

    @Test
    public void tl431PairsGiveTheOutputAndAnOutputBelowVrefIsRefused() {
        Activity_431_tab a = open(Activity_431_tab.class);
        View comp = page(a, 1);
        String[][] rows = search(comp, R.id.et_vout, "5", R.id.btn_calculate, R.id.listView1);
        assertTrue(rows.length > 0);
        for (String[] r : rows) assertEquals(5, number(r[3]), 0.05);
        // 2 V is below the 2.5 V reference, so this search is refused too.
        search(comp, R.id.et_vout, "2", R.id.btn_calculate, R.id.listView1);
        assertEquals("Vout must larger than 2.5 v", message());
        View cal = page(a, 2);
        // Only R1 is typed. 2.5 × 2 = 5.000 V plus 0.0026 V from the 2 uA term rounds to 5.003.
        click(cal, R.id.btn_r1);
        enter("1.3");
        // 2.5 V (1 + 1.3 k / 1.3 k) + 2 uA x 1.3 k
        assertTrue(label(cal, R.id.btn_vout).endsWith("5.003 v"));
    }

    @Test
    public void galvarixPairsGiveTheOutputAndTheCalculatorFollowsVz() {
        Activity_reg_galvarix_tab a = open(Activity_reg_galvarix_tab.class);
        String[][] rows = search(page(a, 1), R.id.et_vout, "5", R.id.btn_calculate, R.id.listView1);
        assertTrue(rows.length > 0);
        for (String[] r : rows) assertEquals(5, number(r[3]), 0.05);
        View cal = page(a, 2);
        // Vz = 3 gives 3 × (1 + 1.107) = 6.3214 V. The check uses contains, so it tests only those
        // digits and not the unit after them.
        click(cal, R.id.btn_vz);
        enter("3");
        // 3 V (1 + 6.2 k / 5.6 k)
        assertTrue(label(cal, R.id.btn_vout).contains("6.321"));
    }
}
