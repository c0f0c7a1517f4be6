/*
 * Robolectric tests of the resource list screen. Each test gets its own fully set-up
 * Activity_resource, because JUnit builds a new instance of this class for every test method. Most
 * tests find a row by its title, click it and check the intent the activity starts next. The sort
 * test calls the options menu handlers directly. The last test sends a result back to the activity
 * and reads it from saved preferences.
 */
package com.norritec.act_resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norritec.act_detail.Activity_detail;
import com.norritec.act_resource.marking_brow.SearchMarkData;
import com.norritec.act_resource.usb_id.Activity_usb_db;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The resource list: its rows open pages, links and screens, and its menu sorts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceListTest {
    Activity_resource a = Robolectric.buildActivity(Activity_resource.class).setup().get();

    /**
     * Compares titles exactly and clicks the matching index, so it assumes that positions in items
     * and in the list view line up. It returns the intent started by that click. Other test
     * classes reuse it through a new instance of this class.
     */
    Intent open(String title) {
        for (int i = 0; i < a.items.size(); i++) {
            if (a.items.get(i).title.equals(title)) {
                shadowOf((ListView) a.findViewById(R.id.listView1)).performItemClick(i);
                return shadowOf(a).getNextStartedActivity();
            }
        }
        // No row has that title, so the test fails with the title as the message instead of going
        // on with a null intent.
        throw new AssertionError(title);
    }

    @Test
    public void pageRowOpensThePageWithItsDarkPageBeside() {
        Intent page = open("World plugs");
        assertEquals(Activity_html.class.getName(), page.getComponent().getClassName());
        assertEquals("resource/world_plug.htm", page.getStringExtra("ASSET_HTML"));
        assertEquals("resource/world_plug_dark.htm", page.getStringExtra("ASSET_HTML_DARK"));
    }

    @Test
    public void linkRowsOpenTheBrowserAndScreenRowsTheirScreen() {
        assertEquals("https://en.wikipedia.org/wiki/Intel_HEX", open("Intel HEX").getDataString());
        assertEquals(Activity_usb_db.class.getName(), open("USB ID").getComponent().getClassName());
    }

    @Test
    public void sortMenuCyclesAscendingDescendingAndListOrder() {
        // Builds the menu before the first selection, as the activity would have it on screen. Per
        // the asserts, three presses of the same item give ascending order (Ampacity first), then
        // descending (World plugs first), then list order again (SI unit prefixes first).
        a.onCreateOptionsMenu(new RoboMenu(a));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertEquals("Ampacity", a.items.get(0).title);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertEquals("World plugs", a.items.get(0).title);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertEquals("SI unit prefixes", a.items.get(0).title);
    }

    @Test
    public void distributorsOpenForAResultWhoseSearchDataIsSaved() {
        Intent detail = open("Electronics distributors");
        assertEquals(Activity_detail.class.getName(), detail.getComponent().getClassName());
        // Uses -1 as the default, so a missing DETAIL_IDX extra fails the check instead of reading
        // as index 0.
        assertEquals(0, detail.getIntExtra("DETAIL_IDX", -1));
        SearchMarkData s = new SearchMarkData();
        s.keyword = "2X";
        // Sends RESULT_OK with a SearchMarkData extra as if the detail screen had returned. A
        // fresh SearchMarkData loaded from preferences then reads keyword "2X", which only passes
        // if the result handling saved it.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("searchMarkData", s));
        assertEquals("2X", new SearchMarkData().loadPrefs(a).keyword);
    }
}
