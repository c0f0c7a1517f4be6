/*
 * Shows USB vendor and device entries from usb.db as a list filtered by a SearchCriteria. onCreate
 * opens the database and attaches an empty adapter, and onResume and each accepted search call
 * reloadCursor. reloadCursor joins device to vendor, appends the where clause from the current
 * criteria, hands the cursor to the adapter and refreshes the result count. In the free version a
 * message dialog about the item limit appears at startup. A test menu item pages through every
 * device record via UsbDeviceTable and runs each name through TextCipher encode and decode.
 */
package com.norritec.act_resource.usb_id;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.database.DatabaseOpenHelper;
import app.lansato.TextCipher;
import app.util.LicenseCheck;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import devicedb.DeviceEditDialog;
import devicedb.DeviceRecord;
import devicedb.SearchCriteria;
import devicedb.UsbCursorAdapter;
import devicedb.UsbDeviceTable;

import java.util.ArrayList;
import java.util.Locale;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import navigation.AppNavigator;

public class Activity_usb_db extends MyLangCompat {
    TextView infoView, resultView;
    ListView listView;

    DatabaseOpenHelper dbHelper;
    Context context = this;
    SQLiteDatabase database;
    UsbCursorAdapter adapter;
    Cursor cursor = null;
    Myapp app;
    /**
     * Current criteria: it starts empty, is handed to the search dialog so that it opens with the
     * last filter, and is replaced by apply_filter.
     */
    SearchCriteria searchFilter = new SearchCriteria();
    /**
     * Public so the paging test and other classes log under the same tag.
     */
    public static String logTag = "EECAL";

    public void initViews() {
        infoView = (TextView) findViewById(R.id.tv_info);
        resultView = findViewById(R.id.tv_result);
        listView = findViewById(R.id.lv);
        // The info line is hidden; this activity only uses the result count line.
        infoView.setVisibility(View.GONE);

        Myapp app = (Myapp) getApplication();
        if (!app.isAdsEnabled()) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);     // not displaying ads
        }
    }


    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_db);
        if (DeviceUtil.getScreenSizeInches(this) >= 7.0) {
            // allow rotation
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        initViews();
        setTitle("USB ID");

        dbHelper = new DatabaseOpenHelper(this, "usb.db", null, 1);
        database = dbHelper.getWritableDatabase();

        // The cursor is null here; rows are first loaded by reloadCursor in onResume.
        adapter = new UsbCursorAdapter(this, cursor, true);
        listView.setAdapter(adapter);

        boolean free = LicenseCheck.isFreeVersion(app);
        if (free) {
            final IconMessageDialog dlg = new IconMessageDialog();
            dlg.init(context, this, "Message", "It only show first 500 items in FREE version. If you want to show all items, please purchase the PRO version.", "OK", "Pro", R.drawable.ic_launcher);
            dlg.show();
            // The dialog only informs: an ok result does nothing, and a cancel result opens the
            // about screen.
            dlg.setListener(new DialogListener() {
                @Override
                public void onResult(String inputString, int result) {
                    if (result == IconMessageDialog.resultOk) {

                    } else if (result == IconMessageDialog.resultCancel) {
                        AppNavigator.openAboutScreen(context);
                    }
                }
            });
        }

        updateBackground();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usb_id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_search) {
            show_search_dialog();
            return true;
        } else if (id == R.id.menu_test) {
            run_offset_test();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void show_search_dialog() {
        final DeviceEditDialog dialog1 = new DeviceEditDialog();
        // Passes the current criteria so the search starts from the previous filter.
        dialog1.setup(context, this, "Search", searchFilter);
        dialog1.show();

        dialog1.setListener(new DialogListener() {
            @Override
            public void onResult(String inputString, int result) {
                // Only an ok result applies the new criteria; any other result leaves the list as
                // it was.
                if (result == DeviceEditDialog.resultOk) {
                    apply_filter(dialog1.getEntry());
                }
            }
        });
    }

    public void updateBackground() {
        LinearLayout llResult = (LinearLayout) findViewById(R.id.ll_result);
        // Dark mode and light mode each use their own fixed background color for the result panel.
        if (DarkModeHelper.isDarkMode(this)) {
            llResult.setBackgroundColor(0xff7f7f6d);
        } else {
            llResult.setBackgroundColor(0xffffffdb);
        }

    }

    public void updateResultCount() {
        resultView.setText("Results : " + adapter.getCount());
    }

    public void run_offset_test() {
        ArrayList<DeviceRecord> temp = new ArrayList<>();

        String offset = "";
        // The format string has no specifiers, so this is the plain text limit 1000, and each page
        // asks for at most 1000 rows.
        String limit = String.format(Locale.getDefault(), "limit " + 1000);
        long offset_num = 0;

        while (true) {
            // Rebuilt on each pass from the running total, so each query starts where the last
            // page ended.
            offset = String.format(Locale.getDefault(), "offset " + offset_num);

            // Empty search fields are passed, so the paging walks every device rather than the
            // current filter.
            temp = UsbDeviceTable.queryDevices(context, "", "", "", limit + " " + offset);
            // The loop ends only on an empty page. Example: pages of 1000, 1000 and 350 rows move
            // the offset to 1000, 2000 and 2350, and the query at offset 2350 returns nothing.
            if (temp.size() == 0) {
                return;
            }

            // Advances by the rows actually returned rather than by the limit, so a short last
            // page still lands on the right offset.
            offset_num += temp.size();
            Log.d(Activity_usb_db.logTag, "test_handler: offset=" + offset_num);

            for (int i = 0; i < temp.size(); i++) {
                DeviceRecord d = temp.get(i);
                // Each device name is encoded and then decoded again to exercise TextCipher on
                // real data.
                String encoded = TextCipher.encode(d.deviceName);
                String decoded = TextCipher.decode(encoded);

                // round-trip comparison; the result is not used
                d.deviceName.compareTo(decoded);
            }   //for i

        }   //while(true)
    }

    public void apply_filter(SearchCriteria f) {
        searchFilter = f;
        reloadCursor();
    }

    public void reloadCursor() {
        try {
            if (cursor != null) cursor.close();
            // The join line already ends with a space, so buildWhereClause must return either
            // nothing or text that begins a where clause.
            String sql = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active " +
                    ", device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id "

                    + searchFilter.buildWhereClause();

            cursor = database.rawQuery(sql, null);
            // An empty result becomes a null cursor before it is passed to the adapter.
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            // Errors also leave a null cursor, so a failing filter empties the list instead of
            // closing the activity.
            Log.i("EECAL", e.getMessage());
            cursor = null;
        }
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v("EECAL", "count=" + adapter.getCount());
        updateResultCount();
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor is closed before the database and its helper.
        if (cursor != null) cursor.close();
        database.close();
        dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadCursor();
    }
}
