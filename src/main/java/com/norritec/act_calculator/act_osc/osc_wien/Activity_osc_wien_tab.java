/*
 * Shows a two-page tabbed screen for the Wien bridge oscillator. onCreate fills a pager adapter
 * with a calculation fragment and a component fragment, binds it to a TabLayout, and then relabels
 * the two tabs. The activity result starts as canceled, and in this class it is set to OK only
 * when the back key is pressed. Options menu items are passed to AppNavigator helpers, and
 * onDestroy clears the last filename held in the shared AppState singleton.
 */
package com.norritec.act_calculator.act_osc.osc_wien;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import adapter.TabPagerAdapter;
import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;
import app.wien.WienCalcFragment;
import app.wien.WienCompFragment;
import navigation.AppNavigator;

public class Activity_osc_wien_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter pagerAdapter;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyaction = event.getAction();
        // Only the key-down of back is consumed here; the key-up and every other key fall through
        // to the default dispatch.
        if (keyaction == KeyEvent.ACTION_DOWN) {
            int keycode = event.getKeyCode();
            if (keycode == KeyEvent.KEYCODE_BACK) {
                // Setting OK before finish replaces the RESULT_CANCELED set in onCreate, so the
                // caller sees OK after a back press.
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osc_wien_tab);
        // Screens under 7 inches are locked to portrait, while larger screens keep the default
        // orientation; because the check is negated, a NaN size also locks portrait.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.wien_bridge_oscillator));

        // Setup View pager and tab layout
        ViewPager pager = findViewById(R.id.pager);

        // Use PagerAdapter to manage page views in fragments
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Pages are added in tab order: index 0 is the calculation fragment and index 1 the
        // component fragment, which the labels below depend on.
        pagerAdapter.addFragment(new WienCalcFragment());
        pagerAdapter.addFragment(new WienCompFragment());
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager builds the tabs from the adapter, so the labels are set after it.
        // getTabAt(1) needs both fragments to have been added above.
        tabLayout.getTabAt(0).setText(getString(R.string.osc_freq));
        tabLayout.getTabAt(1).setText(getString(R.string.component_value));
        if(DarkModeHelper.isDarkMode(this) == false) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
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
        // Resets the last filename in the AppState singleton before the activity is torn down.
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id;
        // Handle item selection
        id = item.getItemId();
        // Each handled id runs one navigator call and returns true; an unknown id goes to the
        // superclass.
        switch (id) {
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_about:
                //call About from navigator
                AppNavigator.openAbout(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
