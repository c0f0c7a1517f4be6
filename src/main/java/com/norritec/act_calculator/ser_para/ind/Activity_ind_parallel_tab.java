/*
 * Shows the inductor-parallel calculators as three swipeable tabs and routes options-menu items to
 * shared navigation helpers or an FAQ web page. onCreate builds the pager and tabs, the back key
 * finishes with RESULT_OK, and onDestroy clears static state that outlives the activity so the
 * next visit starts empty.
 */
package com.norritec.act_calculator.ser_para.ind;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.inductor.ui.ParallelCompFragment;
import app.inductor.ui.ParallelMultFragment;
import app.inductor.ui.ParallelReqFragment;

import navigation.AppNavigator;

import adapter.TabPagerAdapter;

public class Activity_ind_parallel_tab extends MyLangCompat {
    final String logTag = "ParallelTab";
    Context context = this;

    TabPagerAdapter pagerAdapter;

    /**
     * Bundles the extras Activity_webview reads (source selector, page path, dark page, title) and
     * opens it above this screen.
     */
    public void openFaq() {
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", "faq/res_parallel/cal_3_res_parallel.htm");
        bundle.putString("html_dark", "");
        bundle.putString("Title", getString(R.string.resistors_in_parallel));
        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Acting on key down and returning true consumes back, so super never runs its own handling;
     * RESULT_OK replaces the RESULT_CANCELED default set in onCreate.
     */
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
        setContentView(R.layout.activity_ind_parallel_tab);

        double screen_size = DeviceUtil.getScreenSize(this);
        // The negated test also locks portrait when the size is NaN; for example 6.1 locks it,
        // while 10.1 leaves rotation free.
        if (!(screen_size >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Stays the result for every exit except the back key.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.inductors_in_parallel));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Insertion order fixes each page's index, and the labels set by index below rely on it.
        pagerAdapter.addFragment(new ParallelReqFragment());
        pagerAdapter.addFragment(new ParallelCompFragment());
        pagerAdapter.addFragment(new ParallelMultFragment());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Labels are set after setupWithViewPager, which builds the tabs from the adapter;
        // getTabAt returns null beyond the added pages, so adding fewer fragments would crash
        // here.
        tabLayout.getTabAt(0).setText("Leq");
        tabLayout.getTabAt(1).setText(getString(R.string.find_l1_l2));
        tabLayout.getTabAt(2).setText(getString(R.string.multiple_ind));

        // The color is chosen only here, so a theme change reaches the strip only through a
        // recreated activity.
        if (!DarkModeHelper.isDarkMode(this)) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_res_parallel_lite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);
                return true;
            case R.id.menu_faq:
                openFaq();
                return true;
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, this);
                return true;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                return true;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                return true;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                return true;

        }




        // Any id not matched above is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        Log.v(logTag, "onDestroy( )");
        // The list is static on the fragment class, not on this activity, so it is emptied here to
        // keep rows from reappearing on the next opening; the AppState last filename is reset
        // alongside.
        app.parallel.ParallelCompFragment.resultRows.clear();
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }


}
