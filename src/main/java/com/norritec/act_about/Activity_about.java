/*
 * Builds a four-row list: a title row with the app name and version, then rows for rating, sharing
 * and more apps. The constants below serve as those rows' ids. Taps are routed to AppNavigator by
 * row position, and the title row has no action.
 */
package com.norritec.act_about;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.ui.AboutAdapter;
import app.ui.AboutItem;
import app.util.DeviceUtil;
import navigation.AppNavigator;

import java.util.ArrayList;

/**
 * About screen: the app name and version, then rows that rate the app, share it and show the
 * developer's other apps.
 */
public class Activity_about extends MyLangCompat implements AdapterView.OnItemClickListener {
    Context context = this;
    /**
     * These are compile-time constants, so they can serve as case labels. Each also equals its
     * row's position.
     */
    final int itemRate = 1;
    final int itemShare = 2;
    final int itemMoreApp = 3;
    ArrayList<AboutItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Written as "not at least 7", so any size that fails the test locks the screen to
        // portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stays null when the package lookup fails, and then the title row shows only the app name
        // with no trailing space.
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The title row has id 0. No case handles position 0, so tapping it does nothing.
        items.add(new AboutItem(0, getString(R.string.app_name) + (version == null ? "" : " " + version)));
        items.add(new AboutItem(itemRate, getString(R.string.rate_app)));
        items.add(new AboutItem(itemShare, getString(R.string.share_app)));
        items.add(new AboutItem(itemMoreApp, getString(R.string.MORE_APP)));

        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new AboutAdapter(context, items));
        listView.setOnItemClickListener(this);
    }

    /**
     * Rows are in the order of their ids, so the position tells the row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the constants only while rows are added in the order used in onCreate.
        switch (position) {
            case itemRate:
                AppNavigator.rateApp(context);
                break;
            case itemShare:
                AppNavigator.shareApp(context);
                break;
            case itemMoreApp:
                AppNavigator.openMoreApps(context);
                break;
        }
    }
}
