/*
 * Hosts two voltage-divider fragments in swipeable tabs and offers menu entries that open other
 * screens. The activity's result starts as canceled and is set to OK only when the back key is
 * pressed, which also finishes the activity. onDestroy clears the last filename held in the shared
 * AppState singleton.
 */
package com.norritec.act_calculator.act_voltage_divider;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import prinotor.PrinoTorRequirementFragment;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

import prinotor.PrinoTorRatioFragment;

public class Activity_voltage_divider_tab extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    TabPagerAdapter pagerAdapter;

    /**
     * Back is handled on ACTION_DOWN: it sets RESULT_OK, finishes and consumes the event. The
     * later ACTION_UP of the same press, and every other key, fall through to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltage_divider_tab);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //portrait mode only

        // Default result for the caller; the back-key path in dispatchKeyEvent is the only place
        // shown that replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.voltage_divider));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The order of addFragment calls fixes the tab positions: index 0 is the requirement
        // fragment and index 1 is the ratio fragment. The titles set by getTabAt(0) and
        // getTabAt(1) below rely on this order.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PrinoTorRequirementFragment());
        pagerAdapter.addFragment(new PrinoTorRatioFragment());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter, so getTabAt can only find the two
        // tabs after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(getString(R.string.voltage_divider));
        tabLayout.getTabAt(1).setText(getString(R.string.component_value));

        if (!DarkModeHelper.isDarkMode(this))
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        else
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Resets the shared last filename to an empty string before the activity is torn down.
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }


    /**
     * Each handled item opens another screen through AppNavigator and returns true. Unknown items
     * go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                return true;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
