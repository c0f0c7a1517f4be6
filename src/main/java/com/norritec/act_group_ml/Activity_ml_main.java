/*
 * Shows a tappable list of machine-learning playground screens and opens the chosen one, and
 * offers a menu with app-level actions and a share-a-file flow. onCreate fills items, binds them
 * to the list through ActivityListAdapter, and scrolls to the entry whose id matches an optional
 * "sel_pos" extra. The share flow has two steps: openFileManager starts the file picker under
 * requestCodeFile, and onActivityResult later receives the chosen path and passes it to ShareUtil.
 * Most menu entries are forwarded to AppNavigator.
 */
package com.norritec.act_group_ml;

import activitylist.ActivityItem;
import activitylist.ActivityListAdapter;

import android.app.Activity;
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

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_ml.act_k_mean_clustering.Activity_k_mean_clustering;
import com.norritec.group_ml.act_knn2.Activity_knn2;
import com.norritec.group_ml.act_linear_regression.Activity_linear_regression;
import com.norritec.group_ml.act_logistic.Activity_logistic;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.ShareUtil;
import navigation.AppNavigator;

import java.util.ArrayList;

public class Activity_ml_main extends MyLangCompat {
    final String appTag = "EECAL";
    Context context = this;
    ListView listView;
    ArrayList<ActivityItem> items = new ArrayList<>();
    ActivityListAdapter adapter = null;
    /**
     * Links the picker launch in openFileManager to the check in onActivityResult, so both sides
     * must keep using this same value.
     */
    final int requestCodeFile = 1000;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    /**
     * Starts the file picker with a match-all filter and the AppState share directory as its
     * starting location. The picker's answer comes back asynchronously to onActivityResult under
     * requestCodeFile, not to this method.
     */
    public void openFileManager() {
        Intent myIntent = new Intent(context, fileManager_activity.class);
        Bundle imagefile = new Bundle();
        imagefile.putInt("TYPE", 2);
        imagefile.putString("FILTER", "*.*");
        imagefile.putString("TITLE", getString(R.string.SELECT_A_FILE));
        imagefile.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        imagefile.putInt("FLAG", 1);
        imagefile.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        imagefile.putString("APP_NAME", getString(R.string.app_name));
        imagefile.putString("SDCARD_FOLDER", "EE_Calculator");
        myIntent.putExtras(imagefile);
        startActivityForResult(myIntent, requestCodeFile);
    }

    public void openFile(String path) {
        ShareUtil.shareFile(context, path);
    }

    /**
     * Clearing first lets this run again without duplicating entries. The ids 0 to 4 happen to
     * equal list positions, but scrollToItem matches by id, so reordering these lines keeps
     * scrolling correct.
     */
    public void initItems() {
        items.clear();
        items.add(new ActivityItem(0, R.drawable.icon_linear_regression, context.getString(R.string.linear_regression), Activity_linear_regression.class));
        items.add(new ActivityItem(1, R.drawable.icon_nn, context.getString(R.string.neural_network_playground), Activity_nn2.class));
        items.add(new ActivityItem(2, R.drawable.icon_knn, context.getString(R.string.knn_playground), Activity_knn2.class));
        items.add(new ActivityItem(3, R.drawable.icon_logistic_regression, context.getString(R.string.logistic_playground), Activity_logistic.class));
        items.add(new ActivityItem(4, R.drawable.icon_kmean, context.getString(R.string.k_mean_clustering_playground), Activity_k_mean_clustering.class));
    }

    public void scrollToPositionDelayed(long delay_ms, final int position) {
        // Handler() binds to the calling thread's looper, so this must be called on the UI thread,
        // as onCreate does. The delay gives the list time to lay out before it scrolls.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception e) {
                }
            }
        }, delay_ms);
    }

    /**
     * This is a linear scan by id. If no item matches, sel_index stays 0 and the list scrolls to
     * the top. If ids repeat, the last match wins. For example, sel_id 3 finds index 3 and scrolls
     * there after 25 ms.
     */
    public void scrollToItem(int sel_id) {
        int sel_index = 0;

        for (int i = 0; i < items.size(); i++) {
            int id = items.get(i).id;
            if (sel_id == id) {
                sel_index = i;
            }
        }
        scrollToPositionDelayed(25, sel_index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filename falls back to "" both when no Intent comes back and when FILENAME is
        // absent, so the length check below never sees null.
        String filename = "";

        if (data != null)
            filename = data.getStringExtra("FILENAME");
        if (filename == null) filename = "";

        if (requestCode == requestCodeFile) {
            // A path is shared only when the picker reported RESULT_OK and actually returned a
            // non-empty path; a cancelled pick does nothing.
            if (filename.length() != 0 && resultCode == Activity.RESULT_OK) {
                openFile(filename);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_adv);

        // Portrait only below 7.0; otherwise allow rotation
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {

        } else {
            // For example, a 6-inch phone is locked to portrait, while a 10-inch tablet keeps the
            // default orientation behaviour.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.machine_learning));

        initViews();

        initItems();
        adapter = new ActivityListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes items directly, which holds because the adapter was built over this
                // same list.
                ActivityItem item = items.get(pos);
                Intent intent = new Intent(context, item.activityClass);
                startActivity(intent);
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is missing, so extras without sel_pos scroll to the
            // item with id 0.
            int sel_pos = extras.getInt("sel_pos");
            scrollToItem(sel_pos);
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
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            case R.id.menu_filemanager:
                // The activity is passed as well as the context, which sets this apart from the
                // other AppNavigator calls.
                AppNavigator.openFileManager(context, this);
                break;
            case R.id.menu_sharefile:
                openFileManager();
                break;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;

            default:
                // Unhandled ids go to the superclass; every case handled above falls through to
                // return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
