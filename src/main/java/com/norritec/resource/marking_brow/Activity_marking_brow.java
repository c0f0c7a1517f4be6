/*
 * Browses the summary table of the marking database with a LIKE search over the MARKING, DEVICE
 * and PARA columns chosen in a dialog. Search settings come from the intent extra
 * "searchMarkData", or from stored settings through Get_Pref when that extra is absent. The back
 * key returns the settings to the caller. The database is opened in onCreate and closed in
 * onDestroy. ReadDB replaces the cursor on every onResume and after every search, then hands it to
 * the adapter. Tapping a row reads it and opens a web search for its device name.
 */
package com.norritec.resource.marking_brow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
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

import com.norritec.db.DbHelper;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_marking_brow extends AppCompatActivity {
    Context context = this;
    ListView lv;
    SQLiteDatabase dbase;
    DbHelper dbHelper;
    Listviewadapter_marking_cursor m_listAdapter = null;
    /**
     * A null cursor means no rows or a failed query; ListItem_handler checks for it.
     */
    Cursor cursor = null;
    SearchMarkData searchMarkData;

    public void GetViews() {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_brow);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GetViews();

        setResult(RESULT_CANCELED);

        searchMarkData = new SearchMarkData().Get_Pref(context);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // If extras exist but lack this key, the result is null, which the check below
            // replaces.
            searchMarkData = (SearchMarkData) b.getParcelable("searchMarkData");
        }

        // The file name and version match those used by DBHelper_marking, so both reach the same
        // database.
        dbHelper = new DbHelper(context, "marking_v1.0.db", null, 1);
        dbase = dbHelper.getWritableDatabase();
        // The adapter starts with a null cursor; the first ReadDB in onResume fills it.
        m_listAdapter = new Listviewadapter_marking_cursor(context, cursor, true);
        lv.setAdapter(m_listAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem_handler(position);
            }
        });

        // This guarantees ReadDB never sees a null searchMarkData.
        if (searchMarkData == null) {
            searchMarkData = new SearchMarkData();
            searchMarkData = searchMarkData.Get_Pref(context);
        }
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();

        // The cursor is closed before the database it reads from.
        if (cursor != null)
            cursor.close();

        dbase.close();
        dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first query runs here, and it runs again after
        // returning from the browser.
        ReadDB();
    }


    public void ReadDB() {
        String strQuery;
        // Selected columns are joined with OR. For example, with bMarking and bDesc set and text
        // "1A", the clause is " where MARKING like ? OR PARA like ?" with args "%1A%" and "%1A%".
        String strExtraWhereCond = " where ";
        ArrayList<String> args = new ArrayList<>();
        String[] selectionArgs = null;

        try {
            int additional_cond_count = 0;

            // The previous cursor is closed before it is replaced.
            if (cursor != null) cursor.close();

            // search text is bound as a parameter, not pasted into the SQL
            if (searchMarkData.bMarking) {
                if (additional_cond_count != 0) strExtraWhereCond += " OR ";
                strExtraWhereCond += "MARKING like ?";
                args.add("%" + searchMarkData.strSearch + "%");
                additional_cond_count++;
            }
            if (searchMarkData.bDevice) {
                if (additional_cond_count != 0) strExtraWhereCond += " OR ";
                strExtraWhereCond += "DEVICE like ?";
                args.add("%" + searchMarkData.strSearch + "%");
                additional_cond_count++;
            }

            if (searchMarkData.bDesc) {
                if (additional_cond_count != 0) strExtraWhereCond += " OR ";
                strExtraWhereCond += "PARA like ?";
                args.add("%" + searchMarkData.strSearch + "%");
                additional_cond_count++;
            }

            // Empty search text drops the WHERE clause and arguments and lists every row.
            // Search_handler_ex forces at least one flag on, so a search from the dialog always
            // adds at least one condition.
            if (searchMarkData.strSearch.length() != 0) {
                strQuery = "SELECT * FROM summary" + strExtraWhereCond;
                selectionArgs = args.toArray(new String[0]);
            }
            else
                strQuery = "SELECT * FROM summary";

            Log.v("EECAL", "Query=" + strQuery);

            cursor = dbase.rawQuery(strQuery, selectionArgs);
            // When the query has no rows, the cursor is closed and nulled so the adapter shows an
            // empty list.
            if (cursor.moveToFirst() == false)      // no row
            {
                cursor.close();
                cursor = null;
            }

        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            // Any exception also leaves the cursor null.
            cursor = null;
        }

        // The adapter gets the cursor whether or not it is null.
        m_listAdapter.SetCursor(cursor);
        m_listAdapter.notifyDataSetChanged();
        Log.v("EECAL", "DB size =" + m_listAdapter.getCount());
    }


    public void ListItem_handler(int pos) {
        if (cursor != null) {
            SmdMarkData r;

            // This relies on list positions matching cursor row order.
            cursor.moveToPosition(pos);
            r = DBHelper_marking.Read_from_cursor(context, cursor);
            Google_search(r);
        }

    }


    public void Google_search(SmdMarkData r) {
        String query;
        Uri uri;
        // The device name of the tapped row is appended to the link, and ACTION_VIEW hands the
        // link to whichever app handles it.
        query = "http://www.google.com/#q=" + r.strDevice;
        uri = Uri.parse(query);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_marking, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.menu_search:
                Search_handler();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    public void Search_handler() {
        final CheckBox cb_marking, cb_device, cb_desc;
        final EditText et_name;

        LayoutInflater inflater = getLayoutInflater();
        View myView = inflater.inflate(R.layout.dialog_marking_search, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Search");
        builder.setView(myView);

        cb_marking = (CheckBox) myView.findViewById(R.id.cb_marking);
        cb_device = (CheckBox) myView.findViewById(R.id.cb_device);
        cb_desc = (CheckBox) myView.findViewById(R.id.cb_desc);
        et_name = (EditText) myView.findViewById(R.id.et_name);

        //// Intial search criteria
        cb_marking.setChecked(searchMarkData.bMarking);
        cb_device.setChecked(searchMarkData.bDevice);
        cb_desc.setChecked(searchMarkData.bDesc);
        et_name.setText(searchMarkData.strSearch);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The text is trimmed before searching, so " 1A " searches for "1A".
                Search_handler_ex(et_name.getText().toString().trim(), cb_marking.isChecked(), cb_device.isChecked(), cb_desc.isChecked());
            }
        });

        builder.setNegativeButton(context.getResources().getString((R.string.CANCEL)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();    // create alert dialog
        alertDialog.show();    // show it
    }

    public void Search_handler_ex(String strSearch, boolean bMarking, boolean bDevice, boolean bDesc) {
        // check at least 1 column is picked for searching

        if (bMarking == false && bDevice == false && bDesc == false) {
            // With no column checked, the search falls back to the description column only.
            bDesc = true;
        }

        // This mutates the shared searchMarkData that Exit_handler returns; it is not stored
        // through Set_Pref here.
        searchMarkData.set_data(strSearch, bMarking, bDevice, bDesc);
        ReadDB();

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Consuming the key-down returns true, so the default back action does not run and
                // the activity finishes with RESULT_OK instead of RESULT_CANCELED.
                case KeyEvent.KEYCODE_BACK:
                    Exit_handler();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void Exit_handler() {
        Bundle b = new Bundle();

        // The caller reads the settings under the same "searchMarkData" key that onCreate reads.
        b.putParcelable("searchMarkData", searchMarkData);
        Intent intent = new Intent().putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }
}
