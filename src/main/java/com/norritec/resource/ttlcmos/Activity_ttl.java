/*
 * Lists the rows of the summary table from one of two SQLite files through Listviewadapter_ttl:
 * ttl.db by default, or cmos.db when the launching intent asks for the CMOS table. A search dialog
 * turns typed text into a WHERE clause matched against DESC and PARTNUM, and ReadDB re-queries on
 * every resume. Tapping a row reads it into TTLData and either starts a web search for its part
 * number or, if the row has a URL, asks whether to search or open that URL. The cursor field is
 * shared by ReadDB, the adapter and the tap handler. Per-table keywords come from preferences at
 * creation and are written back on destroy.
 */
package com.norritec.resource.ttlcmos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norritec.db.DBHelper_ttl;
import com.norritec.db.DbHelper;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.misc.CGlobal;

public class Activity_ttl extends AppCompatActivity {
    Context context = this;
    ListView lv;
    Listviewadapter_ttl m_listAdapter = null;
    Cursor cursor = null;
    DbHelper dbHelper;
    SQLiteDatabase dbase;
    String strKeyword = "nand";
    /**
     * Appended straight after the table name in ReadDB, so any non-empty value must begin with a
     * space; empty means no filter.
     */
    String strWhereClause = "";
    /**
     * Picks both the database file and the slot of keyword used by the search dialog.
     */
    int tableIndex = 0;
    String strDB_File = "ttl.db";
    /**
     * Indexed by tableIndex, so slot 0 matches TABLE_TTL and slot 1 matches TABLE_CMOS.
     */
    String[] keyword = new String[2];           //0:ttl  1:cmos

    public static int TABLE_TTL = 0;
    public static int TABLE_CMOS = 1;

    public void GetViews() {
        lv = (ListView) findViewById(R.id.lv);
    }

    public void Load_keyword() {
        SharedPreferences settings = getSharedPreferences("pref", 0);
        keyword[0] = settings.getString("TTL_Keyword", "");
        keyword[1] = settings.getString("CMOS_Keyword", "");
    }

    public void Save_keyword() {
        SharedPreferences settings = getSharedPreferences("pref", 0);
        String strOldKeyword_TTL = settings.getString("TTL_Keyword", "");
        String strOldKeyword_CMOS = settings.getString("CMOS_Keyword", "");
        // The edit is committed only when either stored keyword differs from the current one.
        if ((strOldKeyword_TTL.compareTo(keyword[0]) != 0) || (strOldKeyword_CMOS.compareTo(keyword[1]) != 0)) {
            Log.v("EECAL", "keyword changed --> saving");
            settings.edit().putString("TTL_Keyword", keyword[0])
                    .putString("CMOS_Keyword", keyword[1])
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttl);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("Title");
            if (title == null) title = "";
            setTitle(title);
            // getInt yields 0 when the key is absent, so a missing index falls back to the TTL
            // table.
            tableIndex = extras.getInt("TableIndex");
            if (tableIndex == TABLE_CMOS) strDB_File = "cmos.db";
        }



        // The loaded keywords only pre-fill the search dialog; strWhereClause is still empty, so
        // the first listing is unfiltered.
        Load_keyword();

        //Open database
        dbHelper = new DbHelper(context, strDB_File, null, 1);
        dbase = dbHelper.getWritableDatabase();

