/*
 * Lists parts from the summary table of a local SQLite database, filters them by a keyword, and
 * opens a web search or datasheet link for a tapped row. The launching intent picks the database:
 * ttl.db, or cmos.db when its table index is cmosTableIndex. onCreate opens the database and
 * attaches an empty adapter, and onResume then runs requeryCursor, which builds the query from
 * whereClause and hands the new cursor to the adapter. The search dialog feeds apply_search, which
 * stores the keyword for the current table and rebuilds whereClause. Keywords are read from shared
 * preferences on create and written back on destroy only if they changed.
 */
package com.norritec.act_resource.ttlcmos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.database.DatabaseOpenHelper;
import app.database.TtlDatabaseManager;
import app.ttl.TtlCursorAdapter;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.Locale;

public class Activity_ttl extends MyLangCompat {
    ListView listView;


    DatabaseOpenHelper dbHelper;
    Context context = this;
    SQLiteDatabase database;
    TtlCursorAdapter adapter = null;
    /**
     * Current result cursor, shared by requeryCursor, show_item_dialog and onDestroy; it is null
     * before the first query and whenever the last query found no rows or failed.
     */
    Cursor cursor = null;
    String tableType = "nand";
    /**
     * SQL fragment appended right after the table name; it is empty for no filter, otherwise it
     * must start with a space followed by where.
     */
    String whereClause = "";
    int tableIndex = 0;                         /// 0 = TTL,  1 = CMOS
    public static int cmosTableIndex = 1;
    /**
     * Database file opened in onCreate; it is replaced by cmos.db when the intent's table index
     * equals cmosTableIndex.
     */
    String dbName = "ttl.db";


    String[] keywords = new String[2];          /// hold current search keyword for TTL, CMOS

    public static int ttlTableIndex = 0;

