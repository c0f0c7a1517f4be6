/*
 * Robolectric tests that build a reference screen, tap one row of its list and inspect the Intent
 * the screen then started. tap does the building and the click. opensShippedPage builds on it: the
 * target must be the web view activity, and its "html" extra must name a file the application's
 * AssetManager can open. The two tests that call tap directly look at "html_src" and at the form
 * of the "html" string, because those pages are not opened as assets.
 */
package com.norritec.act_programming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norritec.act_formula.Activity_formula;
import com.norritec.act_formula.Math_formula.Activity_math_formula;
import com.norritec.act_programming.act_fortran.Activity_lang_fortran_main;
import com.norritec.act_programming.arduino_lang_ref.Activity_arduino_fn;
import com.norritec.act_programming.asm_8051.Activity_asm_8051_main;
import com.norritec.act_programming.lang_octave.Activity_lang_octave_main;
import com.norritec.act_programming.lang_rust.Activity_lang_rust;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_troubleshoot.Activity_troubleshoot_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A tapped topic of each reference screen opens its page, shipped under assets, in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceToolsTest {

    /**
     * setup() takes the activity through create, start and resume, so the list and its adapter
     * exist before the click.
     */
    static Intent tap(Class<? extends Activity> cls, int position) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        // performItemClick needs a row view, so getView with a null convertView inflates a fresh
        // one; the position also serves as the row id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // The queued Intent is taken from the activity's shadow. If the tap started nothing it is
        // null, and the caller fails on its first use.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static void opensShippedPage(Class<? extends Activity> cls, int position) throws Exception {
        Intent next = tap(cls, position);
        assertEquals(Activity_webview.class.getName(), next.getComponent().getClassName());
        // AssetManager.open throws when the path is absent, so a missing page fails the test with
        // an exception before assertNotNull runs; this is why the helper declares throws
        // Exception.
        assertNotNull(RuntimeEnvironment.getApplication().getAssets().open(next.getStringExtra("html")));
    }

    @Test
    public void arduinoFunctionOpensItsOnlineReference() {
        Intent next = tap(Activity_arduino_fn.class, 1);
        // getIntExtra defaults to 0, so a missing extra fails this check just as a wrong value
        // would.
        assertEquals(1, next.getIntExtra("html_src", 0));
        // This page is an online address rather than an asset path, so only its prefix is checked
        // and nothing is opened.
        assertTrue(next.getStringExtra("html").startsWith("https://www.arduino.cc/reference/"));
    }

    @Test
    public void formulaOpensMathListFirstAndPagesFromTheFilesFolder() {
        // Row 0 leads to a further list screen rather than to a page.
        assertEquals(Activity_math_formula.class.getName(), tap(Activity_formula.class, 0).getComponent().getClassName());
        Intent page = tap(Activity_formula.class, 2);
        assertEquals(2, page.getIntExtra("html_src", 0));
        // The page path must run through the formula folder; its exact file name is left free.
        assertTrue(page.getStringExtra("html").contains("/formula/"));
    }

    @Test
    public void octaveTopicOpens() throws Exception {
        opensShippedPage(Activity_lang_octave_main.class, 12);
    }

    @Test
    public void rustTopicOpens() throws Exception {
        opensShippedPage(Activity_lang_rust.class, 0);
    }

    @Test
    public void fortranTopicOpens() throws Exception {
        opensShippedPage(Activity_lang_fortran_main.class, 1);
    }

    @Test
    public void asm8051TopicOpens() throws Exception {
        opensShippedPage(Activity_asm_8051_main.class, 3);
    }

    @Test
    public void troubleshootingOpensThePageOfTheLocale() throws Exception {
        opensShippedPage(Activity_troubleshoot_main.class, 0);
    }
}
