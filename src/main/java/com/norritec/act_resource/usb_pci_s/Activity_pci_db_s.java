/*
 * Lists PCI vendor and device records from a local SQLite database, filtered by search criteria
 * the user edits in a dialog. onResume and every criteria change go through reloadData, which
 * closes the previous cursor, runs a vendor–device join with the criteria's clause appended, and
 * hands the result to the list adapter before updating the result count. The cursor, database and
 * helper are fields shared by these methods: they are set up in onCreate, which therefore has to
 * run before any reload, and released in onDestroy.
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
import app.lansato.PciIdCursorAdapter;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import dialog2.DialogListener;

import devicedb.DeviceEditDialog;
import devicedb.SearchCriteria;

public class Activity_pci_db_s extends MyLangCompat {
    Context context = this;
    ListView listView;
    TextView infoView, resultView;
    SQLiteDatabase database;
    DatabaseOpenHelper dbHelper;
    /**
     * Stays null until a query returns at least one row; null also stands for an empty result or a
     * failed query.
     */
    Cursor cursor = null;
    PciIdCursorAdapter adapter;

    /**
     * Starts with default criteria and is replaced by the dialog's entry in setCriteria.
     */
    SearchCriteria criteria = new SearchCriteria();

    public void initViews() {
        infoView = findViewById(R.id.tv_info);
        resultView = findViewById(R.id.tv_result);
        listView = findViewById(R.id.lv);
        // The info line is hidden here and nothing else in this class shows it again.
        infoView.setVisibility(View.GONE);

        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    public void reloadData() {
        try {
            // Closing before the next query means at most one cursor from this screen is open at a
            // time.
            if (cursor != null) {
                cursor.close();
            }
            String str = "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active , device.id , "
                    + "device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id ";
            // The criteria's clause text is appended directly after the join and the query is run
            // with no bound arguments, so that text becomes part of the SQL.
            str += criteria.buildWhereClause();
            cursor = database.rawQuery(str, null);
            // An empty result is closed and replaced by null, so the adapter sees the same null as
            // after an exception.
            if (cursor.moveToFirst() == false) { cursor.close(); cursor = null; }

        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            // Any failure, including a clause the database rejects, leaves no cursor, and the list
            // and count below still refresh.
            cursor = null;
        }

        // Both paths reach this point, so the adapter never keeps a cursor that was just closed
        // above.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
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
                // Only an OK result replaces the criteria and reloads; any other result keeps the
                // current filter and list.
                if (result == DeviceEditDialog.resultOk) {
                    setCriteria(dlg.getEntry());
                }
            }
        });
    }

    public void applyTheme() {
        LinearLayout ll_result = (LinearLayout) findViewById(R.id.ll_result);

        // The result bar's background follows the system dark mode and is chosen once, when the
        // activity is created.
        if (DarkModeHelper.isDarkMode(this) == false) {
            ll_result.setBackgroundColor(Color.parseColor("#FFFFDB"));
        } else {
            ll_result.setBackgroundColor(Color.parseColor("#7F7F6D"));
        }
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pci_db);
        // Devices reporting a version below 7.0 are locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle("PCI ID (Encryption)");

        // The file name selects the PCI data set, and 1 is passed as the database version.
        dbHelper = new DatabaseOpenHelper(context, "pci_s.db", null, 1);
        database = dbHelper.getWritableDatabase();
        // The adapter starts with the still-null cursor, and rows arrive only when onResume calls
        // reloadData.
        adapter = new PciIdCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);
        applyTheme();
    }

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
        // The cursor is closed first, while the database that produced it is still open.
        if (cursor != null) cursor.close();
        database.close();
        dbHelper.close();
    }
}