    public void initViews() {
        listView = findViewById(R.id.lv);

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


    public void show_search_dialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View v = View.inflate(this, R.layout.dialog_search, null);
        final EditText editText1 = v.findViewById(R.id.editText1);

        final AlertDialog dialog;
        // Prefills the keyword saved for the current table and selects it, so typing replaces it.
        editText1.setText(keywords[tableIndex]);
        editText1.selectAll();
        alertDialog
                .setTitle("Search")
                .setIcon(R.drawable.ic_launcher)
                .setView(v)
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The entry is trimmed, so input made only of spaces clears the
                                // filter instead of searching for spaces.
                                String strname = editText1.getText().toString().trim();
                                apply_search(strname);
                            }
                        })
                .setCancelable(true);

        dialog = alertDialog.create();

        dialog.show();
        // Keeps the soft keyboard open while the dialog is shown, so the user can type at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    public void apply_search(String key) {
        // Stored before the query runs, so the keyword is remembered for this table and saved in
        // onDestroy even when the query finds nothing.
        keywords[tableIndex] = key;
        if (key.length() == 0) {
            whereClause = "";
        } else {
            // quotes are doubled so the keyword stays inside the SQL string literal
            String escaped = key.replace("'", "''");
            // Example: key ab'c becomes ab''c and gives " where  DESC like '%ab''c%' OR PARTNUM
            // like '%ab''c%' COLLATE NOCASE"; each %% in the format string yields one % wildcard
            // on each side of the keyword.
            whereClause = String.format(Locale.getDefault(), " where  DESC like '%%%s%%' OR PARTNUM like '%%%s%%' COLLATE NOCASE", escaped, escaped);
        }
        requeryCursor();
    }

    public void requeryCursor() {
        try {
            // The previous cursor is closed before it is replaced, so each requery leaves at most
            // one cursor open.
            if (cursor != null)
                cursor.close();
            String query_string = "SELECT * FROM summary" + whereClause;
            cursor = database.rawQuery(query_string, null);
            // An empty result is stored as null, which the adapter receives and show_item_dialog
            // treats as no data.
            if (cursor.moveToFirst() == false) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            Log.i("EECAL", e.getMessage());
            cursor = null;

        }
        // Runs after the try block in every case, so the list shows the latest cursor, including
        // null.
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        Log.v("EECAL", "DB size =" + adapter.getCount());
    }

    public void show_item_dialog(int position) {
        // Ignores taps while no result is loaded.
        if (cursor == null)
            return;
        // List positions match cursor rows because the adapter is backed by this same cursor.
        cursor.moveToPosition(position);
        final TTLData part = TtlDatabaseManager.toTtlData(context, cursor);
        // A part with no datasheet link skips the chooser and goes straight to a web search for
        // its part number.
        if (part.datasheetUrl.length() == 0) {
            openGoogleSearch(part);
        } else {
            // Final so the button listeners below can cancel the chooser before they act.
            final AlertDialog dialog;

            View v = getLayoutInflater().inflate(R.layout.dialog_google, null);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Choose");
            alertDialog.setView(v);
            dialog = alertDialog.create();
            Button btnGoogle = v.findViewById(R.id.btnGoogle);
            final Button btnDownloadPDF = v.findViewById(R.id.btnDownloadPDF);

            btnGoogle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    openGoogleSearch(part);
                }
            });
            btnDownloadPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    downloadPdf(part);
                }
            });
            dialog.show();


        }
    }

    public void openGoogleSearch(TTLData part) {
        String url = "http://www.google.com/search?q=" + part.partNumber;
        NumberParser2.openUrl(context, url);
    }

    public void downloadPdf(TTLData part) {
        String url = part.datasheetUrl;
        // For the CMOS table the stored link is ignored and a catalog search for the part number
        // with a CD prefix is opened instead.
        if (tableIndex == cmosTableIndex) {
            url = "http://search.datasheetcatalog.net/key/CD" + part.partNumber;
        }

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        /// http://www.nxp.com links are replaced with https://assets.nexperia.com
        if (url.startsWith("http://www.nxp.com")) {
            url = url.replace("http://www.nxp.com", "https://assets.nexperia.com");
            Log.d("EECAL", "download_pdf: new = " + url.toString());
        }
        NumberParser2.openUrl(context, url);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttl);

        // Screens of 7 inches or more keep free rotation; smaller ones are locked to portrait.
        if (DeviceUtil.getScreenSizeInches(this) >= 7.0) {
            // allow rotation
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        initViews();
        String title = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("Title");
            if (title == null) title = "";
            setTitle(title);
            // getInt returns 0 when the extra is absent, which selects TTL and keeps ttl.db.
            tableIndex = extras.getInt("TableIndex");
            if (tableIndex == cmosTableIndex)
                dbName = "cmos.db";
        }

        // The loaded keywords only prefill the search dialog; whereClause stays empty, so the
        // first listing shows every row.
        loadkeywords();


        dbHelper = new DatabaseOpenHelper(this, dbName, null, 1);
        database = dbHelper.getWritableDatabase();

        // The cursor is still null here; the first real query runs in onResume, which follows
        // onCreate.
        adapter = new TtlCursorAdapter(this, cursor, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                show_item_dialog(position);
            }
        });


    }

    public void loadkeywords() {
        SharedPreferences settings = getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Index 0 holds the TTL keyword and index 1 the CMOS keyword, matching tableIndex;
        // saveKeywords writes the same keys.
        keywords[0] = settings.getString("TTL_Keyword", "");
        keywords[1] = settings.getString("CMOS_Keyword", "");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_ttl, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_search) {
            show_search_dialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requeryCursor();
    }

    @Override
    protected void onDestroy() {
        Log.v("EECAL", "onDestroy");
        super.onDestroy();
        // The cursor is closed before the database and helper that produced it.
        if (cursor != null) cursor.close();
        database.close();
        dbHelper.close();
        // Saved last; this touches only shared preferences, not the closed database.
        saveKeywords();

    }

    public void saveKeywords() {

        SharedPreferences settings = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String storedTtlKeyword = settings.getString("TTL_Keyword", "");
        String storedCmosKeyword = settings.getString("CMOS_Keyword", "");
        // Skips the write when both stored keywords already equal the ones in memory.
        if ((storedTtlKeyword.compareTo(keywords[0]) == 0) && (storedCmosKeyword.compareTo(keywords[1]) == 0)) {
            return;
        }
        Log.v("EECAL", "keyword changed --> saving");

        // commit writes synchronously, so the keywords are stored before onDestroy returns.
        settings.edit().putString("TTL_Keyword", keywords[0]).
                putString("CMOS_Keyword", keywords[1]).commit();
    }
}
