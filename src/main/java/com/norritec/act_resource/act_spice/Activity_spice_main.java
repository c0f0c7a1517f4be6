/*
 * Shows a short, sectioned list of topics and opens the chosen one. onCreate fixes small screens
 * to portrait, binds the ListView, loads items and wraps them in a SpiceListAdapter. A row click
 * passes its position to openItem. openItem starts a target activity if the item has one;
 * otherwise it opens an external browser if the item asks for that, and otherwise the in-app HTML
 * viewer.
 */
package com.norritec.act_resource.act_spice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.Activity_html;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.List;

public class Activity_spice_main extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;
    ListView listView;

    List<SpiceItem> items=  new ArrayList<>();
    SpiceListAdapter adapter=null;

    /**
     * Appends without clearing, so it runs once from onCreate. Only the first entry sets a section
     * name, which the adapter shows as a heading. None of the three has an activity class, and
     * openExternal is false for all of them, so each opens in Activity_html.
     */
    public void loadItems()
    {
        items.add(new SpiceItem(0, R.drawable.icon_si_128, getString(R.string.introduction),"resource/spice/spice_intro.htm",false).setSectionName(getString(R.string.pspice)));
        items.add(new SpiceItem(0, R.drawable.icon_si_128, getString(R.string.basic),"resource/spice/spice_basic.htm",false));
        items.add(new SpiceItem(0, R.drawable.icon_si_128, getString(R.string.analysis),"resource/spice/spice_analysis.htm",false));
    }

    public void bindViews()
    {
        listView = findViewById(R.id.lv);
    }

    public void openUrl(String s_url)
    {
        String uri;
        if (!s_url.startsWith("http")) {
            uri = "http://" + s_url;
        } else uri = s_url;
        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(uri));
        startActivity(browseIntent);
    }
    public void openItem(int pos)
    {
        SpiceItem item = items.get(pos);
        // An activity class takes precedence over both url and openExternal.
        if (item.hasActivityClass() )
        {
            startActivity(new Intent(context, item.activityClass));
        }
        else if( item.openExternal ) openUrl(item.url);
        else {//open Activity_html
            // Activity_html receives the title, the asset path and a dark-variant path. That path
            // is built from the asset path's stripped base name, then "_dark", a dot and the asset
            // path's extension.
            Bundle b = new Bundle();
            b.putString("TITLE", item.title);
            b.putString("ASSET_HTML", item.url);
            String baseName = NumberParser2.stripExtension(item.url);
            NumberParser2.getFileName(item.url);
            b.putString("ASSET_HTML_DARK", baseName + "_dark" + "." + NumberParser2.getExtension(item.url));

            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spice_main);
        // Same rule as the service-manual list: screens under 7.0 are held in portrait.
        boolean bTablet = DeviceUtil.getScreenInches(this) >= 7.0;
        if (!bTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        setTitle(getString(R.string.pspice));
        loadItems();

        adapter = new SpiceListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }


}
