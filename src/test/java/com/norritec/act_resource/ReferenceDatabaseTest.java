/*
 * Robolectric tests for the reference screens that query SQLite files copied from raw resources.
 * The @Before method initialises TtlDatabaseManager, copies five raw files under the names the
 * screens open, and initialises MfgDatabase. The search tests share one pattern: open the search
 * dialog through its menu item, fill its fields, confirm, then check the row count and the texts
 * of an inflated row. latestDialog and ok run the main looper so that dialog display and the work
 * a click posts finish first. The counts asserted, such as 13, 18, 11 and 15, depend on the
 * bundled data.
 */
package com.norritec.act_resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_mfg.ActivityBrowse;
import com.norritec.act_mfg.Activity_mfg_add;
import com.norritec.act_resource.marking_brow.Activity_marking_brow;
import com.norritec.act_resource.marking_brow.SearchMarkData;
import com.norritec.act_resource.ttlcmos.Activity_ttl;
import com.norritec.act_resource.usb_id.Activity_usb_db;
import com.norritec.act_resource.usb_pci_s.Activity_pci_db_s;
import com.norritec.eecalculatorpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.database.RawDatabaseCopier;
import app.database.TtlDatabaseManager;
import app.semi.MfgDatabase;
import devicedb.SearchCriteria;
import devicedb.UsbDeviceTable;

