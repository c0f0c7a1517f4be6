/*
 * Robolectric tests for the reference list screens. Each test taps a row and checks the started
 * Intent's target, extras or data URI, often starting that target with the same Intent to read
 * what its WebView loaded. The static helpers start, click, row, text and loaded are also used by
 * CsvEquivalentCircuitNnChartTest. Other tests drive option menus, chooser dialogs and icons
 * inside a row. Expected names, counts and paths depend on the bundled lists and assets.
 */
package com.norritec.act_resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_detail.Activity_detail;
import com.norritec.act_opensource.Activity_opensource;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.act_resource.act_android_ver.Activity_android_ver;
import com.norritec.act_resource.act_cir_analysis.Activity_cir_analysis;
import com.norritec.act_resource.act_cir_analysis.Activity_webview_cir_analysis;
import com.norritec.act_resource.act_dev_board.Activity_dev_board;
import com.norritec.act_resource.act_file_format_main.Activity_file_format;
import com.norritec.act_resource.act_filter_sw.Activity_filter_sw;
import com.norritec.act_resource.act_free_software.Activity_free_software;
import com.norritec.act_resource.act_ic.Activity_ic_main;
import com.norritec.act_resource.act_ic.ic_common.Activity_ic_common;
import com.norritec.act_resource.act_ios_ver.Activity_ios_ver;
import com.norritec.act_resource.act_macos_ver.Activity_macos_ver;
import com.norritec.act_resource.act_sbc.Activity_sbc;
import com.norritec.act_resource.act_semiconductor_notation.Activity_semi_notation;
import com.norritec.act_resource.act_service_manual.Activity_service_manual_main;
import com.norritec.act_resource.act_spice.Activity_spice_main;
import com.norritec.act_resource.act_sync_counter_res.Activity_sync_counter_main;
import com.norritec.act_resource.act_win_ver.Activity_win_ver;
import com.norritec.act_resource.datasheet.Activity_datasheet;
import com.norritec.act_resource.eda.Activity_eda;
import com.norritec.act_resource.graph.Activity_graphpaper;
import com.norritec.act_resource.graph.Activity_paper;
import com.norritec.act_resource.lang_c.Activity_langc_main;
import com.norritec.act_resource.lang_python.Activity_lang_py_main;
import com.norritec.act_resource.ltspice.Activity_ltspice_eg;
import com.norritec.act_resource.ltspice.Activity_ltspice_webview;
import com.norritec.act_resource.pinout.Activity_pinout_main;
import com.norritec.act_resource.spec.Activity_spec;
import com.norritec.act_resource.symbol.Activity_symbol;
import com.norritec.act_resource.teardown.Activity_teardown_apple;
import com.norritec.act_resource.teardown.main.Activity_teardown;
import com.norritec.act_resource.vc_mini_project.Activity_miniproject;
import com.norritec.common.Activity_webview;
import com.norritec.common.Activity_webview_web;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

