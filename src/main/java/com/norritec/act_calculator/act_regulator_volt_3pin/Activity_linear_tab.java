/*
 * Hosts the three-tab screen for the three-terminal voltage regulator, with circuit,
 * component-value and voltage-regulator tabs in a ViewPager. Fragments are kept in a
 * TabPagerAdapter, saved by index in onSaveInstanceState and restored by the same index in
 * onCreate. The activity starts a file picker and a preference screen with request codes and
 * routes their results to the fragment at index 1. preferenceData is shared with the preference
 * screen through the m_preferenceData extra and is saved when the activity is destroyed.
 */
package com.norritec.act_calculator.act_regulator_volt_3pin;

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

import adapter.TabPagerAdapter;
import app.regulator.linear.LinearCalcFragment;
import app.regulator.linear.LinearCircuitFragment;
import app.regulator.linear.LinearRegulatorFragment;
import theme.ThemeUtil;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.LicenseCheck;
import navigation.AppNavigator;

public class Activity_linear_tab extends MyLangCompat {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";

    // tab
    TabPagerAdapter adapter;
    TabLayout tabLayout;

    /**
     * Created at the end of onCreate, replaced by the object the preference screen returns, and
     * saved in onDestroy.
     */
    public PreferenceLM317Data preferenceData;

    /**
     * Request codes 1001 and 1003 are the only ones onActivityResult handles. They are final ints
     * set from constant expressions, so they can be used as case labels.
     */
    final int requestBase = 1000;
    final int requestFile = requestBase + 1;
    final int requestReserved = requestBase + 2;
    final int requestPref = requestBase + 3;

    /**
     * Tab positions follow the order in which onCreate adds the fragments, so index 1 is always
     * the LinearRegulatorFragment.
     */
    final int tabCircuit = 0;
    final int tabComponent = 1;
    final int tabVoltageReg = 2;

    /**
     * Casts adapter index 1 to LinearRegulatorFragment and passes the picked file name to its
     * saveData. The cast holds only while onCreate adds that fragment second.
     */
    public void loadFileIntoTab(String filename) {
        LinearRegulatorFragment reg = (LinearRegulatorFragment) adapter.getItem(1);
        if (reg != null) {
            reg.saveData(filename);
        }
    }

    /**
     * Opens the file manager for a csv file, starting in the share directory. The picked name
     * comes back in the FILENAME extra under requestFile.
     */
    public void launchFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);//load
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);//load
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");

        intent.putExtras(bundle);
        startActivityForResult(intent, requestFile);
    }

    /**
     * Sends preferenceData.copy(context) under the key that Activity_pref_lm317 reads and then
     * returns on RESULT_OK.
     */
    public void openPreferences() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("m_preferenceData", preferenceData.copy(context));
        Intent intent = new Intent(context, Activity_pref_lm317.class);

        intent.putExtras(bundle);
        startActivityForResult(intent, requestPref);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestFile: {
                // Returning here leaves the whole method, so a cancelled picker that sends no data
                // is ignored.
                if (data == null) return;
                if (resultCode == RESULT_OK) {
                    String selected_file = data.getStringExtra("FILENAME");
                    // Turning null into an empty string lets a single length check reject both a
                    // missing name and a blank one.
                    if (selected_file == null) selected_file = "";
                    if (selected_file.length() == 0) return;

                    loadFileIntoTab(selected_file);
                }
            }
            break;
            case requestPref: {
                if (data == null) return;
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() == null) return;
                    // Takes the returned object in place of the current preferenceData, then asks
                    // the component tab to update so it reflects the new tolerance.
                    preferenceData = data.getExtras().getParcelable("m_preferenceData");
                    Log.d(tag, "onActivityResult: idx=" + preferenceData.toleranceIdx);
                    LinearRegulatorFragment regFragment = (LinearRegulatorFragment) adapter.getItem(1);
                    if (regFragment != null) {
                        regFragment.update();
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_tab);
        app = (Myapp) getApplication();
        // Any size that is not at least 7.0 inches, including NaN, locks the screen to portrait.
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (!(inches >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//force portrait

        // Set before anything else, so the caller receives RESULT_OK whenever this screen
        // finishes.
        setResult(RESULT_OK);
        setTitle(getString(R.string.three_terminals_voltage_regulator));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // A fresh start builds three new fragments. A restore first reuses any fragment the
        // manager saved under fragment0 to fragment2.
        if (savedInstanceState == null) {
            adapter = new TabPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new LinearCircuitFragment());
            adapter.addFragment(new LinearRegulatorFragment());
            adapter.addFragment(new LinearCalcFragment());
            viewPager.setAdapter(adapter);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(tabCircuit).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(tabComponent).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(tabVoltageReg).setText(getString(R.string.VOLTAGE_REG));
            // The tab strip colour follows the light or dark theme.
            if (!ThemeUtil.isDarkTheme(this))
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            else
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        } else {
            android.util.Log.d(tag, "onSaveInstanceState: restore ");
            adapter = new TabPagerAdapter(getSupportFragmentManager());
            // Each slot is filled in order with either the restored fragment or a new one of the
            // same class. This keeps three tabs in the fixed order that the tab indices depend on.
            Fragment[] leftfragment = new Fragment[3];
            for (int i = 0; i < 3; i++) {
                leftfragment[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                android.util.Log.d(tag, "restore instance bundle: fragment" + i + " " + leftfragment[i]);
                if (leftfragment[i] != null) {
                    adapter.addFragment(leftfragment[i]);
                } else {
                    if (i == 0) adapter.addFragment(new LinearCircuitFragment());
                    if (i == 1) adapter.addFragment(new LinearRegulatorFragment());
                    if (i == 2) adapter.addFragment(new LinearCalcFragment());
                }
            }
            viewPager.setAdapter(adapter);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(tabCircuit).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(tabComponent).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(tabVoltageReg).setText(getString(R.string.VOLTAGE_REG));
            if (!ThemeUtil.isDarkTheme(this))
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            else
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
        // Runs in both branches, so preferenceData is loaded fresh from context even after a
        // restore.
        preferenceData = new PreferenceLM317Data((context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings menu is shown only for the pro licence. Returning false shows no options
        // menu.
        if (LicenseCheck.isPro(app)) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the tolerance preference each time the activity is destroyed, including on a
        // configuration change.
        preferenceData.save(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                // The settings item opens the tolerance screen through AppNavigator, not through
                // openPreferences.
                AppNavigator.openTolerance(context);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        android.util.Log.d(tag, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");
        // Only fragments attached to the manager can be stored with putFragment. Any that are
        // skipped are rebuilt as new instances on restore.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment f = adapter.getItem(i);
            if (f.isAdded()) {
                getSupportFragmentManager().putFragment(savedInstanceState, "fragment" + i, f);
                android.util.Log.d(tag, "onSaveInstanceState: fragment" + i + " -> added ");
            } else {
                android.util.Log.d(tag, "onSaveInstanceState: fragment" + i + " -> not added ");
            }
        }
    }
}
