/*
 * Lists four semiconductor notation entries and, on a tap, opens Activity_html with the entry's
 * title, its asset page and a derived dark-theme page path. onCreate inflates the layout, finds
 * the ListView, fills notations, then binds a SemiNotationAdapter that shares that list. A tapped
 * position is used directly as the index into notations.
 */
package com.norritec.act_resource.act_semiconductor_notation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class Activity_semi_notation extends MyLangCompat {
    ListView listView;
    Context context = this;
    ArrayList<SemiNotationItem> notations = new ArrayList<>();
    SemiNotationAdapter adapter;
    final String appTag = "EECAL";

    /**
     * Type codes stored on each SemiNotationItem. They are public static but not final.
     */
    public static int BIPOLAR_TYPE = 0;
    public static int FET_TYPE = 1;
    public static int DIODE_TYPE = 2;
    public static int GALVARIX_TYPE = 3;


    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void loadNotations() {

        // Clearing first means calling this again rebuilds the list without duplicating entries.
        notations.clear();
        notations.add(new SemiNotationItem(BIPOLAR_TYPE, R.drawable.icon_bipolar_sym, false, getString(R.string.bipolar_notation), "resource/semi_notation/bipolar_symbols.html"));
        notations.add(new SemiNotationItem(FET_TYPE, R.drawable.icon_fet_sym, false, getString(R.string.fet_notation), "resource/semi_notation/fet_symbols.html"));
        notations.add(new SemiNotationItem(DIODE_TYPE, R.drawable.icon_diode_sym, false, getString(R.string.diode_notation), "resource/semi_notation/diodes_symbols.html"));
        notations.add(new SemiNotationItem(GALVARIX_TYPE, R.drawable.icon_galvarix_sym, false, getString(R.string.galvarix_notation), "resource/semi_notation/Galvarix_symbols.html"));
    }

    public void openNotation(int index) {
        SemiNotationItem item = notations.get(index);
        // Only items with no activityClass open a page, and a tap on an item with one set does
        // nothing. Every item built here leaves activityClass null.
        if (item.activityClass == null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);

            String htmlPath = item.htmlPath;
            bundle.putString("ASSET_HTML", htmlPath);
            String rawName = NumberParser2.stripExtension(htmlPath);
            NumberParser2.getFileName(htmlPath);
            String ext = NumberParser2.extension(htmlPath);
            // The dark asset path is the name returned by stripExtension, then "_dark.", then the
            // extension returned by extension. A dark page is therefore expected under that name
            // next to the light one.
            String darkPath = rawName + "_dark." + ext ;
            bundle.putString("ASSET_HTML_DARK", darkPath);
            Intent intent = new Intent(context, Activity_html.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semiconductor_notation);

        // Lock screen portrait
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Title
        this.setTitle(getString(R.string.semiconductor_notation));
        // Must follow setContentView and come before setAdapter, because listView stays null until
        // findViews assigns it.
        findViews();

        loadNotations();
        adapter = new SemiNotationAdapter(context, notations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps one to one onto notations, so openNotation can index it directly.
                openNotation(position);
            }
        });

    }
}
