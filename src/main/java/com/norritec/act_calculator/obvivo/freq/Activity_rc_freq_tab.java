/*
 * Hosts the RC filter calculator as four tabs in a ViewPager: low-pass, high-pass, cutoff
 * frequency and component value fragments are added to a TabPagerAdapter in that order, and the
 * tabs are labelled by the same indices. The screen's result stays RESULT_CANCELED unless the back
 * key closes it with RESULT_OK. Menu items forward to shared navigation helpers. On destruction
 * the activity clears the shared last filename and the static results list of RcComponentFragment.
 */
package com.norritec.act_calculator.obvivo.freq;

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

import navigation.AppNavigator;

import obvivo.CutoffFragment;
import obvivo.HpfFragment;
import obvivo.LpfFragment;
import obvivo.RcComponentFragment;

import app.util.AppState;

import adapter.TabPagerAdapter;

public class Activity_rc_freq_tab extends MyLangCompat {
    /**
     * The activity's own reference, reused as the Context for ads and navigation.
     */
    Context context = this;
    TabPagerAdapter adapter;

    /**
     * Handles only the back key's ACTION_DOWN: it sets RESULT_OK, finishes, and returns true to
     * stop further handling. Key-up events and other keys fall through to super.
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
        setContentView(R.layout.activity_obvivo_freq_tab);   // main screen

        // screens smaller than 7 inches stay in portrait
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            // For example, 5.5 inches fails the >= 7.0 test and locks portrait, while 10 inches
            // leaves rotation allowed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Baseline result, replaced with RESULT_OK only by the back-key path in dispatchKeyEvent.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.rc_filter));

        // support tab
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Page order here fixes tab indices 0 to 3, which the getTabAt labels below rely on.
        // CutoffFragment is the obvivo class.
        adapter.addFragment(new LpfFragment());
        adapter.addFragment(new HpfFragment());
        adapter.addFragment(new CutoffFragment());
        adapter.addFragment(new RcComponentFragment());
        pager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // Labels must be set after setupWithViewPager, which creates the tabs from the adapter. An
        // index beyond the four pages would make getTabAt return null.
        tabLayout.getTabAt(0).setText(getString(R.string.lpf));
        tabLayout.getTabAt(1).setText(getString(R.string.hpf));
        tabLayout.getTabAt(2).setText(getString(R.string.cutoff_freq));
        tabLayout.getTabAt(3).setText(getString(R.string.component_value));

        // Chooses between exactly two tab-strip colours by theme: light when not in dark mode,
        // dark otherwise.
        if(DarkModeHelper.isDarkMode(this) == false) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }

        // With ads disabled, the banner layout is collapsed to GONE; otherwise it is left visible.
        if (((Myapp) getApplication()).isAdsEnabled() == false) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }


    /**
     * Its public void signature with a View parameter fits an XML onClick binding. It asks the
     * application object to show an ad using this activity.
     */
    public void onBanner_click(View v) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. RcComponentFragment.results is static, so clearing it here
        // keeps earlier results from reappearing the next time this screen opens.
        AppState.getInstance().setLastFilename("");  //clear search
        RcComponentFragment.results.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched ids trigger their navigation call and return true. Anything else is delegated to
        // the superclass and its result returned.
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
