/*
 * Lists USB vendor and device pairs from the "usb_s.db" SQLite database through an
 * EncryptedUsbAdapter, reusing the USB layout and the shared search menu. onCreate opens the
 * database and attaches the adapter without a cursor. onResume triggers reloadCursor, which
 * appends the current SearchCriteria SQL to a vendor/device join and passes the result to the
 * adapter. SearchCriteria and SearchDialog come from the usb_id package, and criteria confirmed in
 * the dialog replace the field and reload the list. The cursor is owned here: each reload closes
 * the previous one, and onDestroy closes the last one before the database and helper.
 */
package com.norritec.usb_pci_s;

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
import com.norritec.usb_id.SearchCriteria;
import com.norritec.usb_id.SearchDialog;

public class Activity_usb_db_s extends AppCompatActivity {
    Context context = this;
    ListView listView;

    DbHelper dbHelper;
    SQLiteDatabase database;
    TextView infoView;
    TextView resultView;
    EncryptedUsbAdapter adapter;
    /**
     * Holds null whenever the last query returned no rows or failed, and the adapter is given that
     * null.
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
        setTitle("USB ID (Encryption)");

        dbHelper = new DbHelper(context, "usb_s.db", null, 1);
        database = dbHelper.getWritableDatabase();
        // No cursor exists yet; reloadCursor in onResume performs the first query.
        adapter = new EncryptedUsbAdapter(context, cursor, true);

        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        Log.v(LOG_TAG, "LogActivityEx:onDestroy");
        super.onDestroy();
        // Closed before the database because the cursor reads from it.
        if (cursor != null)
            cursor.close();
        database.close();
        dbHelper.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requerying on each resume gives the first load and refreshes the list when the user
        // comes back.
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
        // Stays true for the search item; anything else returns the superclass's result.
        boolean ret_val= true;
        switch (item.getItemId())
        {
            case R.id.menu_search:
                showSearchDialog();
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
            // The previous cursor is closed first; the adapter gets the new one further down in
            // this same call.
            if (cursor != null) {
                cursor.close();
            }
            // buildSql's text follows the join after one space, so it must form a valid
            // continuation of this statement.
            String query =  "  select vendor.id, vendor.vendor_id, vendor.vendor_name, vendor.active " +
                    ", device.id , device.device_id,  device.device_name  from device\n" +
                    " inner join vendor on device.vendor_table_id = vendor.id "
                    +
                    criteria.buildSql();

            cursor = database.rawQuery(query, null);
            // moveToFirst returns false when nothing matched; the cursor is then closed and set to
            // null, and null is what the adapter receives.
            boolean b = cursor.moveToFirst();
            if (!b) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            // A query exception is logged and treated like an empty result.
            Log.i(LOG_TAG, e.getMessage());
            cursor = null;
        }
        // The adapter is refreshed on both paths, so the list and the count shown reflect this
        // attempt.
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
        // Only RESULT_SEARCH applies the dialog's criteria; any other result code keeps the
        // current list.
        dialog.setResultListener(new DialogResultListener() {
            @Override
            public void onResult(String result_string, int resultCode) {
                if (resultCode == SearchDialog.RESULT_SEARCH) {
                    Activity_usb_db_s.this.setCriteria(dialog.getCriteria());
                }
            }
        });
    }

    public void setCriteria(SearchCriteria sc) {
        // The query is rerun straight away with the new criteria.
        criteria = sc;
        reloadCursor();
    }


}
