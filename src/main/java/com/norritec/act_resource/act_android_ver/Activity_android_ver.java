/*
 * Shows the list from AndroidVersion.createVersionList in a ListView, reversed from the order that
 * call returns. The sort menu item flips the order again. The list passed to the adapter is
 * reversed in place and the adapter is then notified, so onCreate must have built the adapter
 * before reverseVersions runs. Screens under seven inches are locked to portrait.
 */
package com.norritec.act_resource.act_android_ver;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import app.androidver.AndroidVersion;
import app.androidver.AndroidVersionAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_android_ver extends MyLangCompat implements View.OnClickListener {
    ListView listView;
    Context context = this;
    final String logTag = "EECAL";

    AndroidVersionAdapter adapter;
    ArrayList<AndroidVersion> android_versions = new ArrayList<AndroidVersion>();

    public void findListView()
    {
        listView = (ListView)findViewById(R.id.lv);
    }


    /**
     * Reverses in place each time, so two presses bring back the earlier order; it depends on
     * adapter having been set in onCreate.
     */
    public void reverseVersions()
    {
        Collections.reverse(android_versions);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_android_ver);

        // The negated test lets devices of 7 inches or more rotate freely, while a smaller one,
        // e.g. 5.5 inches, is forced to portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
        }
        findListView();
        setTitle(getString(R.string.android_ver));
        // Replaces the empty list from the field initialiser; reversing before the adapter is
        // created means the first draw already shows the reversed order.
        android_versions = AndroidVersion.createVersionList();
        Collections.reverse(android_versions);
        adapter = new AndroidVersionAdapter(context, android_versions);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The sort item only toggles between the two orders rather than choosing a fixed one.
            case R.id.menu_sort:
                reverseVersions();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onClick(View view) {

    }
}