/**
 * The reference lists: each row opens its page, its link or its sub-list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceListTest {
    /**
     * setup() takes the activity through create, start and resume, so its views and adapters are
     * ready when this returns.
     */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Passing the Intent that a row click produced lets a test open the target screen just as
        // the tap would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a row and returns what the screen started. */
    static Intent click(Activity a, int listId, int position) {
        shadowOf((ListView) a.findViewById(listId)).performItemClick(position);
        // Idling lets any start the click posted to the main looper happen before the queue is
        // read.
        ShadowLooper.idleMainLooper();
        // This is null when the row started nothing, so callers that dereference it fail at once.
        return shadowOf(a).getNextStartedActivity();
    }

    static View row(Activity a, int listId, int position) {
        ListView lv = a.findViewById(listId);
        // A null convertView gives a freshly inflated row, which reflects the adapter's data even
        // for rows not laid out on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String loaded(Activity a, int webViewId) {
        // This is the last URL given to the WebView's loadUrl, with the asset path already turned
        // into a file URL.
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void detailRowOpensItsPageWhoseMenuOpensTheWebLink() {
        Bundle b = new Bundle();
        // "DETAIL_IDX" selects which detail list the screen shows; this test needs the list whose
        // first row is a board page.
        b.putInt("DETAIL_IDX", 3);
        Activity_detail a = start(Activity_detail.class, new Intent().putExtras(b));
        Intent page = click(a, R.id.lv, 0);
        assertEquals(Activity_webview_web.class.getName(), page.getComponent().getClassName());
        Activity_webview_web w = start(Activity_webview_web.class, page);
        assertEquals("file:///android_asset/resource/dev_board/arduino_uno/arduino_uno_board.html", loaded(w, R.id.webView1));
        RoboMenu menu = new RoboMenu(w);
        // The menu is filled by the activity's own onCreateOptionsMenu, so item 0 is whatever that
        // method adds first.
        w.onCreateOptionsMenu(menu);
        w.onOptionsItemSelected(menu.getItem(0));
        // The menu item starts a view Intent for the page's web link, not for the local asset.
        assertEquals("https://store.arduino.cc/products/arduino-uno-rev3", shadowOf(w).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailSortCyclesThroughAscendingDescendingAndListOrder() {
        Activity_detail a = start(Activity_detail.class);
        String first = text(row(a, R.id.lv, 0), R.id.tv_name);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        String asc = text(row(a, R.id.lv, 0), R.id.tv_name);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        String desc = text(row(a, R.id.lv, 0), R.id.tv_name);
        // The first sort puts the list in ascending order and the second in descending order. The
        // comparison only holds if the list has at least two distinct names.
        assertTrue(asc.compareToIgnoreCase(desc) < 0);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        // A third sort returns the list to its original order.
        assertEquals(first, text(row(a, R.id.lv, 0), R.id.tv_name));
    }

    @Test
    public void icTypeOpensItsVendorCatalog() {
        Intent catalog = click(start(Activity_ic_main.class), R.id.lv, 1);
        assertEquals(Activity_ic_common.class.getName(), catalog.getComponent().getClassName());
        // Row 1 carries type 0, so type is not the row index; the default -1 makes a missing extra
        // fail.
        assertEquals(0, catalog.getIntExtra("type", -1));
        Activity_ic_common c = start(Activity_ic_common.class, catalog);
        assertEquals("NAND flash", c.getTitle().toString());
        // The catalog rows use the platform's text1 view id rather than a custom one.
        assertEquals("GigaDevice", ((TextView) row(c, R.id.lv, 0).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(click(c, R.id.lv, 0).getDataString().startsWith("http"));
    }

    @Test
    public void teardownBrandOpensItsVideoList() {
        Intent brand = click(start(Activity_teardown.class), R.id.listView1, 0);
        assertEquals(Activity_teardown_apple.class.getName(), brand.getComponent().getClassName());
        // The brand screen is built without the click's Intent, so it needs no extras to show its
        // list.
        Activity_teardown_apple apple = start(Activity_teardown_apple.class);
        assertEquals("iPhone", text(row(apple, R.id.listView1, 0), R.id.tv_sectionname));
        assertTrue(click(apple, R.id.listView1, 0).getDataString().startsWith("https://www.youtube.com/"));
    }

    @Test
    public void boardListsOpenTheirPagesWithTheirLinks() {
        Activity_sbc s = start(Activity_sbc.class);
        assertEquals("Advantech MIO-5375", text(row(s, R.id.listView1, 0), R.id.title));
        Intent sbc = click(s, R.id.listView1, 0);
        assertEquals(Activity_webview_web.class.getName(), sbc.getComponent().getClassName());
        // The "html" extra is a path relative to the assets folder, not a full URL.
        assertEquals("sbc/sbc_advantech_mio-5375.htm", sbc.getStringExtra("html"));
        Intent board = click(start(Activity_dev_board.class), R.id.lv, 4);
        assertEquals("resource/dev_board/nodemcu/help_board.html", board.getStringExtra("html"));
        // Board pages carry their page path in "html" and the web link in a separate "web" extra.
        assertEquals("https://en.wikipedia.org/wiki/NodeMCU", board.getStringExtra("web"));
    }

    @Test
    public void ltspiceExampleOpensItsSimulationPage() {
        Intent page = click(start(Activity_ltspice_eg.class), R.id.lv, 0);
        Activity_ltspice_webview w = start(Activity_ltspice_webview.class, page);
        // The started screen takes its title from the row that opened it.
        assertEquals("555 monostable", w.getTitle().toString());
        assertEquals("file:///android_asset/ltspice/555_monostable/555_monostable_sim.html", loaded(w, R.id.webView1));
    }

    @Test
    public void circuitAnalysisRowsShowTheirToolsAndOpenTheirPage() {
        Activity_cir_analysis a = start(Activity_cir_analysis.class);
        View rc = row(a, R.id.lv, 0);
        assertEquals(View.VISIBLE, rc.findViewById(R.id.tv_spreadsheet).getVisibility());
        assertEquals(View.GONE, rc.findViewById(R.id.tv_python).getVisibility());
        // Which tool badges are visible depends on the row: row 0 shows the spreadsheet badge but
        // not the python one, and row 2 shows the octave badge.
        assertEquals(View.VISIBLE, row(a, R.id.lv, 2).findViewById(R.id.tv_octave).getVisibility());
        Activity_webview_cir_analysis w = start(Activity_webview_cir_analysis.class, click(a, R.id.lv, 1));
        assertEquals("file:///android_asset/cir_analysis/python_salley_key_lpf/sallen_key_lpf_analysis.htm", loaded(w, R.id.webView1));
    }

    @Test
    public void syncCounterOpensItsPageWithTheDarkPageBesideIt() {
        Intent page = click(start(Activity_sync_counter_main.class), R.id.lv, 2);
        String html = page.getStringExtra("ASSET_HTML");
        // The dark page name is the light one with "_dark" inserted before the last dot:
        // "x/page.htm" gives "x/page_dark.htm". A name with no dot makes lastIndexOf return -1,
        // and substring then throws.
        assertEquals(html.substring(0, html.lastIndexOf('.')) + "_dark" + html.substring(html.lastIndexOf('.')), page.getStringExtra("ASSET_HTML_DARK"));
    }

    @Test
    public void spiceListShowsTheNameOfItsFirstSection() {
        Activity_spice_main a = start(Activity_spice_main.class);
        View first = row(a, R.id.lv, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_sectionname).getVisibility());
        // The first row shows its section header, whose text is the pspice string resource.
        assertEquals(a.getString(R.string.pspice), text(first, R.id.tv_sectionname));
    }

    @Test
    public void pageListsOpenTheirPages() {
        // Each case gives the list screen, its list view id, the expected target activity and the
        // extra that names the page.
        Object[][] cases = {
                {Activity_pinout_main.class, R.id.lv, Activity_html.class, "ASSET_HTML"},
                {Activity_semi_notation.class, R.id.lv, Activity_html.class, "ASSET_HTML"},
                {Activity_file_format.class, R.id.listView1, Activity_html.class, "ASSET_HTML"},
                {Activity_spice_main.class, R.id.lv, Activity_html.class, "ASSET_HTML"},
                {Activity_opensource.class, R.id.lv, Activity_html.class, "ASSET_HTML"},
                {Activity_langc_main.class, R.id.lv, Activity_webview.class, "html"},
                {Activity_lang_py_main.class, R.id.lv, Activity_webview.class, "html"},
                {Activity_win_ver.class, R.id.lv, Activity_webview.class, "html"},
        };
        for (Object[] c : cases) {
            // The raw casts are needed because the cases are stored as Object; a wrong entry fails
            // with ClassCastException.
            Intent page = click(start((Class<? extends Activity>) c[0]), (Integer) c[1], 0);
            assertEquals(((Class<?>) c[2]).getName(), page.getComponent().getClassName());
            // The page extra must be a non-empty name ending in .htm or .html. The message names
            // the screen and the value, and a missing extra throws when matches is called on null.
            assertTrue(c[0] + " " + page.getStringExtra((String) c[3]), page.getStringExtra((String) c[3]).matches(".+\\.html?"));
        }
        // These three lists open web links directly, so only the data URI's scheme is checked.
        for (Class<? extends Activity> c : new Class[]{Activity_eda.class, Activity_filter_sw.class, Activity_miniproject.class}) {
            assertTrue(c.getName(), click(start(c), R.id.lv, 0).getDataString().startsWith("http"));
        }
    }

    @Test
    public void graphPaperShowsItsPageAndExportsItsPdf() throws Exception {
        // Row 3 of the paper list opens the Smith chart page.
        Intent page = click(start(Activity_graphpaper.class), R.id.listView1, 3);
        Activity_paper p = start(Activity_paper.class, page);
        assertEquals("file:///android_asset/paper_smith.htm", loaded(p, R.id.webView1));
        p.onOptionsItemSelected(new RoboMenuItem(R.id.menu_exportpdf));
        File pdf = new File(((Myapp) p.getApplication()).getSharePath(), "paper_smith.pdf");
        // File.length() is 0 for a missing file, so this checks both that the PDF exists and that
        // it is not empty.
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void freeSoftwareChooserOpensTheChosenProgram() {
        Activity_free_software a = start(Activity_free_software.class);
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking a row opens a dialog with its own list. The choice made there and confirmed with
        // the positive button decides which site opens.
        shadowOf((ListView) d.findViewById(R.id.lv)).performItemClick(1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://www.openoffice.org/", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void datasheetDialogOpensTheDatasheet() {
        Activity_datasheet a = start(Activity_datasheet.class);
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(0);
        // The row opens a dialog, and its download button starts a view Intent for a PDF.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownloadPDF).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith(".pdf"));
    }

    @Test
    public void manualRowOpensTheManualAndItsWebIconTheSupportPage() {
        Activity_service_manual_main a = start(Activity_service_manual_main.class);
        assertTrue(click(a, R.id.lv, 0).getDataString().endsWith("repair.pdf"));
        // The web icon inside the row has its own click handler, separate from the row click that
        // opened the manual.
        row(a, R.id.lv, 0).findViewById(R.id.iv_web).performClick();
        assertEquals("https://support.apple.com/manuals/service%2520manual", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void specWebIconOpensTheSpecification() {
        Activity_spec a = start(Activity_spec.class);
        row(a, R.id.listView1, 0).findViewById(R.id.iv_web).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("http"));
    }

    @Test
    public void versionListsShowTheirReleasesAndSortReversesThem() {
        Activity_android_ver a = start(Activity_android_ver.class);
        // The Android list starts with its newest release, and sorting must change which release
        // comes first.
        assertEquals("Android 15 (V)", text(row(a, R.id.lv, 0), R.id.tv_name));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        assertTrue(!text(row(a, R.id.lv, 0), R.id.tv_name).equals("Android 15 (V)"));
        // The iOS and macOS lists start with their oldest releases.
        assertEquals("iPhone OS 1", text(row(start(Activity_ios_ver.class), R.id.lv, 0), R.id.tv_name));
        assertEquals("Mac OS X 10.0 (Cheetah)", text(row(start(Activity_macos_ver.class), R.id.lv, 0), R.id.tv_name));
    }

    @Test
    public void symbolListShowsEverySymbolWithItsName() {
        Activity_symbol a = start(Activity_symbol.class);
        // The symbol list has 41 rows.
        assertEquals(41, ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("DC source", text(row(a, R.id.listView1, 0), R.id.title));
    }

    @Test
    public void scoreSheetSharesTheCalculationFiles() throws Exception {
        File f = new File(((Myapp) RuntimeEnvironment.getApplication()).getSharePath(), "calc.htm");
        // mkdirs creates the share folder if it is missing. An empty file is enough because only
        // its path is used.
        f.getParentFile().mkdirs();
        f.createNewFile();
        ArrayList<String> files = new ArrayList<>();
        files.add(f.getAbsolutePath());
        Bundle b = new Bundle();
        // "strHtml" names the page to show and "files" lists the paths to share.
        b.putString("strHtml", f.getAbsolutePath());
        b.putStringArrayList("files", files);
        Activity_score_sheet a = start(Activity_score_sheet.class, new Intent().putExtras(b));
        // The page is loaded as a file URL built from its absolute path.
        assertEquals("file://" + f.getAbsolutePath(), loaded(a, R.id.webview));
        a.findViewById(R.id.ibtn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share button starts a chooser; the ACTION_SEND_MULTIPLE Intent carrying the files is
        // wrapped inside its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
