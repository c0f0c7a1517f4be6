/*
 * Hosts the capacitors-in-series calculator as three tabs for equivalent capacitance, finding C1
 * or C2, and multiple capacitors, bound from a TabPagerAdapter to the ViewPager and TabLayout. The
 * options menu adds an FAQ entry that opens Activity_webview alongside the shared navigation
 * items. The back key finishes with RESULT_OK; any other exit leaves RESULT_CANCELED. onDestroy
 * logs, empties the static result rows of ParallelCompFragment, and resets the shared last
 * filename.
 */
package com.norritec.act_calculator.ser_para.cap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.util.AppState;

import navigation.AppNavigator;

import app.capacitor.ui.CapSeriesCompFragment;
import app.capacitor.ui.CapSeriesMultFragment;
import app.capacitor.ui.CapSeriesReq2Fragment;

import app.parallel.ParallelCompFragment;

import adapter.TabPagerAdapter;

public class Activity_cap_series_tab extends MyLangCompat {
    /**
     * Tag for the verbose log written in onDestroy.
     */
    final String tag = "ParallelTab";
    /**
     * The activity's own reference, used as Context for navigation and for building the FAQ
     * intent.
     */
    Context context = this;
    TabPagerAdapter adapter;

    /**
     * Builds a Bundle holding the FAQ asset path, the dark variant key and the title, then starts
     * Activity_webview with it as extras. The key strings must match what that activity reads.
     */
    public void showFaq() {
        Bundle b = new Bundle();
        b.putInt("html_src", 0);
        b.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        b.putString("html_dark", "");
        b.putString("Title", getString(R.string.resistors_in_parallel));

        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Handles only the back key's ACTION_DOWN, finishing with RESULT_OK and returning true to
     * block default processing. Other actions and keys go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    setResult(RESULT_OK);
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_series_tab);   // main screen

        // screens smaller than 7 inches stay in portrait
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            // For example, 5 inches fails the >= 7.0 test and is held in portrait. A NaN size
            // fails the test as well.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Remains the result unless the back-key handler sets RESULT_OK.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.capacitors_in_series));

        // support tab
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Insertion order gives indices 0 to 2, which the getTabAt labels below must match.
        adapter.addFragment(new CapSeriesReq2Fragment());
        adapter.addFragment(new CapSeriesCompFragment());
        adapter.addFragment(new CapSeriesMultFragment());

        pager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager has just made one tab per page, so these three indices exist. The
        // literal label is not localised.
        tabLayout.getTabAt(0).setText("Ceq");
        tabLayout.getTabAt(1).setText(getString(R.string.find_c1_c2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_cap));

        // The light colour is used unless dark mode is on.
        if(DarkModeHelper.isDarkMode(this) == false) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu carries the menu_faq item used below, and returning true makes it
        // visible.
        getMenuInflater().inflate(R.menu.menu_res_parallel_lite, menu);   // Inflate the menu; this adds items to the action bar if it is present.
        return true;
    }

    @Override
    public void onDestroy() {
        // Logs at verbose level, then clears state that outlives the activity before
        // super.onDestroy.
        Log.v(tag, "onDestroy( )");
        // resultRows is a static list on ParallelCompFragment, so entries would persist across
        // visits without this clear.
        ParallelCompFragment.resultRows.clear();
        AppState.getInstance().setLastFilename("");  //clear search
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Recognised ids, menu_faq among them, perform their action and return true. Others are
        // delegated to super.
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context,this);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            case R.id.menu_faq:
                showFaq();
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
