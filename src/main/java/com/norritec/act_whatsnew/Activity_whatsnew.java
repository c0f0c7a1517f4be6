/*
 * Shows a "what's new" list and opens the screen behind a tapped entry. onCreate builds the
 * entries with WhatsnewItem.createItems, hands the same list to a WhatsnewAdapter for display and
 * routes each row tap to openItem by position. openItem chooses the extras from the item's kind
 * and starts the item's target activity.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_whatsnew extends MyLangCompat implements View.OnClickListener {
    WhatsnewAdapter adapter;
    ListView listView;
    Context context = this;
    final String appName = "EECAL";

    /**
     * Replaced in onCreate by the list the adapter shows, so a tapped row position indexes the
     * same entry here.
     */
    List<WhatsnewItem> items = new ArrayList<>();

    @Override
    public void onClick(View v) {
    }

    public void bindListView() {
        listView = findViewById(R.id.lv);
    }

    /**
     * Checks run in a fixed order: an item with no target class opens nothing. A grouped item
     * sends groupIdx and sel_pos, a detail item sends DETAIL_TITLE and DETAIL_IDX, and any other
     * item sends only sel_pos. For example, the radar entry (groupIdx 2, selPos 18) starts
     * Activity_group with groupIdx=2 and sel_pos=18.
     */
    public void openItem(int pos) {
        WhatsnewItem item = items.get(pos);

        if (pos == -1) {
            if (item.activityClass == null) return;
            Intent intent = new Intent(context, item.activityClass);
            startActivity(intent);
            return;
        }

        if (item.activityClass == null) return;
        // Grouped items take precedence even when a detail index is also set.
        if (item.isGrouped()) {
            Bundle bundle = new Bundle();
            bundle.putInt("groupIdx", item.groupIdx);
            bundle.putInt("sel_pos", item.selPos);

            Intent intent;
            intent = new Intent(context, item.activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        if (item.hasDetail()) {
            Bundle bundle = new Bundle();
            bundle.putString("DETAIL_TITLE", item.name);
            bundle.putInt("DETAIL_IDX", item.detailIdx);
            Intent intent = new Intent(context, item.activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        // normal case without group
        Bundle bundle = new Bundle();
        bundle.putInt("sel_pos", item.selPos);
        Intent intent = new Intent(context, item.activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);

        if (!(DeviceUtil.getScreenSize(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindListView();
        setTitle(getString(R.string.whatsnew));

        // The order returned here is the row order, so it also decides what each tap position
        // refers to.
        items = WhatsnewItem.createItems(context);
        adapter = new WhatsnewAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                openItem(pos);
            }
        });
    }
}
