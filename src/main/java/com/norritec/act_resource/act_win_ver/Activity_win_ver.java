/*
 * Lists release entries newest first and opens a requirements page for the ones that have one.
 * onCreate takes the list built by WinVersion.buildVersionList, reverses it and gives that same
 * list object to WinVerAdapter, so the activity and adapter share one list. The sort menu item
 * reverses it again in place and notifies the adapter, and a row click reads the entry at that
 * position in the current order.
 */
package com.norritec.act_resource.act_win_ver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_win_ver extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    ListView listView;
    WinVerAdapter adapter;
    /**
     * onCreate replaces this with the built list before the adapter exists, so this initial empty
     * list is never shown.
     */
    ArrayList<WinVersion> versions = new ArrayList<WinVersion>();

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);


    }

    public void openVersion(int position) {
        WinVersion version = versions.get(position);
        // Entries with an empty requirement path, the first seven built, have no page, and taps on
        // them do nothing.
        if (version.requirement.length() == 0) return;
        String html = version.requirement;
        Bundle bundle = new Bundle();
        // The html and html_dark extras carry the same path, so no separate dark page is offered.
        bundle.putInt("html_src", 0);
        bundle.putString("html", html);
        bundle.putString("html_dark", html);
        bundle.putString("Title", version.name);
        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Reverses rather than sorts, so each call flips the current order: newest-first becomes
     * oldest-first, and the next call flips it back.
     */
    public void sortVersions() {
        Collections.reverse(versions);
        adapter.notifyDataSetChanged();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_ver);

        // force portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();

        this.setTitle(getString(R.string.windows_ver));
        versions = WinVersion.buildVersionList();
        // The built list starts with the oldest entry; reversing it here puts the newest on top
        // before the adapter sees it.
        Collections.reverse(versions);

        adapter = new WinVerAdapter(context, versions);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openVersion(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_sort) {
            sortVersions();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