        // The cursor is still null here; the adapter gets real rows from ReadDB, which onResume
        // calls after onCreate.
        m_listAdapter = new Listviewadapter_ttl(context, cursor, true);
        lv.setAdapter(m_listAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListItem_handler(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        // The cursor is closed before its database, and the database before the helper that opened
        // it.
        if (cursor != null) cursor.close();
        dbase.close();
        dbHelper.close();
        Save_keyword();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ReadDB();
    }

    public void ReadDB() {
        try {
            // The previous cursor is closed before being replaced so each query leaves only one
            // open.
            if (cursor != null) cursor.close();
            String s = "SELECT * FROM summary" + strWhereClause;
            cursor = dbase.rawQuery(s, null);
            boolean bcheck = cursor.moveToFirst();
            // An empty result is stored as null, so the adapter gets no cursor and
            // ListItem_handler ignores taps.
            if (bcheck == false) {
                cursor.close();
                cursor = null;
            }

        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            // A failed query, such as a malformed clause, also leaves the list empty instead of
            // ending the activity.
            cursor = null;
        }
        m_listAdapter.SetCursor(cursor);
        m_listAdapter.notifyDataSetChanged();
        Log.v("EECAL", "DB size =" + m_listAdapter.getCount());
    }


    public void ListItem_handler(int pos) {
        if (cursor != null) {
            // The list position maps directly to the row position because the adapter shows this
            // same cursor.
            cursor.moveToPosition(pos);
            final TTLData r = DBHelper_ttl.Read_from_cursor(context, cursor);
            String strUrl = r.strUrl;
            // A row with an empty URL goes straight to the search without showing a dialog.
            if (r.strUrl.length() == 0)    //no link --> search google
            {
                Google_search(r);
            } else {
                //Show dialog, ask to download PDF or search on google
                View myView = getLayoutInflater().inflate(R.layout.dialog_google, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Choose");
                builder.setView(myView);

                // The dialog is built before the listeners are attached so each button can cancel
                // it before acting.
                final AlertDialog alertDialog = builder.create();
                Button btnGoogle = (Button) myView.findViewById(R.id.btnGoogle);
                Button btnDownloadPDF = (Button) myView.findViewById(R.id.btnDownloadPDF);
                btnGoogle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                        Google_search(r);
                    }
                });

                btnDownloadPDF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                        download_pdf(r);
                    }
                });
                alertDialog.show();
            }
        }
    }

    public void Google_search(TTLData r) {
        // The part number is appended as it stands, without URL encoding.
        Uri uri = Uri.parse("http://www.google.com/#q=" + r.strPartnum);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void download_pdf(TTLData r) {
        String url = r.strUrl;
        if (url.startsWith("http") == false) url = "http://" + url;

        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_ttl, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                menu_search();
                break;
            case R.id.menu_dl_folder:
                menu_dl_folder();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void menu_dl_folder() {
        // Opens the file manager activity at the download folder that CGlobal reports, using the
        // extras below.
        Intent detailIntent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        bundle.putString("FILTER", "*.*");
        bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().GetDownloadFolder());
        bundle.putInt("FLAG", 1);
        detailIntent.putExtras(bundle);
        startActivity(detailIntent);
    }

    public void menu_search() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        View Myview = View.inflate(this, R.layout.dialog_search, null);
        final EditText editText1 = (EditText) Myview.findViewById(R.id.editText1);


        // Pre-fills the current table's keyword, and selectAll lets typing replace it at once.
        editText1.setText(keyword[tableIndex]);
        editText1.selectAll();

        alertDialogBuilder
                .setTitle("Search")
                .setIcon(R.drawable.ic_launcher)
                .setView(Myview)
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Search_handler(editText1.getText().toString().trim());
                    }
                })

                .setCancelable(true);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Set after show() so the keyboard opens with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    public void Search_handler(String searchText) {
        // The trimmed, unescaped text is kept so Save_keyword stores what the user typed.
        keyword[tableIndex] = searchText;
        // quotes are doubled so the text stays inside the SQL string literal
        String escaped = searchText.replace("'", "''");
        // An empty search clears the filter. Otherwise each %% becomes a literal %, so "74ls00"
        // gives " where  DESC like '%74ls00%' OR PARTNUM like '%74ls00%' COLLATE NOCASE", and
        // "o'n" is embedded as "o''n".
        if (searchText.length() == 0) strWhereClause = "";
        else strWhereClause = String.format(" where  DESC like '%%%s%%' OR PARTNUM like '%%%s%%' COLLATE NOCASE", escaped, escaped);
        ReadDB();
    }

}
