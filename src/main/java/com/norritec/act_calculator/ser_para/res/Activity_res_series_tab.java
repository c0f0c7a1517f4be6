/*
 * Shows the resistor-series calculators as three tabs, hides the ad banner when the application
 * has ads disabled, and sends options-menu items to AppNavigator. The result stays RESULT_CANCELED
 * unless the user leaves with the back key, which sets RESULT_OK. On destroy it empties the static
 * results of the component fragment and resets the AppState last filename.
 */
package com.norritec.act_calculator.ser_para.res;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.parallel.ResSeriesCompFragment;
import app.parallel.ResSeriesMultFragment;
import app.parallel.ResSeriesReqFragment;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

public class Activity_res_series_tab extends MyLangCompat {
    final String logTag = "SeriesTab";
    Context context = this;

    TabPagerAdapter pagerAdapter;

    public void hideBanner() {
        hideBannerIfNotPro();
    }

    /**
     * The cast requires the application class to be Myapp; a disabled ad flag collapses the banner
     * with GONE, and an enabled one leaves it untouched.
     */
    public void hideBannerIfNotPro() {
        Myapp app = (Myapp) getApplication();
        if (!app.isAdsEnabled()) {
            LinearLayout myLayout = findViewById(R.id.ll_banner);
            myLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true for a back press stops the default handling, so finish runs here with
     * RESULT_OK already set.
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


    /**
     * Ignores v and delegates ad display to the application, with this activity as context.
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_series_tab);

        double screen_size = DeviceUtil.getScreenSize(this);
        // A size under 7, or NaN, locks portrait.
        if (!(screen_size >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Placed after setContentView so the banner view exists when it is looked up.
        hideBanner();

        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.resistors_in_series));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Tab indices follow this insertion order, and the labels below assume it.
        pagerAdapter.addFragment(new ResSeriesReqFragment());
        pagerAdapter.addFragment(new ResSeriesCompFragment());
        pagerAdapter.addFragment(new ResSeriesMultFragment());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setText("Req");
        tabLayout.getTabAt(1).setText(getString(R.string.find_r1_r2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_res));

        if (!DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_res_parallel_lite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // There is no FAQ branch here, so an FAQ item id, like any other unmatched id, goes to
        // super.
        switch (id) {
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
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
        // The component fragment keeps its results in a static field that outlives this activity,
        // so it is cleared here to start the next visit empty.
        ResSeriesCompFragment.results.clear();
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }


}
