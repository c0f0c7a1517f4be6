/*
 * Shows USB vendor and device records from their own SQLite file through the same query-and-filter
 * flow as the PCI screen. onCreate opens the database and attaches an empty adapter. onResume and
 * each accepted search run reloadData, which swaps the adapter's cursor for the joined, filtered
 * result and then updates the result count. The shared cursor, database and helper fields are
 * released in onDestroy.
 */
package com.norritec.act_resource.usb_pci_s;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import app.lansato.UsbIdCursorAdapter;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import dialog2.DialogListener;

import devicedb.DeviceEditDialog;
import devicedb.SearchCriteria;

public class Activity_usb_db_s extends MyLangCompat {
    Context context = this;
    ListView listView;
    TextView infoView, resultView;
    SQLiteDatabase database;
    DatabaseOpenHelper dbHelper;
    /**
     * Null whenever the last query failed or matched nothing; otherwise it is positioned on the
     * first row.
     */
    Cursor cursor = null;
    UsbIdCursorAdapter adapter;
    /**
     * Holds the active filter; the search dialog starts from it, and setCriteria replaces it.
     */
    SearchCriteria criteria = new SearchCriteria();

    /* init view when open activity */
    public void initViews() {
        infoView = findViewById(R.id.tv_info);
        resultView = findViewById(R.id.tv_result);
        listView = findViewById(R.id.lv);
        // This screen never shows the info line.
        infoView.setVisibility(View.GONE);

        // The banner area is removed entirely when the application reports ads as disabled.
        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }

    }

    public void reloadData() {
        try {
            // The old cursor is released before querying again, so repeated resumes do not pile up
            // open cursors.
            if (cursor != null) {
                cursor.close();
            }
            String str = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active , device.id , "
                    + "device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id ";

            // The clause from the criteria is concatenated straight onto the join and the query
            // runs without bound arguments, so its text goes into the SQL as is.
            str += criteria.buildWhereClause();

            cursor = database.rawQuery(str, null);
            // With no rows, the cursor is closed and dropped, so "no matches" and "query failed"
            // both reach the adapter as null.
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }

        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            // An exception also clears the cursor, and the adapter and count below are still
            // updated.
            cursor = null;
        }

        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        // The logged count comes from the adapter after it has taken the new cursor, so it matches
        // what the list shows.
        Log.v("EECAL", "count=" + adapter.getCount());
        updateResultCount();
    }

    public void showSearchDialog() {
        DeviceEditDialog dlg = new DeviceEditDialog();
        dlg.setup(context, this, "Search", criteria);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                // Criteria change only on an OK result; anything else leaves the filter and list
                // as they were.
                if (result == DeviceEditDialog.resultOk) {
                    setCriteria(dlg.getEntry());
                }
            }
        });
    }

    public void applyTheme() {
        LinearLayout ll_result = (LinearLayout) findViewById(R.id.ll_result);

        // The result bar uses a lighter background in light mode and a darker one in dark mode,
        // set once in onCreate.
        if (DarkModeHelper.isDarkMode(this) == false) {
            ll_result.setBackgroundColor(Color.parseColor("#FFFFDB"));
        } else {
            ll_result.setBackgroundColor(Color.parseColor("#7F7F6D"));
        }
    }

    // update result text to show the number of records
    public void updateResultCount() {
        String str = "Results : " + adapter.getCount();
        resultView.setText(str);
    }

    public void setCriteria(SearchCriteria sc) {
        criteria = sc;
        reloadData();
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    // event of creation
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_db);
        // Below a reported version of 7.0, the screen is fixed in portrait.
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle("USB ID (Encryption)");

        // The USB data set lives in its own database file, opened at version 1.
        dbHelper = new DatabaseOpenHelper(context, "usb_s.db", null, 1);
        database = dbHelper.getWritableDatabase();
        // The adapter receives the cursor field while it is still null; the first rows come from
        // reloadData in onResume.
        adapter = new UsbIdCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);
        applyTheme();
    }

    // reload the records whenever the activity resumes
    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_search) {
            showSearchDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor is closed before the database and helper, so it never outlives its
        // connection.
        if (cursor != null) cursor.close();
        database.close();
        dbHelper.close();
    }
}
