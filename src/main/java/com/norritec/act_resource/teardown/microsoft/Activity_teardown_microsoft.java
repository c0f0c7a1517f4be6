/*
 * Builds one brand of teardown video entries in memory, shows it in a list through TeardownAdapter
 * and opens the tapped entry's URL through WebUtil. onCreate sets the order: inflate the layout,
 * maybe lock portrait, find the ListView, fill categories, then bind the adapter and click
 * listener. The adapter renders categories, and openItem resolves click positions back into the
 * same list, so both depend on its order.
 */
package com.norritec.act_resource.teardown.microsoft;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lib.common.util.DeviceUtil;
import lib.common.util.WebUtil;

import com.norritec.act_resource.teardown.main.TeardownAdapter;
import com.norritec.act_resource.teardown.main.TeardownBrand;
import com.norritec.act_resource.teardown.main.TeardownPosition;
import com.norritec.act_resource.teardown.main.TeardownVideo;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_teardown_microsoft extends MyLangCompat {
    Context context = this;
    ListView listView;
    TeardownAdapter adapter;
    ArrayList<TeardownBrand> categories = new ArrayList();

    public void initListView() {
        this.listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadItems() {
        TeardownBrand teardownBrand = new TeardownBrand("Microsoft");
        ArrayList<TeardownVideo> arrayList = new ArrayList<>();
        arrayList.add(new TeardownVideo("Microsoft Surface Book 2", "https://www.youtube.com/watch?v=n8n05oYQzUY"));
        arrayList.add(new TeardownVideo("Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));
        arrayList.add(new TeardownVideo("Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        arrayList.add(new TeardownVideo("Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        arrayList.add(new TeardownVideo("Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        arrayList.add(new TeardownVideo("Microsoft Surface Pro 5 ", "https://www.youtube.com/watch?v=C57kb28dQYQ"));
        arrayList.add(new TeardownVideo("Microsoft Surface Pro X ", "https://www.youtube.com/watch?v=6FQ0hezB5xw"));
        arrayList.add(new TeardownVideo("Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));
        arrayList.add(new TeardownVideo("Surface Go 2", "https://www.youtube.com/watch?v=KPZmt85nsh4"));
        arrayList.add(new TeardownVideo("Surface Pro 7", "https://www.youtube.com/watch?v=CvY0qah3wSk"));
        teardownBrand.setVideos(arrayList);
        // A brand is added only when it has videos, so the adapter and findPosition never get an
        // empty group; with the ten entries above the check passes.
        if (arrayList.size() != 0) {
            this.categories.add(teardownBrand); //only valid brand will be added
        }
    }

    public void loadData() {
        loadItems();
    }

    public void openLink(Context context, String str) {
        if (!str.startsWith("http")) {
            str = "http://" + str;
        }
        WebUtil.openUrl(context, str);
    }

    public void openItem(int i) {
        // Splits the flat list position from the click into a brand index and a video index within
        // that brand; the next line uses both to pick the entry.
        TeardownPosition findPosition = TeardownBrand.findPosition(this.categories, i);
        TeardownVideo teardownVideo = this.categories.get(findPosition.brandIndex).getVideos().get(findPosition.videoIndex);
        openLink(this.context, teardownVideo.url);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_teardown_microsoft);
        // Screens under 7 inches are locked to portrait (platform constant 1); exactly 7.0 or
        // larger keeps rotation free.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        // Must come after setContentView, because findViewById only sees views of the inflated
        // layout; otherwise listView is null at setAdapter.
        initListView();
        setTitle(getString(R.string.teardown_website));
        loadData();
        this.adapter = new TeardownAdapter(this.context, this.categories);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Activity_teardown_microsoft.this.openItem(i);
            }
        });
    }
}
