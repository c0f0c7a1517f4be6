/*
 * Lists manufacturer records read from the database and opens a record's URL in a browser when it
 * is tapped. A keyword search reloads the list with records whose DESC or NAME column contains the
 * keyword. A long press opens a dialog that edits a record in memory and in the database. The
 * options menu starts Activity_mfg_add and reloads the list when it returns. Every reload passes
 * the same mfgList object, which the adapter also holds, to DB_Handler and then calls
 * notifyDataSetChanged, so that reference must never be replaced.
 */
package com.norritec.eecalculatorpro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.data.DB_Handler;
import com.norritec.data.SemiMfgData;
import com.norritec.misc.MyDialog;

import java.util.ArrayList;

public class ActivityBrowse extends AppCompatActivity {
    Context context = this;
    String TAG = "sqlite";
    ListView listView1;
    EditText et_input;
    TextView tv_name, tv_desc;
    /**
     * Backing list for the adapter and for both click handlers, which index it directly by
     * ListView position.
     */
    ArrayList<SemiMfgData> mfgList = new ArrayList<SemiMfgData>();
    Browse_listadapter adapter;
    /**
     * Request code that onActivityResult matches to know the add screen has closed.
     */
    final int ACTIVITY_MFG_ADD = 1000;

    public void GetViews() {
        listView1 = (ListView) findViewById(R.id.listView1);
        et_input = (EditText) findViewById(R.id.et_input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GetViews();

        //read data
        DB_Handler.Read_MfgTable_RecordsIntoArray(context, mfgList);
        Log.v("EECAL", "count=" + mfgList.size());
        // The adapter is built over the list filled just above, so loading must come first.
        adapter = new Browse_listadapter(context, mfgList);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("EECAL", "selected=" + position);
                callBrowser(mfgList.get(position).Get_URL());
            }
        });

        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                Log.v("EECAL", "long click selected=" + position);
                SemiMfgData r = mfgList.get(position);
                EditMfgdata(position, r);
                // Returning true consumes the long press, so the short-click listener does not
                // also fire.
                return true;
            }
        });

        // Keeps the keyboard hidden when the screen opens, even though et_input can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * call Intent to open browser with given URL
     **********************************************/
    public void callBrowser(String strURL) {
        if (!strURL.startsWith("http://") && !strURL.startsWith("https://")) {
            strURL = "http://" + strURL;
        }

        // startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW for the
        // URI; that case shows a toast instead of crashing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(strURL));
            this.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No default browser found !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Search button pressed
     **********************************************/
    public void OnBtnSearch_Click(View v) {
        String strWhereCondition;
        Hide_Keyboard();

        String strKeyword = et_input.getText().toString();
        // Only a zero-length keyword reloads all records. Trimming happens afterwards, so input of
        // spaces alone reaches the LIKE branch with nothing between the wildcards.
        if (strKeyword.length() == 0) {
            DB_Handler.Read_MfgTable_RecordsIntoArray(context, mfgList);
        } else {
            strKeyword = strKeyword.trim();
            // escape single quotes for the SQL literal
            String strEscaped = strKeyword.replace("'", "''");
            strWhereCondition = " DESC LIKE '%" + strEscaped + "%' OR NAME LIKE '%" + strEscaped + "%' ";
            DB_Handler.Read_MfgTable_RecordsIntoArray_ByCondition(context, mfgList, strWhereCondition);
            // The not-found message appears only for a filtered search; an empty full reload just
            // shows an empty list.
            if (mfgList.size() == 0) {
                MyDialog.MessageBox(context, getString(R.string.app_name), "No items found !");
            }
        }
        // Runs on both branches, so the ListView reflects whatever the reload put into mfgList.
        adapter.notifyDataSetChanged();
    }

    public void Hide_Keyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken()
                , InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Edit Mfg data
     ***********************************************************/
    public void EditMfgdata(final int pos, final SemiMfgData r) {
        // Opens an edit dialog for the long-pressed record, prefilled with its company,
        // description and URL; UpdateMfgData later changes that same object.
        if (r == null) return;

        LayoutInflater mInflater = getLayoutInflater();
        View myView = mInflater.inflate(R.layout.dialog_mfg_modify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.MODIFY));
        builder.setView(myView);

        final EditText et_mfg = myView.findViewById(R.id.et_mfg);
        final EditText et_product = myView.findViewById(R.id.et_product);
        final EditText et_website = myView.findViewById(R.id.et_website);

        et_mfg.setText(r.Get_Company());
        et_product.setText(r.Get_Description());
        et_website.setText(r.Get_URL());

        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String mfg = et_mfg.getText().toString().trim();
                // Any field that is blank after trimming aborts the save; the dialog still closes,
                // so the edits are dropped without a message.
                if (mfg.length() == 0) return;
                String product = et_product.getText().toString().trim();
                if (product.length() == 0) return;
                String url = et_website.getText().toString().trim();
                if (url.length() == 0) return;

                UpdateMfgData(pos, r, mfg, product, url);
            }
        });

        builder.setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The soft-input mode is set on the dialog's window after show, so the keyboard opens
        // together with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void UpdateMfgData(int pos, SemiMfgData r, String strMfg, String strProduct, String strURL) {
        if (r == null) {
            return;
        }

        // r is the object already stored at pos, so the set call re-stores it; the database row is
        // then updated from it and the view refreshed.
        r.UpdateData(strMfg, strProduct, strURL);
        mfgList.set(pos, r);
        DB_Handler.Update_Records(context, r);
        adapter.notifyDataSetChanged();
    }

    /**
     * menu functions
     ************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mfg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_add is handled here and reported as consumed; every other item goes to the
        // superclass.
        boolean bResult = true;
        int id = item.getItemId();

        switch (id) {

            case R.id.menu_add:
                OnMenu_Add_mfg();
                break;
            default:
                bResult = super.onOptionsItemSelected(item);
        }
        return bResult;
    }

    /**
     * if ADD is clicked in main menu
     *********************************************/
    public void OnMenu_Add_mfg() {
        Intent intent = new Intent(context, Activity_mfg_add.class);
        startActivityForResult(intent, ACTIVITY_MFG_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked, so the list is reloaded whenever the add screen returns,
        // including after the user leaves it with back.
        switch (requestCode) {
            case ACTIVITY_MFG_ADD:
                DB_Handler.Read_MfgTable_RecordsIntoArray(context, mfgList);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
