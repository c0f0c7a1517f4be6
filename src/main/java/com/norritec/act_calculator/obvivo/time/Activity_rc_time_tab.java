/*
 * Hosts the RC time-constant calculator as two swipeable tabs, a circuit page and a time-constant
 * page, built by adding both fragments to a TabPagerAdapter and binding it to the ViewPager and
 * TabLayout. It reuses another screen's layout, which must provide the pager, tabs and banner ids
 * used here. The back key closes the screen with RESULT_OK; other exits leave RESULT_CANCELED.
 * onDestroy only resets the shared last filename, since neither fragment's static state is cleared
 * here.
 */
package com.norritec.act_calculator.obvivo.time;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.util.AppState;

import navigation.AppNavigator;

import app.obvivo.RcTimeConstantFragment;
import app.obvivo.RcTimeVectorFragment;

import adapter.TabPagerAdapter;

public class Activity_rc_time_tab extends MyLangCompat {
    /**
     * The activity itself, stored so the ad and navigation calls get a Context.
     */
    Context context = this;
    TabPagerAdapter adapter;

    /**
     * Intercepts the back key on press-down only, setting RESULT_OK and finishing. Returning true
     * prevents the default back handling, and all other events reach super.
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
        setContentView(R.layout.activity_res_parallel_tab);   // main screen  (co share layout)

        // screens smaller than 7 inches stay in portrait
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            // The negated comparison also sends a NaN size to portrait. A 6.9-inch screen locks,
            // and a 7.0-inch screen does not.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stays the result unless the back-key handler replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.rc_time_constant));

        // support tab
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Adapter order puts the vector fragment at index 0 and the time-constant fragment at
        // index 1, matching the two labels below.
        adapter.addFragment(new RcTimeVectorFragment());
        adapter.addFragment(new RcTimeConstantFragment());
        pager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // Must follow setupWithViewPager, which creates one tab per page. Only indices 0 and 1
        // exist here, so getTabAt(2) would return null.
        tabLayout.getTabAt(0).setText(getString(R.string.circuit));
        tabLayout.getTabAt(1).setText(getString(R.string.time_constant));

        // Picks the light tab colour when dark mode is off and the dark colour otherwise.
        if(DarkModeHelper.isDarkMode(this) == false) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }

        // The banner is collapsed with GONE only when ads are disabled.
        if (((Myapp) getApplication()).isAdsEnabled() == false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }


    /**
     * Public void with a View parameter, as an XML onClick handler requires. It passes this
     * activity to the application to show an ad.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }

    /**
     * Returning true displays the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears only the shared last filename before super.onDestroy.
        AppState.getInstance().setLastFilename("");  //clear search
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known ids run their navigation helper and return true. Unmatched ids return whatever the
        // superclass decides.
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context,this);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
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