/**
 * The reference screens that search the databases the home screen copies from res/raw.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDatabaseTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void copyDatabasesAsTheHomeScreenDoes() {
        TtlDatabaseManager.initialize(context);
        RawDatabaseCopier.copyRawToDatabase(context, R.raw.ttl, "ttl.db");
        RawDatabaseCopier.copyRawToDatabase(context, R.raw.cmos_4000, "cmos.db");
        RawDatabaseCopier.copyRawToDatabase(context, R.raw.marking_v10, "marking_v1.0.db");
        RawDatabaseCopier.copyRawToDatabase(context, R.raw.usb, "usb.db");
        RawDatabaseCopier.copyRawToDatabase(context, R.raw.pci_s, "pci_s.db");
        MfgDatabase.initDatabase(context);
    }

    static AlertDialog latestDialog() {
        // Idling the main looper first lets a dialog shown by posted work be created. The cast
        // fails if the latest dialog is not an AlertDialog.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click may post the list refresh. Idling makes it run before the caller reads
        // the list.
        ShadowLooper.idleMainLooper();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int position) {
        ListView lv = a.findViewById(listId);
        // A null convertView makes the adapter build a new row, so the texts come from its data at
        // that position whether or not the row is on screen. A position past getCount fails.
        return lv.getAdapter().getView(position, null, lv);
    }

    static String nextUrl(Activity a) {
        // If nothing was started, getNextStartedActivity returns null and this throws a
        // NullPointerException.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void ttlSearchListsTheMatchingParts() {
        Activity_ttl a = Robolectric.buildActivity(Activity_ttl.class).setup().get();
        // Unfiltered, the list shows 13 parts; the search below must narrow it to one.
        assertEquals(13, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        AlertDialog d = latestDialog();
        ((EditText) d.findViewById(R.id.editText1)).setText("nor");
        ok(d);
        assertEquals(1, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        // "nor" matches only the part 7402.
        assertEquals("7402", text(row(a, R.id.lv, 0), R.id.tv_partnum));
    }

    @Test
    public void cmosPartOpensItsDatasheetFromTheCmosCatalog() {
        Bundle b = new Bundle();
        // The "TableIndex" extra with cmosTableIndex switches the same screen to the CMOS catalog.
        b.putInt("TableIndex", Activity_ttl.cmosTableIndex);
        Activity_ttl a = Robolectric.buildActivity(Activity_ttl.class, new Intent().putExtras(b)).setup().get();
        assertEquals("4001", text(row(a, R.id.lv, 0), R.id.tv_partnum));
        // Clicking through the shadow fires the row's listener, which shows the detail dialog
        // whose download button is pressed next.
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(0);
        latestDialog().findViewById(R.id.btnDownloadPDF).performClick();
        // The lookup key is the part number with a "CD" prefix: 4001 becomes CD4001.
        assertEquals("http://search.datasheetcatalog.net/key/CD4001", nextUrl(a));
    }

    @Test
    public void usbIdSearchNormalisesTheVendorId() {
        Activity_usb_db a = Robolectric.buildActivity(Activity_usb_db.class).setup().get();
        // With no search all 18 devices are listed.
        assertEquals("Results : 18", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        AlertDialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_ven_id)).setText("46d");
        ok(d);
        // Two devices match. Row 1 shows that the typed "46d" is padded to four digits and
        // upper-cased to "046D" before the query.
        assertEquals("Results : 2", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        View r = row(a, R.id.lv, 1);
        assertEquals("046D", text(r, R.id.tv_vendor_id));
        assertEquals("M105 Optical Mouse", text(r, R.id.tv_device_name));
    }

    @Test
    public void usbDeviceQueryListsTheRowsAlsoWhenGrouped() {
        // Empty strings add no clause. The third argument takes the group clause and the second
        // the order clause, so grouping by vendor cuts 18 rows to 11, one per vendor.
        assertEquals(18, UsbDeviceTable.queryDevices(context, "", "", "", "").size());
        assertEquals(11, UsbDeviceTable.queryDevices(context, "", "", "group by VENDOR_ID", "").size());
        // With descending order the highest vendor id, "2341", comes first.
        assertEquals("2341", UsbDeviceTable.queryDevices(context, "", "order by VENDOR_ID desc", "group by VENDOR_ID", "").get(0).vendorId);
    }

    @Test
    public void encryptedPciListReadsVendorAndDeviceColumns() {
        Activity_pci_db_s a = Robolectric.buildActivity(Activity_pci_db_s.class).setup().get();
        assertEquals("Results : 15", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        View r = row(a, R.id.lv, 1);
        // Row index 1 is labelled "#2", so the shown number counts from one.
        assertEquals("#2", text(r, R.id.tv_num));
        assertEquals("NVIDIA Corporation", text(r, R.id.tv_vendor_name));
        assertEquals("1B80", text(r, R.id.tv_device_id));
    }

    @Test
    public void searchCriteriaJoinsConditionsAndEscapesQuotes() {
        SearchCriteria c = new SearchCriteria();
        // With nothing set the clause is empty, so callers can append it to a query either way.
        assertEquals("", c.buildWhereClause());
        c.deviceId = "c52b";
        c.vendorName = "O'Neil";
        // The device id is upper-cased and matched exactly, while the vendor name goes into a LIKE
        // pattern wrapped in %. Its single quote is doubled as SQL requires. The match is on the
        // exact string, so the double space before "and" and the trailing space count.
        assertEquals(" where device.device_id='C52B'  and VENDOR.VENDOR_NAME LIKE '%O''Neil%' ", c.buildWhereClause());
    }

    @Test
    public void markingSearchByDeviceOpensAWebSearch() {
        Activity_marking_brow a = Robolectric.buildActivity(Activity_marking_brow.class).setup().get();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        AlertDialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("3904");
        ((CheckBox) d.findViewById(R.id.cb_marking)).setChecked(false);
        ((CheckBox) d.findViewById(R.id.cb_device)).setChecked(true);
        // Only the device column is checked, so "3904" is matched against device names, not
        // markings.
        ok(d);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        // The row text joins the marking and the device name with two spaces.
        assertEquals("1AM  MMBT3904", text(row(a, R.id.lv, 0), R.id.tv_marking));
        shadowOf(lv).performItemClick(0);
        // Tapping the row starts a web search whose query is the device name alone.
        assertEquals("http://www.google.com/search?q=MMBT3904", nextUrl(a));
    }

    @Test
    public void markingSearchWithNoColumnSearchesDescriptionsAndBackReturnsIt() {
        Activity_marking_brow a = Robolectric.buildActivity(Activity_marking_brow.class).setup().get();
        // Passing false for all three column flags is the case the test name covers: the keyword
        // is searched in descriptions.
        a.applySearch("2N3904", false, false, false);
        assertEquals(1, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        // Back does not just close the screen: it sets RESULT_OK with the last search, so the
        // caller can restore it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SearchMarkData s = shadowOf(a).getResultIntent().getExtras().getParcelable("searchMarkData");
        assertEquals("2N3904", s.keyword);
        // searchDesc is true here because no column was chosen.
        assertTrue(s.searchDesc);
    }

    @Test
    public void addedManufacturerIsListedSearchedAndEdited() {
        Activity_mfg_add add = Robolectric.buildActivity(Activity_mfg_add.class).setup().get();
        ((EditText) add.findViewById(R.id.et_mfg)).setText("Acme");
        ((EditText) add.findViewById(R.id.et_product)).setText("Resistors");
        ((EditText) add.findViewById(R.id.et_website)).setText("acme.example");
        add.OnBtnAdd(null);
        // A second add with the same fields must be rejected, which shows up as a dialog titled
        // "Error".
        add.OnBtnAdd(null);
        assertEquals("Error", shadowOf(latestDialog()).getTitle().toString());

        // A new browse screen reads the database again, so finding the entry here shows the add
        // was stored.
        ActivityBrowse b = Robolectric.buildActivity(ActivityBrowse.class).setup().get();
        ((EditText) b.findViewById(R.id.et_input)).setText("resist");
        // "resist" finds the product "Resistors", whose capital R shows the match ignores case.
        b.OnBtnSearch_Click(null);
        assertEquals("Acme", text(row(b, R.id.listView1, 0), R.id.tv_name));
        ListView lv = b.findViewById(R.id.listView1);
        // The long-click listener is called directly; the null view and zero id are enough for it
        // to open the edit dialog for position 0.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        AlertDialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_product)).setText("Capacitors");
        ok(d);
        // This screen is built without a search, so its first row shows the stored, edited
        // product.
        ActivityBrowse again = Robolectric.buildActivity(ActivityBrowse.class).setup().get();
        assertEquals("Capacitors", text(row(again, R.id.listView1, 0), R.id.tv_desc));
    }
}
