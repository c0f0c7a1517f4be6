/*
 * Shows a list of math tools and starts the chosen tool's activity. The menu also offers sharing,
 * rating, settings, file management, an about screen and more apps. Each list row is a MathData
 * built in addMathItems, and a click sends that object to the tool's activity. The share-file menu
 * entry opens a file picker with request code 1000, and onActivityResult shares the picked file.
 */
package com.norritec.act_math;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.AppState;
import app.util.ShareUtil;
import base.common.util.ScreenUtil;
import navigation.AppNavigator;

import com.norritec.act_math.act_complex_mat.Activity_complex_matrix;
import com.norritec.act_math.act_complex_num.Activity_complex_norm;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

public class Activity_math_main extends MyLangCompat {
    Context context = this;
    MathDataAdapter adapter = null;
    ArrayList<MathData> items = new ArrayList<MathData>();

    /**
     * Wraps the arguments in a MathData with an empty extra and appends it, so list positions
     * follow the order of these calls.
     */
    public void addItem(boolean b, int id, String s, Class<?> aclass) {
        MathData d = new MathData(b, id, s, aclass, "");
        this.items.add(d);
    }

    public void findListView() {
        ListView lv = (ListView) findViewById(R.id.lv);
    }

    /**
     * Starts the file picker, configured through Bundle extras to begin in the app's share
     * directory. The request code 1000 is what onActivityResult checks.
     */
    public void openFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle bd = new Bundle();

        bd.putInt("TYPE", 2);
        bd.putString("FILTER", "*.*");
        bd.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bd.putInt("FLAG", 1);
        bd.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bd.putString("APP_NAME", getString(R.string.app_name));
        bd.putString("SDCARD_FOLDER", "EE_Calculator");
        i.putExtras(bd);
        startActivityForResult(i, 1000);
    }

    public void openFile(String absfile) {
        ShareUtil.shareFile(context, absfile);
    }

    /**
     * Call order sets list order: complex numbers at position 0, complex matrix at position 1.
     */
    public void addMathItems()
    {
        addItem(false, R.drawable.icon_complex_num, getString(R.string.complex_number), Activity_complex_norm.class);
        addItem(false, R.drawable.icon_complex_mat, getString(R.string.complex_matrix), Activity_complex_matrix.class);
    }


    /**
     * Handled items return true; unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_sharefile:
                openFileManager();
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Intent and a missing FILENAME extra both become an empty string, so the check
        // below skips them.
        String absfile = (data == null) ? null : data.getStringExtra("FILENAME");
        if (absfile == null) absfile = "";

        // Only a non-empty file returned from the picker with RESULT_OK is shared.
        if ((requestCode == 1000) && (absfile.length() != 0)) {
            if (resultCode == RESULT_OK) {
                openFile(absfile);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_main);

        // Screens under 7 inches are locked to portrait.
        if (!(ScreenUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.math_tools));
        findListView();
        addMathItems();
        // The adapter reads items directly, so items must be filled by addMathItems before the
        // adapter is set.
        ListView lv = (ListView) findViewById(R.id.lv);

        adapter = new MathDataAdapter(this, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's own MathData, including its extra field, is sent as
                // CalculatorData. Its activityClass picks which screen starts.
                MathData d = items.get(position);
                Intent i = new Intent(context, d.activityClass);
                Bundle bd = new Bundle();

                bd.putParcelable("CalculatorData", d);
                i.putExtras(bd);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);

        return true;
    }
}
