/*
 * Builds its list from pages, wrapping each title and path pair in SyncCounterMainData for
 * SyncCounterAdapter, and opens the tapped row in Activity_webview. A subclass can assign pages in
 * an instance initializer, which runs before onCreate, and so gets the same list and tap behaviour
 * with its own rows. Each list position equals an index into pages, and openPage relies on that.
 */
package com.norritec.act_softcopy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.act_sync_counter_res.SyncCounterAdapter;
import com.norritec.act_resource.act_sync_counter_res.SyncCounterMainData;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the soft copies the app offers: short reference documents under assets/softcopy. Tapping a
 * row opens its document.
 */
public class Activity_softcopy_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    SyncCounterAdapter adapter;
    /**
     * Filled once in onCreate from pages, so rows and pages share their indices.
     */
    List<SyncCounterMainData> items = new ArrayList<>();

    // Title and asset document of each row, in list order; Activity_kmap_main lists its own.
    protected String[][] pages = {
            {"Logic gate truth tables", "softcopy/logic_gates.htm"},
            {"Boolean algebra laws", "softcopy/boolean_laws.htm"},
            {"Resistor colour code and E12 values", "softcopy/resistor_code.htm"},
    };

    /**
     * position indexes pages directly, which holds only while items is built from pages in the
     * same order.
     */
    public void openPage(int position) {
        Bundle bundle = new Bundle();
        // The same asset serves both light and dark themes.
        bundle.putInt("html_src", 0);
        bundle.putString("html", pages[position][1]);
        bundle.putString("html_dark", pages[position][1]);
        // The key is "Title" with a capital T, as the web view screen reads it.
        bundle.putString("Title", pages[position][0]);
        Intent i = new Intent(context, Activity_webview.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter_main);

        // force portrait on small screens
        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.softcopy));
        listView = (ListView) findViewById(R.id.lv);
        for (String[] page : pages) {
            // Only the title and path change per row; the other arguments are the same for every
            // row.
            items.add(new SyncCounterMainData(false, false, 1, page[0], page[1], ""));
        }
        adapter = new SyncCounterAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is passed on unchanged, because it matches the row's index
                // in pages.
                openPage(position);
            }
        });
    }
}
