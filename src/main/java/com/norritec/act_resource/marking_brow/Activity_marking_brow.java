/*
 * Shows rows of the summary table from a local SQLite marking database, filtered by a keyword and
 * a choice of columns, and opens a web search for the device of a tapped row. onCreate settles the
 * search condition from saved preferences, replaced by one passed in the launching intent. It then
 * opens the database and attaches an empty adapter, and onResume runs queryMarkData, which swaps a
 * fresh cursor into the adapter. The search dialog feeds applySearch, which updates the shared
 * condition and queries again. The activity owns the cursor, closing the old one before each query
 * and the last one in onDestroy, and pressing Back returns the current condition to the caller.
 */
package com.norritec.act_resource.marking_brow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.database.DatabaseOpenHelper;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

import marking.MarkingCursorAdapter;
import marking.MarkingCursorUtil;

public class Activity_marking_brow extends MyLangCompat {
    Context context = this;
    DatabaseOpenHelper dbHelper;
    SQLiteDatabase db;
    ListView listView;
    MarkingCursorAdapter adapter = null;
    /**
     * Null when the last query matched no rows or failed; the adapter then receives null and the
     * list shows nothing.
     */
    Cursor cursor = null;
    SearchMarkData searchMarkData;

    /**
     * Packs the condition under the same "searchMarkData" key that onCreate reads, so a caller can
     * hand it back on the next launch to restore the search.
     */
    public void returnResult() {
        Bundle extras = new Bundle();
        extras.putParcelable("searchMarkData", searchMarkData);
        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
        // The banner row is removed entirely when ads are off, so the list can take its space.
        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout linearLayout = findViewById(R.id.ll_banner);
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void openGoogleSearch(SmdMarkData smdMarkData) {
        // Only the device field of the record is used; it is appended to the query URL as it
        // stands and the URL is handed to NumberParser2.openUrl.
        String Search_STR = "http://www.google.com/search?q=" + smdMarkData.device;
        NumberParser2.openUrl(context, Search_STR);
    }

    public void onItemClicked(int i) {
        if (cursor == null) {
            return;
        }
        // The list position maps directly to a cursor row because the adapter is built on this
        // same cursor; moving it first makes readMarkData read the tapped row.
        cursor.moveToPosition(i);
        SmdMarkData smdMarkData = MarkingCursorUtil.readMarkData(context, cursor);
        openGoogleSearch(smdMarkData);
    }

    /**
     * Builds a WHERE clause that joins one LIKE test per selected column with OR, each bound to
     * "%keyword%". For example, keyword "1A" with marking and device selected gives " where
     * MARKING like ? OR DEVICE like ?" with two arguments "%1A%". An empty keyword drops the
     * clause and lists the whole table.
     */
    public void queryMarkData() {
        String str;
        try {
            // The previous cursor is closed before it is replaced, so each query leaves at most
            // one cursor open.
            if (cursor != null) {
                cursor.close();
            }

            str =  " where ";
            // i counts the tests already added, so " OR " is placed only between two tests and
            // never before the first.
            int i = 0;
            // the keyword is bound as a parameter, not pasted into the SQL text
            ArrayList<String> args = new ArrayList<>();
            String pattern = "%" + searchMarkData.keyword + "%";
            if (searchMarkData.searchMarking) {
                str += "MARKING like ?";
                args.add(pattern);
                i++;
            }
            if (searchMarkData.searchDevice) {
                if (i != 0) {
                    str += " OR ";
                }
                str += "DEVICE like ?";
                args.add(pattern);
                i++;
            }
            if (searchMarkData.searchDesc) {
                if (i != 0) {
                    str += " OR ";
                }
                str += "PARA like ?";
                args.add(pattern);
            }
            String Query_STR = "SELECT * FROM summary";
            String[] selectionArgs = null;
            // The clause and its arguments are attached together, keeping the number of ? marks
            // equal to the number of bound values.
            if (searchMarkData.keyword.length() != 0) {
                Query_STR += str;
                selectionArgs = args.toArray(new String[0]);
            }

            Log.v("EECAL", "Query=" + Query_STR);
            cursor = db.rawQuery(Query_STR, selectionArgs);

            // An empty result is turned into a null cursor, the same state the adapter gets after
            // a failure.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            cursor = null;
        }
        // Runs on every path, including after an exception, so the list always reflects the latest
        // query.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v("EECAL", "DB size =" + adapter.getCount());
    }

    public void showSearchDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_marking_search, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.SEARCH));
        builder.setView(dialoglayout);

        final CheckBox cb_searchMarking = dialoglayout.findViewById(R.id.cb_marking);
        final CheckBox cb_searchDevice = dialoglayout.findViewById(R.id.cb_device);
        final CheckBox cb_searchDesc = dialoglayout.findViewById(R.id.cb_desc);
        final EditText et_name = dialoglayout.findViewById(R.id.et_name);            //name

        cb_searchMarking.setChecked(searchMarkData.searchMarking);
        cb_searchDevice.setChecked(searchMarkData.searchDevice);
        cb_searchDesc.setChecked(searchMarkData.searchDesc);
        et_name.setText(searchMarkData.keyword);

        builder.setPositiveButton(getString(R.string.SEARCH), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                applySearch(et_name.getText().toString().trim(), cb_searchMarking.isChecked(), cb_searchDevice.isChecked(), cb_searchDesc.isChecked());
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void applySearch(String keyword, boolean markingFlag, boolean deviceFlag, boolean descFlag) {

        // If no column is chosen, the description column is searched, so the WHERE clause built by
        // queryMarkData always has at least one test.
        if ((markingFlag == false) && (deviceFlag == false) && (descFlag == false)) {
            descFlag = true;
        }

        searchMarkData.update(keyword, markingFlag, deviceFlag, descFlag);
        queryMarkData();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();

        int keyCode = event.getKeyCode();
        // Back is caught on key down and replaced by returnResult, which sets RESULT_OK and
        // finishes; returning true stops the default Back handling from also running.
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                returnResult();
                return (true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_brow);

        // Screens under 7 inches, as reported by DeviceUtil, are locked to portrait; larger ones
        // may rotate.
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        //portrait mode.
        }

        initViews();
        setTitle(getString(R.string.smd_marking));
        // Only returnResult sets RESULT_OK, so any exit other than the Back key reports cancelled.
        setResult(RESULT_CANCELED);     //set return status to be canceled at first.
        searchMarkData = new SearchMarkData().loadPrefs(context);

        // A condition passed in the intent takes priority over the saved one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getParcelable gives null when the bundle lacks this key, which is why the null check
            // below reloads the preferences.
            searchMarkData = bundle.getParcelable("searchMarkData");
        }

        // Open db
        dbHelper = new DatabaseOpenHelper(context, "marking_v1.0.db", null, 1);
        db = dbHelper.getWritableDatabase();        //create db if not exist.

        // The adapter starts with a null cursor; rows appear only once onResume runs
        // queryMarkData.
        adapter = new MarkingCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });


        if (searchMarkData == null) {
            searchMarkData = new SearchMarkData();
            searchMarkData = searchMarkData.loadPrefs(context);     //get search condition
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_marking, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        // The cursor is closed before the database and helper, since it reads through that
        // connection.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        dbHelper.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_search) {
            showSearchDialog();
            return (true);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying again on every resume fills the list after onCreate and refreshes it whenever
        // the activity comes back to the front.
        queryMarkData();
    }
}
