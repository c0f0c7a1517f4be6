/*
 * Lists USB vendor and device pairs from the local "usb.db" SQLite database and lets the user
 * narrow them with a search dialog. onCreate opens the database and attaches a UsbAdapter without
 * a cursor. onResume calls reloadCursor, which appends the current SearchCriteria to a
 * vendor/device join and passes the result to the adapter. The menu offers the search dialog,
 * whose confirmed criteria trigger a reload, and a test action. That action pages through every
 * device via DeviceQuery and passes each name through StringCipher. The activity owns the cursor:
 * a reload closes the previous one, and onDestroy closes the cursor, then the database, then the
 * helper.
 */
package com.norritec.usb_id;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.db.DbHelper;
import com.norritec.common.listener.DialogResultListener;
import com.norritec.eecalculatorpro.R;
import com.norritec.usb_pci_s.StringCipher;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_usb_db extends AppCompatActivity {
    Context context = this;
    ListView listView;

    DbHelper dbHelper;
    SQLiteDatabase database;
    TextView infoView;
    TextView resultView;
    UsbAdapter adapter;
    /**
     * Null means the last query returned no rows or threw; the adapter is then given null.
     */
    Cursor cursor = null;
    public static String LOG_TAG = "EECAL";
    SearchCriteria criteria = new SearchCriteria();

    public void initViews() {
        infoView = findViewById(R.id.tv_info);
        resultView = findViewById(R.id.tv_result);
        listView = findViewById(R.id.lv);

        infoView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_db);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      //force portrait
        initViews();
        setTitle("USB ID");

        dbHelper = new DbHelper(context, "usb.db", null, 1);
        database = dbHelper.getWritableDatabase();
        // The cursor is still null here; reloadCursor in onResume performs the first query.
        adapter = new UsbAdapter(context, cursor, true);

        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        Log.v(LOG_TAG, "LogActivityEx:onDestroy");
        super.onDestroy();
        // The cursor must be closed before the database it reads from.
        if (cursor != null)
            cursor.close();
        database.close();
        dbHelper.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, it handles both the initial load and refreshes after
        // returning to the screen.
        reloadCursor();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usb_id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret_val= true;
        switch (item.getItemId())
        {
            case R.id.menu_search:
                showSearchDialog();
                break;

            case R.id.menu_test:
                // verifyAllEntries runs synchronously inside this handler and returns only after
                // every page has been read.
                verifyAllEntries();
                break;

            default:
                ret_val=super.onOptionsItemSelected(item);
                break;
        }

        return ret_val;
    }


    /**
     * reload the cursor and update the result count
     */
    public void reloadCursor() {
        try {
            if (cursor != null) {
                // The previous cursor is closed before a new one is assigned. The adapter keeps
                // its reference until setCursor below swaps it in the same call.
                cursor.close();
            }
            // buildSql's output follows the join directly after a single space, so it has to read
            // as a continuation of this SELECT.
            String query =  "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active " +
                    ", device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id "
                    +
                    criteria.buildSql();

            cursor = database.rawQuery(query, null);
            // An empty result makes moveToFirst return false. That cursor is closed and replaced
            // by null, so "no rows" reaches the adapter as null.
            boolean b = cursor.moveToFirst();
            if (!b) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            // A failed query is logged and handled as if it matched nothing.
            Log.i(LOG_TAG, e.getMessage());
            cursor = null;
        }
        // The adapter is updated on both paths, so the list and the result count show the outcome
        // of this latest attempt.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v(LOG_TAG, "count=" + adapter.getCount());
        updateResultCount();
    }

    /**
     * This will show how many entries are matching the search criteria
     */
    public void updateResultCount() {
        resultView.setText("Results : " + adapter.getCount());
    }

    public void showSearchDialog() {
        final SearchDialog dialog = new SearchDialog();
        dialog.init(context, this, "Search", criteria);
        dialog.show();
        // Only RESULT_SEARCH replaces the criteria; other result codes keep the current search and
        // list as they are.
        dialog.setResultListener(new DialogResultListener() {
            @Override
            public void onResult(String result_string, int resultCode) {
                if (resultCode == SearchDialog.RESULT_SEARCH) {
                    Activity_usb_db.this.setCriteria(dialog.getCriteria());
                }
            }
        });
    }

    public void setCriteria(SearchCriteria sc) {
        // The search is rerun right after the criteria are replaced.
        criteria = sc;
        reloadCursor();
    }


    /**
     * Runs every device name through encrypt and decrypt, page by page
     */
    public void  verifyAllEntries()
    {
        // Each query fetches at most this many devices, which is also the step used to advance the
        // offset.
        long burst_count = 1000;
        long start = 0;
        String offset="";
        // The concatenated text has no format specifiers, so format returns it unchanged, here
        // "limit 1000".
        String limit = String.format(Locale.getDefault(), "limit " + burst_count);
        ArrayList<Device> dev_list = new ArrayList<>();

        // The loop ends only when a page comes back empty. With 2500 devices it asks for offsets
        // 0, 1000, 2000 and 2500, and the last request returns nothing.
        while(true) {
            offset = String.format(Locale.getDefault(), "offset " + start);
            dev_list = DeviceQuery.query(context, "", "", limit, offset);
            if (dev_list.size() == 0)
                break;
            // The offset advances by the number of rows actually returned, so a short final page
            // still leads to one more, empty request that ends the loop.
            start = start + dev_list.size();
            Log.d(LOG_TAG, "test_handler: offset=" + start);
            for (int i = 0; i < dev_list.size(); i++) {
                Device dev = dev_list.get(i);
                // Each name is encrypted and the result decrypted again, then compared with the
                // original.
                String enc = StringCipher.encrypt(dev.name);
                String dec = StringCipher.decrypt(enc);
                if (dev.name.compareTo(dec) == 0) {
                }
            }
        }
    }
}
