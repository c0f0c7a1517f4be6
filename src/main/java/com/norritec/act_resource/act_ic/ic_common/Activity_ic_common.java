/*
 * Shows the vendor list for one IC category. The category title and numeric type arrive as intent
 * extras, the type picks the list through VendorEntry.getCatalog, and InfoAdapter displays it. A
 * row click opens the vendor's URL in a browser when it has one, otherwise it starts the entry's
 * target activity without extras.
 */
package com.norritec.act_resource.act_ic.ic_common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.infolist.VendorEntry;
import app.infolist.InfoAdapter;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_ic_common extends MyLangCompat {
    Context context = this;

    ListView listView;
    InfoAdapter adapter = null;
    List<VendorEntry> items = new ArrayList<>();
    /**
     * These defaults stay in use when the activity starts with no extras: an empty title and type
     * 0.
     */
    String title = "";
    int type = 0;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void openUrl(String url) {
        if (url.startsWith("http") == false) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void openItem(int index) {
        VendorEntry item = items.get(index);

        // A non-empty URL goes to the browser; an empty one launches targetClass, and no extras
        // are passed to it.
        if (item.url.length() != 0) {
            openUrl(item.url);
        } else {
            Intent intent = new Intent(context, item.targetClass);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_common);
        if (DeviceUtil.getScreenInches(this) >= 7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Bundle.getString returns null for a missing "title", and getInt returns 0 for a
            // missing "type", matching the default.
            title = extra.getString("title");
            type = extra.getInt("type");
        }

        setTitle(title);

        // This replaces the empty initial list, and openItem indexes this same list by row
        // position.
        items = VendorEntry.getCatalog(context, type);
        adapter = new InfoAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
