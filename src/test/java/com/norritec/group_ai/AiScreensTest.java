/*
 * Builds the AI and machine-learning screens and clicks list rows by position. The tests check
 * which activity, or which asset page in an extra, each click starts. One test drives the AI tool
 * list's category spinner and sort menu, then reads the count and items from the list's adapter.
 */
package com.norritec.group_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.norritec.act_group_ml.Activity_ml_main;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.R;
import com.norritec.group_ai.llm.Activity_llm;
import com.norritec.group_ai.resource.Activity_ai_tools_main;
import com.norritec.group_ai.resource.ToolEntry;
import com.norritec.group_ai.tips.Activity_chatgpt_tip;
import com.norritec.group_ml.act_knn2.Activity_knn2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The AI and machine-learning menus open what their rows name.
 */
@RunWith(RobolectricTestRunner.class)
public class AiScreensTest {

    @Test
    public void menusOpenTheRowsScreen() {
        Activity_ml_main ml = Robolectric.buildActivity(Activity_ml_main.class).setup().get();
        // Row 2 of the machine-learning menu should open Activity_knn2. Row 2 of the AI menu below
        // should open Activity_llm.
        shadowOf((ListView) ml.findViewById(R.id.lv_calculator_main)).performItemClick(2);
        assertEquals(Activity_knn2.class.getName(), shadowOf(ml).getNextStartedActivity().getComponent().getClassName());

        Activity_ai_main ai = Robolectric.buildActivity(Activity_ai_main.class).setup().get();
        shadowOf((ListView) ai.findViewById(R.id.lv)).performItemClick(2);
        assertEquals(Activity_llm.class.getName(), shadowOf(ai).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolListFiltersAndSorts() {
        Activity_ai_tools_main a = Robolectric.buildActivity(Activity_ai_tools_main.class).setup().visible().get();
        ListView list = a.findViewById(R.id.lv);
        // The unfiltered count, kept to compare against once the filter is cleared.
        int all = list.getAdapter().getCount();
        ((Spinner) a.findViewById(R.id.spinner_ai)).setSelection(4);
        // Idles the main looper so the spinner's selection handling has run before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Category 4 leaves two tools, and the first one reports isCoding.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((ToolEntry) list.getAdapter().getItem(0)).isCoding());

        ((Spinner) a.findViewById(R.id.spinner_ai)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After two sort presses every tool is listed again, with Adobe firefly last. This matches
        // a descending order by name.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertEquals(all, list.getAdapter().getCount());
        assertEquals("Adobe firefly", ((ToolEntry) list.getAdapter().getItem(all - 1)).getName());
    }

    @Test
    public void tipOpensItsPage() {
        Activity_chatgpt_tip a = Robolectric.buildActivity(Activity_chatgpt_tip.class).setup().get();
        // Tip row 3 opens Activity_webview, with the asset path in its html extra.
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(3);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), page.getComponent().getClassName());
        assertEquals("chatgpt/programming/programming_code_conversion.htm", page.getStringExtra("html"));
    }
}
