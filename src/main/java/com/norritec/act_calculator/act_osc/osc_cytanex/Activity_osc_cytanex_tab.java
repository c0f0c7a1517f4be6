/*
 * Shows the Cytanex oscillator as two swipeable tabs: CytanexCalFragment under the frequency label
 * and CytanexFragment under the component-value label. onCreate starts with RESULT_CANCELED, and
 * the Back key handler switches it to RESULT_OK before finishing. Menu choices go to AppNavigator,
 * and onDestroy empties the last filename kept in the AppState singleton.
 */
package com.norritec.act_calculator.act_osc.osc_cytanex;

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

import app.cytanex.CytanexCalFragment;
import app.cytanex.CytanexFragment;
import adapter.TabPagerAdapter;
import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;
import navigation.AppNavigator;

public class Activity_osc_cytanex_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter pagerAdapter;

    /**
     * Only a Back key-down is consumed here. Setting RESULT_OK before finish lets the caller see
     * it, and returning true stops the superclass from handling the same press. Every other event
     * goes to the superclass.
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
        setContentView(R.layout.activity_osc_cytanex_tab);
        if (DeviceUtil.getScreenInches(this)>=7.0) {
            //tablet
        } else {
            //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This result remains when the screen closes any way other than the Back key handler.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.cytanex_oscillator));
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        //setup adapter
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the page indexes: this fragment is page 0 and
        // CytanexFragment is page 1.
        pagerAdapter.addFragment(new CytanexCalFragment());
        pagerAdapter.addFragment(new CytanexFragment());
        viewPager.setAdapter(pagerAdapter);

        //setup tab layout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This call creates the tabs from the adapter, so the labels set after it stick. The two
        // getTabAt calls need both pages to be present.
        tabLayout.setupWithViewPager(viewPager);

        //set tab name here
        tabLayout.getTabAt(0).setText(getString(R.string.osc_freq));
        tabLayout.getTabAt(1).setText(getString(R.string.component_value));

        //set background
        if (DarkModeHelper.isDarkMode(this)==false) {
            // The light button colour is used when DarkModeHelper reports no dark mode, and the
            // dark one otherwise.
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
        // The last filename in AppState is set to an empty string as this screen is destroyed.
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }

    /**
     * The six known menu ids are handled here and return true, and unknown ids go to the
     * superclass. The file manager call gets the activity as well as the context.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                break;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                break;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context,this);
                break;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                break;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                break;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
