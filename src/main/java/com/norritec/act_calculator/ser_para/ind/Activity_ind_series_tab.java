/*
 * Shows the inductor-series calculators as three tabs in a ViewPager, with an options menu that
 * hands each item to AppNavigator or opens an FAQ page. The activity result defaults to
 * RESULT_CANCELED and becomes RESULT_OK only when the user leaves with the back key. On destroy it
 * clears a static result list and the AppState last filename, both of which live beyond this
 * screen.
 */
package com.norritec.act_calculator.ser_para.ind;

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

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.inductor.ui.SeriesCompFragment;
import app.inductor.ui.SeriesMultFragment;
import app.inductor.ui.SeriesReqFragment;

import app.parallel.ParallelCompFragment;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

public class Activity_ind_series_tab extends MyLangCompat {
    final String logTag = "ParallelTab";
    Context context = this;

    TabPagerAdapter pagerAdapter;

    /**
     * Activity_webview receives its page path, dark-mode path and title through these extras.
     */
    public void openFaq() {
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        bundle.putString("html_dark", "");
        bundle.putString("Title", getString(R.string.resistors_in_parallel));
        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Only a back key press is intercepted and consumed; all other events pass to super unchanged,
     * so this is the sole path that sets RESULT_OK.
     */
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
        setContentView(R.layout.activity_ind_series_tab);

        double screen_size = DeviceUtil.getScreenSize(this);
        // Sizes below 7 force portrait; larger sizes leave the orientation to the system.
        if (!(screen_size >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.inductors_in_series));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Pages take indices 0, 1 and 2 in the order added, matching the labels set by index
        // below.
        pagerAdapter.addFragment(new SeriesReqFragment());
        pagerAdapter.addFragment(new SeriesCompFragment());
        pagerAdapter.addFragment(new SeriesMultFragment());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The first label is a fixed literal, while the other two come from string resources and
        // follow the app locale.
        tabLayout.getTabAt(0).setText("Leq");
        tabLayout.getTabAt(1).setText(getString(R.string.find_l1_l2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_ind));

        // The tab strip color follows DarkModeHelper as read once during creation.
        if (!DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_res_parallel_lite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to stop further processing; unmatched ids fall through to
        // super.
        switch (id) {
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                return true;
            case R.id.menu_faq:
                openFaq();
                return true;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                return true;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                return true;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                return true;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                return true;

        }




        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        Log.v(logTag, "onDestroy( )");
        // Cleared because it is a static field that survives this activity; the AppState
        // singleton's last filename is reset the same way before super tears down.
        ParallelCompFragment.resultRows.clear();
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }


}
