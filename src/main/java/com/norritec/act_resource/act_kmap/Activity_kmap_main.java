package com.norritec.act_resource.act_kmap;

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
 * Lists the Karnaugh map pages (2, 3 and 4 variables). Tapping a row opens its page.
 */
public class Activity_kmap_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    SyncCounterAdapter adapter;
    List<SyncCounterMainData> items = new ArrayList<>();

    // Title and asset page of each row, in list order.
    final String[][] pages = {
            {"2-variable Karnaugh map", "kmap/kmap_2var.htm"},
            {"3-variable Karnaugh map", "kmap/kmap_3var.htm"},
            {"4-variable Karnaugh map", "kmap/kmap_4var.htm"},
    };

    public void openPage(int position) {
        Bundle bundle = new Bundle();
        // The same asset serves both light and dark themes.
        bundle.putInt("html_src", 0);
        bundle.putString("html", pages[position][1]);
        bundle.putString("html_dark", pages[position][1]);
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
        setTitle(getString(R.string.karnaugh_map));
        listView = (ListView) findViewById(R.id.lv);
        for (String[] page : pages) {
            items.add(new SyncCounterMainData(false, false, 1, page[0], page[1], ""));
        }
        adapter = new SyncCounterAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPage(position);
            }
        });
    }
}
