/*
 * Builds one brand of teardown video entries, lists them through TeardownAdapter and opens a
 * tapped entry's URL with WebUtil. onCreate fills categories through loadData before creating the
 * adapter, and openItem maps each click position back into that same list to find the URL.
 */
package com.norritec.act_resource.teardown.nexus;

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

public class Activity_teardown_nexus extends MyLangCompat {
    Context context = this;
    ListView listView;
    TeardownAdapter adapter;
    ArrayList<TeardownBrand> categories = new ArrayList();

    public void initListView() {
        this.listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadItems() {
        TeardownBrand teardownBrand = new TeardownBrand("Nexus");
        ArrayList<TeardownVideo> arrayList = new ArrayList<>();
        arrayList.add(new TeardownVideo("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        arrayList.add(new TeardownVideo("Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        arrayList.add(new TeardownVideo("Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        arrayList.add(new TeardownVideo("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        arrayList.add(new TeardownVideo("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        // The trailing tab stays in the title string, so it reaches the adapter along with the
        // text.
        arrayList.add(new TeardownVideo("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        teardownBrand.setVideos(arrayList);
        // Adds the brand only when it has videos; the six entries above make this pass.
        if (arrayList.size() != 0) {
            this.categories.add(teardownBrand);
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
        // Resolves the clicked row into a brand index and a video index inside categories.
        TeardownPosition findPosition = TeardownBrand.findPosition(this.categories, i);
        TeardownVideo teardownVideo = this.categories.get(findPosition.brandIndex).getVideos().get(findPosition.videoIndex);
        openLink(this.context, teardownVideo.url);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_teardown_nexus);
        // Under 7 inches the screen is locked to portrait (platform constant 1).
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        initListView();
        setTitle(getString(R.string.teardown_website));
        // Must run before the adapter is built so it gets the filled list.
        loadData();
        this.adapter = new TeardownAdapter(this.context, this.categories);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Activity_teardown_nexus.this.openItem(i);
            }
        });
    }
}
