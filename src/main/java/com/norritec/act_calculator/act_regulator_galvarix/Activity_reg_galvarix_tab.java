/*
 * Hosts the series voltage regulator screens as three pager tabs, in this order: a circuit tab, a
 * component value tab and a voltage regulation tab. The component tab's GalvarixRegFragment also
 * handles CSV saves. openFileManager starts the file manager, onActivityResult extracts the chosen
 * name, and passFileName hands it to that fragment's saveResults. onSaveInstanceState stores the
 * fragments under "fragment" plus their position, and onCreate reuses them after recreation,
 * creating a fresh fragment for any missing key. The settings menu is inflated only when
 * LicenseCheck reports a license.
 */
package com.norritec.act_calculator.act_regulator_galvarix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.LicenseCheck;

import theme.ThemeUtil;

import navigation.AppNavigator;

import galvarix.regulator.ui.GalvarixRegFragment;
import galvarix.regulator.ui.RegGalvarixCalFragment;
import galvarix.regulator.ui.RegGalvarixCircuitFragment;

import adapter.TabPagerAdapter;

public class Activity_reg_galvarix_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter pagerAdapter;
    Myapp app;

    TabLayout tabLayout;
    final String logTag = "EECAL";

    final int requestCodeA = 1000;
    /**
     * Of these codes, only requestCodeFile is checked in onActivityResult.
     */
    final int requestCodeFile = 1001;  // for file manager
    final int requestCodeC = 1002;
    final int requestCodeD = 1003;

    /**
     * These positions must match the order in which fragments are added in onCreate. passFileName
     * relies on tabComponent holding an GalvarixRegFragment.
     */
    final int tabCircuit = 0;
    final int tabComponent = 1;
    final int tabVoltageReg = 2;

    /**
     * Receives a filename from the file manager and delegates saving to the component value fragment.
     *
     * @param filename Selected CSV file name.
     */
    public void passFileName(String filename) {
        // get fragment at pos 1;
        GalvarixRegFragment frag = (GalvarixRegFragment) pagerAdapter.getFragment(tabComponent);
        // A null fragment at that position means nothing is saved and the filename is dropped.
        if (frag != null) {
            frag.saveResults(filename);
        }
    }

    /**
     * Opens the app file manager filtered to CSV files.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        // These extras are read by fileManager_activity; the starting directory comes from
        // AppState's share directory.
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(bundle);
        // The chosen file comes back through onActivityResult under requestCodeFile.
        startActivityForResult(intent, requestCodeFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeFile) {
            // A null intent, a result other than RESULT_OK, and a missing or empty FILENAME are
            // all ignored, so passFileName only ever receives a non-empty name.
            if (data == null) return;
            if (resultCode == RESULT_OK) {
                String filename = data.getStringExtra("FILENAME");
                if (filename == null) filename = "";
                if (filename.length() == 0) return;

                passFileName(filename);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Fragment[] fg;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_tab);
        app = (Myapp) this.getApplication();

        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The result is RESULT_OK from the start, so the caller receives it however the screen is
        // closed.
        setResult(RESULT_OK);
        setTitle(getString(R.string.Galvarix_series_voltage_regulator));


        ViewPager viewPager = findViewById(R.id.pager);
        // A null bundle means a fresh start, and three new fragments are added in tab order;
        // otherwise the fragments saved by onSaveInstanceState are looked up and reused.
        if (savedInstanceState == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new RegGalvarixCircuitFragment());
            pagerAdapter.addFragment(new GalvarixRegFragment());
            pagerAdapter.addFragment(new RegGalvarixCalFragment());
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabs = findViewById(R.id.tabs);
            tabs.setupWithViewPager(viewPager);
            tabs.getTabAt(tabCircuit).setText(getString(R.string.CIRCUIT));
            tabs.getTabAt(tabComponent).setText(getString(R.string.COMPONENT_VALUE));
            tabs.getTabAt(tabVoltageReg).setText(getString(R.string.VOLTAGE_REG));

            if (!ThemeUtil.isDarkTheme(this)) {
                tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabs.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        } else {
            Log.d(logTag, "onSaveInstanceState: restore ");
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            // Fragments are fetched by position under the keys fragment0 to fragment2. A missing
            // key yields null, and the fallback then creates the type that belongs to that
            // position, which keeps the tab order and the GalvarixRegFragment at tabComponent.
            fg = new Fragment[3];

            for (int i = 0; i < 3; i++) {
                fg[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                Log.d(logTag, "restore instance bundle: fragment" + i + " " + fg[i]);

                if (fg[i] != null) {
                    pagerAdapter.addFragment(fg[i]);
                } else {
                    if (i == 0)
                        pagerAdapter.addFragment(new RegGalvarixCircuitFragment());
                    if (i == 1)
                        pagerAdapter.addFragment(new GalvarixRegFragment());
                    if (i == 2)
                        pagerAdapter.addFragment(new RegGalvarixCalFragment());
                }
            }
            viewPager.setAdapter(pagerAdapter);
            // Only this branch stores the TabLayout in the field; the fresh-start branch uses a
            // local variable.
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(tabCircuit).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(tabComponent).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(tabVoltageReg).setText(getString(R.string.VOLTAGE_REG));

            if (!ThemeUtil.isDarkTheme(this)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown at all when there is no license.
        if (LicenseCheck.isLicensed(app)) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.d(logTag, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");
        // loop through all pages
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            Fragment fragment = pagerAdapter.getFragment(i);
            // The keys match what onCreate reads back. putFragment throws for a fragment that is
            // not attached to this FragmentManager, so pages that are not added are skipped here
            // and created fresh on restore.
            if (fragment.isAdded() == true) {
                getSupportFragmentManager().putFragment(outState, "fragment" + i, fragment);
                Log.d(logTag, "onSaveInstanceState: fragment" + i + " -> added ");
            } else {
                Log.d(logTag, "onSaveInstanceState: fragment" + i + " -> not added ");
            }
        }
    }
}
