/*
 * Shows a list of online filter design tools and opens the chosen tool's web page with an
 * ACTION_VIEW intent. onCreate loads the fixed list from FilterTool.createAll, binds it through
 * FilterToolAdapter, and routes each row click to openItem, which looks up the row's URL. An
 * optional "sel_pos" extra carries a tool id, which indexOfId turns into a row position to scroll
 * to.
 */
package com.norritec.act_resource.act_filter_sw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_filter_sw extends MyLangCompat {
    Context context = this;

    ListView listView;
    FilterToolAdapter adapter = null;
    List<FilterTool> filterTools = new ArrayList<>();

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

    /**
     * Scans every entry and returns the position of the last one whose id equals i; when no id
     * matches it returns 0, so an unknown id selects the first row.
     */
    public int indexOfId(int i) {
        int index = 0;
        for (int j = 0; j < filterTools.size(); j++) {
            if (i == filterTools.get(j).id) {
                index = j;
            }
        }
        return index;
    }

    /**
     * index is a row position, not a tool id; it maps straight into filterTools because the
     * adapter shows that same list in order.
     */
    public void openItem(int index) {
        openUrl(filterTools.get(index).url);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_sw);
        // Screens of 7 inches or more may rotate freely, and smaller ones are locked to portrait.
        if (DeviceUtil.getScreenInches(this) >= 7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
        setTitle(getString(R.string.filter_sw));

        // The adapter must be built from this new list, not the empty initial one, so that click
        // positions and indexOfId refer to the rows shown.
        filterTools = FilterTool.createAll();
        adapter = new FilterToolAdapter(this, filterTools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });

        Bundle extras = getIntent().getExtras();
        // -1 means no row was requested; Bundle.getInt gives 0 for a missing key, so extras
        // without "sel_pos" still select the tool with id 0.
        int sel_id = -1;
        if (extras != null) {
            sel_id = extras.getInt("sel_pos");
        }
        if (sel_id != -1) {
            listView.setSelection(indexOfId(sel_id));
        }
    }
}
