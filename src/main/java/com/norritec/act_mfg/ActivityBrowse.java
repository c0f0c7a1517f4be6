/*
 * Lists manufacturer records from MfgDatabase in a single items list and lets the user filter them
 * by a search key, open a record's URL on tap, edit it in a dialog on long press, and add records
 * through Activity_mfg_add. Every path that changes the data (search, edit, return from the add
 * screen) hands the same items list to MfgDatabase and then calls notifyDataSetChanged, so the
 * list given to the BrowseAdapter in onCreate must stay the instance those paths use. Click
 * positions from the ListView index straight into that list.
 */
package com.norritec.act_mfg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;

import browselist.BrowseAdapter;

import app.semi.BrowseItem;
import app.semi.MfgDatabase;

import java.util.ArrayList;

public class ActivityBrowse extends MyLangCompat {
    ListView listView;
    BrowseAdapter manufacturerAdapter;
    EditText searchInput;
    String dbType = "sqlite";
    /**
     * Passed to startActivityForResult in openAddActivity and matched in onActivityResult to
     * trigger a reload.
     */
    final int ADD_REQUEST_CODE = 1000;
    Context context = this;
    /**
     * Shared with manufacturerAdapter; list click positions are used as indexes into it.
     */
    ArrayList<BrowseItem> items;

    /**
     * when button search is clicked
     */
    public void OnBtnSearch_Click(View v) {
        hideKeyboard();

        String key = searchInput.getText().toString();
        // Only a truly empty key reloads everything; the key is not trimmed, so a key of one space
        // still runs a filtered search.
        if (key.length() == 0) {
            MfgDatabase.loadAll(context, items);
        } else {
            // escape quotes so the key stays inside the SQL string literal
            String escapedKey = key.replace("'", "''");
            String filter;
            // Matches the key as a substring of DESC or NAME; for example the key ab'c becomes
            // ab''c and yields " DESC LIKE '%ab''c%' OR NAME LIKE '%ab''c%' ".
            filter = " DESC LIKE '%" + escapedKey + "%' OR NAME LIKE '%" + escapedKey + "%' ";
            MfgDatabase.loadFiltered(context, items, filter);

            // The not-found dialog appears only for a filtered search, never after loading all
            // records.
            if (items.size() == 0) //empty
            {
                DialogHelper.showMessageDialog(context, getString(R.string.app_name), "No items found !");
            }
        }
        // Reached on both branches so the adapter redraws from the reloaded list.
        manufacturerAdapter.notifyDataSetChanged();
    }

    /*
        show dialog or update
     */

    /**
     * 顯示modify dialog
     *
     * @param position 所選擇的位置
     * @param item     item
     */
    public void showModifyDialog(int position, BrowseItem item) {
        if (item == null) {
            return;
        }
        AlertDialog alert;

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_mfg_modify, null); //create view

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(getString(R.string.MODIFY));
        dialog.setView(dialogView);

        //set view
        final EditText et_mfg = dialogView.findViewById(R.id.et_mfg);
        final EditText et_product = dialogView.findViewById(R.id.et_product);
        final EditText et_website = dialogView.findViewById(R.id.et_website);

        et_mfg.setText(item.getName());
        et_product.setText(item.getDesc());
        et_website.setText(item.getUrl());

        dialog.setPositiveButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String mfg = et_mfg.getText().toString().trim();
                        // If any trimmed field is empty the handler returns without saving, and
                        // the dialog still closes as AlertDialog buttons do.
                        if (mfg.length() == 0) {
                            return;
                        }
                        String product = et_product.getText().toString().trim();
                        if (product.length() == 0) {
                            return;
                        }
                        String website = et_website.getText().toString().trim();
                        if (website.length() == 0) {
                            return;
                        }

                        // position is the long-clicked row, so updateItem replaces that same slot
                        // in items.
                        updateItem(position, item, mfg, product, website);
                    }
                });

        // Cancel button listener
        dialog.setNegativeButton(getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        alert = dialog.create();
        alert.show();
        // Done after show() so the keyboard opens for the edit fields as soon as the dialog
        // appears.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        if (DeviceUtil.getScreenInches(this) < 7) //if not bigger than 7 inches ==> smartphone
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.manufacturer));

        items = new ArrayList<>();

        // Fills items before the adapter is built so the first layout already shows all records.
        MfgDatabase.loadAll(context, items);
        Log.v("EECAL", "count=" + items.size());

        manufacturerAdapter = new BrowseAdapter(context, items);

        listView.setAdapter(manufacturerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Log.v("EECAL", "selected=" + i);
                openUrl(items.get(i).getUrl());
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                Log.v("EECAL", "long click selected=" + i);
                BrowseItem item = items.get(i);
                showModifyDialog(i, item);
                // Returning true consumes the long press, so the short-click listener does not
                // also open the URL.
                return true;
            }
        });


        // Keeps the keyboard hidden when the screen opens even though the search field is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mfg, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_add:
                openAddActivity();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void bindViews() {
        listView = (ListView) findViewById(R.id.listView1);
        searchInput = (EditText) findViewById(R.id.et_input);
        //show ADS or not
        Myapp app = (Myapp) getApplication();
        // The banner container is removed from the layout when the app reports ads as disabled.
        if (app.isAdsEnabled() == false) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_banner);
            layout.setVisibility(View.GONE);
        }
    }


    public void hideKeyboard() {
        // hide virtual(screen) keyboard
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view has focus, in which case there is no window token
        // and nothing to hide.
        if (getCurrentFocus() != null) {
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 開啟新增 activity
     */
    public void openAddActivity() {
        Intent intent = new Intent(context, Activity_mfg_add.class);
        startActivityForResult(intent, ADD_REQUEST_CODE);
    }

    public void updateItem(int position, BrowseItem item, String mfg, String product, String website) {
        if (item == null) return;

        // The item is changed in place, stored back at its position, and only then written to
        // MfgDatabase, so the list and database receive the same values.
        item.update(mfg, product, website);
        items.set(position, item);
        MfgDatabase.updateManufacturer(context, item);
        manufacturerAdapter.notifyDataSetChanged();
    }

    public void openUrl(String url) {
        NumberParser2.openUrl(context, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the result code, so returning from the add screen without adding still
        // refreshes the list.
        if (requestCode == ADD_REQUEST_CODE) {
            MfgDatabase.loadAll(context, items);
            manufacturerAdapter.notifyDataSetChanged();
        }
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }
}
