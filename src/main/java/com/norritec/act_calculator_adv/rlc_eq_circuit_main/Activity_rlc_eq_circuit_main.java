/*
 * Shows a list of three equivalent-circuit calculators (resistor, inductor, capacitor) and starts
 * the chosen one's activity when a row is tapped. onCreate sets the layout, fills items, binds it
 * to the ListView through CircuitListAdapter and, if the launching intent has extras, scrolls to
 * the row whose order matches "sel_pos". Most options-menu entries go to AppNavigator. The
 * share-file entry opens a file picker for a result, and onActivityResult passes the picked path
 * to ShareUtil. The adapter, the click handler and the scroll lookup all read the same items list.
 */
package com.norritec.act_calculator_adv.rlc_eq_circuit_main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_cap.Activity_eq_cap;
import com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_ind.Activity_eq_ind;
import com.norritec.act_calculator_adv.rlc_eq_circuit_main.eq_res.Activity_eq_res;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.ShareUtil;

import java.util.ArrayList;

import circuit.listing.CircuitListAdapter;
import circuit.listing.CircuitItem;
import navigation.AppNavigator;

public class Activity_rlc_eq_circuit_main extends MyLangCompat {
    final String TAG = "EECAL";
    Context context = this;
    ListView listView;
    ArrayList<CircuitItem> items = new ArrayList<>();
    CircuitListAdapter adapter = null;
    /**
     * Tags the file-picker request so onActivityResult can tell its reply apart from others.
     */
    final int REQUEST_FILE = 1000;

    public Activity_rlc_eq_circuit_main() {
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    /**
     * The bundle keys and the numeric TYPE and FLAG values are passed to the picker as they stand.
     * Its reply comes back in onActivityResult under REQUEST_FILE.
     */
    public void openFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        i.putExtras(bundle);

        startActivityForResult(i, REQUEST_FILE);
    }

    public void openFile(String filename) {
        ShareUtil.shareFile(context, filename);
    }

    /**
     * Clearing first means a second call rebuilds the list instead of adding duplicate rows. The
     * counter gives orders 0, 1 and 2 in list order, so each order equals its row position here.
     */
    public void buildItems() {
        int i = 0;

        items.clear();
        items.add(new CircuitItem(i++, R.drawable.icon_eq_res, getString(R.string.equ_res), getString(R.string.spice_model_non_ideal_res), Activity_eq_res.class));
        items.add(new CircuitItem(i++, R.drawable.icon_eq_ind, getString(R.string.equ_ind), getString(R.string.spice_model_non_ideal_ind), Activity_eq_ind.class));
        items.add(new CircuitItem(i++, R.drawable.icon_eq_cap, getString(R.string.equ_cap), getString(R.string.spice_model_non_ideal_cap), Activity_eq_cap.class));

    }

    /**
     * Posts the scroll to run after delay_ms on the calling thread's looper. Any exception thrown
     * by the list view is caught and ignored, so a failed scroll does nothing.
     */
    public void scrollToPositionDelayed(long delay_ms, final int pos) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(pos);
                } catch (Exception e) {

                }

            }
        }, delay_ms);
    }

    /**
     * Linear search where the last match wins. If no order matches, position stays 0 and the list
     * scrolls to the top. For example, item_id 2 gives position 2, the third row. The 25 ms delay
     * runs the scroll after onCreate has returned and the adapter is set.
     */
    public void scrollToItemWithId(int item_id) {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (item_id == items.get(i).order) {
                position = i;
            }
        }
        scrollToPositionDelayed(25, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String selected;


        // A null intent or a missing FILENAME becomes an empty string, so the checks below need no
        // null test.
        selected = data != null ? data.getStringExtra("FILENAME") : null;
        if (selected == null) selected = "";

        // The file is shared only when all three hold: this request code, a non-empty name and
        // RESULT_OK.
        if (requestCode == REQUEST_FILE) {
            if (selected.length() != 0) {
                if (resultCode == RESULT_OK) {
                    openFile(selected);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cal_adv);
        // Screens of 7 inches or more keep the default orientation through the empty branch.
        if (DeviceUtil.getScreenInches(this) >= 7) {

        } else {
            //portrait only on small screens
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setTitle(getString(R.string.equ_circuit));
        initViews();

        //put items into list view
        buildItems();

        // Built after buildItems and given the same list, so the rows match items.
        adapter = new CircuitListAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The clicked position is used directly as an index into items, the list handed to
                // the adapter.
                CircuitItem item = items.get(position);
                Class<?> c = item.targetClass;
                Intent intent = new Intent(context, c);
                startActivity(intent);
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when "sel_pos" is absent, so extras without that key scroll to
        // the first row.
        if (bundle != null) {
            int sel = bundle.getInt("sel_pos");
            scrollToItemWithId(sel);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled entry falls through to return true; unknown ids go to the superclass.
        switch (id) {

            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;


            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;

            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;

            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;

            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;

            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;

            // Unlike menu_filemanager, this entry uses this class's own picker, whose result is
            // handled here.
            case R.id.menu_sharefile:
                openFileManager();
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }
}
