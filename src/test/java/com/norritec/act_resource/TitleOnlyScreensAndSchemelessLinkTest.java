/*
 * Tests the Karnaugh map, Linux distribution, softcopy and specification screens. Each screen is
 * started with the static helpers from ReferenceListTest, and the tests read and click its rows
 * with them. Screens that are reached from the resource list take their starting intent from
 * ResourceListTest.open, which builds a new resource activity on every call. Rows that open a page
 * go through page, so the tests can then read the web view's title and the URL it loaded.
 */
package com.norritec.act_resource;

import static com.norritec.act_resource.ReferenceListTest.click;
import static com.norritec.act_resource.ReferenceListTest.loaded;
import static com.norritec.act_resource.ReferenceListTest.row;
import static com.norritec.act_resource.ReferenceListTest.start;
import static com.norritec.act_resource.ReferenceListTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norritec.act_resource.act_kmap.Activity_kmap_main;
import com.norritec.act_resource.act_linux.Activity_linux_distro;
import com.norritec.act_resource.spec.Activity_spec;
import com.norritec.act_softcopy.Activity_softcopy_main;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The Karnaugh map, Linux distribution and softcopy screens list their rows, which open their
 * pages or links; a link without a scheme opens with http:// in front.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleOnlyScreensAndSchemelessLinkTest {
    /**
     * Checks the target class before starting the intent, so a wrong target fails on its class
     * name and not later on a missing view.
     */
    static Activity_webview page(Intent i) {
        assertEquals(Activity_webview.class.getName(), i.getComponent().getClassName());
        return start(Activity_webview.class, i);
    }

    @Test
    public void karnaughMapListsItsPagesAndARowOpensItsPage() {
        // Builds a throwaway resource list only to click its Karnaugh map row and take the intent
        // that the click starts.
        Intent i = new ResourceListTest().open("Karnaugh map");
        Activity_kmap_main a = start(Activity_kmap_main.class, i);
        // There are three rows, so position 2 is the last one: the 4-variable map. The same
        // position is clicked below.
        assertEquals(3, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("4-variable Karnaugh map", text(row(a, R.id.lv, 2), R.id.title));
        Activity_webview w = page(click(a, R.id.lv, 2));
        assertEquals("4-variable Karnaugh map", w.getTitle().toString());
        assertEquals("file:///android_asset/kmap/kmap_4var.htm", loaded(w, R.id.webView1));
    }

    @Test
    public void linuxListsDistributionsSortsThemAndARowOpensItsSite() {
        Activity_linux_distro a = start(Activity_linux_distro.class, new ResourceListTest().open("Linux distributions"));
        assertEquals("Alpine Linux", text(row(a, R.id.lv, 0), R.id.tv_name));
        // One sort press moves Ubuntu to the top in place of Alpine Linux, and the row's second
        // text shows its base.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertEquals("Ubuntu", text(row(a, R.id.lv, 0), R.id.tv_name));
        assertEquals("Based on Debian", text(row(a, R.id.lv, 0), R.id.tv_ver));
        Intent site = click(a, R.id.lv, 0);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://ubuntu.com", site.getDataString());
    }

    @Test
    public void softcopyListsItsDocumentsAndARowOpensItsDocument() {
        // Started without a resource list intent, unlike the other screens tested here.
        Activity_softcopy_main a = start(Activity_softcopy_main.class);
        assertEquals("Logic gate truth tables", text(row(a, R.id.lv, 0), R.id.title));
        Activity_webview w = page(click(a, R.id.lv, 0));
        assertEquals("file:///android_asset/softcopy/logic_gates.htm", loaded(w, R.id.webView1));
    }

    @Test
    public void specificationBluetoothOpensItsSiteWithHttp() {
        Activity spec = start(Activity_spec.class, new ResourceListTest().open("Specification"));
        ListView lv = spec.findViewById(R.id.listView1);
        // Scans every row for the Bluetooth title, so the test does not depend on where the row
        // sits in the list.
        for (int p = 0; p < lv.getAdapter().getCount(); p++) {
            if (text(row(spec, R.id.listView1, p), R.id.title).equals("Bluetooth")) {
                Intent view = click(spec, R.id.listView1, p);
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals("http://www.bluetooth.org", view.getDataString());
                return;
            }
        }
        // Reached only when no row is titled Bluetooth.
        throw new AssertionError("Bluetooth");
    }
}
