/*
 * Hosts three LC calculator fragments (circuit, resonant frequency, component value) as tabbed
 * pages of a ViewPager, plus an options menu and an optional ads banner. The activity result
 * starts as RESULT_CANCELED in onCreate and becomes RESULT_OK only when Back is pressed. onDestroy
 * clears the last filename in AppState and the static LcCompFragment.results list, so the next
 * opening starts empty.
 */
package com.norritec.act_calculator.lccircuit.freq;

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

import adapter.TabPagerAdapter;

import app.rlc.adapter.LcCircuitFragment;
import app.rlc.adapter.LcCompFragment;
import app.rlc.adapter.LcResonantFragment;

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import navigation.AppNavigator;

public class Activity_LC_tab extends MyLangCompat {
    TabPagerAdapter pagerAdapter;
    Context context;

    /**
     * The activity stores itself as context, which is passed to the ads call and to the
     * AppNavigator helpers.
     */
    public Activity_LC_tab() {
        context = this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back sets RESULT_OK, finishes, and consumes the event. Other keys, and key-up
            // events, go to the default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The View argument is not used. The cast requires the application object to be a Myapp,
     * otherwise it throws ClassCastException.
     */
    public void onBanner_click(View v) {
        Myapp app = ((Myapp) this.getApplication());
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lccircuit_tab);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Because the result is set to cancelled up front, leaving by any path other than the Back
        // key in dispatchKeyEvent reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.lc_circuit));
        ViewPager pager = findViewById(R.id.pager);

        // Fragments are added in tab order. setupWithViewPager creates one tab per page, and the
        // getTabAt(0..2) calls below rely on exactly these three pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new LcCircuitFragment());
        pagerAdapter.addFragment(new LcResonantFragment());
        pagerAdapter.addFragment(new LcCompFragment());
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        // getTabAt returns null for an index with no tab, so changing the number of fragments
        // means changing these lines as well.
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);
        tab0.setText(getString(R.string.circuit));
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        tab1.setText(getString(R.string.resonant_Freq));
        TabLayout.Tab tab2 = tabLayout.getTabAt(2);
        tab2.setText(getString(R.string.component_value));
        // The tab bar background follows the light or dark mode reported by DarkModeHelper.
        if (!DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }

        // When ads are disabled, the banner container is hidden with GONE, so it takes no space in
        // the layout.
        if (!(((Myapp) this.getApplication()).isAdsEnabled())) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        //reset search text and arraylist
        AppState.getInstance().setLastFilename("");
        // results is reached through the class, so it is static and would keep its entries into
        // the next opening of this screen without this clear.
        LcCompFragment.results.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection as consumed. Unknown ids go to the
        // superclass.
        switch (item.getItemId()) {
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
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
