/*
 * Hosts the ratio calculator as a two-tab pager, with a RatioCalFragment tab and a
 * RatioCompFragment tab titled by position. The activity result starts as RESULT_CANCELED and
 * becomes RESULT_OK only when the back key is pressed, which also finishes the screen. The options
 * menu routes to the about screen, the file manager and the tolerance settings. Destroying the
 * screen clears the last filename kept in AppState.
 */
package com.norritec.act_calculator.act_ratio_calculator;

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

import app.ratio.RatioCalFragment;
import app.ratio.RatioCompFragment;
import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

public class Activity_ratio_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter pagerAdapter;
    final String logTag = "EECAL";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-down back press is handled here; returning true consumes it so the
        // superclass does not process it as well.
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
        setContentView(R.layout.activity_ratio_tab);
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This default is what the caller receives for any exit other than the back key handled in
        // dispatchKeyEvent.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.ratio_R1_R2));

        ViewPager viewPager = findViewById(R.id.pager);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new RatioCalFragment());
        pagerAdapter.addFragment(new RatioCompFragment());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, and indices 0 and 1 follow the order in which
        // the fragments were added to the adapter.
        tabs.getTabAt(0).setText(getString(R.string.ratio));
        tabs.getTabAt(1).setText(getString(R.string.component_value));
        if (!DarkModeHelper.isDarkMode(this)) {
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Resets the shared AppState filename to an empty string before the superclass tears the
        // screen down.
        AppState.getInstance().setLastFilename( "");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                return true;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
