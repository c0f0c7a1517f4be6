/*
 * Hosts a three-tab shunt-regulator screen whose tabs hold circuit, component-value and shunt
 * fragments, and routes file and preference activity results to them. onCreate builds the
 * TabPagerAdapter fresh or from fragments stored by onSaveInstanceState, then loads preferenceData
 * from shared preferences. launchFileManager and launchPrefs start other activities for results,
 * and onActivityResult hands a chosen file name to the component fragment or replaces
 * preferenceData. onDestroy writes preferenceData back, so a tolerance picked in the preference
 * screen is persisted when this activity ends.
 */
package com.norritec.act_calculator.act_regulator_shunt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.DeviceUtil;
import theme.ThemeUtil;

import adapter.TabPagerAdapter;

import regulator.ui.RegulatorFragment;
import regulator.ui.Tl431CalFragment;
import regulator.ui.Tl431CircuitFragment;

public class Activity_431_tab extends MyLangCompat {
    TabLayout tabLayout;
    Myapp app;
    final String logTag = "EECAL";
    Context context = this;
    TabPagerAdapter pagerAdapter;
    /**
     * Request codes are derived from the base: file picker 1001, reserved 1002, preferences 1003;
     * onActivityResult tells the results apart by these values.
     */
    final int requestCodeBase = 1000;
    final int requestCodeFile = requestCodeBase + 1;
    final int requestCodeReserved = requestCodeBase + 2;
    final int requestCodePref = requestCodeBase + 3;
    /**
     * Holds the tolerance choice; replaced by the object returned from Activity_pref_tl431 and
     * saved in onDestroy.
     */
    public PreferenceTL431Data preferenceData;

    /**
     * These indexes must match the order in which onCreate adds fragments to the adapter, since
     * getFragment and getTabAt are looked up by position.
     */
    final int tabCircuit = 0;
    final int tabComponent = 1;
    final int tabShunt = 2;

    public void applyFileName(String fn_whole) {
        // The cast holds only while position 1 holds a RegulatorFragment, as onCreate arranges in
        // both branches; the null check covers an adapter that returns nothing for that slot.
        RegulatorFragment fragment = (RegulatorFragment) pagerAdapter.getFragment(this.tabComponent);
        if (fragment != null) {
            fragment.saveData(fn_whole);
        }
    }

    public void launchFileManager() {
        Intent intent;
        intent = new Intent(context, fileManager_activity.class);
        Bundle bd = new Bundle();
        bd.putInt("TYPE", 1);
        bd.putString("FILTER", "csv");
        // The picker is set to csv files and starts at the application's share path.
        bd.putString("DEF_FILE_OR_PATH", app.getSharePath());
        bd.putInt("FLAG", 1);
        bd.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bd.putString("APP_NAME", getString(R.string.app_name));
        bd.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(bd);
        startActivityForResult(intent, requestCodeFile);
    }

    public void launchPrefs()
    {
        Bundle bd = new Bundle();
        // A copy goes out, so this activity's own preferenceData stays as it was until a RESULT_OK
        // result replaces it.
        bd.putParcelable("m_preferenceData", preferenceData.copy(context));
        Intent intent = new Intent(context, Activity_pref_tl431.class);
        intent.putExtras(bd);
        startActivityForResult(intent, requestCodePref);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == requestCodeFile)
        {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    String buf;
                    buf = data.getStringExtra("FILENAME");
                    // A missing or empty FILENAME means nothing was picked, so nothing is saved.
                    if (buf == null) buf = "";
                    if (buf.length() == 0) return;
                    applyFileName(buf);
                }
            }
        }
        if (requestCode == requestCodePref)
        {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() == null) return;
                    // The whole object is swapped for the returned one; it is written to shared
                    // preferences only in onDestroy.
                    preferenceData = (PreferenceTL431Data) data.getExtras().getParcelable("m_preferenceData");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_431_tab);

        app = (Myapp) getApplication();
        // Screens of 7 inches or more may rotate; smaller ones are locked to portrait.
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {
            //enabled orientation
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Set up front so the caller sees RESULT_OK however this screen is left.
        setResult(RESULT_OK);
        setTitle(getString(R.string.adj_shunt_reg));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);



        // A null bundle means a first launch, so fresh fragments are created in tab order.
        if (savedInstanceState == null)        //first create
        {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new Tl431CircuitFragment());
            pagerAdapter.addFragment(new RegulatorFragment());
            pagerAdapter.addFragment(new Tl431CalFragment());

            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(tabCircuit).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(tabComponent).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(tabShunt).setText(getString(R.string.shunt_regulator));

            if (ThemeUtil.isDarkTheme(this) == false) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        } else        //restore after screen rotation, theme and language change...
        {
            Log.d(logTag, "onSaveInstanceState: restore ");
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

            // Each slot i is read back under the key "fragment" + i that onSaveInstanceState used,
            // keeping the positions 0, 1 and 2.
            Fragment f[] = new Fragment[3];

            for (int i = 0; i < 3; i++) {
                f[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                Log.d(logTag, "restore instance bundle: fragment" + i + " " + f[i]);

                if (f[i] != null) {
                    pagerAdapter.addFragment(f[i]);
                } else         //this fragment was not saved.
                {
                    // A fragment that was not attached at save time is recreated empty in its own
                    // slot, so the adapter still ends up with three fragments in the same order.
                    if (i == 0) pagerAdapter.addFragment(new Tl431CircuitFragment());
                    if (i == 1) pagerAdapter.addFragment(new RegulatorFragment());
                    if (i == 2) pagerAdapter.addFragment(new Tl431CalFragment());
                }

            }

            viewPager.setAdapter(pagerAdapter);

            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(0).setText(getString(R.string.CIRCUIT));
            tabLayout.getTabAt(1).setText(getString(R.string.COMPONENT_VALUE));
            tabLayout.getTabAt(2).setText(getString(R.string.shunt_regulator));

            if (ThemeUtil.isDarkTheme(this) == false) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
            }
        }
        // Loaded after the adapter setup on both paths; on recreation this picks up what onDestroy
        // saved.
        preferenceData =new PreferenceTL431Data(context);

    }

    @Override
    public void onDestroy() {
        // save writes only when the index differs from the stored one, so an unchanged choice
        // costs no write.
        super.onDestroy();
        //save to preference
        preferenceData.save(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d(logTag, "onSaveInstanceState: save Activity_linear_tab savedInstanceState ");

        // FragmentManager.putFragment requires a fragment attached to this manager, so only added
        // fragments are stored; the others are rebuilt fresh by onCreate.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment f = pagerAdapter.getFragment(i);
            if (f.isAdded()) {
                getSupportFragmentManager().putFragment(savedInstanceState, "fragment" + i, f);
                Log.d(logTag, "onSaveInstanceState: fragment" + i + " -> added ");
            } else {
                Log.d(logTag, "onSaveInstanceState: fragment" + i + " -> not added ");
            }
        }
    }
}
