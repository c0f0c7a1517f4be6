/*
 * Shows the resistor-parallel calculators as three tabs and manages an ad banner, which is hidden
 * at startup when the application reports ads disabled and which asks the application to show ads
 * when tapped. The result is RESULT_CANCELED until the back key finishes the screen with
 * RESULT_OK. onDestroy clears the fragment class's static result rows and the AppState last
 * filename so no data carries into the next visit.
 */
package com.norritec.act_calculator.ser_para.res;

import android.content.Context;
import android.content.Intent;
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
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.parallel.ParallelCompFragment;
import app.parallel.ParallelMultiFragment;
import app.parallel.ParallelReqFragment;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

public class Activity_res_parallel_tab extends MyLangCompat {
    final String logTag = "ParallelTab";
    Context context = this;

    TabPagerAdapter pagerAdapter;

    /**
     * Thin entry point used by onCreate; the actual check lives in hideBannerIfNotPro.
     */
    public void hideBanner() {
        hideBannerIfNotPro();
    }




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
     * Reads the ad flag from the application object, and the cast throws if the application is not
     * a Myapp. With ads disabled the banner container is set GONE, which also frees its layout
     * space; with ads enabled it is left as the layout defines it.
     */
    public void hideBannerIfNotPro() {
        Myapp app = (Myapp) getApplication();
        if (!app.isAdsEnabled()) {
            LinearLayout myLayout = findViewById(R.id.ll_banner);
            myLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Consumes back on key down after setting RESULT_OK, so callers can tell a back exit from
     * other exits.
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
     * The view argument is not read; the application object shows the ads using this activity as
     * context.
     */
    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_parallel_tab);

        double screen_size = DeviceUtil.getScreenSize(this);
        if (!(screen_size >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must follow setContentView, because findViewById returns null before the layout is
        // inflated and hideBannerIfNotPro would then throw.
        hideBanner();

        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.resistors_in_parallel));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // The order of adding sets the tab index that each label below is bound to.
        pagerAdapter.addFragment(new ParallelReqFragment());
        pagerAdapter.addFragment(new ParallelCompFragment());
        pagerAdapter.addFragment(new ParallelMultiFragment());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt is valid only after setupWithViewPager has created one tab per adapter page.
        tabLayout.getTabAt(0).setText("Req");
        tabLayout.getTabAt(1).setText(getString(R.string.find_r1_r2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_res));

        // The dark or light strip color is picked once, during creation.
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
        // A static list on the fragment class; without clearing it, rows from this visit would
        // still be there when the screen is opened again.
        ParallelCompFragment.resultRows.clear();
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }


}
