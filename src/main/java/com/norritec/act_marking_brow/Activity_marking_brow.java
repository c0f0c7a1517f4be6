/*
 * Lets the user search a local SQLite table of SMD markings, open a web search for a chosen row,
 * and hand the final search settings back to the caller. onCreate takes the search settings from
 * the launching Intent or from stored preferences, opens the database and wires up the list.
 * onResume and each applied search call reloadCursor, which rebuilds the query and swaps the
 * shared cursor into the adapter. Pressing Back returns the current settings as the result.
 */
package com.norritec.act_marking_brow;

import android.app.Activity;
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
import android.widget.ListView;

import base.common.database.DbOpenHelper;
import base.common.util.ScreenUtil;
import base.common.util.WebUtil;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_marking_brow extends MyLangCompat {
    Context context = this;
    DbOpenHelper dbHelper;
    ListView listView;
    SummaryCursorAdapter adapter=null;
    Cursor cursor = null;
    SQLiteDatabase database;
    SearchMarkData searchData;


    /**
     * Packs the current searchData into the result Intent under the key searchMarkData and
     * finishes with RESULT_OK. This replaces the RESULT_CANCELED set in onCreate and is called
     * when Back is pressed.
     */
    public void  returnSearchResult()
    {
        Intent returnIntent = new Intent();
        Bundle bd=new Bundle();
        bd.putParcelable("searchMarkData",searchData);
        returnIntent.putExtras(bd);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Builds a web search URL by appending the row's marking text to a query prefix, then passes
     * it to WebUtil to open.
     */
    public void openSearchUrl( SmdMarkData sm) {
        String strUrl;
        strUrl = "http://www.google.com/search?q=" + sm.marking;
        WebUtil.openUrl(context,strUrl);
    }

    /**
     * Maps a list position straight to a cursor position, which holds because the adapter is fed
     * this same cursor. Does nothing while the cursor is null, which happens when no rows matched
     * or the query failed.
     */
    public void onItemOpened(int index) {
        if (cursor==null) return;
        SmdMarkData sd;
        cursor.moveToPosition(index);
        sd= MarkingDbHelper.getMarkData(context,cursor);
        openSearchUrl(sd);
    }

    /**
     * Rebuilds the summary query from searchData and replaces the shared cursor. Each enabled
     * field adds one LIKE test joined by OR, with one argument per test. For example, marking plus
     * description with text 1A gives ' where MARKING like ? OR PARA like ?' with args '%1A%' and
     * '%1A%'.
     */
    public void reloadCursor() {
        try {
            String query = "SELECT * FROM summary";
            String whereNames = " where ";
            ArrayList<String> whereArgs = new ArrayList<String>();
            int numCondition = 0;

            // The old cursor is closed before the new one replaces it, so only one cursor stays
            // open.
            if (cursor != null) {
                cursor.close();
            }

            // search text is bound as a parameter, not pasted into the SQL
            if (searchData.searchMarking) {
                whereNames += "MARKING like ?";
                whereArgs.add("%" + searchData.searchText + "%");
                numCondition++;
            }

            if (searchData.searchDevice) {
                // OR is inserted only after an earlier condition exists, so the clause never
                // starts with OR.
                if (numCondition > 0) whereNames += " OR ";
                whereNames += "DEVICE like ?";
                whereArgs.add("%" + searchData.searchText + "%");
                numCondition++;
            }

            if (searchData.searchDesc) {
                if (numCondition > 0) whereNames += " OR ";
                whereNames += "PARA like ?";
                whereArgs.add("%" + searchData.searchText + "%");
                numCondition++;
            }

            // Empty search text lists the whole table. The collected args are cleared because the
            // query without WHERE has no placeholders to bind.
            if (searchData.searchText.length() == 0) {
                query = "SELECT * FROM summary";
                whereArgs.clear();
            } else {
                query = "SELECT * FROM summary" + whereNames;
            }
            Log.v("EECAL", "Query=" + query);
            cursor = database.rawQuery(query, whereArgs.toArray(new String[0]));

            // An empty result becomes a null cursor, so the adapter and onItemOpened only ever see
            // null, never a cursor with zero rows.
            if (cursor.moveToFirst() == false) { //empty
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            // Any query failure also leaves a null cursor, so the list shows nothing instead of
            // stale rows.
            Log.i("EECAL", e.getMessage());
            cursor = null;
        }
        // notifyDataSetChanged makes the list redraw from the swapped cursor.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();

        Log.v("EECAL", "DB size =" + adapter.getCount());
    }

    /**
     * Shows a dialog pre-filled from searchData. Only the positive button changes anything,
     * calling applySearch with the trimmed text and the checkbox states.
     */
    public void showSearchDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_marking_search, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.SEARCH));
        builder.setView(dialoglayout);

        final CheckBox cbMarking = (CheckBox) dialoglayout.findViewById(R.id.cb_marking);
        final CheckBox cbDevice = (CheckBox) dialoglayout.findViewById(R.id.cb_device);
        final CheckBox cbDesc = (CheckBox) dialoglayout.findViewById(R.id.cb_desc);
        final EditText etName = (EditText) dialoglayout.findViewById(R.id.et_name);

        cbMarking.setChecked(searchData.searchMarking);
        cbDevice.setChecked(searchData.searchDevice);
        cbDesc.setChecked(searchData.searchDesc);
        etName.setText(searchData.searchText);

        builder.setPositiveButton(getString(R.string.SEARCH), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applySearch(etName.getText().toString().trim(), cbMarking.isChecked(), cbDevice.isChecked(), cbDesc.isChecked());
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * If no field box is ticked, description search is switched on, so a search from here has at
     * least one condition. The settings are then stored in searchData and the list is reloaded.
     */
    public void applySearch(String text, boolean marking, boolean device, boolean desc) {
        if ((marking == false) && (device == false) && (desc == false)) desc = true;
        searchData.setValues(text,marking,device,desc);
        reloadCursor();
    }

    /**
     * Catches Back on key down to return the search result. All other keys, and the Back key-up
     * event, go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean b = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    returnSearchResult();
                    b=true;
                    break;
            }
        }
        if (b==false) b = super.dispatchKeyEvent(event);

        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_search:
                showSearchDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_brow);

        // Screens under 7 inches are locked to portrait; larger ones may rotate.
        if (!(ScreenUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.smd_marking));
        initListView();
        // Default result for the case where the activity closes by some path other than Back.
        setResult(Activity.RESULT_CANCELED);

        searchData=new SearchMarkData().loadPreferences(context);

        // Settings the caller passed under searchMarkData take priority over the stored
        // preferences loaded just above.
        Bundle extras=getIntent().getExtras();
        if (extras!=null) {
            searchData = extras.getParcelable("searchMarkData");
        }


        // The database and helper opened here are closed in onDestroy.
        dbHelper = new DbOpenHelper(context, "marking_v1.0.db", null, 1);
        database = dbHelper.getWritableDatabase();

        // The adapter starts with a null cursor; rows arrive in the first reloadCursor call from
        // onResume.
        adapter = new SummaryCursorAdapter(context, cursor, true);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                onItemOpened(index);
            }
        });

        // Without passed settings, stored preferences give the value of searchData that the first
        // reloadCursor in onResume uses.
        if (searchData == null) {
            searchData=new SearchMarkData();
            searchData = searchData.loadPreferences(context);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_marking, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor first, then the database and its helper, all of which this activity
        // opened.
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        dbHelper.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        reloadCursor();
    }
}
